/*
 * Declares the contract between the avatar/wallpaper pager screen and its presenter: the presenter
 * fetches the index data and hands the response back through initUI.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.pager;

import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public interface PagerBusiness {

    interface IPagerView extends IView {
        /**
         * Receives the whole response; its topic list decides the tabs and pages.
         */
        void initUI(AvatarWallpaperResponse res);
    }

    interface IPagerPresenter extends IPresenter {
        void fetchData();
    }
}
