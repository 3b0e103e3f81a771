/*
 * Shows a chat attachment given by URL and lets the user download it to a local path, then open it
 * with another app. init derives the file name from the URL, picks an icon by extension, and
 * checks whether the local path already holds the file, which decides whether the download ring or
 * the open button is shown. A tap on the ring calls DownloadFile, whose progress callbacks update
 * the ring and, on finish, swap in the open button. isDownloading and isFileExist carry that state
 * between the callbacks and the click handler. initOkGo separately configures a shared
 * resumable-download service and restores its unfinished tasks.
 */
package com.selrevo.IM;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ansen.http.net.HTTPCaller;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.CallOtherOpenFile;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.FilePathManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.MyRoundProgressBa;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.List;

/**
 * 调用第三方打开文件
 */

public class FileOpenAndDownLoadActivity extends BaseActivity {
    @BindView(R.id.fileTypeImg)
    ImageView fileTypeImg;
    @BindView(R.id.fileName)
    TextView fileNameView;
    @BindView(R.id.fileSize)
    TextView fileSizeView;
    @BindView(R.id.action_down)
    ImageView actionDown;
    @BindView(R.id.RoundProgressbar)
    MyRoundProgressBa RoundProgressbar;

    private String netWorkUrl;
    private Unbinder bind;
    @BindView(R.id.openFile)
    TextView openFile;
    /**
     * True once the file is at DownLoadfileSavePath, either at start or after a finished download;
     * the open button acts only when it is set.
     */
    private boolean isFileExist;
    private long fileSize;
    private SharedPreferences sharedPreferences;
    private String currentUserid;
    private String currentUserName;
    /**
     * Local target of the download, derived from the URL by FilePathManager; both the existence
     * check and HTTPCaller use it.
     */
    private String DownLoadfileSavePath;
    private boolean isDownloading;
    /**
     * Unfinished OkDownload tasks restored in initOkGo.
     */
    private List<DownloadTask> downloadingList;
    private String fileNameStr;

    @Override
    public int getLayoutId() {
        return R.layout.file_open_down_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化视图
        bind = ButterKnife.bind(this);
        init();
        initOkGo();
    }

    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        currentUserName = sharedPreferences.getString("UserName", "0");
        Intent intent = getIntent();
        // The launcher must supply netWorkUrl, because getStringExtra returns null when it is
        // absent and the substring below would then throw. fileSize defaults to 0 and is only
        // displayed.
        netWorkUrl = intent.getStringExtra("netWorkUrl");
        fileSize = intent.getLongExtra("fileSize", 0);
        // Takes the text after the last '/', so .../files/report.pdf gives report.pdf; a string
        // without '/' is kept whole, because lastIndexOf returns -1 and the start becomes 0.
        fileNameStr = netWorkUrl.substring(netWorkUrl.lastIndexOf("/") + 1, netWorkUrl.length());
        setFileImage(fileNameStr, fileTypeImg);
        FilePathManager filePathManager = new FilePathManager(context);
        DownLoadfileSavePath = filePathManager.getSandboxDownLoadsPath(netWorkUrl);
        File file = new File(DownLoadfileSavePath);

        // A file already at the same local path skips the download step entirely.
        if (file.exists()) {
            RoundProgressbar.setVisibility(View.GONE);
            actionDown.setVisibility(View.GONE);
            openFile.setVisibility(View.VISIBLE);
            isFileExist = true;
        } else {
            RoundProgressbar.setVisibility(View.VISIBLE);
            actionDown.setVisibility(View.VISIBLE);
            openFile.setVisibility(View.GONE);
            isFileExist = false;
        }
        String fileSizeStr = Utils.getFileSizeStr(fileSize);
        fileSizeView.setText("文件大小 :" + fileSizeStr);
        fileNameView.setText(fileNameStr);
    }

    /**
     * Points OkDownload at a Download/ChatFile folder on external storage, allows three core
     * worker threads and restores tasks left unfinished. DownloadFile below uses HTTPCaller with
     * its own save path, not this setup.
     */
    private void initOkGo() {
        //断点下载
        //设置下载路径
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/ChatFile/");
        //设置线程数量
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        //恢复之前的下载状态
        downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());

    }

    /**
     * Takes the extension from the last '.', dot included, and lowercases it, so Notes.TXT gives
     * .txt. A name without a dot leaves it empty and gets the default icon, as does any extension
     * not listed.
     */
    private void setFileImage(String filePath, ImageView fileTypeImg) {
        //区分文件类型
        int i = filePath.lastIndexOf(".");
        String fileType = "";
        if (i != -1) {
            fileType = filePath.substring(i, filePath.length()).toLowerCase();
        }
        if (fileType.equals(".z") || fileType.equals(".zip") || fileType.equals(".rar") ) {
            fileTypeImg.setImageResource(R.mipmap.b5_);
        } else if (fileType.equals(".xml")) {
            fileTypeImg.setImageResource(R.mipmap.b5b);
        } else if (fileType.equals(".mp3") || fileType.equals(".wma") || fileType.equals(".amr")) {
            fileTypeImg.setImageResource(R.mipmap.b58);
        } else if (fileType.equals(".png")|| fileType.equals(".jpeg") ||fileType.equals(".jpg") || fileType.equals(".bmp") ) {
            fileTypeImg.setImageResource(R.mipmap.b5c);
        } else if (fileType.equals(".pdf")) {
            fileTypeImg.setImageResource(R.mipmap.b5j);
        } else if (fileType.equals(".mp4") || fileType.equals(".rmvb") ) {
            fileTypeImg.setImageResource(R.mipmap.b5o);
        }else if (fileType.equals(".txt")) {
            fileTypeImg.setImageResource(R.mipmap.b5n);
        } else {
            fileTypeImg.setImageResource(R.mipmap.aws);
        }
    }


    /**
     * Starts the download and shows its progress on the ring; FileName is used only in the
     * completion toast.
     */
    private void DownloadFile(final String DownloadFilePath, final String FileName) {
        //第三方下载
        HTTPCaller.getInstance().downloadFile(DownloadFilePath, DownLoadfileSavePath, null, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                Log.i("onUIProgressStart", "totalBytes: " + totalBytes);
                // bind is nulled in onDestroy, so each callback checks it before touching views
                // that may already be unbound.
                if (bind != null) {
                    actionDown.setImageResource(R.mipmap.img_pause2);
                    // Already set when the download is requested. The progress-ring click reads
                    // this flag to avoid starting a second download.
                    isDownloading = true;
                }
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                Log.i("onUIProgressChanged", "numBytes: " + numBytes + "percent:" + percent + "speed:" + speed + "-- num:");
                if (bind != null) {
                    // Turns the fraction into a percentage, rounds it to one decimal stored as an
                    // int, then integer-divides by 10, which drops that decimal: percent 0.4567
                    // gives num 45.67, num111 457 and num112 45.0.
                    float num = percent * 100;
                    int num111 = Math.round(10.0F * num);
                    float num112 = num111 / 10;
                    //超过100时不更新进度
                    if (!(num112 > 100)) {
                        RoundProgressbar.setProgress((int) num112);
                    }
                    Log.i("numBytesFF", "num: " + num + "----"
                            + "num111:" + num112);
                }
            }

            @Override
            public void onUIProgressFinish() {
                if (bind != null) {
                    Toast.makeText(context, "下载完成：" + FileName, Toast.LENGTH_SHORT).show();
                    RoundProgressbar.setVisibility(View.GONE);
                    actionDown.setVisibility(View.GONE);
                    // Finishing clears isDownloading and sets isFileExist, which the openFile
                    // click requires.
                    isDownloading = false;
                    isFileExist = true;
                    openFile.setVisibility(View.VISIBLE);
                    Log.i("onUIProgressFinish", "下载完成: ");
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling bind after unbinding is the signal the download callbacks test, since the
        // download is not cancelled here and its callbacks may still arrive.
        bind.unbind();
        bind = null;
    }

    /**
     * The ring also serves as the start button; a second tap while a download runs only shows a
     * toast.
     */
    @OnClick({R.id.back, R.id.RoundProgressbar, R.id.openFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.RoundProgressbar:
                if (isDownloading) {
                    ToastUtil.show(context, "下载中...");
                } else {
                    // Set here, before the asynchronous start callback, so the gap between the tap
                    // and onUIProgressStart is already covered.
                    isDownloading = true;
                    DownloadFile(netWorkUrl, fileNameStr);
                }
                break;
            case R.id.openFile:
                if (isFileExist) {
                    CallOtherOpenFile mCallOtherOpenFile = new CallOtherOpenFile();
                    // Passes the local path, not the URL, to CallOtherOpenFile, which opens the
                    // file with another app.
                    mCallOtherOpenFile.openFile(context, String.valueOf(DownLoadfileSavePath));
                }
                break;
        }
    }
}
