/*
 * Feeds the personal page's menu RecyclerView from a fixed table of icon and title resource pairs.
 * The list starts with every table entry in table order. itemGone and itemVisible then remove or
 * reinsert entries by their table index, and each change refreshes the whole list. A click reports
 * the entry's icon resource id, so listeners tell the entries apart by drawable.
 */
package com.allarel.couplepets.module.main.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.cppets.R;

import java.util.ArrayList;
import java.util.List;

public class MySelfOperateMenuAdapter extends RecyclerView.Adapter<MySelfOperateMenuAdapter.ViewHolder> {
    public List<Res> resList = new ArrayList<>();

    /**
     * Each row is {drawable id, string id}. The row index is the index that itemGone and
     * itemVisible take.
     */
    public static final int[][] drawables = new int[][]{
            {R.drawable.icon_me_relieve, R.string.setting_relation},
            {R.drawable.icon_me_issue, R.string.setting_issue},
            {R.drawable.icon_me_like, R.string.setting_appraise},
            {R.drawable.icon_me_wish, R.string.setting_pet_want},
            {R.drawable.icon_me_update, R.string.setting_update},
            {R.drawable.icon_me_group, R.string.setting_joingroup},
            {R.drawable.icon_me_upload, R.string.setting_pet_upload},
            {R.drawable.icon_me_security, R.string.setting_account},
    };

    public MySelfOperateMenuAdapter(){

        for (final int[] drawable : drawables) {
            resList.add(new Res(drawable[0], drawable[1]));
        }
    }

    public class Res{
        public Res(int icon, int title){
            this.icon = icon;
            this.title = title;
        }
        public int icon;
        public int title;

        /**
         * Equality looks only at the icon, so two entries match whenever their drawables match.
         * This is what lets remove and contains find a freshly built Res for the same table row.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if(obj instanceof  Res){
                return ((Res)obj).icon == icon;
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return resList.size();
    }

    /**
     * An index outside the table throws. Removing an entry that is already gone changes nothing,
     * but the list is still refreshed.
     */
    public void itemGone(int index){
        this.resList.remove(new Res(drawables[index][0], drawables[index][1]));
        notifyDataSetChanged();
    }

    public void itemVisible(int index){
        Res res = new Res(drawables[index][0], drawables[index][1]);
        // Prevents a duplicate when the entry is already shown.
        if(resList.contains(res)){
            return;
        }
        // Clamps the table index to the list size so the insertion stays in bounds. For example,
        // with 3 entries left, itemVisible(6) appends at position 3.
        if(index > resList.size()){
            index = resList.size();
        }
        this.resList.add(index,res);
        notifyDataSetChanged();
    }

    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MySelfOperateMenuAdapter.ViewHolder holder, int position) {
        final Res res = resList.get(position);
        // The click listener is read when the click happens, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if(onItemClickListener != null){
                onItemClickListener.onClick(res.icon);
            }
        });
        holder.icon.setImageResource(res.icon);
        holder.title.setText(res.title);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener{
        void onClick(int icon);
    }
}
