/*
 * Shows one organization's votes as a paged list fetched from the server ten at a time, and lets
 * the user open a vote or, in one case, vote straight from the list. onResume resets paging and
 * calls getVoteList; its callback shows or hides the publish button from the response's manager
 * flag, parses the page with Gson, and hands it to fillData, which replaces or appends rows
 * according to requestType. Each row's options are drawn by a nested
 * RvOrganizationVoteOngoingAdapter, whose taps either open OrganizationVoteDetailActivity or call
 * getVote, and a successful vote reloads page one. requestType and currentPage are shared between
 * the load-more listener, onResume, getVote and the network callbacks.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.VoteListEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationVoteListActivity extends BaseActivity {
    @Override
    protected String getPageName() {
        return "组织投票列表页";
    }

    @BindView(R.id.all_column)
    TextView all_column;
    /**
     * Preference store that userId is read from; userId is fixed in onCreate and sent with every
     * list and vote request.
     */
    private SharedPreferences sharedPreferences;
    private String userId;
    private boolean isNormal;
    /**
     * Organization id from the "Id" extra, 0 when absent; used for list requests and passed on to
     * the publish screen.
     */
    private int orgId;
    private boolean isCompany;
    @BindView(R.id.rv_organization_list)
    RecyclerView rv_organization_list;
    /**
     * Reassigned for every row bound in convert, so it refers only to the adapter of the row bound
     * most recently; each row's RecyclerView keeps its own adapter through setAdapter.
     */
    private RvOrganizationAdapter rvOrganizationAdapter;
    private RvOrganizationVoteOngoingAdapter rvOrganizationVoteOngoingAdapter;
    /**
     * Request modes: normal means a first-page load whose result replaces the rows, more means a
     * next-page load whose result is appended and whose failure rolls the page back.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;
    /**
     * One-based page sent as currentPage; advanced before each load-more request and decremented
     * again if that request fails.
     */
    private int currentPage = 1;
    private RecyclerViewAdapter recyclerViewAdapter;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_vote_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id has been stored.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        orgId = intent.getIntExtra("Id", 0);
        // isNormal defaults to true and isCompany to false when the caller omits them.
        isNormal = intent.getBooleanExtra("isNormal", true);
        isCompany = intent.getBooleanExtra("isCompany", false);
        // Every branch of the check below calls finish, so the back control always closes this
        // screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNormal) {
                    finish();
                } else {
                    if (isCompany) {
                        finish();
                    } else {
                        finish();
                    }
                }

            }
        });
        modularTitle.setText("投票");
        all_column.setText("发布投票");
        // The publish button starts visible here; after each list response it is shown only when
        // the server reports manager as true.
        all_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVotePublishActivity.class);
                intent.putExtra("Id", orgId);
                // The publish screen always gets isNormal false, with this screen's orgId and
                // isCompany passed through.
                intent.putExtra("isNormal", false);
                intent.putExtra("isCompany", isCompany);
                startActivity(intent);
            }
        });
        rv_organization_list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the first data arrives from the getVoteList call made in onResume.
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_vote_list, null);
        rv_organization_list.setAdapter(rvOrganizationAdapter);
        // requestType is set to more and the page advanced before the request, so fillData appends
        // the result; if page 2 fails, onError sets the page back to 1, and the next load-more
        // asks for page 2 again.
        rvOrganizationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                getVoteList(orgId, currentPage);
            }
        }, rv_organization_list);
        rvOrganizationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getStatus() must be non-null here because equals is called on it.
                VoteListEntity.EntityBean.VoteListBean dataBean = (VoteListEntity.EntityBean.VoteListBean) adapter.getData().get(position);
                // Each branch below opens the detail screen with the vote's id; a status other
                // than CLOSED or NORMAL opens nothing.
                if (dataBean.getStatus().equals("CLOSED")) {
                    Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", dataBean.getId());
                    startActivity(intent);
                } else if (dataBean.getStatus().equals("NORMAL")) {
                    if (dataBean.isVoted()) {
                        Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVoteDetailActivity.class);
                        intent.putExtra("Id", dataBean.getId());
                        startActivity(intent);
                    } else {


                        Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVoteDetailActivity.class);
                        intent.putExtra("Id", dataBean.getId());
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, so returning from the publish or detail screen
        // reloads the current server state from page 1.
        requestType = normal;
        currentPage = 1;
        getVoteList(orgId, currentPage);
    }

    /**
     * Posts orgId, userId, the page and a fixed pageSize of 10. The orgId and currentPage
     * parameters shadow the fields, which is why the error callback reaches the field through
     * OrganizationVoteListActivity.this.
     */
    public void getVoteList(int orgId, int currentPage) {
        OkHttpUtils.post()
                .url(URLConstant.getVoteList())
                .addParams("orgId", String.valueOf(orgId))
                .addParams("userId", userId)
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // Only a failed load-more undoes the page increment and marks load-more as
                        // failed; a failed first-page load leaves the current rows and paging
                        // state untouched.
                        if (requestType == more) {
                            OrganizationVoteListActivity.this.currentPage--;
                            rvOrganizationAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The manager flag is read with JSONObject before the Gson parse; a
                            // response without entity or manager throws JSONException, which is
                            // caught, so the button keeps its visibility and parsing below still
                            // runs.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonEntity = jsonObject.getJSONObject("entity");
                            boolean manager = jsonEntity.getBoolean("manager");
                            if (manager) {
                                all_column.setVisibility(View.VISIBLE);
                            } else {
                                all_column.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        VoteListEntity voteListEntity = gson.fromJson(response, VoteListEntity.class);
                        // A page with at least one vote is shown and load-more stays open; a null
                        // entity or an empty list ends load-more without calling fillData, so an
                        // empty first page leaves the rows the adapter already holds.
                        if (voteListEntity != null && voteListEntity.getEntity() != null && voteListEntity.getEntity().getVoteList().size() > 0) {
                            fillData(voteListEntity);
                            rvOrganizationAdapter.loadMoreComplete();
                        } else {
                            rvOrganizationAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * With normal the adapter's data is replaced, with more it is extended: ten rows from page 1
     * plus a four-row page 2 give fourteen rows.
     */
    private void fillData(VoteListEntity voteListEntity) {
        List<VoteListEntity.EntityBean.VoteListBean> voteListBeanList = voteListEntity.getEntity().getVoteList();
        if (requestType == normal) {
            rvOrganizationAdapter.setNewData(voteListBeanList);
        } else if (requestType == more) {
            rvOrganizationAdapter.addData(voteListBeanList);
        }
    }

    /**
     * Sends one option id as optionIds, so this path casts a single choice only.
     */
    private void getVote(int activityId, int optionIds) {
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(URLConstant.getVote())
                .addParams("userId", userId)
                .addParams("activityId", String.valueOf(activityId))
                .addParams("optionIds", String.valueOf(optionIds));
        builder.build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "成功==" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // A response without a success field throws JSONException, which is
                            // caught, so no toast is shown and nothing reloads.
                            boolean isSuccess = jsonObject.getBoolean("success");
                            if (isSuccess) {
                                ToastUtil.show(OrganizationVoteListActivity.this, "投票成功！");
                                // On success the list is reloaded from page 1 so the voted flags
                                // and counts come from the server.
                                requestType = normal;
                                currentPage = 1;
                                getVoteList(orgId, currentPage);
                            } else {
                                ToastUtil.show(OrganizationVoteListActivity.this, "投票失败！");
                                // Rebinding the outer rows builds fresh option adapters from the
                                // unchanged data, which replaces the blue highlight applied when
                                // the option was tapped.
                                rvOrganizationAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Binds one vote per row: author, timestamps, status badge, choice type, up to three options
     * and the participant count.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<VoteListEntity.EntityBean.VoteListBean, BaseViewHolder> {

        public RvOrganizationAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoteListEntity.EntityBean.VoteListBean item) {
            // Both VIP icons are shown or hidden together from the single isVip flag.
            ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
            ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
            if (item.isVip()) {
                iv_vip_logo1.setVisibility(View.VISIBLE);
                iv_vip_logo2.setVisibility(View.VISIBLE);
            } else {
                iv_vip_logo1.setVisibility(View.GONE);
                iv_vip_logo2.setVisibility(View.GONE);
            }

            CircleImageView sendPostPic = helper.getView(R.id.sendPostPic);
            TextView sendPostName = helper.getView(R.id.sendPostName);
            TextView sendPostTime = helper.getView(R.id.sendPostTime);
            TextView tv_going = helper.getView(R.id.tv_going);
            TextView tv_complete = helper.getView(R.id.tv_complete);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_select = helper.getView(R.id.tv_select);
            TextView tv_date = helper.getView(R.id.tv_date);
            RecyclerView rv_options = helper.getView(R.id.rv_options);
            TextView tv_participate_people = helper.getView(R.id.tv_participate_people);
            TextView tv_check_more_options = helper.getView(R.id.tv_check_more_options);
            TextView tv_vote = helper.getView(R.id.tv_vote);
            if (!TextUtils.isEmpty(item.getProfile())) {
                // A profile value containing "https" is loaded as given; any other non-empty value
                // is treated as a path and prefixed with the fixed image host. An empty profile
                // loads nothing.
                if (item.getProfile().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getProfile(), sendPostPic);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.votes.example/" + item.getProfile(), sendPostPic);
                }
            }
            if (!TextUtils.isEmpty(item.getUserName())) {
                sendPostName.setText(item.getUserName());
            }
            // Drops the last three characters of the create time, so a value ending in "12:30:45"
            // shows "12:30"; the string must have at least three characters.
            sendPostTime.setText(item.getCreateTime().substring(0, item.getCreateTime().length() - 3));
            // NORMAL shows the ongoing badge and shows the orange view-results button only if the
            // user has voted; CLOSED shows the completed badge and the green deadline button.
            // Other statuses leave these views as they were.
            if (item.getStatus().equals("NORMAL")) {
                tv_going.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.GONE);
                if (item.isVoted()) {
                    tv_vote.setVisibility(View.VISIBLE);
                    tv_vote.setText("已投票，查看结果");
                    tv_vote.setBackgroundResource(R.drawable.solid_orange_3dp);
                } else {
                    tv_vote.setVisibility(View.GONE);
                }
            } else if (item.getStatus().equals("CLOSED")) {
                tv_going.setVisibility(View.GONE);
                tv_complete.setVisibility(View.VISIBLE);
                tv_vote.setVisibility(View.VISIBLE);
                tv_vote.setText("投票截止，查看结果");
                tv_vote.setBackgroundResource(R.drawable.solid_green_new);
            }
            tv_content.setText(item.getName());
            // The choice label combines single or multiple choice with an anonymous marker, giving
            // four possible texts.
            if (item.isMultiple()) {
                if (item.isAnonymous()) {
                    tv_select.setText("多选（匿名投票）");
                } else {
                    tv_select.setText("多选");
                }
            } else {
                if (item.isAnonymous()) {
                    tv_select.setText("单选（匿名投票）");
                } else {
                    tv_select.setText("单选");
                }
            }
            // The end time is trimmed of its last three characters the same way as the create
            // time.
            tv_date.setText("截止时间:" + item.getEndTime().substring(0,item.getEndTime().length() - 3));
            rv_options.setLayoutManager(new LinearLayoutManager(context));
            // With more than three options only the first three are shown, plus the more-options
            // link; the full count is still passed as number, so for five options three rows are
            // drawn with number 5, and tapping any of them opens the detail screen instead of
            // voting.
            if (item.getOptionList().size() > 3) {
                tv_check_more_options.setVisibility(View.VISIBLE);
                rvOrganizationVoteOngoingAdapter = new RvOrganizationVoteOngoingAdapter(item.getOptionList().subList(0, 3), item.getStatus(), item.isVoted(), item.getOptionList().size(), item.isMultiple());
            } else {
                tv_check_more_options.setVisibility(View.GONE);
                rvOrganizationVoteOngoingAdapter = new RvOrganizationVoteOngoingAdapter(item.getOptionList(), item.getStatus(), item.isVoted(), item.getOptionList().size(), item.isMultiple());
            }
            rv_options.setAdapter(rvOrganizationVoteOngoingAdapter);
            // For a CLOSED vote the count appears only when nonzero; for a NORMAL vote it appears
            // only after the user has voted, even if it is 0.
            if (item.getStatus().equals("CLOSED")) {
                if (item.getJoinCount() != 0) {
                    tv_participate_people.setVisibility(View.VISIBLE);
                    tv_participate_people.setText(item.getJoinCount() + "人参与");
                } else {
                    tv_participate_people.setVisibility(View.GONE);
                }
            } else if (item.getStatus().equals("NORMAL")) {
                if (item.isVoted()) {
                    tv_participate_people.setVisibility(View.VISIBLE);
                    tv_participate_people.setText(item.getJoinCount() + "人参与");
                } else {
                    tv_participate_people.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Draws the options of one vote and turns a tap into either navigation or an inline vote,
     * using the vote's status, voted flag, total option count and choice type captured at
     * construction.
     */
    public class RvOrganizationVoteOngoingAdapter extends RecyclerView.Adapter<RvOrganizationVoteOngoingAdapter.ViewHolder> {
        /**
         * Position of the tapped option, -1 until a tap; the tap's action is carried out when that
         * position is next bound.
         */
        private int mposition = -1;
        private List<VoteListEntity.EntityBean.VoteListBean.OptionListBean> mList;
        private String status;
        private boolean voted;
        /**
         * Total number of options in the vote, which can exceed the size of mList when the list
         * was cut to three.
         */
        private int number;
        private boolean isMultiple;

        public RvOrganizationVoteOngoingAdapter(List<VoteListEntity.EntityBean.VoteListBean.OptionListBean> list, String status, boolean voted, int number,
                                                boolean isMultiple) {
            this.mList = list;
            this.status = status;
            this.voted = voted;
            this.number = number;
            this.isMultiple = isMultiple;
        }
        public boolean isMultiple() {
            return isMultiple;
        }
        public void setMultiple(boolean multiple) {
            isMultiple = multiple;
        }
        public int getNumber() {
            return number;
        }
        public void setNumber(int number) {
            this.number = number;
        }
        public boolean isVoted() {
            return voted;
        }
        public void setVoted(boolean voted) {
            this.voted = voted;
        }
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public RvOrganizationVoteOngoingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_options1, parent, false);
            RvOrganizationVoteOngoingAdapter.ViewHolder holder = new RvOrganizationVoteOngoingAdapter.ViewHolder(view);
            // The click only records the position and rebinds everything; onBindViewHolder then
            // sees position == mposition and performs the navigation or the vote.
            holder.ll_opyions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mposition = holder.getAdapterPosition();
                    holder.ll_opyions.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RvOrganizationVoteOngoingAdapter.ViewHolder holder, final int position) {
            final VoteListEntity.EntityBean.VoteListBean.OptionListBean item = mList.get(position);
            holder.tv_opyions.setText(item.getOptionKey() + "." + item.getContent());
            // In a NORMAL vote the options this user chose are drawn in blue with the select icon,
            // the rest in white with the icon hidden.
            if (status.equals("NORMAL")) {
                if (item.isVoted()) {
                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                    holder.iv_select_logo.setImageResource(R.mipmap.vote_going_select);
                    holder.iv_select_logo.setVisibility(View.VISIBLE);
                    holder.tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                    holder.tv_select_number.setTextColor(Color.parseColor("#0080cb"));
                } else {
                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                    holder.iv_select_logo.setVisibility(View.INVISIBLE);
                    holder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                }
            } else if (status.equals("CLOSED")) {
                if (item.isMax()) {
                    if (item.isVoted()) {
                        holder.iv_select_logo.setImageResource(R.mipmap.vote_going_select2);
                        holder.iv_select_logo.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_select_logo.setVisibility(View.INVISIBLE);
                    }
                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg1);
                    holder.tv_opyions.setTextColor(Color.parseColor("#FF9000"));
                    holder.tv_select_number.setTextColor(Color.parseColor("#FF9000"));
                } else {
                    if (item.isVoted()) {
                        holder.iv_select_logo.setImageResource(R.mipmap.vote_going_select1);
                        holder.iv_select_logo.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_select_logo.setVisibility(View.INVISIBLE);
                    }
                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg2);
                    holder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                    holder.tv_select_number.setTextColor(Color.parseColor("#333333"));
                }
            }

            // Once the user has voted, counts are shown and a tap on any option opens the detail
            // screen.
            if (voted) {
                holder.tv_select_number.setVisibility(View.VISIBLE);
                holder.tv_select_number.setText("" + item.getVoteCount());
                if (position == mposition) {
                    item.setSelected(!item.isSelected());
                    Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVoteDetailActivity.class);
                    intent.putExtra("Id", item.getActivityId());
                    startActivity(intent);

                }
            } else {
                holder.tv_select_number.setVisibility(View.GONE);
                // An unvoted NORMAL vote with three or fewer options is the only case where a tap
                // can vote directly, and only for single choice; multiple choice opens the detail
                // screen.
                if (status.equals("NORMAL")) {
                    if (number <= 3) {
                        holder.tv_select_number.setVisibility(View.GONE);
                        if (position == mposition) {
                            item.setSelected(!item.isSelected());
                            if (isMultiple) {
                                Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVoteDetailActivity.class);
                                intent.putExtra("Id", item.getActivityId());
                                startActivity(intent);
                            } else {
                                holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                                holder.tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                                getVote(item.getActivityId(), item.getId());
                            }
                        }
                    } else {
                        if (position == mposition) {
                            item.setSelected(!item.isSelected());
                            Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVoteDetailActivity.class);
                            intent.putExtra("Id", item.getActivityId());
                            startActivity(intent);
                        }
                    }
                } else if (status.equals("CLOSED")) {
                    holder.tv_select_number.setVisibility(View.VISIBLE);
                    holder.tv_select_number.setText("" + item.getVoteCount());
                    if (position == mposition) {
                        item.setSelected(!item.isSelected());
                        Intent intent = new Intent(OrganizationVoteListActivity.this, OrganizationVoteDetailActivity.class);
                        intent.putExtra("Id", item.getActivityId());
                        startActivity(intent);

                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds the four views of one option row, looked up once when the row is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_opyions;
            TextView tv_opyions;
            ImageView iv_select_logo;
            TextView tv_select_number;

            public ViewHolder(View itemView) {
                super(itemView);
                ll_opyions = itemView.findViewById(R.id.ll_opyions);
                tv_opyions = itemView.findViewById(R.id.tv_opyions);
                iv_select_logo = itemView.findViewById(R.id.iv_select_logo);
                tv_select_number = itemView.findViewById(R.id.tv_select_number);
            }
        }
    }

    /**
     * Draws option rows with the same layout, highlighting options the user voted for; it has no
     * click handling and reports zero items for a null list.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
        private List<VoteListEntity.EntityBean.VoteListBean.OptionListBean> mModelList;

        public RecyclerViewAdapter(List<VoteListEntity.EntityBean.VoteListBean.OptionListBean> modelList) {
            mModelList = modelList;
        }

        /**
         * 创建viewHolder 相当于listview的getview中的创建convertview
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_options1, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        /**
         * 数据的绑定显示
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final VoteListEntity.EntityBean.VoteListBean.OptionListBean item = mModelList.get(position);
            holder.tv_opyions.setText(item.getOptionKey() + "." + item.getContent());
            // Voted options get the blue background and visible icon; others get the white
            // background with the icon hidden but still taking space.
            if (item.isVoted()) {
                holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                holder.iv_select_logo.setVisibility(View.VISIBLE);
                holder.tv_opyions.setTextColor(Color.parseColor("#0080cb"));
            } else {
                holder.ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                holder.iv_select_logo.setVisibility(View.INVISIBLE);
                holder.tv_opyions.setTextColor(Color.parseColor("#333333"));
            }
        }

        /**
         * 数据的个数
         */
        @Override
        public int getItemCount() {
            return mModelList == null ? 0 : mModelList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_opyions;
            TextView tv_opyions;
            ImageView iv_select_logo;
            TextView tv_select_number;

            private MyViewHolder(View itemView) {
                super(itemView);
                ll_opyions = itemView.findViewById(R.id.ll_opyions);
                tv_opyions = itemView.findViewById(R.id.tv_opyions);
                iv_select_logo = itemView.findViewById(R.id.iv_select_logo);
                tv_select_number = itemView.findViewById(R.id.tv_select_number);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key finishes the activity whichever value isNormal has and consumes
        // the event; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNormal) {
                finish();
            } else {
                finish();
            }

            return true;//不会继续传递
        }
        return super.onKeyUp(keyCode, event);
    }
}
