package com.selrevo.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time values for the request token: getCurrentTime_Today (from Utils) gives the current time as
 * "yyyy-MM-dd HH:mm:ss", dataOne turns such a time into epoch seconds.
 */
public class IndexUtils extends Utils {

    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch seconds as text, e.g. "1970-01-01 08:00:10" in UTC+8 gives
     * "10"; "0" when the text does not match.
     */
    public static String dataOne(String time) {
        try {
            long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
            return String.valueOf(millis / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }
}
