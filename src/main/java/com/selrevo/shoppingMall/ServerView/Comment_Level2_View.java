/*
 * Binds one reply row of a goods comment thread from a CommentLevel_2_Vo: avatar, names, time,
 * content and a praise toggle. The reply bean's count works as the praised flag, while the number
 * shown starts from praiseCount. A tap flips the flag, adjusts the shown number locally, then
 * calls PostPraise with the comment id and stored user id. The server reply is only logged and
 * parsed and never changes the row.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.shoppingMall.Bean.ReplyListBean;
import com.selrevo.shoppingMall.MyListener.AdapterItemListener;
import com.selrevo.shoppingMall.ServerBean.CommentLevel_2_Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment_Level2_View extends AbsItemHolder<CommentLevel_2_Vo, Comment_Level2_View.ViewHolder> {

    Context context;
    /**
     * Set to the reply of the latest bind; the bind reads the praise flag from it right after
     * assigning it.
     */
    ReplyListBean.EntityBean.ReplylistBean replylistBean;

    public Comment_Level2_View(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_goodsdetalis_comment_2;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentLevel_2_Vo item) {

        replylistBean = item.getReplylistBean();

        // The avatar URL is the server base plus the reply's picture path, loaded as a background
        // with the context kept at construction.
        MyGlideImageLoader.getInstance().displayBgImage(context, "https://app.mallserver.example/" + item.getReplylistBean().getPicImg(), holder.headView);


        // TextUtils.isEmpty treats null and "" alike, so with no reply-to name both the tv label
        // and the target account are hidden.
        if (!TextUtils.isEmpty(item.getReplylistBean().getReplyUserName())) {
            holder.tv.setVisibility(View.VISIBLE);
            holder.targetCommentAccount.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setVisibility(View.GONE);
            holder.targetCommentAccount.setVisibility(View.GONE);
        }
        holder.commentatorName.setText(item.getReplylistBean().getUserName());
        holder.targetCommentAccount.setText(item.getReplylistBean().getReplyUserName() + ":");
        holder.commentTime.setText(item.getReplylistBean().getAddtime());
        // Zero or a negative praiseCount shows the placeholder "赞" instead of a number, so 0 shows
        // "赞" and 5 shows "5". The click handler parses this text back, so both places must use
        // the same placeholder.
        holder.commentPraiseCount.setText(item.getReplylistBean().getPraiseCount() <= 0 ? "赞" : item.getReplylistBean().getPraiseCount() + "");
        holder.commentContent.setText("" + item.getReplylistBean().getContent());

        // A count of 0 picks icon_praise_2 and any other value picks icon_praise_1. The click
        // handler writes 1 when praising and 0 when unpraising.
        if (replylistBean.getCount() == 0) {
            holder.commentPraise.setImageResource(R.mipmap.icon_praise_2);
        } else {
            holder.commentPraise.setImageResource(R.mipmap.icon_praise_1);
        }

        holder.commentPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the field is shared by all rows, so use this row's own reply
                ReplyListBean.EntityBean.ReplylistBean bean = item.getReplylistBean();
                // Only the flag changes, never praiseCount, so the new number is the number now
                // shown plus or minus 1, with "赞" read as 0. With 3 shown, praising shows 4 and
                // unpraising shows 2. With 1 shown, unpraising shows "赞".
                CharSequence shownText = holder.commentPraiseCount.getText();
                int shown = "赞".contentEquals(shownText) ? 0 : Integer.parseInt(shownText.toString());
                // A flag of zero or below counts as not praised, so this tap praises.
                if (bean.getCount() <= 0) {
                    holder.commentPraiseCount.setText("" + (shown + 1));
                    holder.commentPraise.setImageResource(R.mipmap.icon_praise_1);
                    bean.setCount(1);
                } else {

                    // Falling to zero or below returns to the placeholder, the same rule the bind
                    // uses.
                    holder.commentPraiseCount.setText((shown - 1) <= 0 ? "赞" : "" + (shown - 1));
                    holder.commentPraise.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_praise_2));
                    bean.setCount(0);
                }
                // Sent after the local change with the same parameters in both directions, so the
                // request carries only which comment and which user, not whether this tap praised
                // or unpraised.
                PostPraise(bean.getCommentId());

            }
        });


    }


    /**
     * Posts commentid plus the userid from LocalStore's shared preferences, or
     * Constant.USER_DEFULT when none is stored. OkHttpUtils runs the call asynchronously, and
     * neither callback touches the row, so a failed request leaves the local toggle in place.
     */
    private void PostPraise(int commentid) {
        OkHttpUtils.post()
                .url("https://app.mallserver.example//goods/addClick?")
                .addParams("commentid", commentid + "")
                .addParams("userid", new LocalStore(context).LocalShared().getString("userid", Constant.USER_DEFULT) + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("PraiseLog", "我的账户联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("PraiseLog", "我的账户联网成功==" + response);
                        try {
                            // A body that is not a JSON object, or that lacks message or success,
                            // throws JSONException and is only printed.
                            JSONObject jsonObject = new JSONObject(response);

                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    static class ViewHolder extends AbsHolder {

        private AdapterItemListener adapterItemListener;
        private RelativeLayout rlRootView;
        private CircleImageView headView = getViewById(R.id.head_view);
        private TextView commentatorName = getViewById(R.id.commentator_name);
        private TextView tv = getViewById(R.id.tv);
        private TextView commentTime = getViewById(R.id.comment_time);
        private TextView commentPraiseCount = getViewById(R.id.comment_praise_count);
        private ImageView commentPraise = getViewById(R.id.comment_praise);
        private LinearLayout targetCommentLl = getViewById(R.id.target_comment_ll);
        private TextView targetCommentAccount = getViewById(R.id.target_comment_account);
        private TextView commentContent = getViewById(R.id.comment_content);

        ViewHolder(@NonNull View itemView) {
            super(itemView);


        }


    }


}
