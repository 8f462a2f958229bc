/*
 * Binds each hot pet group as an item showing its name and cover image, with backgrounds taken
 * from two fixed six-entry drawable arrays. Clicking an item opens the group screen for that id
 * and name and records the click with two event reporters.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.adapter.recyclerView.CommonAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetType;
import com.allarel.couplepets.module.pet.group.PetGroupActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

/**
 * 热门宠物群 (热门群)
 */
public class PetHotGroupAdapter extends CommonAdapter<PetType> {
    /**
     * Both arrays have six entries and are indexed together, so an item's name background and
     * cover frame always come from the same slot.
     */
    public int[] tvDrawables = new int[]{R.drawable.shape_index_group_hot_name_bg1, R.drawable.shape_index_group_hot_name_bg2, R.drawable.shape_index_group_hot_name_bg3,
            R.drawable.shape_index_group_hot_name_bg4, R.drawable.shape_index_group_hot_name_bg5, R.drawable.shape_index_group_hot_name_bg6};

    public int[] coverDrawables = new int[]{R.drawable.icon_homepage_01, R.drawable.icon_homepage_02, R.drawable.icon_homepage_03,
            R.drawable.icon_homepage_04, R.drawable.icon_homepage_05, R.drawable.icon_homepage_06};

    public PetHotGroupAdapter(Context context) {
        super(context, R.layout.item_pet_hot);
    }

    @Override
    public void convert(ViewHolder holder, final PetType item, int position) {
        // A null item is skipped entirely, so the view keeps whatever it showed before.
        if (item != null) {
            holder.setText(R.id.tv_hotgroup_name, item.name);
            ImageView ivCover = holder.getView(R.id.iv_hotgroup_cover);
            ImageLoader.with(ContextProvider.get().getContext()).load(item.cover).into(ivCover);
            // Cycles the styles by position: position 7 gives index 1, so it uses the second entry
            // of each array, the same as position 1.
            int index = position % 6;
            holder.setBackgroundRes(R.id.tv_hotgroup_name, tvDrawables[index]);
            holder.setBackgroundRes(R.id.iv_hotgroup_bg, coverDrawables[index]);
            holder.itemView.setOnClickListener(v -> {
                // The lambda captures the final item, so each click opens the group that was bound
                // at that time.
                PetGroupActivity.start(mContext, item.id, item.name);
                UmengClient.event(UmengClient.EVENT_INDEX_GROUP_HOT);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_GROUP_HOT);

            });
        }
    }
}
