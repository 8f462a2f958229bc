/*
 * Gives typed access to the views of the activity_preview_aw layout, so callers do not need
 * repeated findViewById calls. inflate adds the layout's views directly to a parent supplied by
 * the caller, then binds that parent, so the parent itself becomes rootView. bind then finds seven
 * required children under it and passes them to the constructor. If any child is absent, binding
 * stops with a NullPointerException that names its resource.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.cppets.R;

public final class ActivityPreviewAwBinding implements ViewBinding {
  /**
   * This is the view that bind was given. When the binding comes from inflate, it is the parent,
   * not a view created by inflation, and getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView getAwByAd;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView setAvatar;

  @NonNull
  public final TextView setWallpaper;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout wallpaperAction;

  public ActivityPreviewAwBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull TextView getAwByAd, @NonNull TextView save, @NonNull TextView setAvatar,
      @NonNull TextView setWallpaper, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout wallpaperAction) {
    this.rootView = rootView;
    this.back = back;
    this.getAwByAd = getAwByAd;
    this.save = save;
    this.setAvatar = setAvatar;
    this.setWallpaper = setWallpaper;
    this.viewPager = viewPager;
    this.wallpaperAction = wallpaperAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewAwBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so the parent is tested here; without a parent, the
    // layout has nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated views to that parent.
    // Its return value is therefore not needed, and parent is what gets bound.
    inflater.inflate(R.layout.activity_preview_aw, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityPreviewAwBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.get_aw_by_ad;
      TextView getAwByAd = rootView.findViewById(id);
      if (getAwByAd == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.set_avatar;
      TextView setAvatar = rootView.findViewById(id);
      if (setAvatar == null) {
        break missingId;
      }

      id = R.id.set_wallpaper;
      TextView setWallpaper = rootView.findViewById(id);
      if (setWallpaper == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallpaper_action;
      LinearLayout wallpaperAction = rootView.findViewById(id);
      if (wallpaperAction == null) {
        break missingId;
      }

      return new ActivityPreviewAwBinding(rootView, back, getAwByAd, save, setAvatar, setWallpaper,
          viewPager, wallpaperAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
