// Stands in for the Baidu Mobads feed ad data type; the stand-in loader never delivers one.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onAdClick();

        void onADStatusChanged();

        void onAdUnionClick();
    }

    void registerViewForInteraction(View view, AdInteractionListener listener);
}
