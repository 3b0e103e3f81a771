package com.selrevo.local.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import java.util.List;

public class NewShopInfoDetilsActivity extends AppCompatActivity {
    private String userId;
    private String userIdnew;

    /**
     * Binds one evaluation row: avatar, name, date, star level, remark and recommendation.
     */
    class RvAdapter3 extends BaseQuickAdapter<CompanyEntity.EntityBean.EvaluateListBean,BaseViewHolder> {
        public RvAdapter3(int layoutResId, @Nullable List<CompanyEntity.EntityBean.EvaluateListBean> data) {
            super(layoutResId,data);
        }
        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.EvaluateListBean item) {
            CircleImageView sendPic=helper.getView(R.id.sendUserPic);
            // The image path from the item is relative and is appended to the fixed host prefix.
            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shopinfo.example/" + item.getPicImg(), R.mipmap.blue_logo, sendPic);
            helper.setText(R.id.nickname,item.getEvaluateUserName());
            // Keeps the first ten characters of the creation time. It throws if the string is
            // shorter than ten.
            helper.setText(R.id.time,"求购合作后评价  " + item.getCreateTime().substring(0,10));

            LinearLayout rating1 = helper.getView(R.id.ll1);
            LinearLayout rating2 = helper.getView(R.id.ll2);
            LinearLayout rating3 = helper.getView(R.id.ll3);
            LinearLayout rating4 = helper.getView(R.id.ll4);
            LinearLayout rating5 = helper.getView(R.id.ll5);
            LinearLayout remarks = helper.getView(R.id.ll_);
            // Exactly one of the five rating rows is shown for levels 1 to 5. Any other level
            // leaves all five rows as the reused view last had them.
            if (item.getEvaluateLevel() == 1) {
                rating1.setVisibility(View.VISIBLE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 2) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.VISIBLE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 3) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.VISIBLE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 4) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.VISIBLE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 5) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.VISIBLE);
            }

            // An empty evaluation text hides the whole remarks row. The text must not be null.
            if (!item.getEvaluateText().equals("")) {
                remarks.setVisibility(View.VISIBLE);
                helper.setText(R.id.content, item.getEvaluateText());
            }else {
                remarks.setVisibility(View.GONE);
            }
            helper.getView(R.id.view);
            // The divider is hidden only on the last item, so no line trails the list.
            if (helper.getLayoutPosition() == getData().size() -1) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }


            // 2 shows the text with the icon, and 1 shows the text alone. Other values leave both
            // views as they were.
            if (2 == item.getIsRecommend()) {
                helper.setVisible(R.id.tv_isRecommend,true);
                helper.setVisible(R.id.iv_isRecommend,true);
                helper.setText(R.id.tv_isRecommend,"靠谱的合作伙伴，强烈推荐");
            }else if (1 == item.getIsRecommend()) {
                helper.setVisible(R.id.tv_isRecommend,true);
                helper.setVisible(R.id.iv_isRecommend,false);
                helper.setText(R.id.tv_isRecommend,"合作不太满意，不推荐");
            }
        }
    }
    /**
     * Binds one image tile from a relative image path.
     */
    class RvAdapter2 extends BaseQuickAdapter<CompanyEntity.EntityBean.ImgListBean,BaseViewHolder> {
        public RvAdapter2(int i, @Nullable List<CompanyEntity.EntityBean.ImgListBean> phoneList) {
            super(i, phoneList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.ImgListBean item) {
            CustomRoundAngleImageView image=helper.getView(R.id.service_pic);
            // An empty path skips loading, so the view keeps whatever image it already held.
            if (!TextUtils.isEmpty(item.getImgPath())){
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shopinfo.example/" + item.getImgPath(), R.drawable.placeholder, image);
            }
            // The tap is routed to the adapter's child-click listener rather than handled here.
            helper.addOnClickListener(R.id.service_pic);
        }
    }
    /**
     * Binds one phone number row with a tap-to-call icon.
     */
    class RvAdapter1 extends BaseQuickAdapter<CompanyEntity.EntityBean.PhoneListBean,BaseViewHolder> {


        public RvAdapter1(int i, @Nullable List<CompanyEntity.EntityBean.PhoneListBean> phoneList) {
            super(i, phoneList);

        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.PhoneListBean item) {
            helper.setText(R.id.phone_num,item.getPhoneNumber());
            ImageView phone = helper.getView(R.id.phone_logo);
            // The listener is replaced on every bind, so a reused row dials the number of the item
            // it now shows.
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //打电话
                    RemindDiglog_For_Call(item.getPhoneNumber());
                }
            });
        }
    }
    /**
     * Binds one main product row with its image, name, optional spec and ask-to-buy button.
     */
    class RvAdapter extends BaseQuickAdapter<CompanyEntity.EntityBean.MainProductListBean,BaseViewHolder> {


        public RvAdapter(int layoutId, @Nullable List<CompanyEntity.EntityBean.MainProductListBean> mainList) {
            super(layoutId, mainList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.MainProductListBean item) {
            CustomRoundAngleImageView image=helper.getView(R.id.service_pic);
            if (!TextUtils.isEmpty(item.getProductImgPath())){
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shopinfo.example/" + item.getProductImgPath(), R.drawable.placeholder, image);
            }else {
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shopinfo.example/" + item.getProductImgPath(), R.drawable.placeholder, image);
            }
            if ( item.getShopProductName().length()<=9){
                helper.setText(R.id.content1,item.getShopProductName());
            }  else if ( item.getShopProductName().length() > 9){

                // Puts a line break after the first nine characters only, because the pattern is
                // anchored at the start. For example, "ABCDEFGHIJKL" becomes "ABCDEFGHI\nJKL".
                // Since "." does not match a newline, a name that already has a break within its
                // first nine characters is left unchanged.
                helper.setText(R.id.content1,item.getShopProductName().replaceAll("^(.{9})","$1\n"));
            }
            TextView textView2 = helper.getView(R.id.content2);
            // The spec line is shown only for 2. Both 0 and 1 hide it, and other values leave it
            // unchanged.
            if ( item.getIsShowSpec()==1 ||  item.getIsShowSpec()==0 ) {
                textView2.setVisibility(View.GONE);
            }else if ( item.getIsShowSpec()==2 ) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("规格：" + item.getProductSpec());
            }

            // The ask-to-buy button is hidden when both ids match. userId must be set before any
            // row binds, or this throws.
            if (userId.equals(userIdnew)){
                helper.setVisible(R.id.ask_buy,false);
            }else {
                helper.setVisible(R.id.ask_buy,true);
            }
            helper.addOnClickListener(R.id.ask_buy);
            helper.getView(R.id.view);
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }
}
