/*
 * Loads the device's media list off the main thread and hands it back through a listener. onStart
 * runs at once on the caller's thread, the query runs on the shared thread pool, and the result is
 * posted back through mHandler.
 */
package com.allarel.couplepets.module.photoalbum;

import android.content.Context;
import android.os.Handler;

import com.prisavia.library.base.pools.ThreadPoolFactory;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.module.composer.ComposerModel;
import com.allarel.couplepets.module.photoalbum.BucketInfo.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumModel implements IModel {

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the model, so
	 * construction needs a thread with a Looper, and onSuccess runs on that thread.
	 */
	public Handler mHandler = new Handler();
	
	public AlbumModel() {

	}

	public void loadAlubm(final Context activity, final int type,
			ComposerModel.AlbumLoadStatusListener listener) {
		listener.onStart();
		ThreadPoolFactory.defaultInstance().execute(() -> {
			// Any type other than 0, 1 or 2 yields this empty list.
			List<MediaInfo> imageInfos = new ArrayList<>();
			// 0: 全部, 1: 视频, 2: 图片
			if (type == 0)
				imageInfos = PhotoAlbumHelper.getAllMedia(activity);
			else if (type == 1)
				imageInfos = PhotoAlbumHelper.getAllVideo(activity);
			else if (type == 2)
				imageInfos = PhotoAlbumHelper.getAllImage(activity);
			List<MediaInfo> finalImageInfos = imageInfos;
			mHandler.post(() -> listener.onSuccess(finalImageInfos));
		});
	}

	@Override
	public void onDestroy() {

	}

}
