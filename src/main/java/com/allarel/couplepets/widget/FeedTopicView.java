/*
 * Lays out one inflated tag per topic in a horizontal row. setTopics rebuilds the row, and each
 * tag's click handler reads the shared mListener at click time. The listener can therefore be set
 * before or after the topics.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allarel.cppets.databinding.ItemFeedTopicBinding;

import java.util.List;

/**
 * Row of a feed's topic tags (item_feed_topic each); a tap hands the topic to the listener.
 */
public class FeedTopicView extends LinearLayout {
    /**
     * Null means clicks on tags do nothing.
     */
    public OnTopicItemClickListener mListener;

    public FeedTopicView(Context context) {
        this(context, null);
    }

    public FeedTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTopics(List<String> topics) {
        // Clears the old tags so that each call replaces the row instead of appending to it. A
        // null list throws NullPointerException in the loop below.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String topic : topics) {
            // With attachToParent set to true, the inflated tag is already added to this layout.
            // getRoot() is typed as TextView, so the layout's root view must be a TextView.
            TextView topicView = ItemFeedTopicBinding.inflate(inflater, this, true).getRoot();
            // For example, the topic "cat" shows as "# cat".
            topicView.setText("# " + topic);
            // Captures the raw topic without the "# " prefix, so the listener receives the topic
            // exactly as it was passed in.
            topicView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTopicItemClick(topic);
                }
            });
        }
    }

    public void setOnTopicItemClick(OnTopicItemClickListener listener) {
        mListener = listener;
    }

    public interface OnTopicItemClickListener {
        void onTopicItemClick(String topic);
    }
}
