/*
 * Shows the members of a group chat so the user can pick one to mention, and returns the choice to
 * the calling screen as an activity result. onCreate reads the current user id from local
 * preferences and the group bean from the launching intent, builds the list adapter, then calls
 * initView and event in that order. initView drops the current user from the member list and
 * builds an 'everyone' header row. event wires click handlers onto both the list rows and that
 * header. Both paths finish with result code 22 and the extras At_targetID, At_GroupNickName and
 * IS_All.
 */
package com.selrevo.IM;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.IM.Bean.IMGroupInfoBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

import java.util.List;

public class AtGroupMemberActivity extends BaseActivity {

    /**
     * ButterKnife binding handle, created in onCreate and released in onDestroy.
     */
    private Unbinder bind;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.memberRv)
    RecyclerView memberRv;
    /**
     * Members taken from the group bean passed in the intent; removeMySelf deletes entries from
     * this list, and the header's count is read from it afterwards.
     */
    private List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> groupChatMennberList;
    private SharedPreferences sharedPreferences;
    /**
     * Id of the signed-in user, kept as a string so it can be compared with the stringified member
     * and owner ids; it falls back to Constant.USER_DEFULT when none is stored.
     */
    private String currentUserid;
    private IMGroupInfoBean imGroupInfoBean;
    private Rvadapter rvadapter;
    /**
     * Views of the 'everyone' header row, assigned in initView and given a click listener in
     * event.
     */
    private ConstraintLayout headViewll;
    private ImageView headViewhead;
    private TextView headViewName;
    private View line;


    @Override
    public int getLayoutId() {
        return R.layout.at_group_member_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        // The launcher must put an IMGroupInfoBean under this key; when it is absent the extra is
        // null and the next line throws.
        imGroupInfoBean = (IMGroupInfoBean) intent.getSerializableExtra("IMGroupInfoBean");
        groupChatMennberList = imGroupInfoBean.getEntity().getGroupChatMennberList();
        memberRv.setLayoutManager(new LinearLayoutManager(context));
        // Rows use the sidebar search item layout, and the header built in initView inflates the
        // same layout, so both hide the same unused subviews.
        rvadapter = new Rvadapter(R.layout.item_sidebar_search, imGroupInfoBean.getEntity().getGroupChatMennberList());
        memberRv.setAdapter(rvadapter);
        // initView must come before event, because event attaches a listener to headViewll, which
        // is only assigned in initView.
        initView();
        event();

    }

    /**
     * Builds the 'everyone' header with a group icon and the label 所有人(n), where n is the member
     * count after the current user is removed; for a group of five including the user, the label
     * reads 所有人(4).
     */
    private void initView() {
        removeMySelf();
        View headView = View.inflate(context, R.layout.item_sidebar_search, null);
        headViewll = headView.findViewById(R.id.ll);
        headViewhead = headView.findViewById(R.id.head);
        headViewName = headView.findViewById(R.id.name);
        line = headView.findViewById(R.id.line);
        headView.findViewById(R.id.text1).setVisibility(View.GONE);
        headView.findViewById(R.id.text2).setVisibility(View.GONE);
        headView.findViewById(R.id.nickName).setVisibility(View.GONE);
        headView.findViewById(R.id.photoNum).setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        headViewhead.setImageResource(R.mipmap.img_group);
        headViewName.setText("所有人(" + groupChatMennberList.size() + ")");
        //群主显示
        if (currentUserid.equals(String.valueOf(imGroupInfoBean.getEntity().getGroupChatInfo().getGroupownerid()))) {
            // The owner id is stringified to compare with currentUserid, so only the group owner
            // gets the header and can mention everyone.
            rvadapter.addHeaderView(headView);
        }
    }

    /**
     * Removes member entries whose userid, as a string, matches currentUserid, so the user is not
     * offered as their own mention target.
     */
    private void removeMySelf() {
        //去除自己
        for (int i = 0; i < groupChatMennberList.size(); i++) {
            if (String.valueOf(groupChatMennberList.get(i).getUserid()).equals(currentUserid)) {
                groupChatMennberList.remove(groupChatMennberList.get(i));
            }
        }
    }

    private void event() {
        rvadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> data = adapter.getData();
                IMGroupInfoBean.EntityBean.GroupChatMennberListBean groupChatMennberListBean = data.get(i);
                Intent intent = new Intent();
                // At_targetID carries the member's username, not the userid, and At_GroupNickName
                // carries the in-group nickname shown in the row.
                intent.putExtra("At_targetID", groupChatMennberListBean.getUsername());
                intent.putExtra("At_GroupNickName", groupChatMennberListBean.getUserselfnickname());
                intent.putExtra("IS_All", false);
                // The member path and the 'everyone' path share result code 22 and differ only in
                // IS_All and the extras.
                setResult(22, intent);
                finish();
            }
        });
        headViewll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Choosing everyone returns the placeholder id "0" with IS_All true, so IS_All,
                // not the id, marks this case.
                intent.putExtra("At_targetID", "0");
                intent.putExtra("At_GroupNickName", "所有人");
                intent.putExtra("IS_All", true);
                setResult(22, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate; the binding throws if it is unbound twice.
        bind.unbind();
    }

    /**
     * Only the back control is wired to this method in the binding class.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Fills each member row: it shows the in-group nickname, hides the four subviews this screen
     * does not use, shows the divider and loads the avatar.
     */
    class Rvadapter extends BaseQuickAdapter<IMGroupInfoBean.EntityBean.GroupChatMennberListBean, BaseViewHolder> {
        public Rvadapter(int layoutResId, @Nullable List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IMGroupInfoBean.EntityBean.GroupChatMennberListBean item) {
            helper.setText(R.id.name, item.getUserselfnickname());
            helper.getView(R.id.text1).setVisibility(View.GONE);
            helper.getView(R.id.text2).setVisibility(View.GONE);
            helper.getView(R.id.photoNum).setVisibility(View.GONE);
            helper.getView(R.id.nickName).setVisibility(View.GONE);
            helper.setVisible(R.id.line, true);
            CustomRoundAngleImageView view = helper.getView(R.id.head);
            // The avatar URL is a fixed host prefix joined with the member's picImg path, with no
            // check for an empty path.
            MyGlideImageLoader.getInstance().displayImage("https://host.example/" + item.getPicImg(), view);
        }
    }
}
