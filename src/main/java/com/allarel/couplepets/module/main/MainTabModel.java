/*
 * Model for the main tab presenter that holds no state and releases nothing.
 */
package com.allarel.couplepets.module.main;

import com.allarel.couplepets.base.abs.IModel;

public class MainTabModel implements IModel {

    @Override
    public void onDestroy() {

    }
}
