/*
 * IntDef constants telling the management flow page apart from the detail page.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import androidx.annotation.IntDef;

//用于管理页跟详情页区分
@IntDef({PageType.PAGE_TYPE_FLOW, PageType.PAGE_TYPE_DETAIL_ACT})
public @interface PageType {
    int PAGE_TYPE_FLOW = 1;
    int PAGE_TYPE_DETAIL_ACT = 2;

}
