/*
 * Holds a single reusable FeedPublishRequest that posts the feed data and reports to the given
 * listener. onDestroy stops and drops the request, and a later publish builds a new one.
 */
package com.allarel.couplepets.module.feed.publisher;

import com.allarel.couplepets.api.request.FeedPublishRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedListData;

public class PublisherModel implements IModel {
    /**
     * Created lazily by publish; set back to null on destroy, so publish after onDestroy still
     * works.
     */
    public FeedPublishRequest publishRequest;

    @Override
    public void onDestroy() {
        if (publishRequest != null) {
            publishRequest.stop();
            publishRequest = null;
        }
    }

    public void publish(String content, String videoUrl, String videoCover, int videoWidth, int videoHeight, String tags, String imageUrl, HttpDefaultListener<FeedListData.Feed> defaultListener) {
        if (publishRequest == null) {
            publishRequest = new FeedPublishRequest();
        }
        // Called every time, even on a fresh request, so a call still running from an earlier
        // publish is cancelled before the new one starts.
        publishRequest.stop();
        publishRequest.publish(content, videoUrl, videoCover, videoWidth, videoHeight, tags, imageUrl, defaultListener);
    }
}
