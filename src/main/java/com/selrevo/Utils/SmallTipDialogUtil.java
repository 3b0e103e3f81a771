/*
 * Builds a SmallTipsDialogView with icon type 2, the given text and the delay time, and shows it
 * at once.
 */
package com.selrevo.Utils;

import android.content.Context;

import com.selrevo.Dialog.SmallTipsDialogView;

public class SmallTipDialogUtil {

    public static void setSuccessTip(Context context, String Tips, int time) {
        SmallTipsDialogView smalltipDialog = new SmallTipsDialogView.Builder(context)
                .setIconType(2)
                .setTipWord(Tips)
                .setDelayedTime(time)
                .create();
        smalltipDialog.show();
    }


}
