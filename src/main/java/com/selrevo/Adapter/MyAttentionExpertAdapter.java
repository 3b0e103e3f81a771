/*
 * A BaseQuickAdapter that fills one row per followed-expert item with follower and consultation
 * counts, education text, starting price, name, tag labels and a portrait. Every row is drawn in
 * the followed state with the online marker hidden, and taps on the consultation and follow views
 * are routed to the adapter's item-child click listener. Tag names are turned into a string list
 * for a FlowLayout, with a single default label when the item has none.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.MyAttentionExpertEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.FlowLayout;
import com.selrevo.expert.Bean.ExpertNewListBean;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionExpertAdapter extends BaseQuickAdapter<MyAttentionExpertEntity.EntityBean.HjfavoritesListBean,BaseViewHolder> {
    List<MyAttentionExpertEntity.EntityBean.HjfavoritesListBean>  hjfavoritesList;
    Context context;
    /**
     * The layout resource is handed to BaseQuickAdapter, which inflates it for each row; context
     * is kept for colors.
     */
    public MyAttentionExpertAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionExpertEntity.EntityBean.HjfavoritesListBean item) {
        // Numbers are joined to their label text, so a null value shows as the word "null".
        helper.setText(R.id.Follow_Num,"关注量："+item.getGuanzhucount());
        helper.setText(R.id.Answer_Num,"咨询量："+item.getJiedacishu()+"");
        helper.setText(R.id.tv_expert_teacher_introduce,item.getEducation());
        helper.setText(R.id.tv_expert_minimum_price,"¥ "+item.getQibuprice()+"");
        helper.setText(R.id.tv_expert_teacher_name,""+item.getName()+"");
        // The follow image, text and red color are fixed on every row and do not depend on item
        // data.
        helper.setImageResource(R.id.IsFollowImg,R.mipmap.icon_guanzhu01);
        helper.setText(R.id.IsFollowText,"已关注");
        helper.setTextColor(R.id.IsFollowText,context.getResources().getColor(R.color.red_main));
        helper.getView(R.id.isOnline).setVisibility(View.GONE);
        // Registering the ids makes taps on these views reach the item-child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.IWentConsultation);
        helper.addOnClickListener(R.id.Follow_LL);
        FlowLayout flowLayout = (FlowLayout) helper.getView(R.id.flowLayout_major);
        // For example, tags named A and B give two labels, while a null or empty tag list gives
        // the single default label.
        flowLayout.setViews(PinZhuangLableList(item.getHjtags()));
        flowLayout.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
        flowLayout.setBackgroundResource(R.drawable.border_bg_black_33333);

        ImageView imageView=helper.getView(R.id.ism_expert_teacher_img);
        // picpath is appended to a fixed base URL; blue_logo is passed to the loader together with
        // that URL.
        MyGlideImageLoader.getInstance().displayImage("https://images.example/"+item.getPicpath(), R.mipmap.blue_logo,imageView);
    }
    /**
     * 遍历标签
     */
    private String TraversingLable(List<ExpertNewListBean.EntityBean.HjuserinfoListBean.HjtagsBean> hjtags) {
        // Joins tag names with two spaces, so tags A, B and C give "A  B  C"; a null or empty list
        // returns the default label instead.
        if (hjtags != null && hjtags.size() > 0) {
            String lablesStr = "";
            for (int i = 0; i < hjtags.size(); i++) {
                if (i == 0) {
                    lablesStr = hjtags.get(i).getTagname();
                } else {
                    lablesStr = lablesStr+"  "+hjtags.get(i).getTagname();
                }
            }
            return lablesStr;
        } else {
            return "企业经营";
        }
    }

    /**
     * Returns a new list of tag names in source order, or a one-entry list holding the default
     * label when the tags are null or empty, so the FlowLayout always gets at least one label.
     */
    private ArrayList<String> PinZhuangLableList(List<MyAttentionExpertEntity.EntityBean.HjfavoritesListBean.HjtagsBean> hjtags) {
        ArrayList<String> slist=new ArrayList<>();
        if (hjtags != null && hjtags.size() > 0) {
            for (int i = 0; i < hjtags.size(); i++) {
                slist.add(hjtags.get(i).getTagname());
            }
            return slist;
        } else {
            slist.add("企业经营");
            return slist;
        }
    }
}
