/*
 * Model for the wall-page grid screen; it holds nothing and releases nothing on destroy.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import com.allarel.couplepets.base.abs.IModel;

public class WallPageAllModel implements IModel {
    @Override
    public void onDestroy() {

    }
}
