/*
 * Shows the profile of a one-to-one chat partner passed in the launching intent. It offers three
 * actions: search this partner's chat records, open the complaints screen, or go back. Views are
 * bound in onCreate and released in onDestroy. The partner object read in onCreate is reused by
 * the click handler to supply the search screen's "targetId".
 */
package com.selrevo.IM.Record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.UserInfoEntity_IM;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.ComplaintsActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

public class ChatRecordPrivatePageActivity extends BaseActivity {


    /**
     * Binding handle from onCreate; onDestroy uses it to drop view references and click listeners.
     */
    private Unbinder bind;
    /**
     * Partner read from the "targetUserInfo" extra; null when the extra is absent, and then the
     * header keeps its layout defaults.
     */
    private UserInfoEntity_IM targetUserInfo;

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.head_img)
    CustomRoundAngleImageView headImg;
    @BindView(R.id.showName)
    TextView showName;
    @BindView(R.id.ChatRecord)
    RelativeLayout ChatRecord;


    @Override
    protected String getPageName() {
        return "聊天信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_record_private_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        // The extra is read as a Serializable and cast, so it must have been put as a
        // UserInfoEntity_IM.
        targetUserInfo = (UserInfoEntity_IM) getIntent().getSerializableExtra("targetUserInfo");
        if (targetUserInfo != null) {
            // The entity's picture path is appended to a fixed base address, and the result is
            // loaded into the rounded head image.
            MyGlideImageLoader.getInstance().displayImage("https://service.example/" + targetUserInfo.getEntity().getPicImg(), headImg);
            showName.setText(targetUserInfo.getEntity().getShowName());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }


    @OnClick({R.id.ChatRecord, R.id.complaints, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ChatRecord:
                // The try covers a null targetUserInfo or entity; any exception is printed and no
                // search screen opens.
                try {
                    Intent intent1 = new Intent(context, ChatRecordSearchActivity.class);
                    // The partner's user name becomes the search screen's targetId, which that
                    // screen uses to filter stored records.
                    intent1.putExtra("targetId", targetUserInfo.getEntity().getUserName());
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.complaints:
                Intent intent = new Intent(context, ComplaintsActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                // finish falls through into default, which only breaks.
                this.finish();
            default:
                break;
        }
    }
}
