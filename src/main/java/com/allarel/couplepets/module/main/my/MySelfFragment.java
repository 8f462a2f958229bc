/*
 * Drives the "my" profile tab: the avatar, nickname, coin balance, VIP entry, a grid of owned
 * pets, a list of welfare tasks and a three-column grid of operation menu items. Pull-to-refresh,
 * the local "action_refresh_page" broadcast and two EventBus events all ask MySelfPresenter for
 * data, and the presenter answers through the IMySelfView callbacks such as dataToUI, hideRefresh,
 * showSignDialog, showUpdate and taskSuccess. A tap on a task stores it in the shared taskBean
 * field, then runs the matching path (sign dialog, reward video, share, app store or external
 * app), which ends in presenter.task(tid); its result comes back to taskSuccess, which patches
 * that task's row. initView registers with EventBus and initData registers the broadcast receiver,
 * and onDestroy unregisters both and cancels the adapter's countdown timer.
 */
package com.allarel.couplepets.module.main.my;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.prisavia.library.base.utils.GlobalParams;
import com.bumptech.glide.Glide;
import com.allarel.couplepets.api.request.WebPetRequest;
import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.base.adapter.recyclerView.CommonAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.dialog.RewardPetDialog;
import com.allarel.couplepets.dialog.RewardPetDialog2;
import com.allarel.couplepets.dialog.SignInDialog;
import com.allarel.couplepets.event.RefreshMineDiyPetEvent;
import com.allarel.couplepets.event.VipEvent;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.ApkInfoBean;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.SignInBean;
import com.allarel.couplepets.model.TaskBean;
import com.allarel.couplepets.model.TaskData;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.module.feed.publisher.PublisherActivity;
import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.module.login.CompleteUserInfoActivity;
import com.allarel.couplepets.module.lover.LoverUnBindActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.PetAdapter;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.mine.PetMineActivity;
import com.allarel.couplepets.module.pet.patch.CutPetActivity;
import com.allarel.couplepets.module.setting.IssueActivity;
import com.allarel.couplepets.module.setting.account.AccountActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.couplepets.module.user.info.UserInfoActivity;
import com.allarel.couplepets.module.vip.VipActivity;
import com.allarel.couplepets.sdk.mob.MobShare;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.service.ForbiddenService;
import com.allarel.couplepets.utils.ApkUtils;
import com.allarel.couplepets.utils.ClientShareUtils;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.couplepets.utils.UpdateUtils;
import com.allarel.cppets.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.hjq.toast.ToastUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnRefreshListener so that the SmartRefreshLayout pull gesture, and any autoRefresh
 * call, ends in onRefresh and a presenter refresh.
 */
public class MySelfFragment extends BaseFragment<MySelfPresenter>
    implements OnRefreshListener, MySelfBusiness.IMySelfView {

  public final static String TAG = MySelfFragment.class.getSimpleName();

  /**
   * Taken from ContextProvider when the fragment is constructed, not from the attached activity,
   * so it stays usable for Glide, the adapters and the app-store launch even when getActivity()
   * would return null.
   */
  public final Context context = ContextProvider.get().getContext();
  public ImageView ivUserHead, ivIconVip, ivVipEntrance;
  public TextView tvUserName, tvEditInfo, tvPetMore, myselfCoin;
  public SmartRefreshLayout layoutRefresh;
  public RecyclerView rvMyPet, rvMyselfWelfare, operateMenu;
  public WelfareAdapter welfareAdapter;
  public PetAdapter myPetAdapter;
  public MySelfOperateMenuAdapter mySelfOperateMenuAdapter;
  public RelativeLayout layoutPetGet, layoutWelfare;
  public ConsecutiveScrollerLayout viewConsecutive;
  public EditText accountEdit;
  public View goHomepage, viewHead, layoutChangeAccount, specialEnter;
  /**
   * The task last tapped in the welfare list. The click listener, the ad close callback, the share
   * callback, onResume and taskSuccess all read it, and every new tap overwrites it.
   */
  public TaskBean taskBean;

  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that creates
   * the fragment. Its only use here is the 100 ms delayed reward claim after a rewarded video.
   */
  public final Handler handler = new Handler();
  /**
   * One-shot flags checked in onResume. Each is cleared before its claim runs, so returning to the
   * fragment a second time does not claim again.
   */
  public boolean isCommonTask = false;
  public boolean isQGroupTask = false;

  /**
   * A nonzero value makes the special entry open CutPetActivity at once. At zero, goToPatchCut
   * falls back to the tap-counting gate.
   */
  public long goToPatchCutTime;

  /**
   * Registered for the local "action_refresh_page" action. It scrolls the page back to the top and
   * starts an animated refresh. The null checks cover a broadcast that arrives while the views are
   * not bound.
   */
  public final BroadcastReceiver mineMsgNotify = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        if ("action_refresh_page".equals(intent.getAction())) {
          if (viewConsecutive != null) {
            viewConsecutive.scrollTo(0, 0);
          }
          if (layoutRefresh != null) {
            layoutRefresh.autoRefresh();
          }
        }
      }
    }
  };
  /**
   * Becomes true only when dataToUI sees a user with a non-null nickname. It decides whether the
   * header opens the profile editor or the complete-info screen, and whether clickItem1 acts or
   * shows a login tip.
   */
  public boolean isCompleteInfo = false;

  /**
   * Uses the application context from ContextProvider. onDestroy must unregister the same
   * mineMsgNotify instance.
   */
  private void receiveRefreshMineMessage() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("action_refresh_page");
    LocalBroadcastManager.getInstance(ContextProvider.get().getContext())
        .registerReceiver(mineMsgNotify, intentFilter);
  }

  // 用于进入资源定位
  public int times = 0;
  // RxJava订阅
  public Disposable subscribe;

  @Override
  @Nullable
  public MySelfPresenter obtainPresenter() {
    return new MySelfPresenter(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated with a null parent, so the root's layout_* attributes from the XML are not applied.
    View view = inflater.inflate(R.layout.fragment_myself, null);
    ivUserHead = view.findViewById(R.id.iv_user_head);
    tvUserName = view.findViewById(R.id.tv_user_name);
    tvEditInfo = view.findViewById(R.id.tv_edit_info);
    layoutRefresh = view.findViewById(R.id.layout_refresh);
    rvMyPet = view.findViewById(R.id.rv_my_pet);
    tvPetMore = view.findViewById(R.id.tv_pet_more);
    layoutPetGet = view.findViewById(R.id.layout_pet_get);
    rvMyselfWelfare = view.findViewById(R.id.rv_myself_welfare);
    layoutWelfare = view.findViewById(R.id.layout_welfare);
    viewConsecutive = view.findViewById(R.id.view_consecutive);
    accountEdit = view.findViewById(R.id.change_account_edit);
    operateMenu = view.findViewById(R.id.my_operate_menu);
    myselfCoin = view.findViewById(R.id.tv_myself_coin);
    goHomepage = view.findViewById(R.id.go_homepage);
    ivIconVip = view.findViewById(R.id.iv_icon_vip);
    ivVipEntrance = view.findViewById(R.id.iv_vip_entrance);
    viewHead = view.findViewById(R.id.view_head);
    layoutChangeAccount = view.findViewById(R.id.layout_change_account);
    specialEnter = view.findViewById(R.id.special_enter);
    // A hidden entry point. Every tap goes through goToPatchCut, which counts taps before it opens
    // the cutting screen.
    specialEnter.setOnClickListener(v -> goToPatchCut());
    // 开始去查看
    goHomepage.setOnClickListener(v -> UserHomepageActivity.start(getActivity(), 0));
    // 去领
    view.findViewById(R.id.iv_pet_get).setOnClickListener(v -> {
      // Guards against a detached or finishing host. The cast assumes the host is MainTabActivity,
      // and tab 0 is where the user is sent to get pets.
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      ((MainTabActivity) getActivity()).changeTab(0);
    });
    // 去登陆
    view.findViewById(R.id.iv_bg_me).setOnClickListener(v -> {
      // A user with complete info opens the profile editor for the current user. Anyone else is
      // sent to finish signing in. Each path reports its own analytics event to both the Umeng
      // client and EventReportManager.
      if (isCompleteInfo) {
        UserInfoActivity.start(getActivity(), GlobalData.getInstance().currentUser.user);
        UmengClient.event(UmengClient.EVENT_MINE_EDIT_INFO);
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_EDIT_INFO);
      } else {
        CompleteUserInfoActivity.start(getActivity(), CompleteUserInfoActivity.CI_FROM_OTHER);
        UmengClient.event(UmengClient.EVENT_MINE_LOGIN);
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_LOGIN);
      }
    });

    // vip只进入开通页
    view.findViewById(R.id.iv_vip_entrance).setOnClickListener(v -> {
      // Reports a literal event id before opening the VIP purchase screen.
      EventReportManager.getInstance().reportEvent("200331");
      VipActivity.start(requireActivity());
    });
    // 我的设置
    view.findViewById(R.id.tv_privacy).setOnClickListener(v -> {
      // Both policy pages are built by joining the CDN host constant with a path constant and
      // shown in the in-app browser.
      String privacy = PrisaviaConstants.cdnhost + PrisaviaConstants.URL_PRIVACY;
      BrowserActivity.start(getActivity(), privacy, null);
    });
    view.findViewById(R.id.tv_clause).setOnClickListener(v -> {
      String clause = PrisaviaConstants.cdnhost + PrisaviaConstants.URL_CLAUSE;
      BrowserActivity.start(getActivity(), clause, null);
    });
    view.findViewById(R.id.tv_pet_more).setOnClickListener(v -> {
      PetMineActivity.start(getActivity(), 0L, false);
      UmengClient.event(UmengClient.EVENT_MINE_PET_MORE);
      EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_PET_MORE);
    });

    view.findViewById(R.id.change_account_btn).setOnClickListener(v -> {
      // Input that is empty or shorter than 5 characters is rejected with a toast. Otherwise the
      // text is parsed as a numeric uid and checked by the presenter, but only when the channel
      // name is "bin". autoRefresh clears this field again.
      String account = accountEdit.getText().toString();
      if (TextUtils.isEmpty(account) || account.length() < 5) {
        ToastUtils.show("就算是官方也不能捣乱(ノ｀Д)ノ\n请输入正确的uid");
        return;
      }
      if ("bin".equals(GlobalParams.getInstance().channelName)) {
        presenter.checkUserExist(Long.parseLong(account));
      }
    });

    // Matched by EventBus.getDefault().unregister(this) in onDestroy.
    EventBus.getDefault().register(this);
    return view;
  }

  /**
   * Only users with complete info may open the unbind screen. Others get the login tip.
   */
  public void clickItem1() {
    if (isCompleteInfo) {
      LoverUnBindActivity.start(getActivity());
    } else {
      toast(R.string.my_login_tip);
    }
  }

  public void clickItem2() {
    IssueActivity.start(getActivity());
    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_SET_ISSUE);
  }

  public void clickItem3() {
    // A null third argument means no particular store package is asked for. The comment task in
    // onTaskClickListener calls the same method with a channel-specific package instead.
    ApkUtils.launchAppDetail(context, context.getPackageName(), null);
    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_SET_APPRAISE);
  }

  public void clickItem4() {
    BrowserActivity.start(getActivity(), WebPetRequest.getWishUrl(), null);
    UmengClient.event(UmengClient.EVENT_MINE_CLICK_WANT_PET);
    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_CLICK_WANT_PET);
  }

  public void clickItem5() {
    // The presenter checks for a new version, and its answer arrives in showUpdate.
    presenter.update();
    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_SET_UPDATE);
  }

  public void clickItem6() {
    joinQQGroup();
    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_SET_JOINQQ);
  }

  public void clickItem7() {
    BrowserActivity.start(getActivity(), WebPetRequest.getPetUploadUrl(), null);
  }

  public void clickItem8() {
    AccountActivity.start(getActivity());
  }

  /**
   * The menu adapter reports the drawable id of the tapped icon, so each action is chosen by its
   * icon resource and not by grid position. Ids that are not listed do nothing. The lint
   * suppression is there because resource ids are not compile-time constants in every build setup.
   */
  @SuppressLint("NonConstantResourceId")
  private void itemActionSelector(int icon) {
    switch (icon) {
      case R.drawable.icon_me_relieve:
        clickItem1();
        break;
      case R.drawable.icon_me_issue:
        clickItem2();
        break;
      case R.drawable.icon_me_like:
        clickItem3();
        break;
      case R.drawable.icon_me_wish:
        clickItem4();
        break;
      case R.drawable.icon_me_update:
        clickItem5();
        break;
      case R.drawable.icon_me_group:
        clickItem6();
        break;
      case R.drawable.icon_me_upload:
        clickItem7();
        break;
      case R.drawable.icon_me_security:
        clickItem8();
        break;
      default:
        break;
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Runs before the first refresh so that a refresh broadcast sent during loading is not missed.
    receiveRefreshMineMessage();

    // The account-switch panel always starts hidden, so its button handler only runs if some other
    // path shows it.
    layoutChangeAccount.setVisibility(View.GONE);
    mySelfOperateMenuAdapter = new MySelfOperateMenuAdapter();

    // Bridges the adapter's icon-id callback to itemActionSelector.
    mySelfOperateMenuAdapter.setOnItemClickListener(icon -> itemActionSelector(icon));

    operateMenu.setAdapter(mySelfOperateMenuAdapter);
    operateMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));

    layoutRefresh.setOnRefreshListener(this);
    layoutRefresh.setEnableLoadMore(false);

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    welfareAdapter = new WelfareAdapter(context);
    rvMyselfWelfare.setLayoutManager(layoutManager);
    rvMyselfWelfare.setAdapter(welfareAdapter);
    welfareAdapter.setOnTaskClickListener(onTaskClickListener);

    myPetAdapter = new PetAdapter(context);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
    rvMyPet.setLayoutManager(gridLayoutManager);
    rvMyPet.setAdapter(myPetAdapter);
    // Everything in this grid belongs to the user, so the pet is marked as owned before its detail
    // screen opens.
    myPetAdapter.setOnItemClickListener((view, data, position) -> {
      data.have = true;
      PetDetailActivity.start(getActivity(), data);
      UmengClient.event(UmengClient.EVENT_MINE_PET_CLICK);
      EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_PET_CLICK);
    });
    //加载数据
    layoutRefresh.autoRefresh();

    // Only the video task's loadAd uses the ad dispatcher, and loadAd must not run before it
    // exists.
    mRewardVideoAdDispatch = new RewardVideoAdByTurns();
  }

  /**
   * Removes tasks whose tid equals taskId, comparing each index in turn. It changes userData.tasks
   * in place before the list is copied into the adapter.
   */
  private void remove(UserData userData, int taskId) {
    for (int j = 0; j < userData.tasks.size(); j++) {
      if (userData.tasks.get(j).tid == taskId) {
        userData.tasks.remove(userData.tasks.get(j));
      }
    }
  }

  @Override
  public void dataToUI(UserData userData) {
    // A null result keeps whatever the screen already shows.
    if (userData == null) {
      return;
    }
    // A missing user or a null nickname is treated as not signed in. The screen shows the default
    // avatar and login prompt text, hides menu position 7 and hides the homepage link.
    if (userData.user == null || userData.user.nickName == null) {
      isCompleteInfo = false;
      ivUserHead.setImageResource(R.drawable.chat_head_normal);
      tvUserName.setText(R.string.my_login);
      tvEditInfo.setText(R.string.my_login_reward);
      mySelfOperateMenuAdapter.itemGone(7);
      if (userData.user != null) {
        // The balance is still shown to a guest whenever the server sent a user object.
        myselfCoin.setText(getString(R.string.my_login_coin, userData.user.balance));
      }
      goHomepage.setVisibility(View.GONE);
    } else {
      isCompleteInfo = true;
      // Glide gets the default drawable when the icon is empty and the URL string otherwise. The
      // cast to Object lets both branches of the ternary share one type.
      final String icon = userData.user.icon;
      // 没有头像时显示默认头像
      Glide.with(context)
          .load(TextUtils.isEmpty(icon) ? (Object) R.drawable.chat_head_normal : icon)
          .into(ivUserHead);
      // 高清显示头像
      if (icon != null && !TextUtils.isEmpty(icon)) {
        // A one-image list whose thumbnail and large image are both the avatar URL, opened at
        // index 0 when the avatar is tapped.
        List<ImageInfo> imageInfo = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        info.bigImageUrl = icon;
        info.thumbnailUrl = icon;
        imageInfo.add(info);
        ivUserHead.setOnClickListener(v -> {
          //高清查看大图
          ImagePreviewActivity.startPreviewAction(requireActivity(), imageInfo, 0);
        });
      }

      tvUserName.setText(userData.user.nickName);
      tvEditInfo.setText(R.string.my_edit_info);
      // Menu position 7 is shown only when GlobalData reports a bound phone.
      if (GlobalData.getInstance().getIsBindPhone()) {
        mySelfOperateMenuAdapter.itemVisible(7);
      } else {
        mySelfOperateMenuAdapter.itemGone(7);
      }
      myselfCoin.setText(getString(R.string.my_login_coin, userData.user.balance));
      // 显示开始去查看
      goHomepage.setVisibility(View.VISIBLE);
    }


    // When isForbidden(5) returns true, the VIP icon and entrance are shown and the header sits
    // flush at margin 0. Otherwise both are hidden and the header gets a 40-pixel top margin. The
    // value is raw pixels, not dp. The crown state changes only when VIP info is present.
    if (ForbiddenService.getInstance().isForbidden(5)) {
      if (userData.user != null && userData.user.vip != null) {
        // A VIP who has not expired gets the crown icon and a selected entrance state. An expired
        // VIP gets neither.
        if (userData.user.vip.isVipNoExpire()) {
          ivIconVip.setVisibility(View.VISIBLE);
          ivVipEntrance.setSelected(true);
        } else {
          ivIconVip.setVisibility(View.GONE);
          ivVipEntrance.setSelected(false);
        }
      }
      ivVipEntrance.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHead.getLayoutParams();
      params.topMargin = 0;
      viewHead.setLayoutParams(params);
    } else {
      ivIconVip.setVisibility(View.GONE);
      ivVipEntrance.setVisibility(View.GONE);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHead.getLayoutParams();
      params.topMargin = 40;
      viewHead.setLayoutParams(params);
    }
    // Menu position 0 appears only for a logged-in user whose data says bind is true.
    if (!GlobalData.getInstance().isLogin() || !userData.bind) {
      mySelfOperateMenuAdapter.itemGone(0);
    } else {
      mySelfOperateMenuAdapter.itemVisible(0);
    }
    // Positions 2 and 5 are hidden on every update, whatever the data.
    mySelfOperateMenuAdapter.itemGone(2);
    mySelfOperateMenuAdapter.itemGone(5);
    // The task list is replaced only when tasks is non-empty. An empty or null list leaves the
    // earlier rows and the section visibility as they were.
    if (userData.tasks != null && userData.tasks.size() > 0) {
      // With ad blocking on, the first video task is removed through the iterator, which is safe
      // while iterating, and the loop stops there.
      if (AdManager.getInstance().isAdBlock()) {
        for (ListIterator<TaskBean> iterator = userData.tasks.listIterator(); iterator.hasNext(); ) {
          if (iterator.next().tid == TaskBean.TYPE_VIDEO) {
            iterator.remove();
            break;
          }
        }
      }
      if (AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoGold.ordinal())) {
        // 存在广告屏蔽配置，移除视频任务
        remove(userData, TaskBean.TYPE_VIDEO);
      }
      // When isForbidden(2) returns true, the comment task is removed along with menu position 2.
      if (ForbiddenService.getInstance().isForbidden(2)) {
        mySelfOperateMenuAdapter.itemGone(2);
        remove(userData, TaskBean.TYPE_COMMENT);
      }

      // Clear then addAll replaces the rows. notifyDataSetChanged then rebinds every row, which
      // re-runs convert and restarts any video cooldown.
      welfareAdapter.clear();
      welfareAdapter.addAll(userData.tasks);
      welfareAdapter.notifyDataSetChanged();
      layoutWelfare.setVisibility(View.VISIBLE);
    }
    // With at least one pet, the grid and "more" link show and the get-pet prompt hides. With
    // none, it is the other way round.
    if (userData.pets != null && userData.pets.size() > 0) {
      tvPetMore.setVisibility(View.VISIBLE);
      rvMyPet.setVisibility(View.VISIBLE);
      layoutPetGet.setVisibility(View.GONE);

      myPetAdapter.clear();
      myPetAdapter.addAll(userData.pets);
      myPetAdapter.notifyDataSetChanged();
    } else {
      tvPetMore.setVisibility(View.GONE);
      rvMyPet.setVisibility(View.GONE);
      layoutPetGet.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideRefresh(boolean success) {
    // Stops the refresh animation. The success flag chooses the finished state, and the null check
    // covers a call after the view is gone.
    if (layoutRefresh != null) {
      layoutRefresh.finishRefresh(success);
    }
  }

  @Override
  public void showLoading() {
    showLoadingDialog();
  }

  @Override
  public void autoRefresh() {
    // Starts an animated refresh, which reaches onRefresh, and clears the uid entered for account
    // switching.
    layoutRefresh.autoRefresh();
    accountEdit.setText("");
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.show(message);
  }

  @Override
  public void showSignDialog(SignInBean signInBean) {
    SignInDialog signInDialog = new SignInDialog(requireActivity(), signInBean, this);
    signInDialog.setOnSignInListener(new SignInDialog.OnSignInListener() {
      @Override
      public void showPets(List<PetBean> pets) {
        // 单只宠物和多只宠物使用不同的奖励弹窗
        if (pets.size() == 1) {
          new RewardPetDialog(requireActivity(), pets.get(0), 1).show();
        } else {
          new RewardPetDialog2(requireActivity(), pets, 0).show();
        }
      }

      @Override
      public void onClose() {

      }
    });
    signInDialog.show();
  }

  @Override
  public void showUpdate(NotifyHeartData notifyHeartData) {
    // Data that carries APK info hands off to UpdateUtils and returns. Null data or missing APK
    // info both end in the channel-error toast.
    if (notifyHeartData != null) {
      ApkInfoBean apkInfo = notifyHeartData.apkInfo;
      if (apkInfo != null) {
        UpdateUtils.update(getActivity(), apkInfo);
        return;
      }
    }
    ToastUtils.show(getString(R.string.setting_update_error_channel));
  }

  /**
   * A static nested adapter, so it holds no reference to the fragment. Taps reach the fragment
   * only through onTaskClickListener, with the TaskBean attached as the view's tag.
   */
  public static class WelfareAdapter extends CommonAdapter<TaskBean> {
    public View.OnClickListener onTaskClickListener;

    public WelfareAdapter(Context context) {
      super(context, R.layout.layout_myself_welfare);
    }

    public void setOnTaskClickListener(View.OnClickListener onTaskClickListener) {
      this.onTaskClickListener = onTaskClickListener;
    }

    /**
     * One timer field shared by every row. Binding a video row in cooldown cancels the previous
     * timer, so at most one countdown runs at a time.
     */
    public CountDownTimer goldCountDownTimer;

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolder holder, final TaskBean item, int position) {
      if (item != null) {
        TextView tvTag = holder.getView(R.id.tv_myself_welfare_tag);
        final LinearLayout layoutWelfareTag = holder.getView(R.id.layout_myself_welfare_tag);

        holder.setText(R.id.tv_myself_welfare_title, item.taskName);
        holder.setOnClickListener(R.id.layout_myself_welfare_tag, v -> {
          // The tag is set before forwarding so that the fragment's listener can read which task
          // was tapped.
          v.setTag(item);
          if (onTaskClickListener != null) {
            onTaskClickListener.onClick(v);
          }
        });
        // Shows progress as "（awardCount/totalCount）", for example "（2/5）" after two of five
        // claims. It is visible only for the video task.
        holder.setText(R.id.tv_myself_welfare_subtitle, "（" + item.awardCount + "/" + item.totalCount + "）");
        holder.setVisible(R.id.tv_myself_welfare_subtitle, item.tid == TaskBean.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        if (item.tid == TaskBean.TYPE_VIDEO) {
          // Once every claim is used, the tag turns grey, shows the finished text and can no
          // longer be clicked.
          if (item.awardCount == item.totalCount) {
            holder.setVisible(R.id.iv_myself_welfare_tag, View.GONE);
            tvTag.setTextColor(Color.parseColor("#C6C6C6"));
            tvTag.setText(R.string.my_welfare_task_finish);
            layoutWelfareTag.setClickable(false);
          } else {
            // The cooldown is 120 × 1000 = 120000 ms. If the last claim was 150 s ago, the 150000
            // ms elapsed is over the limit, so the row can be claimed right away.
            if (TimeUtils.getCurrentMills() - item.lastAwardTime > 120 * 1000) {
              holder.setImageResource(R.id.iv_myself_welfare_tag, R.drawable.icon_me_sugar);
              holder.setVisible(R.id.iv_myself_welfare_tag, View.VISIBLE);
              tvTag.setText("+" + item.rewardGold);
              tvTag.setTextColor(ContextProvider.get().getContext().getResources().getColor(R.color.my_txt_7));
              layoutWelfareTag.setClickable(true);
            } else {
              if (goldCountDownTimer != null) {
                goldCountDownTimer.cancel();
                goldCountDownTimer = null;
              }
              // The time left in the cooldown. If the last claim was 30 s ago, cd = 120000 − 30000
              // = 90000 ms, and the timer counts down from 90 s.
              long cd = 120 * 1000 - (TimeUtils.getCurrentMills() - item.lastAwardTime);
              goldCountDownTimer = getGoldCountDownTimer(layoutWelfareTag, cd, item);
              goldCountDownTimer.start();
            }
          }
        } else if (item.tid == TaskBean.TYPE_SIGN) {
          // 签到
          if (TimeUtils.isToday(item.lastAwardTime)) {
            // Counts as signed when lastAwardTime falls on today. This branch leaves the row's
            // clickable state unchanged.
            holder.setVisible(R.id.iv_myself_welfare_tag, View.GONE);
            tvTag.setTextColor(Color.parseColor("#C6C6C6"));
            tvTag.setText("已签到");
          } else {
            holder.setImageResource(R.id.iv_myself_welfare_tag, R.drawable.icon_me_sugar);
            // A rewardType of 1 means a coin reward, shown as "+gold" with the sugar icon. Any
            // other value means a pet reward, shown as a count of popular pets with no icon.
            if (item.rewardType == 1) {
              holder.setVisible(R.id.iv_myself_welfare_tag, View.VISIBLE);
              tvTag.setText("+" + item.rewardGold);
            } else {
              // 奖励的是宠物
              holder.setVisible(R.id.iv_myself_welfare_tag, View.GONE);
              tvTag.setText(item.rewardPetNum + "只热门宠物");
            }
            tvTag.setTextColor(ContextProvider.get().getContext().getResources().getColor(R.color.my_txt_7));
          }
        } else {
          // Any task other than video or sign is done for the day once lastAwardTime is today. It
          // then greys out and cannot be clicked until the next day.
          if (TimeUtils.isToday(item.lastAwardTime)) {
            holder.setVisible(R.id.iv_myself_welfare_tag, View.GONE);
            tvTag.setTextColor(Color.parseColor("#C6C6C6"));
            tvTag.setText(R.string.my_welfare_task_finish);
            layoutWelfareTag.setClickable(false);
          } else {
            holder.setImageResource(R.id.iv_myself_welfare_tag, R.drawable.icon_me_sugar);
            holder.setVisible(R.id.iv_myself_welfare_tag, View.VISIBLE);
            tvTag.setText("+" + item.rewardGold);
            tvTag.setTextColor(ContextProvider.get().getContext().getResources().getColor(R.color.my_txt_7));
            layoutWelfareTag.setClickable(true);
          }
        }
      }
    }

    @SuppressLint("SetTextI18n")
    private CountDownTimer getGoldCountDownTimer(LinearLayout layoutWelfareTag, long time, final TaskBean data) {
      final TextView tvWelfareTag = layoutWelfareTag.findViewById(R.id.tv_myself_welfare_tag);
      final ImageView ivWelfareTag = layoutWelfareTag.findViewById(R.id.iv_myself_welfare_tag);
      return new CountDownTimer(time, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // Integer division drops the remainder, so 89600 ms remaining shows as 89 seconds.
          int second = (int) (millisUntilFinished / 1000);
          tvWelfareTag.setText(TimeUtils.secondToString(second));
          tvWelfareTag.setTextColor(Color.parseColor("#C6C6C6"));
          ivWelfareTag.setVisibility(View.GONE);
          layoutWelfareTag.setClickable(false);
        }

        @Override
        public void onFinish() {
          tvWelfareTag.setText("+" + data.rewardGold);
          tvWelfareTag.setTextColor(ContextProvider.get().getContext().getResources().getColor(R.color.my_txt_7));
          ivWelfareTag.setVisibility(View.VISIBLE);
          ivWelfareTag.setImageResource(R.drawable.icon_me_sugar);
          layoutWelfareTag.setClickable(true);
        }
      };
    }
  }

  /**
   * Created in initData. It loads and plays the gold reward video for loadAd.
   */
  public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;
  /**
   * Reset when an ad starts, set by the verify callback and read when the ad closes, so only a
   * verified play can claim a reward.
   */
  public boolean adRewardVerify;

  private void loadAd() {
    // No free slot gives a retry toast. A reward is claimed only when the ad closes after
    // onRewardVerify has reported it valid.
    mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoGold, getActivity(), new RewardVideoVerifyListener() {

      @Override
      public void noPosition() {
        ToastUtils.show("广告走丢了，请重试");
      }

      @Override
      public void onAdShow() {
        // Cleared when the ad shows, so a verification from an earlier play does not carry over.
        adRewardVerify = false;
      }

      /**
       * @param rewardVerify:是否有效
       * @param rewardAmount:奖励数量
       * @param rewardName:奖励名称
       */
      @Override
      public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        Logger.i("verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
        adRewardVerify = rewardVerify;
      }

      @Override
      public void onAdClose() {
        if (adRewardVerify) {
          if (taskBean != null) {
            // 视频奖励直接领取
            handler.postDelayed(() -> presenter.task(taskBean.tid), 100);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_VIDEO_FINISH);
            UmengClient.event(UmengClient.EVENT_WELFARE_VIDEO_FINISH);
          }
        }
      }

      @Override
      public void onPlayEnd() {

      }

    });
  }

  /**
   * Stores the tapped task, then branches on its tid. Sign asks the presenter to sign in. The
   * comment task opens the app store and claims at once. Video loads an ad. Bind-phone and
   * share-feed open their screens without claiming. The group task opens the external app and
   * claims in onResume. Any other tid is handled as a share.
   */
  public final View.OnClickListener onTaskClickListener = v -> {
    taskBean = (TaskBean) v.getTag();
    if (taskBean != null) {
      if (taskBean.tid == TaskBean.TYPE_SIGN) {
        EventReportManager.getInstance().reportEvent("200297");
        presenter.requestSign(false);
      } else if (taskBean.tid == TaskBean.TYPE_COMMENT) {
        // The claim and its events run only when launchAppDetail returns true. Nothing here checks
        // whether a review was actually written.
        if (ApkUtils.launchAppDetail(context, context.getPackageName(),
            ApkUtils.getChannelPackageName(GlobalParams.getInstance().channelName))) {
          presenter.task(taskBean.tid);

          EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_COMMENT);
          UmengClient.event(UmengClient.EVENT_WELFARE_COMMENT);
        }
      } else if (taskBean.tid == TaskBean.TYPE_INVATE) {

      } else if (taskBean.tid == TaskBean.TYPE_VIDEO) {
        loadAd();
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_VIDEO);
        UmengClient.event(UmengClient.EVENT_WELFARE_VIDEO);
      } else if (taskBean.tid == TaskBean.TYPE_BIND_PHONE) {
        BindPhoneActivity.start(getActivity(), BindPhoneActivity.bd_FROM_TASK);
      } else if (taskBean.tid == TaskBean.TYPE_SHARE_FEED) {
        PublisherActivity.open(getActivity(), 2);
      } else if (taskBean.tid == TaskBean.TYPE_JOIN_QGROUP) {
        joinQQGroup();
        // Set after the launch attempt. The next onResume claims TYPE_JOIN_QGROUP and clears the
        // flag.
        isQGroupTask = true;
      } else {
        // The tid is passed to ClientShareUtils.share along with fixed title and text and the
        // publish URL. The result arrives in onShareListener.
        ClientShareUtils.share(getActivity(), taskBean.tid,
            "可以养在手机上的宠物", "竟然还会向我撒娇，陪我一起玩耍，快来领养吧", WebPetRequest.getPublishUrl(),
            MySelfFragment.this.onShareListener);
      }
    }
  };

  /**
   * Only onComplete claims the task, using the stored taskBean. onComplete and onError report
   * success or failure for each of the four known share platforms. A platform not listed is logged
   * but not reported. A cancel is only logged.
   */
  public final MobShare.OnShareListener onShareListener = new MobShare.OnShareListener() {
    @Override
    public void onCancel(String platform) {
      Logger.i(platform + "授权取消 ");
    }

    @Override
    public void onComplete(String platform) {
      Logger.i(platform + "授权成功");
      if (taskBean != null) {
        presenter.task(taskBean.tid);
      }
      if (QQ.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_QQ_SUCCESS);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_QQ_SUCCESS);
      } else if (QZone.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_QZONE_SUCCESS);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_QZONE_SUCCESS);
      } else if (Wechat.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_WX_SUCCESS);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_WX_SUCCESS);
      } else if (WechatMoments.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_WXFRIENDS_SUCCESS);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_WXFRIENDS_SUCCESS);
      }
    }

    @Override
    public void onError(String platform, Throwable t) {
      Logger.i(platform + "授权失败 : " + t.getMessage());
      if (QQ.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_QQ_FAILED);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_QQ_FAILED);
      } else if (QZone.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_QZONE_FAILED);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_QZONE_FAILED);
      } else if (Wechat.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_WX_FAILED);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_WX_FAILED);
      } else if (WechatMoments.NAME.equals(platform)) {
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_SHARE_WXFRIENDS_FAILED);
        UmengClient.event(UmengClient.EVENT_WELFARE_SHARE_WXFRIENDS_FAILED);
      }
    }
  };

  @Override
  public void taskSuccess(TaskData data) {
    if (data != null && data.task != null) {
      GotSugarToast.show(taskBean.rewardGold);
      taskBean = data.task;
      List<TaskBean> datas = welfareAdapter.getDatas();
      if (datas != null) {
        for (int i = 0; i < datas.size(); i++) {
          TaskBean eachData = datas.get(i);
          if (eachData.tid == taskBean.tid) {
            eachData.awardCount = taskBean.awardCount;
            eachData.lastAwardTime = taskBean.lastAwardTime;
            eachData.rewardGold = taskBean.rewardGold;
            eachData.totalCount = taskBean.totalCount;
            welfareAdapter.notifyItemChanged(i);
            break;
          }
        }
      }
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Any refresh, from a pull, autoRefresh or the broadcast, becomes a presenter refresh.
    presenter.refresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void vipUpdateUI(VipEvent event) {
    presenter.load();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isCommonTask) {
      isCommonTask = false;
      if (taskBean != null) {
        presenter.task(taskBean.tid);
      }
      EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_WELFARE_COMMENT);
      UmengClient.event(UmengClient.EVENT_WELFARE_COMMENT);
    }
    if (isQGroupTask) {
      isQGroupTask = false;
      presenter.task(TaskBean.TYPE_JOIN_QGROUP);
    }
  }

  //Q群key
  private final static String key = "4re70vey8wQdY3sCqL6_qFGs0cBpq9vc";

  /**
   * Builds a mqqopensdkapi URI whose url parameter is percent-encoded, with the group key as the k
   * parameter. If no installed app can handle it, startActivity throws, and a toast says the app
   * is missing or too old.
   */
  private void joinQQGroup() {
    Intent intent = new Intent();
    intent
        .setData(Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp" + "%26p%3D" +
                "android" + "%26k%3D" + key));
    try {
      startActivity(intent);
    } catch (Exception e) {
      toast("您未安装手Q或安装的版本不支持");
    }
  }

  @Override
  public void onDestroy() {
    LocalBroadcastManager.getInstance(ContextProvider.get()
        .getContext())
        .unregisterReceiver(mineMsgNotify);
    EventBus.getDefault()
        .unregister(this);
    if (welfareAdapter != null && welfareAdapter.goldCountDownTimer != null) {
      welfareAdapter.goldCountDownTimer.cancel();
      welfareAdapter.goldCountDownTimer = null;
    }
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshMineData(RefreshMineDiyPetEvent refreshMineDiyPetEvent) {
    presenter.load();
  }

  /**
   * Unless goToPatchCutTime is set, it takes 11 taps within 5 s of the first tap to open the
   * cutting screen. Tap 1 starts the reset timer and sets times to 1. Taps 2 through 10 raise
   * times to 10 and show a remaining-count toast once times passes 3, for example 6 when times is
   * 4. Tap 11 finds times at 10 and opens the screen.
   */
  private void goToPatchCut() {
    if (goToPatchCutTime == 0) {
      // 第一次点击
      if (times == 0) {
        // Disposes any earlier reset timer so only one is pending. AutoDispose also ends it with
        // the fragment's lifecycle.
        if (subscribe != null) {
          subscribe.dispose();
        }
        // 5秒后重置点击次数
        subscribe = Observable.timer(5000, TimeUnit.MILLISECONDS).to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(tick -> {
              // 重置点击，重新计时
              times = 0;
            });
        times++;
      } else if (times == 10) {
        // 真正要进入的入口
        CutPetActivity.start(requireContext());
      } else {
        times++;
        if (times > 3) {
          ToastUtils.show("再点击" + (10 - times) + "次可以进入diy资源定位页面");
        }
      }
    } else {
      CutPetActivity.start(requireContext());
    }
  }
}
