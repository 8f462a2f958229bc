/*
 * Defines the contract between the message screen and its presenter. The presenter fetches the
 * first or the next page, and the view replaces or appends rows, toggles the empty layout and ends
 * the loading states.
 */
package com.allarel.couplepets.module.message;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.MessageListData;

public interface MessageBusiness {

    interface IMessageView extends IView {
        void setMessageData(MessageListData messageListData);

        void showEmptyView();

        void hideEmptyView();

        void hideLoadMore();

        void showMoreOver();

        void loadMore(MessageListData messageListData);
    }

    interface IMessagePresenter extends IPresenter {
        void getMessageList();

        void loadMore();
    }
}
