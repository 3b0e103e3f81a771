/*
 * Builds the experts home screen: on creation, resume, pull-to-refresh or retry it sends two POST
 * requests in parallel, one for answered questions and one for the first page of experts, and
 * joins them with Observable.zip so the UI updates only once both have arrived. FillData then cuts
 * the questions into banner pages through filterData and fills the two-column expert grid through
 * RvExpertAdapter. Each banner page is a BannerViewHolder holding its own list backed by
 * Q_RvAdapter, and tapping an item there or in the grid opens a detail screen. The search box
 * hides the keyboard and, after a short delay, shows a bottom sheet carrying the query. The error
 * panel, the ButterKnife-bound views and the refresh spinner are shared by all of these paths.
 */
package com.selrevo.expert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.DataUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.NoScrollRecyclerView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.expert.Activity.ExpertDetailActivity;
import com.selrevo.expert.Activity.ExpertMoreQuestionsActivity;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertSearchActivity;
import com.selrevo.expert.Activity.ExpertUnOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertUserPutQuestionsActivity;
import com.selrevo.expert.Bean.ExpertAnswerFirstBean;
import com.selrevo.expert.Bean.ExpertFirstAllBean;
import com.selrevo.expert.Bean.ExpertListBean;
import com.selrevo.expert.custom.Q_BottomSheetFragment;
import com.selrevo.shoppingMall.Activity.MyLinerLayoutManage;
import com.selrevo.shoppingMall.Adapter.BaseAllShow_Adapter;
import com.selrevo.shoppingMall.custom.ShapedRelativeLayout;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 *
 * 行　　家　　页面
 */
public class ExpertNewFragment extends Fragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and after
     * that the bound view fields are null.
     */
    private Unbinder unbinder;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.rl_srarch_edittext)
    RelativeLayout rlSrarchEdittext;
    @BindView(R.id.IWentConsultation)
    ShapedRelativeLayout IWentConsultation;
    @BindView(R.id.see_more)
    LinearLayout seeMoreQusetion;
    @BindView(R.id.QuestionBanner)
    MZBannerView QuestionBanner;
    @BindView(R.id.see_more_expert)
    LinearLayout seeMoreExpert;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.FindExpert)
    ShapedRelativeLayout FindExpert;
    @BindView(R.id.iv_srarch_tu2)
    ImageView ivSrarchTu2;
    @BindView(R.id.clear_content)
    ImageView clearContent;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.rv_expert)
    NoScrollRecyclerView rvExpert;
    Context context;
    /**
     * Error panel shown when a request fails or a response reports no success; the async callbacks
     * also test it for null to tell whether the view still exists.
     */
    @BindView(R.id.failed)
    RelativeLayout failed;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout SwipeRefreshLayout;
    @BindView(R.id.btn_failed)
    Button btnFailed;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    /**
     * Same view as the bound SwipeRefreshLayout field, looked up again by id in initView;
     * RequestData and initEvent use this copy, so initView must run before them.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    final int isAnswerData = 1;
    final int isExpertData = 2;
    int currentPage = 1;
    final int request_model_normal = 101;
    final int request_model_refresh = 102;
    int request_model = request_model_normal;
    /**
     * Both are floats so that list.size() / onePagelines in filterData keeps its fraction, e.g. 4
     * items give 1.33 rather than 1, and that fraction produces an extra partial page.
     */
    private float showPageNum = 3;//显示页数
    private float onePagelines = 3;//每页显示条数
    private boolean isHangJia;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_new_expert, null);
        unbinder = ButterKnife.bind(this, contentView);
        // The hosting activity, used later for intents, toasts and the dp conversion in
        // RvExpertAdapter.
        context = getActivity();
        LocalStore localStore = new LocalStore(context);
        // Reads the stored flag, falling back to false when the key has never been written.
        isHangJia = localStore.LocalShared().getBoolean("isHangJia", false);
        // Order matters: initView assigns swipeRefreshLayout and creates rvExpertAdapter, and both
        // RequestData and initEvent dereference them.
        initView(contentView);
        RequestData();
        initEvent();
        return contentView;
    }


    private void initView(View contentView) {
        swipeRefreshLayout = contentView.findViewById(R.id.SwipeRefreshLayout);
        QuestionBanner.setIndicatorVisible(true);//设置指示器是否可见
        QuestionBanner.setIndicatorRes(R.drawable.dot_unselect_gray_image, R.drawable.dot_select_blue_image);//兼容代码设置指示器样式
        // Two columns with vertical scrolling switched off, so the expert grid does not scroll on
        // its own inside the page.
        GridLayoutManager manager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvExpert.setLayoutManager(manager);
        // The adapter starts with no data and is attached to rvExpert only in FillData, once
        // experts have arrived.
        rvExpertAdapter = new RvExpertAdapter(R.layout.item_new_expert, null);

        modularTitle.setText("行家");
        etSearch.setEnabled(true);
    }

    private RvExpertAdapter rvExpertAdapter;

    @SuppressLint("CheckResult")
    private void RequestData() {

        // Shows the spinner and hides the error panel before each attempt, so a retry from the
        // error button starts from a clean screen.
        swipeRefreshLayout.setRefreshing(true);
        failed.setVisibility(View.GONE);
        // Neither request goes out until zip is subscribed below; both then run on the io
        // scheduler, and the combined result is delivered on the main thread.
        Observable<ExpertAnswerFirstBean> expertAnswerModelObservable = Rx2AndroidNetworking.post(URLConstant.getExpertFirstPageAnswer)
                .build()
                .getObjectObservable(ExpertAnswerFirstBean.class);
        Observable<ExpertListBean> expertModelObservable = Rx2AndroidNetworking.post(URLConstant.getExpertList(1))
                .build()
                .getObjectObservable(ExpertListBean.class);
        // zip pairs the first emission of each source, so the success consumer runs only once both
        // responses have been parsed; if either request fails, only the error consumer runs.
        Observable.zip(expertAnswerModelObservable, expertModelObservable, new BiFunction<ExpertAnswerFirstBean, ExpertListBean, ExpertFirstAllBean>() {
            @Override
            public ExpertFirstAllBean apply(@io.reactivex.annotations.NonNull ExpertAnswerFirstBean expertAnswerFirstBean,
                                            @io.reactivex.annotations.NonNull ExpertListBean expertListBean) throws Exception {
                return new ExpertFirstAllBean(expertAnswerFirstBean, expertListBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExpertFirstAllBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ExpertFirstAllBean dataBean) throws Exception {
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e(GSYVideoManager.TAG, "accept: 成功：" + dataBean.toString() + "\n");
                        // After onDestroyView, ButterKnife has nulled the bound fields, so this
                        // check skips filling views that no longer exist when a response arrives
                        // late.
                        if (failed != null) {
                            FillData(dataBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // The spinner is stopped on failure as well, so the refresh gesture can be
                        // used again.
                        swipeRefreshLayout.setRefreshing(false);
                        if (failed != null) {
                            failed.setVisibility(View.VISIBLE);
                            Log.e(GSYVideoManager.TAG, "accept: 失败：" + throwable + "\n");
                        }

                    }
                });

    }

    private void initEvent() {
        // Pull-to-refresh records the refresh mode in request_model and reloads both requests.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request_model = request_model_refresh;
                RequestData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        EditorAction();
                    } else {
                        ToastUtil.show(context, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text; the clear_content tap sets the
                // text to empty, which comes back here and hides it again.
                if (s.toString().length() > 0) {
                    clearContent.setVisibility(View.VISIBLE);

                } else {
                    clearContent.setVisibility(View.GONE);
                }
            }
        });
        // The search icon applies the same empty-text rule as the keyboard's search action.
        ivSrarchTu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    EditorAction();
                } else {
                    ToastUtil.show(context, "请输入搜索内容");
                }
            }
        });
        rvExpertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ExpertDetailActivity.class);
                // The position indexes the adapter's current data, and the expert id is sent as a
                // string extra under "Eid".
                List<ExpertListBean.EntityBean.HjuserListBean> data = adapter.getData();
                int id = data.get(position).getId();
                intent.putExtra("Eid", "" + id);
                context.startActivity(intent);

            }
        });
    }

    /**
     * 数据填充
     */
    private void FillData(ExpertFirstAllBean dataBean) {
        // Both responses must report success; otherwise the error panel is shown and neither the
        // banner nor the grid is touched.
        ExpertAnswerFirstBean expertAnswerFirstBean = dataBean.getExpertAnswerFirstBean();
        ExpertListBean expertListBean = dataBean.getExpertListBean();
        if (expertAnswerFirstBean.isSuccess() && expertListBean.isSuccess()) {//数据请求成功
            List<ExpertAnswerFirstBean.EntityBean> Q_entity = expertAnswerFirstBean.getEntity();
            ExpertListBean.EntityBean E_entity = expertListBean.getEntity();
            if (Q_entity != null || E_entity != null) {
                failed.setVisibility(View.GONE);
            }
            // The banner pages are rebuilt and restarted on every successful load, and filterData
            // shuffles the questions each time.
            List<List<ExpertAnswerFirstBean.EntityBean>> lists = filterData(expertAnswerFirstBean);
            QuestionBanner.setPages(lists, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            QuestionBanner.start();

            if (E_entity != null) {
                // The expert list is passed through DataUtils.removeNull, replaces the adapter's
                // data, and the same adapter instance is set on the grid again on each load.
                List<ExpertListBean.EntityBean.HjuserListBean> hjuserListBeans = DataUtils.removeNull(E_entity.getHjuserList());
                rvExpertAdapter.setNewData(hjuserListBeans);
                rvExpert.setAdapter(rvExpertAdapter);
            }
        } else {//数据请求不成功
            failed.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shuffles the question list, then cuts it into pages of onePagelines items, capped at
     * showPageNum pages. The page count num is fractional: above showPageNum - 1 it becomes
     * showPageNum, below 1 it becomes 1, and the loop runs while i < num, so a fraction adds a
     * partial page. For example, 7 items give 2.33, which is raised to 3, for pages of 3, 3 and 1;
     * 4 items give 1.33, for pages of 3 and 1; 6 items give exactly 2.0, for pages of 3 and 3; 10
     * items give 3 pages and the tenth item is left out. Returns null for a null or empty list.
     */
    private List<List<ExpertAnswerFirstBean.EntityBean>> filterData(ExpertAnswerFirstBean expertAnswerFirstBean) {
        List<List<ExpertAnswerFirstBean.EntityBean>> resultList = new ArrayList<>();
        List<ExpertAnswerFirstBean.EntityBean> list = expertAnswerFirstBean.getEntity();
        if (list != null && list.size() > 0) {
            Collections.shuffle(list);
            float num = list.size() / onePagelines;
            if (num > showPageNum - 1) {//如果页数大于2，显示showPageNum页
                num = showPageNum;
            } else if (num < 1) {//不足一页时按一页算
                num = 1;
            }

            for (int i = 0; i < num; i++) {//有几页就有几个ArrayList
                ArrayList<ExpertAnswerFirstBean.EntityBean> tempList = new ArrayList<>();
                int count = list.size();
                // Each page takes at most onePagelines items, or the whole list when it is
                // shorter; the break below ends the last page at the end of the list.
                count = count >= onePagelines ? (int) onePagelines : count;
                for (int j = 0; j < count; j++) {
                    if (list.size() <= i * onePagelines + j) {
                        break;
                    }
                    list.get((int) (i * onePagelines + j));
                    tempList.add(list.get((int) (i * onePagelines + j)));
                }
                resultList.add(tempList);
            }
            return resultList;
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds each banner page as a vertical RecyclerView. createView keeps that list in
     * recyclerView so that onBind can give it a new Q_RvAdapter for that page's questions.
     */
    public static class BannerViewHolder implements MZViewHolder<List<ExpertAnswerFirstBean.EntityBean>> {
        private RecyclerView recyclerView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_single_recyclerview, null);
            recyclerView = view.findViewById(R.id.singleView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            return view;
        }

        @Override
        public void onBind(final Context context, int position, final List<ExpertAnswerFirstBean.EntityBean> data) {
            // 数据绑定
            final Q_RvAdapter qRvAdapter = new Q_RvAdapter(R.layout.item_expert_answer_list, data);
            recyclerView.setAdapter(qRvAdapter);
            // Replaces the LinearLayoutManager set in createView with a MyLinerLayoutManage built
            // from this page's adapter and list.
            recyclerView.setLayoutManager(new MyLinerLayoutManage(context, qRvAdapter, recyclerView, 50));
            qRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ExpertAnswerFirstBean.EntityBean bean = (ExpertAnswerFirstBean.EntityBean) qRvAdapter.getData().get(position);
                    QusetionFenFa(bean, context);
                }
            });

        }

        /**
         * Routes a tapped question by its isover value: 1 or below opens the unfinished-question
         * screen, and 3 or above opens the finished one, which also gets the sender's user id; a
         * value of 2 opens nothing. The id and status are passed as string extras.
         */
        private void QusetionFenFa(ExpertAnswerFirstBean.EntityBean hjquestionListBean, Context context) {
            int isover = hjquestionListBean.getIsover();
            Intent intent = new Intent();
            if (isover <= 1) {
                intent.setClass(context, ExpertUnOverQDetailsActivity.class);
                intent.putExtra("Qid", "" + hjquestionListBean.getId());
                intent.putExtra("isOver", "" + isover);
                context.startActivity(intent);

            } else if (isover >= 3) {
                intent.setClass(context, ExpertOverQDetailsActivity.class);
                intent.putExtra("Qid", "" + hjquestionListBean.getId());
                intent.putExtra("isOver", "" + isover);
                intent.putExtra("sendUserID", "" + hjquestionListBean.getSenduserid());
                context.startActivity(intent);

            }
        }
    }

    /**
     * Renders a question row with its title and a status label, using the same isover thresholds
     * as QusetionFenFa.
     */
    public static class Q_RvAdapter extends BaseAllShow_Adapter {

        public Q_RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            super.convert(helper, item);
            ExpertAnswerFirstBean.EntityBean data = (ExpertAnswerFirstBean.EntityBean) item;
            helper.setText(R.id.answer_name, data.getQtitile());
            // A value of 1 or below shows "未解决" in green and 3 or above shows "已解决" in red; a
            // value of 2 sets neither the text nor the colour.
            if (data.getIsover() <= 1) {
                helper.setText(R.id.is_over, "未解决");
                helper.setTextColor(R.id.is_over, Color.parseColor("#2FAD5B"));
            } else if (data.getIsover() >= 3) {
                helper.setText(R.id.is_over, "已解决");
                helper.setTextColor(R.id.is_over, Color.parseColor("#E9656D"));
            }

        }
    }

    /**
     * An inner, non-static class because it reads the fragment's context for the dp conversion.
     */
    public class RvExpertAdapter extends BaseAllShow_Adapter {
        public RvExpertAdapter(int layoutResId, @Nullable List<ExpertListBean.EntityBean.HjuserListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            super.convert(helper, item);
            int paddingSize = ScreenUtil.dip2px(context, 4);
            // Even positions sit in the left column and get 4dp of right padding, and odd
            // positions sit in the right column and get left padding, giving an 8dp gap between
            // the columns; positions 0 and 1 share the first row.
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.getConvertView().setPadding(0, 0, paddingSize, 0);
            } else if (helper.getAdapterPosition() % 2 == 1) {
                helper.getConvertView().setPadding(paddingSize, 0, 0, 0);
            }
            // Positions 0, 3, 6 and so on get the pink rounded background on the name area; the
            // others keep the layout's background.
            if (helper.getAdapterPosition() % 3 == 0) {
                helper.setBackgroundRes(R.id.name_rl_bg, R.drawable.solid_pinkred_right_round);
            }
            ExpertListBean.EntityBean.HjuserListBean data = (ExpertListBean.EntityBean.HjuserListBean) item;
            helper.setText(R.id.expert_name, data.getName());
            helper.setText(R.id.expert_introduce, data.getCareer());
            ImageView headview = helper.getView(R.id.expert_head);
            // The picture path is appended to a fixed host prefix and loaded through
            // MyGlideImageLoader into the head image.
            MyGlideImageLoader.getInstance().displayImage("https://app.example/" + data.getPicpath(), headview);
        }
    }

    /**
     * Hides the keyboard using the window token of the activity's focused view, then shows the
     * bottom sheet 500 ms later.
     */
    private void EditorAction() {
        //隐藏软键盘
        //获取InputMethodManager
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // The text is read now, before the delay, so netWorking gets the query as it was when
        // search was triggered.
        final String search = etSearch.getText().toString();
        // The no-argument Handler posts to the current thread's looper, which is the main thread
        // for these UI callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                netWorking(search);
            }
        }, 500);
    }

    /**
     * Checks again for empty text, then hands the query to the bottom sheet under the key
     * "SearchContent" and shows it with the tag "dialog".
     */
    private void netWorking(String search) {
        if (TextUtils.isEmpty(search)) {
            Toast.makeText(context, "请填写搜索内容", Toast.LENGTH_SHORT).show();
        } else if (getActivity() != null && !getActivity().getSupportFragmentManager().isStateSaved()) {
            // A screen left (stopped or closed) before the delay ends shows no sheet.
            Q_BottomSheetFragment q_bottomSheetFragment = new Q_BottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SearchContent", search);
            q_bottomSheetFragment.setArguments(bundle);
            q_bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "dialog");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the guarded network callbacks rely on the fields
        // being null after this.
        unbinder.unbind();
    }


    /**
     * Handles taps on the bound views; FindExpert and see_more_expert both open the search
     * activity.
     */
    @OnClick({R.id.iv_back, 2131298896, R.id.FindExpert, R.id.IWentConsultation, R.id.btn_failed, R.id.clear_content, R.id.see_more, R.id.see_more_expert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IWentConsultation://跳转至发布咨询页面
                Intent intent = new Intent(context, ExpertUserPutQuestionsActivity.class);
                context.startActivity(intent);
                break;
            case R.id.FindExpert://跳转至搜索页面
                Intent intent2 = new Intent(context, ExpertSearchActivity.class);
                context.startActivity(intent2);
                break;
            case R.id.btn_failed:
                // Retry from the error panel repeats both requests and shows the spinner again.
                RequestData();
                break;
            case R.id.clear_content:
                // Emptying the text also triggers the TextWatcher, which hides the clear button.
                etSearch.setText("");
                break;
            case R.id.see_more:
                Intent intent3 = new Intent(context, ExpertMoreQuestionsActivity.class);
                context.startActivity(intent3);
                break;
            case R.id.see_more_expert:
                Intent intent4 = new Intent(context, ExpertSearchActivity.class);
                context.startActivity(intent4);
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads both requests every time the fragment resumes, including just after
        // onCreateView's own request on first display, so the data are current on returning from a
        // detail screen.
        super.onResume();
        RequestData();
    }
}
