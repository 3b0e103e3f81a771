package com.calvelia.sdk.nanohttpd.protocols.http;

/** Stand-in for NanoHTTPD 3's IHTTPSession (adapter over org.nanohttpd 2.3.1): the request's path. */
public interface IHTTPSession {
    String getUri();
}
