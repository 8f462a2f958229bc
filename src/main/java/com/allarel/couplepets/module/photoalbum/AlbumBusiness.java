/*
 * Declares the contract for the album screen: the presenter loads or refreshes media for a context
 * and open type, and the view clears or renders the resulting list.
 */
package com.allarel.couplepets.module.photoalbum;

import android.content.Context;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

import java.util.List;

public interface AlbumBusiness {

    interface IAlbumView extends IView {
        /**
         * 清除图库列表
         * */
        void clearUI();
        /**
         * 渲染图库列表
         * */
        void rendAlbumGridView(List<BucketInfo.MediaInfo> mediaInfos);
    }

    interface IAlbumPresenter extends IPresenter {
        /**
         * 刷新
         * */
        void refresh(Context context,int openType);

        /**
         * 加载图库列表
         * */
        void loadAlubm(Context context,int openType);
    }
}
