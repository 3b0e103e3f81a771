package com.selrevo.Utils;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 公共工具: loading dialogs, clipboard, time and date texts, file sizes and save paths, dp values.
 */
public class Utils {
    /**
     * Folder of the app on the shared storage; chat files and videos are saved below it.
     */
    private static final String APP_FOLDER = "selrevo";
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static void showProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void exitProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 获取剪贴板内容, "" when the clipboard holds no text.
     */
    public static String getPasteString(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clipData = manager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clipData.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * 复制到剪贴板; false when there is no clipboard service.
     */
    public static boolean copyDataToClip(String data, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", data));
        return true;
    }

    /**
     * 清空剪贴板, so a token already handled is not read again.
     */
    public static void clearClipboard(Context context) {
        copyDataToClip("", context);
    }

    /**
     * 时间戳(毫秒)转换成字符串
     */
    public static String timestampToDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String timeToFormatData(long time, String pattern) {
        return timestampToDate(time, pattern);
    }

    /**
     * 时间戳(毫秒)转换成 "yyyy-MM-dd HH:mm:ss"
     */
    public static String timestamp(long time) {
        return timestampToDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间字符串转换成时间戳(毫秒), 0 when the text does not match the pattern.
     */
    public static long DateToMillisecond(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Re-formats a date text, e.g. "2021-03-05 08:30:00" from "yyyy-MM-dd HH:mm:ss" to
     * "MM-dd HH:mm" gives "03-05 08:30". Text that does not match is returned as it is.
     */
    public static String dateFormat_To_otherDateFormat(String date, String pattern, String newPattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(newPattern, Locale.getDefault()).format(d);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime_Today() {
        return timestampToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间 "yyyyMMddHHmmss", digits only (used as the first part of an action id).
     */
    public static String getCurrentTime_Today_new() {
        return timestampToDate(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    /**
     * 当天从0点起已过的毫秒数（当前时间减去它即当天0点）
     */
    public static long getToDayMillisecond() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return now - calendar.getTimeInMillis();
    }

    /**
     * Time of a conversation's latest message: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier
     * this year, "yyyy-MM-dd" before; "" when there is no time yet (0).
     */
    public static String DataTpTadDayText(long time) {
        if (time <= 0) {
            return "";
        }
        long today = System.currentTimeMillis() - getToDayMillisecond();
        if (time >= today) {
            return timestampToDate(time, "HH:mm");
        }
        if (time >= today - 24 * 60 * 60 * 1000L) {
            return "昨天";
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time);
        if (calendar.get(Calendar.YEAR) == year) {
            return timestampToDate(time, "MM-dd");
        }
        return timestampToDate(time, "yyyy-MM-dd");
    }

    /**
     * Time of a chat line, "HH:mm".
     */
    public static String DateformatDuring(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Send time of a post: "刚刚" within a minute, "N分钟前" within an hour, "N小时前" within 24
     * hours, else the date "yyyy-MM-dd". Text that does not match the pattern is returned as it is.
     */
    public static String getPass24HourTimeType(String pattern, String time) {
        long then = DateToMillisecond(pattern, time);
        if (then == 0) {
            return time;
        }
        long pass = System.currentTimeMillis() - then;
        if (pass < 60 * 1000L) {
            return "刚刚";
        }
        if (pass < 60 * 60 * 1000L) {
            return pass / (60 * 1000L) + "分钟前";
        }
        if (pass < 24 * 60 * 60 * 1000L) {
            return pass / (60 * 60 * 1000L) + "小时前";
        }
        return timestampToDate(then, "yyyy-MM-dd");
    }

    /**
     * Time passed from a "yyyy-MM-dd HH:mm:ss" time until nowTime, in units of unit milliseconds
     * (1000 gives seconds); 0 when the time can't be read.
     */
    public static long compareTime(String time, long nowTime, int unit) {
        long then = DateToMillisecond("yyyy-MM-dd HH:mm:ss", time);
        if (then == 0) {
            return 0;
        }
        return (nowTime - then) / unit;
    }

    /**
     * Time left until a "yyyy-MM-dd HH:mm:ss" end time as "DD天HH:mm:ss", e.g. "01天02:03:04";
     * "0" once the end time is reached.
     */
    public static String compareDayHourMinSecond(String endTime) {
        long left = DateToMillisecond("yyyy-MM-dd HH:mm:ss", endTime) - System.currentTimeMillis();
        if (left <= 0) {
            return "0";
        }
        long seconds = left / 1000;
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.getDefault(), "%02d天%02d:%02d:%02d", day, hour, minute, second);
    }

    /**
     * 文件大小, e.g. 0 gives "0B", 1536 gives "1.50KB", 3 * 1024 * 1024 gives "3.00MB".
     */
    public static String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format(fileSize / 1024d) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return df.format(fileSize / (1024d * 1024)) + "MB";
        }
        return df.format(fileSize / (1024d * 1024 * 1024)) + "GB";
    }

    public static String getFileSizeStr(long fileSize) {
        return FormetFileSize(fileSize);
    }

    /**
     * True for a path or URL that ends in an image suffix (jpg, jpeg, png, gif, bmp, webp).
     */
    public static boolean isPicFile(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    /**
     * Where a chat file (an original image) of this URL is saved: the same URL always gives the
     * same path, so a finished download is found again.
     */
    public static String getSaveChatFilePath(String url) {
        return getAppFolder("chat") + File.separator + fileNameOf(url);
    }

    /**
     * Where a chat video of this URL is saved.
     */
    public static String getSaveChatVideoPath(String url) {
        return getAppFolder("video") + File.separator + fileNameOf(url);
    }

    /**
     * Where the downloaded apk of this URL is saved, in the app's own downloads folder.
     */
    public static String getSaveApkPath(Context context, String url) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + File.separator + fileNameOf(url);
    }

    /**
     * Saves the bitmap as a JPEG file in the app's cache folder; null if it can't be written.
     */
    public static File getBitmap2FilePath(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 防止重复点击: true when at least one second has passed since the last call, that is when
     * the click may go on.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return allowed;
    }

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * 状态栏高度(像素)
     */
    public static int calcStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * With a translucent status bar the given placeholder view takes the status bar's height, so
     * the content below it is not covered.
     */
    public static void fitsSystemWindows(boolean isTranslucentStatus, View view) {
        if (isTranslucentStatus && view != null && view.getLayoutParams() != null) {
            view.getLayoutParams().height = calcStatusBarHeight(view.getContext());
            view.requestLayout();
        }
    }

    private static String getAppFolder(String sub) {
        File folder = new File(Environment.getExternalStorageDirectory(), APP_FOLDER + File.separator + sub);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * The text after the last '/' of a URL or path, e.g. ".../a/b.jpg" gives "b.jpg".
     */
    private static String fileNameOf(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
