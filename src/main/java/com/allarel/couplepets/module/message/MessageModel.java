/*
 * Wraps the message list request. Each call stops and drops the previous MessageRequest before
 * creating a fresh one, so the model holds at most one request object at a time.
 */
package com.allarel.couplepets.module.message;

import com.allarel.couplepets.api.request.MessageRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.MessageListData;

public class MessageModel implements IModel {

    public MessageRequest messageRequest;

    private MessageRequest getMessageRequest() {
        if (messageRequest != null) {
            messageRequest.stop();
            messageRequest = null;
        }
        messageRequest = new MessageRequest();
        return messageRequest;
    }

    public void getMessageList(int page, HttpDefaultListener<MessageListData> listener) {
        getMessageRequest().getMessageList(page, listener);
    }

    @Override
    public void onDestroy() {

    }
}
