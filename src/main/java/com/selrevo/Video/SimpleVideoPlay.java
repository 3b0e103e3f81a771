/*
 * Shows a video from an IM message and lets the user save it. onCreate binds the views, registers
 * for the sticky VideoIMExtraEvenBus event, and sets up the save popup and download HUD. The event
 * supplies the remote URL and a JSON extra with a base64 cover and a local path, and initVideo
 * plays the local file if it exists, otherwise the URL. A long press opens the popup, whose save
 * button downloads fileUrl with progress shown in the HUD. onDestroy dismisses the HUD, releases
 * orientation handling and the player, and unregisters from the bus.
 */
package com.selrevo.Video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ansen.http.net.HTTPCaller;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.VideoIMExtraEvenBus;
import com.selrevo.R;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.customView.SavePopupWindow;
import com.selrevo.playview.SampleControlVideo;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;

import org.json.JSONObject;

/**
 * 视频预览
 */

public class SimpleVideoPlay extends BaseActivity {


  @BindView(R.id.simple_player)
  SampleControlVideo simplePlayer;
  @BindView(R.id.ll)
  LinearLayout windowLL;
  @BindView(R.id.Rl)
  RelativeLayout Rl;
  /**
   * Created only in initVideo, so it stays null until an event arrives, which is why onDestroy
   * checks it.
   */
  private OrientationUtils orientationUtils;
  private Context context;
  private SavePopupWindow savePopupWindow;
  /**
   * Remote URL from the last event, read by the save action, so it is still null if no event has
   * come in.
   */
  private String fileUrl;
  /**
   * Nulled in onDestroy so that download callbacks arriving later skip both the HUD and the
   * completion toast.
   */
  private KProgressHUD downHudProgress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    // Views must be bound before registering, because a sticky event can be delivered during
    // register() and initVideo uses simplePlayer at once.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    initView();
    event();
  }

  private void initView() {
    simplePlayer.visiSwitchSize(false);
    savePopupWindow = new SavePopupWindow(context);
    // A maximum of 100 matches the percent * 100 progress set while downloading.
    downHudProgress = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.PIE_DETERMINATE)
        .setMaxProgress(100)
        .setLabel("开始下载...");
  }

  private void event() {
    windowLL.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        simplePlayer.videoPause();
      }
    });

    // Returning true consumes the long press, so the click listener's pause does not also fire.
    windowLL.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (savePopupWindow != null) {

          // The listener is set again on every long press, and it reads the fileUrl field at click
          // time rather than when it is set.
          savePopupWindow.setonclick(new SavePopupWindow.popupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
              switch (v.getId()) {
                case R.id.btn_cancel:
                  savePopupWindow.dismiss();
                  break;
                case R.id.btn_save:
                  savePopupWindow.dismiss();
                  startDownloadfile(fileUrl);
                  break;
              }
            }
          });

          // 设置动画
          savePopupWindow.setAnimationStyle(R.style.popup_slide);
          // 设置好参数之后再show
          savePopupWindow.showAtLocation((View) findViewById(R.id.Rl), Gravity.BOTTOM, 0, 0); // 控制展示的位置
        }
        return true;
      }
    });
  }


  private void startDownloadfile(String fileUrl) {
    // The target path is derived from the URL, so a video that was already saved is found here and
    // only its location is shown, with no second download.
    String fileSavePath = Utils.getSaveChatVideoPath(fileUrl);
    File file = new File(fileSavePath);
    if (file.exists()) {
      ToastUtil.show(context, "保存至：" + fileSavePath);
      return;
    }

    HTTPCaller.getInstance().downloadFile(fileUrl, fileSavePath, null, new ProgressUIListener() {

      //开始下载
      @Override
      public void onUIProgressStart(long totalBytes) {
        if (downHudProgress != null) downHudProgress.show();
      }


      //下载中
      @Override
      public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
        Log.i("onUIProgressChanged", "numBytes: " + numBytes + "percent:" + percent + "speed:" +
            speed + "-- num:");
        // The code treats percent as a fraction: 0.42 becomes 42 of the HUD's 100.
        if (downHudProgress != null) downHudProgress.setProgress((int) (percent * 100));
      }

      //下载完成
      @Override
      public void onUIProgressFinish() {
        // The success toast depends on the HUD still existing, so it is skipped once the activity
        // is destroyed.
        if (downHudProgress != null) {
          downHudProgress.dismiss();
          ToastUtil.show(context, "保存至：" + fileSavePath);
        }
        Log.i("onUIProgressFinish", "下载完成:");
      }
    });


  }


  /**
   * 接收视频消息的附加信息（封面base64与本地路径）
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
  public void onEvent(VideoIMExtraEvenBus event) {

    String extra = event.getExtra();
    fileUrl = event.getFileUrl();
    // These defaults stay when the extra is not valid JSON or lacks a key. Because base64 is read
    // first, a missing base64 also leaves sendLocalPicPath at its default even if that key is
    // present.
    String base64Pic = "";
    String sendLocalPicPath = "";
    try {
      JSONObject jsonObject = new JSONObject(extra);
      base64Pic = jsonObject.getString("base64");
      sendLocalPicPath = jsonObject.getString("sendLocalPicPath");


    } catch (Exception e) {

    }
    initVideo(fileUrl, base64Pic, sendLocalPicPath);
  }

  /**
   * 初始化视频
   */
  private void initVideo(String urlFile, String base64Pic, String sendLocalPicPath) {

    //本地文件存在时播放本地文件，否则播放网络地址
    File file = new File(sendLocalPicPath);
    // A local copy is played without caching, while the remote URL is set up with
    // cache-while-playing enabled.
    if (file.exists()) {
      simplePlayer.setUp(sendLocalPicPath, false, "");
    } else {
      simplePlayer.setUp(urlFile, true, "");
    }

    Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64Pic);
    // No thumbnail is set when the base64 cover cannot be turned into a bitmap.
    if (bitmap != null) {
    int thumnailW = bitmap.getWidth();
    int thumnailH = bitmap.getHeight();
    int screenW = ScreenUtil.getScreenWidth(this);
    ImageView imageView = new ImageView(this);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // The height keeps the cover's aspect ratio at full screen width. For example, a 640x360 cover
    // on a 1080-wide screen gives 1080 / 1.778 ≈ 607 pixels after truncation.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        screenW,
        (int) (screenW / ((thumnailW * 1F / thumnailH) * 1F))
    );
    imageView.setLayoutParams(layoutParams);

    imageView.setImageBitmap(bitmap);
    simplePlayer.setThumbImageView(imageView); // 设置缩略图
    }

    //增加title
    simplePlayer.getTitleTextView().setVisibility(View.VISIBLE);

    //设置返回键
    simplePlayer.getBackButton().setVisibility(View.VISIBLE);

    //设置旋转
    orientationUtils = new OrientationUtils(this, simplePlayer);

    //设置全屏按键功能
    simplePlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        orientationUtils.resolveByClick();
      }
    });

    //设置滑动进度条颜色
    simplePlayer.setDialogProgressColor(getResources().getColor(R.color.colorAccent), -11);
    //是否可以滑动调整
    simplePlayer.setIsTouchWiget(true);

    //设置返回按键功能
    simplePlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // Playback starts as soon as the event is handled, without a user tap.
    simplePlayer.startPlayLogic();


  }


  /**
   * Besides returning the player, it hides the start button on every call, including the call from
   * onDestroy.
   */
  public GSYBaseVideoPlayer getGSYVideoPlayer() {
    if (simplePlayer != null) {
      simplePlayer.getStartButton().setVisibility(View.GONE);
    }
    return simplePlayer;
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (downHudProgress != null) downHudProgress.dismiss();
    downHudProgress = null;
    if (orientationUtils != null) orientationUtils.releaseListener();
    // Releases the player's current instance so playback stops along with the activity.
    getGSYVideoPlayer().getCurrentPlayer().release();
    // Matches the register call in onCreate, so the bus stops delivering events to this destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }


  /**
   * The layout must contain the simple_player, ll and Rl ids that the view binding looks up.
   */
  @Override
  public int getLayoutId() {
    return R.layout.simple_video_play;
  }

}
