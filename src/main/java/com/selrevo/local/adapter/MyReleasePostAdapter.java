/*
 * Binds the user's own released posts into item_release_posts rows. Each row shows name, time,
 * post text rendered as HTML, the author avatar and a preview of the first attached media item.
 * The "function" child view is registered for clicks, which are handled through BaseQuickAdapter's
 * item-child click listener.
 */
package com.selrevo.local.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.postBean.MyReleasePostBean;

import java.util.List;

public class MyReleasePostAdapter extends BaseQuickAdapter<MyReleasePostBean.EntityBean.PostListBean, BaseViewHolder> {
    public MyReleasePostAdapter(int layoutResId, @Nullable List data) {
        super(R.layout.item_release_posts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyReleasePostBean.EntityBean.PostListBean item) {
        helper.setText(R.id.sendPostName,item.getShowName());
        helper.setText(R.id.sendPostTime,item.getCreateTime());

        // The text is parsed as HTML with no image getter or tag handler. A null or empty text
        // sets an empty title so a recycled row shows no stale content.
        if (!TextUtils.isEmpty(item.getPostText())){
            helper.setText(R.id.postTitle, Html.fromHtml(item.getPostText(), null, null));
        }else {
            helper.setText(R.id.postTitle, "");
        }
        CircleImageView sendPostPic = helper.getView(R.id.sendPostPic);
        CustomRoundAngleImageView postFirstImg = helper.getView(R.id.postFirstImg);
        MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getUserImg(), sendPostPic);

        // Any exception while reading the media list, such as a null list or a null media type,
        // hides the preview instead of failing the bind.
        try {
            List<MyReleasePostBean.EntityBean.PostListBean.ImgListBean> imgList = item.getImgList();
            if (!imgList.isEmpty()){
                postFirstImg.setVisibility(View.VISIBLE);
                // A VIDEO item's poster value is used as a full URL as it stands. An IMAGE item's
                // url is relative and gets the media host prefixed.
                if (imgList.get(0).getMediaType().equals("VIDEO")){
                    MyGlideImageLoader.getInstance().displayImage(imgList.get(0).getPoster(), postFirstImg);
                }else if (imgList.get(0).getMediaType().equals("IMAGE")){
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + imgList.get(0).getUrl(), postFirstImg);
                }
            }else {
                postFirstImg.setVisibility(View.GONE);
            }
        }catch (Exception e){
            postFirstImg.setVisibility(View.GONE);
            e.printStackTrace();
        }

        helper.addOnClickListener(R.id.function);
    }
}
