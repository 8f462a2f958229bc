/*
 * Holds one server page of avatar or wallpaper images plus the topic tabs. The image entries do
 * two more jobs: they are RecyclerView rows, where isAd switches the item type and an ad row keeps
 * its loaded ad holder, and they are Parcelable, so a whole list can travel between screens as an
 * Intent extra.
 */
package com.allarel.couplepets.apiv2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

import java.util.List;

/**
 * One page of avatars or wallpapers (resList) and, on the first page, the topic tabs (topicList).
 */
public class AvatarWallpaperResponse {
    public List<AWTabs> topicList;
    public List<AvatarWallpaper> resList;

    public List<AWTabs> getTopicList() {
        return topicList;
    }

    public List<AvatarWallpaper> getResList() {
        return resList;
    }

    /**
     * One topic tab as read from the server: a numeric id and the label text.
     */
    public static class AWTabs {
        public long id;
        public String topic;

        public long getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }
    }

    /**
     * One image, or an ad row inserted by the adapters (item type 1) that keeps its loaded ad
     * holder. Only the server fields and the ad flag are parcelled.
     */
    public static class AvatarWallpaper implements MultiItemEntity, Parcelable {
        public long resId;
        public String image;
        public String thumbImage;
        public long topic;
        public boolean isAd;
        /**
         * Set only on the client, never written to a Parcel, so an entry rebuilt from a Parcel
         * always has a null holder and any ad must be loaded again.
         */
        public NativeExpressHolder adHolder;

        public AvatarWallpaper() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other misreads every later field.
         */
        protected AvatarWallpaper(Parcel in) {
            resId = in.readLong();
            image = in.readString();
            thumbImage = in.readString();
            topic = in.readLong();
            isAd = in.readByte() != 0;
        }

        public long getResId() {
            return resId;
        }

        public void setResId(long resId) {
            this.resId = resId;
        }

        public String getImage() {
            return image;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public long getTopic() {
            return topic;
        }

        public boolean isAd() {
            return isAd;
        }

        public void setAd(boolean ad) {
            isAd = ad;
        }

        /**
         * JsonIgnore keeps Jackson from treating the ad holder as a JSON property when it reads or
         * writes this entry.
         */
        @JsonIgnore
        public NativeExpressHolder getAdHolder() {
            return adHolder;
        }

        public void setAdHolder(NativeExpressHolder adHolder) {
            this.adHolder = adHolder;
        }

        @Override
        public int getItemType() {
            // Item type 1 marks an ad row and 0 an image row; MultiItemEntity adapters pick the
            // row layout by this value.
            return isAd ? 1 : 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(resId);
            dest.writeString(image);
            dest.writeString(thumbImage);
            dest.writeLong(topic);
            // The flag travels as a single byte, 1 or 0, which the Parcel constructor turns back
            // into a boolean with != 0.
            dest.writeByte((byte) (isAd ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild entries, for example from an Intent's parcelable list
         * extra.
         */
        public static final Creator<AvatarWallpaper> CREATOR = new Creator<AvatarWallpaper>() {
            @Override
            public AvatarWallpaper createFromParcel(Parcel in) {
                return new AvatarWallpaper(in);
            }

            @Override
            public AvatarWallpaper[] newArray(int size) {
                return new AvatarWallpaper[size];
            }
        };
    }
}
