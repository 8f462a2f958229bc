/*
 * Holds at most one PetMineRequest at a time. getPetMineRequest stops and drops any current
 * request before creating a new one. onDestroy stops and clears the request, so a later call
 * starts again from null.
 */
package com.allarel.couplepets.module.gift;

import com.allarel.couplepets.api.request.PetMineRequest;
import com.allarel.couplepets.base.abs.IModel;

public class GiftListModel implements IModel {
    public PetMineRequest petMineRequest;


    /**
     * 停止旧请求并创建新的 PetMineRequest
     */
    private PetMineRequest getPetMineRequest() {
        if (petMineRequest != null) {
            petMineRequest.stop();
            petMineRequest = null;
        }
        return petMineRequest = new PetMineRequest();
    }

    /**
     * 关闭请求
     */
    @Override
    public void onDestroy() {
        if (petMineRequest != null) {
            petMineRequest.stop();
            petMineRequest = null;
        }
    }


}
