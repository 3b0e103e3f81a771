// Stand-in for Android-PickerView (com.bigkoo.pickerview): hands the picker's own top layout to
// the screen, which wires its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
