// Replaces Tencent IM's TIMMessageListener: told of messages that reach the logged-in user; returning true stops later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
