/*
 * Builds a multipart/form-data body for a Volley request and hands the raw NetworkResponse to the
 * listener. Volley asks getBodyContentType and getBody for the header and the body. getBody writes
 * one part for each entry of getParams, then one for each entry of getByteData; each part opens
 * with the boundary header from part, and the body ends with the closing boundary. Subclasses
 * supply the fields and files by overriding those two methods.
 */
package com.zallario.obcips.Commons;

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
 * A multipart/form-data request: the text fields of getParams() and the files of getByteData(),
 * delivering the raw NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Fixed once per request when it is constructed, so the Content-Type header and every part
     * delimiter in the body carry the same value.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    /** The files to send, by field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // With this default null, no file parts are written; subclasses override it to attach
        // files.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Both maps are optional: null skips that group, and an empty map writes no parts for
            // it.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    part(out, "name=\"" + param.getKey() + "\"", null);
                    // String.valueOf turns a null value into the text "null" instead of throwing.
                    out.write(String.valueOf(param.getValue()).getBytes(StandardCharsets.UTF_8));
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            Map<String, DataPart> files = getByteData();
            if (files != null) {
                for (Map.Entry<String, DataPart> file : files.entrySet()) {
                    // Every file part is labeled image/jpeg and carries the filename stored in its
                    // DataPart.
                    part(out, "name=\"" + file.getKey() + "\"; filename=\"" + file.getValue().fileName + "\"", "image/jpeg");
                    out.write(file.getValue().content);
                    // The CRLF after the content ends this part before the next boundary line
                    // starts.
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
            }
            // The closing delimiter is the boundary followed by "--". It is written even when no
            // parts came before it.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // write on a ByteArrayOutputStream declares IOException, so it is rethrown as
            // AuthFailureError, the one checked type getBody may throw.
            throw new AuthFailureError("Could not write the request body", e);
        }
        return out.toByteArray();
    }

    private void part(ByteArrayOutputStream out, String disposition, String type) throws IOException {
        // Example for a field "phone": "--volley-<millis>" CRLF, then "Content-Disposition:
        // form-data; name="phone"" CRLF, then the Content-Type line only when type is non-null,
        // then an empty line that separates the headers from the content.
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
                + (type != null ? "Content-Type: " + type + "\r\n" : "") + "\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The raw response is passed through unparsed, together with a cache entry built from its
        // headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Gets the response that parseNetworkResponse produced and passes it to the listener given
        // to the constructor.
        mListener.onResponse(response);
    }

    /** One file of the request. */
    public static class DataPart {
        /**
         * getBody reads these private fields directly, which it can do because it belongs to the
         * enclosing class.
         */
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }
}
