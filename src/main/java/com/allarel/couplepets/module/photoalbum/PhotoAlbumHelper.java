/*
 * Reads image and video entries from the platform MediaStore through ContentResolver queries and
 * turns each cursor row into BucketInfo folder summaries or ImageInfo/VideoInfo items for a photo
 * album. Bucket lists come from grouped queries whose rows are converted by the cursor2*BucketInfo
 * methods, while item lists come from plain queries filtered to files that still exist on disk.
 * Combined media views merge the image and video results and sort them, and synthetic "all"
 * buckets are put at the front of bucket lists. The queries catch SQLiteException and
 * SecurityException, and when no cursor results they return an empty list; the projection arrays
 * below are shared static fields used by all calls.
 */
package com.allarel.couplepets.module.photoalbum;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.cppets.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 相册辅助工具类
 */
public class PhotoAlbumHelper {
    /**
     * 如果是单个组，BucketInfo则使用该文件夹的ID作为id
     * 如果是所有图片列表组，BucketInfo使用该数字id
     */
    public static final int MEDIA_ALL_BUCKET_ID = 4096;
    /**
     * Fixed id given to the synthetic all-videos bucket by getAllVideoBuckeInfo, distinct from
     * MEDIA_ALL_BUCKET_ID so the two combined entries can be told apart.
     */
    public static final int VIDEO_ALL_BUCKET_ID = 4097;
    /**
     * Used both as a projected column and as the name to look it up by, since SQLite names an
     * unaliased result column after its expression text, so getColumnIndex("count(*)") finds the
     * per-bucket row count.
     */
    public static final String COUNT_PROJECTION = "count(*)";
    /**
     * Projection for the grouped image-bucket query; DATA gives one sample file path per group,
     * which becomes the cover image and, through its parent directory, the bucket path, and the
     * first two columns are the ones the grouping uses.
     */
    public static String[] BucketSelection = new String[]{MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, COUNT_PROJECTION};
    /** 通过在 selection 中闭合括号实现按 bucket 分组 */
    public static final String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";
    /**
     * Sorts groups so the bucket holding the most recently taken item comes first; datetaken is
     * the raw column name behind DATE_TAKEN, and this expression is used for both the image and
     * video bucket queries.
     */
    public static final String BUCKET_ORDER_BY = "MAX(datetaken) DESC";
    /**
     * getRecentVideoList(Context, int) appends a LIMIT clause to this text, which works only
     * because the order clause is the end of the SQL.
     */
    public static final String VIDEO_ORDER_BY = MediaStore.Video.Media.DATE_TAKEN + " DESC";
    public static final String IMAGE_ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static String[] ImageSelection = new String[]{MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA, MediaStore.Video.Media.DATE_TAKEN};

    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Video counterpart of BucketSelection, read by cursor2VideoBucketInfo.
     */
    public static String[] VideoBucketSelection = new String[]{MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, COUNT_PROJECTION};

    /**
     * cursor2VideoInfo reads each of these columns by name in this order, and once one read
     * throws, the fields after it stay unset.
     */
    public static String[] VideoSelection = new String[]{MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_TAKEN};

    /**
     * Cursor to bucketInfo
     *
     * @param cur
     * @return BucketInfo
     */
    public static BucketInfo cursor2BucketInfo(Cursor cur) {
        // A BucketInfo is returned even for an unusable row; with a zero count or an exception it
        // carries no path, and the bucket-list methods drop any bucket without a path.
        BucketInfo bucketInfo = new BucketInfo();
        try {
            // The count is checked first, so a group with no rows leaves every field at its
            // default.
            int _count = cur.getInt(cur.getColumnIndex(COUNT_PROJECTION));
            if (_count > 0) {
                bucketInfo.setCount(_count);
                bucketInfo.setId(cur.getInt(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                bucketInfo.setName(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                // If DATA is null, new File(null) throws a NullPointerException that the catch
                // absorbs after count, id and name are set but before a path is, so the bucket is
                // later filtered out by its empty path.
                String _data = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
                bucketInfo.setImgPath(_data);
                File f = new File(_data);
                // The bucket path is the folder of the sample file, set only while that folder
                // exists; e.g. DATA /sdcard/DCIM/Camera/a.jpg yields /sdcard/DCIM/Camera.
                if (isDirectoryExist(f.getParent())) {
                    //文件夹的路径
                    bucketInfo.setPath(f.getParent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bucketInfo;
    }

    /**
     * Maps one ImageSelection-shaped row to an ImageInfo holding path and capture time; a failing
     * read is caught with no output and the partly filled object is still returned, so callers
     * decide by checking the path.
     */
    public static BucketInfo.ImageInfo cursor2ImageInfo(Context mContext, Cursor cur) {
        BucketInfo.ImageInfo mediaInfo = new BucketInfo.ImageInfo();
        try {
            mediaInfo.setImagePath(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA)));

            mediaInfo.setDateTaken(cur.getLong(cur.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)));
            LogUtils.d("image dateTaken = " + mediaInfo.getDateTaken());
        } catch (Exception e) {
        }
        return mediaInfo;
    }

    /**
     * Cursor to video bucketInfo
     *
     * @param cur
     * @return BucketInfo
     */
    public static BucketInfo cursor2VideoBucketInfo(Cursor cur) {
        // Same steps as cursor2BucketInfo but with the Video column constants; getVideoBucketList
        // likewise keeps only results with a non-empty path.
        BucketInfo bucketInfo = new BucketInfo();
        try {
            int _count = cur.getInt(cur.getColumnIndex(COUNT_PROJECTION));
            if (_count > 0) {
                bucketInfo.setCount(_count);
                bucketInfo.setId(cur.getInt(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)));
                bucketInfo.setName(cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)));
                String _data = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.DATA));
                bucketInfo.setImgPath(_data);
                File f = new File(_data);
                if (isDirectoryExist(f.getParent())) {
                    //文件夹的路径
                    bucketInfo.setPath(f.getParent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bucketInfo;

    }

    /**
     * Maps one VideoSelection row to a VideoInfo; the catch is empty, so the caller's path check
     * decides whether a partly read object is kept.
     */
    public static BucketInfo.VideoInfo cursor2VideoInfo(Cursor cur) {
        BucketInfo.VideoInfo videoInfo = new BucketInfo.VideoInfo();
        try {
            videoInfo.setId(cur.getInt(cur.getColumnIndex(MediaStore.Video.Media._ID)));
            videoInfo.setVideoPath(cur.getString(cur.getColumnIndex(MediaStore.Video.Media.DATA)));
            videoInfo.setMimeType(cur.getString(cur.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)));
            videoInfo.setDuration(cur.getLong(cur.getColumnIndex(MediaStore.Video.Media.DURATION)));
            videoInfo.setSize(cur.getLong(cur.getColumnIndex(MediaStore.Video.Media.SIZE)));
            videoInfo.setResolution(cur.getString(cur.getColumnIndex(MediaStore.Video.Media.RESOLUTION)));
            videoInfo.setDateTaken(cur.getLong(cur.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN)));
            LogUtils.d("video dateTaken = " + videoInfo.getDateTaken());
        } catch (Exception e) {
        }
        return videoInfo;
    }

    /**
     * With all=true getImage ignores the bucket id, so the 0 has no effect on the query.
     */
    public static List<BucketInfo.MediaInfo> getAllImage(Context mContext) {
        return getImage(mContext, 0, true);
    }

    /**
     * Images and videos come from separate queries, each ordered by date on its own, so the
     * concatenation is re-sorted with the natural ordering of MediaInfo to interleave the two
     * kinds.
     */
    public static List<BucketInfo.MediaInfo> getAllMedia(Context mContext) {
        List<BucketInfo.MediaInfo> mediaInfoList = new ArrayList<>();
        mediaInfoList.addAll(getAllImage(mContext));
        mediaInfoList.addAll(getAllVideo(mContext));

        Collections.sort(mediaInfoList);
        return mediaInfoList;
    }

    /**
     * 获得当前的所有媒体组
     *
     * @param count 该组的数量
     * @return
     */
    public static BucketInfo getAllMediaBuckeInfo(Context ctx, int count) {
        BucketInfo info = new BucketInfo();
        info.setBucketType(BucketInfo.BucketType.MEDIA_ALL);
        info.setName(ctx.getResources().getString(R.string.photo_album_bucket_title_all_media));
        // The cover comes from the newest image only, via a LIMIT 1 query; if no image file exists
        // imgPath stays unset while the count is still the caller's value.
        List<BucketInfo.ImageInfo> result = getRecentImageInfoList(ctx, 1);
        if (result != null && result.size() > 0) {
            info.setImgPath(result.get(0).getShowImagePath());
        }
        info.setId(MEDIA_ALL_BUCKET_ID);
        info.setCount(count);
        return info;
    }

    public static List<BucketInfo.MediaInfo> getAllVideo(Context mContext) {
        return getVideo(mContext, 0, true);
    }

    /**
     * Builds the synthetic all-videos entry; the count is supplied by the caller, and the cover is
     * the newest existing video's show image path from getRecentVideoList(ctx, 1).
     */
    public static BucketInfo getAllVideoBuckeInfo(Context ctx, int count) {
        BucketInfo info = new BucketInfo();
        info.setBucketType(BucketInfo.BucketType.VIDEO_ALL);
        info.setName(ctx.getResources().getString(R.string.photo_album_bucket_title_all_video));
        List<BucketInfo.VideoInfo> result = getRecentVideoList(ctx, 1);
        if (result != null && result.size() > 0) {
            info.setImgPath(result.get(0).getShowImagePath());
        }
        info.setId(VIDEO_ALL_BUCKET_ID);
        info.setCount(count);
        return info;
    }

    /**
     * Queries images newest first, either all of them or only those whose BUCKET_ID equals id, and
     * keeps rows whose path names an existing regular file. The list is created even when the
     * query throws, so this method returns a non-null, mutable list.
     */
    public static List<BucketInfo.MediaInfo> getImage(Context mContext, int id, boolean all) {
        List<BucketInfo.MediaInfo> array = null;
        Cursor cur = null;
        // The id is bound as a selection argument rather than concatenated; with all=true both
        // selection and arguments are null and the whole table is read.
        String _WHERE = all ? null : MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] args = all ? null : new String[]{String.valueOf(id)};
        try {
            cur = mContext.getContentResolver().query(IMAGE_URI, ImageSelection, _WHERE, args, IMAGE_ORDER_BY);
        } catch (SQLiteException e) {
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        array = new ArrayList<BucketInfo.MediaInfo>();
        if (cur != null) {
            long t = System.currentTimeMillis();
            // On an empty cursor moveToFirst leaves it past the last row, so isAfterLast is true
            // at once and the loop body never runs.
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                BucketInfo.ImageInfo info = cursor2ImageInfo(mContext, cur);
                if (isValidPic(info.getShowImagePath())) {
                    array.add(info);
                }
                cur.moveToNext();
            }
            cur.close();
        }
        return array;

    }

    /**
     * @param showAll 设置中需要 是否显示全部
     * @return
     */
    public static List<BucketInfo> getImageBucketList(Context mContext, boolean showAll) {
        Cursor cur = null;
        List<BucketInfo> array = null;
        try {
            // BUCKET_GROUP_BY relies on the provider wrapping the selection in parentheses: the
            // WHERE becomes (1) GROUP BY 1,(2), which groups rows by bucket id and bucket name, so
            // each cursor row is one folder with its count(*) and a sample DATA path.
            cur = mContext.getContentResolver().query(IMAGE_URI, BucketSelection, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);
        } catch (SQLiteException e) {
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (cur != null) {
            array = new ArrayList<BucketInfo>(cur.getCount());
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                BucketInfo bm = cursor2BucketInfo(cur);
                if (!TextUtils.isEmpty(bm.getPath())) {
                    // The IMAGE type is stamped only when showAll is true; otherwise the bucket
                    // keeps the type it was constructed with.
                    if (showAll) {
                        bm.setBucketType(BucketInfo.BucketType.IMAGE);
                    }
                    array.add(bm);
                }

                cur.moveToNext();
            }
            cur.close();
        } else {
            // An immutable empty list; adding the all-images entry to it below throws
            // UnsupportedOperationException, which is caught, so a failed query returns an empty
            // list.
            array = Collections.emptyList();
        }
        if (showAll) {
            //将所有图片插入组
            BucketInfo mBucketInfo = new BucketInfo();
            mBucketInfo.setBucketType(BucketInfo.BucketType.IMAGE_ALL);
            mBucketInfo.setName(mContext.getResources().getString(R.string.photo_album_bucket_title_all_image));
            // The all-images count is the sum over the kept buckets, e.g. folders with 12 and 30
            // images give 42; buckets dropped for a missing folder are not counted.
            int sum = 0;
            for (BucketInfo b : array) {
                sum += b.getCount();
            }
            List<BucketInfo.ImageInfo> result = getRecentImageInfoList(mContext, 1);
            if (result != null && result.size() > 0) {
                mBucketInfo.setImgPath(result.get(0).getShowImagePath());
            }
            mBucketInfo.setCount(sum);
            try {
                // Inserted at index 0 so the all-images entry leads the list, ahead of the folders
                // in recency order.
                array.add(0, mBucketInfo);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    public static List<BucketInfo.MediaInfo> getImageByBucket(Context mContext, int id) {
        /** 传入的bucketId应该是封面详细列表中的id */
        return getImage(mContext, id, false);
    }

    /**
     * Builds the combined folder list: image and video buckets are fetched without their all
     * entries, an image bucket's count absorbs the count of each video bucket with the same id,
     * and two synthetic entries go in front, all media at index 0 and all videos at index 1.
     */
    public static List<BucketInfo> getMediaBucketList(Context mContext) {

        List<BucketInfo> images = getImageBucketList(mContext, false);

        List<BucketInfo> videos = getVideoBucketList(mContext, false);

        Set<BucketInfo> result = new HashSet<>();
        for (BucketInfo b : images) {
            for (BucketInfo b2 : videos) {
                // Example: an image bucket with id 7 and count 3 beside a video bucket with id 7
                // and count 2 ends with count 5; the video bucket object itself is not changed.
                if (b.getId() == b2.getId()) {
                    b.setCount(b.getCount() + b2.getCount());
                }
            }
            result.add(b);
        }

        result.addAll(videos);

        // Copying out of the HashSet means folder order follows hash iteration, not the date order
        // of the two queries.
        List<BucketInfo> list = new ArrayList<>(result);
        // The all-media total sums the count of every entry in the list after the merge.
        int sum = 0;
        for (BucketInfo b : list) {
            sum += b.getCount();
        }
        list.add(0, getAllMediaBuckeInfo(mContext, sum));

        // The all-videos total uses only the video buckets, e.g. folders with 2 and 4 videos give
        // 6.
        sum = 0;
        for (BucketInfo b : videos) {
            sum += b.getCount();
        }
        list.add(1, getAllVideoBuckeInfo(mContext, sum));
        return list;
    }

    /**
     * Merges one bucket's images and videos and sorts them the same way getAllMedia does.
     */
    public static List<BucketInfo.MediaInfo> getMediaByBucket(Context mContext, int id) {
        List<BucketInfo.MediaInfo> result = new ArrayList<>();
        result.addAll(getImageByBucket(mContext, id));
        result.addAll(getVideoByBucket(mContext, id));

        Collections.sort(result);
        return result;

    }

    /**
     * Returns null, not an empty list, for a non-positive count, which is why callers check for
     * null; count 1 gives the order text "datetaken DESC LIMIT 1", so the provider returns at most
     * that many rows.
     */
    public static List<BucketInfo.ImageInfo> getRecentImageInfoList(Context mContext, int count) {
        if (count <= 0) {
            return null;
        }
        String limit1 = " LIMIT " + count;
        return getRecentImageList(mContext, IMAGE_URI, ImageSelection, null, null, IMAGE_ORDER_BY + limit1);
    }

    /**
     * True only for a non-empty path naming an existing regular file; a directory path fails.
     */
    public static boolean isValidPic(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (!isFileExist(filePath)) {
            return false;
        }
        return true;
    }

    /**
     * Runs a caller-built query and keeps rows whose image path is an existing file, so fewer rows
     * than the limit may come back when the newest entries are gone from disk; a SecurityException
     * is logged and leaves an empty list.
     */
    public static List<BucketInfo.ImageInfo> getRecentImageList(Context mContext, Uri uri, String[] from, String where, String[] whereArgs, String orderBy) {
        Cursor cur = null;

        try {
            cur = mContext.getContentResolver().query(uri, from, where, whereArgs, orderBy);
        } catch (SQLiteException e) {
        } catch (SecurityException e) {
            LogUtils.w("some external uri need read_external_storage");
            e.printStackTrace();
        }
        List<BucketInfo.ImageInfo> array = new ArrayList<BucketInfo.ImageInfo>();
        if (cur != null) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                BucketInfo.ImageInfo bm = cursor2ImageInfo(mContext, cur);
                if (isFileExist(bm.getImagePath())) {
                    array.add(bm);
                }
                cur.moveToNext();
            }
            cur.close();
        }
        return array;
    }

    /**
     * Video twin of getRecentImageInfoList with the same null return for count <= 0; it calls the
     * six-argument getRecentVideoList overload.
     */
    public static List<BucketInfo.VideoInfo> getRecentVideoList(Context mContext, int count) {
        if (count <= 0) {
            return null;
        }
        String limit1 = " LIMIT " + count;
        return getRecentVideoList(mContext, VIDEO_URI, VideoSelection, null, null, VIDEO_ORDER_BY + limit1);
    }

    /**
     * Like getImage but for videos, with one difference: when the query yields no cursor the
     * result is Collections.emptyList(), which callers must not modify.
     */
    public static List<BucketInfo.MediaInfo> getVideo(Context mContext, int id, boolean all) {
        List<BucketInfo.MediaInfo> array = null;
        Cursor cur = null;
        String _WHERE = all ? null : MediaStore.Video.Media.BUCKET_ID + " = ?";
        String[] args = all ? null : new String[]{String.valueOf(id)};
        try {
            cur = mContext.getContentResolver().query(VIDEO_URI, VideoSelection, _WHERE, args, VIDEO_ORDER_BY);
        } catch (SQLiteException e) {
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (cur != null) {
            array = new ArrayList<BucketInfo.MediaInfo>(cur.getCount());
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                BucketInfo.VideoInfo bm = cursor2VideoInfo(cur);
                // Rows whose path is null or not an existing regular file are dropped.
                if (bm.getVideoPath() != null && isFileExist(bm.getVideoPath())) {
                    array.add(bm);
                }
                cur.moveToNext();
            }
            cur.close();
        } else {
            array = Collections.emptyList();
        }
        return array;
    }

    /**
     * Requires a regular file; for a directory path isFile() is false, so this returns false.
     */
    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile() || !file.exists()) {
            return false;
        }
        return true;
    }
    

    /**
     * Runs a caller-built video query and keeps rows whose video path is an existing file; unlike
     * the image version, a SecurityException is only printed.
     */
    public static List<BucketInfo.VideoInfo> getRecentVideoList(Context mContext, Uri uri, String[] from, String where, String[] whereArgs, String orderBy) {
        Cursor cur = null;

        try {
            cur = mContext.getContentResolver().query(uri, from, where, whereArgs, orderBy);
        } catch (SQLiteException e) {
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        List<BucketInfo.VideoInfo> array = new ArrayList<BucketInfo.VideoInfo>();
        if (cur != null) {
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                BucketInfo.VideoInfo bm = cursor2VideoInfo(cur);
                if (isFileExist(bm.getVideoPath())) {
                    array.add(bm);
                }
                cur.moveToNext();
            }
            cur.close();
        }
        return array;
    }

    /**
     * Video counterpart of getImageBucketList: a grouped query, folders kept only while their
     * parent directory exists, and with showAll an all-videos entry at index 0 whose count sums
     * the kept folders.
     */
    public static List<BucketInfo> getVideoBucketList(Context mContext, boolean showAll) {
        Cursor cur = null;
        List<BucketInfo> array = null;
        try {
            cur = mContext.getContentResolver().query(VIDEO_URI, VideoBucketSelection, BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);
        } catch (SQLiteException e) {
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (cur != null) {
            array = new ArrayList<BucketInfo>(cur.getCount());
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                BucketInfo bi = cursor2VideoBucketInfo(cur);
                if (!TextUtils.isEmpty(bi.getPath())) {
                    if (showAll) {
                        bi.setBucketType(BucketInfo.BucketType.VIDEO);
                    }
                    array.add(bi);
                }

                cur.moveToNext();
            }
            cur.close();
        } else {
            array = Collections.emptyList();
        }
        if (showAll) {
            // Unlike getAllVideoBuckeInfo, this entry gets no id set.
            BucketInfo bi = new BucketInfo();
            bi.setName(mContext.getResources().getString(R.string.photo_album_bucket_title_all_video));
            int sum = 0;
            for (BucketInfo b : array) {
                sum += b.getCount();
            }
            List<BucketInfo.VideoInfo> result = getRecentVideoList(mContext, 1);
            if (result != null && result.size() > 0) {
                bi.setImgPath(result.get(0).getShowImagePath());
            }
            bi.setBucketType(BucketInfo.BucketType.VIDEO_ALL);
            bi.setCount(sum);
            try {
                // Throws on the immutable empty list from a failed query; the exception is caught
                // and the list is returned without the entry.
                array.add(0, bi);
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }

        }
        return array;
    }


    /**
     * Passes all=false to getVideo so only rows with the given BUCKET_ID are read.
     */
    public static List<BucketInfo.MediaInfo> getVideoByBucket(Context mContext, int id) {

        return getVideo(mContext, id, false);
    }

    /**
     * True only for an existing directory; a null or empty path, as getParent() gives for a bare
     * file name, returns false before any File is created.
     */
    public static boolean isDirectoryExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        if (!dir.isDirectory() || !dir.exists()) {
            return false;
        }
        return true;
    }

}
