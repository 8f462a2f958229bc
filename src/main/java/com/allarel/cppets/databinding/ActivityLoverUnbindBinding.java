/*
 * Gives typed access to the activity_lover_unbind layout. It holds a RelativeLayout root, two
 * ImageViews, two RoundedImageViews, a RelativeLayout container and an included title bar kept as
 * an IncludeTitlebarBlackBinding. inflate builds the tree, and bind resolves the six children by
 * ID in a fixed order. bind returns them together, or throws a NullPointerException naming the
 * first absent ID.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLoverUnbindBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoverLink;

  @NonNull
  public final RoundedImageView ivLoverOther;

  @NonNull
  public final RoundedImageView ivLoverSelf;

  @NonNull
  public final ImageView ivLoverUnbind;

  @NonNull
  public final IncludeTitlebarBlackBinding layoutHead;

  @NonNull
  public final RelativeLayout layoutLink;

  public ActivityLoverUnbindBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoverLink, @NonNull RoundedImageView ivLoverOther,
      @NonNull RoundedImageView ivLoverSelf, @NonNull ImageView ivLoverUnbind,
      @NonNull IncludeTitlebarBlackBinding layoutHead, @NonNull RelativeLayout layoutLink) {
    this.rootView = rootView;
    this.ivLoverLink = ivLoverLink;
    this.ivLoverOther = ivLoverOther;
    this.ivLoverSelf = ivLoverSelf;
    this.ivLoverUnbind = ivLoverUnbind;
    this.layoutHead = layoutHead;
    this.layoutLink = layoutLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoverUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoverUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lover_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoverUnbindBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup stores its ID and leaves this block. Later lookups are skipped, so exactly
    // one ID is reported.
    missingId: {
      ImageView ivLoverLink = (ImageView) rootView.findViewById(R.id.iv_lover_link);
      if (ivLoverLink == null) {
        id = R.id.iv_lover_link;
        break missingId;
      }
      // Both RoundedImageView casts need the view under each ID to be that library class or a
      // subclass; otherwise ClassCastException is thrown.
      RoundedImageView ivLoverOther = (RoundedImageView) rootView.findViewById(R.id.iv_lover_other);
      if (ivLoverOther == null) {
        id = R.id.iv_lover_other;
        break missingId;
      }
      RoundedImageView ivLoverSelf = (RoundedImageView) rootView.findViewById(R.id.iv_lover_self);
      if (ivLoverSelf == null) {
        id = R.id.iv_lover_self;
        break missingId;
      }
      ImageView ivLoverUnbind = (ImageView) rootView.findViewById(R.id.iv_lover_unbind);
      if (ivLoverUnbind == null) {
        id = R.id.iv_lover_unbind;
        break missingId;
      }
      View layoutHead = rootView.findViewById(R.id.layout_head);
      if (layoutHead == null) {
        id = R.id.layout_head;
        break missingId;
      }
      // The nested title-bar binding is built before layout_link is checked. If layout_link is
      // then missing, that nested binding is dropped and the exception names layout_link.
      IncludeTitlebarBlackBinding binding_layoutHead = IncludeTitlebarBlackBinding.bind(layoutHead);
      RelativeLayout layoutLink = (RelativeLayout) rootView.findViewById(R.id.layout_link);
      if (layoutLink == null) {
        id = R.id.layout_link;
        break missingId;
      }
      return new ActivityLoverUnbindBinding((RelativeLayout) rootView, ivLoverLink, ivLoverOther,
          ivLoverSelf, ivLoverUnbind, binding_layoutHead, layoutLink);
    }
    // Only reachable by a break, so id holds the first missing ID. For example, it is the
    // iv_lover_self ID when iv_lover_link and iv_lover_other were found but iv_lover_self was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
