/*
 * Binds hot pet groups into tiles showing name and cover, cycling six background pairs by
 * position; tapping a tile opens the group screen and reports the tap to two analytics channels.
 */
package com.allarel.couplepets.module.pet;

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

public class HotGroupAdapter extends CommonAdapter<PetType> {

    public HotGroupAdapter(Context context) {
        super(context, R.layout.item_pet_hot);
    }

    /**
     * Name backgrounds chosen by position; coverDrawables is indexed with the same modulus, so it
     * must stay at least as long as this array.
     */
    public int[] tvDrawables = {
            R.drawable.shape_index_group_hot_name_bg1,
            R.drawable.shape_index_group_hot_name_bg2,
            R.drawable.shape_index_group_hot_name_bg3,
            R.drawable.shape_index_group_hot_name_bg4,
            R.drawable.shape_index_group_hot_name_bg5,
            R.drawable.shape_index_group_hot_name_bg6,
    };
    public int[] coverDrawables = {
            R.drawable.icon_homepage_01,
            R.drawable.icon_homepage_02,
            R.drawable.icon_homepage_03,
            R.drawable.icon_homepage_04,
            R.drawable.icon_homepage_05,
            R.drawable.icon_homepage_06
    };

    @Override
    public void convert(ViewHolder holder, PetType item, int position) {
        if (item != null) {
            holder.setText(R.id.tv_hotgroup_name, item.name);
            ImageView ivCover = holder.getView(R.id.iv_hotgroup_cover);
            ImageLoader.with(ContextProvider.get().getContext())
                    .load(item.cover)
                    .into(ivCover);
            // The modulus repeats the pattern every six rows: position 7 gives 7 % 6 = 1, so the
            // second name background and icon_homepage_02.
            int mod = position % tvDrawables.length;
            holder.setBackgroundRes(R.id.tv_hotgroup_name,tvDrawables[mod]);
            holder.setBackgroundRes(R.id.iv_hotgroup_bg,coverDrawables[mod]);

            holder.itemView.setOnClickListener(v -> {
                // The group id and name are passed to the group screen, then the tap is logged to
                // Umeng and to the app's own event reporter.
                PetGroupActivity.start(mContext, item.id, item.name);

                UmengClient.event(UmengClient.EVENT_INDEX_GROUP_HOT);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_GROUP_HOT);
            });
        }
    }
}
