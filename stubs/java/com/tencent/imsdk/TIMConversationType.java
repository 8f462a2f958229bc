// Replaces Tencent IM's TIMConversationType: only one-to-one (C2C) conversations exist in the replacement.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
