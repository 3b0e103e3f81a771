/*
 * Adds a status label to each conversation row of KefuAdapter, looked up by the conversation's
 * target id in a map that the page shares and fills in.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.R;

import java.util.List;
import java.util.Map;

/**
 * 消息中心的会话列表：同KefuAdapter，另外在名称旁显示对方求购的进行状态。
 * statusMap由页面在请求返回后填写（key为对方的会话id，value为状态文字），下次刷新列表时显示。
 */
public class KefuAdapterNew extends KefuAdapter {

    private final Map<String, String> statusMap;

    public KefuAdapterNew(Context context, @Nullable List<DBConversationBean15> data, Map<String, String> statusMap) {
        super(context, data);
        this.statusMap = statusMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, DBConversationBean15 dbBean) {
        super.convert(helper, dbBean);
        // The map is read at bind time, so a new entry shows only after the row is bound again; a
        // null map or a missing key gives no status and hides the label.
        String status = statusMap == null ? null : statusMap.get(dbBean.getTargetId());
        helper.setGone(R.id.tv_status, !TextUtils.isEmpty(status));
        helper.setText(R.id.tv_status, status == null ? "" : status);
    }
}
