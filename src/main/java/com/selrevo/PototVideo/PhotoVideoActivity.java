/*
 * Shows a full-screen pager of images and videos, starting at an index passed in the Intent. The
 * list arrives as a JSON string, and the isCompanyPage flag decides which bean type Gson parses it
 * into and which adapter fills the ViewPager, so each instance sets only one of the two list
 * fields and one of the two adapter fields. A page-change listener keeps the shared
 * currentPosition, the "n/total" counter, the button visibility and the download handler in step
 * with the visible page. The activity closes when it gets a local broadcast, which
 * PhotoVideoAdapter sends when a photo is tapped, and in the non-company mode key events on video
 * pages are passed on to the adapter.
 */
package com.selrevo.PototVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.DonwloadSaveImg;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PhotoVideoActivity extends BaseActivity {

    private PhotoVideoViewPager photoVideoViewPager;
    /**
     * Index of the visible page. It is seeded from the Intent, updated on each page change, and
     * read by the key handlers and the first download listener.
     */
    private int currentPosition;
    private TextView photovideo_num;
    /**
     * Raw JSON of the media list as received from the Intent; onCreate parses it once.
     */
    private String ImgListBean;
    /**
     * Filled only when isCompanyPage is false; the key handlers index into it in that mode.
     */
    private List<PostListBeans.EntityBean.PostListBean.ImgListBean> imgListBeanList;
    /**
     * Filled only when isCompanyPage is true.
     */
    private List<CompanyEntity.EntityBean.ImgListBean> imgListBeanList1;
    private PhotoVideoAdapter photoVideoAdapter;
    /**
     * imageview works as the download button on image pages; imageview_delect finishes the
     * activity and is shown only for videos in company mode.
     */
    private ImageView imageview,imageview_delect;
    /**
     * Registered in onCreate and unregistered in onDestroy through LocalBroadcastManager.
     */
    private BroadcastReceiver mItemViewListClickReceiver;
    //采集指定广播Action, 用于结束视频界面
    private static final String BROADCAST_ACTION = "android.intent.action.BROADCAST_CALLBACK_FINISH";
    private boolean isCompanyPage = false;
    private PhotoVideoAdapter1 photoVideoAdapter1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoVideoViewPager = findViewById(R.id.photovideoviewpager);
        photovideo_num = findViewById(R.id.photovideo_num);
        imageview = findViewById(R.id.imageview);
        imageview_delect = findViewById(R.id.imageview_delect);
        imageview_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Defaults to 0. It must be a valid index into the parsed list, because
        // get(currentPosition) below runs without a bounds check, and the list itself must parse
        // to a non-null value.
        currentPosition = intent.getIntExtra("currentPosition", 0);
        ImgListBean = intent.getStringExtra("ImgListBean");
        isCompanyPage = intent.getBooleanExtra("isCompanyPage",false);
        if(isCompanyPage == true){
//            首页是另一套，公司是另一套
            Gson gson = new Gson();
            imgListBeanList1 = gson.fromJson(ImgListBean, new TypeToken<List<CompanyEntity.EntityBean.ImgListBean>>() {
            }.getType());
            // The first page's button state is set by hand here, because setCurrentItem below runs
            // before the page-change listener is added, so onPageSelected does not fire for the
            // starting page. A media type other than IMAGE or VIDEO leaves both views as laid out.
            if (imgListBeanList1.get(currentPosition).getMediaType().equals("IMAGE")) {
                imageview.setVisibility(View.VISIBLE);
                imageview_delect.setVisibility(View.GONE);
            } else if (imgListBeanList1.get(currentPosition).getMediaType().equals("VIDEO")) {
                imageview.setVisibility(View.GONE);
                imageview_delect.setVisibility(View.VISIBLE);
            }
            photoVideoAdapter1 = new PhotoVideoAdapter1(imgListBeanList1, PhotoVideoActivity.this);
            photoVideoViewPager.setAdapter(photoVideoAdapter1);
            photoVideoViewPager.setCurrentItem(currentPosition, false);
            // The counter is 1-based: currentPosition 2 in a list of 5 shows "3/5".
            photovideo_num.setText((currentPosition + 1) + "/" + imgListBeanList1.size());
            photoVideoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // isClosePlay is called on the company adapter before any state is updated for
                    // the newly selected page.
                    photoVideoAdapter1.isClosePlay();
                    currentPosition = position;
                    photovideo_num.setText((currentPosition + 1) + "/" + imgListBeanList1.size());
                    if (imgListBeanList1.get(position).getMediaType().equals("IMAGE")) {
                        imageview.setVisibility(View.VISIBLE);
                        imageview_delect.setVisibility(View.GONE);
                    } else if (imgListBeanList1.get(position).getMediaType().equals("VIDEO")) {
                        imageview.setVisibility(View.GONE);
                        imageview_delect.setVisibility(View.VISIBLE);
                    }
                    // Replaces the download listener so it targets the page just selected. It
                    // captures the selected position rather than reading the field when clicked.
                    imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DonwloadSaveImg.donwloadImg(PhotoVideoActivity.this, "https://media.example/" + imgListBeanList1.get(position).getImgPath());
                        }
                    });
                }
            });
            // This first listener reads currentPosition at click time, so it serves until a page
            // change installs a per-position listener.
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DonwloadSaveImg.donwloadImg(PhotoVideoActivity.this, "https://media.example/" + imgListBeanList1.get(currentPosition).getImgPath());
                }
            });
        }else{
//            首页的加载模式
            imageview_delect.setVisibility(View.GONE);
            Gson gson = new Gson();
            imgListBeanList = gson.fromJson(ImgListBean, new TypeToken<List<PostListBeans.EntityBean.PostListBean.ImgListBean>>() {}.getType());
            if (imgListBeanList.get(currentPosition).getMediaType().equals("IMAGE")) {
                imageview.setVisibility(View.VISIBLE);
            } else if (imgListBeanList.get(currentPosition).getMediaType().equals("VIDEO")) {
                imageview.setVisibility(View.GONE);
            }
            photoVideoAdapter = new PhotoVideoAdapter(imgListBeanList, PhotoVideoActivity.this);
            photoVideoViewPager.setAdapter(photoVideoAdapter);
            photoVideoViewPager.setCurrentItem(currentPosition, false);
            photovideo_num.setText((currentPosition + 1) + "/" + imgListBeanList.size());
            photoVideoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    currentPosition = position;
                    photovideo_num.setText((currentPosition + 1) + "/" + imgListBeanList.size());
                    if (imgListBeanList.get(position).getMediaType().equals("IMAGE")) {
                        imageview.setVisibility(View.VISIBLE);
                    } else if (imgListBeanList.get(position).getMediaType().equals("VIDEO")) {
                        imageview.setVisibility(View.GONE);
                    }
                    imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A URL that contains "https" anywhere is used as-is. Any other value
                            // is treated as a relative path and gets the fixed media base prefix,
                            // so "p/1.jpg" becomes that prefix followed by "p/1.jpg".
                            if (imgListBeanList.get(position).getUrl().contains("https")) {
                                DonwloadSaveImg.donwloadImg(PhotoVideoActivity.this, imgListBeanList.get(position).getUrl());
                            } else {
                                DonwloadSaveImg.donwloadImg(PhotoVideoActivity.this, "https://media.example/" + imgListBeanList.get(position).getUrl());
                            }
                        }
                    });
                }
            });
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imgListBeanList.get(currentPosition).getUrl().contains("https")) {
                        DonwloadSaveImg.donwloadImg(PhotoVideoActivity.this, imgListBeanList.get(currentPosition).getUrl());
                    } else {
                        DonwloadSaveImg.donwloadImg(PhotoVideoActivity.this, "https://media.example/" + imgListBeanList.get(currentPosition).getUrl());
                    }
                }
            });
        }
        // Listens for the same action string PhotoVideoAdapter broadcasts when a photo is tapped,
        // so tapping an image closes this screen.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(PhotoVideoActivity.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //在销毁的广播接受者中，销毁Activity
                finish();
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(PhotoVideoActivity.this);
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }

    /**
     * 按键事件用于拦截系统按键事件，音量设置，home键等
     * 把事件发送到视频区
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("KEYEVENT", "MainActivity:onKeyDown");
        if(isCompanyPage == true){
            if (imgListBeanList1.get(currentPosition).getMediaType().equals("VIDEO")) {
            }
        }else{
            // Forwards the key only in the post-list mode and only while the visible item is a
            // video. The adapter then hands it to the creator of the current video page, if there
            // is one.
            if (imgListBeanList.get(currentPosition).getMediaType().equals("VIDEO")) {
                photoVideoAdapter.getVoice(event);
            }
        }
        // Returning the super result keeps the system's default handling of the key, such as
        // volume changes.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 把事件发送到视频区
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.d("KEYEVENT", "MainActivity:onKeyUp");
        if(isCompanyPage == true){
            if (imgListBeanList1.get(currentPosition).getMediaType().equals("VIDEO")) {
            }
        }else{
            if (imgListBeanList.get(currentPosition).getMediaType().equals("VIDEO")) {
                // The same forwarding on key release, so the video side sees both halves of each
                // key press.
                photoVideoAdapter.getVoice(event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
