package com.allarel.couplepets.widget.pet.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view shown beside the guide's target. Anchor: 1 left, 2 top, 3 right, 4 bottom of the target.
 * Fit position along that side: 16 start edges aligned, 32 end edges aligned, 48 centred, 64 past
 * the end (diagonal corner).
 */
public interface Component {

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
