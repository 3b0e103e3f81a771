// Stand-in for PictureSelector 2.x (a fork, not served): a value as text, "" for null.
package com.luck.picture.lib.tools;

public class ValueOf {

    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }
}
