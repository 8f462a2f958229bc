// Replaces Tencent IM's V2TIMSDKConfig: the v2 SDK settings handed to TUIKit (none are needed in process).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
