/*
 * Binds the activity_feed_publisher layout to typed fields under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind. bind looks up the child views by id in field order,
 * wraps the include_show subtree in an ItemPetShowImBinding, and stops with a NullPointerException
 * naming the first id that returns null. layoutComposer is not looked up: it is the root itself,
 * so it and rootView refer to the same object. The ViewStub under viewstub_bottom_2 is stored as a
 * stub, and nothing here inflates it.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.composer.ComposerEditText;
import com.allarel.couplepets.widget.composer.layout.ComposerToolbarLayout;
import com.allarel.cppets.R;

public final class ActivityFeedPublisherBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout elementContainer;

    @NonNull
    public final ComposerEditText etBlogwrite;

    /**
     * Nested binding for the included item layout found under include_show; that layout's own
     * views are reached through this object.
     */
    @NonNull
    public final ItemPetShowImBinding includeShow;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutBottomContainer;

    /**
     * The same object as rootView when built by bind, so a change made through either field
     * changes the root of the whole tree.
     */
    @NonNull
    public final RelativeLayout layoutComposer;

    @NonNull
    public final RelativeLayout layoutTitlebar;

    @NonNull
    public final ImageView lineShadow;

    @NonNull
    public final RelativeLayout rlBottomContainer2;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RecyclerView rvTopics;

    @NonNull
    public final NestedScrollView scrollViewEditcontent;

    @NonNull
    public final ComposerToolbarLayout toolbarPanel;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvTopicAdd;

    @NonNull
    public final TextView tvWordsNum;

    /**
     * Holds the ViewStub as found at bind time. Once ViewStub.inflate runs, the stub removes
     * itself from the hierarchy and this field points to a detached view, so the inflated content
     * must be reached through the View that inflate returns.
     */
    @NonNull
    public final ViewStub viewstubBottom2;

    /**
     * Takes layoutComposer separately from rootView although bind passes the same object for both;
     * other callers may pass different views, and nothing here checks that they match.
     */
    public ActivityFeedPublisherBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout elementContainer, @NonNull ComposerEditText etBlogwrite,
            @NonNull ItemPetShowImBinding includeShow, @NonNull ImageView ivClose,
            @NonNull LinearLayout layoutBottomContainer, @NonNull RelativeLayout layoutComposer,
            @NonNull RelativeLayout layoutTitlebar, @NonNull ImageView lineShadow,
            @NonNull RelativeLayout rlBottomContainer2, @NonNull RecyclerView rvList,
            @NonNull RecyclerView rvTopics, @NonNull NestedScrollView scrollViewEditcontent,
            @NonNull ComposerToolbarLayout toolbarPanel, @NonNull TextView tvPublish,
            @NonNull TextView tvTopicAdd, @NonNull TextView tvWordsNum,
            @NonNull ViewStub viewstubBottom2) {
        this.rootView = rootView;
        this.elementContainer = elementContainer;
        this.etBlogwrite = etBlogwrite;
        this.includeShow = includeShow;
        this.ivClose = ivClose;
        this.layoutBottomContainer = layoutBottomContainer;
        this.layoutComposer = layoutComposer;
        this.layoutTitlebar = layoutTitlebar;
        this.lineShadow = lineShadow;
        this.rlBottomContainer2 = rlBottomContainer2;
        this.rvList = rvList;
        this.rvTopics = rvTopics;
        this.scrollViewEditcontent = scrollViewEditcontent;
        this.toolbarPanel = toolbarPanel;
        this.tvPublish = tvPublish;
        this.tvTopicAdd = tvTopicAdd;
        this.tvWordsNum = tvWordsNum;
        this.viewstubBottom2 = viewstubBottom2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedPublisherBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedPublisherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with the parent, if given, supplying only layout
        // params. Attaching through addView afterwards keeps root pointing at the layout's own top
        // view rather than at the parent.
        View root = inflater.inflate(R.layout.activity_feed_publisher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedPublisherBinding bind(@NonNull View rootView) {
        int id;
        // Every check below shares one failure path: a break leaves id set to the view that could
        // not be found.
        missingId: {
            id = R.id.element_container;
            LinearLayout elementContainer = rootView.findViewById(id);
            if (elementContainer == null) {
                break missingId;
            }

            id = R.id.et_blogwrite;
            ComposerEditText etBlogwrite = rootView.findViewById(id);
            if (etBlogwrite == null) {
                break missingId;
            }

            id = R.id.include_show;
            View includeShow = rootView.findViewById(id);
            if (includeShow == null) {
                break missingId;
            }
            // Runs before the later lookups, so an exception thrown by this nested bind is raised
            // before ids such as iv_close are checked.
            ItemPetShowImBinding binding_includeShow = ItemPetShowImBinding.bind(includeShow);

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_bottom_container;
            LinearLayout layoutBottomContainer = rootView.findViewById(id);
            if (layoutBottomContainer == null) {
                break missingId;
            }

            // No id lookup and no null check: the root is cast directly, so this step can never
            // take the missing-id path. It fails only with a ClassCastException if the root is not
            // a RelativeLayout.
            RelativeLayout layoutComposer = (RelativeLayout) rootView;

            id = R.id.layout_titlebar;
            RelativeLayout layoutTitlebar = rootView.findViewById(id);
            if (layoutTitlebar == null) {
                break missingId;
            }

            id = R.id.line_shadow;
            ImageView lineShadow = rootView.findViewById(id);
            if (lineShadow == null) {
                break missingId;
            }

            id = R.id.rl_bottom_container_2;
            RelativeLayout rlBottomContainer2 = rootView.findViewById(id);
            if (rlBottomContainer2 == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.rv_topics;
            RecyclerView rvTopics = rootView.findViewById(id);
            if (rvTopics == null) {
                break missingId;
            }

            id = R.id.scrollView_editcontent;
            NestedScrollView scrollViewEditcontent = rootView.findViewById(id);
            if (scrollViewEditcontent == null) {
                break missingId;
            }

            id = R.id.toolbar_panel;
            ComposerToolbarLayout toolbarPanel = rootView.findViewById(id);
            if (toolbarPanel == null) {
                break missingId;
            }

            id = R.id.tv_publish;
            TextView tvPublish = rootView.findViewById(id);
            if (tvPublish == null) {
                break missingId;
            }

            id = R.id.tv_topic_add;
            TextView tvTopicAdd = rootView.findViewById(id);
            if (tvTopicAdd == null) {
                break missingId;
            }

            id = R.id.tv_words_num;
            TextView tvWordsNum = rootView.findViewById(id);
            if (tvWordsNum == null) {
                break missingId;
            }

            id = R.id.viewstub_bottom_2;
            ViewStub viewstubBottom2 = rootView.findViewById(id);
            if (viewstubBottom2 == null) {
                break missingId;
            }

            // rootView and layoutComposer receive the same cast root, so for bindings made here
            // the two fields always agree.
            return new ActivityFeedPublisherBinding((RelativeLayout) rootView, elementContainer,
                    etBlogwrite, binding_includeShow, ivClose, layoutBottomContainer, layoutComposer,
                    layoutTitlebar, lineShadow, rlBottomContainer2, rvList, rvTopics,
                    scrollViewEditcontent, toolbarPanel, tvPublish, tvTopicAdd, tvWordsNum,
                    viewstubBottom2);
        }
        // Converts id into its full resource name for the message. For example, if tv_words_num is
        // absent, the fourteen earlier lookups and the include bind have passed, and the message
        // ends with that id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
