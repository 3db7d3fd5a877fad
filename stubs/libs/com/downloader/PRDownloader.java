// Stand-in for PRDownloader (com.downloader), which no registry serves.
// Downloads a URL to dirPath/fileName with HttpURLConnection on a background thread.
package com.downloader;

public class PRDownloader {

    private PRDownloader() {
    }

    /**
     * Needs no initialize() call first, unlike PRDownloader.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
