/*
 * Gives typed access to the views of the activity_login_input layout, whose root is a
 * LinearLayout. The views are a nickname EditText, a RoundedImageView, three ImageViews, several
 * LinearLayout and RelativeLayout containers and two TextViews. The inflate overloads build the
 * tree and call bind, which resolves each child by ID in a fixed order. bind returns a full
 * instance, or throws naming the first ID that is absent. The root is stored twice, as rootView
 * and as parent.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityLoginInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editLoginNickname;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library. A view of another type
   * under iv_input_head fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivInputHead;

  @NonNull
  public final ImageView ivInputSexMan;

  @NonNull
  public final ImageView ivInputSexWoman;

  @NonNull
  public final ImageView ivLoginBack;

  @NonNull
  public final LinearLayout layoutEditBirthday;

  @NonNull
  public final LinearLayout layoutEditNickname;

  /**
   * A plain RelativeLayout looked up directly, not wrapped in an IncludeTitlebarBlackBinding as
   * layout_head is in the title-bar bindings of this package.
   */
  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutInputHead;

  @NonNull
  public final RelativeLayout layoutSexMan;

  @NonNull
  public final RelativeLayout layoutSexWoman;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by ID lookup, so it
   * has no missing-ID check.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvInputBirthday;

  @NonNull
  public final TextView tvLoginNext;

  public ActivityLoginInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editLoginNickname, @NonNull RoundedImageView ivInputHead,
      @NonNull ImageView ivInputSexMan, @NonNull ImageView ivInputSexWoman,
      @NonNull ImageView ivLoginBack, @NonNull LinearLayout layoutEditBirthday,
      @NonNull LinearLayout layoutEditNickname, @NonNull RelativeLayout layoutHead,
      @NonNull LinearLayout layoutInputHead, @NonNull RelativeLayout layoutSexMan,
      @NonNull RelativeLayout layoutSexWoman, @NonNull LinearLayout parent,
      @NonNull TextView tvInputBirthday, @NonNull TextView tvLoginNext) {
    this.rootView = rootView;
    this.editLoginNickname = editLoginNickname;
    this.ivInputHead = ivInputHead;
    this.ivInputSexMan = ivInputSexMan;
    this.ivInputSexWoman = ivInputSexWoman;
    this.ivLoginBack = ivLoginBack;
    this.layoutEditBirthday = layoutEditBirthday;
    this.layoutEditNickname = layoutEditNickname;
    this.layoutHead = layoutHead;
    this.layoutInputHead = layoutInputHead;
    this.layoutSexMan = layoutSexMan;
    this.layoutSexWoman = layoutSexWoman;
    this.parent = parent;
    this.tvInputBirthday = tvInputBirthday;
    this.tvLoginNext = tvLoginNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must attach getRoot() before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attachment happens in the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInputBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup sets id and breaks out of this block. The first missing view in order ends
    // the search, so later IDs are not checked.
    missingId: {
      // Example of the ordering: if both edit_login_nickname and tv_login_next are missing, only
      // edit_login_nickname is reported.
      EditText editLoginNickname = (EditText) rootView.findViewById(R.id.edit_login_nickname);
      if (editLoginNickname == null) {
        id = R.id.edit_login_nickname;
        break missingId;
      }
      RoundedImageView ivInputHead = (RoundedImageView) rootView.findViewById(R.id.iv_input_head);
      if (ivInputHead == null) {
        id = R.id.iv_input_head;
        break missingId;
      }
      ImageView ivInputSexMan = (ImageView) rootView.findViewById(R.id.iv_input_sex_man);
      if (ivInputSexMan == null) {
        id = R.id.iv_input_sex_man;
        break missingId;
      }
      ImageView ivInputSexWoman = (ImageView) rootView.findViewById(R.id.iv_input_sex_woman);
      if (ivInputSexWoman == null) {
        id = R.id.iv_input_sex_woman;
        break missingId;
      }
      ImageView ivLoginBack = (ImageView) rootView.findViewById(R.id.iv_login_back);
      if (ivLoginBack == null) {
        id = R.id.iv_login_back;
        break missingId;
      }
      LinearLayout layoutEditBirthday = (LinearLayout) rootView.findViewById(R.id.layout_edit_birthday);
      if (layoutEditBirthday == null) {
        id = R.id.layout_edit_birthday;
        break missingId;
      }
      LinearLayout layoutEditNickname = (LinearLayout) rootView.findViewById(R.id.layout_edit_nickname);
      if (layoutEditNickname == null) {
        id = R.id.layout_edit_nickname;
        break missingId;
      }
      RelativeLayout layoutHead = (RelativeLayout) rootView.findViewById(R.id.layout_head);
      if (layoutHead == null) {
        id = R.id.layout_head;
        break missingId;
      }
      LinearLayout layoutInputHead = (LinearLayout) rootView.findViewById(R.id.layout_input_head);
      if (layoutInputHead == null) {
        id = R.id.layout_input_head;
        break missingId;
      }
      RelativeLayout layoutSexMan = (RelativeLayout) rootView.findViewById(R.id.layout_sex_man);
      if (layoutSexMan == null) {
        id = R.id.layout_sex_man;
        break missingId;
      }
      RelativeLayout layoutSexWoman = (RelativeLayout) rootView.findViewById(R.id.layout_sex_woman);
      if (layoutSexWoman == null) {
        id = R.id.layout_sex_woman;
        break missingId;
      }
      // No lookup and no null check here. The root, cast to LinearLayout, is bound as parent,
      // between layout_sex_woman and tv_input_birthday in the search order.
      LinearLayout parent = (LinearLayout) rootView;
      TextView tvInputBirthday = (TextView) rootView.findViewById(R.id.tv_input_birthday);
      if (tvInputBirthday == null) {
        id = R.id.tv_input_birthday;
        break missingId;
      }
      TextView tvLoginNext = (TextView) rootView.findViewById(R.id.tv_login_next);
      if (tvLoginNext == null) {
        id = R.id.tv_login_next;
        break missingId;
      }
      // rootView and parent receive the same object; every other argument is a non-null looked-up
      // view.
      return new ActivityLoginInputBinding((LinearLayout) rootView, editLoginNickname, ivInputHead,
          ivInputSexMan, ivInputSexWoman, ivLoginBack, layoutEditBirthday, layoutEditNickname,
          layoutHead, layoutInputHead, layoutSexMan, layoutSexWoman, parent, tvInputBirthday,
          tvLoginNext);
    }
    // Builds a readable resource name from id for the exception message. id is always set here
    // because only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
