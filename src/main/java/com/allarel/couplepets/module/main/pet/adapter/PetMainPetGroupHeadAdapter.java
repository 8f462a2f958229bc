/*
 * Shows the title row above one pet group on the main pet page: a single row whose icon, name and
 * optional "more" link come from the PetGroupBean passed to setData. The wrapper adapter sees one
 * row when a group is set and none otherwise. Tapping "more" opens PetGroupActivity for that type
 * and sends an analytics event picked by the type id.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetGroupBean;
import com.allarel.couplepets.model.PetType;
import com.allarel.couplepets.module.pet.group.PetGroupActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

public class PetMainPetGroupHeadAdapter extends PetMainBaseAdapter<PetMainBaseAdapter.ViewHolder> {

    /**
     * Holds one group. While it is null, both counts are zero, so no row is bound.
     */
    public PetGroupBean petGroupBeans;
    public final RequestManager glide;
    public final Context context;
    public boolean hidePetMore;

    public PetMainPetGroupHeadAdapter(RequestManager glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_GROUP_HEAD;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return petGroupBeans != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return petGroupBeans != null ? 1 : 0;
    }

    /**
     * Both values are replaced together and the whole section is refreshed, so the link's
     * visibility always matches the group shown.
     */
    public void setData(PetGroupBean petGroupBeans, boolean hidePetMore) {
        this.petGroupBeans = petGroupBeans;
        this.hidePetMore = hidePetMore;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PetMainBaseAdapter.ViewHolder holder, int position) {

        // Binding only happens when a group is set, because the count is otherwise zero. The group
        // must carry a non-null petType.
        PetType petType = petGroupBeans.petType;
        View view = holder.itemView;

        ImageView iconImageView = view.findViewById(R.id.iv_pet_group_title);
        // Type id 0 is the all-pets group: it uses a bundled icon and a fixed label instead of the
        // type's icon and name.
        if (petType.id == 0) {
            this.glide.load(R.drawable.icon_homepage_all).into(iconImageView);
            ((TextView) view.findViewById(R.id.tv_pet_group_name)).setText("所有宠物");
        } else {
            this.glide.load(petType.icon).into(iconImageView);
            ((TextView) view.findViewById(R.id.tv_pet_group_name)).setText(petType.name);
        }

        TextView textView = view.findViewById(R.id.tv_pet_more);
        // The listener is cleared as well as hidden, so a recycled row that once showed the link
        // keeps no stale handler.
        if (hidePetMore) {
            textView.setVisibility(View.GONE);
            textView.setOnClickListener(null);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(v -> {
                // The screen title follows the same rule as the label above: the fixed text for id
                // 0, and the type name otherwise.
                PetGroupActivity.start(context, petType.id, petType.id == 0 ? "所有宠物" : petType.name);
                // Ids other than 0, 1, 2 and 5 open the group screen without sending an event.
                switch (petType.id) {
                    case 0:
                        UmengClient.event(UmengClient.EVENT_INDEX_PET_ALL_MORE);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_ALL_MORE);
                        break;
                    case 1:
                        UmengClient.event(UmengClient.EVENT_INDEX_PET_HOT_MORE);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_HOT_MORE);
                        break;
                    case 2:

                        UmengClient.event(UmengClient.EVENT_INDEX_PET_NEW_MORE);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_NEW_MORE);
                        break;
                    case 5:
                        UmengClient.event(UmengClient.EVENT_INDEX_PET_ANIME_MORE);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_ANIME_MORE);
                        break;
                }
            });
        }
    }

    @NonNull
    @Override
    public PetMainBaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PetMainBaseAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pet_group_title, null));
    }

}
