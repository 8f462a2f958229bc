// Stands in for the Kaijia feed ad result type; the stand-in loader never delivers one.
package com.kaijia.adsdk.bean;

import android.view.View;

public interface ModelAdResponse {
    View getView();
}
