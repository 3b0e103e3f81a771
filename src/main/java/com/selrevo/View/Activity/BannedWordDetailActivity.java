/*
 * Shows the detail of one shop check. Callers build the launch intent with getParamIntent, and
 * onCreate reads the channel and check id, puts the channel name in the title, and posts the id to
 * load the flagged words. Each row highlights every occurrence of its words in the surrounding
 * text and shows an image for non-text content. Tapping a row's position area opens a dialog with
 * that text or image. Tapping its page link opens the URL in an outside app.
 */
package com.selrevo.View.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.BannedWordBean;
import com.selrevo.Entity.ShopListBean;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BannedWordDetailActivity extends BaseActivity {

    private String channel;
    /**
     * Defaults to 0 when the intent has no check_id, and that 0 is still sent in the request.
     */
    private int checkId;
    private BannedAdapter bannedAdapter;
    @BindView(R.id.rv_banned)
    RecyclerView bannedRV;
    @BindView(R.id.modular_title)
    TextView modularTitleTV;

    @Override
    protected String getPageName() {
        return "异常检测详情页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banned_word_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        channel = intent.getStringExtra("shop_channel");
        checkId = intent.getIntExtra("check_id", 0);

        // The channel code from the intent becomes a display name, which is placed into the title
        // format string.
        String channelName = ShopListBean.Shop.getChannelName(channel);
        modularTitleTV.setText(getString(R.string.channel_shop_data, channelName));

        bannedRV.setLayoutManager(new LinearLayoutManager(context));
        bannedRV.setAdapter(bannedAdapter = new BannedAdapter());
        bannedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BannedWordBean.BannedWord bannedWord = bannedAdapter.getItem(position);
                // Only a contentType of exactly TEXT counts as text; any other value, including
                // null, is treated as an image.
                boolean isText = "TEXT".equals(bannedWord.contentType);
                switch (view.getId()) {
                    case R.id.layout_position: {
                        CharSequence content;
                        if (isText) {
                            // The text is read back from the bound row view, so the dialog keeps
                            // the highlight spans that convert built.
                            TextView positionTV = (TextView) bannedAdapter.getViewByPosition(bannedRV, position, R.id.tv_position);
                            content = positionTV.getText();
                        } else {
                            // For image content, the dialog receives the image address instead of
                            // text.
                            content = bannedWord.img;
                        }
                        showBannedWordDialog(isText, content);
                        break;
                    }
                    case R.id.tv_page: {
                        // Opens the page URL with a generic view action, so the system picks an
                        // app that can show it.
                        Uri uri = Uri.parse(bannedWord.url);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });

        // Runs after the adapter and listeners exist, so the response can fill the list directly.
        getBannedWordDetail();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }

            default: {
                break;
            }
        }
    }

    // 获取字词详情数据
    private void getBannedWordDetail() {
        // Posts the check id. On success, the entity list replaces the adapter data; otherwise the
        // server's message is shown. Any exception while parsing or using the bean, including a
        // null bean, ends in the same parse-error toast.
        OkHttpUtils
                .post()
                .url("https://app.shop-portal.example/webapp/operation/shop/check/detail")
                .addParams("id", String.valueOf(checkId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BannedWordBean bean = new Gson().fromJson(response, BannedWordBean.class);
                            if (bean.success) {
                                bannedAdapter.setNewData(bean.entity);
                            } else {
                                ToastUtil.show(context, bean.message);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "解析错误");
                        }
                    }
                });
    }

    // 显示非法字词详情弹窗
    @SuppressLint("WrongConstant")
    private void showBannedWordDialog(boolean isText, CharSequence content) {
        View view = getLayoutInflater().inflate(R.layout.dialog_banned_word_detail, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // Clearing the window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(null);

        ImageView closeIV = view.findViewById(R.id.iv_close);
        ScrollView textSV = view.findViewById(R.id.sv_text);
        TextView textTV = view.findViewById(R.id.tv_text);
        ImageView imageIV = view.findViewById(R.id.pv_image);

        // 关闭弹窗
        closeIV.setOnClickListener((v) -> dialog.dismiss());
        // Only one of the text scroller and the image stays visible, chosen by the content type.
        if (isText) {
            imageIV.setVisibility(View.GONE);

            textTV.setText(content);
        } else {
            textSV.setVisibility(View.GONE);

            MyGlideImageLoader.getInstance().displayImage(content, imageIV);
        }
        dialog.show();
    }

    /**
     * Builds the launch intent with the two extras that onCreate reads back, so callers never
     * spell out the keys.
     */
    public static Intent getParamIntent(Context context, String channel, int checkId) {
        Intent intent = new Intent(context, BannedWordDetailActivity.class);
        intent.putExtra("shop_channel", channel);
        intent.putExtra("check_id", checkId);
        return intent;
    }

    // 非法字词详情适配器
    class BannedAdapter extends BaseQuickAdapter<BannedWordBean.BannedWord, BaseViewHolder> {

        BannedAdapter() {
            super(R.layout.item_rv_banned_word_detail);
        }

        @Override
        @SuppressLint("WrongConstant")
        protected void convert(BaseViewHolder holder, BannedWordBean.BannedWord bean) {
            // 文字内容
            boolean isText = "TEXT".equals(bean.contentType);

            holder.setText(R.id.tv_content, bean.words);
            // The reason line fills a format string with the content kind, text or image.
            holder.setText(R.id.tv_reason, getString(R.string.banned_word_in, isText ? "文字" : "图片"));
            holder.setText(R.id.tv_page, bean.url);

            // Joins every context snippet into one styled text, with no separator between
            // snippets.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (BannedWordBean.WordContext wordContext : bean.contextList) {
                SpannableString ss = new SpannableString(wordContext.context);
                for (String word : wordContext.wordList) {
                    int fromIndex = 0, index;
                    // Finds each non-overlapping occurrence by restarting the search after the
                    // previous match. Example: the word ab in abcab gets spans at 0–2 and 3–5.
                    while ((index = wordContext.context.indexOf(word, fromIndex)) != -1) {
                        // Spans are set on the snippet's own SpannableString, so their indices
                        // count from the start of that snippet, not of the joined text.
                        ss.setSpan(new ForegroundColorSpan(0xFFFF4040), index, index + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fromIndex = index + word.length();
                    }
                }
                ssb.append(ss);
            }
            holder.setText(R.id.tv_position, ssb);

            // In this adapter library, setGone's flag means visible, so the divider and image
            // appear only for image content.
            if (isText) {
                holder.setGone(R.id.v_line, false);
                holder.setGone(R.id.iv_image, false);
            } else {
                holder.setGone(R.id.v_line, true);
                holder.setGone(R.id.iv_image, true);

                MyGlideImageLoader.getInstance().displayImage(bean.img, holder.getView(R.id.iv_image));
            }
            // Registers the two child views, so that their clicks reach the item-child listener
            // set in onCreate.
            holder.addOnClickListener(R.id.layout_position);
            holder.addOnClickListener(R.id.tv_page);
        }
    }
}
