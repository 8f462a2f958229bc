package com.allarel.couplepets.widget.pet.guideview.component;

import android.content.Context;
import android.view.LayoutInflater;

import com.allarel.couplepets.widget.pet.PetPreView;

/**
 * The guide pet: its preview sets its own RelativeLayout params and walks over the mask when the
 * guide plays.
 */
public interface PetComponent {

    PetPreView getView(Context context, LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
