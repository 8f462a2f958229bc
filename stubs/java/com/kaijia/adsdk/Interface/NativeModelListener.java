// Stands in for the Kaijia feed ad listener; the stand-in only ever calls reqError.
package com.kaijia.adsdk.Interface;

import android.view.View;

import com.kaijia.adsdk.bean.ModelAdResponse;

import java.util.List;

public interface NativeModelListener {
    void reqSuccess(List<ModelAdResponse> list);

    void reqError(String msg);

    void onAdClick(View view);

    void onAdShow(View view);
}
