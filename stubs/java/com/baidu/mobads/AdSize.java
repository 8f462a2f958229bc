// Stands in for the Baidu Mobads ad size of an interstitial.
package com.baidu.mobads;

public enum AdSize {
    InterstitialOther
}
