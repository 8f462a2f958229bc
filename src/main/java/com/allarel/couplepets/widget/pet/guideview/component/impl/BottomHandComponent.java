/*
 * Supplies the guide layer with a hand view inflated from the bottom guide layout, plus a fixed
 * anchor code, a fit-position code and zero offsets for placing it.
 */
package com.allarel.couplepets.widget.pet.guideview.component.impl;

import android.view.LayoutInflater;
import android.view.View;

import com.allarel.couplepets.widget.pet.guideview.component.Component;
import com.allarel.cppets.R;

/**
 * @function: 首页底部引导手
 */
public class BottomHandComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the returned view itself.
        return inflater.inflate(R.layout.layer_home_guide_bottom, null);
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
