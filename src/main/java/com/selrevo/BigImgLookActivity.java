/*
 * Shows one chat image full screen and lets the user fetch the full-size original. onCreate reads
 * the image URL, a thumbnail URL, an optional Base64 preview and the original's byte length from
 * the Intent, then showView picks a source: an already saved file, the Base64 preview, or the
 * remote URL through the Glide loader. Tapping the size label or the download area calls
 * startDownloadfile, whose HTTPCaller progress callbacks post messages to mHandle, and
 * handleMessage updates the label and swaps in the saved file. The DownLoading and isDownLocal
 * flags are shared by these paths to block a second transfer and to skip the network when the file
 * is already on disk.
 */
package com.selrevo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.donkingliang.imageselector.utils.ImageUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

public class BigImgLookActivity extends AppCompatActivity {

    private LinearLayout DownloadImage;

    private Context context;

    private String bigImageUri;
    private String thumUri;
    private String bigPicPath;
    private String base64;
    /**
     * Byte size of the original, from the Intent extra with 0 as default; it feeds only the size
     * shown on the label.
     */
    private long bigPicLength;
    private PhotoView ivPhoto;
    private TextView lookOriginalImg;
    private boolean isFull;
    boolean isSendLocal = false;
    /**
     * Set by showView when the original is already saved, or by handleMessage after a finished
     * download; while true, startDownloadfile posts the finish message at once instead of
     * downloading.
     */
    boolean isDownLocal = false;
    /**
     * Set before a transfer is started and cleared in onUIProgressFinish. While it is true,
     * startDownloadfile returns at once, so repeated taps do not start a second transfer.
     */
    boolean DownLoading = false;
    /**
     * Message codes for mHandle: each progress callback posts one of these, and handleMessage
     * throws on any other value.
     */
    private static final int DownImageStart = 1;     //开始下载文件
    private static final int DownImageFinish = 2;    //下载完成
    private static final int DownImageProcess = 3;   //下载进度监听
    /**
     * Created in onCreate and nulled in onDestroy; every download callback checks it for null, so
     * messages are dropped once the screen is closed.
     */
    private mHandle mHandle;     //下载文件句柄


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition_to);
        context = this;
        Intent intent = getIntent();
        bigImageUri = intent.getStringExtra("bigImageUri");
        thumUri = intent.getStringExtra("thumUri");
        base64 = intent.getStringExtra("Base64");
        bigPicLength = intent.getLongExtra("bigPicLength",0);
        initView();
        event();
        mHandle = new mHandle();
        showView();
    }

    /**
     * Uses the path Utils.getSaveChatFilePath(bigImageUri), the same path startDownloadfile writes
     * to, so an earlier download is reused. Without a saved file, a non-empty Base64 preview wins
     * over loading bigImageUri remotely.
     */
    private void showView() {
        String path = Utils.getSaveChatFilePath(bigImageUri);
        File file = new File(path);
        if (file.exists()) {
            isDownLocal = true;
            LookLongImg(file.getPath());
        } else {
            if (TextUtils.isEmpty(base64)) {
                MyGlideImageLoader.getInstance().displayImage(context, bigImageUri, ivPhoto);
            } else {
                Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64);
                ivPhoto.setImageBitmap(bitmap);
                lookOriginalImg.setVisibility(View.VISIBLE);
            }
        }
        // The label is shown only while the original is not on disk; this overrides the VISIBLE
        // set in the Base64 branch above.
        if (!isDownLocal && !isSendLocal) {
            lookOriginalImg.setVisibility(View.VISIBLE);
        } else {
            lookOriginalImg.setVisibility(View.GONE);
        }
        // The text is set even when the label is hidden; with no bigPicLength extra the size is
        // formatted from 0.
        lookOriginalImg.setText("查看原图" + " (" + Utils.FormetFileSize(bigPicLength) + ")");
    }

    private void initView() {
        ivPhoto = (PhotoView) findViewById(R.id.Iv_Photo);
        lookOriginalImg = (TextView) findViewById(R.id.LookOriginalImg);
        DownloadImage = (LinearLayout) findViewById(R.id.DownloadImage);

    }

    /**
     * Both the size label and the download area start the same download of bigImageUri; a tap on
     * the image closes the screen by injecting a back key event through a shell command.
     */
    private void event() {
        lookOriginalImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A null bigImageUri or any exception while starting the transfer is logged
                    // and swallowed here, so the tap simply has no effect.
                    startDownloadfile(bigImageUri.toString());
                } catch (Exception e) {
                    Log.e("startDownloadfile", "下载失败");
                    e.printStackTrace();
                }
            }
        });
        DownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startDownloadfile(bigImageUri.toString());
                } catch (Exception e) {
                    Log.e("startDownloadfile", "下载失败");
                    e.printStackTrace();
                }
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // execByRuntime blocks until the command's output ends, so it runs on its own
                // thread instead of the UI thread.
                new Thread() {
                    public void run() {
                        execByRuntime("input keyevent 4"); //模拟返回键
                    }
                }.start();
            }
        });
    }

    /**
     * Runs a command through Runtime.exec and returns everything it wrote to standard output. The
     * result is assigned only after the whole read, so a failure while starting or reading returns
     * null. Streams are closed and the process destroyed in the try body and again in finally;
     * each close swallows any Throwable.
     */
    public static String execByRuntime(String command) {
        Process process = null;
        InputStreamReader in = null;
        BufferedReader reader = null;
        String result = null;
        try {
            process = Runtime.getRuntime().exec(command);
            in = new InputStreamReader(process.getInputStream());
            reader = new BufferedReader(in);
            char[] buffer = new char[4096];
            StringBuilder output = new StringBuilder();

            int read;
            // Reader.read blocks until at least one char arrives and returns -1 at end of stream,
            // so the loop ends only when the command's output is closed.
            while ((read = reader.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }

            result = output.toString();
            try {
                in.close();
            } catch (Throwable ignored) {
            }

            try {
                reader.close();
            } catch (Throwable ignored) {
            }

            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable ignored) {
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable ignored) {
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }

            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable ignored) {
                }
            }

        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    //下载文件Handler类：接受下载过程中发送的消息
    public class mHandle extends Handler {
        /**
         * The Handler is built in onCreate with the default constructor, so it is bound to the
         * main looper and may touch views. On finish it shows the saved path, sets isDownLocal so
         * later taps skip the network, and reloads the image from the file.
         */
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case DownImageStart:        //开始下载文件
                    break;

                case DownImageFinish:       //下载完成
                    String fileSavePath = data.getString("fileSavePath");
                    ToastUtil.show(context, "保存至：" + fileSavePath);
                    isDownLocal = true;
                    lookOriginalImg.setText("下载完成");
                    MyGlideImageLoader.getInstance().displayImage(context, fileSavePath, ivPhoto);

                    break;

                case DownImageProcess:      //更新进度
                    float percent = data.getFloat("percent");
                    // percent is a 0..1 fraction: 0.4567 becomes 45.67 and the ".0" pattern prints
                    // "45.7"; since the pattern has no integer digit, 0 prints as ".0".
                    String p = new DecimalFormat(".0").format(percent * 100);
                    lookOriginalImg.setText(p + "%");
                    break;

                default:
                    // Any code other than the three above crashes the app, so a new message type
                    // needs its own case.
                    throw new RuntimeException("Unknown message " + msg);
            }

        }
    }

    //下载原图文件到本地
    private void startDownloadfile(String downloadUrl) {
        if (DownLoading) {
            return;
        }
        // Same path showView checks, so a finished download is found again when the screen is
        // opened later.
        final String fileSavePath = Utils.getSaveChatFilePath(downloadUrl);
        // When the file is already local no request is made; the else branch posts the finish
        // message directly, so the label and image update the same way as after a download.
        if (!isDownLocal) {
            File file = new File(fileSavePath);
            long fileLength = file.length();
            if (!file.exists()) {

                // Creates the parent folders so the file can be written there; the mkdirs result
                // is ignored.
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
            }
            // Set before the request is issued, so a second tap that arrives before
            // onUIProgressStart is also rejected.
            DownLoading = true;
            // The listener never touches views itself; each callback is forwarded as a Message to
            // mHandle.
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
                    if (mHandle != null) {      //进行数据传递
                        Message processMsg = new Message();     //创建消息对象
                        processMsg.what = DownImageProcess;         //参数
                        Bundle bundle = new Bundle();           //需要传递的数据
                        bundle.putFloat("percent", percent);
                        processMsg.setData(bundle);
                        mHandle.sendMessage(processMsg);
                    }
                }

                @Override
                public void onUIProgressFinish() {
                    if (mHandle != null) {      //发送下载完成消息
                        Message msgfile = new Message();
                        msgfile.what = DownImageFinish;
                        Bundle bundle = new Bundle();
                        bundle.putString("fileSavePath", fileSavePath);
                        msgfile.setData(bundle);
                        mHandle.sendMessage(msgfile);
                        // DownLoading is cleared only while mHandle still exists, after the finish
                        // message has been queued.
                        DownLoading = false;
                    }
                    Log.i("onUIProgressFinish", "下载完成: ");
                }
            });
        } else {
            if (mHandle != null) {      //发送下载完成消息
                Message msgfile = new Message();
                msgfile.what = DownImageFinish;
                Bundle bundle = new Bundle();
                bundle.putString("fileSavePath", fileSavePath);
                msgfile.setData(bundle);
                mHandle.sendMessage(msgfile);
            }
        }

    }

    /**
     * Decodes the file into a Bitmap through Glide with the disk cache off; a bitmap above 8192
     * pixels on either side is first shrunk by ImageUtil.zoomBitmap to fit 8192 by 8192, then
     * setBitmap chooses the scaling.
     */
    public void LookLongImg(String path) {
        Glide.with(context).asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).load(new File(path))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //加载长图处理

                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        if (width > 8192 || height > 8192) {
                            Bitmap temp = ImageUtil.zoomBitmap(resource, 8192, 8192);
                            setBitmap(ivPhoto, temp);
                        } else {
                            setBitmap(ivPhoto, resource);
                        }
                    }
                });
    }

    /**
     * A bitmap relatively taller than the view is cropped to the view width with CENTER_CROP and
     * shifted down by half its overflow so its top edge shows first; otherwise FIT_CENTER shows it
     * whole. Example: 1000x5000 in a 1080x1920 view gives ratio 5 > 1.78, scaled height
     * 5000*1080/1000 = 5400, offset (5400-1920)/2 = 1740.
     */
    private void setBitmap(PhotoView photoView, Bitmap bitmap) {
        //首先把bitmap设置到imageview
        photoView.setImageBitmap(bitmap);
        //bitmap不为空时处理缩放方式
        if (bitmap != null) {
            //获取bitmap的width和height
            int bwidth = bitmap.getWidth();
            int bheight = bitmap.getHeight();
            //获取imageview的宽度和高度
            int owidth = photoView.getWidth();
            int oheight = photoView.getHeight();
            // A view not yet laid out reports 0 width or height; the method then stops after
            // setting the bitmap and keeps the current scale type.
            if (bwidth == 0 || bheight == 0 || owidth == 0 || oheight == 0) {
                return;
            }

            // bitmap的高宽比大于控件的高宽比就设置CENTER_CROP，否则设置FIT_CENTER
            if (bheight * 1.0f / bwidth > oheight * 1.0f / owidth) {
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                adjustOffset(photoView, (bheight * 1.0f * owidth / bwidth - oheight) / 2f);
            } else {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }


    /**
     * Uses reflection on PhotoViewAttacher: adds a vertical translation to its private
     * mBaseMatrix, then calls its private resetMatrix so the changed base is applied. Any
     * reflection failure is printed and the image keeps its centered position.
     */
    private void adjustOffset(PhotoView photoView, float offset) {
        PhotoViewAttacher photoViewAttacher = photoView.getAttacher();
        try {
            Field field = PhotoViewAttacher.class.getDeclaredField("mBaseMatrix");
            field.setAccessible(true);
            Matrix matrix = (Matrix) field.get(photoViewAttacher);
            matrix.postTranslate(0, offset);

            Method method = PhotoViewAttacher.class.getDeclaredMethod("resetMatrix");
            method.setAccessible(true);
            method.invoke(photoViewAttacher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //长度格式化
    private String getFileLenghtStr(long fileLength) {
        String FileLengthStr = "";
        if (fileLength > 0) {
            long fl = fileLength / 1024;
            if (fl < 1024) {
                return "1KB";
            }
            if (fl < 1024) {
                FileLengthStr = (Math.round(fl * 100) / 100f + "KB");
            }

            fl = (fl / 1024);
            if (fl >= 1) {
                FileLengthStr = (Math.round(fl * 100) / 100f + "MB");
            }
        }
        return FileLengthStr;
    }

    //关掉页面时 把定义的mhandle 给干掉
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With pending messages removed and mHandle null, later download callbacks skip their
        // posts, so no view updates arrive after the screen is gone.
        if (mHandle != null) {
            //删除消息队列中剩余的消息
            mHandle.removeCallbacksAndMessages(null);
            mHandle = null;
        }
    }
}
