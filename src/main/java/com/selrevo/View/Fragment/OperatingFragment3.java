/*
 * Lets the user register a keyword for ranking checks on one site, follow the check's progress,
 * and cancel it. Registering stores the returned task id in taskId and starts getRankingProgress.
 * That method reposts itself on the handler every second while progress is under 100 and refreshes
 * the keyword/rank list on each answer. initRequestData runs the same query from outside, with an
 * empty taskId when nothing has been registered. cancelRanking clears taskId, the list and any
 * pending re-query; each new query and onDestroyView also drop re-queries posted earlier.
 */
package com.selrevo.View.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 贝贝站点的“排名”页：登记关键词（URLConstant.ranking，返回任务 id），按任务查询检测进度和各关键词的排名
 * （ranking_progress：entity 里有 id、progress 和 rankList[keyword, rank]，未到 100 时一秒后再查），
 * 取消登记（ranking_cancel）。
 */
public class OperatingFragment3 extends Fragment {

    private EditText et_keyword;
    private LinearLayout ll_progress;
    private ProgressBar progesss;
    private TextView progesss_value;
    private RecyclerView recycleview;
    private RelativeLayout rl_no_data;
    private TextView tv_cancel;

    /**
     * Read through LocalStore under "userid" and sent as userId with all three requests; null when
     * nothing is stored there.
     */
    private String currentUserId;
    private String domain;
    /**
     * Sent as shopId with every request; taken from the "id" argument.
     */
    private String id;
    /**
     * Empty until a registration or progress answer supplies an id; while empty, the empty value
     * is what gets sent as taskId.
     */
    private String taskId = "";
    /**
     * Schedules the one-second re-query of progress; it is cleared by each query, by a successful
     * cancel and by onDestroyView.
     */
    private final Handler handler = new Handler();
    /**
     * Each row is a two-element array: the keyword at 0 and the rank text at 1.
     */
    private BaseQuickAdapter<String[], BaseViewHolder> rankAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operatingfragment3, null, false);
        et_keyword = view.findViewById(R.id.et_keyword);
        ll_progress = view.findViewById(R.id.ll_progress);
        progesss = view.findViewById(R.id.progesss);
        progesss_value = view.findViewById(R.id.progesss_value);
        recycleview = view.findViewById(R.id.recycleview);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        tv_cancel = view.findViewById(R.id.tv_cancel);

        currentUserId = new LocalStore(getActivity()).LocalShared().getString("userid", null);
        // getArguments() must be non-null and carry "domain" and "id"; a null bundle throws here.
        domain = getArguments().getString("domain");
        id = getArguments().getString("id");

        recycleview.setLayoutManager(new LinearLayoutManager(requireContext()));
        rankAdapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_rank_list) {
            @Override
            protected void convert(BaseViewHolder helper, String[] item) {
                helper.setText(R.id.tv_keyword, item[0]);
                helper.setText(R.id.tv_rank, item[1]);
            }
        };
        recycleview.setAdapter(rankAdapter);

        view.findViewById(R.id.tv_rank_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = et_keyword.getText().toString().trim();
                // An input that is empty after trimming only shows a prompt, and nothing is sent.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.show(getActivity(), "请输入关键词");
                } else {
                    registerRanking(keyword);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRanking();
            }
        });
        return view;
    }

    /**
     * 切到“排名”页时重新查询当前任务（还没有任务时查该站点最近的登记）。
     */
    public void initRequestData() {
        // recycleview is null before onCreateView, so a call made that early sends nothing.
        if (recycleview != null) {
            getRankingProgress();
        }
    }

    private void registerRanking(String keyword) {
        OkHttpUtils.post()
                .url(URLConstant.ranking)
                .addParams("userId", currentUserId)
                .addParams("shopId", id)
                .addParams("domain", domain)
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A null getActivity() means the fragment is detached, so the toast is
                        // skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // The new id replaces taskId before polling starts, so the first
                                // progress query already names the new task.
                                taskId = jsonObject.getJSONObject("entity").getString("id");
                                // The bar is reset to 0 and shown, so an old value is not
                                // displayed before the first progress answer.
                                progesss.setProgress(0);
                                ll_progress.setVisibility(View.VISIBLE);
                                getRankingProgress();
                            } else {
                                ToastUtil.show(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getActivity(), "解析错误");
                        }
                    }
                });
    }

    private void getRankingProgress() {
        // Any re-query still waiting is dropped first, so a manual refresh or a new registration
        // does not leave an older timer running beside the new one.
        handler.removeCallbacksAndMessages(null);
        OkHttpUtils.post()
                .url(URLConstant.ranking_progress)
                .addParams("userId", currentUserId)
                .addParams("shopId", id)
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // An answer that arrives after the view is gone is ignored, because every
                        // widget it would update belongs to that view.
                        if (getView() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An unsuccessful answer ends polling silently, since no new re-query
                            // is posted.
                            if (!jsonObject.getBoolean("success")) {
                                return;
                            }
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            // taskId takes whatever id the server reports, which fills it in when
                            // the query was sent with an empty one.
                            taskId = entity.getString("id");
                            int progress = entity.getInt("progress");
                            List<String[]> ranks = new ArrayList<>();
                            JSONArray rankList = entity.getJSONArray("rankList");
                            for (int k = 0; k < rankList.length(); k++) {
                                JSONObject rank = rankList.getJSONObject(k);
                                int position = rank.getInt("rank");
                                // A rank above 0 is shown as a place, so 3 gives "第3名"; 0 or less
                                // is shown as not yet indexed.
                                ranks.add(new String[]{rank.getString("keyword"), position > 0 ? "第" + position + "名" : "暂未收录"});
                            }
                            rankAdapter.setNewData(ranks);
                            rl_no_data.setVisibility(ranks.isEmpty() ? View.VISIBLE : View.GONE);
                            tv_cancel.setVisibility(View.VISIBLE);
                            // Below 100 the bar shows the value, for example 40 as "40%", and the
                            // same query repeats after 1000 ms. At 100 or more the bar is hidden
                            // and polling stops.
                            if (progress < 100) {
                                ll_progress.setVisibility(View.VISIBLE);
                                progesss.setProgress(progress);
                                progesss_value.setText(progress + "%");
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getRankingProgress();
                                    }
                                }, 1000);
                            } else {
                                ll_progress.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getActivity(), "解析错误");
                        }
                    }
                });
    }

    private void cancelRanking() {
        OkHttpUtils.post()
                .url(URLConstant.ranking_cancel)
                .addParams("userId", currentUserId)
                .addParams("shopId", id)
                .addParams("taskId", taskId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.show(getActivity(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // Only a successful cancel stops polling and resets local state; a
                                // failed one keeps taskId and any pending re-query.
                                handler.removeCallbacksAndMessages(null);
                                taskId = "";
                                rankAdapter.setNewData(new ArrayList<String[]>());
                                ll_progress.setVisibility(View.GONE);
                                tv_cancel.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                                ToastUtil.show(getActivity(), "已取消排名登记");
                            } else {
                                ToastUtil.show(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            ToastUtil.show(getActivity(), "解析错误");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Removing every callback here keeps a pending re-query from running once the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
