/*
 * Adds a single gift entry row to the pet home list once setData supplies a non-empty list, and
 * nothing otherwise. The row's InnerRoundedView is set up with a fixed radius, padding, height and
 * image. Tapping the row opens the gift list screen.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allarel.couplepets.module.gift.GiftListActivity;
import com.allarel.couplepets.module.gift.view.InnerRoundedView;
import com.allarel.cppets.R;

import java.util.ArrayList;

public class PetMainGiftEnterAdapter extends PetMainBaseAdapter<PetMainBaseAdapter.ViewHolder>  {

    public final Context context;

    public PetMainGiftEnterAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<Object> gifts;

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        // Null and empty both give zero, so the entry takes no position until gifts arrive. This
        // must agree with getItemCount for the manager's span lookup.
        return gifts != null && ! gifts.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return gifts != null && ! gifts.isEmpty() ? 1 : 0;
    }

    public void setData(ArrayList<Object> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View view = holder.itemView;
        InnerRoundedView innerRoundedView = view.findViewById(R.id.inner_rounded_view);
        // These values are fixed, so the list's contents only decide whether the row appears, not
        // what it draws.
        innerRoundedView.setRadius(20);
        innerRoundedView.setPadding(15);
        innerRoundedView.setHeight(160);
        innerRoundedView.setImage("https://ww4.sinaimg.cn/mw690/d6fc29c0jw8f9162v43mrj20ro0rpgqg.jpg");
        // The click starts the gift list screen with the constructor's context, not the view's.
        view.setOnClickListener((v) -> {
            GiftListActivity.start(context);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_pet_main_gift_enter, null));
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.GIFT_ENTER;
    }
}
