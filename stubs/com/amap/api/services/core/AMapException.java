// Stand-in for the AMap search SDK (not served): a failure of the search service.
package com.amap.api.services.core;

public class AMapException extends Exception {
}
