/*
 * Supplies the values an action is built from, so ActionInflater reads network and editor data
 * through one set of typed getters.
 */
package com.allarel.couplepets.widget.pet.animation.listener;

import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

public interface IActionContentProvider {

    BorderType getBorderType();

    Direction getDirection();

    long getDuration();

    String getLine();

    String getName();

    int getPercent();
}
