// Stand-in for the PRDownloader library (not served): downloads a URL to folder/name on a background thread;
// progress, completion and error reach the listeners on the main thread.
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
