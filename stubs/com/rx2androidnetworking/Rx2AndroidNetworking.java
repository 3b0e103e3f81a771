// Stand-in for Rx2AndroidNetworking: starts GET and POST requests (see {@link Rx2ANRequest}).
package com.rx2androidnetworking;

public class Rx2AndroidNetworking {
    public static Rx2ANRequest.Builder get(String url) {
        return new Rx2ANRequest.Builder("GET", url);
    }

    public static Rx2ANRequest.Builder post(String url) {
        return new Rx2ANRequest.Builder("POST", url);
    }
}
