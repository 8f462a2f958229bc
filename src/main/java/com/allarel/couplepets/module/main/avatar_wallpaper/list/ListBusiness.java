/*
 * Contract between the list screen and its presenter: the presenter fetches a page by resId and
 * reports back through these view callbacks.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.list;

import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

import java.util.List;

public interface ListBusiness {

    interface IListPresenter extends IPresenter {

        /**
         * 0 asks for the first page; any other value asks for the items after that resId.
         */
        void fetchAvatarWallpaper(long resId);
    }

    interface IListView extends IView {

        void setNoMoreData();

        void onDataFetched(boolean isRefresh, List<AvatarWallpaperResponse.AvatarWallpaper> data);

        void showEmpty();
    }
}
