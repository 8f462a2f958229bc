/*
 * Issues the network loads for a pet group and keeps at most one request alive.
 */
package com.allarel.couplepets.module.pet.group;

import com.allarel.couplepets.api.request.PetGroupLoadRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.PetData;

/**
 * 宠物分组 model类
 */
public class PetGroupModel implements IModel {
    public PetGroupLoadRequest groupLoadRequest;

    /**
     * Stops and drops any earlier request before creating a new one, so a refresh issued during a
     * load-more, or the reverse, stops the older call.
     */
    private PetGroupLoadRequest getGroupLoadRequest() {
        if (groupLoadRequest != null) {
            groupLoadRequest.stop();
            groupLoadRequest = null;
        }
        groupLoadRequest = new PetGroupLoadRequest();
        return groupLoadRequest;
    }

    public void load(int type, HttpDefaultListener<PetData> httpListener) {
        getGroupLoadRequest().load(type, httpListener);
    }
    /**
     * The pid is the paging cursor, passed on together with the type.
     */
    public void load(int type, long pid, HttpDefaultListener<PetData> httpListener) {
        getGroupLoadRequest().load(type, pid, httpListener);
    }
    @Override
    public void onDestroy() {
        if (groupLoadRequest != null) {
            groupLoadRequest.stop();
            groupLoadRequest = null;
        }
    }
}
