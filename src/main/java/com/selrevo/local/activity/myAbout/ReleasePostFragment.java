/*
 * Shows the signed-in user's ordinary posts as a paged list, opens a post in NewBrowsePostActivity
 * on tap, and offers a delete-only bottom menu. Unlike the column list, the adapter, the listeners
 * and the page-1 request are all set up once in onCreateView, not on every resume. Load-more
 * raises currentPage and sets requestType to more, so filldata appends. loadFailed rolls the page
 * back, and a confirmed delete removes the row and posts an EventBus update.
 */
package com.selrevo.local.activity.myAbout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Dialog.DeletePostDiglog;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.adapter.MyReleasePostAdapter;
import com.selrevo.local.bean.postBean.MyReleasePostBean;
import com.selrevo.local.custom.MoreFunctionBottomPopuView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleasePostFragment extends Fragment {
    private SharedPreferences sharedPreferences;
    private String currentuserid = "0";
    private RecyclerView allPostListRv;
    private MyReleasePostAdapter rvAdapter;
    private final int normal = 101;
    private final int more = 102;
    /**
     * Moves to more on the first load-more and is not set back to normal anywhere here, which
     * loadFailed relies on.
     */
    int requestType = normal;
    private int currentPage = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_post, null, false);

        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no "userid" is stored; the id goes into the request URL.
        currentuserid = sharedPreferences.getString("userid", "0");

        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvAdapter = new MyReleasePostAdapter(R.layout.item_release_posts, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(emptyView);
        // Starts with currentPage at 1, replacing the empty adapter's data.
        initdata(currentuserid, currentPage);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyReleasePostBean.EntityBean.PostListBean postListBean = (MyReleasePostBean.EntityBean.PostListBean) adapter.getData().get(position);

                // Both branches start the same screen with the same extras, so the type field does
                // not change where a tap leads.
                if (postListBean.getType() == 2){
                    Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                    intent.putExtra("postId", postListBean.getPostId());
                    // comeStyle is set to true for every post opened from this list.
                    intent.putExtra("comeStyle",true);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                    intent.putExtra("postId", postListBean.getPostId());
                    intent.putExtra("comeStyle",true);
                    startActivity(intent);
                }


            }
        });

        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.function:
                        MoreFunctionBottomPopuView moreFunctionBottomPopuView = new MoreFunctionBottomPopuView(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除
                                MyReleasePostBean.EntityBean.PostListBean postListBean = (MyReleasePostBean.EntityBean.PostListBean) adapter.getData().get(position);
                                sendDeleteTipsDialog("确定要删除帖子吗", postListBean.getPostId(), position);

                            }
                        });
                        moreFunctionBottomPopuView.setAnimationStyle(R.style.popup_slide);
                        moreFunctionBottomPopuView.showAtLocation(allPostListRv, Gravity.BOTTOM, 0, 0);
                        // false, unlike the column fragment's true, which goes with the
                        // delete-only menu built here.
                        moreFunctionBottomPopuView.getViewLayout(false);
                        break;
                }
            }
        });
        // Each scroll to the list end asks for the next page; the result is appended because
        // requestType becomes more.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage = currentPage + 1;
                initdata(currentuserid, currentPage);
            }
        }, allPostListRv);
        return view;
    }

    /**
     * 初始化数据
     */
    private void initdata(String currentuserid, final int commentCurrentPage) {
        // Both the user id and the page go into the GET URL; the response's entity.postList holds
        // the rows.
        OkHttpUtils
                .get()
                .url(URLConstant.getMyReleasePost(currentuserid, commentCurrentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadFailed(commentCurrentPage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                MyReleasePostBean myReleasePostBean = gson.fromJson(response, MyReleasePostBean.class);
                                // An empty postList, or a null bean, calls loadMoreEnd so the
                                // adapter stops asking for pages; on page 1 the empty view stays.
                                if (myReleasePostBean != null && myReleasePostBean.getEntity().getPostList().size() > 0) {
                                    filldata(myReleasePostBean);
                                    rvAdapter.loadMoreComplete();
                                } else {
                                    rvAdapter.loadMoreEnd();
                                }
                            } else {
                                loadFailed(commentCurrentPage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadFailed(commentCurrentPage);
                        }
                    }
                });
    }

    /**
     * Keyed on requestType rather than the page number. For example, if page 2 fails, currentPage
     * returns to 1 and the footer shows a failure, so the next load-more retries page 2.
     */
    private void loadFailed(int page) {
        if (requestType == more) {
            currentPage = page - 1;
            rvAdapter.loadMoreFail();
        }
    }

    /**
     * Page 1 with normal replaces the list; any load-more page is appended after what is shown.
     */
    private void filldata(MyReleasePostBean myReleasePostBean) {
        List<MyReleasePostBean.EntityBean.PostListBean> postList = myReleasePostBean.getEntity().getPostList();
        if (requestType == normal) {
            rvAdapter.setNewData(postList);
        } else if (requestType == more) {
            rvAdapter.addData(postList);
        }
    }

    /**
     * Only the positive "删除" button acts; cancel just closes the dialog.
     */
    private void sendDeleteTipsDialog(String msg, int postId, int position) {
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
                        deletPost(postId, position);
                    }
                });
        deletePostDiglog.show();
    }

    /**
     * Deletes by post id alone. On success, the row with that post id is removed, and a
     * "NotificationPostUpdate" event is posted so other EventBus subscribers can refresh.
     */
    private void deletPost(int postId, int position) {
        OkHttpUtils.get().url(URLConstant.deletPost(postId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Removes only the first row whose post id matches, found at response time
                        // rather than by the stored position.
                        for (int i = 0; i < rvAdapter.getData().size(); i++) {
                            if (rvAdapter.getData().get(i).getPostId() == postId) {
                                rvAdapter.remove(i);
                                break;
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent("NotificationPostUpdate",""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
