/*
 * Lists system messages in a RecyclerView with title, update time and an unread dot for msgstate
 * 0. setMgSystemList replaces the list and redraws everything for the first page, while
 * addMgSystemList appends a later page and notifies only the inserted range. On tap the detail
 * screen gets the message id and its msgstate.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.Entity.Xitongxiaoxi;
import com.selrevo.R;
import com.selrevo.System.Activity.SystemMessageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表：每行显示标题、时间，未读（msgstate为0）的消息带红点。
 * 点击打开SystemMessageDetailActivity，传入msgid和msgstate。
 */
public class XitongxiaoxiAdapter extends RecyclerView.Adapter<XitongxiaoxiAdapter.ViewHolder> {

    private final Context context;
    private final List<Xitongxiaoxi.EntityBean.MgSystemListBean> mgSystemList = new ArrayList<>();

    public XitongxiaoxiAdapter(Context context) {
        this.context = context;
    }

    /**
     * 替换全部消息（第一页）
     */
    public void setMgSystemList(List<Xitongxiaoxi.EntityBean.MgSystemListBean> list) {
        // Clearing before adding makes a null page show an empty list rather than the old
        // messages.
        mgSystemList.clear();
        if (list != null) {
            mgSystemList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一页消息
     */
    public void addMgSystemList(List<Xitongxiaoxi.EntityBean.MgSystemListBean> list) {
        // An empty or null page returns before any notify call, so nothing redraws.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The old size is the first new position: with 20 rows and a page of 10, rows 20 to 29 are
        // reported as inserted.
        int start = mgSystemList.size();
        mgSystemList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xitongxiaoxi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Xitongxiaoxi.EntityBean.MgSystemListBean bean = mgSystemList.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getUpdateTime());
        // Only msgstate 0 shows the dot; any other value hides it.
        holder.unread.setVisibility(bean.getMsgstate() == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SystemMessageDetailActivity.class);
                intent.putExtra("msgid", bean.getId());
                // msgstate is sent as it was at bind time; the row's dot changes only when the
                // list is set or bound again.
                intent.putExtra("msgstate", bean.getMsgstate());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mgSystemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final View unread;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            unread = itemView.findViewById(R.id.v_unread);
        }
    }
}
