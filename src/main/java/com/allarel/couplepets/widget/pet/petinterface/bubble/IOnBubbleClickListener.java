package com.allarel.couplepets.widget.pet.petinterface.bubble;

import android.view.View;

/**
 * @Description 点击气泡的回调
 */
public interface IOnBubbleClickListener {
    /**
     * 气泡可点击区域点击的回调
     */
    void onBubbleClick(View v, @BubbleClickType int clickType);
}
