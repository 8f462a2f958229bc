/*
 * Shows chat conversations to share into, each with a round avatar and a name. A chosen
 * conversation is marked with a colored border on the avatar and a visible check icon. The adapter
 * only reads isChoice, so toggling it and refreshing the row is left to whatever owns the list.
 */
package com.allarel.couplepets.module.petshow.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.ShareImBean;
import com.allarel.cppets.R;
import com.allarel.ui.view.RoundFrameImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareImAdapter extends BaseQuickAdapter<ShareImBean, BaseViewHolder> {

    public ShareImAdapter(@Nullable List<ShareImBean> list) {
        super(R.layout.item_share_im_conversation, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ShareImBean item) {
        RoundFrameImageView header = helper.getView(R.id.riv_im_header);

        // A null or empty faceUrl falls back to the chat_head_normal drawable, so every row shows
        // some avatar.
        Glide.with(getContext())
                .load((item.faceUrl == null || TextUtils.isEmpty(item.faceUrl)) ?
                        R.drawable.chat_head_normal : item.faceUrl)
                .into(header);
        // The unchosen branch sets the thickness to 0, which drops a border left on a recycled
        // view. The border colors are left as they were, since a zero thickness hides them.
        if (item.isChoice) {
            header.setBorderThickness(2);
            header.setBorderInsideColor(Color.parseColor("#FF706A"));
            header.setBorderOutsideColor(Color.parseColor("#FF706A"));
        } else {
            header.setBorderThickness(0);
        }
        // The check icon's visibility follows the same isChoice flag as the border, so the two
        // always agree.
        helper.setVisible(R.id.iv_share_check, item.isChoice);
        helper.setText(R.id.tv_im_name, item.chatName);
    }
}
