/*
 * Binds a phone number to the account in two steps. First, the get-code button checks the number
 * and asks MobClient to send an SMS code; the SDK's EventHandler then either starts a 60-second
 * countdown or resets the button with an error toast. Second, the submit button sends a
 * BindPhoneRequest; on success the screen closes, and it may open CompleteUserInfoActivity. Both
 * text fields rerun codeChange, which lets submit work only for a valid number with a 4-character
 * code. The handler is registered in initData and unregistered in onDestroy, where any pending
 * request is also stopped.
 */
package com.allarel.couplepets.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.api.request.BindPhoneRequest;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.BindPhoneData;
import com.allarel.couplepets.sdk.mob.MobClient;
import com.allarel.couplepets.utils.ActivitySwitchUtils;
import com.allarel.couplepets.utils.CountDownTimerUtils;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.couplepets.utils.KeyboardUtils;
import com.allarel.couplepets.utils.StringUtils;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;

import cn.smssdk.EventHandler;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Sent as the zone argument of every bind request; the typed number is not prefixed with it.
     */
    public static final String DEFAULT_ZONE_CODE = "86";
    public ImageView ivLoginBack;
    public TextView tvLoginTip3;
    public EditText editLoginPhone;
    public LinearLayout layoutEditPhone;
    public EditText editLoginCode;
    public TextView tvLoginGetCode;
    public LinearLayout layoutEditCode;
    public TextView tvLoginGo;
    public static final String KEY_BD_FROM = "bd_from";
    public BindPhoneRequest bindPhoneRequest;

    /**
     * Filled from the KEY_BD_FROM extra in initData; it is 0 when the extra is absent.
     */
    public int from = 0;
    public static final int BD_FROM_FEED_PUBLISH = 1;
    public static final int BD_FROM_FEED_COMMENT = 2;
    public static int bd_FROM_TASK = 3;

    /**
     * A null activity starts nothing; otherwise the translate-in animation runs right after
     * startActivity.
     */
    public static void start(Activity activity, int from) {
        if (activity != null) {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            intent.putExtra(KEY_BD_FROM, from);
            activity.startActivity(intent);
            ActivitySwitchUtils.translateInAnimation(activity);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        from = getIntent().getIntExtra(KEY_BD_FROM, 0);
        // Registered before any button can call getCode, so the SDK result has a receiver.
        MobClient.registerEventHandler(eventHandler);
        ivLoginBack = findViewById(R.id.iv_login_back);
        tvLoginTip3 = findViewById(R.id.tv_login_tip3);
        editLoginPhone = findViewById(R.id.edit_login_phone);
        layoutEditPhone = findViewById(R.id.layout_edit_phone);
        editLoginCode = findViewById(R.id.edit_login_code);
        tvLoginGetCode = findViewById(R.id.tv_login_get_code);
        layoutEditCode = findViewById(R.id.layout_edit_code);
        tvLoginGo = findViewById(R.id.tv_login_go);

        // Each keystroke in either field re-checks whether submit should be enabled.
        editLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.iv_login_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_login_get_code).setOnClickListener(v -> {
            // An invalid number gets a toast and sends no SMS request; a valid one locks the
            // button until afterEvent answers.
            KeyboardUtils.hideSoftInput(BindPhoneActivity.this);

            String mobilePhone = editLoginPhone.getText().toString().trim();
            //判断手机号码是否合法
            if (!StringUtils.isMobileNumber(mobilePhone)) {
                toast(R.string.login_phone_error);
                return;
            }
            //获取验证码
            MobClient.getCode(mobilePhone);
            //显示获取验证码中
            showGetCodeLoading();
        });
        findViewById(R.id.tv_login_go).setOnClickListener(v -> {
            String mobilePhone = editLoginPhone.getText().toString().trim();
            String code = editLoginCode.getText().toString().trim();
            // A repeated tap stops the earlier request before making a new one, so this field
            // holds at most one request.
            if (bindPhoneRequest != null) {
                bindPhoneRequest.stop();
                bindPhoneRequest = null;
            }
            bindPhoneRequest = new BindPhoneRequest();
            bindPhoneRequest.bindPhone(mobilePhone, code, DEFAULT_ZONE_CODE, new HttpDefaultListener<BindPhoneData>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog();
                }

                @Override
                public void onSuccess(BindPhoneData bindPhoneData) {
                    super.onSuccess(bindPhoneData);
                    hideLoadingDialog();
                    // The reward toast shows only when the response carries a task.
                    if (bindPhoneData.task != null) {
                        GotSugarToast.show(bindPhoneData.task.rewardGold);
                    }
                    // finish runs first, with its out animation, and a non-zero infoStatus then
                    // opens the profile-completion screen; 0 just closes.
                    finish();
                    if (bindPhoneData.infoStatus != 0) {
                        CompleteUserInfoActivity.start(BindPhoneActivity.this, CompleteUserInfoActivity.CI_FROM_DB);
                    }
                }

                @Override
                public void onFailure(HttpErrorObject error) {
                    super.onFailure(error);
                    hideLoadingDialog();
                    // On failure the dialog is closed and the server's error text is shown.
                    ToastUtils.show(error.getError());
                }
            });
        });
        // Must run after the listeners are set, since setOnClickListener makes a view clickable
        // again; with empty fields this disables submit.
        codeChange();
    }

    /**
     * afterEvent hops to the UI thread before touching views. Any result other than a completed
     * code request, per the existing note, resets the button and shows the error toast.
     */
    public EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            runOnUiThread(() -> {
                //result为-1表示完成，event为2表示获取验证码
                if (result == -1 && event == 2) {
                    showGetCodeSuccess();
                } else {
                    hideGetCodeLoading();
                    toast(R.string.login_getcode_error);
                }
            });
        }
    };

    /**
     * With a number that isMobileNumber accepts, a code of "123" keeps submit unselected and
     * unclickable, while "1234" enables it; a 5-character code disables it again.
     */
    public void codeChange() {
        String mobilePhone = editLoginPhone.getText().toString().trim();
        String code = editLoginCode.getText().toString().trim();
        if (!StringUtils.isMobileNumber(mobilePhone) || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(mobilePhone) || code.length() != 4) {
            tvLoginGo.setSelected(false);
            tvLoginGo.setClickable(false);
        } else {
            tvLoginGo.setSelected(true);
            tvLoginGo.setClickable(true);
        }
    }

    public void showGetCodeLoading() {
        // Blocks repeat taps while the SDK request is pending.
        tvLoginGetCode.setClickable(false);
        tvLoginGetCode.setText(R.string.login_code_loading);
    }

    public void showGetCodeSuccess() {
        // The countdown lasts 60000 ms and ticks every 100 ms on the shared CountDownTimerUtils
        // instance, which onDestroy releases.
        CountDownTimerUtils.getInstance().startCountdown(tvLoginGetCode, 60000L, 100L);
    }

    public void hideGetCodeLoading() {
        tvLoginGetCode.setClickable(true);
        tvLoginGetCode.setText(R.string.login_code_get);
    }

    @Override
    public void finish() {
        // Every exit path, including back and a successful bind, goes through here to play the out
        // animation.
        super.finish();
        ActivitySwitchUtils.translateOutAnimation(this);
    }

    @Override
    public void onDestroy() {
        // Releases the shared countdown and unregisters the handler so the SDK stops calling into
        // this activity, then stops any pending bind request.
        CountDownTimerUtils.getInstance().onDestroy();
        MobClient.unregisterEventHandler(eventHandler);
        if (bindPhoneRequest != null) {
            bindPhoneRequest.stop();
            bindPhoneRequest = null;
        }
        super.onDestroy();
    }

}
