/*
 * Binds the include_my_pet_show_search layout: a LinearLayout root holding a search button text
 * and an input field. inflate creates the tree and passes it to bind, which resolves the two
 * children by id. The search field is not a separate child; it refers to the same root view as
 * rootView.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;

/**
 * 我的宠物界面搜索栏
 */
public final class IncludeMyPetShowSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 搜索宠物按钮
   */
  @NonNull
  public final TextView petSearchBtn;

  /**
   * 宠物搜索框
   */
  @NonNull
  public final EditText petSearchInput;

  /**
   * Same object as rootView; bind assigns it from the root rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout search;

  public IncludeMyPetShowSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView petSearchBtn, @NonNull EditText petSearchInput,
      @NonNull LinearLayout search) {
    this.rootView = rootView;
    this.petSearchBtn = petSearchBtn;
    this.petSearchInput = petSearchInput;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMyPetShowSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMyPetShowSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attachToParent true then adds the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_my_pet_show_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMyPetShowSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // pet_search_btn is checked before pet_search_input, so if both are absent the message names
    // pet_search_btn.
    missingId: {
      id = R.id.pet_search_btn;
      TextView petSearchBtn = rootView.findViewById(id);
      if (petSearchBtn == null) {
        break missingId;
      }

      id = R.id.pet_search_input;
      EditText petSearchInput = rootView.findViewById(id);
      if (petSearchInput == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout search = (LinearLayout) rootView;

      return new IncludeMyPetShowSearchBinding((LinearLayout) rootView, petSearchBtn,
          petSearchInput, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
