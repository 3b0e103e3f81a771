/*
 * Binds post summaries: each row shows one of three layouts chosen by type, the title, a relative
 * time, comment and view counts, the author's avatar and a thumbnail of the first image. Image
 * paths are switched to their thumbnail folder before loading, and a failure while reading the
 * image list hides the picture. The bottom divider is hidden only on the last row.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.LocalFirstPageBean;

import java.util.List;

public class PostWantAreaRvAdapter extends BaseQuickAdapter<LocalFirstPageBean.EntityBean.PostListBean, BaseViewHolder> {
    Context context;

    public PostWantAreaRvAdapter(Context context, int layoutResId, @Nullable List<LocalFirstPageBean.EntityBean.PostListBean> data) {

        super(R.layout.item_bus_post_new, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalFirstPageBean.EntityBean.PostListBean item) {

        ConstraintLayout constraintLayout1 = helper.getView(R.id.type2);
        LinearLayout linearLayout2 = helper.getView(R.id.type3);
        ConstraintLayout constraintLayout3 = helper.getView(R.id.type1);

        // Types 1, 2 and 3 show the views with ids type1, type2 and type3 in turn; any other type
        // leaves the three visibilities as the recycled row had them.
        if (item.getType() == 1) {
            constraintLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.VISIBLE);
        } else if (item.getType() == 2) {
            constraintLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.GONE);
        } else if (item.getType() == 3) {
            constraintLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            constraintLayout3.setVisibility(View.GONE);
        }

        helper.setText(R.id.postTit, item.getPostTitle());

        // An empty time leaves the previous text in place; otherwise the time is parsed with the
        // "yyyy-MM-dd HH:mm:ss" pattern by Utils.getPass24HourTimeType.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
        }
        helper.setText(R.id.postCommentCount, String.valueOf(item.getCommentNum()));
        helper.setText(R.id.sendUserName, String.valueOf(item.getUsername()));
        helper.setText(R.id.postViewsCount, String.valueOf(item.getViewNum()));

        CircleImageView circleImageView = helper.getView(R.id.sendUserPic);
        CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);

        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getUserImg(), R.mipmap.blue_logo, circleImageView);
        // Made visible on every bind because the catch below may have hidden it for an earlier
        // item shown in this recycled view.
        customRoundAngleImageView.setVisibility(View.VISIBLE);

        try {
            // A null list makes isEmpty throw, and the outer catch then hides the image; an empty
            // list loads an empty path with position_picture.
            List<String> imgList = item.getImgList();

            if (!imgList.isEmpty()) {
                try {
                    // 展示缩略图
                    String newPath = imgList.get(0).replace("postAppImage", "postThuYasuo");
                    // Only the first image is shown, with "postAppImage" replaced by
                    // "postThuYasuo", so "p/postAppImage/a.jpg" becomes "p/postThuYasuo/a.jpg".
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/" + newPath, R.drawable.position_picture, customRoundAngleImageView);
                } catch (Exception e) {
                    String newPath = imgList.get(0).replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/" + newPath, R.drawable.position_picture, customRoundAngleImageView);
                }
            } else {
                MyGlideImageLoader.getInstance().displayImage("", R.drawable.position_picture, customRoundAngleImageView);
            }

        } catch (Exception e) {
            customRoundAngleImageView.setVisibility(View.GONE);
        }

        // Only the last entry of getData() hides bottomView; with 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.bottomView, false);
        } else {
            helper.setVisible(R.id.bottomView, true);
        }
    }

}
