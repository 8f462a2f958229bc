/*
 * Invite-for-VIP page: initData asks SharePresenter for invite details, and the callback
 * onInviteDetailDataFetched fills the counters, the four-slot invite grid, the scrolling list of
 * invited names, the rules dialog and a countdown. The first visit time is stored in GlobalData so
 * the countdown can be capped at three days from it. The invite button opens a share dialog,
 * debounced by a timestamp kept in a view tag, while a second tag records that four invites were
 * reached. Timers and dialogs are held in fields and released in onDestroy.
 */
package com.allarel.couplepets.module.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allarel.couplepets.apiv2.response.InviteDetailResponse;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.AppShareDialog;
import com.allarel.couplepets.dialog.ShareRoleDialog;
import com.allarel.couplepets.dialog.VipGotDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityShareBinding;
import com.hjq.toast.ToastUtils;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareBusiness.IShareView {
    public static final String KEY_IS_FROM_INVITED = "key_is_from_invited";

    public ActivityShareBinding binding;
    public AppShareDialog appShareDialog;
    public VipGotDialog vipGotDialog;
    public CountDownTimer countDownTimer;
    /**
     * Remaining time in milliseconds: first the capped start value, then the latest tick.
     */
    public long deadline;
    public boolean isLoaded = false;
    public ShareListAdapter shareListAdapter;
    /**
     * Server-supplied remaining time; toShare reads it to refuse sharing once it is zero or below.
     */
    public long sysDeadline;
    public ShareRoleDialog shareRoleDialog;


    @SuppressLint("DefaultLocale")
    private void initCountdown(long serverDeadline) {
        // 注：这里包含3种数据，取最小值：
        // 1.如果有后端给的 deadline，作为倒计时。
        // 2.拿到进入活动页时的时间，并+3天，倒计时。
        // 3.默认，直接给3天倒计时。
        sysDeadline = serverDeadline;
        // Three days is 259,200,000 ms, which fits in an int, so the int product does not overflow
        // before it is widened to long.
        long startTime = 3 * 24 * 60 * 60 * 1000;
        long firstInSharePage = GlobalData.getInstance().getFirstInSharePage();
        if (firstInSharePage != 0) {
            // Example: a first visit one day ago gives -86,400,000 + 259,200,000 = 172,800,000 ms,
            // or two days left; a visit more than three days ago makes this negative.
            startTime = firstInSharePage - System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000;
        }
        // The smaller of the server time and the local window wins, e.g. a server value of 100,000
        // ms against two days yields 100,000 ms.
        deadline = Math.min(sysDeadline, startTime);

        // A zero or negative result shows 00 in all three fields without starting a timer.
        if (deadline <= 0) {
            binding.countdownHour.setText(String.format("%02d", 0));
            binding.countdownMinute.setText(String.format("%02d", 0));
            binding.countdownSecond.setText(String.format("%02d", 0));
            return;
        }

        countDownTimer = new CountDownTimer(deadline, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                deadline = millisUntilFinished;
                long second = deadline / 1000 % 60;
                long minute = deadline / 1000 / 60 % 60;
                // Hours are not wrapped at 24: 185,000,000 ms gives 185,000 s, so second 20,
                // minute 3083 % 60 = 23, hour 51, displayed as 51:23:20.
                long hour = deadline / 1000 / 60 / 60;
                binding.countdownHour.setText(String.format("%02d", hour));
                binding.countdownMinute.setText(String.format("%02d", minute));
                binding.countdownSecond.setText(String.format("%02d", second));
            }

            @Override
            public void onFinish() {
                binding.inviteBtn.setEnabled(false);
                toast("活动已结束");
            }
        }.start();
    }

    private void initEvent() {
        binding.close.setOnClickListener(view -> finish());
        binding.inviteBtn.setOnClickListener(view -> toShare());
        binding.eventRole.setOnClickListener(view -> showEventRole());
    }

    private void initInviteList() {
        // Four columns match the four fixed slots of ShareListAdapter, so they all fit on one row.
        binding.inviteList.setLayoutManager(new GridLayoutManager(this, 4));
        shareListAdapter = new ShareListAdapter();
        binding.inviteList.setAdapter(shareListAdapter);
    }

    private void initRoleDialog(String serverRule) {
        getRoleDialog().setRole(serverRule);
    }

    /**
     * Lazily creates the rules dialog once and shares it between initRoleDialog and showEventRole,
     * so the rules set from the response are the ones shown.
     */
    private ShareRoleDialog getRoleDialog() {
        if (shareRoleDialog == null) {
            shareRoleDialog = new ShareRoleDialog(this);
        }
        return shareRoleDialog;
    }

    private void initTypeface() {
        AssetManager assetMgr = getAssets();
        String assetsFontFileName = "fonts/akrobat-bold.ttf";
        Typeface tf = Typeface.createFromAsset(assetMgr, assetsFontFileName);
        binding.vipPriceTips.setTypeface(tf);
        binding.countdownHour.setTypeface(tf);
        binding.countdownMinute.setTypeface(tf);
        binding.countdownSecond.setTypeface(tf);
    }

    @SuppressLint("StringFormatMatches")
    private void initUI(InviteDetailResponse response) {
        // Marks the data as present, so onResume may restart the name list.
        isLoaded = true;
        binding.todayAlreadySend.setText(String.format(getString(R.string.share_vip_send_today), response.getFreeVpNum()));
        binding.inviteSuccessTips.setText(String.format(getString(R.string.share_invite_success_count), response.getInvitedNum()));
        // Remaining invites clamp at zero: 1 invited shows 3, 6 invited shows 0.
        binding.needInviteTips.setText(String.format(getString(R.string.share_need_invite), Math.max(0, 4 - response.getInvitedNum())));
        shareListAdapter.setInvitedNum(response.getInvitedNum());
        initCountdown(response.getDeadline());
        binding.inviteSuccessList.setData(response.getNames());
        binding.inviteSuccessList.start();
        // Reaching four swaps the button image and sets second_tag, which toShare reads to choose
        // which event id to report.
        if (response.getInvitedNum() >= 4) {
            binding.inviteBtn.setImageResource(R.drawable.display_button);
            binding.inviteBtn.setTag(R.string.second_tag, true);
        }
        initRoleDialog(response.getRules());
        // The thank-you toast appears only when the launching intent set KEY_IS_FROM_INVITED to
        // true.
        if (getIntent().getBooleanExtra(KEY_IS_FROM_INVITED, false)) {
            ToastUtils.show("谢谢你的应援，我把会员的秘密告诉你");
        }
    }

    private void setHeadViewMargin() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.parent.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        binding.parent.setLayoutParams(layoutParams);
    }

    private void showEventRole() {
        EventReportManager.getInstance().reportEvent("200592");
        getRoleDialog().show();
    }

    private void showVipGotDialog() {
        if (vipGotDialog == null) {
            vipGotDialog = new VipGotDialog(this);
            vipGotDialog.setOnDialogEventListener(new VipGotDialog.OnDialogEventListener() {
                @Override
                public void onBtnClick() {
                    EventReportManager.getInstance().reportEvent("200599");
                    toShare();
                }
            });
        }
        EventReportManager.getInstance().reportEvent("200598");
        vipGotDialog.show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        // NEW_TASK lets this screen be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void toShare() {
        // The end check uses sysDeadline, the server value, not the locally capped deadline.
        if (sysDeadline <= 0) {
            toast("活动已结束");
            return;
        }
        Boolean hasGotVip = (Boolean) binding.inviteBtn.getTag(R.string.second_tag);
        if (hasGotVip != null && hasGotVip) {
            EventReportManager.getInstance().reportEvent("200600");
        } else {
            EventReportManager.getInstance().reportEvent("200593");
        }
        if (appShareDialog == null) {
            appShareDialog = new AppShareDialog(this);
        }
        // 防止连续点击重复弹出分享框
        Object tag = binding.inviteBtn.getTag(R.string.first_tag);
        long currentTimeMillis = System.currentTimeMillis();
        // Opens only on the first click or more than 300 ms after the last opening: clicks at t
        // and t+200 show one dialog, and a click at t+350 shows it again. The stamp updates only
        // when the dialog is shown.
        if (tag == null || currentTimeMillis - ((Long) tag) > 300) {
            binding.inviteBtn.setTag(R.string.first_tag, currentTimeMillis);
            appShareDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fetch starts before the first-visit stamp is written; either way the countdown on a
        // first visit comes to about three days.
        mPresenter.fetchInviteDetailData();
        if (GlobalData.getInstance().getFirstInSharePage() == 0) {
            GlobalData.getInstance().putFirstInSharePage(System.currentTimeMillis());
        }
    }

    @Override
    public SharePresenter obtainPresenter() {
        return new SharePresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The content view is set from the binding here, so 0 is returned instead of a layout id.
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTypeface();
        setHeadViewMargin();
        initEvent();
        initInviteList();
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appShareDialog != null) {
            appShareDialog.dismiss();
            appShareDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (shareRoleDialog != null) {
            shareRoleDialog.dismiss();
            shareRoleDialog = null;
        }
        if (vipGotDialog != null) {
            vipGotDialog.dismiss();
            vipGotDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onInviteDetailDataFetched(InviteDetailResponse response) {
        initUI(response);
        // 邀请满4人时显示获得了vip的dialog
        if (response.getInvitedNum() >= 4) {
            showVipGotDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name list restarts only once initUI has supplied names; onStop stops it each time
        // the screen leaves view.
        if (isLoaded) {
            binding.inviteSuccessList.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.inviteSuccessList.stop();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }
}
