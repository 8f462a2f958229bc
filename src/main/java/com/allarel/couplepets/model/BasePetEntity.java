/*
 * Root of the pet list items. It stores a mutable span size, while each concrete subclass supplies
 * getItemType from MultiItemEntity using the TYPE_ constants 1 to 5.
 */
package com.allarel.couplepets.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BasePetEntity implements MultiItemEntity {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_PET = 2;
    public static final int TYPE_AREA = 3;
    public static final int TYPE_AD_POPULAR = 4;
    public static final int TYPE_AD_ANIME = 5;

    public int mSpanSize;

    /**
     * The argument is the span size, not the item type.
     */
    public BasePetEntity(int spanSize) {
        mSpanSize = spanSize;
    }

    public int getSpanSize() {
        return mSpanSize;
    }

    public void setSpanSize(int spanSize) {
        mSpanSize = spanSize;
    }
}
