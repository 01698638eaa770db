// Stand-in for the PRDownloader library (not served): downloads a URL to folder/name on a background thread;
// progress, completion and error reach the listeners on the main thread.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
