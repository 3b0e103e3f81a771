// Stand-in for Android-PickerView (com.bigkoo.pickerview): receives the chosen positions of an
// options picker (options2/options3 are 0: the pickers here have one column).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
