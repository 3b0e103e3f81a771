/*
 * Sits between ClientServiceFragment and ClientServiceModel. Requests for a client or a group by
 * target id go straight to a model that is built with this presenter, and getClientResult and
 * getGroupInfoResult take the returned conversation list and group info.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.Model.ClientServiceModel;
import com.selrevo.View.Fragment.ClientServiceFragment;

public class ClientServicePresenter {
    ClientServiceFragment clientServiceFragment;
    private final ClientServiceModel clientServiceModel;



    public ClientServicePresenter(ClientServiceFragment clientServiceFragment) {
        this.clientServiceFragment = clientServiceFragment;
        clientServiceModel = new ClientServiceModel(this);
    }

    public void getClient(String targetId) {
        clientServiceModel.getClient(targetId);

    }

    public void getGroupInfo(String targetId) {
        clientServiceModel.getGroupInfo(targetId);

    }


    public void getClientResult(ConversationListEntity conversationList) {


    }

    public void getGroupInfoResult(String groupInfo) {

    }
}
