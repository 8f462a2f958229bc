/*
 * Renders a pet's detail page as a list of group rows, each a titled three-column grid of
 * wallpapers or avatars. The constructor registers two delegates with the base adapter. Each
 * delegate claims the cards whose cardType matches its constant, and both inflate the same group
 * layout. On bind, a delegate unpacks the card's WallPageGroupBean and builds a fresh inner
 * adapter for the grid. It sends taps on grid items and on the more button to the one
 * ClickListener given at construction, tagged with the row's type.
 */
package com.allarel.couplepets.module.pet.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.adapter.listview.BaseCard;
import com.allarel.couplepets.base.adapter.recyclerView.MultiItemTypeAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ItemViewDelegate;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.couplepets.model.WallPageGroupBean;
import com.allarel.cppets.R;

import java.util.List;

public class PetDetailAdapter extends MultiItemTypeAdapter<BaseCard> {
    public WallPageDelegate mWallPageDelegate;
    public AvatarDelegate mAvatarDelegate;
    /**
     * May be null; every click handler below checks it first, so with a null listener taps simply
     * do nothing.
     */
    public ClickListener mClickListener;

    /**
     * Each delegate field is assigned inside its registration call, so the public fields point at
     * the same instances the base adapter uses.
     */
    public PetDetailAdapter(Context context, ClickListener clickListener) {
        super(context);
        this.mClickListener = clickListener;
        addItemViewDelegate(mWallPageDelegate = new WallPageDelegate());
        addItemViewDelegate(mAvatarDelegate = new AvatarDelegate());
    }

    /**
     * Cards must carry one of these values in cardType to be drawn, and the same value is what
     * onClickMore reports.
     */
    public static final int TYPE_WALL_PAGE = 1;
    public static final int TYPE_AVATAR = 2;

    /**
     * Wall page and avatar taps carry the tapped WallPageBean and the position reported by the
     * inner adapter; onClickMore carries only the row type.
     */
    public interface ClickListener {
        void onClickWallPage(WallPageBean wallPageBean, int position);

        void onClickAvatar(WallPageBean avatarBean, int position);

        void onClickMore(int type);
    }

    public class WallPageDelegate implements ItemViewDelegate<BaseCard> {

        @Override
        public boolean isForViewType(BaseCard item, int position) {
            return item.cardType == TYPE_WALL_PAGE;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_pet_group;
        }

        @Override
        public void convert(ViewHolder holder, BaseCard baseCard, int position) {
            if (baseCard == null) return;
            // Cards whose data is anything else are skipped entirely, so a recycled holder keeps
            // the visibility and listeners its last bind gave it.
            if (baseCard.data instanceof WallPageGroupBean) {
                WallPageGroupBean bean = (WallPageGroupBean) baseCard.data;
                List<WallPageBean> wallPageBeans = bean.getWallpaper();
                // A null or empty list hides the whole row and returns before the title, the
                // listeners or the grid are set.
                if (wallPageBeans == null || wallPageBeans.size() <= 0) {
                    holder.itemView.setVisibility(View.GONE);
                    return;
                }
                // Visibility is reset here because a holder hidden for an empty group may later be
                // recycled for a filled one.
                holder.itemView.setVisibility(View.VISIBLE);

                // The shared group layout has a title image that this row type does not show.
                holder.getView(R.id.iv_pet_group_title).setVisibility(View.GONE);
                String strGroupName = mContext.getResources().getString(R.string.pet_detail_wall_page);
                TextView groupNameView = holder.getView(R.id.tv_pet_group_name);
                groupNameView.setText(strGroupName);
                // The listener is replaced on every bind, so a recycled row always reports its
                // current card's type.
                holder.getView(R.id.tv_pet_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClickMore(TYPE_WALL_PAGE);
                        }
                    }
                });
                RecyclerView recyclerView = holder.getView(R.id.rv_pet_group);
                // Each bind builds a new inner adapter from the application context and fills it
                // with this group's beans.
                SubWallPageAdapter adapter = new SubWallPageAdapter(ContextProvider.get().getContext());
                adapter.clear();
                adapter.addAll(wallPageBeans);

                adapter.setOnItemClickListener(new SubWallPageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, WallPageBean bean, int position) {
                        if (mClickListener != null) {
                            mClickListener.onClickWallPage(bean, position);
                        }
                    }
                });
                //设置常规布局线性化方式：网格式
                recyclerView.setLayoutManager(new GridLayoutManager(ContextProvider.get().getContext(), 3));
                // With three columns, seven wallpapers lay out as rows of 3, 3 and 1.
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Follows WallPageDelegate step for step. It differs only in the title string, the TYPE_AVATAR
     * tag, the SubAvatarAdapter it builds and the onClickAvatar callback.
     */
    public class AvatarDelegate implements ItemViewDelegate<BaseCard> {

        @Override
        public boolean isForViewType(BaseCard item, int position) {
            return item.cardType == TYPE_AVATAR;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_pet_group;
        }

        @Override
        public void convert(ViewHolder holder, BaseCard baseCard, int position) {
            if (baseCard == null) return;
            if (baseCard.data instanceof WallPageGroupBean) {
                WallPageGroupBean bean = (WallPageGroupBean) baseCard.data;
                // Avatars are read from the same getWallpaper() list of the group bean.
                List<WallPageBean> wallPageBeans = bean.getWallpaper();
                if (wallPageBeans == null || wallPageBeans.size() <= 0) {
                    holder.itemView.setVisibility(View.GONE);
                    return;
                }
                holder.itemView.setVisibility(View.VISIBLE);

                holder.getView(R.id.iv_pet_group_title).setVisibility(View.GONE);
                String strGroupName = mContext.getResources().getString(R.string.pet_detail_avatar);
                TextView groupNameView = holder.getView(R.id.tv_pet_group_name);
                groupNameView.setText(strGroupName);
                holder.getView(R.id.tv_pet_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClickMore(TYPE_AVATAR);
                        }
                    }
                });
                RecyclerView recyclerView = holder.getView(R.id.rv_pet_group);
                SubAvatarAdapter adapter = new SubAvatarAdapter(ContextProvider.get().getContext());
                adapter.clear();
                adapter.addAll(wallPageBeans);

                adapter.setOnItemClickListener(new SubAvatarAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, WallPageBean bean, int position) {
                        if (mClickListener != null) {
                            mClickListener.onClickAvatar(bean, position);
                        }
                    }
                });
                //设置常规布局线性化方式：网格式
                recyclerView.setLayoutManager(new GridLayoutManager(ContextProvider.get().getContext(), 3));
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
