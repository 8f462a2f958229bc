/*
 * RecyclerView adapter behind the activity's ViewPager2. It inflates one PhotoView page per
 * WallPageBean and loads that bean's resource URL into it. The loading and error drawables are
 * fetched once in the constructor and reused for every bind. The list is held by reference, not
 * copied.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.cppets.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class WallPageViewAdapter extends RecyclerView.Adapter<WallPageViewAdapter.CardViewHolder> {
    public static final String TAG = WallPageViewAdapter.class.getSimpleName();

    public List<WallPageBean> mDatas;
    public Context mContext;
    public LayoutInflater mLayoutInflater;

    public Drawable loadingDrawable;
    public Drawable loadErrorDrawable;


    public WallPageViewAdapter(Context context, List<WallPageBean> datas) {
        this.mDatas = datas;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        loadingDrawable = context.getResources().getDrawable(R.drawable.wall_page_loading);
        loadErrorDrawable = context.getResources().getDrawable(R.drawable.wall_page_load_failed);
    }


    @Override
    public int getItemCount() {
        // The page count follows the list size; the activity only builds this adapter for a
        // non-empty list.
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        LogUtils.i(TAG, "onBindViewHolder-" + position);
        WallPageBean data = mDatas.get(position);
        // Each bind loads into a possibly recycled PhotoView, which shows loadingDrawable until
        // the image arrives and loadErrorDrawable if loading fails.
        ImageLoader.with(mContext).load(data.getResUrl()).placeholder(loadingDrawable)
                .error(loadErrorDrawable).into(holder.mPhotoView);
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the page itself.
        return new CardViewHolder(mLayoutInflater.inflate(R.layout.item_wall_page_view, parent, false));
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public PhotoView mPhotoView;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The PhotoView is looked up once per holder and reused on every rebind.
            mPhotoView = itemView.findViewById(R.id.photo_view);
        }
    }
}
