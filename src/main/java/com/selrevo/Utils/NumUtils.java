package com.selrevo.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as shown to the user.
 */
public class NumUtils {

    /**
     * Two decimals, rounded half up: 99 gives "99.00", 9.999 gives "10.00".
     */
    public static String format2(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 百分比: a fraction from 0 to 1 as a percentage with the given decimals, e.g. 0.374f and 2
     * give "37.40%".
     */
    public static String getBaiFenBI(float fraction, int digits) {
        return new BigDecimal(Float.toString(fraction * 100)).setScale(digits, RoundingMode.HALF_UP).toPlainString() + "%";
    }
}
