/*
 * Shows the popular-types section on the main pet page: one row with a title, an icon and a
 * horizontal list of pet types taken from an IndexData.PetHotGroup. The wrapper adapter sees one
 * row when a group is set and none otherwise. Each bind builds a fresh inner list setup, so the
 * nested list reflects the group held at bind time.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.allarel.couplepets.base.adapter.recyclerView.MultiItemTypeAdapter;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.IndexData;
import com.allarel.couplepets.model.PetType;
import com.allarel.cppets.R;

public class PetMainPopularAdapter extends PetMainBaseAdapter<PetMainPopularAdapter.ViewHolder> {

    public IndexData.PetHotGroup petHotGroup;
    public final RequestManager glide;
    public final Context context;

    public PetMainPopularAdapter(RequestManager glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_GROUP_POPULAR;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return petHotGroup != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return petHotGroup != null ? 1 : 0;
    }

    /**
     * Only stores the group and makes no notify call. The caller must refresh the adapter itself,
     * or set the data before the list first lays out.
     */
    public void setData(IndexData.PetHotGroup petHotGroup) {
        this.petHotGroup = petHotGroup;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(petHotGroup, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pet_group, null));
    }

    public class ViewHolder extends PetMainBaseAdapter.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setData(IndexData.PetHotGroup petHotGroup, int position) {
            setText(R.id.tv_pet_group_name, petHotGroup.name);
            // This section never offers the "more" link, so it is always hidden.
            setGone(R.id.tv_pet_more, true);
            ImageView imageView = itemView.findViewById(R.id.iv_pet_group_title);
            glide.load(petHotGroup.icon).into(imageView);


            RecyclerView recyclerView = itemView.findViewById(R.id.rv_pet_group);
            // A new layout manager and a new PetHotGroupAdapter are created on every bind, both
            // using the ContextProvider context rather than the adapter's context field. addAll
            // fills the inner adapter before it is attached.
            LinearLayoutManager manager = new LinearLayoutManager(ContextProvider.get().getContext());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            MultiItemTypeAdapter<PetType> adapterTemp = new PetHotGroupAdapter(ContextProvider.get().getContext());
            adapterTemp.addAll(petHotGroup.petTypes);
            recyclerView.setAdapter(adapterTemp);
        }
    }

}
