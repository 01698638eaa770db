// Stand-in for the PRDownloader library (not served): downloads a URL to folder/name on a background thread;
// progress, completion, error and cancel reach the listeners on the main thread.
package com.downloader;

import android.content.Context;

public class PRDownloader {
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Stops a running download: its part file is deleted and only its cancel listener is called. */
    public static void cancel(int downloadId) {
        DownloadRequest.cancel(downloadId);
    }
}
