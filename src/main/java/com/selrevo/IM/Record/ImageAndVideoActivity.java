/*
 * Shows a full-screen pager of chat images and videos and lets the user save the current item
 * through OkDownload. onCreate picks a static list, points OkDownload at the sandbox downloads
 * folder, builds the views and listeners, then selects the starting page. Each page selection
 * stores the item's network and sender paths in fields and shows or hides the view-original label
 * and the save button. The save button and the long-press popup both download the stored current
 * path, and the download callbacks act only while their tag matches that path. onDestroy detaches
 * this instance's listeners, and finish releases the video player.
 */
package com.selrevo.IM.Record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.Base.BaseActivity;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.adapter.ImageVideoPagerAdapter;
import com.selrevo.R;
import com.selrevo.Utils.FilePathManager;
import com.selrevo.Utils.NumUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.ExpertManYouActivity;
import com.selrevo.customView.SavePopupWindow;
import com.donkingliang.imageselector.view.MyViewPager;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天图片、视频查看预览器
 */

public class ImageAndVideoActivity extends BaseActivity {
    private MyViewPager vpImage;
    private ImageVideoPagerAdapter imageVideoPagerAdapter;
    private int position; //图片选中位置
    private ArrayList<ImgVideoBean> dataList;
    private RelativeLayout rlTopBar;
    /**
     * Index of the last page reported by onPageSelected, starting at 0. It decides whether the
     * previous video must be released and is returned by getCurrentPagerIdx.
     */
    private int VPposition;
    /**
     * Created in initOkGo, so initOkGo must run before VpSelectUIChange or startDownloadfile use
     * it.
     */
    private FilePathManager filePathManager;
    boolean isSendLocal = false;
    boolean isDownLocal = false;
    boolean DownLoading = false;
    /**
     * Path of the page on screen, set only by VpSelectUIChange. It is both the URL that saving
     * downloads and the tag that download callbacks must match.
     */
    private String currentNetWorkPath;
    private List<DownloadTask> downloadingList;  // 下载中的集合
    private TextView LookOriginalImg;
    private RelativeLayout toolbar;
    private LinearLayout DownloadImage;
    private SavePopupWindow savePopupWindow;
    /**
     * Local path held by the sender's side of the current item; replaced by an empty string when
     * absent so a File can still be built from it.
     */
    private String sendPartyPath;
    private int come;
    /**
     * Set in onFinish to hide the label after a delay; onDestroy clears the messages still pending
     * on the one held here.
     */
    private Handler handler;
    private KProgressHUD downHudProgress;
    private static final int DownImageStart = 1;
    private static final int DownImageFinish = 2;
    private static final int DownImageProcess = 3;
    private final int LookImageDownType = 2001;
    /**
     * Download kinds passed to startDownloadfile; in onFinish, SaveImageDownType and
     * LongCilckImageDownType show the save-location toast.
     */
    private final int SaveImageDownType = 2002;
    private final int LongCilckImageDownType = 2003;
    /**
     * identityHashCode makes the tag unique per activity instance, so onDestroy can unregister
     * this page's listeners from the process-wide OkDownload tasks without touching other
     * listeners.
     */
    private final String downloadListenerTag = "ImageAndVideoActivity@" + System.identityHashCode(this);

    @Override
    public int getLayoutId() {
        return R.layout.imrecord_image_video_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With true, content is laid out under a visible status bar, which is why initView pushes
        // the toolbar down by the status bar height.
        setStatusBarVisible(true);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        come = intent.getIntExtra("come", 0);
        // The pager is backed by a static list chosen by "come": 0 uses browseDataList, 1 the
        // picture record's recordBrowseDataList and 2 ExpertManYouActivity.manYouBrowseDataList.
        // That list has to be filled before this activity starts.
        if (come == 0) {
            dataList = browseDataList;
        } else if (come == 1) {
            dataList = BrowseImageRecordActivity.recordBrowseDataList;
        } else if (come == 2) {
            dataList = ExpertManYouActivity.manYouBrowseDataList;
        }
        setStatusBarColor();
        // Must come before initViewPager, because page selection reads filePathManager.
        initOkGo();
        initView();
        initListener();
        initViewPager();
        // setCurrentItem triggers onPageSelected only when the page actually changes from 0.
        vpImage.setCurrentItem(position);
        // For the first page no selection callback fires, so the labels and paths are filled in
        // directly.
        if (position == 0) {
            VpSelectUIChange(position);
        }
    }

    private void initOkGo() {
        filePathManager = new FilePathManager(context);
        String sandboxDownLoadsFolderPath = filePathManager.getSandboxDownLoadsFolderPath();
        // The folder and pool size apply to the shared OkDownload singleton, so at most three
        // downloads run at once in the whole app.
        OkDownload.getInstance().setFolder(sandboxDownLoadsFolderPath);
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // Rebuilds task objects for downloads the OkGo database still records as in progress.
        downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
    }

    private void initView() {
        vpImage = (MyViewPager) findViewById(R.id.vp_image);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        LookOriginalImg = (TextView) findViewById(R.id.LookOriginalImg);
        DownloadImage = (LinearLayout) findViewById(R.id.DownloadImage);
        savePopupWindow = new SavePopupWindow(context);
        // A pie HUD on a 0–100 scale, matching the fraction*100 that onProgress feeds it.
        downHudProgress = KProgressHUD.create(ImageAndVideoActivity.this)
                .setStyle(KProgressHUD.Style.PIE_DETERMINATE)
                .setMaxProgress(100)
                .setLabel("开始下载...");
        // 状态栏高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Needed because the layout draws under the status bar; if the height resource is missing,
        // the margin is 0.
        lp.topMargin = getStatusBarHeight(ImageAndVideoActivity.this);
        toolbar.setLayoutParams(lp);
    }

    private void initListener() {
        //返回键
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//查看原图
        LookOriginalImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
//保存到本地
        DownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownloadfile(currentNetWorkPath,SaveImageDownType);
            }

        });
    }

    private void initViewPager() {
        imageVideoPagerAdapter = new ImageVideoPagerAdapter(ImageAndVideoActivity.this, dataList);
        vpImage.setAdapter(imageVideoPagerAdapter);
        // Keeps one page on each side alive, so neighbouring videos stay bound until released in
        // onPageSelected.
        vpImage.setOffscreenPageLimit(1);
        imageVideoPagerAdapter.setOnItemClickListener(new ImageVideoPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String downloadUrl) {
                // Tapping the photo itself closes the viewer, which also releases the player
                // through finish.
                if (view.getId() == R.id.Iv_Photo) {
                    ImageAndVideoActivity.this.finish();
                }
            }
        });
        imageVideoPagerAdapter.setOnItemLongClickListener(new ImageVideoPagerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, String image) {
                // The popup listener is set again on every long press. Save downloads
                // currentNetWorkPath rather than the image argument passed to this callback.
                if (savePopupWindow != null) {
                    //设置接口监听
                    savePopupWindow.setonclick(new SavePopupWindow.popupOnClickListener() {
                        @Override
                        public void onPopItemClick(View view) {
                            int id = view.getId();
                            if (id != R.id.btn_cancel) {
                                if (id == R.id.btn_save) {
                                    savePopupWindow.dismiss();
                                    startDownloadfile(currentNetWorkPath,LongCilckImageDownType);
                                }
                            } else {
                                savePopupWindow.dismiss();
                            }
                        }
                    });
                    savePopupWindow.setAnimationStyle(R.style.popup_slide);
                    // Anchored on the top bar's window but placed at the bottom of the screen.
                    savePopupWindow.showAtLocation((View) ImageAndVideoActivity.this.findViewById(R.id.rlTopBar), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //viewPager切换滑动中
                Log.e("onPageScrolled", "position: " + position + "|| positionOffset" + positionOffset + "|| positionOffsetPixels" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                //viewPager切换结束 只有滑动结束后才会出发的回调

                //当前切换的视频位置和回调的位置position都是同一位置说明没有切换，无需释放缓存
                if (VPposition != position) {
                    // Frees the player of the page being left; if the same page is reported again,
                    // it keeps playing.
                    imageVideoPagerAdapter.releaseVideo();
                }
                VpSelectUIChange(position);
                VPposition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //viewPager切换滑动状态的回调 0,1,2
                Log.e("PageScrollStateChanged", "state: " + state);
            }
        });
    }

    /**
     * 切换viewpager改变图片路径
     *
     * @param position
     */
    private void VpSelectUIChange(int position) {
        // Throws if position is outside dataList, so the chosen static list must hold the
        // requested index.
        ImgVideoBean imgVideoBean = dataList.get(position);
        currentNetWorkPath = imgVideoBean.getPath();
        sendPartyPath = imgVideoBean.getSendPartyPath();
        // Missing lengths become "0"; the value is later parsed with Long.parseLong, which throws
        // on non-numeric text.
        String filelenght = TextUtils.isEmpty(imgVideoBean.getFilelenght())?"0":imgVideoBean.getFilelenght();
        // Where a finished download of this item would be stored, used to tell whether it is
        // already local.
        String saveChatFilePath = filePathManager.getSandboxDownLoadsPath(imgVideoBean.getPath());
        boolean picFile = Utils.isPicFile(currentNetWorkPath);
        if(picFile){
            if(TextUtils.isEmpty(sendPartyPath)){
                sendPartyPath="";
            }
            File sendPartyFile = new File(sendPartyPath);
            File saveFile = new File(saveChatFilePath);
            // If either local copy exists, the original is already available and the label is
            // hidden.
            if(saveFile.exists()||sendPartyFile.exists()){
                LookOriginalImg.setVisibility(View.GONE);
            }else{
                LookOriginalImg.setVisibility(View.VISIBLE);
                long lenght = Long.parseLong(filelenght);
                // A length of 0 (including a missing one) shows the label without a size; a
                // positive length appends a human-readable size.
                if(lenght<=0){
                    LookOriginalImg.setText("查看大图");
                }else{
                    LookOriginalImg.setText("查看大图("+Formatter.formatFileSize(context,lenght)+")");
                }
            }
            DownloadImage.setVisibility(View.VISIBLE);
        }else {
            // Videos and other non-picture items cannot be saved from this button.
            DownloadImage.setVisibility(View.GONE);

        }
    }

    private void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//由窗口绘制系统栏背景
            window.setStatusBarColor(Color.parseColor("#373c3d"));
        }
    }

    private void startDownloadfile(String downloadUrl, int DownType) {
        // Three outcomes: a copy already in the sandbox only reports that path; a path that exists
        // locally or has no "http" in it only reports itself; anything else starts a download.
        String fileSavePath = filePathManager.getSandboxDownLoadsPath(downloadUrl);
        File file = new File(fileSavePath);
        if (!file.exists()) {
            File sendPartyFile = new File(downloadUrl);
            if (!sendPartyFile.exists()&&downloadUrl.contains("http")) {
                GetRequest<File> request = OkGo.get(downloadUrl);
                // OkDownload.request(downloadUrl, request)创建下载任务
                // .save()表示文件要保存到本地
                // .register(new DownloadListener(downloadListenerTag))以本页面的标记注册监听，onDestroy时注销
                OkDownload.request(downloadUrl, request).save().register(new DownloadListener(downloadListenerTag) {
                    @Override
                    public void onStart(Progress progress) {
                        // Refreshes the restored task list once OkDownload reports the start.
                        downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Callbacks for downloads of other pages are ignored, since the tag is the
                        // URL given to OkDownload.request.
                        if (progress.tag.equals(currentNetWorkPath)) {
                            // Non-pictures show progress in the pie HUD; pictures hide the HUD and
                            // show the fraction as a percentage in the label.
                            if(!Utils.isPicFile(currentNetWorkPath)){
                                downHudProgress.show();
                                downHudProgress.setProgress((int) (progress.fraction*100));
                            }else{
                                downHudProgress.dismiss();
                                LookOriginalImg.setText(NumUtils.getBaiFenBI(progress.fraction, 2));
                            }
                        }
                    }

                    @Override
                    public void onError(Progress progress) {
                        // A failure only updates the UI when the failed download belongs to the
                        // visible page.
                        if (progress.tag.equals(currentNetWorkPath)) {
                            LookOriginalImg.setText("下载失败");
                            downHudProgress.dismiss();
                        }
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        if (progress.tag.equals(currentNetWorkPath)) {
                            LookOriginalImg.setText("已完成");
                            downHudProgress.dismiss();
                            // Only explicit saves announce the stored location; other kinds finish
                            // silently.
                            if(DownType==SaveImageDownType||DownType==LongCilckImageDownType){
                                ToastUtil.show(context, "保存至：" + file.getAbsolutePath());
                            }
                            handler = new Handler();
                            //延时操作，等待一段时间在隐藏
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LookOriginalImg.setVisibility(View.GONE);
                                }
                            }, 1500);
                        }
                        // 发送Intent广播通知相册更新 ，把最新的图片加入到相册，而不是重启才显示下载的图片
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file); //可以是图片、音频、视频等等
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        //通知图库更新
                        try {
                            // Also copies the file into MediaStore images; a missing file is only
                            // logged.
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsoluteFile())));
                        // Redraws the pager so pages can be rebound after the file exists locally.
                        imageVideoPagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                }).start();
            } else {
                // Nothing is downloaded here; the toast reports the original path.
                ToastUtil.show(context, "保存至：" + downloadUrl);
            }
        } else {
            ToastUtil.show(context, "保存至：" + fileSavePath);
        }
    }

    public int getCurrentPagerIdx() {
        // Reflects only pages reached through onPageSelected, so it stays 0 while the starting
        // page is 0.
        return VPposition;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform's status bar dimension by name; when it is not found the id is 0 and
        // the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置全屏显示
     */
    private void setStatusBarVisible(boolean show) {
        if (show) {
            // True keeps the status bar shown over full-screen content; false also hides the bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending hide so it cannot run after the views are gone.
            handler.removeCallbacksAndMessages(null);
        }
        // Tasks outlive the activity inside OkDownload, so only this instance's listener is
        // removed and downloads keep running.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(downloadListenerTag);
        }
    }

    @Override
    public void finish() {
        // Releasing here covers every exit path: the back button, a tap on a photo and system
        // back.
        GSYVideoManager.instance().releaseMediaPlayer();
        super.finish();
    }
}
