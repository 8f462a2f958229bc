/*
 * Gives typed access to the activity_share layout, which has a ConstraintLayout root and
 * twenty-four required children. These include countdown hour, minute and second texts with their
 * separators, an invite RecyclerView and a LuckyBoyScrollView. The inflate overloads create the
 * layout detached, add it to a parent when asked, then call bind. bind finds each child by id in a
 * fixed order and fills the extra parent field from the root itself. If any lookup fails, it
 * throws a NullPointerException naming the first absent id.
 */
package com.allarel.cppets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allarel.couplepets.widget.LuckyBoyScrollView;
import com.allarel.cppets.R;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * The inflated layout root, which is also exposed a second time as parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView countdownHour;

  @NonNull
  public final TextView countdownMinute;

  /**
   * Each separator is its own TextView, so all five countdown views must exist in the layout for
   * binding to succeed.
   */
  @NonNull
  public final TextView countdownMinuteHourSplit;

  @NonNull
  public final TextView countdownSecond;

  @NonNull
  public final TextView countdownSecondMinuteSplit;

  @NonNull
  public final TextView eventRole;

  @NonNull
  public final ImageView inviteBtn;

  /**
   * This binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView inviteList;

  /**
   * Typed as the custom LuckyBoyScrollView, so its own methods can be reached without casting.
   */
  @NonNull
  public final LuckyBoyScrollView inviteSuccessList;

  @NonNull
  public final TextView inviteSuccessTips;

  @NonNull
  public final TextView inviteTips;

  @NonNull
  public final TextView inviteTipsTitle;

  @NonNull
  public final TextView invitedListTips;

  @NonNull
  public final TextView myFriendTips;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View myInviteContainer;

  @NonNull
  public final TextView needInviteTips;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root instead of looking up
   * an id, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView shareEventEndTips;

  @NonNull
  public final TextView shareForVipTips;

  /**
   * Space views only take part in layout, yet they are still required, so removing space1 or
   * space2 from the layout makes bind throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayAlreadySend;

  @NonNull
  public final TextView vipPriceTips;

  /**
   * Stores all twenty-six arguments as given, without checks. bind is what ensures each one is
   * non-null and was found under the root.
   */
  public ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull TextView countdownHour, @NonNull TextView countdownMinute,
      @NonNull TextView countdownMinuteHourSplit, @NonNull TextView countdownSecond,
      @NonNull TextView countdownSecondMinuteSplit, @NonNull TextView eventRole,
      @NonNull ImageView inviteBtn, @NonNull RecyclerView inviteList,
      @NonNull LuckyBoyScrollView inviteSuccessList, @NonNull TextView inviteSuccessTips,
      @NonNull TextView inviteTips, @NonNull TextView inviteTipsTitle,
      @NonNull TextView invitedListTips, @NonNull TextView myFriendTips,
      @NonNull View myInviteContainer, @NonNull TextView needInviteTips,
      @NonNull ConstraintLayout parent, @NonNull TextView shareEventEndTips,
      @NonNull TextView shareForVipTips, @NonNull Space space1, @NonNull Space space2,
      @NonNull TextView title, @NonNull TextView todayAlreadySend, @NonNull TextView vipPriceTips) {
    this.rootView = rootView;
    this.close = close;
    this.countdownHour = countdownHour;
    this.countdownMinute = countdownMinute;
    this.countdownMinuteHourSplit = countdownMinuteHourSplit;
    this.countdownSecond = countdownSecond;
    this.countdownSecondMinuteSplit = countdownSecondMinuteSplit;
    this.eventRole = eventRole;
    this.inviteBtn = inviteBtn;
    this.inviteList = inviteList;
    this.inviteSuccessList = inviteSuccessList;
    this.inviteSuccessTips = inviteSuccessTips;
    this.inviteTips = inviteTips;
    this.inviteTipsTitle = inviteTipsTitle;
    this.invitedListTips = invitedListTips;
    this.myFriendTips = myFriendTips;
    this.myInviteContainer = myInviteContainer;
    this.needInviteTips = needInviteTips;
    this.parent = parent;
    this.shareEventEndTips = shareEventEndTips;
    this.shareForVipTips = shareForVipTips;
    this.space1 = space1;
    this.space2 = space2;
    this.title = title;
    this.todayAlreadySend = todayAlreadySend;
    this.vipPriceTips = vipPriceTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was given to bind, the same object as parent.
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so this root is the one bound; addView attaches
    // it when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; the one-argument overload passes false, so a null
      // parent never reaches here from that path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Every lookup stores its id first, so a break leaves id on the missing view for the message
    // below.
    missingId: {
      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.countdown_hour;
      TextView countdownHour = rootView.findViewById(id);
      if (countdownHour == null) {
        break missingId;
      }

      id = R.id.countdown_minute;
      TextView countdownMinute = rootView.findViewById(id);
      if (countdownMinute == null) {
        break missingId;
      }

      id = R.id.countdown_minute_hour_split;
      TextView countdownMinuteHourSplit = rootView.findViewById(id);
      if (countdownMinuteHourSplit == null) {
        break missingId;
      }

      id = R.id.countdown_second;
      TextView countdownSecond = rootView.findViewById(id);
      if (countdownSecond == null) {
        break missingId;
      }

      id = R.id.countdown_second_minute_split;
      TextView countdownSecondMinuteSplit = rootView.findViewById(id);
      if (countdownSecondMinuteSplit == null) {
        break missingId;
      }

      id = R.id.event_role;
      TextView eventRole = rootView.findViewById(id);
      if (eventRole == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      ImageView inviteBtn = rootView.findViewById(id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.invite_list;
      RecyclerView inviteList = rootView.findViewById(id);
      if (inviteList == null) {
        break missingId;
      }

      id = R.id.invite_success_list;
      // The typed assignment throws ClassCastException if the view under this id is not a
      // LuckyBoyScrollView.
      LuckyBoyScrollView inviteSuccessList = rootView.findViewById(id);
      if (inviteSuccessList == null) {
        break missingId;
      }

      id = R.id.invite_success_tips;
      TextView inviteSuccessTips = rootView.findViewById(id);
      if (inviteSuccessTips == null) {
        break missingId;
      }

      id = R.id.invite_tips;
      TextView inviteTips = rootView.findViewById(id);
      if (inviteTips == null) {
        break missingId;
      }

      id = R.id.invite_tips_title;
      TextView inviteTipsTitle = rootView.findViewById(id);
      if (inviteTipsTitle == null) {
        break missingId;
      }

      id = R.id.invited_list_tips;
      TextView invitedListTips = rootView.findViewById(id);
      if (invitedListTips == null) {
        break missingId;
      }

      id = R.id.my_friend_tips;
      TextView myFriendTips = rootView.findViewById(id);
      if (myFriendTips == null) {
        break missingId;
      }

      id = R.id.my_invite_container;
      View myInviteContainer = rootView.findViewById(id);
      if (myInviteContainer == null) {
        break missingId;
      }

      id = R.id.need_invite_tips;
      TextView needInviteTips = rootView.findViewById(id);
      if (needInviteTips == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id is not changed and this step cannot break
      // out. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.share_event_end_tips;
      TextView shareEventEndTips = rootView.findViewById(id);
      if (shareEventEndTips == null) {
        break missingId;
      }

      id = R.id.share_for_vip_tips;
      TextView shareForVipTips = rootView.findViewById(id);
      if (shareForVipTips == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_already_send;
      TextView todayAlreadySend = rootView.findViewById(id);
      if (todayAlreadySend == null) {
        break missingId;
      }

      id = R.id.vip_price_tips;
      TextView vipPriceTips = rootView.findViewById(id);
      if (vipPriceTips == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the root is cast again, matching
      // parent.
      return new ActivityShareBinding((ConstraintLayout) rootView, close, countdownHour,
          countdownMinute, countdownMinuteHourSplit, countdownSecond, countdownSecondMinuteSplit,
          eventRole, inviteBtn, inviteList, inviteSuccessList, inviteSuccessTips, inviteTips,
          inviteTipsTitle, invitedListTips, myFriendTips, myInviteContainer, needInviteTips, parent,
          shareEventEndTips, shareForVipTips, space1, space2, title, todayAlreadySend,
          vipPriceTips);
    }
    // For example, if only vip_price_tips is absent, twenty-three lookups pass and id is left at
    // R.id.vip_price_tips. The message then ends with that name in package:id/vip_price_tips form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
