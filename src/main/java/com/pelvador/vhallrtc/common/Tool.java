/*
 * Normalises ID objects. objectToString renders any value as text, cutting numbers down to long.
 * toTypeObject converts by the fixed mStreamIdType, which is always Number here.
 */
package com.pelvador.vhallrtc.common;

public class Tool {

    private static final PelvadorStreamIdType mStreamIdType = PelvadorStreamIdType.PelvadorStreamIdTypeNumber;

    /**
     * 约定的房间ID，用户ID以及流ID类型
     */
    public enum PelvadorStreamIdType {
        PelvadorStreamIdTypeNumber,
        PelvadorStreamIdTypeString,
    }

    public static String objectToString(Object object) {
        String ret_str = "";
        if (object instanceof String) {
            ret_str = (String) object;
        } else if (object instanceof Number) {
            // Example: 12.7 becomes "12", because longValue drops the fraction.
            ret_str = ((Number) object).longValue() + "";
        } else {
            ret_str = object.toString();
        }
        return ret_str;
    }

    /**
     * 按约定的ID类型转换对象
     */
    public static Object toTypeObject(Object object) {
        // The type is fixed to Number, so only the PelvadorStreamIdTypeNumber case runs.
        switch (mStreamIdType) {
            case PelvadorStreamIdTypeNumber:
                if (object instanceof Number) {
                    return object;
                } else if (object instanceof String) {//String只支持数字
                    // A string such as "42" becomes Long 42. A non-numeric string makes
                    // Long.valueOf throw NumberFormatException.
                    return Long.valueOf((String) object);
                } else {
                    return object.toString();
                }
            case PelvadorStreamIdTypeString:
                return objectToString(object);
            default:
                return object.toString();
        }
    }
}
