// Stand-in for PictureSelector 2.x (a fork, not served): the answer of a picker.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
