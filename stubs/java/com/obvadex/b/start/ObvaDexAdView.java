// Stands in for the obvadex template ad type; the stand-in loader never delivers one.
package com.obvadex.b.start;

import android.view.View;

public interface ObvaDexAdView {
    View getView();
}
