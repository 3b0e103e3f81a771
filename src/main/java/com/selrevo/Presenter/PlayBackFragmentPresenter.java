/*
 * Asks the server for one page of replays and hands the parsed page to the fragment.
 * getLivebackList posts status, the offset and a limit of 20 to URLConstant.LIVINGBACKLIST. The
 * answer comes back through a callback, which parses it with Gson and reports it to the fragment
 * with a success flag.
 */
package com.selrevo.Presenter;

import com.google.gson.Gson;
import com.selrevo.Entity.PlayBackEntity;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Fragment.PlayBackFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Loads the replays (recorded webinars) page by page for PlayBackFragment.
 */
public class PlayBackFragmentPresenter {

    /**
     * Sent as limit, so a request with pos 0 asks for the first 20 replays.
     */
    private static final int PAGE_SIZE = 20;

    private PlayBackFragment fragment;

    public PlayBackFragmentPresenter(PlayBackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * pos is the offset of the first replay, 0 for a refresh. A failed request or an unreadable
     * answer reaches the fragment as false.
     */
    public void getLivebackList(int pos) {
        OkHttpUtils.post()
                .url(URLConstant.LIVINGBACKLIST)
                .addParams("status", "4")
                .addParams("pos", String.valueOf(pos))
                .addParams("limit", String.valueOf(PAGE_SIZE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request gives the fragment false and no entity.
                        fragment.getLivebackListResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PlayBackEntity entity = null;
                        try {
                            // A parse exception leaves entity null, so the fragment gets false; a
                            // parsed entity gives true.
                            entity = new Gson().fromJson(response, PlayBackEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.getLivebackListResult(entity != null, entity);
                    }
                });
    }
}
