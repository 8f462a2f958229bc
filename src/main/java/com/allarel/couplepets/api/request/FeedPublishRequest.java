/*
 * Publishes a new feed post with text, video details and image addresses, and returns the created
 * post as a FeedListData.Feed. publish copies its seven values into the parameter object and
 * starts the call. No value is checked or converted here.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedListData;

public class FeedPublishRequest extends HoroscopeRequest<FeedPublishRequest.FeedPublishParameter, FeedListData.Feed> {

    /**
     * Non-final, and the constructor reads it once, so reassigning it changes the URL only for
     * requests constructed afterwards.
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/feed/publish";

    public FeedPublishRequest() {
        super(URL);
    }

    /**
     * Every call overwrites all seven fields, so a null or 0 argument replaces any earlier value.
     * images and thumbImages are single strings, so the caller must already have joined several
     * addresses into one.
     */
    public void publish(String content, String videoUrl, String videoCover, int videoWidth, int videoHeight, String images,String thumbImages,HttpDefaultListener<FeedListData.Feed> listener) {
        parameter.content = content;
        parameter.videoUrl = videoUrl;
        parameter.videoCover = videoCover;
        parameter.videoWidth = videoWidth;
        parameter.videoHeight = videoHeight;
        parameter.images = images;
        parameter.thumbImages = thumbImages;
        excute(listener);
    }

    public static class FeedPublishParameter extends BasePostParameter {

        @HttpReq(httpParams = "content", httpType = HttpReq.HttpType.PostJson)
        public String content;   //内容

        @HttpReq(httpParams = "videoUrl", httpType = HttpReq.HttpType.PostJson)
        public String videoUrl;   //视频url

        @HttpReq(httpParams = "videoCover", httpType = HttpReq.HttpType.PostJson)
        public String videoCover;  //视频封面

        /**
         * Width and height are ints and stay 0 unless publish sets them.
         */
        @HttpReq(httpParams = "videoWidth", httpType = HttpReq.HttpType.PostJson)
        public int videoWidth;  // 视频宽

        @HttpReq(httpParams = "videoHeight", httpType = HttpReq.HttpType.PostJson)
        public int videoHeight;  // 视频高

        @HttpReq(httpParams = "images", httpType = HttpReq.HttpType.PostJson)
        public String images;   //上传图片地址

        @HttpReq(httpParams = "thumbImages", httpType = HttpReq.HttpType.PostJson)
        public String thumbImages; // 上传缩略图地址

        public FeedPublishParameter(String url) {
            super(url);
        }

    }
}
