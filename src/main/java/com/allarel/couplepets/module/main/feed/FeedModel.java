/*
 * Wraps the feed-list and user-info requests for the presenter and keeps at most one of each kind.
 * Each call stops the previously held request of that kind before starting a new one, and
 * onDestroy stops both.
 */
package com.allarel.couplepets.module.main.feed;

import com.allarel.couplepets.api.request.FeedListRequest;
import com.allarel.couplepets.api.request.UserInfoRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.UserInfo;

public class FeedModel implements IModel {

  public FeedListRequest feedListRequest;
  public UserInfoRequest userInfoRequest;

  /**
   * Stops and replaces any earlier request, so only the newest feed-list request is held.
   */
  private FeedListRequest getFeedListRequest() {
    if (feedListRequest != null) {
      feedListRequest.stop();
      feedListRequest = null;
    }
    feedListRequest = new FeedListRequest();
    return feedListRequest;
  }

  private UserInfoRequest getUserInfoRequest() {
    if (userInfoRequest != null) {
      userInfoRequest.stop();
      userInfoRequest = null;
    }
    userInfoRequest = new UserInfoRequest();
    return userInfoRequest;
  }

  public void getFeedList(
      int listType, long cursor, int count, HttpDefaultListener<FeedListData> listener) {
    getFeedListRequest().getFeedList(listType, cursor, count, listener);
  }

  public void getUserInfo(HttpDefaultListener<UserInfo> listener) {
    getUserInfoRequest().getUserInfo(listener);
  }

  /**
   * Stops whichever request of either kind is still held and clears both fields.
   */
  @Override
  public void onDestroy() {
    if (feedListRequest != null) {
      feedListRequest.stop();
      feedListRequest = null;
    }
    if (userInfoRequest != null) {
      userInfoRequest.stop();
      userInfoRequest = null;
    }
  }
}
