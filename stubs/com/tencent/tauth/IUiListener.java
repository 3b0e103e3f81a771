// Stand-in for the QQ open SDK (not served; needs the QQ app): the answer to a share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
