/*
 * Binds feed posts to RecyclerView rows through a multi-type quick adapter, with five integer item
 * types registered against their own layouts in the constructor. convert first wires the parts
 * shared by every non-ad post (row click, author, time, text with its expand/collapse shade,
 * topics and the like/comment row), then the part for the post's type. Taps are forwarded to a
 * FeedOperateClickListener given by the host, and like toggles come back as payload rebinds that
 * adjust only the count text. Lists of more than ten items get a placeholder ad feed inserted in
 * the middle before reaching the base class, and FeedDiffCallback, keyed on fid, decides which
 * rows rebind.
 */
package com.allarel.couplepets.module.main.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.module.video.VideoActivity;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.StringUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.couplepets.widget.FeedTopicView;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.couplepets.widget.videoplayer.PlayerViewItem;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.NativeExpressHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedAdapter extends BaseMultiItemQuickAdapter<FeedListData.Feed, BaseViewHolder> {

    public final FeedOperateClickListener operateClickListener;
    /**
     * True only through the one-argument constructor; when true, rendUser attaches no click
     * listeners to the avatar and nickname.
     */
    public final boolean isUserPageFeeds;
    /**
     * The publish time is shown only for this list type (see rendTime); getItemId treats list type
     * 0 differently.
     */
    public static final int LIST_TYPE_NORMAL = 2;
    public final int listType;
    /**
     * Width in pixels available to the post text, used in checkContentHeight to count how many
     * lines the text wraps to.
     */
    public final int textLineWidth;
    /**
     * Fixed width given to every video player; rendVideo derives the height from it.
     */
    public final int videoMaxWidth;

    /**
     * Builds an adapter with isUserPageFeeds set and the normal list type, so the publish time
     * shows and avatars are not clickable.
     */
    public FeedAdapter(FeedOperateClickListener operateClickListener) {
        this(operateClickListener, true, LIST_TYPE_NORMAL);
    }

    /**
     * Builds an adapter with clickable avatar and nickname and a caller-chosen list type.
     */
    public FeedAdapter(FeedOperateClickListener operateClickListener, int listType) {
        this(operateClickListener, false, listType);
    }

    public FeedAdapter(FeedOperateClickListener operateClickListener, boolean isUserPageFeeds, int listType) {
        // These type numbers are the same ones convert switches on; 0 has no case there, so such
        // posts get only the shared parts.
        addItemType(0, R.layout.item_feed_list_text);
        addItemType(1, R.layout.item_feed_list_image);
        addItemType(2, R.layout.item_feed_list_video);
        addItemType(3, R.layout.item_feed_list_pet_show);
        addItemType(4, R.layout.item_feed_list_ad);
        // Screen width minus the feed padding on both sides and the content left margin. Example:
        // 1080 - 2 * 40 - 100 = 900 px.
        this.textLineWidth = ScreenUtils.getScreenWidth() - ScreenUtils.getDimensionPixlSize(R.dimen.feed_padding) * 2 - ScreenUtils.getDimensionPixlSize(R.dimen.feed_content_marginLeft);
        // Content width minus two image gaps, scaled by 0.66 and truncated, then the two gaps
        // added back. Example: (1080 - 80 - 100 - 20) * 0.66 = 580.8, truncated to 580, plus 20
        // gives 600 px.
        this.videoMaxWidth = ((int) ((ScreenUtils.getScreenWidth() - ScreenUtils.getDimensionPixlSize(R.dimen.feed_padding) * 2 - ScreenUtils.getDimensionPixlSize(R.dimen.feed_content_marginLeft) - ScreenUtils.getDimensionPixlSize(R.dimen.feed_image_gap) * 2) * 0.66)) + ScreenUtils.getDimensionPixlSize(R.dimen.feed_image_gap) * 2;
        this.operateClickListener = operateClickListener;
        this.isUserPageFeeds = isUserPageFeeds;
        this.listType = listType;
        // Without this callback setDiffNewData would have no rule for matching old and new feeds.
        setDiffCallback(new FeedDiffCallback());
    }

    /**
     * Ad items (type 4) skip every shared step and get only rendAd; every other type gets the
     * shared steps, then its own renderer.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, FeedListData.Feed item) {
        // 广告
        if (item.getItemType() != 4) {
            // 通用
            this.rendItemClickListener(helper, item);// 整个item的点击事件
            this.rendUser(helper, item);// 用户信息：头像和昵称
            this.rendTime(helper, item);// listType为LIST_TYPE_NORMAL时显示帖子发布的时间
            this.rendCharContent(helper, item);// 帖子文字内容
            this.rendTopic(helper, item);// 帖子标签
            this.rendFeedOperate(helper, item);// 点赞评论按钮
        }

        // 帖子类型
        switch (item.getItemType()) {
            case 2:
                this.rendVideo(helper, item);// 视频贴
                break;
            case 3:
                this.rendPetShow(helper, item);// 宠物秀帖子
                break;
            case 1:
                this.rendNineGrid(helper, item);// 图片帖子
                break;
            case 4:
                this.rendAd(helper, item);// 广告
                break;
        }
    }

    /**
     * Partial rebind used when a change is notified with a payload, so images, video and ads are
     * not reloaded. Only the first payload is read: 0 means liked, any other integer means
     * unliked. The new count is derived from the text on screen, not from item.statistics; with no
     * payloads nothing changes here.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, FeedListData.Feed item, @NotNull List<?> payloads) {
        if (item.getItemType() != 4 && payloads.size() > 0) {
            // The payload must be an Integer; any other object makes this cast throw
            // ClassCastException.
            int payload = (int) payloads.get(0);
            TextView tv_like_num = helper.getView(R.id.tv_like_num);
            ImageView imageView = helper.getView(R.id.like_icon);
            if (payload == 0) {
                // 点赞
                String like_num = addLikeNum(tv_like_num.getText().toString());
                imageView.setImageResource(R.drawable.icon_feed_like_selected);
                tv_like_num.setText(like_num);
            } else {
                // 取消点赞
                String like_num = minusLikeNum(tv_like_num.getText().toString());
                imageView.setImageResource(R.drawable.icon_feed_like_normal);
                tv_like_num.setText(like_num);
            }
        }
    }

    /**
     * The ad holder is cached on the feed item, so a row that scrolls back into view reuses the
     * loaded ad instead of loading again. The context is cast to Activity, so the adapter must be
     * attached inside an Activity.
     */
    private void rendAd(BaseViewHolder helper, FeedListData.Feed item) {
        FrameLayout ad_container = helper.getView(R.id.ad_container);
        NativeExpressHolder adHolder = item.getAdHolder();
        if (adHolder == null) {
            adHolder = new NativeExpressHolder(AdFuncId.FeedNativeExpress, ad_container, (Activity) getContext());
            adHolder.loadNativeExpress(1, 0, 0);
            item.setAdHolder(adHolder);
        } else {
            // While the first load has not produced a view yet, the container is left untouched.
            if (adHolder.getAdView() != null) {
                ad_container.removeAllViews();
                // A View can have only one parent, so the ad view is taken out of the row it was
                // last shown in before addView, which would otherwise throw IllegalStateException.
                if (adHolder.getAdView().getParent() instanceof ViewGroup) {
                    ((ViewGroup) adHolder.getAdView().getParent()).removeView(adHolder.getAdView());
                }
                ad_container.addView(adHolder.getAdView());
            }
        }
    }

    /**
     * Avatar and nickname both report the same onUserIconClick with this row's feed.
     */
    private void rendUserIconClickListener(@NotNull BaseViewHolder helper, FeedListData.Feed item) {
        helper.getView(R.id.iv_user_icon).setOnClickListener((v) -> {
            operateClickListener.onUserIconClick(item);
        });

        helper.getView(R.id.tv_user_name).setOnClickListener((v) -> {
            operateClickListener.onUserIconClick(item);
        });
    }

    /**
     * A tap anywhere on the row (the view with id parent) goes to onItemClick.
     */
    private void rendItemClickListener(@NotNull BaseViewHolder helper, FeedListData.Feed item) {
        helper.getView(R.id.parent).setOnClickListener((v) -> {
            operateClickListener.onItemClick(item);
        });
    }

    private void rendUser(@NotNull BaseViewHolder helper, FeedListData.Feed item) {
        ImageView user_view = helper.getView(R.id.iv_user_icon);
        // An empty icon URL loads a local default drawable instead; placeholder shows while
        // loading and thumbnail(0.2f) loads a one-fifth-size preview first.
        Glide.with(user_view)
                .load(TextUtils.isEmpty(item.user.icon) ? (Object) R.drawable.chat_head_normal : item.user.icon)
                .placeholder(R.drawable.head_normal)
                .thumbnail(0.2f)
                .into(user_view);
        helper.setText(R.id.tv_user_name, item.user.nickName);
        if (!isUserPageFeeds) { // 个人主页，不可点击头像和昵称
            this.rendUserIconClickListener(helper, item);
        }
    }

    /**
     * Destroys the ad holder of every feed marked isAd and clears the reference, so no destroyed
     * holder stays attached to the data.
     */
    public void destroyAd() {
        List<FeedListData.Feed> data = getData();
        if (data.size() <= 0) {
            return;
        }
        for (FeedListData.Feed feed : data) {
            if (feed.feed.isAd) {
                if (feed.adHolder != null) {
                    feed.adHolder.destroy();
                    feed.adHolder = null;
                }
            }
        }
    }

    /**
     * Other list types hide the time with GONE, so it takes no space in the row.
     */
    private void rendTime(@NotNull BaseViewHolder helper, FeedListData.Feed item) {
        if (listType == LIST_TYPE_NORMAL) {
            helper.getView(R.id.tv_feed_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_feed_time, TimeUtils.getFriendlyTimeSpanByNow(item.feed.publishTime));
        } else {
            helper.getView(R.id.tv_feed_time).setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty topic list hides the view. The click listener is set on each bind, so a
     * recycled view reports topics for the post it now shows.
     */
    private void rendTopic(BaseViewHolder helper, FeedListData.Feed item) {
        FeedTopicView topicView = helper.getView(R.id.feed_topics);
        List<String> topics = item.feed.topics;
        if (topics != null && topics.size() != 0) {
            topicView.setVisibility(View.VISIBLE);
            topicView.setTopics(topics);
            topicView.setOnTopicItemClick(topic -> {
                if (operateClickListener != null) {
                    operateClickListener.onTopicClick(topic);
                }
            });
        } else {
            topicView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty content is cleared as well as hidden, so the line count in checkContentHeight sees no
     * text from the post the view showed before.
     */
    private void rendCharContent(BaseViewHolder helper, FeedListData.Feed item) {
        TextView ft_content = helper.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.feed.content)) {
            ft_content.setText("");
            ft_content.setVisibility(View.GONE);
        } else {
            ft_content.setVisibility(View.VISIBLE);
            FaceManager.handlerEmojiText(ft_content, item.feed.content, false);
        }
        // Must run after the text is set, because the line count is measured from the text view's
        // current content.
        this.checkContentHeight(helper, item);// 字符内容过高处理
    }

    /**
     * The feed's isHide flag keeps the collapsed or expanded state across recycling. Collapsed
     * shows at most 4 lines with the shade background, the "show" icon and the show margin;
     * expanded removes the line limit with a transparent background. The toggle appears only when
     * the text wraps to 4 or more lines. Example: 3 lines hide the shade; 6 lines with isHide true
     * show 4 lines and the expand icon.
     */
    private void checkContentHeight(BaseViewHolder helper, FeedListData.Feed item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ViewGroup shade = helper.getView(R.id.layout_shade);
        if (item.feed.isHide) {
            tv_content.setMaxLines(4);
            helper.setImageResource(R.id.iv_shade, R.drawable.feed_show_content_icon);
            shade.setBackgroundResource(R.drawable.feed_hide_content);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shade.getLayoutParams();
            params.setMargins(0, ScreenUtils.getDimensionPixlSize(R.dimen.feed_shade_marginTop_show), 0, 0);
            shade.setLayoutParams(params);
        } else {
            tv_content.setMaxLines(Integer.MAX_VALUE);
            helper.setImageResource(R.id.iv_shade, R.drawable.feed_hide_content_icon);
            shade.setBackgroundResource(R.drawable.public_transparent);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) shade.getLayoutParams();
            params.setMargins(0, ScreenUtils.getDimensionPixlSize(R.dimen.feed_shade_marginTop_hide), 0, 0);
            shade.setLayoutParams(params);
        }
        // Counted against textLineWidth from the constructor, not the view's own width.
        int lines = StringUtils.getTextViewLines(tv_content, this.textLineWidth);
        // Text of exactly 4 lines also gets the toggle, even though collapsing cannot hide any of
        // it.
        if (lines >= 4) {
            helper.setVisible(R.id.layout_shade, true);
            // The feed is stored as the tag and read back in the handler, so the new state is
            // written to its isHide and survives a rebind.
            shade.setTag(item);
            shade.setOnClickListener(v -> {
                FeedListData.Feed feed = (FeedListData.Feed) v.getTag();
                ViewGroup shade1 = helper.getView(R.id.layout_shade);
                // The current state is read from maxLines: 4 means collapsed, so the tap expands;
                // any other value collapses.
                if (tv_content.getMaxLines() == 4) {
                    tv_content.setMaxLines(Integer.MAX_VALUE);
                    helper.setImageResource(R.id.iv_shade, R.drawable.feed_hide_content_icon);
                    ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) shade1.getLayoutParams();
                    params1.setMargins(0, ScreenUtils.getDimensionPixlSize(R.dimen.feed_shade_marginTop_hide), 0, 0);
                    shade1.setLayoutParams(params1);
                    if (feed != null && feed.feed != null) {
                        feed.feed.isHide = false;
                    }
                    shade1.setBackgroundResource(R.drawable.public_transparent);
                } else {
                    tv_content.setMaxLines(4);
                    helper.setImageResource(R.id.iv_shade, R.drawable.feed_show_content_icon);
                    ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) shade1.getLayoutParams();
                    params1.setMargins(0, ScreenUtils.getDimensionPixlSize(R.dimen.feed_shade_marginTop_show), 0, 0);
                    shade1.setLayoutParams(params1);
                    if (feed != null && feed.feed != null) {
                        feed.feed.isHide = true;
                    }
                    shade1.setBackgroundResource(R.drawable.feed_hide_content);
                }
            });
        } else {
            helper.getView(R.id.layout_shade).setVisibility(View.GONE);
        }
    }

    private void rendFeedOperate(BaseViewHolder helper, FeedListData.Feed item) {
        TextView tv_like_num = helper.getView(R.id.tv_like_num);
        TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
        ImageView image_view = helper.getView(R.id.like_icon);
        View operate_view = helper.getView(R.id.like_operate);
        // Clears a last-tap time left by whatever post this recycled view showed before.
        operate_view.setTag(null);
        // 当前贴的状态数据
        if (item.statistics != null) {
            tv_comment_num.setText(item.statistics.commentNum);
            tv_like_num.setText(item.statistics.likeNum);
        } else {
            tv_comment_num.setText("");
            tv_like_num.setText("");
        }
        // 是否点赞状态
        if (item.statistics != null && item.statistics.isLiked == 1) {
            image_view.setImageResource(R.drawable.icon_feed_like_selected);
        } else {
            image_view.setImageResource(R.drawable.icon_feed_like_normal);
        }
        operate_view.setOnClickListener(v -> {
            // A post without statistics has no like state to flip, so the tap does nothing.
            if (operateClickListener != null && item.statistics != null) {
                // Taps less than 300 ms after the last accepted tap show a toast and are dropped,
                // and a dropped tap does not move the time. Example: accepted at 1000, tap at 1200
                // is dropped, tap at 1350 is accepted.
                Long lastTime = (Long) operate_view.getTag();
                long now = System.currentTimeMillis();
                if (lastTime != null && now - lastTime < 300) {
                    ToastUtils.show("点击太快了,休息一下在点吧~");
                    return;
                }
                operate_view.setTag(now);
                operateClickListener.onFeedLike(item);
                // isLiked is read after onFeedLike has run, so which event id is reported depends
                // on what that call leaves in statistics.
                EventReportManager.getInstance().reportEvent(item.statistics.isLiked == 0 ? "200188" : "200189");
            }
        });
    }

    /**
     * images and thumbImages are treated as parallel lists matched by index; either one may be
     * null or shorter. The built grid adapter is cached on the feed, so later binds of this post
     * reuse it without rebuilding.
     */
    private void rendNineGrid(BaseViewHolder helper, FeedListData.Feed item) {
        int imagesSize, thumbsSize;
        NineGridView gridView = helper.getView(R.id.nine_grid_view);
        imagesSize = item.feed.images == null ? 0 : item.feed.images.size();
        thumbsSize = item.feed.thumbImages == null ? 0 : item.feed.thumbImages.size();
        if (imagesSize == 0 && thumbsSize == 0) {
            gridView.setVisibility(View.GONE);
        } else {
            if (item.feed.imagesAdapterHolder != null) {
                gridView.setVisibility(View.VISIBLE);
                gridView.setAdapter(item.feed.imagesAdapterHolder);
            } else {
                gridView.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                for (int i = 0, size = Math.max(imagesSize, thumbsSize); i < size; i++) {
                    ImageInfo info = new ImageInfo();
                    // An index past the end of either list counts as "", so the longer list
                    // decides the count. Example: images [a, b] and thumbs [ta] give the pairs (a,
                    // ta) and (b, b).
                    String url = i > imagesSize - 1 ? "" : item.feed.images.get(i);
                    String thumb = i > thumbsSize - 1 ? "" : item.feed.thumbImages.get(i);
                    // An index with neither URL is skipped, so the grid can hold fewer cells than
                    // the longer list.
                    if (TextUtils.isEmpty(url) && TextUtils.isEmpty(thumb)) {
                        continue;
                    }
                    info.setBigImageUrl(TextUtils.isEmpty(url) ? thumb : url);
                    info.setThumbnailUrl(TextUtils.isEmpty(thumb) ? url : thumb);
                    imageInfo.add(info);
                }
                NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(imageInfo);
                item.feed.imagesAdapterHolder = adapter;
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Shown only when the video has a non-empty URL; ext must then be non-null, since its size is
     * read without a check.
     */
    private void rendVideo(BaseViewHolder helper, FeedListData.Feed item) {
        PlayerViewItem playerViewItem = helper.getView(R.id.playviewitem_video);
        FeedListData.Feed.FeedInfo.VideoBean videoData = item.feed.video;
        if (videoData != null && !TextUtils.isEmpty(videoData.url)) {
            playerViewItem.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = playerViewItem.getLayoutParams();
            int videoHeight, videoWidth;
            videoWidth = videoMaxWidth;
            // Height keeps the source aspect ratio. Example: width 600 and ext 720x1280 give 600 *
            // 1280 / 720 = 1066 px. A zero ext.width falls back to a height equal to the width.
            videoHeight = videoData.ext.width == 0 ? videoWidth : (int) (videoWidth * ((float) videoData.ext.height / videoData.ext.width));
            params.width = videoWidth;
            params.height = videoHeight;
            playerViewItem.setLayoutParams(params);
            // Playback starts only when the player's start control fires; a tap on the video
            // instead opens VideoActivity, which needs an Activity context.
            playerViewItem.setOnStartListener(v -> {
                playerViewItem.play(videoData.url);
            });

            playerViewItem.setOnVideoClickListener(v -> {
                VideoActivity.open((Activity) getContext(), videoData);
            });

            // playStatus为2时继续播放
            if (playerViewItem.playStatus == 2) {
                playerViewItem.resume();
            } else {
                // playStatus belongs to the recycled player view, not to the post, so any other
                // state is stopped and reset and this post's cover is loaded.
                playerViewItem.stop();
                playerViewItem.resetUI();
                playerViewItem.loadCover(item.feed.video.cover);
            }
        } else {
            playerViewItem.setVisibility(View.GONE);
        }

    }

    /**
     * For this item type feed.script must be non-null, as its fields are read directly.
     */
    private void rendPetShow(BaseViewHolder helper, FeedListData.Feed item) {
        PetShowBean info = item.feed.script;
        LoadingImage loadingImage = helper.getView(R.id.cover);
        Glide.with(loadingImage).load(info.cover).thumbnail(0.2f).into(loadingImage);
        helper.setText(R.id.name, info.name);
        // reset comes before the progress setters so values from the post this view showed earlier
        // are cleared; the restored progress is the one FeedDiffCallback carries over.
        loadingImage.reset();
        loadingImage.setDownloadDuration(info.downloadDuration);
        loadingImage.setDownloadProgress(info.currentProgress, info.currentIndex, false);
        loadingImage.setDownloadCount(info.totalCount);
        if (info.isFinish) {
            loadingImage.finish();
        }
        helper.getView(R.id.include_pet_show).setOnClickListener(v -> {
            if (operateClickListener != null) {
                loadingImage.start();
                // The position is looked up when tapped, not when bound, so it still matches if
                // rows were inserted above in between.
                operateClickListener.onPetShowShareClick(info.scriptId, info.suid, getItemPosition(item));
            }
        });
    }

    /**
     * A count containing any ASCII letter is returned unchanged; digit-only text is parsed and
     * incremented, so "12" becomes "13". Text with no letters that does not parse, such as "" or
     * "1.2", makes parseInt throw NumberFormatException.
     */
    public static String addLikeNum(String num) {
        if (isContainsChar(num)) {
            return num;
        }
        int like_num = Integer.parseInt(num);
        like_num++;
        return String.valueOf(like_num);
    }

    /**
     * Same rules as addLikeNum, decrementing instead: "12" becomes "11", and a count with letters
     * is returned as is.
     */
    public static String minusLikeNum(String num) {
        if (isContainsChar(num)) {
            return num;
        }
        int like_num = Integer.parseInt(num);
        like_num--;
        return String.valueOf(like_num);
    }

    /**
     * True when the text has at least one ASCII letter anywhere. Example: "3k" gives true, "15"
     * gives false. The pattern is compiled again on every call.
     */
    public static boolean isContainsChar(String num) {
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(num);
        return m.find();
    }

    /**
     * Only an ArrayList of more than ten feeds gets the ad, and it is inserted into the caller's
     * own list. Example: 20 feeds put the ad at index 10 and the list grows to 21. The current
     * time in milliseconds serves as the ad's fid, which the diff and getItemId then use.
     */
    @Override
    public void setDiffNewData(@Nullable List<FeedListData.Feed> newData, @Nullable Runnable commitCallback) {
        // 超过10条时在中间插入一条广告
        if (newData instanceof ArrayList && newData.size() > 10) {
            FeedListData.Feed feed = new FeedListData.Feed();
            feed.feed = new FeedListData.Feed.FeedInfo();
            feed.feed.isAd = true;
            feed.feed.fid = System.currentTimeMillis(); //占位id
            newData.add(newData.size() / 2, feed);
        }
        super.setDiffNewData(newData, commitCallback);
    }

    @Override
    public long getItemId(int position) {
        // With list type 0 the position is shifted down by one before indexing, so position 0 maps
        // to -1 and returns 0, and position 3 reads data index 2.
        if (listType == 0) {
            position--;
        }
        if (position == -1) {
            return 0; // 避免数组越界
        } else {
            return getData().get(position).feed.fid;
        }
    }

    /**
     * Applies the same middle ad insertion to an appended page before it reaches the base class; a
     * page of exactly ten feeds gets none. The cast needs an ArrayList, which the instanceof test
     * guarantees.
     */
    @Override
    public void addData(@NotNull Collection<? extends FeedListData.Feed> newData) {
        // 超过10条时在中间插入一条广告
        if (newData instanceof ArrayList && newData.size() > 10) {
            FeedListData.Feed feed = new FeedListData.Feed();
            feed.feed = new FeedListData.Feed.FeedInfo();
            feed.feed.isAd = true;
            feed.feed.fid = System.currentTimeMillis(); //占位id
            ((ArrayList<FeedListData.Feed>) newData).add(newData.size() / 2, feed);
        }
        super.addData(newData);
    }

    /**
     * Two feeds are the same item when their fid matches; their contents match when the author
     * fields and the like and comment statistics agree. Only the adapter can create it, since the
     * constructor is private.
     */
    public static class FeedDiffCallback extends DiffUtil.ItemCallback<FeedListData.Feed> {

        private FeedDiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(@NonNull FeedListData.Feed oldItem, @NonNull FeedListData.Feed newItem) {
            return oldItem.feed.fid == newItem.feed.fid;
        }

        @Override
        public boolean areContentsTheSame(@NonNull FeedListData.Feed oldItem, @NonNull FeedListData.Feed newItem) {
            boolean areSame;
            // An empty icon on the new item counts as unchanged, so a missing icon alone never
            // triggers a rebind; the nickname check below works the same way.
            areSame = TextUtils.isEmpty(newItem.user.icon) || newItem.user.icon.equals(oldItem.user.icon);
            if (!areSame) {
                return false;
            }
            areSame = TextUtils.isEmpty(newItem.user.nickName) || newItem.user.nickName.equals(oldItem.user.nickName);
            if (!areSame) {
                return false;
            }
            // If either item lacks statistics they differ, so the checks below only run when both
            // statistics objects exist.
            areSame = oldItem.statistics != null && newItem.statistics != null && oldItem.statistics.commentNum.equals(newItem.statistics.commentNum);
            if (!areSame) {
                return false;
            }
            areSame = oldItem.statistics.likeNum.equals(newItem.statistics.likeNum);
            if (!areSame) {
                return false;
            }
            areSame = oldItem.statistics.isLiked == newItem.statistics.isLiked;
            if (!areSame) {
                return false;
            }
            // 保留宠物秀的下载进度
            if (oldItem.feed.script != null) {
                newItem.feed.script.downloadDuration = oldItem.feed.script.downloadDuration;
                newItem.feed.script.currentProgress = oldItem.feed.script.currentProgress;
                newItem.feed.script.currentIndex = oldItem.feed.script.currentIndex;
                newItem.feed.script.totalCount = oldItem.feed.script.totalCount;
                newItem.feed.script.isFinish = oldItem.feed.script.isFinish;
            }
            return true;
        }
    }

    /**
     * Callbacks the host supplies for likes, pet-show taps, avatar taps, row taps and topic taps.
     */
    public interface FeedOperateClickListener {
        void onFeedLike(FeedListData.Feed item);

        void onPetShowShareClick(long scriptId, long suid, int position);

        void onUserIconClick(FeedListData.Feed item);

        void onItemClick(FeedListData.Feed item);

        void onTopicClick(String topic);
    }
}
