/*
 * List adapter for user search results, binding each UserBean to one item_find_friends row. The
 * nickname goes into tv_find_name, and the icon is loaded with Glide into the rounded head image
 * using the adapter's context.
 */
package com.allarel.couplepets.module.chat.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allarel.couplepets.model.UserBean;
import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FindFriendsAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public FindFriendsAdapter(@Nullable List<UserBean> data) {
        super(R.layout.item_find_friends, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserBean bean) {
        holder.setText(R.id.tv_find_name, bean.nickName);
        RoundedImageView view = holder.getView(R.id.iv_find_head);
        Glide.with(getContext()).load(bean.icon).into(view);
    }
}
