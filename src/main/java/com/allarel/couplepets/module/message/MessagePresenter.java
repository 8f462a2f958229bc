/*
 * Drives paging of the message list. getMessageList restarts from page 0, and loadMore fetches the
 * current page index. page advances by one after each successful response. Results go to the view,
 * which replaces rows on refresh and appends them on load-more; errors are shown as messages.
 */
package com.allarel.couplepets.module.message;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.MessageListData;

public class MessagePresenter extends BasePresenter<MessageModel>
        implements MessageBusiness.IMessagePresenter {
    public final MessageBusiness.IMessageView view;

    /**
     * Next page index to request; a successful non-empty first load leaves it at 1, so the first
     * loadMore asks for page 1.
     */
    public int page = 0;

    public MessagePresenter(MessageBusiness.IMessageView view) {
        super(new MessageModel());
        this.view = view;
    }

    @Override
    public void getMessageList() {
        page = 0;
        mModel.getMessageList(0, new HttpDefaultListener<MessageListData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                view.hideLoading();
                view.showMessage(object.getError());
            }

            @Override
            public void onSuccess(MessageListData data) {
                super.onSuccess(data);
                view.hideLoading();
                // An absent or empty first page shows the empty layout and marks no more data, and
                // page stays at 0.
                if (data.messages == null || data.messages.size() == 0) {
                    view.showEmptyView();
                    view.showMoreOver();
                    return;
                }
                view.setMessageData(data);
                // Records the id of the first message in the global store; this line is reached
                // only when the list is non-empty.
                GlobalData.getInstance().putLastMid(data.messages.get(0).id);
                view.hideEmptyView();
                page ++;
                if (!data.hasMore) {
                    view.showMoreOver();
                }
            }
        });
    }

    @Override
    public void loadMore() {
        mModel.getMessageList(page, new HttpDefaultListener<MessageListData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                view.hideLoadMore();
                view.showMessage(object.getError());
            }

            @Override
            public void onSuccess(MessageListData data) {
                super.onSuccess(data);
                view.hideLoadMore();
                // Hands the page straight to the view to append; page advances on any success, and
                // hasMore alone decides whether the footer switches to no more data.
                view.loadMore(data);
                page ++;
                if (!data.hasMore) {
                    view.showMoreOver();
                }
            }
        });
    }
}
