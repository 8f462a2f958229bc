/*
 * Shows the pets of one group as square grid cells on the main pet page, one cell per PetBean, as
 * a section inside a wrapper adapter that reads getAdapterType and getAdapterSizeInWrapperAdapter.
 * The list is replaced by setData, appended to by addAll, or patched one item at a time by
 * changeOne, and each path notifies the adapter. Binding sizes each cell to about a third of the
 * screen width, loads the cover, picks an ownership or get-way badge, and sets the click. A click
 * opens the shake screen for a guide entry; otherwise it opens the pet detail screen and sends an
 * analytics event chosen by the group's type id.
 */
package com.allarel.couplepets.module.main.pet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.prisavia.library.base.utils.DimenUtils;
import com.azhon.appupdate.utils.ScreenUtil;
import com.bumptech.glide.RequestManager;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetGroupBean;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.shake.ShakeActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;

import java.util.List;

public class PetMainPetGroupAdapter extends PetMainBaseAdapter<PetMainPetGroupAdapter.ViewHolder> {

    /**
     * Held by reference: addAll and changeOne change the list the caller passed in. It stays null
     * until setData is called, which makes both counts zero.
     */
    public List<PetBean> petBeans;
    public final RequestManager glide;
    public final Context context;
    public final PetGroupBean petGroupBean;

    public PetMainPetGroupAdapter(RequestManager glide, Context context, PetGroupBean petGroupBean) {
        this.glide = glide;
        this.context = context;
        this.petGroupBean = petGroupBean;
    }

    public void setData(List<PetBean> petBeans) {
        this.petBeans = petBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends only when setData already supplied a list and the argument is non-null. Otherwise
     * nothing is added, but a full refresh is still requested.
     */
    public void addAll(List<PetBean> petBeans) {
        if (this.petBeans != null && petBeans != null) {
            this.petBeans.addAll(petBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the first pet with the same pid by a linear scan, replaces it in place and refreshes
     * only that row. A bean whose pid is not in the list is ignored, and a null bean returns at
     * once.
     */
    public void changeOne(PetBean bean) {
        if (bean == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < petBeans.size(); i++) {
            if (bean.pid == petBeans.get(i).pid) {
                index = i;
                break;
            }

        }
        if (index != -1) {
            petBeans.set(index, bean);
            notifyItemChanged(index);
        }
    }

    @Override
    public int getAdapterType() {
        // Type id 0 marks the all-pets group and gets its own section type. Any other id, or no
        // group at all, falls back to PET_GROUP.
        if (petGroupBean != null) {
            if (petGroupBean.petType.id == 0) {
                return PetMainAdapterType.PET_GROUP_ALL;
            } else {
                return PetMainAdapterType.PET_GROUP;
            }
        }
        return PetMainAdapterType.PET_GROUP;
    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return petBeans != null ? petBeans.size() : 0;
    }

    @Override
    public int getItemCount() {
        return petBeans != null ? petBeans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Cells are square, three to a row. For example, on a 1080 px screen where 10 dp is 30 px,
        // 1080 / 3 - 30 gives 330 px for both width and height; integer division drops any
        // remainder.
        int width = ScreenUtil.getWith(context);

        int imgWith = width / 3 - DimenUtils.dp2px(context, 10);

        View imgView = holder.itemView.findViewById(R.id.layout_item_pet);
        // The cast assumes layout_item_pet sits inside a LinearLayout in item_pet; any other
        // parent type would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgView.getLayoutParams();
        layoutParams.width = imgWith;
        layoutParams.height = imgWith;
        imgView.setLayoutParams(layoutParams);

        holder.setData(petBeans.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view's own XML layout attributes are not applied;
        // cell size comes from the child sizing in onBindViewHolder.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pet, null));
    }

    public class ViewHolder extends PetMainBaseAdapter.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setData(PetBean bean, int position) {
            ImageView imageView = itemView.findViewById(R.id.iv_item_pet_cover);
            // A shake-guide entry shows a bundled animated drawable in place of a pet cover.
            if (bean.isShakeGuide) {
                glide.load(R.drawable.gif_shake_guide).into(imageView);
            } else {
                glide.load(bean.petThumbCover).into(imageView);
            }
            setText(R.id.tv_item_pet_name, bean.petName);

            // The badge is hidden first because holders are recycled. Each branch below shows it
            // again only when it applies, so a badge left over from another pet never stays.
            setGone(R.id.iv_item_pet_get_tag, true);
            if ((bean.isLocalHave() || bean.have) && !bean.isShakeGuide) {
                // The owned badge appears only when the current user has a vip object whose
                // isVipNoExpire is false; otherwise the badge stays hidden.
                if (GlobalData.getInstance().currentUser.user.vip != null && !GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {
                    setImageResource(R.id.iv_item_pet_get_tag, R.drawable.icon_homepage_have);
                    setGone(R.id.iv_item_pet_get_tag, false);
                }
            } else {
                // For a pet that is not owned, the couple-behavior badge takes priority over the
                // ad badge, and the ad badge uses the same vip check as above. Any other get way
                // makes the badge view visible with resource 0, which leaves it with no image.
                if (bean.hadCpBehavior()) {
                    setImageResource(R.id.iv_item_pet_get_tag, R.drawable.icon_homepage_cp);
                    setGone(R.id.iv_item_pet_get_tag, false);
                } else if (bean.petGetWay == PetBean.GETWAY_AD) {
                    if (GlobalData.getInstance().currentUser.user.vip != null && !GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {
                        setImageResource(R.id.iv_item_pet_get_tag, R.drawable.icon_homepage_free_01);
                        setGone(R.id.iv_item_pet_get_tag, false);
                    }
                } else {
                    setImageResource(R.id.iv_item_pet_get_tag, 0);
                    setGone(R.id.iv_item_pet_get_tag, false);
                }
            }

            // The lambda captures this bean, so rebinding replaces the listener with one for the
            // new pet.
            itemView.setOnClickListener(v -> {
                if (bean.isShakeGuide) {
                    ShakeActivity.start(context);
                } else {
                    PetDetailActivity.start(context, bean);

                    if (petGroupBean != null && petGroupBean.petType != null) {
                        // Only type ids 0, 1, 2 and 5 send an event, both to Umeng and to
                        // EventReportManager; other ids open the detail screen with no event.
                        switch (petGroupBean.petType.id) {
                            case 0:
                                UmengClient.event(UmengClient.EVENT_INDEX_PET_ALL);
                                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_ALL);
                                break;
                            case 1:
                                UmengClient.event(UmengClient.EVENT_INDEX_PET_HOT);
                                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_HOT);
                                break;
                            case 2:
                                UmengClient.event(UmengClient.EVENT_INDEX_PET_NEW);
                                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_NEW);
                                break;
                            case 5:
                                UmengClient.event(UmengClient.EVENT_INDEX_PET_ANIME);
                                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_PET_ANIME);
                                break;
                        }
                    }
                }
            });
        }
    }

}
