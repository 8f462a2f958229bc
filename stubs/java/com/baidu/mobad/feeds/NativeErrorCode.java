// Stands in for the Baidu Mobads feed error code the stand-in loader reports.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
