/*
 * Group info screen. It reads an IMGroupInfoBean from the intent, moves the owner to the front of
 * the member list and shows the members in a five-column grid, with the member count added to the
 * label. Only the owner can act: tapping another member opens ChatActivity, and tapping the name
 * row opens the rename screen, whose result under 1001 updates the shown name. The chat-record row
 * opens ChatRecordSearchActivity for the group, and finish always returns the current name with
 * result code 1001.
 */
package com.selrevo.IM.Record;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.IM.Bean.IMGroupInfoBean;
import com.selrevo.IM.UpdataGroupNameActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

import java.util.List;

public class ChatRecordGroupPageActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.groupMember)
    RecyclerView groupMember;
    @BindView(R.id.ChatRecord)
    RelativeLayout ChatRecord;
    @BindView(R.id.GroupNameRl)
    RelativeLayout GroupNameRl;
    @BindView(R.id.groupname)
    TextView groupname;
    @BindView(R.id.text)
    TextView textCount;
    private SharedPreferences sharedPreferences;
    private GroupMemberRvAdapter groupMemberRvAdapter;
    private IMGroupInfoBean imGroupInfoBean;
    private Unbinder bind;
    private List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> groupChatMennberList;
    private String currentUserid;
    private int groupownerid;
    private String nowGroupName;
    private String groupid;

    @Override
    protected String getPageName() {
        return "群组信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_record_group_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        init();
        event();
    }

    private void init() {
        LocalStore localStore = new LocalStore(ChatRecordGroupPageActivity.this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored.
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        imGroupInfoBean = (IMGroupInfoBean) getIntent().getSerializableExtra("IMGroupInfoBean");

        if (imGroupInfoBean != null) {
            groupownerid = imGroupInfoBean.getEntity().getGroupChatInfo().getGroupownerid();
            nowGroupName = imGroupInfoBean.getEntity().getGroupChatInfo().getGroupname();
            groupid = imGroupInfoBean.getEntity().getGroupChatInfo().getGroupid();

            List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> groupChatMennberListTemp = imGroupInfoBean.getEntity().getGroupChatMennberList();
            /*将群主放到第一位*/
            for (int i = 0; i < groupChatMennberListTemp.size(); i++) {
                if (groupownerid == groupChatMennberListTemp.get(i).getUserid()) {
                    IMGroupInfoBean.EntityBean.GroupChatMennberListBean groupChatMennberListBean = groupChatMennberListTemp.get(i);
                    groupChatMennberListTemp.remove(i);
                    groupChatMennberListTemp.add(0, groupChatMennberListBean);
                }
            }
            groupChatMennberList = groupChatMennberListTemp;

            groupMember.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));

            groupMemberRvAdapter = new GroupMemberRvAdapter(R.layout.item_member_head_name, groupChatMennberList);
            groupMember.setAdapter(groupMemberRvAdapter);
        }
        groupname.setText(nowGroupName);
        // Appends to the label's existing text, e.g. " (8)" for eight members.
        textCount.append(" (" + groupChatMennberList.size() + ")");
    }

    private void event() {
        // Runs after init, which creates the adapter only when the intent carried the bean.
        groupMemberRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IMGroupInfoBean.EntityBean.GroupChatMennberListBean groupChatMennberListBean = (IMGroupInfoBean.EntityBean.GroupChatMennberListBean) adapter.getData().get(position);
                // The member's numeric userid is turned into a string to compare with the stored
                // user id, so tapping yourself does nothing.
                if (currentUserid.equals(String.valueOf(groupChatMennberListBean.getUserid()))) {
                    return;
                }
                // "" + groupownerid turns the int owner id into a string; only the owner goes on
                // to open a chat.
                if (currentUserid.equals("" + groupownerid)) {
                    /*是自己点击自己忽略，是群主点击群成员才有效*/
                    Intent intent = new Intent(context, ChatActivity.class);
                    // The member's username becomes the chat's targetId, and showname is sent
                    // under "state".
                    intent.putExtra("targetId", groupChatMennberListBean.getUsername());
                    intent.putExtra("state", groupChatMennberListBean.getShowname());
                    ChatRecordGroupPageActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            /*返回修改后的群名*/
            case 1001:
                try {
                    // If the screen returns no intent, data is null and this throws a
                    // NullPointerException, which the catch below handles; the shown name then
                    // stays the same.
                    String tempGroupName = data.getStringExtra("GroupName");
                    if (!TextUtils.isEmpty(tempGroupName)) {
                        nowGroupName = tempGroupName;
                        groupname.setText(nowGroupName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Every exit, including the back button, sets result 1001 with the current name, even when
        // it was not changed.
        Intent intent = new Intent();
        intent.putExtra("GroupName", nowGroupName);
        this.setResult(1001, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.ivBack, R.id.ChatRecord, R.id.GroupNameRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ChatRecord:
                Intent intent = new Intent(ChatRecordGroupPageActivity.this.context, ChatRecordSearchActivity.class);
                // The group id is passed as targetId to the search screen.
                intent.putExtra("targetId", groupid);
                startActivity(intent);
                break;
            case R.id.GroupNameRl:
                // Only the owner may open the rename screen; other users' taps do nothing.
                if (currentUserid.equals("" + groupownerid)) {
                    /*是自己点击自己忽略，是群主点击才有效*/
                    Intent updateGroupNameIntent = new Intent(context, UpdataGroupNameActivity.class);
                    updateGroupNameIntent.putExtra("targetId", groupid);
                    updateGroupNameIntent.putExtra("groupName", nowGroupName);
                    // The result comes back in onActivityResult under request code 1001.
                    startActivityForResult(updateGroupNameIntent, 1001);

                }
                break;
        }
    }

    /**
     * Inner adapter that shows one member per cell: nickname text and a rounded avatar.
     */
    class GroupMemberRvAdapter extends BaseQuickAdapter<IMGroupInfoBean.EntityBean.GroupChatMennberListBean, BaseViewHolder> {

        public GroupMemberRvAdapter(int layoutResId, @Nullable List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IMGroupInfoBean.EntityBean.GroupChatMennberListBean item) {
            // Shows the member's own nickname (userselfnickname), not showname.
            helper.setText(R.id.member_nick_name, item.getUserselfnickname());
            CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.member_head);
            // The avatar path from getPicImg is appended to a fixed base URL and loaded into the
            // round image view through MyGlideImageLoader.
            MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getPicImg(), customRoundAngleImageView);

        }
    }
}
