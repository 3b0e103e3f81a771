package com.selrevo.Presenter;

import com.google.gson.Gson;
import com.selrevo.Entity.LivePlayEntity;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Fragment.LivePlayFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Loads the live list (live and upcoming webinars) page by page for LivePlayFragment.
 */
public class LivePlayFragmentPresenter {

    private static final int PAGE_SIZE = 20;

    private LivePlayFragment fragment;

    public LivePlayFragmentPresenter(LivePlayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * pos is the offset of the first webinar, 0 for a refresh. A failed request or an unreadable
     * answer reaches the fragment as false.
     */
    public void getLivingList(int pos) {
        OkHttpUtils.post()
                .url(URLConstant.LIVINGLIST)
                .addParams("status", "1,2")
                .addParams("pos", String.valueOf(pos))
                .addParams("limit", String.valueOf(PAGE_SIZE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fragment.getLivingListResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LivePlayEntity entity = null;
                        try {
                            entity = new Gson().fromJson(response, LivePlayEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.getLivingListResult(entity != null, entity);
                    }
                });
    }
}
