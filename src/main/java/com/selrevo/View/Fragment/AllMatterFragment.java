/*
 * Shows a paged list of the user's questions for the "type" fragment argument, requesting pages
 * through AllMatterPresenter and taking the answers in getAllMatterListResult. currentPage,
 * totalPageSize and isMore are shared between the refresh and load-more callbacks and that result
 * handler, where isMore decides whether a page replaces or extends the list. Tapping an entry
 * through the adapter listener opens a dialog whose positive button shows a payment popup, and a
 * "WXPaySuccess" EventBus message refreshes the list and dismisses that popup.
 */
package com.selrevo.View.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Adapter.MymatterAdapter;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.MymatterEntity;
import com.selrevo.Presenter.AllMatterPresenter;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CustomRefreshView;
import com.selrevo.expert.ExpertView.PayPopuView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class AllMatterFragment extends Fragment {
    private AllMatterPresenter presenter;
    @BindView(R.id.cv_matter)
    CustomRefreshView cvMatter;
    private MymatterAdapter adapter;
    /**
     * 1-based page of the latest request; reset to 1 on refresh and advanced only while below
     * totalPageSize.
     */
    private int currentPage = 1;
    int totalPageSize = 1;
    /**
     * True while the latest request is a load-more, so its result is appended rather than
     * replacing the list.
     */
    boolean isMore = false;
    Unbinder unbinder;
    int type = 0;
    private RelativeLayout constraintLayout;
    private PayPopuView payPopuView;
    public Context context;
    private Bundle bundle;// 碎片传入的参数

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_matter, null);
        constraintLayout = view.findViewById(R.id.cl);
        context = getActivity();
        // Registered for each created view and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // Needs an arguments Bundle set on the fragment; a missing "type" key reads as 0.
        bundle = getArguments();// 获取碎片传入的参数
        type = bundle.getInt("type");
        // init must run before event, since event attaches its listener to the adapter that init
        // creates.
        init();
        event();
        return view;
    }


    private void event() {
        adapter.setAdapterListener(new MymatterAdapter.MymatterAdapterListener() {
            @Override
            public void mOnClick(MymatterEntity.EntityBean.HjquestionListBean bean) {
                showTipsDialog(bean);
            }
        });
    }

    private void init() {
        presenter = new AllMatterPresenter(this);
        adapter = new MymatterAdapter(getContext(),type);
        cvMatter.setAdapter(adapter);
        // Asks for the first page as soon as the adapter is attached.
        presenter.getAllMatterList(currentPage,type);
        cvMatter.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                isMore = false;
                currentPage = 1;
                presenter.getAllMatterList(currentPage,type);

            }

            @Override
            public void onLoadMore() {
                // Load-more past the last page sends nothing; e.g. with totalPageSize 3, calls at
                // pages 1 and 2 ask for 2 and 3, and at page 3 nothing is requested.
                if (currentPage < totalPageSize) {
                    currentPage = currentPage + 1;
                    isMore = true;
                    presenter.getAllMatterList(currentPage,type);
                }
            }
        });
    }

    /**
     * Presenter callback. If the connection failed, a toast is shown, the list is left unchanged
     * and a failed load-more steps the page back. cvMatter is null after unbind: an answer arriving
     * when the view is gone is dropped, and a new view loads its list afresh.
     */
    public void getAllMatterListResult(boolean isConnent, MymatterEntity entity) {
        if (cvMatter == null) {
            return;
        }
        // Called before any branch so the refresh or load-more indicator stops whatever the
        // outcome.
        cvMatter.complete();
        if (isConnent) {
            if (entity.isSuccess()) {
                List<MymatterEntity.EntityBean.HjquestionListBean> hjquestionList = entity.getEntity().getHjquestionList();
                if (!isMore) {
                    adapter.setHjquestionList(hjquestionList);
                } else {
                    adapter.addHjquestionList(hjquestionList);
                }
                // totalPageSize is taken from each successful answer; when it equals the page just
                // loaded, load-more is marked finished.
                totalPageSize = entity.getEntity().getTotalPageSize();
                if (totalPageSize == currentPage) {
                    cvMatter.onNoMore();
                }

                cvMatter.removeEmptyView();
            } else {
                // A non-success answer shows the empty layout, passes null to the adapter and
                // stops load-more.
                cvMatter.setEmptyView(R.layout.empty_question_layout);
                adapter.setHjquestionList(null);
                cvMatter.onNoMore();
            }
        } else {
            // A failed later page is asked for again by the next load-more.
            if (isMore) {
                currentPage -= 1;
            }
            ToastUtil.show(getContext(), "网络连接错误");
        }
    }

     /*未付费提示弹窗*/
    private void showTipsDialog(MymatterEntity.EntityBean.HjquestionListBean bean) {
        // Cancelable dialog whose negative button adds no action of its own; the positive one
        // opens the payment popup for this question.
        CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                .setCancelable(true)
                .setTitle("此问题未付费")
                .setMsg("您是要继续完成支付吗？")
                .setNegativeButton("等等看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }

                }).setPositiveButton("继续支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayPopWindow(bean);
                    }
                });
        commonlyDialog.show();
    }
    // 支付
    private void PayPopWindow(MymatterEntity.EntityBean.HjquestionListBean bean) {
        // The question id is passed as a string together with its price, and the popup is shown at
        // the bottom of the root layout.
        payPopuView = new PayPopuView(context,""+bean.getId(),bean.getQprice(),0);// 支付弹窗
        payPopuView.setAnimationStyle(R.style.popup_slide);
        payPopuView.showAtLocation(constraintLayout, Gravity.BOTTOM, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent){
        // Only the "WXPaySuccess" message is handled: it refreshes the list and dismisses the
        // payment popup if one was opened.
        if (messageEvent.getMessage().equals("WXPaySuccess")){
            cvMatter.onRefresh();
            if (payPopuView != null){
                payPopuView.dismiss();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment comes back to the foreground.
        cvMatter.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbind sets cvMatter to null, which getAllMatterListResult checks to drop answers
        // arriving after the view is gone.
        unbinder.unbind();
    }
}
