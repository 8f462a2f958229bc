/*
 * Binds the dialog_replace_pet layout, exposing a close image, a title, a RecyclerView and an
 * inner ConstraintLayout alongside the root. inflate produces the view tree, and bind resolves the
 * four children by id, throwing with the name of the first absent one. Ids here use camel-case
 * names such as R.id.dialogLayout, matching the fields directly.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogReplacePetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    /**
     * A second ConstraintLayout found by id inside the root; it is a separate view from rootView
     * even though both share a class.
     */
    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final TextView petTitle;

    @NonNull
    public final RecyclerView recyclerView;

    public DialogReplacePetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull ConstraintLayout dialogLayout, @NonNull TextView petTitle,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.close = close;
        this.dialogLayout = dialogLayout;
        this.petTitle = petTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReplacePetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReplacePetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given; attachment is then done manually so
        // that the returned binding always wraps the layout root.
        View root = inflater.inflate(R.layout.dialog_replace_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReplacePetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.dialogLayout;
            // The lookup assigns to ConstraintLayout directly, so if the view with this id is of
            // another class, the assignment throws ClassCastException rather than breaking to the
            // missing-id path.
            ConstraintLayout dialogLayout = rootView.findViewById(id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.petTitle;
            TextView petTitle = rootView.findViewById(id);
            if (petTitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new DialogReplacePetBinding((ConstraintLayout) rootView, close, dialogLayout,
                    petTitle, recyclerView);
        }
        // Runs only after a break, with id still holding the failed lookup: for example
        // R.id.petTitle, when the title is absent after close and dialogLayout were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
