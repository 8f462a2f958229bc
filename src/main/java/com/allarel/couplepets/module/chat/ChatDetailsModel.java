/*
 * Issues the follow and user-report network requests for the chat details presenter. Each call
 * first stops any earlier request of the same kind, then makes a new one, so at most one request
 * of each kind is alive. onDestroy stops and drops both.
 */
package com.allarel.couplepets.module.chat;

import com.allarel.couplepets.api.request.FollowRequest;
import com.allarel.couplepets.api.request.UserReportRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class ChatDetailsModel implements IModel {

    public FollowRequest followRequest;
    public UserReportRequest userReportRequest;

    public void follow(long ouid, int status, HttpDefaultListener<String> listener) {
        getFollowRequest().follow(ouid, status, listener);
    }

    /**
     * A new request is made on every call; any request still running is stopped first, so a
     * superseded request does not keep going in the background.
     */
    private FollowRequest getFollowRequest() {
        if (followRequest != null) {
            followRequest.stop();
            followRequest = null;
        }

        return followRequest = new FollowRequest();

    }

    public void report(int tag, int type, long reportedOuid, HttpDefaultListener<String> listener) {
        getUserReportRequest().report(tag, type, reportedOuid, listener);
    }

    /**
     * Same replace-and-stop pattern as getFollowRequest, applied to the report request.
     */
    private UserReportRequest getUserReportRequest() {
        if (userReportRequest != null) {
            userReportRequest.stop();
            userReportRequest = null;
        }

        return userReportRequest = new UserReportRequest();
    }


    @Override
    public void onDestroy() {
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
