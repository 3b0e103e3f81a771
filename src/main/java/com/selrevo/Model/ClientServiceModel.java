/*
 * Sends GET requests through OkHttpUtils and reports the results to the presenter given in the
 * constructor. getClient parses the reply into a ConversationListEntity and passes null for a
 * network error, a JSON parse error or a reply whose success flag is false. getGroupInfo passes on
 * the raw body text. Results arrive later in callbacks, not when the methods return.
 */
package com.selrevo.Model;

import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.Presenter.ClientServicePresenter;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClientServiceModel {
    ClientServicePresenter clientServicePresenter;

    public ClientServiceModel(ClientServicePresenter clientServicePresenter) {
        this.clientServicePresenter = clientServicePresenter;
    }

    public void getClient(String userId) {
        String url = URLConstant.getclient(userId);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            // Network failures reach the presenter as null, the same as an unsuccessful reply.
            @Override
            public void onError(Call call, Exception e, int id) {
                clientServicePresenter.getClientResult(null);
            }

            @Override
            public void onResponse(String response, int id) {
                ConversationListEntity conversationListEntity;
                try {
                    conversationListEntity = new Gson().fromJson(response, ConversationListEntity.class);
                } catch (JsonParseException e) {
                    clientServicePresenter.getClientResult(null);
                    return;
                }
                // Only a reply whose success flag is true reaches the presenter as an entity, so
                // the presenter cannot tell a server rejection from a transport or parse failure.
                if (conversationListEntity.isSuccess()) {
                    clientServicePresenter.getClientResult(conversationListEntity);
                } else {
                    clientServicePresenter.getClientResult(null);
                }
            }
        });
    }

    public void getGroupInfo(String groupId) {
        String url = URLConstant.getGroupInfo(groupId);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            // A failed request produces no presenter call for group info.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The body string is passed on without being parsed.
                clientServicePresenter.getGroupInfoResult(response);
            }
        });
    }
}
