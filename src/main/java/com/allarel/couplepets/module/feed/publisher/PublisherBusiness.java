/*
 * Contract between the feed publishing screen and its presenter. The presenter works out image
 * compression, upload path strings, the topic string and an ffmpeg argument list, then sends the
 * post. It reports the outcome back through the view's callbacks.
 */
package com.allarel.couplepets.module.feed.publisher;

import android.content.Context;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.dialog.TopicDialog;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.module.photoalbum.BucketInfo;

import java.util.List;

public interface PublisherBusiness {

    /**
     * Exactly one of these ends a publish: success with the returned feed, an error, or overtime
     * when the feed did not come back in time.
     */
    interface IPublisherView extends IView {

        void publishSuccess(FeedListData.Feed feed);

        void publishError();

        void publishOvertime(FeedListData.Feed feed);
    }

    /**
     * Takes the post's images and thumbnails as '|'-joined URL strings built by getUploadImgPaths,
     * and topics joined by getTopics.
     */
    interface IPublisherPresenter extends IPresenter {

        /**
         * 视频转码，降低码率
         */
        String[] getBoxblur(String inputPath, String outputPath);

        String getTopics(List<TopicDialog.TopicBean> topicBeans);

        String compressImageFile(Context context, String imageUri, boolean isThumb);

        String getUploadImgPaths(boolean isThumbImg, List<BucketInfo.MediaInfo> refreshDatas);

        boolean isAllUploadImgSuccess(List<BucketInfo.MediaInfo> refreshDatas);

        void feedStatus(long fid);

        void publishV2(String content, String videoUrl, String videoCover, int videoWidth, int videoHeight, String images, String thumbImages, String topics, PetShowBean petShowBean);

        String filterDomain(String imgPath);

        boolean isExistMediaInfo(List<BucketInfo.MediaInfo> refreshDatas, String showImagePath);
    }
}
