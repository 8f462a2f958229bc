/*
 * Collects typed references to the views of the fragment_chat_list layout, so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree and pass its root to
 * bind. A caller that already has a root can call bind directly. bind finds each of the fourteen
 * required children by ID in a fixed order and calls the constructor only when all of them exist.
 * The public final fields and getRoot expose those references, which stay fixed even if the tree
 * is changed later.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allarel.cppets.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public final class FragmentChatListBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root it is given to RelativeLayout, and getRoot hands
   * back this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clOfficial;

  @NonNull
  public final ImageView contacts;

  /**
   * Declared as the chat UI kit's ConversationListLayout, so the view under conversation_list must
   * be that class or a subclass, or the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyTips;

  @NonNull
  public final TextView goPublish;

  @NonNull
  public final ImageView ivOfficialHead;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchUser;

  @NonNull
  public final TextView tvOfficialContent;

  @NonNull
  public final TextView tvOfficialName;

  /**
   * Typed as a plain View, so any view class placed under v_grey_line satisfies the lookup.
   */
  @NonNull
  public final View vGreyLine;

  public FragmentChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clOfficial, @NonNull ImageView contacts,
      @NonNull ConversationListLayout conversationList, @NonNull ImageView emptyIcon,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyTips,
      @NonNull TextView goPublish, @NonNull ImageView ivOfficialHead,
      @NonNull RelativeLayout layoutHead, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView searchUser, @NonNull TextView tvOfficialContent,
      @NonNull TextView tvOfficialName, @NonNull View vGreyLine) {
    this.rootView = rootView;
    this.clOfficial = clOfficial;
    this.contacts = contacts;
    this.conversationList = conversationList;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyTips = emptyTips;
    this.goPublish = goPublish;
    this.ivOfficialHead = ivOfficialHead;
    this.layoutHead = layoutHead;
    this.refreshLayout = refreshLayout;
    this.searchUser = searchUser;
    this.tvOfficialContent = tvOfficialContent;
    this.tvOfficialName = tvOfficialName;
    this.vGreyLine = vGreyLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not resolved against any
    // container and the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach=false lets it build layout params for the root
    // from the parent's type, while the decision to attach stays with the check below.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup and is reported by its resource name.
    int id;
    // id holds the ID of the latest lookup, so after a break it names the view that was not found;
    // for example, if cl_official is found and contacts is not, id is R.id.contacts and the
    // message ends with its name in the form package:id/contacts.
    missingId: {
      id = R.id.cl_official;
      ConstraintLayout clOfficial = rootView.findViewById(id);
      if (clOfficial == null) {
        break missingId;
      }

      id = R.id.contacts;
      ImageView contacts = rootView.findViewById(id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      ConversationListLayout conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tips;
      TextView emptyTips = rootView.findViewById(id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.go_publish;
      TextView goPublish = rootView.findViewById(id);
      if (goPublish == null) {
        break missingId;
      }

      id = R.id.iv_official_head;
      ImageView ivOfficialHead = rootView.findViewById(id);
      if (ivOfficialHead == null) {
        break missingId;
      }

      id = R.id.layout_head;
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_user;
      ImageView searchUser = rootView.findViewById(id);
      if (searchUser == null) {
        break missingId;
      }

      id = R.id.tv_official_content;
      TextView tvOfficialContent = rootView.findViewById(id);
      if (tvOfficialContent == null) {
        break missingId;
      }

      id = R.id.tv_official_name;
      TextView tvOfficialName = rootView.findViewById(id);
      if (tvOfficialName == null) {
        break missingId;
      }

      id = R.id.v_grey_line;
      View vGreyLine = rootView.findViewById(id);
      if (vGreyLine == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; if the given root is not a
      // RelativeLayout, this cast throws a ClassCastException instead of the missing-view error.
      return new FragmentChatListBinding((RelativeLayout) rootView, clOfficial, contacts,
          conversationList, emptyIcon, emptyLayout, emptyTips, goPublish, ivOfficialHead,
          layoutHead, refreshLayout, searchUser, tvOfficialContent, tvOfficialName, vGreyLine);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the error
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
