/*
 * Binds the activity_feed_details layout to typed fields: eleven child views under a
 * ConstraintLayout root, among them an EditText, a RecyclerView, a NestedScrollView and a
 * ComposerEmojiPanel. Callers either call inflate, which builds the tree from the layout and
 * passes its root to bind, or call bind directly on a tree they already have. bind checks each id
 * in the order the fields are declared. It throws a NullPointerException with the resource name of
 * the first view it cannot find; on success the constructor stores the references and does nothing
 * else.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.composer.ComposerEmojiPanel;
import com.allarel.cppets.R;

/**
 * Instances only hold view references and change nothing on the views, so binding the same tree
 * twice yields two holders of the same view objects.
 */
public final class ActivityFeedDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomEdit;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFeedExpression;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final NestedScrollView nsvView;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final TextView tvFeedCommit;

    @NonNull
    public final TextView tvTitle;

    /**
     * The element under view_emoji must be a ComposerEmojiPanel. findViewById returns a generic
     * type, so a different view type throws ClassCastException at the assignment in bind rather
     * than being reported as missing.
     */
    @NonNull
    public final ComposerEmojiPanel viewEmoji;

    public ActivityFeedDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomEdit, @NonNull EditText etComment,
            @NonNull ImageView ivBack, @NonNull ImageView ivFeedExpression,
            @NonNull ImageView ivMore, @NonNull NestedScrollView nsvView,
            @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvComment,
            @NonNull TextView tvFeedCommit, @NonNull TextView tvTitle,
            @NonNull ComposerEmojiPanel viewEmoji) {
        this.rootView = rootView;
        this.clBottomEdit = clBottomEdit;
        this.etComment = etComment;
        this.ivBack = ivBack;
        this.ivFeedExpression = ivFeedExpression;
        this.ivMore = ivMore;
        this.nsvView = nsvView;
        this.rlTitle = rlTitle;
        this.rvComment = rvComment;
        this.tvFeedCommit = tvFeedCommit;
        this.tvTitle = tvTitle;
        this.viewEmoji = viewEmoji;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the returned root carries no parent layout params until it is
        // attached somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned View is always the layout's own root,
        // which bind needs; the caller's attach flag is honoured by the addView call that follows.
        View root = inflater.inflate(R.layout.activity_feed_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets all eleven failed lookups jump to one shared error path instead
        // of repeating the throw after each of them.
        missingId: {
            // findViewById searches the root and all its descendants, so a view may sit at any
            // depth. If an id occurs more than once, the first match found is the one that gets
            // bound.
            id = R.id.cl_bottom_edit;
            ConstraintLayout clBottomEdit = rootView.findViewById(id);
            if (clBottomEdit == null) {
                break missingId;
            }

            id = R.id.et_comment;
            EditText etComment = rootView.findViewById(id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_feed_expression;
            ImageView ivFeedExpression = rootView.findViewById(id);
            if (ivFeedExpression == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.nsv_view;
            NestedScrollView nsvView = rootView.findViewById(id);
            if (nsvView == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rv_comment;
            RecyclerView rvComment = rootView.findViewById(id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.tv_feed_commit;
            TextView tvFeedCommit = rootView.findViewById(id);
            if (tvFeedCommit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_emoji;
            ComposerEmojiPanel viewEmoji = rootView.findViewById(id);
            if (viewEmoji == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout.
            return new ActivityFeedDetailsBinding((ConstraintLayout) rootView, clBottomEdit,
                    etComment, ivBack, ivFeedExpression, ivMore, nsvView, rlTitle, rvComment,
                    tvFeedCommit, tvTitle, viewEmoji);
        }
        // Reached only through a break, when id holds the value most recently assigned, which is
        // the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
