/*
 * A RecyclerView adapter that shows one of two lists, chosen once by the tag passed to the
 * constructor: live sessions for tag 1 or playback sessions for tag 2. Callers hand over a list
 * with a setter and may later append to it with the matching add method. Each row gets a title, a
 * thumbnail loaded through Glide, a start-time line and status-driven visibility. Tapping the row
 * either shows a toast or opens WatchActivity with the webinar id, depending on the global
 * Constant.LOGIN_W_H_TAG and, for live rows, the session status.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrevo.Entity.LivePlayEntity;
import com.selrevo.Entity.PlayBackEntity;
import com.selrevo.LiveShow.Activity.WatchActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.ToastUtil;
import com.pelvador.uilibs.Param;

import java.util.List;

public class LivePlayAdapter extends RecyclerView.Adapter<LivePlayAdapter.LiveHolder> {

    Context context;
    /**
     * Selects the data source: 1 reads liveEntities, 2 reads liveBackEntities, and any other value
     * gives an empty list of rows.
     */
    int tag;
    List<LivePlayEntity.DataBean.ListsBean> liveEntities;
    /**
     * Only the list matching tag is ever read, so the other one may stay null.
     */
    List<PlayBackEntity.DataBean.ListsBean> liveBackEntities;

    public LivePlayAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    /**
     * Keeps the caller's list object itself, so appends by addLiveEntities go into that same
     * object.
     */
    public void setLiveEntities(List<LivePlayEntity.DataBean.ListsBean> liveEntities) {
        this.liveEntities = liveEntities;
    }

    /**
     * Appends items in their order to the list given to setLiveEntities; if no list was set it is
     * null here and add throws NullPointerException.
     */
    public void addLiveEntities(List<LivePlayEntity.DataBean.ListsBean> addliveEntities) {
        for (int i=0;i<addliveEntities.size();i++){
            liveEntities.add(addliveEntities.get(i));
        }
    }

    public void setPlayBackEntities(List<PlayBackEntity.DataBean.ListsBean> liveBackEntities) {
        this.liveBackEntities = liveBackEntities;
    }

    /**
     * Same as addLiveEntities, but for the playback list, which setPlayBackEntities must have set
     * first.
     */
    public void addPlayBackEntities(List<PlayBackEntity.DataBean.ListsBean> addliveBackEntities) {
        for (int i=0;i<addliveBackEntities.size();i++){
            liveBackEntities.add(addliveBackEntities.get(i));
        }
    }

    @NonNull
    @Override
    public LiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is not attached here; the RecyclerView attaches the
        // returned holder's view itself.
        View view = View.inflate(context, R.layout.item_live_home, null);
        return new LiveHolder(view);
    }

    @Override
    public int getItemCount() {
        // For example, tag 1 with five live entries gives 5, tag 1 with a null list gives 0, and
        // tag 3 gives 0 whatever the lists hold.
        if (tag == 1) {
            return liveEntities != null ? liveEntities.size() : 0;
        } else if (tag == 2) {
            return liveBackEntities != null ? liveBackEntities.size() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveHolder holder, int position) {
        switch (tag) {
            case 1:
                // getItemCount bounds position by this same list's size, so the index is in range.
                final LivePlayEntity.DataBean.ListsBean entity = liveEntities.get(position);
                holder.liveTitle.setText(entity.getSubject());
                RequestOptions options = new RequestOptions();
                // The login_logo image is shown if the thumbnail fails to load.
                options.error(R.mipmap.login_logo);
                Glide.with(context).load(entity.getThumb()).apply(options).into(holder.liveThumb);

                holder.prepare.setText(entity.getStart_time() + " 开始");

                // Declared final because the click listener below captures it.
                final int status = entity.getStatus();
                // Status 1 shows the living text and logo and hides the start time, and status 2
                // does the reverse; any other value leaves these views as this reused holder last
                // had them.
                if (status == 1) {
                    holder.living.setVisibility(View.VISIBLE);
                    holder.prepare.setVisibility(View.GONE);
                    holder.logoLiving.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    holder.living.setVisibility(View.GONE);
                    holder.prepare.setVisibility(View.VISIBLE);
                    holder.logoLiving.setVisibility(View.GONE);
                }

                // A new listener is set on every bind, so a reused row opens the entry now at this
                // position rather than an earlier one.
                holder.rlLiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routing example: LOGIN_W_H_TAG 1 opens the watch screen unless status is
                        // 2, 2 shows a permission toast, 3 or higher does nothing, and 0 or below
                        // takes the else branch, which also passes the thumbnail.
                        if (Constant.LOGIN_W_H_TAG > 0) {
                            if (Constant.LOGIN_W_H_TAG == 1) {
                                // Status 2 rows only toast and never open the watch screen.
                                if (status == 2) {
                                    ToastUtil.show(context, "直播还未开始");
                                } else {
                                    Param param = new Param();
                                    // The numeric webinar id is carried as a string in watchId.
                                    param.watchId = String.valueOf(entity.getWebinar_id());
                                    Intent intent = new Intent(context, WatchActivity.class);
                                    intent.putExtra("param", param);
                                    intent.putExtra("type", 1);
                                    context.startActivity(intent);
                                }
                            } else if (Constant.LOGIN_W_H_TAG == 2) {
                                ToastUtil.show(context, "请开启手机权限");
                            }
                        } else {
                            if (status == 2) {
                                ToastUtil.show(context, "直播还未开始");
                            } else {
                                Param param = new Param();
                                param.watchId = String.valueOf(entity.getWebinar_id());
                                Intent intent = new Intent(context, WatchActivity.class);
                                intent.putExtra("param", param);
                                // Only this branch adds the "thumb" extra.
                                intent.putExtra("thumb", entity.getThumb());
                                // Live rows send type 1 and playback rows send 2, so WatchActivity
                                // receives which list the tap came from.
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            case 2:
                // Not declared final but never reassigned, so the listener below may still capture
                // it.
                PlayBackEntity.DataBean.ListsBean listsBean = liveBackEntities.get(position);
                holder.liveTitle.setText(listsBean.getSubject());
                RequestOptions option = new RequestOptions();
                option.error(R.mipmap.login_logo);
                Glide.with(context).load(listsBean.getThumb()).apply(option).into(holder.liveThumb);

                holder.prepare.setText(listsBean.getStart_time() + " 开始");

                // Unlike the live case, logoLiving is not touched here, so it keeps whatever
                // visibility this reused holder last had.
                int backStatus = listsBean.getStatus();
                if (backStatus == 1) {
                    holder.living.setVisibility(View.VISIBLE);
                    holder.prepare.setVisibility(View.GONE);
                } else if (backStatus == 2) {
                    holder.living.setVisibility(View.GONE);
                    holder.prepare.setVisibility(View.VISIBLE);
                }
                holder.rlLiving.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback taps ignore the row's status; only LOGIN_W_H_TAG decides, with
                        // the same routing as live rows apart from the status check.
                        if (Constant.LOGIN_W_H_TAG > 0) {
                            if (Constant.LOGIN_W_H_TAG == 1) {
                                Param param = new Param();
                                param.watchId = String.valueOf(listsBean.getWebinar_id());
                                Intent intent = new Intent(context, WatchActivity.class);
                                intent.putExtra("param", param);
                                intent.putExtra("type", 2);
                                context.startActivity(intent);
                            } else if (Constant.LOGIN_W_H_TAG == 2) {
                                ToastUtil.show(context, "请开启手机权限");
                            }
                        } else {
                            Param param = new Param();
                            param.watchId = String.valueOf(listsBean.getWebinar_id());
                            Intent intent = new Intent(context, WatchActivity.class);
                            intent.putExtra("param", param);
                            intent.putExtra("thumb", listsBean.getThumb());
                            intent.putExtra("type", 2);
                            context.startActivity(intent);
                        }
                    }
                });

                break;
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view through the
     * matching binding class; the fields are package-private so that class can assign them.
     */
    static class LiveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.live_thumb)
        ImageView liveThumb;
        @BindView(R.id.logo_living)
        ImageView logoLiving;
        @BindView(R.id.live_title)
        TextView liveTitle;
        @BindView(R.id.living)
        TextView living;
        @BindView(R.id.prepare)
        TextView prepare;
        @BindView(R.id.rl_living)
        RelativeLayout rlLiving;

        public LiveHolder(View itemView) {
            super(itemView);
            // The Unbinder returned by bind is not kept, so the views stay bound for the holder's
            // whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
