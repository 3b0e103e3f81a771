// Stand-in for NanoHTTPD 3's server class, an adapter over the served org.nanohttpd:nanohttpd 2.3.1
// (fi.iki.elonen.NanoHTTPD): it listens on the loopback address (port 0: any free port) and hands
// each request to serve, which answers 404 unless a subclass answers it.
package com.calvelia.sdk.nanohttpd.protocols.http;

import com.calvelia.sdk.nanohttpd.protocols.http.response.Response;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Status;

import java.io.IOException;

public abstract class NanoHTTPD {
    private final fi.iki.elonen.NanoHTTPD server;

    public NanoHTTPD(int port) {
        server = new fi.iki.elonen.NanoHTTPD("127.0.0.1", port) {
            @Override
            public fi.iki.elonen.NanoHTTPD.Response serve(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
                com.calvelia.sdk.nanohttpd.protocols.http.IHTTPSession adapted = session::getUri;
                return NanoHTTPD.this.serve(adapted).response;
            }
        };
    }

    protected Response serve(IHTTPSession session) {
        return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
    }

    public void start() throws IOException {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    public final int getListeningPort() {
        return server.getListeningPort();
    }
}
