/*
 * Static helpers for an Android app: they format and shift dates with SimpleDateFormat and
 * Calendar, convert JSON text with Gson, and map between display labels and numeric or string
 * codes. They also adjust window flags and sizes and pick text colors for water-quality readings.
 * Each lookup method scans one array and returns the entry at the same index in its partner array,
 * so every pair must keep the same length and order. The color path runs from getColorStandard,
 * which picks a limit table by class label, to one of four getColorstrReturn…With methods that
 * compare a named reading against fixed limits. The date helpers create a new formatter on each
 * call, and the only state the methods share is the static label, code and color arrays.
 */
package com.selrevo.local.bean;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds no instance state, and every member except getFileName is static, so callers reach almost
 * everything through the class name.
 */
public class SunnyManager {

    //汛前/汛后/日常/特殊 对应的数值
    private final static int mapValues[] = {1, 2, 3, 4};
    /**
     * Paired by index with mapValues; returnMapmap reads both arrays, so a new label needs its
     * value at the same position.
     */
    private final static String mapKeys[] = {"汛前", "汛后", "日常", "特殊"};

    //天气状况 晴/多云/阴/雨/雪 对应的数值
    private final static int weatherValues[] = {1, 2, 3, 4, 5};
    private final static String weatherCodes[] = {"1", "2", "3", "4", "5"};
    /**
     * Paired by index with weatherValues in returnWeather, so the third name maps to 3.
     */
    private final static String weatherNames[] = {"晴", "多云", "阴", "雨", "雪"};

    //内坡/外坡 对应的数值
    private final static int bwValues[] = {1, 2};
    /**
     * Paired by index with bwValues in returnBw.
     */
    private final static String bwNames[] = {"内坡", "外坡"};

    //左岸/右岸 对应的数值
    private final static int abValues[] = {1, 2};
    /**
     * Paired by index with abValues in returnAb.
     */
    private final static String abNames[] = {"左岸", "右岸"};

    //季度 对应的数值
    private final static int jdValues[] = {2, 3, 4, 5};
    /**
     * Paired with jdValues, whose numbering starts at 2, so returnJd("第一季度") gives 2 and
     * returnStrJd(2) gives "第一季度" back.
     */
    private final static String jdNames[] = {"第一季度", "第二季度", "第三季度", "第四季度"};

    //测站类型名称及编码
    static String levelNames[] = {"气象站", "蒸发站", "堰闸水文站",
            "潮位站", "泵站", "情站", "雨量站", "河道水文站",
            "河道水位站", "水库水文站", "地下水站", "分洪水位站"};
    /**
     * Lined up by index with levelNames for returnLevel, so "PP" at index 6 yields the seventh
     * name. These arrays are package-visible and not final, so reassigning them changes every
     * later lookup.
     */
    static String levelCodes[] = {"MM", "BB", "DD", "TT", "DP",
            "SS", "PP", "ZQ", "ZZ", "RR", "ZG", "ZB"};
    /**
     * Paired with potentCodes in returnPotent, so "5" at index 1 yields the second name.
     */
    static String potentNames[] = {"落", "涨", "平"};
    static String potentCodes[] = {"4", "5", "6"};
    /**
     * Paired with superCodes in returnSuper, so "0" yields the first name and "1" the second.
     */
    static String superNames[] = {"否", "是"};
    static String superCodes[] = {"0", "1"};
    /**
     * Index 0 is returned when a reading crosses its limit in the getColorstrReturn…With tables,
     * and index 1 when it is within the limit or its name has no case.
     */
    static String colorPalette[] = {"#f34664", "#54BC30"};
    //水质类别
    private final static String typeValues[] = {"1", "2", "3", "4", "5", "6"};
    /**
     * Paired by index with typeValues in returnNtype, so "劣Ⅴ" yields "6". The same labels are the
     * cases matched by ChangeColor and getColorStandard.
     */
    private final static String typeNames[] = {"Ⅰ", "Ⅱ", "Ⅲ", "Ⅳ", "Ⅴ", "劣Ⅴ"};

    /**
     * Six packed color ints built with Color.rgb, which sets alpha to fully opaque, kept in a
     * fixed order so callers can pick one by position.
     */
    public static final int[] VORDIPLOM_COLORS1 = {
            Color.rgb(253, 208, 140), Color.rgb(135, 227, 207),
            Color.rgb(233, 233, 233), Color.rgb(175, 220, 252),
            Color.rgb(181, 181, 245), Color.rgb(246, 164, 170)
    };


    /**
     * Parses the whole text as one object of classOfT with a new Gson instance. Malformed JSON
     * surfaces as Gson's JsonSyntaxException rather than a null.
     */
    public  static  <T> T fromJsonObject(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }

    /**
     * Parses the text as a JSON array and converts each element on its own with the given class,
     * keeping the array order. Passing the Class per element avoids the type information a List<T>
     * would need. A top-level value that is not an array makes getAsJsonArray throw
     * IllegalStateException.
     */
    public  static  <T> ArrayList<T> fromJsonList(String json, Class<T> classOfT) {
        ArrayList<T> mList = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for(final JsonElement elem : array){
            mList.add(new Gson().fromJson(elem, classOfT));
        }
        return mList;
    }



    /**
     * Rewrites a hyphenated date as year, month and day joined by 年, 月 and 日, so "yyyy-MM-dd"
     * becomes "yyyy年MM月dd日". The input must hold at least two hyphens; with none, the empty array
     * makes the first index throw ArrayIndexOutOfBoundsException.
     */
    public static String minyear(String mindate) {

        String[] minstrings = new String[0];
        if (mindate.contains("-")) {

            minstrings = mindate.split("-");
        }

        return minstrings[0] + "年" + minstrings[1] + "月" + minstrings[2] + "日";
    }


    /**
     * Returns a then b in one array. When either is empty the other array itself is returned, not
     * a copy, so callers must not assume a fresh array. Lengths 2 and 3 give a new array of 5,
     * with b copied in from index 2.
     */
    public static <T> T[] concat(T[] a,T[] b){
        final int alen = a.length;
        final int blen = b.length;
        if(alen==0){
        return b;
        }
        if(blen==0){
        return a;
        }
        // A generic T[] cannot be created with new, so Array.newInstance uses a's runtime
        // component type. Elements of b must fit that type, or System.arraycopy throws
        // ArrayStoreException.
        final T[] result = (T[]) Array.
        newInstance(a.getClass().getComponentType(), alen+blen);
        System.arraycopy(a, 0, result, 0, alen);
        System.arraycopy(b, 0, result, alen, blen);
        return result;
}


    /**
     * 获取当前日期偏移指定天数后的日期
     *
     * @param num
     * @return
     */
    public static String getYearMonthDay(int num) {
        // Formats today shifted by num days as yyyy-MM-dd. Like every formatter here it uses the
        // device's default time zone and locale, because none sets either.
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add carries into month and year, so num = 1 on the last day of a month gives
        // the first of the next month, and num = -7 gives the date a week earlier.
        calendar.add(Calendar.DATE, num);
        return simpleDateFormat.format(calendar.getTime());

    }

    /**
     * Parses sdate as yyyy-MM-dd, shifts it by num days and formats it in the same pattern.
     */
    public static String getYearMonthDay(int num , String sdate) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // If sdate cannot be parsed, the stack trace is printed and the calendar keeps the
            // current time, so the offset is applied to today instead.
            calendar.setTime(simpleDateFormat.parse(sdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, num);
        return simpleDateFormat.format(calendar.getTime());

    }




    /**
     * Parses sDATE with seconds, shifts it by num whole days and keeps the time of day, so
     * "yyyy-MM-dd 08:30:00" with num = 1 gives the next day at 08:30:00.
     */
    public static String getYearMNew(int num , String sDATE) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the calendar stays at the current moment, so the result is now
            // plus num days.
            calendar.setTime(simpleDateFormat.parse(sDATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, num);
        return simpleDateFormat.format(calendar.getTime());

    }


    /**
     * 获取当前时间往前推指定小时数的时间
     *
     * @param num
     * @return
     */

    public static String getLastNowHour(int num) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        // Sets the 12-hour HOUR field to a value that may be negative. The default lenient
        // Calendar carries the excess back across AM/PM and days: at 03:xx with num = 5 the field
        // becomes -2, which resolves to 22 on the previous day.
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) - num);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前时间往前推指定小时数的时间
     *
     * @param num
     * @return
     */

    public static String getLastNowHourAll(int num) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Uses the same lenient HOUR arithmetic as getLastNowHour, but the output keeps minutes
        // and seconds, which are untouched.
        calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) - num);
        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * 获取当前时间往前推指定月数的时间
     *
     * @param num
     * @return
     */

    public static String getLastNowMouth(int num) {
        // Output is formatted to the hour even though the shift is in months.
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based and lenient. With the current month index at 1 and num = 3, the
        // field becomes -2 and resolves to index 10 of the previous year, with the day of month
        // kept.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - num);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前时间往前推指定月数的时间
     *
     * @param num
     * @return
     */

    public static String getLastNowMouthAll(int num) {
        // Uses the same month arithmetic as getLastNowMouth, with the full time of day in the
        // output.
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - num);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前时间往前推指定天数的时间
     *
     * @param num
     * @return
     */

    public static String getLastNowDayAll(int num) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Sets the day of month to today's day minus num and lets leniency cross month ends. On
        // the 3rd with num = 5 the field becomes -2, which resolves to two days before the
        // previous month's last day, exactly five days back.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH) - num);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前日期往前推指定天数的日期
     *
     * @param num
     * @return
     */

    public static String getLastNowDay(int num) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Uses the same lenient day arithmetic as getLastNowDayAll, formatted as date only.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH) - num);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前时间往前推指定天数的时间
     *
     * @param num
     * @return
     */

    public static String getLastNowDayall(int num) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Shifts back by days exactly as getLastNowDayAll does, with the same full pattern.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH) - num);
        return simpleDateFormat.format(calendar.getTime());
    }


    public static void setWindowImmersiveState(Activity activity) {
        // On API 19 and above, setFlags with the same value as mask sets the translucent status
        // bit on the window.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // These two addFlags calls run on every API level after the version check, so the status
        // flag is set again and the translucent navigation flag is added as well.
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        //像素密度
        float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies dp by the display density and adds 0.5 so that truncating to int rounds
        // positive results to the nearest pixel. 10 dp at density 1.5 gives 15.5, which becomes
        // 15, and 3 dp gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayDateDot() {
        // Today's date as yyyy-MM-dd.
        Date curDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd").format(curDate);
    }


    /**
     * 获取windows状态栏高度
     *
     * @return
     */
    public static int getWindowStateHeight(Context context) {
        int resourceId = 0;
        int statusBarHeight1 = -1;
        // Looks up the framework dimension named status_bar_height at run time. getIdentifier
        // returns 0 when no such resource exists.
        resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Callers get -1 when the resource was not found, so they must test for that before using
        // the height as pixels.
        return statusBarHeight1;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayHDate() {
        Date curDate = new Date(System.currentTimeMillis());
        // HH is the 24-hour field, so the result runs from 00 to 23 after the date.
        return new SimpleDateFormat("yyyy-MM-dd HH").format(curDate);
    }

    /**
     * 获取当前时间(时:分:秒)
     */
    public static String getTodayNext() {
        Date curDate = new Date(System.currentTimeMillis());
        // Current 24-hour time with seconds and no date.
        return new SimpleDateFormat("HH:mm:ss").format(curDate);
    }

    /**
     * 获取当前时间(时:分)
     */
    public static String getTodayNext2() {
        Date curDate = new Date(System.currentTimeMillis());
        // Current 24-hour time without seconds.
        return new SimpleDateFormat("HH:mm").format(curDate);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayAllDate() {
        Date curDate = new Date(System.currentTimeMillis());
        // Current date and time to the second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayYMD() {
        Date curDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd").format(curDate);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayYM() {
        Date curDate = new Date(System.currentTimeMillis());
        // Current year and month only.
        return new SimpleDateFormat("yyyy-MM").format(curDate);
    }

    /**
     * Adds num to DAY_OF_YEAR, so a negative num moves back. Calendar.add carries across year
     * ends, so -1 on the first day of a year gives the last day of the previous year, formatted to
     * the hour.
     */
    public static String getYearMonthDayHourMinusDay(int num) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, num);
        return simpleDateFormat.format(calendar.getTime());

    }

    /**
     * Formats to two decimals with String.format, so 3.14159 becomes "3.14". The default locale
     * decides the decimal separator.
     */
    public static String m2Min(double price) {
        return String.format("%.2f", price);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static Date getTDate() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * 将字符串解析为日期
     *
     * @return
     */
    public static Date getStrDate(String date) {
        // The pattern stops at minutes. SimpleDateFormat.parse(String) reads from the start and
        // ignores trailing text, so an input with seconds parses with the seconds dropped.
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date datetime = null;
        try {
            datetime = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Null when parsing failed, because the exception is only printed, so callers must check
        // the result.
        return datetime;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayMonthDate() {
        Date curDate = new Date(System.currentTimeMillis());
        // Current year and month.
        return new SimpleDateFormat("yyyy-MM").format(curDate);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayDate() {
        Date curDate = new Date(System.currentTimeMillis());
        // Today as yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd").format(curDate);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getTodayDate1() {
        Date curDate = new Date(System.currentTimeMillis());
        // Current year and month.
        return new SimpleDateFormat("yyyy-MM").format(curDate);
    }

    /**
     * 按指定格式获取当前日期
     *
     * @return
     */
    public static String getTodayDateMonth(String month) {
        // The parameter is used as the format pattern, so "yyyy" returns just the year. An invalid
        // pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
        Date curDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat(month).format(curDate);
    }

    public static long getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.YEAR, 0);
        fromCalendar.set(Calendar.MONTH, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // Returns the difference in whole seconds, start minus end, truncated toward zero. Start
        // at 10:00:05 and end at 10:00:00 give 5, and swapping them gives -5.
        return (startDate.getTime() - endDate.getTime()) / 1000;
    }

    /**
     * Parses text cut to the hour, so minutes, seconds and milliseconds are zero, and returns
     * epoch milliseconds in the default time zone. Bad input throws ParseException to the caller.
     */
    public static long dateToStampHH(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }




    /**
     * Epoch milliseconds of a full yyyy-MM-dd HH:mm:ss string, returned as decimal text.
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    /**
     * Same hour-level parse as dateToStampHH, but returned as decimal text.
     */
    public static String dateToStampaa(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    /**
     * Date.getTime gives milliseconds since the epoch, so the result is in milliseconds despite
     * the method name.
     */
    public static Long timeStrToSecond(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.parse(time).getTime();
    }

    /**
     * 把list里面的内容转成字符串
     *
     * @param list
     * @return
     */
    public static String listToString(List<String> list) {
        // A null list gives null and an empty list gives "". A list that is not null joins into
        // comma-separated text, so [a, b, c] becomes "a,b,c".
        if (list == null) {
            return null;
        }
        boolean flag = true;
        StringBuilder result = new StringBuilder();
        for (String string : list) {
            // The flag skips the comma before the first element only, so separators appear just
            // between elements. A null element is appended as the text "null".
            if (flag) {
                flag = false;
            } else {
                result.append(",");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * 把字符串转成list
     *
     * @param strs
     * @return
     */
    public static List<String> stringToList(String strs) {
        // strs must not be null. The empty string gives an empty list instead of a list holding
        // one empty string.
        if (!strs.equals("")) {
            // split drops trailing empty pieces, so "a,b," gives [a, b], while a leading comma
            // keeps an empty first entry.
            String str[] = strs.split(",");
            // Copying into a new ArrayList makes the result resizable, unlike the fixed-size list
            // from Arrays.asList.
            return new ArrayList<>(Arrays.asList(str));
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * 通过中文名获取对应的数值
     *
     * @param key
     * @return
     */
    //汛前/汛后/日常/特殊
    public static int returnMapmap(String key) {
        // 0 marks "not found", because mapValues holds no 0.
        int keyNumId = 0;
        if (key != null) {
            for (int i = 0; i < mapKeys.length; i++) {
                if (key.equals(mapKeys[i])) {
                    keyNumId = mapValues[i];
                    break;
                }
            }
        }
        // A null or unknown label falls back to the first value, 1, so an unknown label cannot be
        // told apart from "汛前". "汛后" gives 2.
        if (keyNumId == 0) {
            keyNumId = mapValues[0];
        }

        return keyNumId;
    }

    /**
     * 通过中文名获取对应的数值
     *
     * @param key
     * @return
     */
    //天气状况 晴/多云/阴/雨/雪
    public static int returnWeather(String key) {
        // Unknown or null names fall back to weatherValues[0], so "雨" gives 4 and "" gives 1.
        int keyNumId = 0;
        if (key != null) {
            for (int i = 0; i < weatherNames.length; i++) {
                if (key.equals(weatherNames[i])) {
                    keyNumId = weatherValues[i];
                    break;
                }
            }
        }
        if (keyNumId == 0) {
            keyNumId = weatherValues[0];
        }

        return keyNumId;
    }

    /**
     * 通过中文名获取对应的数值
     *
     * @param key
     * @return
     */
    //内坡/外坡
    public static int returnBw(String key) {
        // Unknown or null names fall back to 1, so "外坡" gives 2 and anything else gives 1.
        int keyNumId = 0;
        if (key != null) {
            for (int i = 0; i < bwNames.length; i++) {
                if (key.equals(bwNames[i])) {
                    keyNumId = bwValues[i];
                    break;
                }
            }
        }
        if (keyNumId == 0) {
            keyNumId = bwValues[0];
        }

        return keyNumId;
    }

    /**
     * 通过中文名获取对应的数值
     *
     * @param key
     * @return
     */
    //左岸/右岸
    public static int returnAb(String key) {
        // Unknown or null names fall back to 1, so only "右岸" gives 2.
        int keyNumId = 0;
        if (key != null) {
            for (int i = 0; i < abNames.length; i++) {
                if (key.equals(abNames[i])) {
                    keyNumId = abValues[i];
                    break;
                }
            }
        }
        if (keyNumId == 0) {
            keyNumId = abValues[0];
        }

        return keyNumId;
    }

    /**
     * 获取字符串拼接起来的字符串
     *
     * @return
     */
    public static String strListToStr(String[] ary) {
        //先定义一个字符串缓冲区
        StringBuffer sb = new StringBuffer();
        // Joins with no separator, so {"a", "b"} gives "ab" and an empty array gives "". A null
        // array throws NullPointerException on its length.
        for (int i = 0; i < ary.length; i++) {
            //append方法的作用是把数组中的元素给他变成一个连续的字符串
            sb.append(ary[i]);
        }
        return sb.toString();
    }

    /**
     * 判断列表中是否包含目标值
     *
     * @return
     */
    public static boolean useLoop(List<String> arr, String targetValue) {
        // equals is called on each element, so a null element throws NullPointerException, while a
        // null targetValue just makes the result false.
        for (String s : arr) {
            if (s.equals(targetValue))
                return true;
        }
        return false;
    }

    /**
     * 通过中文名获取对应的数值
     *
     * @param key
     * @return
     */
    //季度
    public static int returnJd(String key) {
        // "第三季度" gives 4. A null or unknown name falls back to jdValues[0], which is 2.
        int keyNumId = 0;
        if (key != null) {
            for (int i = 0; i < jdNames.length; i++) {
                if (key.equals(jdNames[i])) {
                    keyNumId = jdValues[i];
                    break;
                }
            }
        }
        if (keyNumId == 0) {
            keyNumId = jdValues[0];
        }

        return keyNumId;
    }

    /**
     * 通过数值获取对应的中文
     *
     * @param key
     * @return
     */
    //季度
    public static String returnStrJd(int key) {
        // Maps a value back to its quarter name, so 5 gives "第四季度". 0 and any value outside 2 to 5
        // fall back to jdNames[0].
        String keyNumId = "";
        if (key != 0) {
            for (int i = 0; i < jdValues.length; i++) {
                if (key == jdValues[i]) {
                    keyNumId = jdNames[i];
                    break;
                }
            }
        }
        if (keyNumId.equals("")) {
            keyNumId = jdNames[0];
        }

        return keyNumId;
    }

    /**
     * 获取虚拟按键的高度
     *
     * @return
     */

    public static int getNavigationBarHeight(Activity activity) {
        // The framework dimension navigation_bar_height is found by name at run time, and its
        // pixel size is logged under tag "dbw" at verbose level.
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * 点击事件，可输入
     *
     * @param request
     */
    public static void initRequest(EditText request, int rep) {
        // rep 1 makes the field focusable, including in touch mode, and moves focus to it. Any
        // other value turns off both, which stops it taking focus or editing from touch.
        if (rep == 1) {
            request.setFocusable(true);
            request.setFocusableInTouchMode(true);
            request.requestFocus();
        } else {
            //这里思路是设置一个EditText不可获得焦点不可编辑
            request.setFocusable(false);
            request.setFocusableInTouchMode(false);
        }
    }

    /**
     * @param date
     * @return 将long类型的数据转换成int类型的时间戳
     */
    public static int getSecondTimestamp(Date date) {
        // A null date gives 0.
        if (null == date) {
            return 0;
        }
        // Cuts the last three digits from the millisecond count to get whole seconds, so 1234567
        // ms becomes "1234" and then 1234. Dates under 1000 ms after the epoch give 0.
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * 设置底部虚拟栏为不可见以及隐藏状态下的不可点击
     */
    public static void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            activity.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();

            // HIDE_NAVIGATION combined with IMMERSIVE_STICKY hides the navigation bar. An edge
            // swipe shows it briefly, and it hides again on its own.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void backgroundAlpha(Activity context, float bgAlpha) {
        // bgAlpha runs from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Changing the fields of the LayoutParams has no effect until they are passed back with
        // setAttributes.
        context.getWindow().setAttributes(lp);
    }

    /**
     * 通过测站编码获取返回的中文
     *
     * @param key
     * @return
     */
    public static String returnLevel(String key) {
        // Maps a station code to its name, so "ZZ" gives "河道水位站".
        String keyNumId = "";
        if (key != null) {
            for (int i = 0; i < levelCodes.length; i++) {
                if (key.equals(levelCodes[i])) {
                    keyNumId = levelNames[i];
                    break;
                }
            }
        }
        // A null or unknown code falls back to the first name instead of returning "".
        if (keyNumId.equals("")) {
            keyNumId = levelNames[0];
        }

        return keyNumId;
    }


    /**
     * Unlike the numeric lookups, this has no fallback: a null or unknown code returns "".
     */
    public static String returnPotent(String key) {
        String keyNumId = "";
        if (key != null) {
            for (int i = 0; i < potentCodes.length; i++) {
                if (key.equals(potentCodes[i])) {
                    keyNumId = potentNames[i];
                    break;
                }
            }
        }
        return keyNumId;
    }

    /**
     * "1" gives "是" and "0" gives "否". A null or unknown code returns "".
     */
    public static String returnSuper(String key) {
        String keyNumId = "";
        if (key != null) {
            for (int i = 0; i < superCodes.length; i++) {
                if (key.equals(superCodes[i])) {
                    keyNumId = superNames[i];
                    break;
                }
            }
        }
        return keyNumId;
    }


    /**
     * 通过反射解析返回的实体类值
     *
     * @param DataIndex
     * @param obj
     * @param <T>
     * @return
     */
    public static <T> String ReResult(String DataIndex, T obj) {
        String str = null;
        // getDeclaredFields lists only fields declared on obj's own class, so a DataIndex naming
        // an inherited field is never matched. A null obj throws NullPointerException.
        Field[] field = obj.getClass().getDeclaredFields(); // 获取实体类的所有属性，返回Field数组
        for (Field aField : field) { // 遍历所有属性
            if (DataIndex.equals(aField.getName())) {
                String fieldName = aField.getName(); // 获取属性的名字
                try {
                    String firstLetter =
                            fieldName.substring(0, 1).toUpperCase(); // 将属性的首字符大写，方便构造get，set方法
                    // Builds the getter name by capitalising the first letter, so field "stnm" is
                    // read through getStnm().
                    String getter = "get" + firstLetter + fieldName.substring(1);
                    Method method = obj.getClass().getMethod(getter);
                    // getMethod finds public methods, including inherited ones. A missing getter,
                    // a non-String return (ClassCastException) or an exception thrown by the
                    // getter all land in the catch.
                    str = (String) method.invoke(obj);
                } catch (Exception e) {
                    System.out.println("属性不存在");
                    str = "";
                }
            }
        }
        // The result is null when no field matched, "" when the getter call failed, and otherwise
        // whatever the getter returned, which may itself be null.
        return str;
    }


    /**
     * 取得日期是星期几
     *
     * @param dt
     * @param type
     * @return
     */

    public static String getWeekOfDate(Date dt, int type) {
        String weekDays[] = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        String weekDaysStr[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes both
        // arrays from Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        // type 1 picks the English names and any other value picks the Chinese ones, so a Monday
        // with type 0 gives "星期一".
        return type == 1 ? weekDays[w] : weekDaysStr[w];
    }

    /**
     * 通过请假类型编码获取请假名称
     *
     * @param type
     * @return
     */

    public static String getLeave(String type) {
        // Leave codes "0" to "6" map by index to the names below, so "3" gives "产假".
        String weekDays[] = {"0", "1", "2", "3", "4", "5", "6"};
        String weekDaysStr[] = {"事假", "病假", "年假", "产假", "婚假", "丧假", "其他"};
        String keyNumId = "";
        if (type != null) {
            for (int i = 0; i < weekDays.length; i++) {
                if (type.equals(weekDays[i])) {
                    keyNumId = weekDaysStr[i];
                    break;
                }
            }
        }
        // A null or unknown code falls back to "事假", the same name as code "0".
        if (keyNumId.equals("")) {
            keyNumId = "事假";
        }

        return keyNumId;
    }


    /**
     * 通过 file path 来获取 file name
     */
    public String getFileName(String pathandname) {
        // Instance method, so it needs an instance even though it uses no fields. It returns the
        // text after the last "/", so "a/b/c.txt" gives "c.txt" and a trailing slash gives "".
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            // Reached when the path holds no "/", so a bare file name returns null rather than
            // itself.
            return null;
        }
    }

    /**
     * Tries separators in a fixed priority: comma, then "]", then space, then the full-width "；".
     * Only the first one present is used, so "a,b c" splits into "a" and "b c". A null input
     * throws NullPointerException.
     */
    public static String[] strSplit(String strSplit) {
        String[] strings = new String[0];
        if (strSplit.contains(",")) {
            strings = strSplit.split(",");
        } else if (strSplit.contains("]")) {
            // split removes the "]" characters, so the loop appends one back to each piece:
            // "[x][y]" gives ["[x", "[y"] and then ["[x]", "[y]"].
            String[] minstrings = strSplit.split("]");
            strings = new String[minstrings.length];
            for (int j = 0; j < minstrings.length; j++) {
                strings[j] = minstrings[j] + "]";
            }
        } else if (strSplit.contains(" ")) {
            strings = strSplit.split(" ");
        } else if (strSplit.contains("；")) {
            strings = strSplit.split("；");
        } else if (!"".equals(strSplit)) {
            // Text with none of the separators becomes a one-element array, while "" leaves the
            // empty array.
            strings = new String[]{strSplit};
        }

        return strings;
    }

    /**
     * 通过 水质类别，改变颜色
     */
    public static void ChangeColor(TextView tv_Flowomter_type, String str) {
        // A switch on a String throws NullPointerException for null. A label with no case leaves
        // the text color unchanged.
        switch (str) {
            case "":
                tv_Flowomter_type.setTextColor(Color.parseColor("#D2D2D2"));
                break;
            case "Ⅰ":
                tv_Flowomter_type.setTextColor(Color.parseColor("#58a4d5"));
                break;
            case "Ⅱ":
                tv_Flowomter_type.setTextColor(Color.parseColor("#6dbb2b"));
                break;
            case "Ⅲ":
                tv_Flowomter_type.setTextColor(Color.parseColor("#efc502"));
                break;
            case "Ⅳ":
                tv_Flowomter_type.setTextColor(Color.parseColor("#ff962f"));
                break;
            case "Ⅴ":
                tv_Flowomter_type.setTextColor(Color.parseColor("#f34664"));
                break;
            case "劣Ⅴ":
                tv_Flowomter_type.setTextColor(Color.parseColor("#b550a3"));
                break;
            // "0.0" is the value returnNtype returns for an empty or unknown class, and it gets
            // the same grey as "".
            case "0.0":
                tv_Flowomter_type.setTextColor(Color.parseColor("#D2D2D2"));
                break;
        }
    }

    /**
     * Returns "" for null and otherwise the same String instance.
     */
    public static String NullStr(String value) {
        String drComStr;
        if (value == null) {
            drComStr = "";
        } else {
            drComStr = value;
        }

        return drComStr;
    }


    /**
     * 获取json文件中的字符串
     */
    public static String getJson(Context mContext, String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = mContext.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            // try-with-resources closes the reader even on failure. A missing asset makes open
            // throw an IOException, which the catch handles.
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a multi-line file
                // becomes one line of text.
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Clears any partly read text, so a failed read returns "" instead of a truncated
            // document.
            stringBuilder.delete(0, stringBuilder.length());
        }
        // trim removes leading and trailing whitespace, such as a byte-order mark or blank lines
        // around the JSON.
        String trim = stringBuilder.toString().trim();

        return trim;
    }


    /**
     * 获取颜色值，包括标准
     */
    public static String getColorStandard(String str, String strName, float typeNum) {
        // Chooses the limit table by water class label. "Ⅴ", "劣Ⅴ", "" and any other label fall
        // through to the Ⅲ table, and a null label throws NullPointerException.
        switch (str) {
            case "Ⅰ":
                return getColorstrReturnⅠWith(strName, typeNum);
            case "Ⅱ":
                return getColorstrReturnⅡWith(strName, typeNum);
            case "Ⅲ":
                return getColorstrReturnⅢWith(strName, typeNum);
            case "Ⅳ":
                return getColorstrReturnⅣWith(strName, typeNum);
            default:
                return getColorstrReturnⅢWith(strName, typeNum);

        }
    }

    /**
     * Each case returns colorPalette[0] when the value crosses its limit and otherwise breaks to
     * colorPalette[1]. Comparisons are strict, so CODMN 2.0 gives index 1 and 2.1 gives index 0.
     * PH is a range that fails outside 6 to 9, and DOX fails below its limit rather than above it.
     * Names with no case go straight to colorPalette[1].
     */
    public static String getColorstrReturnⅠWith(String name, float value) {
        switch (name) {
            case "PH":
                if (value < 6 || value > 9) {
                    return colorPalette[0];
                }
                break;
            case "CODMN":
                if (value > 2) {
                    return colorPalette[0];
                }
                break;
            case "DOX":
                if (value < 7.5) {
                    return colorPalette[0];
                }
                break;
            case "CODCR":
                if (value > 15) {
                    return colorPalette[0];
                }
                break;
            case "BOD5":
                if (value > 3) {
                    return colorPalette[0];
                }
                break;
            case "NH3N":
                if (value > 0.15) {
                    return colorPalette[0];
                }
                break;
            case "TP":
                if (value > 0.02) {
                    return colorPalette[0];
                }
                break;
            case "TN":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "CU":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "ZN":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "F":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "SE":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "ARS":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "HG":
                if (value > 0.00005) {
                    return colorPalette[0];
                }
                break;
            case "CD":
                if (value > 0.001) {
                    return colorPalette[0];
                }
                break;
            case "CR6":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "PB":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "CN":
                if (value > 0.005) {
                    return colorPalette[0];
                }
                break;
            case "VLPH":
                if (value > 0.002) {
                    return colorPalette[0];
                }
                break;
            case "LAS":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "OIL":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "S2":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "FCG":
                if (value > 200) {
                    return colorPalette[0];
                }
                break;
            case "CL":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "NO3":
                if (value > 10) {
                    return colorPalette[0];
                }
                break;
            case "SO4":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "FE":
                if (value > 0.3) {
                    return colorPalette[0];
                }
                break;
            case "MN":
                if (value > 0.1) {
                    return colorPalette[0];
                }
                break;
            default:
                return colorPalette[1];
        }
        return colorPalette[1];
    }

    /**
     * Same structure as the Ⅰ table with looser limits for several names, so CODMN 3 crosses the Ⅰ
     * limit of 2 but passes here, where the limit is 4.
     */
    public static String getColorstrReturnⅡWith(String name, float value) {
        switch (name) {
            case "PH":
                if (value < 6 || value > 9) {
                    return colorPalette[0];
                }
                break;
            case "CODMN":
                if (value > 4) {
                    return colorPalette[0];
                }
                break;
            case "DOX":
                if (value < 6) {
                    return colorPalette[0];
                }
                break;
            case "CODCR":
                if (value > 15) {
                    return colorPalette[0];
                }
                break;
            case "BOD5":
                if (value > 3) {
                    return colorPalette[0];
                }
                break;
            case "NH3N":
                if (value > 0.5) {
                    return colorPalette[0];
                }
                break;
            case "TP":
                if (value > 0.1) {
                    return colorPalette[0];
                }
                break;
            case "TN":
                if (value > 0.5) {
                    return colorPalette[0];
                }
                break;
            case "CU":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "ZN":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "F":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "SE":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "ARS":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "HG":
                if (value > 0.00005) {
                    return colorPalette[0];
                }
                break;
            case "CD":
                if (value > 0.005) {
                    return colorPalette[0];
                }
                break;
            case "CR6":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "PB":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "CN":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "VLPH":
                if (value > 0.002) {
                    return colorPalette[0];
                }
                break;
            case "LAS":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "OIL":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "S2":
                if (value > 0.1) {
                    return colorPalette[0];
                }
                break;
            case "FCG":
                if (value > 2000) {
                    return colorPalette[0];
                }
                break;
            case "CL":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "NO3":
                if (value > 10) {
                    return colorPalette[0];
                }
                break;
            case "SO4":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "FE":
                if (value > 0.3) {
                    return colorPalette[0];
                }
                break;
            case "MN":
                if (value > 0.1) {
                    return colorPalette[0];
                }
                break;
            default:
                return colorPalette[1];
        }
        return colorPalette[1];
    }

    /**
     * Same structure again. DOX 5.5 passes here against a lower limit of 5, but fails in the Ⅱ
     * table, whose limit is 6.
     */
    public static String getColorstrReturnⅢWith(String name, float value) {
        switch (name) {
            case "PH":
                if (value < 6 || value > 9) {
                    return colorPalette[0];
                }
                break;
            case "CODMN":
                if (value > 6) {
                    return colorPalette[0];
                }
                break;
            case "DOX":
                if (value < 5) {
                    return colorPalette[0];
                }
                break;
            case "CODCR":
                if (value > 20) {
                    return colorPalette[0];
                }
                break;
            case "BOD5":
                if (value > 4) {
                    return colorPalette[0];
                }
                break;
            case "NH3N":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "TP":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "TN":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "CU":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "ZN":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "F":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "SE":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "ARS":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "HG":
                if (value > 0.0001) {
                    return colorPalette[0];
                }
                break;
            case "CD":
                if (value > 0.005) {
                    return colorPalette[0];
                }
                break;
            case "CR6":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "PB":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "CN":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "VLPH":
                if (value > 0.005) {
                    return colorPalette[0];
                }
                break;
            case "LAS":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "OIL":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "S2":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "FCG":
                if (value > 10000) {
                    return colorPalette[0];
                }
                break;
            case "CL":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "NO3":
                if (value > 10) {
                    return colorPalette[0];
                }
                break;
            case "SO4":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "FE":
                if (value > 0.3) {
                    return colorPalette[0];
                }
                break;
            case "MN":
                if (value > 0.1) {
                    return colorPalette[0];
                }
                break;
            default:
                return colorPalette[1];
        }
        return colorPalette[1];
    }

    /**
     * Same structure with the widest limits of the four tables, for example DOX failing only below
     * 3 and FCG only above 20000. PH keeps the same 6 to 9 range in all four tables.
     */
    public static String getColorstrReturnⅣWith(String name, float value) {
        switch (name) {
            case "PH":
                if (value < 6 || value > 9) {
                    return colorPalette[0];
                }
                break;
            case "CODMN":
                if (value > 10) {
                    return colorPalette[0];
                }
                break;
            case "DOX":
                if (value < 3) {
                    return colorPalette[0];
                }
                break;
            case "CODCR":
                if (value > 30) {
                    return colorPalette[0];
                }
                break;
            case "BOD5":
                if (value > 6) {
                    return colorPalette[0];
                }
                break;
            case "NH3N":
                if (value > 1.5) {
                    return colorPalette[0];
                }
                break;
            case "TP":
                if (value > 0.3) {
                    return colorPalette[0];
                }
                break;
            case "TN":
                if (value > 1.5) {
                    return colorPalette[0];
                }
                break;
            case "CU":
                if (value > 1) {
                    return colorPalette[0];
                }
                break;
            case "ZN":
                if (value > 2) {
                    return colorPalette[0];
                }
                break;
            case "F":
                if (value > 1.5) {
                    return colorPalette[0];
                }
                break;
            case "SE":
                if (value > 0.02) {
                    return colorPalette[0];
                }
                break;
            case "ARS":
                if (value > 0.1) {
                    return colorPalette[0];
                }
                break;
            case "HG":
                if (value > 0.001) {
                    return colorPalette[0];
                }
                break;
            case "CD":
                if (value > 0.005) {
                    return colorPalette[0];
                }
                break;
            case "CR6":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "PB":
                if (value > 0.05) {
                    return colorPalette[0];
                }
                break;
            case "CN":
                if (value > 0.2) {
                    return colorPalette[0];
                }
                break;
            case "VLPH":
                if (value > 0.01) {
                    return colorPalette[0];
                }
                break;
            case "LAS":
                if (value > 0.3) {
                    return colorPalette[0];
                }
                break;
            case "OIL":
                if (value > 0.5) {
                    return colorPalette[0];
                }
                break;
            case "S2":
                if (value > 0.5) {
                    return colorPalette[0];
                }
                break;
            case "FCG":
                if (value > 20000) {
                    return colorPalette[0];
                }
                break;
            case "CL":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "NO3":
                if (value > 10) {
                    return colorPalette[0];
                }
                break;
            case "SO4":
                if (value > 250) {
                    return colorPalette[0];
                }
                break;
            case "FE":
                if (value > 0.3) {
                    return colorPalette[0];
                }
                break;
            case "MN":
                if (value > 0.1) {
                    return colorPalette[0];
                }
                break;
            default:
                return colorPalette[1];
        }
        return colorPalette[1];
    }

    /**
     * 保留一位小数
     *
     * @param price
     * @return
     */
    public static String m1Min(double price) {
        // One decimal via String.format in the default locale, so 2.46 becomes "2.5".
        return String.format("%.1f", price);
    }


    /**
     * 保留两位小数
     *
     * @param price
     * @return
     */
    public static Float m2MinFloat(double price) {

        // Rounds by formatting to two decimals and parsing the text back, so 3.14159 becomes
        // 3.14f.
        return Float.valueOf(String.format("%.2f", price));
    }


    /**
     * 获取当前日期偏移指定月数后的日期
     *
     * @param num
     * @return
     */
    public static String getDayMonthDay(int num) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add on MONTH carries into the year and pins the day to the target month's last
        // day, so adding one month from a 31st lands on the 30th of a 30-day month.
        calendar.add(Calendar.MONTH, num);
        return simpleDateFormat.format(calendar.getTime());

    }

    /**
     * 获取指定日期偏移指定月数后的日期
     *
     * @param sdate
     * @param num
     * @return
     */
    public static String getDayMonthDay(int num, Date sdate) {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Applies the same month shift to the given date instead of today.
        calendar.setTime(sdate);
        calendar.add(Calendar.MONTH, num);
        return simpleDateFormat.format(calendar.getTime());

    }

    /**
     * 获取当前日期偏移指定月数后的月份
     *
     * @param num
     * @return
     */
    public static String getDayMonth(int num) {
        SimpleDateFormat simpleDateFormat = null;
        // "MM" gives the two-digit month only. Adding 1 in December gives "01", because
        // Calendar.add carries into the next year.
        simpleDateFormat = new SimpleDateFormat("MM");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, num);
        return simpleDateFormat.format(calendar.getTime());

    }


    /**
     * 通过水质类别获取返回的数值
     *
     * @param key
     * @return
     */
    //水质类别
    public static String returnNtype(String key) {
        // "0.0" is the default for an empty or unknown label, so "Ⅳ" gives "4" and "" gives "0.0".
        // A null key passes the empty check and then throws NullPointerException on equals.
        String keyNumId = "0.0";
        if (!"".equals(key)) {
            for (int i = 0; i < typeNames.length; i++) {
                if (key.equals(typeNames[i])) {
                    keyNumId = typeValues[i];
                    break;
                }
            }
        }
        return keyNumId;
    }

    /**
     * 获得本月的第一天
     *
     * @return
     */
    public static String getFirstdayofThisMonth() {
        Calendar cal = Calendar.getInstance();
        // Setting DAY_OF_MONTH to 1 keeps the current year and month, and only the date part is
        // formatted.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(cal.getTimeInMillis()));
    }

    /**
     * 获取当前日期(不含时分秒)
     *
     * @return
     */
    public static String getTodayAllDateNohms() {
        Date curDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd").format(curDate);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getYearMonth() {
        Date curDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM").format(curDate);
    }


    /**
     * 获得本周第一天之后一天的日期
     *
     * @return
     */
    public static String getTimeOfWeekStart() {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.clear(Calendar.MINUTE);
        ca.clear(Calendar.SECOND);
        ca.clear(Calendar.MILLISECOND);

        // Moves to the day after the locale's first day of the current week: Monday where weeks
        // start on Sunday (value 1), and Tuesday where they start on Monday (value 2).
        ca.set(Calendar.DAY_OF_WEEK, ca.getFirstDayOfWeek() + 1);

        return new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime());
    }


    /**
     * 获得前一天时间
     *
     * @return
     */

    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so on the first of a month this gives
        // the previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        Date date = calendar.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


}
