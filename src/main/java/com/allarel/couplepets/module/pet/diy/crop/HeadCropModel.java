/*
 * Empty model for the head crop screen; onDestroy releases nothing.
 */
package com.allarel.couplepets.module.pet.diy.crop;

import com.allarel.couplepets.base.abs.IModel;

public class HeadCropModel implements IModel {


    @Override
    public void onDestroy() {
    }
}
