/*
 * Binds the views of the wall page layout to typed fields, so callers reach them without repeated
 * lookups. Either inflate overload parses the layout and passes the new tree to bind, which finds
 * each required view by id, wraps the included title bar in its own binding and builds the
 * instance. Bind can also be used alone on a tree inflated elsewhere. All fields are final and set
 * once, which ties the binding to one view tree.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.cppets.R;

public final class ActivityWallPageViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgStateLock;

  @NonNull
  public final ImageView imgUnlockAvatar;

  @NonNull
  public final ImageView imgWallpaperSave;

  @NonNull
  public final ImageView imgWallpaperSet;

  @NonNull
  public final IncludeTitlebarWhiteBinding layoutHead;

  @NonNull
  public final LinearLayout llUnlockWallPage;

  @NonNull
  public final ViewPager2 viewpager2;

  public ActivityWallPageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgStateLock, @NonNull ImageView imgUnlockAvatar,
      @NonNull ImageView imgWallpaperSave, @NonNull ImageView imgWallpaperSet,
      @NonNull IncludeTitlebarWhiteBinding layoutHead, @NonNull LinearLayout llUnlockWallPage,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.imgStateLock = imgStateLock;
    this.imgUnlockAvatar = imgUnlockAvatar;
    this.imgWallpaperSave = imgWallpaperSave;
    this.imgWallpaperSet = imgWallpaperSet;
    this.layoutHead = layoutHead;
    this.llUnlockWallPage = llUnlockWallPage;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: a given parent only supplies layout params, and attaching is
    // done by hand below, so the result still wraps the layout's own root. With attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_wall_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallPageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_state_lock;
      ImageView imgStateLock = rootView.findViewById(id);
      if (imgStateLock == null) {
        break missingId;
      }

      id = R.id.img_unlock_avatar;
      ImageView imgUnlockAvatar = rootView.findViewById(id);
      if (imgUnlockAvatar == null) {
        break missingId;
      }

      id = R.id.img_wallpaper_save;
      ImageView imgWallpaperSave = rootView.findViewById(id);
      if (imgWallpaperSave == null) {
        break missingId;
      }

      id = R.id.img_wallpaper_set;
      ImageView imgWallpaperSet = rootView.findViewById(id);
      if (imgWallpaperSet == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The title bar is bound before ll_unlock_wall_page is looked up, so if this nested bind
      // throws, the later ids are never checked.
      IncludeTitlebarWhiteBinding binding_layoutHead = IncludeTitlebarWhiteBinding.bind(layoutHead);

      id = R.id.ll_unlock_wall_page;
      LinearLayout llUnlockWallPage = rootView.findViewById(id);
      if (llUnlockWallPage == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type fails with a
      // ClassCastException, not the missing-view error.
      return new ActivityWallPageViewBinding((FrameLayout) rootView, imgStateLock, imgUnlockAvatar,
          imgWallpaperSave, imgWallpaperSet, binding_layoutHead, llUnlockWallPage, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
