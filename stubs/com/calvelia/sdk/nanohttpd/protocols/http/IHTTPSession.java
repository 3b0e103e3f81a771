// Stand-in for NanoHTTPD 3's IHTTPSession (adapter over org.nanohttpd 2.3.1): the request's path.
package com.calvelia.sdk.nanohttpd.protocols.http;

public interface IHTTPSession {
    String getUri();
}
