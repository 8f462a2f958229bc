/*
 * Declares the presenter and view contracts for a user's homepage. The presenter fetches the
 * profile with feed pages, toggles likes, follows, and loads pet-show info. It reports the results
 * back through the view callbacks.
 */
package com.allarel.couplepets.module.user.homepage;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.UserDetailData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

/**
 * description: 用户主页的类型定义
 */
public interface UserHomepageBusiness {

    interface IUserHomepagePresenter extends IPresenter {

        /**
         * 获取用户信息
         *
         * @param memberId
         */
        void getUserDetail(long memberId);

        /**
         * 加载更多动态
         *
         * @param memberId
         */
        void loadMoreFeeds(long memberId);

        /**
         * Toggles the like state of the given feed; the implementation flips the feed's own
         * counters in place.
         */
        void feedLike(FeedListData.Feed feed);

        /**
         * 关注
         *
         * @param memberId
         * @param operate
         */
        void follow(long memberId, int operate);

        void getPetShowInfo(long scriptId, long suid, int position);

    }

    interface IUserHomepageView extends IScriptView {

        /**
         * 首次获取到数据，设置第一页的数据
         *
         * @param data
         */
        void setFeedListData(UserDetailData data);

        /**
         * 加载结束
         */
        void hideLoadMore();

        /**
         * 加载更多
         *
         * @param data
         */
        void loadMore(UserDetailData data);

        /**
         * 没有更多数据
         */
        void showMoreOver();

        /**
         * 没有数据显示空主页
         */
        void showEmptyView();

        /**
         * Called after a follow request succeeds, with the same operate value that was sent.
         */
        void followSuccess(int operate);

    }
}
