/*
 * The first call builds a centred short toast on the application context and keeps it in a static
 * field. Later calls reuse it, changing only the duration and text before showing it again.
 */
package com.selrevo.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    @SuppressLint("WrongConstant")
    public static void show(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            toast.setDuration(3000);
            toast.setText(message);
            toast.show();
        }
    }
}
