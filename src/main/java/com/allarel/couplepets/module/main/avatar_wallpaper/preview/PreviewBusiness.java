/*
 * Contract between the preview screen and its presenter. The view receives pages of resources, a
 * no-more-data signal and a cache-clear request after an avatar change. The presenter pages
 * through resources by id, updates the avatar and refreshes the stored user.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.preview;

import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

import java.util.List;

public interface PreviewBusiness {

    interface IPreviewView extends IView {
        void onDataFetched(List<AvatarWallpaperResponse.AvatarWallpaper> dataList);

        void clearCosCache();

        void setNoMoreData();
    }

    interface IPreviewPresenter extends IPresenter {
        void fetchAvatarWallpaper(long resId);

        void setResType(int resType);

        void setTopicId(long topicId);

        void updateAvatar(String url);

        void getUserInfo();

        /**
         * Reports whether a resource page request is still in flight.
         */
        boolean isLoadingAw();
    }
}
