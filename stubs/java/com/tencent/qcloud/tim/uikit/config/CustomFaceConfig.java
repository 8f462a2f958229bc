// Replaces TUIKit's CustomFaceConfig: the custom face packs, of which the app adds none.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
