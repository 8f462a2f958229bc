/*
 * Models one entry of an upload list: a real image or video with its path, URLs and upload state,
 * or a placeholder add tile. The static helpers append or insert placeholders, and these are
 * marked UPLOAD_SUCCESS, not idle. copy turns an item into an idle image built from picked media.
 */
package com.allarel.couplepets.module.feed.publisher.bean;

import com.allarel.couplepets.module.photoalbum.BucketInfo;

import java.io.Serializable;
import java.util.List;

public class UploadItem implements Serializable {
    public static final int IMG = 1;
    public static final int VIDEO = 2;
    public static final int ADD_VIDEO = 3;
    public static final int ADD_CAMERA = 4;
    public static final int ADD_IMG = 5;
    public static final int ADD_IMG_VIDEO = 6;

    public long id;
    public int resId;
    public int type;
    public String path;
    public String url;
    public String videoUrl;
    public String videoTime;
    public int uploadState;

    /**
     * A new item starts as UPLOAD_IDLE. UploadProgressView checks a media item's uploadState
     * against these same constants.
     */
    public static final int UPLOAD_IDLE = 1;
    public static final int UPLOAD_LOADING = 2;
    public static final int UPLOAD_SUCCESS = 3;
    public static final int UPLOAD_ERROR = 4;

    public UploadItem() {
        uploadState = UPLOAD_IDLE;
    }

    /**
     * Returns the list size after the append, not the new tile's index: on an empty list it
     * returns 1 while the tile sits at index 0.
     */
    public static int addImgVideo(List<UploadItem> list) {
        UploadItem item = new UploadItem();
        item.type = ADD_IMG_VIDEO;
        item.uploadState = UPLOAD_SUCCESS;
        list.add(list.size(), item);
        return list.size();
    }

    /**
     * Unlike the other helpers, this returns the insert position itself. The position must lie
     * between 0 and the list size, or List.add throws IndexOutOfBoundsException.
     */
    public static int addVideo(int position, List<UploadItem> list) {
        UploadItem item = new UploadItem();
        item.type = ADD_VIDEO;
        item.uploadState = UPLOAD_SUCCESS;
        list.add(position, item);
        return position;
    }

    public static int addCamera(List<UploadItem> list) {
        UploadItem item = new UploadItem();
        item.type = ADD_CAMERA;
        item.uploadState = UPLOAD_SUCCESS;
        list.add(list.size(), item);
        return list.size();
    }

    public static int addImg(List<UploadItem> list) {
        UploadItem item = new UploadItem();
        item.type = ADD_IMG;
        item.uploadState = UPLOAD_SUCCESS;
        list.add(list.size(), item);
        return list.size();
    }

    /**
     * A null argument leaves the item unchanged. Otherwise type becomes IMG even when the source
     * media is a video.
     */
    public void copy(BucketInfo.MediaInfo imageItem) {
        if (imageItem != null) {
            this.path = imageItem.getShowImagePath();
            this.type = IMG;
            this.uploadState = UPLOAD_IDLE;
        }
    }
}
