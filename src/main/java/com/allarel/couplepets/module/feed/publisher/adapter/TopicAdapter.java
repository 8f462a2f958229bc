/*
 * Renders each topic as a chip reading "# " plus its text, styled by a mode fixed at construction
 * and then by the item's own selection flag. The mode sets a first background and text colour, and
 * TOPIC_SELECT also puts a close icon on the right. The selection flag is applied last and decides
 * the final colours.
 */
package com.allarel.couplepets.module.feed.publisher.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.cppets.R;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopicAdapter extends BaseQuickAdapter<TopicAdapter.TopicAdapterBean, BaseViewHolder> {
    /**
     * Holds PUBLISHER, TOPIC or TOPIC_SELECT; only rows bound after a change pick up a new value.
     */
    public int mItemType;
    public static final int PUBLISHER = 0;// 发布动态处
    public static final int TOPIC = 1;// 选择话题处
    public static final int TOPIC_SELECT = 2;
    public TopicAdapter(
            int itemType,
            @Nullable List<TopicAdapterBean> data
    ) {
        super(R.layout.item_topic_release, data);
        this.mItemType = itemType;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, TopicAdapterBean item) {
        TextView textView = holder.getView(R.id.tv_item_topic);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_topic_label_close);
        // setCompoundDrawables draws using the drawable's own bounds, so without this the close
        // icon would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
        if (mItemType == PUBLISHER) {
            textView.setBackgroundResource(R.drawable.shape_bg_50_ffeae9);
            textView.setTextColor(Color.parseColor("#FF8A85"));
        } else if(mItemType == TOPIC_SELECT) {
            textView.setBackgroundResource(R.drawable.shape_bg_50_f7f7f7);
            textView.setTextColor(Color.parseColor("#404040"));
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setBackgroundResource(R.drawable.shape_bg_50_f7f7f7);
            textView.setTextColor(Color.parseColor("#404040"));
        }
        // Runs after the mode styling and overwrites its colours: a PUBLISHER chip with isSelect
        // false ends up with the grey background and dark text, not pink.
        if (item.isSelect) {
            textView.setBackgroundResource(R.drawable.shape_bg_50_ffeae9);
            textView.setTextColor(Color.parseColor("#FF8A85"));
            if (mItemType == TOPIC_SELECT) {
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            textView.setBackgroundResource(R.drawable.shape_bg_50_f7f7f7);
            textView.setTextColor(Color.parseColor("#404040"));
        }
        // Example: topic "cats" shows "# cats"; a null topic would show "# null" through string
        // concatenation.
        holder.setText(R.id.tv_item_topic, "# " + item.topic);
    }

    /**
     * Being Serializable lets a bean or a list of beans be put into a Bundle or Intent extra.
     */
    public static class TopicAdapterBean implements Serializable {
        public String topic;
        public boolean isSelect = false;
    }
}
