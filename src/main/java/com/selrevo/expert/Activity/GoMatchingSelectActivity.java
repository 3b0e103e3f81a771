/*
 * Runs a chat-style tag picker: a greeting appears in a message list, then tags fetched from the
 * server fill a three-column grid. Tapping a top-level tag (pid 0) that has children echoes it as
 * the user's message and swaps the grid to those children. A top-level tag without children, or
 * any child tag, is echoed, and one second later its details are requested. A successful details
 * reply opens a dialog whose confirm button opens ExpertSearchLableActivity with the tag id and
 * the current level. NowLableLevel and isCanClick are state shared between the click handler and
 * the network callbacks.
 */
package com.selrevo.expert.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.ExpertLableDiglog;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.expert.Adapter.GoMatchingSimpleChatAdapter;
import com.selrevo.expert.Bean.ExpertLableBean;
import com.selrevo.expert.Bean.Expert_Q_LableTree;
import com.selrevo.expert.Bean.GoMatchingSimpleBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoMatchingSelectActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.simpleRv)
    RecyclerView simpleRv;
    @BindView(R.id.lableRv)
    RecyclerView lableRv;

    private Unbinder bind;
    private GoMatchingSimpleChatAdapter goMatchingSimpleChatAdapter;
    private SharedPreferences sharedPreferences;
    private String userid;
    private String headimgPath;
    private ArrayList<String> lable_lv1_list;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.previous)
    TextView previous;


    /**
     * Raw top-level entries from the tag-tree reply, in server order. The click handler indexes
     * this list with a grid position, which works because lableTreeLv1 is built from it in the
     * same order.
     */
    private List<Expert_Q_LableTree.EntityBean> lableTreeAll;
    /**
     * Grid rows for the top level, filled once by filldata and shown again by the previous button.
     */
    private List<TempLableBean> lableTreeLv1 = new ArrayList<>();
    /**
     * Grid rows for the children of the last tapped top-level tag, cleared and refilled on each
     * such tap.
     */
    private List<TempLableBean> lableTreeLv2 = new ArrayList<>();



    private LableRvAdapter lableRvAdapter;
    private List<Expert_Q_LableTree.EntityBean.ChildlistBean> nowChildLable;


    final int level1 = 1;
    final int level2 = 2;
    /**
     * Level of the last tapped tag, passed on as the Level extra when a tag is confirmed.
     */
    int NowLableLevel = level1;

    /**
     * Guards child-tag taps. It is false from the moment a details request is scheduled until its
     * reply or error arrives, so further child taps still echo but fetch nothing.
     */
    private boolean isCanClick = true;

    @Override
    public int getLayoutId() {
        return R.layout.go_matching_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening slide, paired with the reverse one applied in finish.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        bind = ButterKnife.bind(this);
        init();
        initdata();
        event();
        // Runs after init so that context and userid are set. If the database has no avatar,
        // headimgPath stays null and the user's echoed messages carry null.
        getUserState(userid);
    }


    public void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no userid is stored.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        modularTitle.setText("为您智能推荐专属行家");

        simpleRv.setLayoutManager(new LinearLayoutManager(context));
        // Three tags per row.
        lableRv.setLayoutManager(new GridLayoutManager(context, 3));

        // Starts with no messages; initdata adds the first one.
        goMatchingSimpleChatAdapter = new GoMatchingSimpleChatAdapter(context, null);
        lableRvAdapter = new LableRvAdapter(R.layout.lable_text);


        simpleRv.setAdapter(goMatchingSimpleChatAdapter);
        lableRv.setAdapter(lableRvAdapter);
    }

    private void initdata() {
        goMatchingSimpleChatAdapter.addData(new GoMatchingSimpleBean(GoMatchingSimpleBean.RECEIVE_TEXT, "", "客服", Utils.DateformatDuring(new Date()), "你好，我是益商小马职能推荐系统\n请问需要帮您提供哪方面建议？\n（单选）"));


        // The reply is handled asynchronously by parseData, so the grid stays empty until it
        // arrives.
        requestData();//第一次获取标签
    }


    private void event() {
        lableRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<TempLableBean> listItem = adapter.getData();

                // pid 0 marks a top-level tag; any other value is treated as a child tag.
                if (((TempLableBean) adapter.getData().get(position)).getPid() == 0) {
                    TempLableBean tempLableBean = listItem.get(position);

                        NowLableLevel = level1;


                    // Here position indexes lableTreeAll directly, since the grid currently shows
                    // lableTreeLv1, which was built from it in the same order.
                    List<Expert_Q_LableTree.EntityBean.ChildlistBean> childlist = lableTreeAll.get(position).getChildlist();

                    // Cleared first so that children of an earlier pick do not pile up.
                    lableTreeLv2.clear();

                    if (childlist != null && childlist.size() > 0) {

                        for (Expert_Q_LableTree.EntityBean.ChildlistBean cl : childlist) {
                            lableTreeLv2.add(new TempLableBean(cl.getId(), cl.getPid(), cl.getTagname()));
                        }

                        goMatchingSimpleChatAdapter.addData(new GoMatchingSimpleBean(GoMatchingSimpleBean.SEND_TEXT, headimgPath, "我", Utils.DateformatDuring(new Date()), tempLableBean.getName()));
                        simpleRv.smoothScrollToPosition(goMatchingSimpleChatAdapter.getData().size() - 1);

                        lableRvAdapter.setNewData(lableTreeLv2);
                        // Lets the user return to the top-level grid.
                        previous.setVisibility(View.VISIBLE);

                    } else {
                        goMatchingSimpleChatAdapter.addData(new GoMatchingSimpleBean(GoMatchingSimpleBean.SEND_TEXT, headimgPath, "我", Utils.DateformatDuring(new Date()), tempLableBean.getName()));
                        simpleRv.smoothScrollToPosition(goMatchingSimpleChatAdapter.getData().size() - 1);

                        // There is no lower level to show, so after one second the top-level tag's
                        // own details are requested.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getLableLv2Info(tempLableBean.getId() + "");
                            }
                        }, 1000);

                    }

                } else {
                    TempLableBean tempLableBean = (TempLableBean) adapter.getData().get(position);

                        NowLableLevel = level2;
                    goMatchingSimpleChatAdapter.addData(new GoMatchingSimpleBean(GoMatchingSimpleBean.SEND_TEXT, headimgPath, "我", Utils.DateformatDuring(new Date()), tempLableBean.getName()));
                    simpleRv.smoothScrollToPosition(goMatchingSimpleChatAdapter.getData().size() - 1);

                    // Example: two child taps within the same second produce two echoed messages
                    // but only one request, and so only one dialog.
                    if (isCanClick) {
                        isCanClick = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getLableLv2Info(tempLableBean.getId() + "");
                            }
                        }, 1000);
                    }

                }
            }
        });
    }

    //从数据库获取用户的信息
    private void getUserState(String userid) {
        // Reads the stored login record for this user; a null map or a missing headimg leaves
        // headimgPath unchanged.
        DBManager dbManager = DBManager.getInstance(context);
        Map<String, String> userInfo = dbManager.getLoginUserInfo(userid);
        if (userInfo != null) {
            String nickName = userInfo.get("user_name");
            String headimgPath = userInfo.get("headimg");
            if (headimgPath != null) {
                this.headimgPath = headimgPath;
            }

        }
    }



    /**
     * Requests one tag's details by id. Both callbacks reset isCanClick, and only a reply whose
     * success field is true opens the dialog.
     */
    private void getLableLv2Info(String lableId) {
        OkHttpUtils.get()
                .url(URLConstant.getExpertLableInfo)
                .addParams("id", lableId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        isCanClick = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isCanClick = true;
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        boolean success = false;
                        try {
                            // Unparsable JSON or a missing success field leaves success false, so
                            // nothing is shown.
                            success = new JSONObject(response).getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (success) {
                            Gson gson = new Gson();
                            ExpertLableBean expertLableBean = gson.fromJson(response, ExpertLableBean.class);
                            showTitDialog(expertLableBean);
                        }
                    }
                });
    }

    private void showTitDialog(final ExpertLableBean expertLableBean) {
        // The negative button has an empty handler; the positive one passes the tag id and
        // NowLableLevel on.
        ExpertLableDiglog builder = new ExpertLableDiglog(context).builder()
                .setCancelable(false)
                .setTitle("什么叫做" + expertLableBean.getEntity().getTagname())
                .setMsg(expertLableBean.getEntity().getDescription())
                .setNegativeButton("看看其他", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, ExpertSearchLableActivity.class);
                        intent.putExtra("LableID", expertLableBean.getEntity().getId());
                        // Read when the button is pressed, not when the dialog was built, so it
                        // reflects the latest tap.
                        intent.putExtra("Level", NowLableLevel);
                        startActivity(intent);

                    }
                });

        builder.show();
    }

    private void requestData() {
        OkHttpUtils.get()
                .url(URLConstant.getExpertLableTree)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        parseData(response);
                    }
                });
    }


    /**
     * Only a reply whose success field is true is mapped with Gson; malformed input is logged and
     * dropped.
     */
    private void parseData(String resultStr) {
        boolean success = false;
        try {
            success = new JSONObject(resultStr).getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            Gson gson = new Gson();
            Expert_Q_LableTree expert_q_lableTree = gson.fromJson(resultStr, Expert_Q_LableTree.class);
            filldata(expert_q_lableTree);
        }

    }

    private void filldata(Expert_Q_LableTree expert_q_lableTree) {
        // An empty or missing entity list leaves the grid empty. Rows are appended, so this relies
        // on being called only once, which holds because requestData runs only from initdata.
        if (expert_q_lableTree.getEntity() != null && expert_q_lableTree.getEntity().size() > 0) {
            lableTreeAll = expert_q_lableTree.getEntity();
            for (Expert_Q_LableTree.EntityBean b : expert_q_lableTree.getEntity()) {
                lableTreeLv1.add(new TempLableBean(b.getId(), b.getPid(), b.getTagname()));
            }
            lableRvAdapter.setNewData(lableTreeLv1);
        }

    }


    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing slide plays instead of the default transition.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.ivBack, R.id.previous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.previous:
                // Returns to the top-level grid; NowLableLevel keeps its value until the next tap
                // sets it.
                lableRvAdapter.setNewData(lableTreeLv1);
                previous.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Draws each tag's name into the labeltext view of the lable_text layout.
     */
    class LableRvAdapter extends BaseQuickAdapter<TempLableBean, BaseViewHolder> {


        public LableRvAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TempLableBean item) {
            helper.setText(R.id.labeltext, item.getName());
        }
    }

    /**
     * Flattened tag for the grid: id, parent id (0 at the top level) and display name.
     */
    class TempLableBean {
        private int id;
        private int pid;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public TempLableBean(int id, int pid, String name) {
            this.id = id;
            this.pid = pid;
            this.name = name;
        }
    }



}
