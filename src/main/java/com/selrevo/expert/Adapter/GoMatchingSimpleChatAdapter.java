/*
 * Shows a simple two-sided text chat from GoMatchingSimpleBean items, inflating a sent or received
 * text layout according to each item's type. The constructor reads the logged-in user id once from
 * local shared preferences, falling back to Constant.USER_DEFULT. convert uses that id to show the
 * user's stored avatar on sent messages, while received messages show a bundled logo.
 */
package com.selrevo.expert.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.Bean.GoMatchingSimpleBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GoMatchingSimpleChatAdapter extends BaseMultiItemQuickAdapter<GoMatchingSimpleBean, BaseViewHolder> {
    Context context;
    private final SharedPreferences sharedPreferences;
    private final String userid;

    public GoMatchingSimpleChatAdapter(Context context, List<GoMatchingSimpleBean> data) {
        super(data);
        this.context = context;
        addItemType(GoMatchingSimpleBean.SEND_TEXT, R.layout.item_chat_send_text);
        addItemType(GoMatchingSimpleBean.RECEIVE_TEXT, R.layout.item_chat_receive_text);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // The id is read only once here, so a later change to the stored user id is not seen by
        // this adapter instance.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

    }

    @Override
    protected void convert(BaseViewHolder helper, GoMatchingSimpleBean item) {

        switch (helper.getItemViewType()) {
            case GoMatchingSimpleBean.SEND_TEXT:
                CircleImageView headView1 = helper.getView(R.id.head);
                // The avatar is filled only when the item carries no head URL; in that case sent
                // items show the image recorded for the logged-in user in the local database.
                if (TextUtils.isEmpty(item.getHeadUrl())){
                    setLocationHead(headView1,userid);
                }
                helper.setText(R.id.tv_chat_send_text, item.getConent());
                helper.setText(R.id.time, item.getTime());
                helper.setVisible(R.id.tv_chat_send_state,false);
                break;
            case GoMatchingSimpleBean.RECEIVE_TEXT:
                CircleImageView headView2 = helper.getView(R.id.head);
                // Received items without a head URL show a bundled logo image instead.
                if (TextUtils.isEmpty(item.getHeadUrl())){
                    MyGlideImageLoader.getInstance().displayImage(R.mipmap.blue_logo, headView2);
                }
                helper.setText(R.id.tv_chat_receive_text, item.getConent());
                helper.setText(R.id.time, item.getTime());
                helper.setText(R.id.name, item.getName());
                break;
        }
    }


    private void setLocationHead(ImageView ivMyHeadimg, String userid) {
        //显示用户头像
        DBManager mDBManager=DBManager.getInstance(context);
        // The map comes from the login record for this user id. When it is null, no image is set
        // at all.
        Map<String, String> userInfomap = mDBManager.getLoginUserInfo(userid);
        //userInfomap中保存了 user_name 和 headimg
        String user_name=null;
        String headimg_path=null;
        if (userInfomap!=null) {
            user_name=userInfomap.get("user_name");
            headimg_path=userInfomap.get("headimg");
            if (headimg_path!=null) {
                File headImgFile = new File(headimg_path);
                // The stored path is checked on disk before loading. A missing file falls back to
                // the default user picture, and so does a null path.
                if (headImgFile.exists()) {
                    Glide.with(context).load(headImgFile).into(ivMyHeadimg);
                } else {
                    ivMyHeadimg.setImageResource(R.mipmap.my_user);
                }
            }else {
                ivMyHeadimg.setImageResource(R.mipmap.my_user);
            }
        }
    }

}
