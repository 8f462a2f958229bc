/*
 * Binds one user row in a follow list: an avatar, with a default drawable when the icon is empty,
 * the nickname, and a follow button. The button's label, top icon and colour depend on
 * followStatus. Status 0 shows the follow string in red, and status 1 shows the unfollow string in
 * green. Row taps and button taps report the user's uid, plus the status for button taps, to the
 * listener given to the constructor.
 */
package com.allarel.couplepets.module.follow;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.UserBean;
import com.allarel.cppets.R;

import org.jetbrains.annotations.NotNull;

public class FollowListAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public OnActionClickListener onActionClickListener;
    public interface OnActionClickListener{
        void onItemClick(long uid);
        void onFollowBtnClick(long uid,int followState);
    }

    public FollowListAdapter(OnActionClickListener listener) {
        super(R.layout.item_follow);
        this.onActionClickListener = listener;
    }
    /**
     * Handlers are set again on every bind, so after recycling they capture the item now shown in
     * the row.
     */
    private void setupEvent(BaseViewHolder helper, UserBean item) {

        helper.itemView.setOnClickListener(v -> {
            if (onActionClickListener != null) {
                onActionClickListener.onItemClick(item.uid);
            }
        });
        helper.getView(R.id.is_follow).setOnClickListener(v -> {
            if (onActionClickListener != null) {
                // Passes the status as it was at bind time, so the row must be rebound before the
                // next tap reports a changed status.
                onActionClickListener.onFollowBtnClick(item.uid,item.followStatus);
            }
        });
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserBean item) {
        ImageView imageView = helper.getView(R.id.cover);
        // TextUtils.isEmpty treats null and "" alike. The Object casts let the ternary mix a
        // resource id with a URL string.
        Glide.with(imageView)
                .load(TextUtils.isEmpty(item.icon) ? (Object) R.drawable.chat_head_normal : (Object) item.icon)
                .into(imageView);
        helper.setText(R.id.nickname,item.nickName);
        TextView mTvFollow = helper.getView(R.id.is_follow);
        // Bounds must be set because setCompoundDrawables draws using the drawable's bounds.
        // Without them the icons would have zero size.
        Drawable followDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.focus_list_follow,null);
        followDrawable.setBounds(0, 0, followDrawable.getMinimumWidth(), followDrawable.getMinimumHeight()); // 设置边界
        Drawable unfollowDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.focus_list_unfollow,null);
        unfollowDrawable.setBounds(0, 0, unfollowDrawable.getMinimumWidth(), unfollowDrawable.getMinimumHeight()); // 设置边界
        switch (item.followStatus){
            case 0:

                mTvFollow.setText(R.string.follow);
                mTvFollow.setCompoundDrawables(null, followDrawable, null, null);
                mTvFollow.setTextColor(Color.parseColor("#FF6464"));
                break;
            case 1:

                mTvFollow.setText(R.string.unfollow);
                mTvFollow.setCompoundDrawables(null, unfollowDrawable, null, null);
                mTvFollow.setTextColor(Color.parseColor("#49E1BC"));
                break;
            // Any other status changes nothing, so the button keeps whatever the layout or the
            // previous bind left in it.
            default:

        }
        // Run last, after the row shows this item.
        setupEvent(helper,item);
    }

}
