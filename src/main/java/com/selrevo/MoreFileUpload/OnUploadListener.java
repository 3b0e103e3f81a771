package com.selrevo.MoreFileUpload;

/***
 * 上传监听器
 *
 */
public interface OnUploadListener {
    //某个线程进度改变
    public void onThreadProgressChange(int threadIndex,int progress);
    //全部线程全部完成
    public void onAllSuccess();
    //线程结束
    public void onThreadFinish(int threadIndex);
    //某个线程被中断
    public void onThreadInterrupted(int threadIndex);
    //全部线程失败
    public void onAllFailed();
}
