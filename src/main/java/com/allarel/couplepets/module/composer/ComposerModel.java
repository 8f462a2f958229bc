/*
 * Loads the device's media off the main thread and hands the result back through a handler. Both
 * load methods call the listener's onStart right away on the caller's thread, run the media query
 * on the shared default thread pool, then post onSuccess through mHandler. refreshAlbum also drops
 * every queried item whose display path already appears in the caller's list, so only media not
 * yet shown is returned.
 */
package com.allarel.couplepets.module.composer;

import android.content.Context;
import android.os.Handler;

import com.prisavia.library.base.pools.ThreadPoolFactory;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.couplepets.module.photoalbum.PhotoAlbumHelper;

import java.util.ArrayList;
import java.util.List;

public class ComposerModel implements IModel {

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs it, so
     * this model must be created on a thread with a Looper (normally the main thread) for
     * onSuccess to run there.
     */
    public Handler mHandler = new Handler();

    public void loadAlubm(Context context, AlbumLoadStatusListener listener) {
        listener.onStart();
        ThreadPoolFactory.defaultInstance().execute(() -> {
            List allImageBuckets = PhotoAlbumHelper.getAllImage(context);
            mHandler.post(() -> {
                listener.onSuccess(allImageBuckets);
            });
        });
    }

    public void refreshAlbum(Context context, ArrayList<BucketInfo.MediaInfo> mediaList, AlbumLoadStatusListener listener) {
        listener.onStart();
        ThreadPoolFactory.defaultInstance().execute(() -> {
                    List<BucketInfo.MediaInfo> allMediaBuckets = PhotoAlbumHelper.getAllMedia(context);
                    List<BucketInfo.MediaInfo> newMediaList = new ArrayList<>();
                    // Nested scan: each queried item is compared by show path against every entry
                    // in mediaList and kept only if no match is found. Example: queried paths a,
                    // b, c with mediaList holding b returns a and c.
                    for (BucketInfo.MediaInfo info : allMediaBuckets) {
                        boolean isExits = false;
                        for (BucketInfo.MediaInfo info1 : mediaList) {
                            if (info1.getShowImagePath().equals(info.getShowImagePath())) {
                                isExits = true;
                                break;
                            }
                        }
                        if (!isExits) {
                            newMediaList.add(info);
                        }
                    }
                    // Clearing the queried list after filtering does not affect newMediaList,
                    // which holds its own references to the kept items.
                    allMediaBuckets.clear();
            mHandler.post(() -> {
                listener.onSuccess(newMediaList);
            });
                }
        );
    }

    @Override
    public void onDestroy() {

    }

    public interface AlbumLoadStatusListener {

        void onStart();

        void onSuccess(List<BucketInfo.MediaInfo> mediaList);
    }
}
