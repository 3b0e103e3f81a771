/*
 * Shows the signed-in user's expert column posts as a paged list with each post's review status,
 * opens a post on tap, and offers a bottom menu to delete or edit it. onCreateView reads the user
 * id from local storage, and each onResume builds a fresh adapter and asks initdata for page 1.
 * Load-more bumps currentPage and sets requestType to more, so filldata appends instead of
 * replacing. Failed load-more pages roll currentPage back through pageLoadFailed. The network
 * callbacks and the list listeners share currentPage, requestType and rvAdapter.
 */
package com.selrevo.local.activity.myAbout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Dialog.DeletePostDiglog;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
import com.selrevo.View.Activity.ExpertsDetailActivity;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.EditReleaseExpertsColumnTextActivity;
import com.selrevo.local.activity.EditReleaseExpertsColumnVideoActivity;
import com.selrevo.local.bean.postBean.MyReleaseColumnBean;
import com.selrevo.local.custom.MoreFunctionBottomPopuView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseColumnFragment extends Fragment {
    private SharedPreferences sharedPreferences;
    /**
     * Falls back to "0" when no "userid" is stored; the value is sent as the userId form param and
     * is never re-read after onCreateView.
     */
    private String currentuserid = "0";
    private RecyclerView allPostListRv;
    private MyReleaseColumnAdapter rvAdapter;
    /**
     * The normal and more tags tell filldata whether a response replaces the list or is appended
     * to it.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * Set to more by the load-more listener; only the field initializer sets it to normal.
     */
    int requestType = normal;
    /**
     * The page most recently requested, starting at 1; it goes up by one per load-more and goes
     * back one when such a page fails.
     */
    private int currentPage = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and false, so the container's layout params are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_release_post, null, false);

        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        allPostListRv = view.findViewById(R.id.allPostListRv);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reset and a new adapter is created on every resume, so coming back from an
        // edit screen reloads page 1 into an empty list.
        currentPage = 1;
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAdapter = new MyReleaseColumnAdapter(R.layout.item_release_column, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        // Shown by the adapter whenever its data list is empty, including before the first
        // response arrives.
        rvAdapter.setEmptyView(emptyView);
        // The request is asynchronous, so the listeners attached below are in place before any
        // result is delivered.
        initdata(currentuserid, currentPage);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyReleaseColumnBean.EntityBean entityBean = (MyReleaseColumnBean.EntityBean) adapter.getData().get(position);
                // Only "RICH_TEXT" and "VIDEO" open a screen; a row with any other content type
                // does nothing when tapped.
                if (entityBean.getContentType().equals("RICH_TEXT")) {
                    Intent intent = new Intent(requireContext(), EveryEnterpriseInterviewTextActivity.class);
                    intent.putExtra("postId", entityBean.getPostId());
                    startActivity(intent);
                } else if (entityBean.getContentType().equals("VIDEO")) {
                    Intent intent = new Intent(requireContext(), EveryEnterpriseInterviewVideoActivity.class);
                    intent.putExtra("postId", entityBean.getPostId());
                    startActivity(intent);
                }
            }
        });

        // Receives clicks from the child views that convert registers with addOnClickListener.
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyReleaseColumnBean.EntityBean entityBean = (MyReleaseColumnBean.EntityBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // The avatar and the name both lead to the same expert lookup by the post's
                    // user id.
                    case R.id.sendPostPic:
                        int userId = entityBean.getUserId();
                        getExpertsId(userId);
                        break;
                    case R.id.sendPostName:
                        int userId1 = entityBean.getUserId();
                        getExpertsId(userId1);
                        break;
                    case R.id.function:
                        // The first listener handles delete and the second handles edit; the
                        // chosen row's entityBean is captured, so each button acts on the tapped
                        // post.
                        MoreFunctionBottomPopuView moreFunctionBottomPopuView = new MoreFunctionBottomPopuView(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除
                                sendDeleteTipsDialog("确定要删除文章吗", entityBean.getUserId(), entityBean.getPostId(), position);

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The edit screen is chosen by content type; only the video editor
                                // also gets the post's image list, as "edit_video".
                                if (entityBean.getContentType().equals("VIDEO")) {
                                    Intent intent = new Intent(getActivity(), EditReleaseExpertsColumnVideoActivity.class);
                                    intent.putExtra("title", "专家专栏—视频");
                                    intent.putExtra("edit_title", entityBean.getPostTitle());
                                    intent.putExtra("edit_cover", entityBean.getCoverMap());
                                    intent.putExtra("edit_introduce", entityBean.getPostText());
                                    intent.putExtra("edit_video", entityBean.getPostImgList());
                                    intent.putExtra("edit_Id", entityBean.getPostId());
                                    startActivity(intent);
                                } else if (entityBean.getContentType().equals("RICH_TEXT")) {

                                    Intent intent = new Intent(getActivity(), EditReleaseExpertsColumnTextActivity.class);
                                    intent.putExtra("title", "专家专栏—图文");
                                    intent.putExtra("edit_title", entityBean.getPostTitle());
                                    intent.putExtra("edit_cover", entityBean.getCoverMap());
                                    intent.putExtra("edit_introduce", entityBean.getPostText());
                                    intent.putExtra("edit_Id", entityBean.getPostId());
                                    startActivity(intent);
                                }

                            }
                        });
                        moreFunctionBottomPopuView.setAnimationStyle(R.style.popup_slide);
                        moreFunctionBottomPopuView.showAtLocation(allPostListRv, Gravity.BOTTOM, 0, 0);
                        // Passing true here matches the edit-capable menu this fragment builds,
                        // while the post fragment passes false with a delete-only menu.
                        moreFunctionBottomPopuView.getViewLayout(true);
                        break;
                }
            }
        });
        // The adapter calls this when the user scrolls to the end of allPostListRv; the fragment
        // then asks for the next page and appends it.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage = currentPage + 1;
                initdata(currentuserid, currentPage);
            }
        }, allPostListRv);
    }

    /**
     * Resolves a post author's user id to an expert record id and opens ExpertsDetailActivity with
     * it under the extra "Id". A network error is only logged.
     */
    private void getExpertsId(int userId) {
        OkHttpUtils
                .post()
                .url(URLConstant.getExpertsId(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "---------------------==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "success" or "entity" key throws JSONException, which the
                            // catch below swallows, so no screen opens in that case.
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject entityObject = jsonObject.getJSONObject("entity");
                            // The "id" read here is the one passed on, not the user id that was
                            // sent.
                            if (success) {
                                int Id = entityObject.getInt("id");
                                Intent intent = new Intent(getContext(), ExpertsDetailActivity.class);
                                intent.putExtra("Id", Id);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Binds one MyReleaseColumnBean.EntityBean per row: author, time, cover image, title, review
     * status and a content-type badge.
     */
    class MyReleaseColumnAdapter extends BaseQuickAdapter<MyReleaseColumnBean.EntityBean, BaseViewHolder> {

        public MyReleaseColumnAdapter(int layoutResId, @Nullable List<MyReleaseColumnBean.EntityBean> data) {
            // The row layout is always item_release_column.
            super(R.layout.item_release_column, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyReleaseColumnBean.EntityBean item) {
            ConstraintLayout cl = helper.getView(R.id.cl);

            CircleImageView sendPostPic = helper.getView(R.id.sendPostPic);
            MyGlideImageLoader.getInstance().displayImage(item.getUserImg(), sendPostPic);
            helper.setText(R.id.sendPostName, item.getUsername());
            helper.setText(R.id.sendPostTime, item.getCreateTime());
            CustomRoundAngleImageView postFirstImg = helper.getView(R.id.columnFirstImg);
            MyGlideImageLoader.getInstance().displayImage(item.getCoverMap(), postFirstImg);
            TextView column_why = helper.getView(R.id.column_why);
            helper.setText(R.id.column_title, "标题：" + item.getPostTitle());
            // Status codes as used here: 0 approved, 1 no status text, 2 pending, 3 rejected with
            // reason. For any other value no branch touches cl, column_state or column_why, so a
            // reused holder keeps what it last showed.
            if (item.getPostStatus() == 0) {
                cl.setVisibility(View.VISIBLE);
                helper.setText(R.id.column_state, "状态：已通过");
                column_why.setVisibility(View.GONE);
                //审核通过：0   未通过：3  审核中：2

            } else if (item.getPostStatus() == 1) {
                cl.setVisibility(View.VISIBLE);
                helper.setText(R.id.column_state, "");
                column_why.setVisibility(View.GONE);
            } else if (item.getPostStatus() == 2) {
                //提交审核
                cl.setVisibility(View.VISIBLE);
                column_why.setVisibility(View.GONE);
                // For "状态：待审核" with "待审核", the match starts at index 3 and ends at 6, so only the
                // last three characters turn blue.
                SpannableString spannableRemarksName = PartTextColorHeightLight("状态：待审核", "待审核");
                helper.setText(R.id.column_state, spannableRemarksName);
            } else if (item.getPostStatus() == 3) {
                cl.setVisibility(View.VISIBLE);
                //审核没有通过
                column_why.setVisibility(View.VISIBLE);
                // Same highlighting as the pending case but in red; the refusal message is then
                // shown in column_why, which this branch makes visible.
                SpannableString spannableRemarksName = PartTextColorHeightLight1("状态：未通过", "未通过");
                helper.setText(R.id.column_state, spannableRemarksName);
                helper.setText(R.id.column_why, "原因：" + item.getRefuseMessage());
            }
            ImageView column_video = helper.getView(R.id.column_video);
            TextView column_graphic = helper.getView(R.id.column_graphic);
            // Exactly one badge shows for VIDEO or RICH_TEXT; for other types both keep their
            // previous visibility.
            if (item.getContentType().equals("VIDEO")) {
                column_video.setVisibility(View.VISIBLE);
                column_graphic.setVisibility(View.GONE);
            } else if (item.getContentType().equals("RICH_TEXT")) {
                column_video.setVisibility(View.GONE);
                column_graphic.setVisibility(View.VISIBLE);
            }

            // Registering these ids is what routes their clicks to the item-child listener set in
            // onResume.
            helper.addOnClickListener(R.id.function);
            helper.addOnClickListener(R.id.sendPostPic);
            helper.addOnClickListener(R.id.sendPostName);
        }
    }

    /**
     * 初始化数据
     */
    private void initdata(String currentuserid, final int currentPage) {
        // Requests one page of the user's column posts. The page goes in the URL, and the user id
        // and postStatus are sent as form params. When the request fails or success is false, a
        // load-more page is marked failed and the page number goes back.
        OkHttpUtils.post().url(URLConstant.getMyReleaseColumn(currentPage))
                .addParams("userId", currentuserid)
                .addParams("postStatus", "-1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure takes the same rollback path as a false success flag
                        // or unparsable JSON.
                        pageLoadFailed(currentPage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                MyReleaseColumnBean myReleaseColumnBean = gson.fromJson(response, MyReleaseColumnBean.class);
                                // An empty page, or a null bean, ends load-more: loadMoreEnd marks
                                // that there are no more pages, and on page 1 the empty view
                                // shows.
                                if (myReleaseColumnBean != null && myReleaseColumnBean.getEntity().size() > 0) {
                                    filldata(myReleaseColumnBean);
                                    // Only after data is applied is the load-more footer reset, so
                                    // the next scroll to the end can ask for another page.
                                    rvAdapter.loadMoreComplete();
                                } else {
                                    rvAdapter.loadMoreEnd();
                                }
                            } else {
                                pageLoadFailed(currentPage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pageLoadFailed(currentPage);
                        }
                    }
                });
    }

    /**
     * Only load-more pages are rolled back. For example, if page 3 fails, currentPage becomes 2,
     * so the next load-more request asks for page 3 again. A failed page 1 leaves the list
     * untouched.
     */
    private void pageLoadFailed(int page) {
        if (page > 1) {
            currentPage = page - 1;
            rvAdapter.loadMoreFail();
        }
    }

    /**
     * Pages are stored in order of arrival, so a later page appends after earlier ones; page
     * numbers are not checked here.
     */
    private void filldata(MyReleaseColumnBean myReleaseColumnBean) {
        List<MyReleaseColumnBean.EntityBean> entityBeanList = myReleaseColumnBean.getEntity();
        // With normal the list is replaced, which is what the first request after onResume needs.
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }
    }

    /**
     * Builds a confirm dialog whose cancel button does nothing; only the "删除" button calls
     * deletPost with the given ids.
     */
    private void sendDeleteTipsDialog(String msg, int userId, int articleId, int position) {
        DeletePostDiglog deletePostDiglog = new DeletePostDiglog(getActivity()).builder()
                .setCancelable(true)
                .setMsg(msg)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deletPost(userId, articleId, position);
                    }
                });
        deletePostDiglog.show();
    }

    /**
     * Deletes by user id and post id. On success, the row with that post id is removed, and a
     * "NotificationPostUpdate" event is posted so other EventBus subscribers can refresh.
     */
    private void deletPost(int userId, int articleId, int position) {
        OkHttpUtils.get().url(URLConstant.DelectColumn(userId, articleId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The row is found by post id at response time, so it is still found if
                        // rows moved since the dialog opened; only the first match is removed.
                        for (int i = 0; i < rvAdapter.getData().size(); i++) {
                            if (rvAdapter.getData().get(i).getPostId() == articleId) {
                                rvAdapter.remove(i);
                                break;
                            }
                        }
                        // Posted only after a successful delete; a failed request leaves the list
                        // and subscribers untouched.
                        EventBus.getDefault().post(new MessageEvent("NotificationPostUpdate", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 高亮显示的方法
     */
    private SpannableString PartTextColorHeightLight(String text, String light) {
        // The search ignores case; when light is not in text, the text is returned unstyled.
        int start = text.toLowerCase().indexOf(light.toLowerCase());
        if (start == -1) {
            return new SpannableString(text);
        }
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0080CB"));
        // EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge of the span uncoloured.
        spannableString.setSpan(span, start, start + light.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same search and span rules as PartTextColorHeightLight, but with a red colour used for
     * rejected posts.
     */
    private SpannableString PartTextColorHeightLight1(String text, String light) {
        int start1 = text.toLowerCase().indexOf(light.toLowerCase());
        if (start1 == -1) {
            return new SpannableString(text);
        }
        SpannableString spannableString1 = new SpannableString(text);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        spannableString1.setSpan(span1, start1, start1 + light.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString1;
    }


}
