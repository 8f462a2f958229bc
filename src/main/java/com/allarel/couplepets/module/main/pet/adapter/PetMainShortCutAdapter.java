/*
 * Shows the shortcut bar on the main pet page as a single row that is always present. Binding
 * attaches a click handler to each of the four shortcut views, and each handler passes a
 * ShortCutModel.ShortCutType code to whatever ShortCutOnClickListener is set. setData only
 * requests a redraw, since the row holds no data.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allarel.couplepets.module.main.pet.adapter.model.ShortCutModel;
import com.allarel.cppets.R;

public class PetMainShortCutAdapter extends PetMainBaseAdapter<PetMainBaseAdapter.ViewHolder> {

    public final Context context;
    /**
     * Read when a tap happens, not when the row is bound, so it may be set or replaced after
     * binding. While it is null, taps do nothing.
     */
    public ShortCutOnClickListener shortCutOnClickListener;

    public PetMainShortCutAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        // Always one row, so the wrapper never drops this section.
        return 1;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Stores nothing; it only rebinds the row, which recreates the click handlers.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View view = holder.itemView;
        View petShow = view.findViewById(R.id.homepage_action_pet_show);
        View petHouse = view.findViewById(R.id.homepage_action_pet_house);
        View petLab = view.findViewById(R.id.homepage_action_pet_lab);
        View expression = view.findViewById(R.id.homepage_action_pet_expression);
        // Click codes: petShow 0, petHouse 1, petLab 2, expression 3. The order the listeners are
        // set in does not matter, but the codes must stay in step with ShortCutModel.ShortCutType.
        petShow.setOnClickListener(v -> {
            if (shortCutOnClickListener != null) {
                shortCutOnClickListener.onClick(ShortCutModel.ShortCutType.PET_SHOW);
            }
        });
        petLab.setOnClickListener(v -> {
            if (shortCutOnClickListener != null) {
                shortCutOnClickListener.onClick(ShortCutModel.ShortCutType.PET_DIY);
            }
        });
        expression.setOnClickListener(v -> {
            if (shortCutOnClickListener != null) {
                shortCutOnClickListener.onClick(ShortCutModel.ShortCutType.PET_EMOJI);
            }
        });
        petHouse.setOnClickListener(v -> {
            if (shortCutOnClickListener != null) {
                shortCutOnClickListener.onClick(ShortCutModel.ShortCutType.PET_HOUSE);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view's XML layout attributes are not applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_main_short_cut_new, null));
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.SHORT_CUT;
    }

    public void setShortCutOnClickListener(ShortCutOnClickListener shortCutOnClickListener) {
        this.shortCutOnClickListener = shortCutOnClickListener;
    }

    /**
     * Receives one of the ShortCutModel.ShortCutType values; the annotation lets lint flag any
     * other int passed in.
     */
    public interface ShortCutOnClickListener {
        void onClick(@ShortCutModel.ShortCutType int type);
    }
}
