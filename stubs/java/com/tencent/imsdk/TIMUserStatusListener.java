// Replaces Tencent IM's TIMUserStatusListener: told when the user is forced offline or the sig expires (neither happens in one process).
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
