/*
 * Provides the single preview row at the top of the pet detail list, holding the pet preview view,
 * a loading animation and the author line. onCreateViewHolder builds the binding and an animation
 * manager for the row. The methods that use the binding outside bind return early while it is
 * null. getRange reads the background's size after layout by posting to it, then passes that range
 * to both the preview view and the animation manager. onDestroy dismisses the preview and destroys
 * the manager.
 */
package com.allarel.couplepets.module.pet.detail.adpater;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.widget.pet.manager.PetDetailActCpAnimationManager;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.allarel.cppets.databinding.ItemPetPerviewBinding;

public class PetDetailPetPreviewAdapter extends PetDetailBaseAdapter<PetDetailBaseAdapter.ViewHolder> {
    public final Context context;
    public ItemPetPerviewBinding binding;
    public String author;
    /**
     * Visibility constant applied to the author text on bind. It is VISIBLE by default.
     */
    public int visible = View.VISIBLE;
    public PetDetailActCpAnimationManager mPetDetailActCpAnimationManager;
    /**
     * Width and height of the pet background, with the height reduced by 10dp. Both stay zero
     * until getRange's posted task runs.
     */
    public int rangeX, rangeY;

    public PetDetailPetPreviewAdapter(Context context) {
        this.context = context;
    }

    public void getRange() {
        if (binding == null)
            return;
        // Posting delays the read until the view has been laid out, when its width and height are
        // set.
        binding.ivPetBg.post(() -> {
            rangeX = binding.ivPetBg.getWidth();
            rangeY = binding.ivPetBg.getHeight() - DensityUtils.dp2px(10);
            binding.viewPre.setPatParams(rangeX, rangeY);
            mPetDetailActCpAnimationManager.setRange(rangeX, rangeY);
        });

    }

    @Override
    public int getAdapterSizeInWrapperAdapter() {
        return 1;
    }

    @Override
    public int getAdapterType() {
        return PetMainAdapterType.PET_PREVIEW;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void onDestroy() {
        if (null != binding) {
            binding.viewPre.dismissView();
        }
        if (null != mPetDetailActCpAnimationManager) {
            mPetDetailActCpAnimationManager.onDestroy();
        }
    }

    public void setPetAuthor(String nameAuthor, int visible) {
        author = nameAuthor;
        this.visible = visible;
        // The refresh rebinds the row, which is where the author and its visibility reach the
        // view.
        notifyDataSetChanged();
    }

    public void setPetPathAndShowView(Long pid, String petName, String petPath) {
        if (binding == null)
            return;
        // The range is taken here too, as the page data may come before the row exists. Posted
        // after getRange's, so the range is set before the pet is shown. Also marks the preview
        // as shown in MessageRepository.
        getRange();
        binding.ivPetBg.post(() -> {
            binding.viewPre.setPetPathAndPid(pid, petName, petPath);
            binding.viewPre.showView();
            MessageRepository.getInstance().setPetPreStatus(true);
        });
    }

    /**
     * @param isVisibility 展示或隐藏loading界面
     */
    public void showLoadingView(boolean isVisibility) {
        if (binding == null)
            return;
        // The cast requires ivLoad to hold an AnimationDrawable. A null drawable skips the
        // animation, but the loading layout is still shown or hidden.
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivLoad.getDrawable();
        if (animationDrawable != null) {
            if (isVisibility) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
        binding.layoutPetLoad.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        binding.tvPetFromUser.setText(author);
        binding.tvPetFromUser.setVisibility(visible);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view creation replaces the binding, and onBindViewHolder writes to this latest
        // binding, not to the holder it is given.
        binding = ItemPetPerviewBinding.inflate(LayoutInflater.from(context));
        // The context must be an Activity for this cast. onCreate is called on the manager right
        // away, before getRange gives it a range.
        mPetDetailActCpAnimationManager = new PetDetailActCpAnimationManager((Activity) context, binding.rlPetParent);
        mPetDetailActCpAnimationManager.onCreate();
        return new ViewHolder(binding.getRoot());
    }
}
