/*
 * Sends profile edits through UserInfoEditRequest and keeps at most one request object. Each load
 * stops and replaces the previous one, and onDestroy stops whatever is left.
 */
package com.allarel.couplepets.module.user.info;

import com.allarel.couplepets.api.request.UserInfoEditRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.UserData;

/**
 * description:用户资料编辑
 */
public class UserInfoModel implements IModel {

    public UserInfoEditRequest editRequest;

    /**
     * Stopping first means a quick second edit replaces the request of the first.
     */
    private UserInfoEditRequest getEditRequest() {
        if (editRequest != null) {
            editRequest.stop();
            editRequest = null;
        }
        editRequest = new UserInfoEditRequest();
        return editRequest;
    }


    /**
     * All four fields go in one request, and the listener receives the resulting UserData.
     */
    public void load(String icon,
                     int sex,
                     long birthday,
                     String nickName, HttpDefaultListener<UserData> httpDefaultListener) {
        this.getEditRequest().get(icon, sex, birthday, nickName, httpDefaultListener);
    }

    @Override
    public void onDestroy() {
        if (editRequest != null) {
            editRequest.stop();
            editRequest = null;
        }
    }
}
