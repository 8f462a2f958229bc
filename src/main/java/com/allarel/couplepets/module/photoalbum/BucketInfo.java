/*
 * Models a media-store folder and the images and videos listed in it. BucketInfo holds a folder's
 * id, item count, name, cover paths and a BucketType. Each BucketType constant sends getBucketData
 * to a different PhotoAlbumHelper query, either for one bucket id or for all items. MediaInfo is
 * the abstract item base: it keeps selection, zoom-load status and upload state, and caches pixel
 * dimensions that it computes from a path. VideoInfo and ImageInfo supply that path. Buckets are
 * equal and hash by id alone, and media items sort newest first by dateTaken.
 */
package com.allarel.couplepets.module.photoalbum;

import android.content.Context;

import com.allarel.couplepets.utils.CommonUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 相册数据模型
 */
public class BucketInfo implements Serializable {

    public static final long serialVersionUID = -2232895995725474230L;

    /**
     * Each constant overrides getBucketData with its own query. The three *_ALL constants ignore
     * bucketId, so any value passed with them has no effect.
     */
    public enum BucketType {

        /**
         * 特定相册.
         */
        IMAGE {
            @Override
            public List<MediaInfo> getBucketData(Context context, int bucketId) {
                return PhotoAlbumHelper.getImageByBucket(context, bucketId);
            }
        },
        VIDEO {
            @Override
            public List<MediaInfo> getBucketData(Context context, int bucketId) {
                return PhotoAlbumHelper.getVideoByBucket(context, bucketId);
            }
        },
        MEDIA {
            @Override
            public List<MediaInfo> getBucketData(Context context, int bucketId) {
                return PhotoAlbumHelper.getMediaByBucket(context, bucketId);
            }
        },

        /**
         * 所有的相册.
         */
        IMAGE_ALL {
            @Override
            public List<MediaInfo> getBucketData(Context context, int bucketId) {
                return PhotoAlbumHelper.getAllImage(context);
            }
        },
        VIDEO_ALL {
            @Override
            public List<MediaInfo> getBucketData(Context context, int bucketId) {
                return PhotoAlbumHelper.getAllVideo(context);
            }
        },
        MEDIA_ALL {
            @Override
            public List<MediaInfo> getBucketData(Context context, int bucketId) {
                return PhotoAlbumHelper.getAllMedia(context);
            }
        };

        /**
         * Callers dispatch through bucketType.getBucketData(context, id) rather than switching on
         * the type. A new constant will not compile until it gives a body here.
         */
        public abstract List<MediaInfo> getBucketData(Context context, int bucketId);
    }

    /**
     * 文件夹 id.
     */
    public int id;

    /**
     * 文件夹 图片/视频数量.
     */
    public int count = 0;

    /**
     * 文件夹 名称.
     */
    public String name = "";

    /**
     * 文件夹 封面.
     */
    public String path = "";

    /**
     * 文件夹 封面 Uri路径.
     */
    public String imgPath = "";

    /**
     * Until setPosition is called, position stays at Integer.MAX_VALUE, the largest int.
     */
    public int position = Integer.MAX_VALUE;

    //当前文件夹类型.
    public BucketType bucketType = BucketType.MEDIA;

    /**
     * Two buckets are equal when their ids match, whatever their names, counts, paths or types.
     * For example, id 7 named "Camera" equals id 7 named "DCIM". A null or non-BucketInfo argument
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean flag = false;
        if (o != null) {
            if (o instanceof BucketInfo) {
                BucketInfo newBucketInfo = (BucketInfo) o;
                if (this.id == newBucketInfo.getId()) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    public BucketType getBucketType() {
        return bucketType;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns id so hashing agrees with equals. Buckets that are equal by id fall into the same
     * hash bucket of a HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public void setBucketType(BucketType bucketType) {
        this.bucketType = bucketType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    @NotNull
    public String toString() {
        return ("BucketInfo id=" + id + " name=" + name
                + " count=" + count
                + " path=" + path + " imgPath=" + imgPath);
    }

    /**
     * Subclasses must supply getShowImagePath, which feeds both toString and the default dimension
     * lookup. The natural ordering is by dateTaken, largest first.
     */
    public abstract static class MediaInfo implements Serializable, Comparable<MediaInfo>{

        public static final long serialVersionUID = 1422271436042858892L;

        /**
         * These are the values for uploadState, which starts at UPLOAD_IDLE. The five values 0 to
         * 4 are distinct, so a state can be compared directly with ==.
         */
        public static final int ITEM_ADD_VIDEO = 0;
        public static final int UPLOAD_IDLE = 1;
        public static final int UPLOAD_LOADING = 2;
        public static final int UPLOAD_SUCCESS = 3;
        public static final int UPLOAD_ERROR = 4;

        /**
         * 放大加载状态: Loading{@link #STATUS_LOADING}
         * -> Loaded:{@link #STATUS_LOADED}/Error{@link #STATUS_ERROR}
         */
        public static final int STATUS_LOADED = 333;
        /**
         * These are the zoom-load values tested by isError and isLoaded. As an int field,
         * imgLoadStatus starts at 0, which matches none of the three, so both checks return false
         * until setImgLoadStatus is called.
         */
        public static final int STATUS_ERROR = 343;
        public static final int STATUS_LOADING = 353;

        public static final int MEDIA_TYPE_IMAGE = 1;
        public static final int MEDIA_TYPE_VIDEO = 2;

        public int id;

        /**
         * 创建 图片/视频的时间.
         */
        public long dateTaken;

        /**
         * item是否被选中.
         */
        public boolean isSelect = false;

        /**
         * item的预览位置.
         */
        public int position;

        /**
         * -1 means not yet known. getImageWidth and getImageHeight replace it from getFrame on
         * first read, and a setter can preset it to skip the lookup.
         */
        public int imageWidth = -1;

        public int imageHeight = -1;

        /**是否是有效的*/
        public boolean isValid = true;

        /**放大加载Loading/Error/Loaded */
        public int imgLoadStatus;

        public int type;

        public int uploadState = UPLOAD_IDLE;
        public String uploadImgUrl;
        public String uploadThumbUrl;

        public String compressPath;
        public boolean isCompress;
        public float progress;
        public float oldProgress;

        /**pic width & height*/
        public int[] frame;

        public abstract String getShowImagePath();

        public long getDateTaken() {
            return dateTaken;
        }

        /**
         * Computes the size once from getShowImagePath through CommonUtils and stores it in frame.
         * Later calls return the stored array even if the path has changed since. Index 0 is read
         * as width and index 1 as height.
         */
        public int[] getFrame(){
            if(frame != null){
                return frame;
            }
            String path = getShowImagePath();
            frame = CommonUtils.getImageWidthHeight(path);
            return frame;
        }

        public int getId() {
            return id;
        }

        /**
         * When imageHeight is still -1, takes getFrame()[1], stores it and returns it from then
         * on. A value given through setImageHeight is returned as is, with no lookup.
         */
        public int getImageHeight() {
            if (imageHeight == -1) {
                imageHeight = getFrame()[1];
            }
            return imageHeight;
        }

        public int getImageWidth() {
            if (imageWidth == -1) {
                imageWidth = getFrame()[0];
            }
            return imageWidth;
        }

        public int getImgLoadStatus() {
            return imgLoadStatus;
        }

        public int getPosition() {
            return position;
        }

        public boolean isError() {
            return imgLoadStatus == STATUS_ERROR;
        }

        public boolean isLoaded() {
            return imgLoadStatus == STATUS_LOADED;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Counts as uploaded only when uploadImgUrl is non-null, non-empty and does not contain
         * the text "null". An empty string gives false, and so does a URL ending in "/null", which
         * a null part joined into the string would produce.
         */
        public boolean isUploadImgSuccess(){
            return uploadImgUrl != null && !uploadImgUrl.isEmpty()
                    && !uploadImgUrl.contains("null");
        }

        /**
         * Applies the same three tests as isUploadImgSuccess, but to uploadThumbUrl, so the image
         * and thumbnail uploads are judged separately.
         */
        public boolean isUploadThumbImgSuccess(){
            return uploadThumbUrl != null && !uploadThumbUrl.isEmpty()
                    && !uploadThumbUrl.contains("null");
        }

        public boolean isValid() {
            return isValid;
        }

        public void setDateTaken(long dateTaken) {
            this.dateTaken = dateTaken;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setImgLoadStatus(int imgLoadStatus) {
            this.imgLoadStatus = imgLoadStatus;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }

        /**
         * Calls getShowImagePath, so the output shows the subclass's display path. frame is
         * printed as null until getFrame has run.
         */
        @Override
        public String toString() {
            return "MediaInfo{" +
                    "id=" + id +
                    ", dateTaken=" + dateTaken +
                    ", isSelect=" + isSelect +
                    ", position=" + position +
                    ", imageWidth=" + imageWidth +
                    ", imageHeight=" + imageHeight +
                    ", isValid=" + isValid +
                    ", imgLoadStatus=" + imgLoadStatus +
                    ", type=" + type +
                    ", uploadState=" + uploadState +
                    ", frame=" + Arrays.toString(frame) +
                    ", showImagePath=" + getShowImagePath() +
                    '}';
        }

        /**
         * Gives the reverse order of dateTaken. For example, if this item has 200 and o has 100, o
         * < this returns -1, so this item sorts first and Collections.sort puts the newest first.
         * Comparing the values directly instead of subtracting them avoids narrowing a long
         * difference to int.
         */
        @Override
        public int compareTo(MediaInfo o) {
            if(o.getDateTaken() > dateTaken){
                return 1;
            }else if(o.getDateTaken() < dateTaken){
                return -1;
            }else {
                return 0;
            }
        }
    }

    /**
     * 视频实体类
     */
    public static final class VideoInfo extends MediaInfo{

        public static final long serialVersionUID = 545412099904598687L;

        /**
         * 视频路径.
         */
        public String videoPath;

        public String cover;

        public long size;

        /**video width & height, 480x320*/
        public String resolution;

        /**video/mp4*/
        public String mimeType;

        /**video时长*/
        public long duration;

        public String uploadVideo;
        public String fileVideoPath;

        public long getDuration() {
            return duration;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getResolution() {
            return resolution;
        }

        /**
         * A video's display path is its videoPath, so toString shows the video file itself.
         */
        @Override
        public String getShowImagePath() {
            return getVideoPath();
        }

        public long getSize() {
            return size;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        /**
         * Uses the same caching as the base getFrame, but measures the file with
         * CommonUtils.getVideoWidthHeight on videoPath. Once frame is set, a later change to
         * videoPath does not change the result.
         */
        @Override
        public int[] getFrame() {
            if(frame != null){
                return frame;
            }
            String path = getVideoPath();
            frame = CommonUtils.getVideoWidthHeight(path);
            return frame;
        }

        /**
         * getMediaType is not declared on MediaInfo, so a caller needs a VideoInfo or ImageInfo
         * reference to call it. The inherited type field is separate and is not set here.
         */
        public int getMediaType() {
            return MEDIA_TYPE_VIDEO;
        }
    }

    /**
     * 图片实体类
     */
    public static final class ImageInfo extends MediaInfo{

        public static final long serialVersionUID = 3389881635645122046L;

        public String imagePath;
        public String thumbImages;
        public String fileImagePath;

        public String getFileImagePath() {
            return fileImagePath;
        }

        public void setFileImagePath(String fileImagePath) {
            this.fileImagePath = fileImagePath;
        }

        /**
         * Images display imagePath. thumbImages and fileImagePath play no part in getShowImagePath
         * or in the inherited getFrame.
         */
        @Override
        public String getShowImagePath() {
            return getImagePath();
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getThumbImages() {
            return thumbImages;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setThumbImages(String thumbImages) {
            this.thumbImages = thumbImages;
        }

        /**
         * Returns the image constant whatever the inherited type field holds.
         */
        public int getMediaType() {
            return MEDIA_TYPE_IMAGE;
        }
    }
}
