/*
 * Feeds the invite grid with a fixed list of four InvitedItem slots created in the constructor.
 * setInvitedNum flags the leading slots, and each bound slot loads a filled or empty image.
 */
package com.allarel.couplepets.module.share;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.cppets.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShareListAdapter extends BaseQuickAdapter<ShareListAdapter.InvitedItem, BaseViewHolder> {

    public ShareListAdapter() {
        super(R.layout.item_share_list, InvitedItem.getItems());
    }

    public void setInvitedNum(int invitedNum) {
        // Capped at 4 because the list holds only four items: 2 marks slots 0 and 1, 7 marks all
        // four, and zero or a negative value marks none. This method only sets flags and never
        // clears them.
        int length = Math.min(4, invitedNum);
        for (int i = 0; i < length; i++) {
            InvitedItem item = getItem(i);
            item.isInvited = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, InvitedItem invitedItem) {
        // The item layout's root view must itself be an ImageView, since it is cast directly.
        ImageView imageView = (ImageView) baseViewHolder.itemView;
        Glide.with(imageView)
                .load(invitedItem.isInvited ? R.drawable.share_top : R.drawable.share_empty)
                .into(imageView);
    }

    public static class InvitedItem {
        public boolean isInvited = false;

        public static List<InvitedItem> getItems() {
            List<InvitedItem> items = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                items.add(new InvitedItem());
            }

            return items;
        }

        public boolean isInvited() {
            return isInvited;
        }

        public void setInvited(boolean invited) {
            isInvited = invited;
        }
    }
}
