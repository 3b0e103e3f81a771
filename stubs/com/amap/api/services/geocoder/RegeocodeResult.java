// Stand-in for the AMap search SDK (not served): the answer to a reverse lookup, which the app
// never asks for.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
