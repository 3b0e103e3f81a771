// Stand-in for the ImageSelector library (not served): a duration in ms as "mm:ss".
package com.donkingliang.imageselector.utils;

import java.util.Locale;

public class DateUtils {

    public static String getTimeToMinutesSeconds(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
