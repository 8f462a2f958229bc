// Replaces TUIKit's OfflineMessageContainerBean: the JSON wrapper of an OfflineMessageBean.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
