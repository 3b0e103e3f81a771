package com.selrevo.Utils;

/**
 * The same centred toast as ToastUtil (show(Context, String)), under the name the newer screens use.
 */
public class ToastUtil_new extends ToastUtil {
}
