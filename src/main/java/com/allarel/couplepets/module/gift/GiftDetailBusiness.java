/*
 * Contract between the gift detail screen and its presenter: getGiftDetail gives its result by
 * calling the view's setGiftContent with a flag, an image, the content text and a title.
 */
package com.allarel.couplepets.module.gift;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

import org.jetbrains.annotations.NotNull;

public interface GiftDetailBusiness {
    interface IGiftDetailPresenter extends IPresenter {
        void getGiftDetail();
    }

    interface IGiftDetailView extends IView {

        void setGiftContent(boolean giftFlag, @NotNull String giftImg, @NotNull String giftContext, @NotNull String giftTitle);
    }
}
