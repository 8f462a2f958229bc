/*
 * Holds typed references to the views of the dialog_pet_show_share layout so callers avoid
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id, binds the nested include through IncludeShareListBinding,
 * and passes everything to the constructor. It throws as soon as one required view is absent, so a
 * binding returned by bind has every child found.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * 宠物秀分享弹窗
 */
public final class DialogPetShowShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etShareIm;

    @NonNull
    public final IncludeShareListBinding includeShareList;

    @NonNull
    public final RecyclerView rvFriends;

    @NonNull
    public final SeekBar sbRv;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvShareCancel;

    public DialogPetShowShareBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etShareIm,
            @NonNull IncludeShareListBinding includeShareList, @NonNull RecyclerView rvFriends,
            @NonNull SeekBar sbRv, @NonNull TextView tvDialogTitle, @NonNull TextView tvShareCancel) {
        this.rootView = rootView;
        this.etShareIm = etShareIm;
        this.includeShareList = includeShareList;
        this.rvFriends = rvFriends;
        this.sbRv = sbRv;
        this.tvDialogTitle = tvDialogTitle;
        this.tvShareCancel = tvShareCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPetShowShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root gets no layout params from a container;
        // use the three-argument overload when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPetShowShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent's type while deferring attachment. When attachToParent is true, parent must be
        // non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_pet_show_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPetShowShareBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.et_share_im;
            EditText etShareIm = rootView.findViewById(id);
            if (etShareIm == null) {
                break missingId;
            }

            id = R.id.include_share_list;
            View includeShareList = rootView.findViewById(id);
            if (includeShareList == null) {
                break missingId;
            }
            // Binds the nested include from its found root; anything that call throws propagates
            // directly instead of reaching the missing-id message below.
            IncludeShareListBinding binding_includeShareList = IncludeShareListBinding.bind(includeShareList);

            id = R.id.rv_friends;
            RecyclerView rvFriends = rootView.findViewById(id);
            if (rvFriends == null) {
                break missingId;
            }

            id = R.id.sb_rv;
            SeekBar sbRv = rootView.findViewById(id);
            if (sbRv == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_share_cancel;
            TextView tvShareCancel = rootView.findViewById(id);
            if (tvShareCancel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new DialogPetShowShareBinding((ConstraintLayout) rootView, etShareIm,
                    binding_includeShareList, rvFriends, sbRv, tvDialogTitle, tvShareCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
