package com.selrevo.MoreFileUpload;

/***
 * 单个线程结果监听器
 *
 */
public interface OnThreadResultListener {
    //进度改变
    public void onProgressChange(int p);
    //结束
    public void onFinish();
    //被中断
    public void onInterrupted();
}
