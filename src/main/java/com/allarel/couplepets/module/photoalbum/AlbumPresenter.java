/*
 * Connects the album view to AlbumModel. Both entry points start the same load, show the loading
 * indicator on start and hide it when done, then pass the finished list to rendAlbumGridView.
 * refresh differs only in calling clearUI before rendering. Each callback skips the view when
 * iAlbumView is null.
 */
package com.allarel.couplepets.module.photoalbum;

import android.content.Context;

import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.module.composer.ComposerModel;
import com.allarel.couplepets.module.photoalbum.BucketInfo.MediaInfo;

import java.util.List;

public class AlbumPresenter extends BasePresenter<AlbumModel> implements AlbumBusiness.IAlbumPresenter {

	public AlbumBusiness.IAlbumView iAlbumView;

	public AlbumPresenter(AlbumBusiness.IAlbumView iAlbumView) {
		super(new AlbumModel());
		this.iAlbumView = iAlbumView;
	}

	@Override
	public void loadAlubm(Context activity, int type) {
		mModel.loadAlubm(activity, type, new ComposerModel.AlbumLoadStatusListener() {
			@Override
			public void onStart() {
				if (iAlbumView != null)iAlbumView.showLoading();
			}

			@Override
			public void onSuccess(List<MediaInfo> images) {
				if (iAlbumView != null){
					iAlbumView.hideLoading();
					iAlbumView.rendAlbumGridView(images);
				}
			}
		});
	}

	@Override
	public void refresh(Context activity, int type) {
		mModel.loadAlubm(activity, type, new ComposerModel.AlbumLoadStatusListener() {
			@Override
			public void onStart() {
				if (iAlbumView != null) iAlbumView.showLoading();
			}

			@Override
			public void onSuccess(List<MediaInfo> images) {
				if (iAlbumView != null){
					iAlbumView.hideLoading();
					// Clearing first makes the new list replace what is shown instead of being
					// added to it.
					iAlbumView.clearUI();
					iAlbumView.rendAlbumGridView(images);
				}
			}
		});
	}
}
