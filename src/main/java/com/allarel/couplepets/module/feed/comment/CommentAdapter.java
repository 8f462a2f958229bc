/*
 * Binds feed comment beans to the comment item layout, filling avatar, name, relative time, text
 * and like count with its icon. Replies to another user get a prefix made of the reply word, the
 * target's nickname and a colon, with the nickname colored. All comment text goes through the face
 * manager so emoji codes render as images. A tap on an avatar reports the commenter's uid to the
 * listener given in the constructor.
 */
package com.allarel.couplepets.module.feed.comment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavia.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.FeedCommentBean;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.cppets.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentAdapter extends BaseQuickAdapter<FeedCommentBean, BaseViewHolder> {

    /**
     * May be null; the avatar click handler checks it before calling.
     */
    public OnUserIconClickListener listener;

    public CommentAdapter(@Nullable List<FeedCommentBean> data, OnUserIconClickListener listener) {
        super(R.layout.item_feed_details_comment, data);
        this.listener = listener;
    }

    /**
     * Without a reply target nickname the content is shown as plain emoji text; with one, the text
     * becomes the reply word, the nickname, a colon, then the content.
     */
    private void setCommentContent(TextView tvContent, String content, UserBean cUser) {
        if (cUser == null || TextUtils.isEmpty(cUser.nickName)) {
            if (TextUtils.isEmpty(content)) {
                tvContent.setText(content);
                tvContent.setVisibility(View.INVISIBLE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                FaceManager.handlerEmojiText(tvContent, content);
            }
        } else {
            String cname = cUser.nickName;
            String sb = "回复" +
                    cname +
                    ":" +
                    content;
             // The color span starts at index 2 because the reply word is two characters long.
             // Example: nickname "Amy" colors indices 2 to 5.
             SpannableStringBuilder s = FaceManager.handlerEmojiText(sb);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#68B3FF")), 2, cname.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(s);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FeedCommentBean item) {
        // Items with no comment body are skipped, and their views are left as they were.
        if (item == null || item.comment == null) return;

        //评论人头像事件分发
        helper.getView(R.id.iv_feed_details_comment_header).setOnClickListener(v -> {
            // Taps are ignored when there is no user; otherwise the user's uid is passed as a
            // long.
            if (listener != null && item.user != null) {
                listener.onClick(item.user.uid);
            }
        });
        //评论时间
        if (item.comment.publishTime != 0) {
            // A publishTime of 0 is treated as unknown and shows blank text; any other value is
            // turned into a time relative to now.
            helper.setText(R.id.tv_feed_details_comment_time, TimeUtils.getFriendlyTimeSpanByNow(item.comment.publishTime));
        } else {
            helper.setText(R.id.tv_feed_details_comment_time, "");
        }
        //评论内容
        if (!TextUtils.isEmpty(item.comment.content)) {
            TextView tvContent = helper.getView(R.id.tv_feed_details_comment_content);
            setCommentContent(tvContent, item.comment.content, item.comment.cUser);
        } else {
            helper.setText(R.id.tv_feed_details_comment_content, "");
        }
        //评论人头像
        UserBean user = item.user;
        if (user != null) {
            if (!TextUtils.isEmpty(user.icon)) {
                ImageView headerView = helper.getView(R.id.iv_feed_details_comment_header);
                // Loads the avatar from its icon URL, cropped to a circle.
                ImageLoader.with(getContext()).load(item.user.icon).circle().into(headerView);
            }
            //评论人名字
            if (!TextUtils.isEmpty(item.user.nickName)) {
                helper.setText(R.id.tv_feed_details_comment_name, item.user.nickName);
            }

        }
        //评论点赞数量
        if (item.statistics != null) {
            TextView tvLikeNum = helper.getView(R.id.tv_feed_details_comment_like);
            if (!TextUtils.isEmpty(item.statistics.likeNum)) {
                tvLikeNum.setText(item.statistics.likeNum);
            }
            // Both like icons get bounds equal to their minimum size because setCompoundDrawables
            // draws a drawable using its existing bounds.
            Drawable dkLike = getContext().getResources().getDrawable(R.drawable.icon_feed_like_normal);
            dkLike.setBounds(0, 0, dkLike.getMinimumWidth(), dkLike.getMinimumHeight());
            //设置点击点赞的样式
            Drawable dkLiked = getContext().getResources().getDrawable(R.drawable.icon_feed_like_selected);
            dkLiked.setBounds(0, 0, dkLiked.getMinimumWidth(), dkLiked.getMinimumHeight());
            // An isLiked value of 0 shows the normal icon; any other value shows the selected one.
            if (item.statistics.isLiked == 0) {
                tvLikeNum.setCompoundDrawables(dkLike, null, null, null);
            } else {
                tvLikeNum.setCompoundDrawables(dkLiked, null, null, null);
            }
        }
    }

    public interface OnUserIconClickListener {
        void onClick(long id);
    }
}
