/*
 * Sends follow-list and follow/unfollow network requests for the presenter and owns those request
 * objects so they can be stopped. A list request replaces and stops any earlier list request, so
 * only the newest page request can answer. Follow requests are not replaced; each one is kept
 * until onDestroy stops them all.
 */
package com.allarel.couplepets.module.follow;

import com.allarel.couplepets.api.request.FollowListRequest;
import com.allarel.couplepets.api.request.FollowRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FollowListData;

import java.util.ArrayList;
import java.util.List;

public class FollowModel implements IModel {
    /**
     * Holds only the newest list request; getFollowListRequest stops the one before it.
     */
    public FollowListRequest followListRequest;
    public FollowRequest followRequest;
    /**
     * Every follow request made since creation, so that onDestroy can stop each one.
     */
    private final List<FollowRequest> followRequests = new ArrayList<>();

    /**
     * Stopping the earlier request first keeps an older page from answering after a newer refresh
     * or load-more has started.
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
     * Each follow gets its own request; earlier ones keep running until they return or teardown.
     */
    private FollowRequest getFollowRequest(){
        // followRequest always points to the newest request; the list keeps the older ones
        // reachable.
        followRequest = new FollowRequest();
        followRequests.add(followRequest);
        return followRequest;
    }

    public void follow(long ouid, int operate, HttpDefaultListener<String> listener){
        getFollowRequest().follow(ouid, operate, listener);
    }

    public void getFollowList(int followType, long pageId, HttpDefaultListener<FollowListData> listener){
        getFollowListRequest().getFollowList(followType, pageId, listener);
    }

    /**
     * Stops all in-flight requests so none reports back after teardown.
     */
    @Override
    public void onDestroy() {
        if (followListRequest != null){
            followListRequest.stop();
            followListRequest = null;
        }
        // Stops each kept follow request, including ones that have already answered, then empties
        // the list.
        for (FollowRequest request : followRequests){
            request.stop();
        }
        followRequests.clear();
        followRequest = null;
    }
}
