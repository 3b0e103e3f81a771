/*
 * Renders a paged carousel of expert questions inside a list item. Binding shuffles the Vo's
 * questions, cuts them into at most three pages of up to three rows each, and hands those pages to
 * the MZBannerView. For each page the banner creates a BannerViewHolder, which shows the page's
 * rows in a RecyclerView through RvAdapter. Tapping a row opens one of two question-detail
 * screens, chosen by the row's solved flag.
 */
package com.selrevo.expert.ExpertView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertUnOverQDetailsActivity;
import com.selrevo.expert.Bean.ExpertAnswerFirstBean;
import com.selrevo.expert.ExpertBean.ExpertAnswerBannerVo;
import com.selrevo.shoppingMall.Activity.MyLinerLayoutManage;
import com.selrevo.shoppingMall.Adapter.BaseAllShow_Adapter;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpertAnswerBannerView extends AbsItemHolder<ExpertAnswerBannerVo, ExpertAnswerBannerView.ViewHolder> {


    public static final String TAG = "BannerView";

    private int tempPositon = 0;

    //解答问题的队列
    private List<List<ExpertAnswerFirstBean.EntityBean>> resultList = new ArrayList<>();

    /**
     * Cap on pages built. It is a float, like onePagelines, so the division in onBindViewHolder
     * keeps its fraction.
     */
    private float showPageNum = 3; //显示的页数

    /**
     * Rows per page, and also the step used to compute each row's index into the shuffled list.
     */
    private float onePagelines = 3; //一页显示的行数

    private Handler handler;

    Context context;

    public ExpertAnswerBannerView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Rebuilds the pages from scratch on each bind, so a recycled holder never carries rows from
     * an earlier item.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExpertAnswerBannerVo expertAnswerBannerVo) {
        resultList.clear();
        if (resultList.size() >= showPageNum) { //仅仅需要展示指定的页数
            return;
        }
        List<ExpertAnswerFirstBean.EntityBean> bannerimagesListBeanList = expertAnswerBannerVo.getAnswerbannerBeanList();

        // With a null or empty list nothing is set on the banner, so it keeps whatever pages it
        // had before.
        if (bannerimagesListBeanList == null || bannerimagesListBeanList.size() <= 0) {
            return;
        }
        // Shuffles that list in place, so which questions appear and in what order changes on
        // every bind.
        Collections.shuffle(bannerimagesListBeanList);//把条目数顺序打乱

        // Example: 5 items give 5/3 = 1.67, so the loop runs for i = 0 and 1 and builds pages of 3
        // and 2 rows. 6 items give exactly 2.0 and two full pages. 7 or more items exceed 2 and
        // are capped at 3 pages, so with 10 items only the first 9 shuffled ones show. 1 or 2
        // items are raised to a single page.
        float pages = bannerimagesListBeanList.size() / onePagelines;
        if (pages > showPageNum - 1) { //页数超过上限的时候
            pages = showPageNum;
        } else if (pages < 1) { //页数小于1
            pages = 1;
        }
        for (int i = 0; i < pages; i++) {
            List page = new ArrayList();
            // Row j of page i comes from index i*3+j, so each page takes a consecutive run of the
            // shuffled list.
            for (int j = 0; j < onePagelines; j++) {       //pageIndex*pageLines+j
                int index = (int) (i * onePagelines + j);
                if (index >= bannerimagesListBeanList.size()) { //最后一页可能不满
                    break;
                }
                page.add(bannerimagesListBeanList.get(index));
            }
            resultList.add(page);
        }


        // Indicator and pages are set before start(), which then runs the banner over the pages
        // just built.
        holder.mBannerView.setIndicatorVisible(true);
        holder.mBannerView.setIndicatorPadding(4, 50, 4, 10);
        holder.mBannerView.setIndicatorRes(R.drawable.dot_unselect_gray_image, R.drawable.dot_select_blue_image);
        holder.mBannerView.setPages(resultList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        holder.mBannerView.start();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_mbanner02;
    }

    /**
     * Holds the banner found by id mybanner02 in item_serve_mbanner02.
     */
    static class ViewHolder extends AbsHolder {

        private MZBannerView mBannerView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mBannerView = (MZBannerView) getViewById(R.id.mybanner02);
        }
    }


    /**
     * Binds one question row: its title, plus a solved label coloured by the isover flag.
     */
    public static class RvAdapter extends BaseAllShow_Adapter {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            super.convert(helper, item);
            ExpertAnswerFirstBean.EntityBean bean = (ExpertAnswerFirstBean.EntityBean) item;
            helper.setText(R.id.answer_name, bean.getQtitile());
            // Only 0 and 1 set the label; any other value leaves its text and colour as they were.
            if (bean.getIsover() == 0) {
                helper.setText(R.id.is_over, "未解决");
                helper.setTextColor(R.id.is_over, Color.parseColor("#2FAD5B"));
            } else if (bean.getIsover() == 1) {
                helper.setText(R.id.is_over, "已解决");
                helper.setTextColor(R.id.is_over, Color.parseColor("#E9656D"));
            }
        }
    }

    /**
     * Renders one banner page, a list of up to three questions, as a vertical RecyclerView.
     */
    public static class BannerViewHolder implements MZViewHolder<List<ExpertAnswerFirstBean.EntityBean>> {

        private RecyclerView recyclerView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_single_recyclerview, null);
            recyclerView = (RecyclerView) view.findViewById(R.id.singleView);
            // A plain vertical layout manager, used until onBind replaces it.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            return view;
        }

        @Override
        public void onBind(Context context, int position, List<ExpertAnswerFirstBean.EntityBean> data) {

            // A fresh adapter is built from the page's own list on every bind, so rows never carry
            // over between pages.
            RvAdapter rvAdapter = new RvAdapter(R.layout.item_expert_answer_list, data);

            // 布局控件配置
            recyclerView.setAdapter(rvAdapter);
            // Replaces the layout manager set in createView with one that is also given the
            // adapter, the view and the value 50.
            recyclerView.setLayoutManager(new MyLinerLayoutManage(context, rvAdapter, recyclerView, 50));
            rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Toast.makeText(context, "去问题界面", Toast.LENGTH_SHORT).show();
                    // Reads the row from the adapter's data at the clicked position and routes it
                    // by its solved flag.
                    ExpertAnswerFirstBean.EntityBean bean = (ExpertAnswerFirstBean.EntityBean) rvAdapter.getData().get(position);
                    QusetionFenFa(bean, context);
                }
            });

        }
        /**
         * Opens the detail screen that matches the solved flag. 0 goes to the unsolved screen with
         * the id as extra Qid. 1 goes to the solved screen with Qid and the sender's id as
         * sendUserID. Both ids become strings by concatenation, and any other flag opens nothing.
         */
        private void QusetionFenFa(ExpertAnswerFirstBean.EntityBean bean, Context context) {
            int isover = bean.getIsover();//问题是0未解决，1已解决
            Intent intent = new Intent();
            if (isover == 0) {//未解决的问题
                intent.setClass(context, ExpertUnOverQDetailsActivity.class);
                intent.putExtra("Qid", "" + bean.getId());
                context.startActivity(intent);
            } else if (isover == 1) {//已经解决的问题
                intent.setClass(context, ExpertOverQDetailsActivity.class);
                intent.putExtra("Qid", "" + bean.getId());
                intent.putExtra("sendUserID", "" + bean.getSenduserid());
                context.startActivity(intent);
            }
        }
    }
}
