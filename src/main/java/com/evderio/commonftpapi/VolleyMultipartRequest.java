/*
 * Builds a multipart/form-data upload for Volley. getBody writes every text field from getParams,
 * then every file from getByteData, each behind its own boundary line, and ends with the closing
 * boundary. getBodyContentType announces the same boundary, so both must read the one instance
 * field. Callers override getParams or getByteData to supply content. The raw NetworkResponse goes
 * to the listener unparsed, with cache data taken from its headers.
 */
package com.evderio.commonftpapi;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request that sends getParams() and the files of getByteData() as a
 * multipart/form-data body and hands back the raw NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    /**
     * Fixed when the request is made. The millisecond timestamp keeps it distinct between
     * requests, and the header and every body line reuse it.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * The files to send, by form field name. Subclasses override it.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // A null map writes no text parts. Each part is a boundary line, a disposition, a text
            // content type, a blank line and the value.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(body, TWO_HYPHENS + boundary + LINE_END);
                    write(body, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    write(body, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    write(body, entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            // Null from getByteData, which this class itself returns, writes no file parts.
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart dataPart = entry.getValue();
                    write(body, TWO_HYPHENS + boundary + LINE_END);
                    write(body, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + dataPart.getFileName() + "\"" + LINE_END);
                    // The Content-Type line is written only for a non-null, non-blank type; for
                    // example, a type of " " leaves the part without one.
                    if (dataPart.getType() != null && !dataPart.getType().trim().isEmpty()) {
                        write(body, "Content-Type: " + dataPart.getType() + LINE_END);
                    }
                    // The blank line ends the part's headers; the raw bytes follow, then a CRLF
                    // before the next boundary.
                    write(body, LINE_END);
                    body.write(dataPart.getContent());
                    write(body, LINE_END);
                }
            }
            // The closing "--boundary--" line is always written, so with no params and no files
            // the body is that line alone.
            write(body, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // All header text and field values go out as UTF-8.
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed on unchanged; parseCacheHeaders only builds the cache entry from
        // its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file of the body: its name, bytes and MIME type.
     */
    public static class DataPart {
        /**
         * Stored as given: the content array is the caller's array, not a copy.
         */
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
