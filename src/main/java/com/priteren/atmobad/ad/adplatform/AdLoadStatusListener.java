/*
 * Reports an ad load: the loaded view with eCPM and price, or an error code.
 */
package com.priteren.atmobad.ad.adplatform;

import android.view.View;

public interface AdLoadStatusListener {
    void onSuccess(View view,float eCPM, float price);

    void onError(int code, String errorMsg);
}
