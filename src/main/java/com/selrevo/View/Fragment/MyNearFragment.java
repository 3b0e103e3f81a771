/*
 * Shows the cities returned for one location code as a single list and turns a tap into a local
 * broadcast to whichever screen asked for a city. onCreateView builds the adapter over mList. With
 * no "AdCode" argument it shows the empty state at once; otherwise it posts the code to the city
 * service. The response callback refills mList, hands it to the adapter and switches between the
 * list and the empty view through showNoData. mList is shared by the adapter and that callback, so
 * the callback clears it before each refill.
 */
package com.selrevo.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.SortBean1;
import com.selrevo.R;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市选择页的“我的附近”：按定位得到的 AdCode 取同省的城市。点选一个城市与 AllCityFragment 一样发送
 * "android.intent.action.SELECT_CITY"（name、Id）并关闭所在页面。
 */
public class MyNearFragment extends Fragment {

    private RecyclerView recyclerView;
    private RelativeLayout rl_no_data;
    /**
     * Backing list given to the adapter when it is built; the response handler clears and refills
     * this same instance.
     */
    private final List<SortBean1> mList = new ArrayList<>();
    private BaseQuickAdapter<SortBean1, BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_near, null, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);

        adapter = new BaseQuickAdapter<SortBean1, BaseViewHolder>(R.layout.itemview_sort1, mList) {
            @Override
            protected void convert(BaseViewHolder helper, SortBean1 item) {
                // The tv_key label of the shared itemview_sort1 row is hidden on every row of this
                // list.
                helper.getView(R.id.tv_key).setVisibility(View.GONE);
                // The divider view is hidden on row 0 and shown on every later row.
                helper.getView(R.id.view).setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_name, item.getName());
                // A new listener is set on each bind and replaces the previous one, so a recycled
                // row always reports the city it now shows.
                helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.intent.action.SELECT_CITY");
                        intent.putExtra("name", item.getName());
                        intent.putExtra("Id", item.getId());
                        // LocalBroadcastManager delivers only to receivers registered in this
                        // app's process; the activity is finished right after sending.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        getActivity().finish();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // A missing arguments bundle and a null or empty "AdCode" are handled alike: the empty
        // state is shown and no request is made.
        String adCode = getArguments() == null ? null : getArguments().getString("AdCode");
        if (TextUtils.isEmpty(adCode)) {
            showNoData(true);
        } else {
            getNearCity(adCode);
        }
        return view;
    }

    /**
     * 同省城市：{"success":true,"entity":[{"id":..,"name":..}]}
     */
    private void getNearCity(String adCode) {
        // The location code is sent under the parameter name "cityId".
        OkHttpUtils.post()
                .url(URLConstant.city_name())
                .addParams("cityId", adCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MyNearFragment", "附近城市联网失败==" + e);
                        showNoData(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The list is cleared before the success check, so an answer with
                            // success false ends with an empty list and the empty view.
                            mList.clear();
                            if (jsonObject.getBoolean("success")) {
                                JSONArray entity = jsonObject.getJSONArray("entity");
                                for (int i = 0; i < entity.length(); i++) {
                                    JSONObject city = entity.getJSONObject(i);
                                    // Each entry becomes a SortBean1 of name, then id. A missing
                                    // "name" or "id" throws and lands in the catch, which shows
                                    // the empty view without passing the list to the adapter.
                                    mList.add(new SortBean1(city.getString("name"), city.getString("id")));
                                }
                            }
                            adapter.setNewData(mList);
                            showNoData(mList.isEmpty());
                        } catch (Exception e) {
                            Log.e("MyNearFragment", "附近城市解析失败==" + e);
                            showNoData(true);
                        }
                    }
                });
    }

    /**
     * Sets the list and the empty view as a pair, so exactly one of them is visible.
     */
    private void showNoData(boolean noData) {
        recyclerView.setVisibility(noData ? View.GONE : View.VISIBLE);
        rl_no_data.setVisibility(noData ? View.VISIBLE : View.GONE);
    }
}
