// Stand-in for PRDownloader (com.downloader), which no registry serves.
// The body goes to "<fileName>.temp" and is renamed to fileName when complete; listeners run on the main looper.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        // Each start() fetches from the first byte and cannot be paused, resumed or cancelled by
        // this id, whereas PRDownloader can pause a download and later resume its partial file.
        int id = NEXT_ID.getAndIncrement();
        if (onStartOrResumeListener != null) {
            mainHandler.post(() -> onStartOrResumeListener.onStartOrResume());
        }
        new Thread(() -> {
            try {
                fetch();
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                mainHandler.post(() -> listener.onError(new Error(e)));
            }
        }, "PRDownloader-" + id).start();
        return id;
    }

    private void fetch() throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long percent = total > 0 ? done * 100 / total : -1;
                    if (onProgressListener != null && percent != lastPercent) {
                        lastPercent = percent;
                        final Progress progress = new Progress(done, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        File target = new File(dir, fileName);
        target.delete();
        if (!temp.renameTo(target)) {
            throw new IOException("Cannot rename " + temp + " to " + target);
        }
    }
}
