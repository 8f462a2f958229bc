/*
 * Binds the new-year event dialog, a RelativeLayout root with close, content and join images.
 * inflate builds dialog_new_year_event and forwards its root to bind. bind looks up close,
 * event_content and join in that order and stops at the first one that is absent. A binding exists
 * only when all three images were found, so its fields can be used without null checks.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

public final class DialogNewYearEventBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView eventContent;

    @NonNull
    public final ImageView join;

    public DialogNewYearEventBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
            @NonNull ImageView eventContent, @NonNull ImageView join) {
        this.rootView = rootView;
        this.close = close;
        this.eventContent = eventContent;
        this.join = join;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewYearEventBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout parameters for the root, so the root's
        // layout_ attributes from the XML are not applied until some container supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewYearEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_year_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewYearEventBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.event_content;
            ImageView eventContent = (ImageView) rootView.findViewById(id);
            if (eventContent == null) {
                break missingId;
            }

            id = R.id.join;
            ImageView join = (ImageView) rootView.findViewById(id);
            if (join == null) {
                break missingId;
            }

            return new DialogNewYearEventBinding((RelativeLayout) rootView, close, eventContent,
                    join);
        }
        // id still holds the last id tried, which is the missing one. For example, if close and
        // event_content exist but join does not, the message names join.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
