/*
 * Binds each TopicInfo to an item_topic_list row. The cover is loaded with Glide into a rounded
 * image with 10dp corners, the title and subtitle are set as text, and a click on the row hands
 * the bound topic to the listener given at construction.
 */
package com.allarel.couplepets.module.topic.group;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.TopicGroupData;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.jetbrains.annotations.NotNull;

public class TopicsAdapter extends BaseQuickAdapter<TopicGroupData.TopicInfo, BaseViewHolder> {

    public OnItemClickListener onItemClickListener;

    public TopicsAdapter(OnItemClickListener onItemClickListener) {
        super(R.layout.item_topic_list);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, TopicGroupData.TopicInfo topicInfo) {
        // The click listener is set again on every bind and captures that bind's topicInfo, so a
        // recycled row reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            // With a null listener, clicks are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(topicInfo);
            }
        });

        RoundedImageView topicCover = holder.getView(R.id.topic_cover);
        // Converts 10dp to pixels so the corner radius looks the same at every screen density.
        topicCover.setCornerRadius(DensityUtils.dp2px(10.0F));
        Glide.with(topicCover).load(topicInfo.cover).into(topicCover);
        holder.setText(R.id.topic_title, topicInfo.title);
        holder.setText(R.id.topic_sup_title, topicInfo.subTitle);
    }

    public interface OnItemClickListener {
        void onClick(TopicGroupData.TopicInfo topicInfo);
    }
}
