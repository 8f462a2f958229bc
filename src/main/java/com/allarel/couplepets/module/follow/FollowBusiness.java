/*
 * Contract for the follow lists: the presenter fetches and pages lists and follows users by list
 * type, and the view receives lists, counts, follow results and the empty state.
 */
package com.allarel.couplepets.module.follow;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.FollowListData;

public interface FollowBusiness {

    interface IFollowView extends IView{

        void setFollowList(FollowListData followListData,int type);
        void loadMore(FollowListData followListData,int type);
        public void setFollowCount(FollowListData followListData);
        void followSuccess(long uid,int followState);
        /**
         * The flag tells the view whether the response came back with no entries.
         */
        void showEmpty(boolean responseEmpty);
    }
    interface IFollowPresenter extends IPresenter{

        void getFollowList(int type);
        void loadMore(int type);
        void follow(long uid,int type);
    }
}
