package com.selrevo.MoreFileUpload;

/***
 * 全部线程结果监听器
 *
 */
public interface OnAllThreadResultListener {
    //全部线程成功
    public void onSuccess();
    //全部线程失败
    public void onFailed();
}
