// Stand-in for NanoHTTPD 3's Status (adapter over org.nanohttpd 2.3.1): the answer codes used.
package com.calvelia.sdk.nanohttpd.protocols.http.response;

public enum Status {
    OK(fi.iki.elonen.NanoHTTPD.Response.Status.OK),
    NOT_FOUND(fi.iki.elonen.NanoHTTPD.Response.Status.NOT_FOUND);

    final fi.iki.elonen.NanoHTTPD.Response.Status status;

    Status(fi.iki.elonen.NanoHTTPD.Response.Status status) {
        this.status = status;
    }
}
