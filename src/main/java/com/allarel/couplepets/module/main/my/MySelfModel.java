/*
 * Wraps the three network requests used by the personal page: loading the user's own data,
 * submitting a task and searching a user by uid. Each kind of request is held in its own field and
 * is replaced on every call. As a result, at most one request of each kind is alive at a time. The
 * presenter passes in its listener, and onDestroy stops whatever is still running.
 */
package com.allarel.couplepets.module.main.my;

import com.prisavia.library.base.network.request.Request;
import com.allarel.couplepets.api.request.TaskSubmitRequest;
import com.allarel.couplepets.api.request.UserMineRequest;
import com.allarel.couplepets.api.request.UserSearchRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.SearchUserBean;
import com.allarel.couplepets.model.TaskData;
import com.allarel.couplepets.model.UserData;

public class MySelfModel implements IModel {
    public UserMineRequest userMineRequest;
    public UserSearchRequest userSearchRequest;
    public TaskSubmitRequest taskSubmitRequest;

    /**
     * Stops any earlier search before creating a new one, so a second checkUserExist call cancels
     * the first. The other two getters follow the same stop-then-replace pattern.
     */
    private UserSearchRequest getUserSearchRequest(){
        if (userSearchRequest != null) {
            userSearchRequest.stop();
            userSearchRequest = null;
        }
        userSearchRequest = new UserSearchRequest();
        return userSearchRequest;
    }
    private UserMineRequest getUserMineRequest(){
        if (userMineRequest != null) {
            userMineRequest.stop();
            userMineRequest = null;
        }
        userMineRequest = new UserMineRequest();
        return userMineRequest;
    }

    private TaskSubmitRequest getTaskSubmitRequest(){
        if (taskSubmitRequest != null) {
            taskSubmitRequest.stop();
            taskSubmitRequest = null;
        }
        taskSubmitRequest = new TaskSubmitRequest();
        return taskSubmitRequest;
    }

    public void load(HttpDefaultListener<UserData> listener) {
        getUserMineRequest().load(listener);
    }

    public void task(int taskId, HttpDefaultListener<TaskData> listener) {
        getTaskSubmitRequest().load(taskId, listener);
    }

    public void checkUserExist(long uid, HttpDefaultListener<SearchUserBean> listener) {
        getUserSearchRequest().checkUserExist(uid, listener);
    }

    /**
     * Stops every request still held and clears its field, so no listener fires after the owner is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (userMineRequest != null) {
            userMineRequest.stop();
            userMineRequest = null;
        }

        if (taskSubmitRequest != null) {
            taskSubmitRequest.stop();
            taskSubmitRequest = null;
        }

        if (userSearchRequest != null) {
            userSearchRequest.stop();
            userSearchRequest = null;
        }
    }
}
