/*
 * Wraps a native live-publishing object: the constructor fetches it from the helper and registers
 * this instance as its observer. Callers set the push parameters, camera and audio capture, then
 * call startPublish with a URL, and push encoded AAC and H264 frames themselves. Native events
 * come back through notifyEvent and are posted to a Handler. On event 0 the handler starts the
 * camera and audio capture and marks publishing; on events 1 and 8 it tears everything down. Each
 * event is then passed to the app delegate. setPushConfigParam must be called before startPublish,
 * which reads those parameters.
 */
package com.pelvador.vhalllive.pushlive;

import android.os.Handler;
import android.os.Message;

import com.pelvador.jni.PelvadorLiveApi;
import com.pelvador.jni.PelvadorLiveApiHelper;
import com.pelvador.vhalllive.common.LiveObs;
import com.pelvador.vhalllive.common.LiveParam;
import com.pelvador.vhalllive.common.LogManager;

public class PelvadorPushLive implements LiveObs.LiveCallback {
	private final String TAG = "PelvadorPushLive";

	public interface PelvadorPushEventDelegate {
		public void onEvent(int eventCode,String content);
	}
	/**
	 * 音频录制
	 */
	private AudioCaptureAbstract mAudioCaptureAbstract = null;
	public void setAudioCaptureAbstract(AudioCaptureAbstract mAudioCaptureAbstract1){
		mAudioCaptureAbstract = mAudioCaptureAbstract1;
	}
	/**
	 * jni配置参数，由外部提供
	 */
	private LiveParam.PushParam mPushConfigParam = null;
	/**
	 * jni
	 */
	private PelvadorLiveApi mNativeLive = null;
	/**
	 * 设置常用到的参数
	 */
	public int setMonitorLogParam(String param){
		return mNativeLive.SetMonitorLogParam(param);
	}
	/**
	 * app的配置信息，
	 * @param param
	 */
	public void setPushConfigParam(LiveParam.PushParam param) {
		this.mPushConfigParam = param;
	}
	/**
	 * app的事件回调
	 */
	private PelvadorPushEventDelegate	mPelvadorPushEventDelegate = null;
	public void setPelvadorPushEventDelegate(PelvadorPushEventDelegate PelvadorPushEventDelegate1) {
		this.mPelvadorPushEventDelegate = PelvadorPushEventDelegate1;
	}
	/**
	 * 相机预览(外部创建)
	 */
	private CameraInterface mCamera = null;
	/**
	 * 设置相机预览
	 * @param cameraView
	 */
	public void setCameraView(CameraInterface cameraView) {
		mCamera = cameraView;
	}
	/**
	 * 静音控制，录制的音频不向server端发送
	 */
	public void setOpenMute(boolean isOpenmute) {
		// The mute flag is static on AudioRecordThread, so it is shared by every instance of this
		// class.
		AudioRecordThread.setOpenMute(isOpenmute);
	}
	/**
	 * 静音控制，静音控制，录制的音频不向server端发送
	 */
	public boolean getOpenMute() {
		return AudioRecordThread.getOpenMute();
	}
	/**
	 * Set true only by the handler on event 0. Cleared on events 1 and 8, on an audio start
	 * failure, or by stopPublish; startPublish itself never sets it.
	 */
	private boolean isPublishing = false;
	/**
	 *  获取是否正在推流状态
	 * @return
	 * true:正在推流；
	 * false:未在推流；
	 */
	public boolean getPublishStatus(){
		return isPublishing;
	}

	public PelvadorPushLive() {
		mNativeLive = PelvadorLiveApiHelper.getNativeLivePush();
		// The LiveObs wraps this instance, so native events arrive in notifyEvent below.
		mNativeLive.AddPushObs(new LiveObs(this));
		// Resets the shared static mute flag whenever a pusher is created.
		AudioRecordThread.setOpenMute(false);
	}
	/**
	 * 推流前准备
	 * @param publever_adr 推流地址
	 */

	static long oldTS = 0;
	public int startPublish(String publever_adr) {
		if (publever_adr == null) {
			return -1;
		}
		long nowTS = System.currentTimeMillis();
		// Example: a call at 10 000 ms after one accepted at 9 000 ms gives 1000 < 1500, so it
		// returns -1 and leaves oldTS unchanged. The next call must therefore come at least 1500
		// ms after 9 000.
		if(nowTS - oldTS<1500){
			return  -1;
		}else{
			oldTS = nowTS;
		}
		// oldTS has already been updated at this point, so a failed SetParam still starts a new
		// throttle window. A negative native result aborts with -1.
		if (mNativeLive.SetParam(mPushConfigParam.getParamStr(),PelvadorLiveApi.LiveCreateType.kLivePublish.getValue()) < 0) {
			return  -1;
		}
		//打印提示信息
		int ret = mPushConfigParam.getParamState();
		switch (ret) {
			case 0:
				LogManager.d(TAG,"参数设置正常！");
				break;
			case -2:
				LogManager.e(TAG,"设备不支持此参数！！");
				break;
			case -1:
				LogManager.d(TAG,"参数设置被修改" + " frame_rate： " + mPushConfigParam.getFrame_rate() + " 宽：" + LiveParam.getVideoWidth(mPushConfigParam.getPixel_type()) + "高：" + LiveParam.getVideoHeight(mPushConfigParam.getPixel_type()));
				break;
			default:
				break;
		}
		// Returns the native start result. Capture and isPublishing change only later, when event
		// 0 reaches the handler.
		return mNativeLive.StartPublish(publever_adr);
	}
	/**
	 * 声音发送，
	 * @param data
	 * PCM数据
	 */
	public void pushAudioData(byte[] data, int size) {
		if (mNativeLive != null) {
			mNativeLive.PushAudioData(data, size);
		}
	}

    /**
     * 推送AAC数据 带时间戳
     *
     * @param data        数据
     * @param size        长度
	 * @param client_id   类型
     * @param timestampms 时间戳(毫秒)
     */
    public int pushAACDataTs(byte[] data, int size,int client_id, long timestampms) {
        // Returns -1 when there is no native object; otherwise returns the native result.
        if (mNativeLive != null) {
            return mNativeLive.PushAACDataTs(data, size,client_id,timestampms);
        }
        return -1;
    }


    /**
	 * 图像发送
	 * pAVData  H264数据
	 * pAVSize  H264数据长度
	 * video_name 类型
	 * timestampms 时间戳
	 */
	public int pushH264DataTs(byte[] pAVData,int pAVSize,int video_name,long timestampms) {
		if (mNativeLive != null) {
			return mNativeLive.PushH264DataTs(pAVData,pAVSize,video_name,timestampms);
		}
		return -1;
	}
	/**
	 * 停止推流
	 */
	public void stopPublish() {
		// Performs the same teardown as events 1 and 8, but is called directly, so the delegate
		// gets no event from it.
		if (mNativeLive != null) {
			mNativeLive.StopPublish();
		}
		isPublishing = false;
		if (mCamera != null) {
			mCamera.stopPublish();
		}
		if (mAudioCaptureAbstract != null) {
			mAudioCaptureAbstract.stopAudioCapture();
		}
	}

	/**
	 * 统一处理sdk的事件，并回调给app
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Event 8 stops capture and the native publish, the same as event 1.
				case 8:
					{
						isPublishing = false;
						if (mCamera != null) {
							mCamera.stopPublish();
						}
						if (mAudioCaptureAbstract != null) {
							mAudioCaptureAbstract.stopAudioCapture();
						}
						if (mNativeLive != null) {
							mNativeLive.StopPublish();
						}
					}
					break;
				// Event 0 means the native publish has started, so camera push and audio capture
				// begin here.
				case 0:
					{
						isPublishing = true;
						if (mCamera != null) {
							mCamera.startPublish();
						}
						if (mAudioCaptureAbstract != null) {
							boolean ret = mAudioCaptureAbstract.startAudioCapture();
							// If audio capture fails, a 101 message with an error text is queued
							// and the start is undone. That 101 later passes through the default
							// case and reaches the delegate.
							if (ret == false) {
								try {
									Message message = new Message();
									message.what = 101;
									message.obj = "audio record init error!!!";
									handler.sendMessage(message);
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (mNativeLive != null) {
									mNativeLive.StopPublish();
								}
								if (mCamera != null) {
									mCamera.stopPublish();
								}
								if (mAudioCaptureAbstract != null) {
									mAudioCaptureAbstract.stopAudioCapture();
								}
								isPublishing = false;


							}
						}
					}
					break;
				// Event 1 stops the camera, the native publish and audio capture.
				case 1:
					{
						isPublishing = false;
						if (mCamera != null) {
							mCamera.stopPublish();
						}
						if (mNativeLive != null) {
							mNativeLive.StopPublish();
						}
						if (mAudioCaptureAbstract != null) {
							mAudioCaptureAbstract.stopAudioCapture();
						}
					}
					break;
				default:
					break;
			}
			// Every code, including 101 and unknown ones, is forwarded after the state change. A
			// delegate that reads getPublishStatus sees the updated value.
			if (mPelvadorPushEventDelegate != null) {
				mPelvadorPushEventDelegate.onEvent(msg.what, msg.obj.toString());
			}
		}
	};
	/**
	 * 设置音量放大倍数
	 */
	public int setVolumeAmplificateSize(float volume_size){
		if (mNativeLive != null) {
			return mNativeLive.SetVolumeAmplificateSize(volume_size);
		}
		return -1;
	}

	/**
	 * 开启或关闭音频降噪
	 */
	public int openNoiseCancelling(boolean is_open){
		if (mNativeLive != null) {
			return mNativeLive.OpenNoiseCancelling(is_open);
		}
		return -1;
	}

	@Override
	public void onH264Video(byte[] pAVData, int pAVSize, int streamid) {

	}

	@Override
	public void notifyVideoData(byte[] data, int width, int height) {

	}

	@Override
	public int notifyAudioData(byte[] data, int sizeLimit) {
		// Returns 0 and supplies no audio data to the native side.
		return 0;
	}

	@Override
	public void notifyEvent(int resultCode, String result) {
		// Posting to the handler moves event handling onto the handler's thread instead of running
		// it in the caller's thread.
		if (handler != null) {
			try {
				Message message = new Message();
				message.what = resultCode;
				message.obj = result;
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
