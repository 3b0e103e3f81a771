/*
 * Full-screen image viewer that takes its image description from a sticky EventBus event and picks
 * a source in order: the sender's local file, an already downloaded copy, an embedded base64
 * thumbnail, or a remote URI loaded through Glide. Tapping the original-image label or the
 * download area downloads the big image with HTTPCaller. The progress callbacks become Handler
 * messages that update the label and finally reload the saved file. Tall images are center-cropped
 * and shifted through reflection on PhotoView's attacher so their top edge shows. The flags
 * isSendLocal, isDownLocal and DownLoading are shared by the event handler, the click handlers and
 * the Handler, and decide whether the label shows and whether a network download runs.
 */
package com.selrevo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ansen.http.net.HTTPCaller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrevo.Entity.ChatBigImageInfo;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTransitionToActivity extends AppCompatActivity {

    /**
     * Filled from the event's extra JSON; while it stays empty, BigImageShow takes the Glide
     * branch instead of decoding a thumbnail.
     */
    private String base64 = "";
    /**
     * Kept as text and parsed with Long.parseLong for the label, so the "0" default keeps that
     * parse valid when the JSON lacks the key.
     */
    private String bigPicLength = "0";//大图片长度
    private String sendLocalPicPath = "";//发送的本地大图路径
    /**
     * Set when the sender's own copy exists on disk; together with isDownLocal it hides the
     * original-image label.
     */
    boolean isSendLocal = false;
    /**
     * Set when a downloaded copy exists or a download finishes; startDownloadfile then skips the
     * network and only posts the finish message again.
     */
    boolean isDownLocal = false;
    private boolean isFull;
    private Uri thumUri;
    private Uri bigImageUri;
    private TextView lookOriginalImg;
    private Context context;
    private LinearLayout DownloadImage;
    private mHandle mHandle;
    /**
     * Message codes for mHandle, one per download callback; handleMessage throws on any other
     * code.
     */
    private static final int DownImageStart = 1;
    private static final int DownImageFinish = 2;
    private static final int DownImageProcess = 3;
    private PhotoView ivPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition_to);
        context = this;
        initView();
        event();
        // Registration comes after initView because a sticky event that was already posted is
        // delivered during register, and BigImageShow needs the bound views.
        EventBus.getDefault().register(this);
        // Created on the main thread with the no-arg constructor, so it runs on the main looper
        // and its messages may update views.
        mHandle = new mHandle();
    }


    private void initView() {
        ivPhoto = (PhotoView) findViewById(R.id.Iv_Photo);
        lookOriginalImg = (TextView) findViewById(R.id.LookOriginalImg);
        DownloadImage = (LinearLayout) findViewById(R.id.DownloadImage);

    }

    private void event() {

        lookOriginalImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // bigImageUri is set only by BigImageShow; if it is still null, toString
                    // throws and the catch logs it.
                    startDownloadfile(bigImageUri.toString());
                } catch (Exception e) {
                    Log.e("startDownloadfile", "下载失败");
                    e.printStackTrace();
                }
            }
        });
        DownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startDownloadfile(bigImageUri.toString());
                    Log.e("startDownloadfile", "下载失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 模拟返回键
                new Thread() {
                    public void run() {
                        execByRuntime("input keyevent 4");
                    }
                }.start();

            }

        });

    }


    //下载用的是：HTTPCaller工具

    /**
     * 使用runtime透传
     *
     * @param cmd shell命令
     */
    public static String execByRuntime(String cmd) {
        // Runs the command, reads its standard output in 4096-char chunks until end of stream and
        // returns the text, or null on any exception. The finally block closes each resource in a
        // separate try, so one failing close does not skip the rest.
        Process process = null;
        InputStreamReader is = null;
        BufferedReader dis = null;
        StringBuilder stringBuilder = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            is = new InputStreamReader(process.getInputStream());
            int bufLen = 4096;
            dis = new BufferedReader(is);
            int readCount = 0;
            stringBuilder = new StringBuilder();
            char[] buf = new char[bufLen];
            // read returns -1 at end of stream, which ends the loop; only stdout is collected,
            // never stderr.
            while ((readCount = dis.read(buf)) > 0) {
                stringBuilder.append(buf, 0, readCount);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (Throwable e) {
            }
            try {
                if (process != null) {
                    process.destroy();
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key and every other key are passed to the superclass handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://按下返回键
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sticky delivery on the main thread: the last posted ChatBigImageInfo arrives at registration
     * even if it was posted before this activity started. A null event closes the viewer.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void BigImageShow(ChatBigImageInfo chatBigImageInfo) {
        if (chatBigImageInfo == null) {
            finish();
            return;
        }
        bigImageUri = chatBigImageInfo.getBigImageUri();
        thumUri = chatBigImageInfo.getThumUri();
        isFull = chatBigImageInfo.isFull();
        try {
            // Each key is read in its own try, so a missing key keeps that field's default. If the
            // extra is not valid JSON, source selection and label visibility are skipped, and only
            // the size text below is set.
            JSONObject jsonObject = new JSONObject(chatBigImageInfo.getExtra());
            try {
                base64 = jsonObject.getString("base64");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bigPicLength = jsonObject.getString("bigPicLength");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The downloaded copy is looked up at the path Utils.getSaveChatFilePath derives from
            // the big image path.
            File sedndLocal = new File(sendLocalPicPath);
            if (sedndLocal.exists()) {
                isSendLocal = true;
                String filePath = sedndLocal.getPath();
                LookLongImg(filePath);
            } else {
                String bigImgLocalPath = Utils.getSaveChatFilePath(bigImageUri.getPath());
                File downLocal = new File(bigImgLocalPath);
                if (downLocal.exists()) {
                    isDownLocal = true;
                    String filePath = downLocal.getPath();
                    LookLongImg(filePath);
                } else {
                    if (TextUtils.isEmpty(base64)) {
                        //小图
                        if (isFull) {

                            // With no base64 thumbnail, isFull picks the thumbnail URI and
                            // otherwise the big image URI.
                            String thumUri = chatBigImageInfo.getThumUri().toString();
                            MyGlideImageLoader.getInstance().displayImage(context, thumUri, ivPhoto);
                        } else {
                            String bigUri = chatBigImageInfo.getBigImageUri().toString();
                            MyGlideImageLoader.getInstance().displayImage(context, bigUri, ivPhoto);

                        }
                    } else {
                        Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64);
                        ivPhoto.setImageBitmap(bitmap);
                        // A decoded thumbnail is only a preview, so the label stays available for
                        // loading the original.
                        lookOriginalImg.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Hidden when a full local copy is already shown, visible otherwise.
            if (isDownLocal || isSendLocal) {
                lookOriginalImg.setVisibility(View.GONE);
            } else {
                lookOriginalImg.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSON failure, showing the formatted size taken from bigPicLength.
        lookOriginalImg.setText("查看原图 (" + Utils.FormetFileSize(Long.parseLong(bigPicLength)) + ")");

    }


    /**
     * Set when a download is requested and cleared when it finishes. Clicks in between are
     * ignored.
     */
    private boolean DownLoading = false;

    /**
     * 点击下载按钮调用的
     *
     * @param downloadUrl 下载路径
     */


    private void startDownloadfile(String downloadUrl) {
        if (DownLoading) {
            return;
        }
        //下载文件保存的地址
        final String fileSavePath = Utils.getSaveChatFilePath(downloadUrl);
        // When a copy is already on disk, no request is made, and the finish message alone toasts
        // the path and shows the file again.
        if (!isDownLocal) {
            File fileO = new File(fileSavePath);
            long fileLength = fileO.length();
            // Parent folders are created first so the downloader can create the file.
            if (!fileO.exists() && fileO.getParentFile() != null) {
                fileO.getParentFile().mkdirs();
            }
            // Set before the request starts, so a second click that arrives before
            // onUIProgressStart is ignored.
            DownLoading = true;
            HTTPCaller.getInstance().downloadFile(downloadUrl, fileSavePath, null, new ProgressUIListener() {
                @Override
                public void onUIProgressStart(long totalBytes) {
                    DownLoading = true;
                    if (mHandle != null) {
                        mHandle.sendEmptyMessage(DownImageStart);
                    }
                    Log.i("onUIProgressStart", "totalBytes: " + totalBytes);
                }

                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    Log.i("onUIProgressChanged", "numBytes: " + numBytes + "percent:" + percent + "speed:" + speed + "-- num:");
                    if (mHandle != null) {
                        // Only the fraction is forwarded; the Handler formats it on the main
                        // thread.
                        Message message = new Message();
                        message.what = DownImageProcess;
                        Bundle bundle = new Bundle();
                        bundle.putFloat("percent", percent);
                        message.setData(bundle);
                        mHandle.sendMessage(message);
                    }
                }

                @Override
                public void onUIProgressFinish() {
                    if (mHandle != null) {
                        Message message = new Message();
                        message.what = DownImageFinish;
                        Bundle bundle = new Bundle();
                        bundle.putString("fileSavePath", fileSavePath);
                        message.setData(bundle);
                        mHandle.sendMessage(message);
                        // Cleared on finish so a new download request is accepted.
                        DownLoading = false;
                    }
                    Log.i("onUIProgressFinish", "下载完成: ");
                }
            });
        } else {
            if (mHandle != null) {
                Message message = new Message();
                message.what = DownImageFinish;
                Bundle bundle = new Bundle();
                bundle.putString("fileSavePath", fileSavePath);
                message.setData(bundle);
                mHandle.sendMessage(message);
            }
        }

    }

    /**
     * Turns download events into UI updates on the main looper. Start does nothing. Finish toasts
     * the path, marks isDownLocal, sets the label to the done text and loads the file. Progress
     * rewrites the label.
     */
    public class mHandle extends Handler {
        public void handleMessage(Message msg) {
            Bundle dataBundle = msg.getData();
            switch (msg.what) {
                case DownImageStart: {

                    break;
                }
                case DownImageFinish: {
                    String fileSavePath = dataBundle.getString("fileSavePath");
                    ToastUtil.show(context, "保存至：" + fileSavePath);
                    // Marked so that later clicks reach the no-network branch of
                    // startDownloadfile.
                    isDownLocal = true;
                    lookOriginalImg.setText("下载完成");

                    //加载下载后的本地文件
                    MyGlideImageLoader.getInstance().displayImage(context, fileSavePath, ivPhoto);

                    break;
                }
                case DownImageProcess: {
                    float percent = dataBundle.getFloat("percent");
                    DecimalFormat df = new DecimalFormat(".0");//格式化小数
                    // One decimal place, for example a percent of 0.456 becomes 45.6 and the label
                    // reads "45.6%".
                    String s = df.format(percent * 100);
                    lookOriginalImg.setText(s + "%");

                    break;
                }
                default:
                    throw new RuntimeException("Unknown message " + msg);
            }

        }


    }

    public void LookLongImg(String path) {
        // Loads the file as a Bitmap through Glide with disk caching off. If either side exceeds
        // 8192 px, it is scaled with ImageUtil.zoomBitmap within 8192×8192 bounds, then setBitmap
        // picks the scale type and offset.
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .load(new File(path))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        Bitmap bitmap;
                        if (width > 8192 || height > 8192) {
                            bitmap = ImageUtil.zoomBitmap(resource, 8192, 8192);
                            setBitmap(ivPhoto, bitmap);
                        } else {
                            setBitmap(ivPhoto, resource);
                        }

                    }
                });
    }

    private void setBitmap(PhotoView photoView, Bitmap bitmap) {
        // Compares height/width of the bitmap with that of the view. For a 1000×4000 bitmap in a
        // 1080×1920 view, 4.0 > 1.78, so CENTER_CROP is used and an offset follows. Any zero size,
        // such as a view not yet laid out, leaves the scale type unchanged.
        photoView.setImageBitmap(bitmap);
        if (bitmap != null) {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            int iw = photoView.getWidth();
            int ih = photoView.getHeight();

            if (bw != 0 && bh != 0 && iw != 0 && ih != 0) {
                if (bh * 1.f / bw > ih * 1.f / iw) {//纵向长图，需要设置偏移
                    photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // CENTER_CROP scales the bitmap to the view width and centers it, hiding half
                    // the overflow at the top. In the example, (4000·1080/1000 − 1920)/2 = 1200,
                    // so shifting down by 1200 aligns the image top with the view top.
                    float offset = (bh * 1.f * iw / bw - ih) / 2f;
                    adjustOffset(photoView, offset);
                } else {
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }
    }

    //反射调整偏移
    private void adjustOffset(PhotoView photoView, float offset) {
        // Reaches the attacher's private mBaseMatrix field and resetMatrix method by name. It adds
        // the offset as a vertical translation, then invokes resetMatrix so the attacher applies
        // the changed base matrix. If either member is not found, the exception is printed and the
        // view stays unshifted.
        PhotoViewAttacher mAttacher = photoView.getAttacher();
        try {
            Field field = PhotoViewAttacher.class.getDeclaredField("mBaseMatrix");
            field.setAccessible(true);
            Matrix baseMatrix = (Matrix) field.get(mAttacher);
            baseMatrix.postTranslate(0, offset);

            Method method = PhotoViewAttacher.class.getDeclaredMethod("resetMatrix");
            method.setAccessible(true);
            method.invoke(mAttacher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no further sticky events arrive. Pending messages are removed and mHandle
        // is nulled, so download callbacks, which check for null, stop posting to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
            mHandle = null;
        }
    }

}
