/*
 * Full-screen, swipeable viewer for the images in a comma-separated list passed in the launching
 * intent. Only entries that start with "/" are downloaded, all in parallel on a thread pool, while
 * a separate thread waits up to 20 seconds for them; any entry that fails to load is dropped. Two
 * index lists map each pager page back to its position in the original list, so the start page
 * matches the tapped image and the download button saves the entry on screen. Tapping an image
 * closes the screen.
 */
package com.selrevo.local.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.R;
import com.selrevo.Utils.DonwloadSaveImg;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class PagerActivity extends AppCompatActivity {


    private ProgressDialog progressDialog;
    /**
     * Index in the comma-separated list of the image that was tapped. The start page is worked out
     * from it after loading, because entries without a leading "/" and entries that fail to load
     * get no page.
     */
    private int pos;
    private String[] newList = null;  // 传递进行的字段转换成数组List

    private String imglist;

    private LinearLayout DownloadImage; //下载图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        //等待圈
        progressDialog = new ProgressDialog(this);


        //下载图片
        DownloadImage = (LinearLayout) findViewById(R.id.DownloadImage);

        Intent intentgetdate = getIntent();
        pos = intentgetdate.getIntExtra("position", 0);
        imglist = intentgetdate.getStringExtra("imglist");

        //  逗号分割为 数组
        newList = imglist.split(",");



        final List<Bitmap> bitList = new ArrayList<Bitmap>();
        // taskIndexList[i] holds the list index of the i-th download task, and bitIndexList[p]
        // holds the list index of the image on pager page p. Both are filled in matching order, so
        // a page number can be turned back into a list position.
        final List<Integer> taskIndexList = new ArrayList<Integer>();
        final List<Integer> bitIndexList = new ArrayList<Integer>();
        List<Callable<Bitmap>> list = new ArrayList<Callable<Bitmap>>();


        for (int i = 0; i < newList.length; i++){
            final String s = newList[i];
            // Only entries that begin with "/" get a task; all other entries are skipped and never
            // get a page.
            if (s.startsWith("/")) {
                taskIndexList.add(i);
                list.add(new Callable<Bitmap>() {
                    @Override
                    public Bitmap call() throws Exception {
                        return getBitmap(s);
                    }
                });
            }
        }

        // One thread per task lets all downloads run at once. The max with 1 keeps the pool valid
        // when no entry qualifies, because a fixed pool needs at least one thread.
        final ExecutorService executorService = Executors.newFixedThreadPool(Math.max(1, list.size()));     //创建一个线程池

        // The downloads are waited for on a thread of their own, so a slow network does not hold
        // the main thread; the pager is built on the main thread once they are done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // invokeAll blocks until every task ends or 20 seconds pass, and it cancels
                    // any task still running at that point. It returns the futures in the same
                    // order as list, which is what lets index i be looked up in taskIndexList.
                    List<Future<Bitmap>> itemFutureList = executorService.invokeAll(list, 20, TimeUnit.SECONDS);
                    for (int i = 0; i < itemFutureList.size(); i++) {
                        Future<Bitmap> future = itemFutureList.get(i);
                        try {
                            // A null bitmap means the download or decode failed inside getBitmap.
                            // Such entries add nothing, so bitList and bitIndexList stay aligned
                            // page for page.
                            if(future.get() == null){

                            }else{
                                Utils.exitProgressDialog(progressDialog);
                                bitList.add(future.get());
                                bitIndexList.add(taskIndexList.get(i));
                            }
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(PagerActivity.this, "哎呀，网络不给力，请检查网络");
                            finish();
                        }
                    });
                }
                // All waiting is over at this point, so any download threads still running are
                // interrupted and the pool is released before the pager is built.
                executorService.shutdownNow();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {



                        // Page views removed by destroyItem are kept here and reused by
                        // instantiateItem after reset(), so swiping does not create a new view for
                        // every page.
                        final LinkedList<PinchImageView> viewCache = new LinkedList<PinchImageView>();


                        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
                        // Only its length is used, as the page count, and it equals the number of
                        // images that loaded.
                        final int[] pageSlots = new int[bitList.size()];
                        final List<String> wordList = Arrays.asList(newList);

                        pager.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return pageSlots.length;
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object object) {
                                return view == object;
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, final int position) {
                                PinchImageView piv;
                                if (viewCache.size() > 0) {
                                    piv = viewCache.remove();
                                    piv.reset();
                                } else {
                                    piv = new PinchImageView(PagerActivity.this);
                                }

                                piv.setImageBitmap(bitList.get(position));
                                container.addView(piv);

                                piv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });




                                // Each new page replaces this listener, but the listener reads the
                                // pager's current item at click time, so it always resolves the
                                // page on screen. The page number goes through bitIndexList to the
                                // original list entry, which is then appended to the fixed host
                                // prefix.
                                DownloadImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        DonwloadSaveImg.donwloadImg(PagerActivity.this,"https://app.mall-host.example/"+wordList.get(bitIndexList.get(pager.getCurrentItem())));
                                    }
                                });




                                return piv;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                PinchImageView piv = (PinchImageView) object;
                                container.removeView(piv);
                                viewCache.add(piv);
                            }
                        });


                        // Picks the first page whose list index is not below pos. Example: imglist
                        // "a.jpg,/x.jpg,/y.jpg" with pos 2 gives bitIndexList [1, 2] when both
                        // load. Index 1 is below 2, so page moves to 1, and index 2 then stops the
                        // loop, showing the tapped image. If /y.jpg failed, page still ends at 1,
                        // which ViewPager clamps to the last page.
                        int page = 0;
                        while (page < bitIndexList.size() && bitIndexList.get(page) < pos) {
                            page++;
                        }
                        pager.setCurrentItem(page); // 用于接收当前的点击图片的位置 从0开始
                    }
                });
            }
        }).start();



    }



    /**
     * Downloads and decodes one image synchronously, so it must run off the main thread, as it
     * does from the pool tasks. A value that contains "https" is used as the full address;
     * anything else is appended to the fixed host prefix. Returns null on any exception or when
     * the stream does not decode into a bitmap.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            String newUrl = null;
            if (url.contains("https")) {
                newUrl = url;
            }else {
                newUrl = "https://app.mall-host.example/" + url;
            }
            URL iconUrl = new URL(newUrl);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            conn.connect();
            try {
                // 获得图像的输入流
                InputStream is = conn.getInputStream();
                // 使用默认缓冲大小
                BufferedInputStream bis = new BufferedInputStream(is, 8192);
                try {
                    bm = BitmapFactory.decodeStream(bis);
                } finally {
                    bis.close();
                    is.close();// 关闭流
                }
            } finally {
                http.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }





}
