/*
 * Supplies the pages of a swipeable viewer where each page shows either a zoomable image or a
 * video player for one ImgVideoBean. instantiateItem inflates a page, picks the image or the video
 * area from the extension found in the bean's path, and chooses a source in this order: the
 * sender's local file, then for http paths a downloaded copy, an embedded base64 picture or the
 * URL itself, and otherwise the plain local path. Taps and long presses leave through two listener
 * interfaces that the caller must set before the user touches a page. The host activity's current
 * index decides which page a data refresh rebuilds.
 */
package com.selrevo.IM.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.Record.ImageAndVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.FilePathManager;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.playview.SampleControlVideo;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ImageVideoPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied; getCount reads its size on each call, so whoever changes the
     * list must call notifyDataSetChanged for the pager to see it.
     */
    List<ImgVideoBean> filePathList;
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Maps a remote URL to its sandbox download location, which is checked before loading from the
     * network.
     */
    private final FilePathManager filePathManager;


    private Context     mContext;
    private OnItemClickListener     mListener;
    private OnItemLongClickListener mLongListener;



    public ImageVideoPagerAdapter(Context context, List<ImgVideoBean> filePathList) {
        this.mContext = context;
        this.filePathList = filePathList;

        filePathManager = new FilePathManager(mContext);

    }

    /**
     * Pauses playback through the shared GSYVideoManager, so whichever page is playing stops when
     * the viewer calls this.
     */
    public void releaseVideo() {

        GSYVideoManager.onPause();
        StandardGSYVideoPlayer gsyVideoPlayer = videoPlayer;


    }


    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a crash.
        return filePathList == null ? 0 : filePathList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, because instantiateItem returns the inflated view
        // itself as the key.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the child that is this exact page view; a page that was never attached to
        // the container is simply not found and nothing is removed.
        if (object != null) {
            ViewGroup viewPager = container;
            int count = viewPager.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = viewPager.getChildAt(i);
                if (childView == object) {
                    viewPager.removeView(childView);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The tag is the Integer page position set in instantiateItem, and mContext must be an
        // ImageAndVideoActivity or the cast throws. Returning POSITION_NONE only for the
        // activity's current index makes notifyDataSetChanged re-create just that page: with index
        // 2, page 2 is rebuilt while pages 1 and 3 keep their views.
        View itemView = (View) object;
        int pagerIdx = ((ImageAndVideoActivity) mContext).getCurrentPagerIdx();
        if (pagerIdx == (int) itemView.getTag()) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Builds one page from a layout holding an image area with a PhotoView and a video area
        // with a player and a full-screen strip; the branches below show one area and hide the
        // other.
        ImgVideoBean imgVideoBean = filePathList.get(position);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_image_video_layout, null);

        RelativeLayout imageRl =  contentView.findViewById(R.id.ImageRl);

        RelativeLayout videoRl = contentView.findViewById(R.id.VideoRl);
        SampleControlVideo sampleVideoPlayer = contentView.findViewById(R.id.simple_player);
        LinearLayout fullLl = contentView.findViewById(R.id.full_ll);

        PhotoView photoView = contentView.findViewById(R.id.Iv_Photo);

        final String filePath = imgVideoBean.getPath();

        final String base64 = imgVideoBean.getBase64();

        imgVideoBean.getFilelenght();


        final String fileName = imgVideoBean.getSendPartyPath();

        contentView.setTag(position);//标签索引为页面索引
        String newName = fileName;
        // new File(null) would throw NullPointerException, so a missing sender path becomes an
        // empty string, and the isEmpty test below keeps that case out of the local-file branch.
        if (TextUtils.isEmpty(fileName)) {

            newName = "";
        }
        File file = new File(newName);

        // The sender's own copy on this device wins over every other source when it exists; the
        // media type is still decided from getPath, not from this file name.
        if (!TextUtils.isEmpty(fileName) && file.exists()) {


            // Matching is case-sensitive and uses contains rather than endsWith: "clip.mp4" is a
            // video, "clip.MP4" matches neither list, and ".rm" also matches any ".rmvb" path. A
            // path matching neither list is still attached below with neither area switched on
            // here.
            if (imgVideoBean.getPath().contains(".png") || imgVideoBean.getPath().contains(".jpg") ||  imgVideoBean.getPath().contains(".gif")  ) {




                imageRl.setVisibility(View.VISIBLE);
                videoRl.setVisibility(View.GONE);
                fullLl.setVisibility(View.GONE);


                // DiskCacheStrategy.ALL lets Glide keep both the source data and the resized
                // result on disk for later loads.
                Glide.with(mContext).load(file)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(photoView);


            } else if (imgVideoBean.getPath().contains(".avi") || imgVideoBean.getPath().contains(".mov") || imgVideoBean.getPath().contains(".FLV") ||
                    imgVideoBean.getPath().contains(".3GP") || imgVideoBean.getPath().contains(".mp4") || imgVideoBean.getPath().contains(".rmvb") || imgVideoBean.getPath().contains(".rm")) {


                imageRl.setVisibility(View.GONE);
                videoRl.setVisibility(View.VISIBLE);
                fullLl.setVisibility(View.VISIBLE);

                sampleVideoPlayer.setUp(file.getAbsolutePath(), true, "");


                // A fresh ImageView is filled by Glide from the video file and handed to the
                // player as its cover.
                ImageView imageView = new ImageView(mContext);

                Glide.with(mContext).load(file).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageView);

                

                //设置SampleControlVideo播放器SampleControlVideo的图片，在播放器未准备好时显示的图片。
                sampleVideoPlayer.setThumbImageView(imageView);


            }

            // In this branch the page is attached whatever type matched; the branches below attach
            // it only in some cases.
            container.addView(contentView);
        } else {


            // No usable sender copy: a path starting with http is treated as remote, anything else
            // as a file path on this device.
            if (imgVideoBean.getPath().startsWith("http")) {

                if (imgVideoBean.getPath().contains(".png") || imgVideoBean.getPath().contains(".jpg") ||  imgVideoBean.getPath().contains(".gif")  ) {




                    imageRl.setVisibility(View.VISIBLE);
                    videoRl.setVisibility(View.GONE);
                    fullLl.setVisibility(View.GONE);


                    // A copy already saved under the sandbox downloads folder is preferred over
                    // the network.
                    String fileSavePath = filePathManager.getSandboxDownLoadsPath(imgVideoBean.getPath());
                    File file4 = new File(fileSavePath);
                    if (file4.exists()) {

                        Glide.with(mContext).load(file4)
                                .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(photoView);

                    } else {
                        // Without a saved copy, the embedded base64 preview is decoded and shown
                        // directly, and the URL itself is fetched only when that string is empty.
                        if (!TextUtils.isEmpty(base64)) {

                            Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64);
                            photoView.setImageBitmap(bitmap);

                        } else {

                            imageRl.setVisibility(View.VISIBLE);
                            videoRl.setVisibility(View.GONE);

                            Glide.with(mContext).load(filePath)
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .into(photoView);


                        }
                    }
                    container.addView(contentView);


                } else if (imgVideoBean.getPath().contains(".avi") || imgVideoBean.getPath().contains(".mov") || imgVideoBean.getPath().contains(".FLV") ||
                        imgVideoBean.getPath().contains(".3GP") || imgVideoBean.getPath().contains(".mp4") || imgVideoBean.getPath().contains(".rmvb") || imgVideoBean.getPath().contains(".rm")) {
                    imageRl.setVisibility(View.GONE);
                    videoRl.setVisibility(View.VISIBLE);
                    fullLl.setVisibility(View.VISIBLE);

                    // The player plays straight from the remote URL; its cover comes from the
                    // base64 preview when present, otherwise from the URL with Glide's disk cache
                    // turned off.
                    sampleVideoPlayer.setUp(filePath, true, "");

                    ImageView imageView = new ImageView(mContext);

                    if (!TextUtils.isEmpty(base64)) {

                        Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64);

                        imageView.setImageBitmap(bitmap);
                    }else {



                        Glide.with(mContext).load(filePath).apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(imageView);
                    }


                    //设置SampleControlVideo播放器SampleControlVideo的图片，在播放器未准备好时显示的图片。
                    sampleVideoPlayer.setThumbImageView(imageView);

                    container.addView(contentView);


                }

            } else {


                // Local-path branch: an image page is attached to the container only if the file
                // exists, otherwise the view is returned unattached.
                if (imgVideoBean.getPath().contains(".png") || imgVideoBean.getPath().contains(".jpg") ||  imgVideoBean.getPath().contains(".gif")  ) {


                    imageRl.setVisibility(View.VISIBLE);
                    videoRl.setVisibility(View.GONE);
                    fullLl.setVisibility(View.GONE);


                    File file3 = new File(filePath);
                    if (file3.exists()){
                        Glide.with(mContext).load(filePath).apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(photoView);

                        container.addView(contentView);

                    }


                } else if (imgVideoBean.getPath().contains(".avi") || imgVideoBean.getPath().contains(".mov") || imgVideoBean.getPath().contains(".FLV") ||
                        imgVideoBean.getPath().contains(".3GP") || imgVideoBean.getPath().contains(".mp4") || imgVideoBean.getPath().contains(".rmvb") || imgVideoBean.getPath().contains(".rm")) {
                    imageRl.setVisibility(View.GONE);
                    videoRl.setVisibility(View.VISIBLE);
                    fullLl.setVisibility(View.VISIBLE);

                    sampleVideoPlayer.setUp(filePath, true, "");

                    // As with images, a video page gets a cover and is attached only when the file
                    // exists on disk.
                    File file2 = new File(filePath);

                    if (file2.exists()) {

                        sampleVideoPlayer.setUp(filePath, true, "");


                        ImageView imageView = new ImageView(mContext);

                        Glide.with(mContext).load(file2).apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(imageView);

                        //设置SampleControlVideo播放器SampleControlVideo的图片，在播放器未准备好时显示的图片。
                        sampleVideoPlayer.setThumbImageView(imageView);
                        container.addView(contentView);
                    }




                }

            }





        }



        // Tapping the full-screen strip toggles play or pause on this page's player before telling
        // the click listener; mListener must already be set, since it is called without a null
        // check.
        fullLl.setOnClickListener(view -> {
            sampleVideoPlayer.videoPlayPause();
            mListener.onItemClick(view, position, filePath);
        });


        // Image taps report the page position and the bean's path, not the sender's local path,
        // even when the image came from that local file.
        photoView.setOnClickListener(view -> mListener.onItemClick(view, position, filePath));

        // Returning true consumes the long press on the image, so the view does not also perform a
        // click for it.
        photoView.setOnLongClickListener(view -> {


            return true;
        });
        // Long press on the video strip goes to mLongListener, which likewise must be set before
        // use.
        fullLl.setOnLongClickListener(view -> {


            mLongListener.onItemLongClick(view, position, filePath);
            return true;
        });


        return contentView;
    }

    /**
     * Compares aspect ratios as height over width. Any zero side, of bitmap or view (a view not
     * yet laid out measures 0), keeps the current scaling. A picture proportionally taller than
     * the view is centre-cropped and then shifted; a wider or equal one is fitted whole.
     */
    private void setBitmap(final PhotoView imageView, final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (null != bitmap) {
            final int bw = bitmap.getWidth();
            final int bh = bitmap.getHeight();
            final int vw = imageView.getWidth();
            final int vh = imageView.getHeight();
            if (0 == bw || 0 == bh || 0 == vw || 0 == vh) {
                return;
            }
            final float bi = bh * 1.0f / bw;
            final float vi = vh * 1.0f / vw;
            if (bi > vi) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Offset is half the part of the scaled image that overflows the view: a 100x400
                // bitmap in a 200x400 view scales to 200x800, so offset = (800 - 400) / 2 = 200,
                // moving the image down 200 so its top edge meets the view's top.
                final float offset = (bh * 1.0f * vw / bw - vh) / 2;
                adjustOffset(imageView, offset);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longListener) {
        this.mLongListener = longListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String url);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, String url);
    }


    /**
     * Reaches the private mBaseMatrix field and resetMatrix method of PhotoViewAttacher by
     * reflection: the translation is added to the base matrix, then resetMatrix applies it to the
     * displayed image.
     */
    private void adjustOffset(final PhotoView imageView, final float offset) {
        final PhotoViewAttacher attacher = imageView.getAttacher();
        try {
            final Field fs = PhotoViewAttacher.class.getDeclaredField("mBaseMatrix");
            fs.setAccessible(true);
            final Matrix baseMatrix = (Matrix) fs.get(attacher);
            baseMatrix.postTranslate(0, offset);

            final Method rsm = PhotoViewAttacher.class.getDeclaredMethod("resetMatrix");
            rsm.setAccessible(true);
            rsm.invoke(attacher);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


}
