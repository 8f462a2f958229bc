// Replaces Tencent IM's V2TIMMessageManager: builds text, image and custom messages and sends them one-to-one through TIMConversation.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

public class V2TIMMessageManager {

    public V2TIMMessage createTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return create(elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        return create(elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(imagePath);
        return create(elem);
    }

    private V2TIMMessage create(TIMElem elem) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return new V2TIMMessage(message);
    }

    /** One-to-one only (groupID is not used); priority, online-only and offline push have no effect in one process. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                            V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // Unlike the SDK, which returns the new message's ID and reports upload progress for
        // images, this returns nothing and never calls onProgress.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, receiver)
                .sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        callback.onSuccess(message);
                    }
                });
    }
}
