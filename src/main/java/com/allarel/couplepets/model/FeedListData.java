/*
 * A feed page: feeds, topic groups and an index id. Each Feed is a list item whose view type
 * depends on which content fields are set, and whose equality and hash depend only on feed.fid, so
 * two Feed objects with the same fid match in lists and hash sets. Ad holders and image adapters
 * are attached at run time and kept out of JSON by @JsonIgnore.
 */
package com.allarel.couplepets.model;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

import java.io.Serializable;
import java.util.List;

public class FeedListData {

    public List<Feed> feeds;
    public List<TopicGroup> circles;
    public int indexId;

    public static class Feed implements Serializable, MultiItemEntity {
        public static final int ITEM_TYPE_TEXT = 0;
        public static final int ITEM_TYPE_IMAGE = 1;
        public static final int ITEM_TYPE_VIDEO = 2;
        public static final int ITEM_TYPE_PET_SHOW = 3;
        public static final int ITEM_TYPE_AD = 4;
        /**
         * Set through setAdHolder for ad rows; Jackson skips it in both directions.
         */
        @JsonIgnore
        public NativeExpressHolder adHolder;
        /**
         * Created up front, so a Feed whose JSON has no statistics keeps an empty Statistics
         * object.
         */
        public Statistics statistics = new Statistics();
        public FeedInfo feed;
        public UserBean user;
        public TaskBean task;

        /**
         * Checks in a fixed order and the first match wins: ad, then any non-null image list even
         * if empty, then video, then script, else text. A feed with both images and video is an
         * image item. feed must be non-null or this throws NullPointerException.
         */
        @Override
        public int getItemType() {
            if (feed.isAd) {
                return ITEM_TYPE_AD;
            } else if (feed.thumbImages != null || feed.images != null) {
                return ITEM_TYPE_IMAGE;
            } else if (feed.video != null) {
                return ITEM_TYPE_VIDEO;
            } else if (feed.script != null) {
                return ITEM_TYPE_PET_SHOW;
            } else {
                return ITEM_TYPE_TEXT;
            }
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Compares only fid, so every other field may differ; both objects need a non-null
            // feed.
            return obj instanceof Feed && ((Feed) obj).feed.fid == feed.fid;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit fid into 32 bits the same way Long.hashCode does: fid 0x100000005
            // gives 5 xor 1, which is 4.
            return (int) (feed.fid ^ (feed.fid >>> 32));
        }

        public NativeExpressHolder getAdHolder() {
            return adHolder;
        }

        public void setAdHolder(NativeExpressHolder holder) {
            adHolder = holder;
        }

        public static class Statistics implements Serializable {
            public String commentNum;
            public String likeNum;
            public int isLiked;

            public String readNum;


        }


        public static class FeedInfo implements Serializable {
            public List<String> images;

            /**
             * Runtime adapter cached for each feed; it is not read from or written to JSON.
             */
            @JsonIgnore
            public NineGridViewClickAdapter imagesAdapterHolder;
            public List<String> thumbImages;

            public String tag;

            public long fid;
            public String content;
            public List<String> topics;
            public VideoBean video;
            public long publishTime;

            public boolean isAd = false;
            public Statistics statistics = new Statistics();

            public PetShowBean script;
            /**
             * Starts true unless the data sets it.
             */
            public boolean isHide = true;

            public static class VideoBean implements Serializable{

                public String vid;
                public String cover;
                public String url;

                public ImageSizeInfo ext;
            }

            public static class ImageSizeInfo implements Serializable {
                public int width;
                public int height;

                public ImageSizeInfo(int width, int height) {
                    this.width = width;
                    this.height = height;
                }

                /**
                 * Jackson needs this no-argument constructor because the two-argument one is not
                 * marked as a creator.
                 */
                public ImageSizeInfo() {

                }
            }
        }
    }
}
