// Stand-in for NanoHTTPD 3's Response (adapter over org.nanohttpd 2.3.1): a fixed-length answer.
package com.calvelia.sdk.nanohttpd.protocols.http.response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

public class Response {
    /** The 2.3.1 answer that is sent. */
    public final NanoHTTPD.Response response;

    private Response(NanoHTTPD.Response response) {
        this.response = response;
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(NanoHTTPD.newFixedLengthResponse(status.status, mimeType, data, totalBytes));
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, byte[] data) {
        return newFixedLengthResponse(status, mimeType, new ByteArrayInputStream(data), data.length);
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, String text) {
        return new Response(NanoHTTPD.newFixedLengthResponse(status.status, mimeType, text));
    }
}
