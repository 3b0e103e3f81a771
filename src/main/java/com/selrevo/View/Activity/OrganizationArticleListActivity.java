/*
 * Shows one organization's notices or news articles, chosen by the contentType extra, as a paged
 * list; the user can open an article or share the list through WXShare. On each resume,
 * getOrganizationArticleList asks for page 1. Its callback first pulls orgName, profile and
 * countMember out of the raw JSON and starts makeShareBitMap on a new background HandlerThread. It
 * then parses the same response with Gson and hands the article list to fillData. requestType and
 * currentPage are shared by onResume, the load-more listener and the network callback, and the
 * callback reads requestType when the response arrives.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.selrevo.Entity.OrganizationListEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationArticleListActivity extends BaseActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rv_organization_list)
    RecyclerView rv_organization_list;
    private RvOrganizationAdapter rvOrganizationAdapter;
    private String contentType;
    private SharedPreferences sharedPreferences;
    private String userId;
    private int orgId;
    /**
     * Holds normal (101) to replace the adapter's data or more (102) to append to it; it is set
     * before each request and read by the callback.
     */
    int requestType = 101;
    private final int normal = 101;
    private final int more = 102;
    private String orgName;
    private String profile;
    private int countMember;
    /**
     * Replaced on every makeShareBitMap call; each worker thread compares its own thread with this
     * field.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Written on a worker thread and read on the main thread by the share click; it stays null
     * until the first image load finishes, and a null value is passed on as is.
     */
    private volatile Bitmap shareBitmap;
    private WXShare wxShare;
    private boolean isCompany;
    /**
     * The page index starts at 1. Load-more raises it before each request, and onResume starts
     * again from page 1.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_article_list;
    }

    /**
     * Returns a fixed title for NOTICE or for NEWS, and null for any other contentType.
     */
    @Override
    protected String getPageName() {
        String title = null;
        if (contentType.equals("NOTICE")) {
            title = "组织公告列表";
        } else if (contentType.equals("NEWS")) {
            title = "组织新闻列表";
        }
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // The share click parses this with Integer.valueOf, so the stored id or
        // Constant.USER_DEFULT must be a decimal integer string.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        contentType = intent.getStringExtra("contentType");
        // Defaults to 0 when the extra is absent; the value is used both as a request parameter
        // and in the share URL.
        orgId = intent.getIntExtra("orgId", 0);
        isCompany = intent.getBooleanExtra("isCompany", false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText(title);

        iv_share.setVisibility(View.VISIBLE);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the share under ORG_NOTICE or ORG_NEWS; for any other contentType
                // nothing is recorded, but the share still goes ahead.
                if (contentType.equals("NOTICE")) {
                    URLConstant.getShareAdd(Integer.valueOf(userId), orgId, 0,
                            0, orgId, "ORG_NOTICE");
                } else if (contentType.equals("NEWS")) {
                    URLConstant.getShareAdd(Integer.valueOf(userId), orgId, 0,
                            0, orgId, "ORG_NEWS");
                }
                // For example, orgId 7 with NEWS gives
                // "/pages/org/article/list/list?id=7&contentType=NEWS"; orgName and shareBitmap
                // come from the latest response and are null before one arrives.
                String url = "/pages/org/article/list/list?id=" + orgId + "&contentType=" + contentType;
                wxShare.shareApplet(url, orgName, shareBitmap);
            }
        });


        rv_organization_list.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_announcement, null);
        rv_organization_list.setAdapter(rvOrganizationAdapter);
        // Shown by the adapter while it holds no items, which is its state until the first
        // non-empty page arrives.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, null);
        rvOrganizationAdapter.setEmptyView(emptyView);

        rvOrganizationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationListEntity.EntityBean.ArticleListBean dataBean = (OrganizationListEntity.EntityBean.ArticleListBean) adapter.getData().get(position);
                Intent intent = new Intent(OrganizationArticleListActivity.this, OrganizationArticleDetailActivity.class);
                if (dataBean.getContentType().equals("NOTICE")) {
                    intent.putExtra("title", "公告");
                } else if (dataBean.getContentType().equals("NEWS")) {
                    intent.putExtra("title", "新闻动态");
                }
                intent.putExtra("Id", dataBean.getId());
                intent.putExtra("back_judge", "0");
                startActivity(intent);
            }
        });

        rvOrganizationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sets more before the request so the callback appends; for example, page 1
                // becomes page 2.
                requestType = more;
                currentPage++;
                getOrganizationArticleList(currentPage);
            }
        }, rv_organization_list);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the detail screen, reloads from page 1 and
        // replaces the list.
        requestType = normal;
        currentPage = 1;
        getOrganizationArticleList(currentPage);
    }

    /**
     * The parameter shadows the field; only the parameter goes into the URL, while contentType and
     * orgId are sent as form parameters.
     */
    public void getOrganizationArticleList(int currentPage) {
        OkHttpUtils.post().url(URLConstant.getOrganizationArticleList(currentPage))
                .addParams("contentType", contentType)
                .addParams("orgId", String.valueOf(orgId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // A failed load-more steps the page back, so if page 3 fails the field
                        // returns to 2 and the next attempt asks for 3 again; a failed normal load
                        // leaves the list unchanged.
                        if (requestType == more) {
                            OrganizationArticleListActivity.this.currentPage--;
                            rvOrganizationAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A missing key throws JSONException, which is caught, so
                            // makeShareBitMap is skipped but the Gson parse below still runs.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entityJson = jsonObject.getJSONObject("entity");
                            orgName = entityJson.getString("orgName");
                            profile = entityJson.getString("profile");
                            countMember = entityJson.getInt("countMember");
                            // Runs on every successful response, load-more pages included, and
                            // each run starts a new thread.
                            makeShareBitMap(profile);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Gson gson = new Gson();
                        OrganizationListEntity organizationListEntity = gson.fromJson(response, OrganizationListEntity.class);
                        // A missing entity or an empty list ends load-more; after a page-1 reload
                        // this also leaves whatever the adapter already holds.
                        if (organizationListEntity != null && organizationListEntity.getEntity() != null && organizationListEntity.getEntity().getArticleList().size() > 0) {
                            fillData(organizationListEntity);
                            // Re-arms the load-more trigger for the next page.
                            rvOrganizationAdapter.loadMoreComplete();
                        } else {

                            rvOrganizationAdapter.loadMoreEnd();
                        }

                    }
                });
    }

    private void fillData(OrganizationListEntity organizationListEntity) {
        List<OrganizationListEntity.EntityBean.ArticleListBean> dataBeanList = organizationListEntity.getEntity().getArticleList();
        // setNewData replaces the adapter's items, while addData appends to them.
        if (requestType == normal) {
            rvOrganizationAdapter.setNewData(dataBeanList);
        } else if (requestType == more) {
            rvOrganizationAdapter.addData(dataBeanList);
        }
    }

    /**
     * 生成分享图片的Bitmap. Only the latest call's load sets shareBitmap, so an earlier load ending
     * late does not overwrite it.
     */
    public void makeShareBitMap(Object object) {
        // Each call overwrites both fields; an earlier thread keeps running until its single
        // message is handled.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the worker thread, so the network image fetch does not block the main
                // thread.
                Bitmap bitmap = mBitmapUtils.getUrlImage(OrganizationArticleListActivity.this, object, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after one message ends the thread, so each thread loads exactly one
                // image.
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }

    /**
     * An inner class so that convert can read the outer countMember.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<OrganizationListEntity.EntityBean.ArticleListBean, BaseViewHolder> {

        public RvOrganizationAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrganizationListEntity.EntityBean.ArticleListBean item) {
            TextView tv_view = helper.getView(R.id.tv_view);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_date = helper.getView(R.id.tv_date);
            if (item.getContentType().equals("NOTICE")) {
                tv_view.setVisibility(View.VISIBLE);
                // For example, countRead 5 and countMember 30 show "(5/30已读)"; countMember comes
                // from the most recent response.
                tv_view.setText("(" + item.getCountRead() + "/" + countMember + "已读)");
            } else if (item.getContentType().equals("NEWS")) {
                tv_view.setVisibility(View.GONE);
            }
            tv_title.setText(item.getName());
            // Keeps the first ten characters of createTime; a shorter string throws
            // StringIndexOutOfBoundsException.
            tv_date.setText(item.getCreateTime().substring(0, 10));
        }
    }

}
