/*
 * Binds one media cell of a record list from the DBSaveFilePicMessageToLocal carried by each
 * IM_IMG_Record_Content_Vo. The file type picks where the picture comes from: a local thumbnail
 * file, falling back to the network URL, for images; a base64 frame plus duration overlay for
 * videos; and the network URL for screenshots. Tapping the picture opens ImageAndVideoActivity at
 * the index of this item's network URL in the static
 * BrowseImageRecordActivity.recordBrowseDataList, so that list must be filled before a tap.
 */
package com.selrevo.IM.IMView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.IMBean.IM_IMG_Record_Content_Vo;
import com.selrevo.IM.Record.BrowseImageRecordActivity;
import com.selrevo.IM.Record.ImageAndVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.mBitmapUtils;
import com.donkingliang.imageselector.utils.DateUtils;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;

public class IM_Img_Record_Content_View extends AbsItemHolder<IM_IMG_Record_Content_Vo, IM_Img_Record_Content_View.ViewHolder> {
    /**
     * context and activity refer to the same object passed to the constructor; context is used to
     * start the viewer.
     */
    Context context ;
    Activity activity ;
    public IM_Img_Record_Content_View(Activity activity) {
        super(activity);
        this.activity=activity;
        this.context = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_simple_imageview;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IM_IMG_Record_Content_Vo data) {
        DBSaveFilePicMessageToLocal fileMessage = data.getDbSaveFilePicMessageToLocal();
        String path=  fileMessage.getNetWorkUrl();
        String fileType=fileMessage.getFileType();
        fileMessage.getLocalUrl();
        // A null or empty type is treated as an image, so older records without a type still take
        // the image path.
        if (TextUtils.isEmpty(fileType)){
            fileType="Image";
        }
        if (fileType.equals("Image")){
            //从本地解码成bitmap
            File file = new File(URI.create(fileMessage.getThumUri()));
            // No thumbnail on disk, so the image is fetched from the network URL instead.
            if (!file.exists()) {
                MyGlideImageLoader.getInstance().displayImage(fileMessage.getNetWorkUrl(), holder.ImRecordImg);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                // decodeFile returns null for data it cannot read, and then the network URL is
                // loaded into the cell instead.
                if (bitmap != null) {
                    holder.ImRecordImg.setImageBitmap(bitmap);
                } else {
                    MyGlideImageLoader.getInstance().displayImage(fileMessage.getNetWorkUrl(), holder.ImRecordImg);
                }
            }
            // Holders are reused, so the video overlays shown for an earlier video item must be
            // hidden here.
            holder.VideoPlay.setVisibility(View.GONE);
            holder.VideoDuration.setVisibility(View.GONE);
            holder.IconVideo.setVisibility(View.GONE);
        }else if (fileType.equals("Video")){
            String base64=fileMessage.getBase64();
            String duration=fileMessage.getFileDuration();
            // A null or non-numeric duration string makes parseLong throw NumberFormatException.
            long video_duration= Long.parseLong(duration);
            Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64);
            holder.ImRecordImg.setImageBitmap(bitmap);
            holder.VideoPlay.setVisibility(View.VISIBLE);
            holder.VideoDuration.setVisibility(View.VISIBLE);
            holder.IconVideo.setVisibility(View.VISIBLE);
            String text=DateUtils.getTimeToMinutesSeconds(video_duration);
            holder.VideoDuration.setText(text);
        }else if (fileType.equals("Screenshot")){
            //加载网络图片并显示
            MyGlideImageLoader.getInstance().displayImage(fileMessage.getNetWorkUrl(), holder.ImRecordImg);
            holder.VideoPlay.setVisibility(View.GONE);
            holder.VideoDuration.setVisibility(View.GONE);
            holder.IconVideo.setVisibility(View.GONE);
        }
        // The listener captures path, the network URL read at bind time, not the value at tap
        // time.
        holder.ImRecordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageAndVideoActivity.class);
               ArrayList<ImgVideoBean> dataList= BrowseImageRecordActivity.recordBrowseDataList;
                // Every entry is checked, so if several share the path the last index wins: paths
                // [a, b, a] with path a give position 2; with no match no position extra is added.
                for (int i = 0; i <dataList.size(); i++) {
                    if (dataList.get(i).getPath().equals(path)){
                        intent.putExtra("position", i);
                    }
                }
                intent.putExtra("come", 1);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Each view is looked up once, when the holder is built from item_simple_imageview, and then
     * reused across binds.
     */
    static class ViewHolder extends AbsHolder {
        private ImageView ImRecordImg = getViewById(R.id.Im_Record_img);
        private TextView VideoDuration = getViewById(R.id.video_duration);
        private ImageView VideoPlay = getViewById(R.id.video_play);
        private ImageView IconVideo = getViewById(R.id.icon_video);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
