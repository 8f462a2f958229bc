/*
 * Binds the views of the activity_diy_pet layout to typed final fields, so callers reach each view
 * without looking it up again. Both inflate methods build the view tree from the layout and pass
 * its root to bind. bind looks up fifteen child views by id, wraps the layout_head subtree in its
 * own IncludeTitlebarBlackBinding, and hands everything to the constructor. On the first id it
 * cannot find, it stops with a NullPointerException naming that id, so each view field in a
 * returned binding was found.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDiyPetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final TextView choosePic;

    @NonNull
    public final ImageView diyPreview;

    @NonNull
    public final ImageView guideChoiceHeadAi;

    @NonNull
    public final ImageView guideChoiceHeadCong;

    @NonNull
    public final ConstraintLayout guideChoiceView;

    /**
     * Not a View but a nested binding over the title bar subtree found under R.id.layout_head; the
     * title bar's own views are reached through this object, not through fields of this class.
     */
    @NonNull
    public final IncludeTitlebarBlackBinding layoutHead;

    @NonNull
    public final TextView myPet;

    @NonNull
    public final RecyclerView petBodyList;

    @NonNull
    public final TextView previewAction;

    @NonNull
    public final RelativeLayout previewContent;

    @NonNull
    public final TextView reChoosePic;

    @NonNull
    public final TextView recommendText;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView saveAction;

    /**
     * Stores the given references as they are and checks nothing, so the non-null contract depends
     * on the caller; within this class that caller is bind, which checks every lookup before
     * calling here.
     */
    public ActivityDiyPetBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout actionContainer, @NonNull TextView choosePic,
            @NonNull ImageView diyPreview, @NonNull ImageView guideChoiceHeadAi,
            @NonNull ImageView guideChoiceHeadCong, @NonNull ConstraintLayout guideChoiceView,
            @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull TextView myPet,
            @NonNull RecyclerView petBodyList, @NonNull TextView previewAction,
            @NonNull RelativeLayout previewContent, @NonNull TextView reChoosePic,
            @NonNull TextView recommendText, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView saveAction) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.choosePic = choosePic;
        this.diyPreview = diyPreview;
        this.guideChoiceHeadAi = guideChoiceHeadAi;
        this.guideChoiceHeadCong = guideChoiceHeadCong;
        this.guideChoiceView = guideChoiceView;
        this.layoutHead = layoutHead;
        this.myPet = myPet;
        this.petBodyList = petBodyList;
        this.previewAction = previewAction;
        this.previewContent = previewContent;
        this.reChoosePic = reChoosePic;
        this.recommendText = recommendText;
        this.refreshLayout = refreshLayout;
        this.saveAction = saveAction;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiyPetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent and stays
        // detached until the caller places it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiyPetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is requested, because with true
        // LayoutInflater would return the parent rather than the layout root. The parent still
        // supplies layout params for the root, and the addView below attaches it, so bind always
        // receives the layout's own top view.
        View root = inflater.inflate(R.layout.activity_diy_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiyPetBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id of the
        // view that was missing.
        int id;
        // Each lookup assigns id first and breaks out of this block on a null result; the block
        // ends with a return, so the code after it runs only when a view was not found.
        missingId: {
            id = R.id.action_container;
            LinearLayout actionContainer = rootView.findViewById(id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.choose_pic;
            TextView choosePic = rootView.findViewById(id);
            if (choosePic == null) {
                break missingId;
            }

            id = R.id.diy_preview;
            ImageView diyPreview = rootView.findViewById(id);
            if (diyPreview == null) {
                break missingId;
            }

            id = R.id.guide_choice_head_ai;
            ImageView guideChoiceHeadAi = rootView.findViewById(id);
            if (guideChoiceHeadAi == null) {
                break missingId;
            }

            id = R.id.guide_choice_head_cong;
            ImageView guideChoiceHeadCong = rootView.findViewById(id);
            if (guideChoiceHeadCong == null) {
                break missingId;
            }

            id = R.id.guide_choice_view;
            ConstraintLayout guideChoiceView = rootView.findViewById(id);
            if (guideChoiceView == null) {
                break missingId;
            }

            // The included title bar is found as a plain View and then bound on its own. That bind
            // runs before the remaining lookups, so an exception from it is raised before ids such
            // as my_pet are checked.
            id = R.id.layout_head;
            View layoutHead = rootView.findViewById(id);
            if (layoutHead == null) {
                break missingId;
            }
            IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);

            id = R.id.my_pet;
            TextView myPet = rootView.findViewById(id);
            if (myPet == null) {
                break missingId;
            }

            id = R.id.pet_body_list;
            RecyclerView petBodyList = rootView.findViewById(id);
            if (petBodyList == null) {
                break missingId;
            }

            id = R.id.preview_action;
            TextView previewAction = rootView.findViewById(id);
            if (previewAction == null) {
                break missingId;
            }

            id = R.id.preview_content;
            RelativeLayout previewContent = rootView.findViewById(id);
            if (previewContent == null) {
                break missingId;
            }

            id = R.id.reChoose_pic;
            TextView reChoosePic = rootView.findViewById(id);
            if (reChoosePic == null) {
                break missingId;
            }

            id = R.id.recommend_text;
            TextView recommendText = rootView.findViewById(id);
            if (recommendText == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.save_action;
            TextView saveAction = rootView.findViewById(id);
            if (saveAction == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; a root of any other type
            // throws ClassCastException here even though every child view was found.
            return new ActivityDiyPetBinding((RelativeLayout) rootView, actionContainer,
                    choosePic, diyPreview, guideChoiceHeadAi, guideChoiceHeadCong, guideChoiceView,
                    binding_layoutHead, myPet, petBodyList, previewAction, previewContent,
                    reChoosePic, recommendText, refreshLayout, saveAction);
        }
        // Turns the numeric id into its full resource name so the message identifies the view. For
        // example, if save_action is absent, the fourteen earlier lookups succeed, id is left as
        // R.id.save_action, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
