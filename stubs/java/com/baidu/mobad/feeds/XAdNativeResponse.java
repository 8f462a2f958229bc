// Stands in for the Baidu Mobads feed ad data class that FeedNativeView shows; never delivered by the stand-in.
package com.baidu.mobad.feeds;

public interface XAdNativeResponse extends NativeResponse {
}
