// Stand-in for the PRDownloader library (not served): downloads a URL to folder/name on a background thread;
// progress, completion and error reach the listeners on the main thread.
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{" + message + "}";
    }
}
