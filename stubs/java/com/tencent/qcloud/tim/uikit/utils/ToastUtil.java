// Replaces TUIKit's ToastUtil: shows a message through the app's toast library.
package com.tencent.qcloud.tim.uikit.utils;

import com.hjq.toast.ToastUtils;

public class ToastUtil {

    public static void toastLongMessage(String message) {
        ToastUtils.show(message);
    }
}
