/*
 * Binds each message to a row showing the first user's avatar, the message text passed through
 * FaceManager's emoji handling, and at most one preview of the related item. Avatar taps go to
 * OnAvatarClickListener with that user's uid, separate from the row click the host sets. The
 * preview picks an image, then a video cover, then plain text, depending on which ext fields are
 * non-null.
 */
package com.allarel.couplepets.module.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.MessageListData;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessageListAdapter extends BaseQuickAdapter<MessageListData.Message, BaseViewHolder> {

    /**
     * Stays null until setOnAvatarClickListener is called, and avatar taps do nothing while it is
     * null.
     */
    public OnAvatarClickListener onAvatarClickListener;

    public MessageListAdapter(@Nullable List<MessageListData.Message> data) {
        super(R.layout.item_message_list, data);
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MessageListData.Message item) {

        ImageView userIcon = helper.getView(R.id.item_message_user_icon);
        // The click listener is set again on every bind because holders are reused, so the
        // captured item must be the current one.
        userIcon.setOnClickListener(v -> {
            if(onAvatarClickListener!=null){
                onAvatarClickListener.onClick(item.users.get(0).uid);
            }
        });

        // Falls back to the default head drawable when the first user's icon is null or empty.
        Glide.with(userIcon).load(item.users.get(0).icon!=null && !TextUtils.isEmpty(item.users.get(0).icon) ? item.users.get(0).icon : R.drawable.chat_head_normal).into(userIcon);

        TextView content = helper.getView(R.id.item_message_content);
        FaceManager.handlerEmojiText(content, item.content);

        RoundedImageView cover = helper.getView(R.id.item_message_cover);
        View videoLayout = helper.getView(R.id.item_message_video);
        RoundedImageView videoCover = helper.getView(R.id.item_message_video_cover);
        TextView textMessageLayout = helper.getView(R.id.item_message_text);
        cover.setCornerRadius(DensityUtils.dp2px(5));
        videoCover.setCornerRadius(DensityUtils.dp2px(5));
        // Each branch sets the visibility of all three preview views, since a reused row may still
        // show an earlier message's preview. For example, an ext with both image and txt shows
        // only the image.
        if(item.ext == null){
            cover.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            textMessageLayout.setVisibility(View.GONE);
        }
        else{
            if(item.ext.image!=null){
                cover.setVisibility(View.VISIBLE);
                Glide.with(cover).load(item.ext.image).into(cover);
                videoLayout.setVisibility(View.GONE);
                textMessageLayout.setVisibility(View.GONE);
            }
            else{
                cover.setVisibility(View.GONE);
                if(item.ext.videoImage!=null){
                    videoLayout.setVisibility(View.VISIBLE);
                    Glide.with(videoCover).load(item.ext.videoImage).into(videoCover);
                    textMessageLayout.setVisibility(View.GONE);
                }
                else{
                    videoLayout.setVisibility(View.GONE);
                    if(item.ext.txt!=null){
                        textMessageLayout.setVisibility(View.VISIBLE);
                        textMessageLayout.setText(item.ext.txt);
                    }
                    else{
                        textMessageLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public interface OnAvatarClickListener{
        void onClick(long uid);
    }
}
