// Replaces Tencent IM's V2TIMValueCallback: result of a v2 call with a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
