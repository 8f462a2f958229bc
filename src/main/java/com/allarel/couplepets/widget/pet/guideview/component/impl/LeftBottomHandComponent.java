/*
 * Supplies the guide layer with a hand view inflated from the left-bottom guide layout, plus a
 * fixed anchor code, a fit-position code and zero offsets for placing it.
 */
package com.allarel.couplepets.widget.pet.guideview.component.impl;

import android.view.LayoutInflater;
import android.view.View;

import com.allarel.couplepets.widget.pet.guideview.component.Component;
import com.allarel.cppets.R;

/**
 * @function: 首页左下角引导手
 */
public class LeftBottomHandComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_home_guide_left_bottom, null);
    }

    @Override
    public int getAnchor() {
        // Differs from the bottom hand only in its layout, this anchor code and the fit position
        // below.
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 64;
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
