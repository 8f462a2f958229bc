/*
 * Wraps the three network requests behind a user homepage: profile with feed page, report, and
 * follow. Each call builds a fresh request object after stopping any earlier one of the same kind,
 * so only the latest request of each kind is kept. onDestroy stops all three.
 */
package com.allarel.couplepets.module.user.homepage;

import com.prisavia.library.base.network.request.Request;
import com.allarel.couplepets.api.request.FollowRequest;
import com.allarel.couplepets.api.request.UserDetailRequest;
import com.allarel.couplepets.api.request.UserReportRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.UserDetailData;

public class UserHomepageModel implements IModel {

    public UserReportRequest userReportRequest;

    public UserDetailRequest userDetailRequest;

    public FollowRequest followRequest;

    /**
     * Stops any follow request still held before creating a new one, so a rapid second call stops
     * the first rather than leaving both outstanding.
     */
    private FollowRequest getFollowRequest() {
        if (followRequest != null) {
            followRequest.stop();
            followRequest = null;
        }
        followRequest = new FollowRequest();
        return followRequest;
    }

    private UserDetailRequest getUserDetailRequest() {
        if (userDetailRequest != null) {
            userDetailRequest.stop();
            userDetailRequest = null;
        }
        userDetailRequest = new UserDetailRequest();
        return userDetailRequest;
    }

    private UserReportRequest getUserReportRequest() {
        if (userReportRequest != null) {
            userReportRequest.stop();
            userReportRequest = null;
        }
        userReportRequest = new UserReportRequest();
        return userReportRequest;
    }

    /**
     * pageId is the paging cursor, passed through unchanged; the presenter sends 0 for the first
     * page.
     */
    public void getUserDetail(long memberId,long pageId,HttpDefaultListener<UserDetailData> httpListener) {
        this.getUserDetailRequest().getUserDetail(memberId,pageId,httpListener);
    }


    public void report(int targetId, int resourcesId, long memberId, HttpDefaultListener<String> httpListener) {
        this.getUserReportRequest().report(targetId, resourcesId, memberId, httpListener);
    }

    public void follow(long memberId, int operate, HttpDefaultListener<String> httpListener) {
        this.getFollowRequest().follow(memberId, operate, httpListener);
    }

    /**
     * Stops and drops every request still held; each one has its own null check because a kind may
     * never have been used.
     */
    @Override
    public void onDestroy() {
        if (userDetailRequest != null) {
            userDetailRequest.stop();
            userDetailRequest = null;
        }
        if (userReportRequest != null) {
            userReportRequest.stop();
            userReportRequest = null;
        }
        if (followRequest != null) {
            followRequest.stop();
            followRequest = null;
        }
    }
}
