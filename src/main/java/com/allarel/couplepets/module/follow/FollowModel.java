package com.allarel.couplepets.module.follow;

import com.allarel.couplepets.api.request.FollowListRequest;
import com.allarel.couplepets.api.request.FollowRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FollowListData;

public class FollowModel implements IModel {
    public FollowListRequest followListRequest;
    public FollowRequest followRequest;

    /**
     * Every call stops the request held before it. List refresh and load-more share this one slot,
     * so starting either one stops a pending request of the other.
     */
    private FollowListRequest getFollowListRequest() {
        if (followListRequest != null){
            followListRequest.stop();
            followListRequest = null;
        }
        followListRequest = new FollowListRequest();
        return followListRequest;
    }

    /**
     * A second follow sent before the first returns stops the first.
     */
    private FollowRequest getFollowRequest(){
        if (followRequest != null){
            followRequest.stop();
            followRequest = null;
        }
        followRequest = new FollowRequest();
        return followRequest;
    }

    public void follow(long ouid, int operate, HttpDefaultListener<String> listener){
        getFollowRequest().follow(ouid, operate, listener);
    }

    public void getFollowList(int followType, long pageId, HttpDefaultListener<FollowListData> listener){
        getFollowListRequest().getFollowList(followType, pageId, listener);
    }

    /**
     * Stops both in-flight requests so neither reports back after teardown.
     */
    @Override
    public void onDestroy() {
        if (followListRequest != null){
            followListRequest.stop();
            followListRequest = null;
        }
        if (followRequest != null){
            followRequest.stop();
            followRequest = null;
        }
    }
}
