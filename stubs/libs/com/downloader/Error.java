// Stand-in for PRDownloader (com.downloader), which no registry serves.
// A failed download; the cause (an HTTP status or an I/O failure) is the connection exception.
package com.downloader;

public class Error {

    /**
     * Only the cause is kept, while PRDownloader's Error also tells server errors from connection
     * errors.
     */
    private final Exception connectionException;

    public Error(Exception connectionException) {
        this.connectionException = connectionException;
    }

    public Exception getConnectionException() {
        return connectionException;
    }
}
