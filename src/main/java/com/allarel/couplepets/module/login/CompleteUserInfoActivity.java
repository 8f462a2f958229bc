/*
 * Collects a new user's avatar, nickname, sex and birthday, checks them as the user types, and
 * submits them to finish registration. Input listeners write into the head, nickname, sex and
 * birthday fields and call verifyData(false), which sets the selected state of the next button.
 * Tapping next calls verifyData(true) and posts an ImgUploadRunnable. That runnable uploads the
 * cropped avatar through COSServiceSDK when a file exists, then sends the profile through
 * editRequest. On success it updates GlobalData and moves on to MainTabActivity. onDestroy stops
 * and clears editRequest, so a late upload result skips the profile request.
 */
package com.allarel.couplepets.module.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.allarel.couplepets.api.request.UserInfoEditRequest;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.ACTManager;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.CosSigData;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.sdk.cos.COSServiceSDK;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.ActivitySwitchUtils;
import com.allarel.couplepets.utils.CharLengthFilter;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.couplepets.utils.ImageCropUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.StringUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.cppets.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.io.File;

public class CompleteUserInfoActivity extends BaseActivity {
    public static final String TAG = CompleteUserInfoActivity.class.getSimpleName();
    /**
     * Intent extra that records where the screen was opened from; initData reads it with
     * CI_FROM_OTHER as the default.
     */
    public static final String KEY_CI_FROM = "ci_from";
    public static final int CI_FROM_DB = 0x01;
    public static final int CI_FROM_OTHER = 0x02;

    public EditText editLoginNickname;
    public RoundedImageView ivInputHead;
    public LinearLayout layoutInputHead;
    public ImageView ivInputSexMan;
    public ImageView ivInputSexWoman;
    public TextView tvInputBirthday;
    public TextView tvLoginNext;
    /**
     * The handler is created on the thread that builds the activity, so runnables posted here,
     * such as the upload step, run on that thread's looper.
     */
    public Handler handler = new Handler();

    /**
     * Local path of the cropped avatar; it stays null when the user picks none, and an empty
     * avatar url is then sent.
     */
    public String head;
    public String nickname;
    public int sex = 1;//默认1，男2为女
    /**
     * Birthday in seconds since the epoch; 0 means no date has been picked, and verifyData rejects
     * it.
     */
    public long birthday = 0;

    public UserInfoEditRequest editRequest;
    public int from;

    /**
     * Opens this screen tagged with type; any type other than CI_FROM_DB also plays the slide-in
     * transition, and a null activity does nothing.
     */
    public static void start(Activity activity, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, CompleteUserInfoActivity.class);
            intent.putExtra(KEY_CI_FROM, type);
            activity.startActivity(intent);
            if (type != CI_FROM_DB) {
                ActivitySwitchUtils.translateInAnimation(activity);
            }
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login_input;
    }

    /**
     * System touch slop in pixels, used by the parent touch listener to tell a drag from a tap.
     */
    public int mTouchSlop;
    public float downX, downY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        ivInputHead = findViewById(R.id.iv_input_head);
        layoutInputHead = findViewById(R.id.layout_input_head);
        ivInputSexMan = findViewById(R.id.iv_input_sex_man);
        ivInputSexWoman = findViewById(R.id.iv_input_sex_woman);
        tvInputBirthday = findViewById(R.id.tv_input_birthday);
        editLoginNickname = findViewById(R.id.edit_login_nickname);
        tvLoginNext = findViewById(R.id.tv_login_next);
        editLoginNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nickname = s.toString();
                // Revalidates on each keystroke so the next button's selected state follows the
                // form.
                verifyData(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        from = getIntent().getIntExtra(KEY_CI_FROM, CI_FROM_OTHER);
        editRequest = new UserInfoEditRequest();
        // Caps the nickname through CharLengthFilter with a limit of 20.
        editLoginNickname.setFilters(new InputFilter[]{new CharLengthFilter(20)});
        // Man is preselected, matching the default sex of 1.
        ivInputSexMan.setSelected(true);
        UmengClient.event(UmengClient.EVENT_USER_INPUT);
        EventReportManager.getInstance().reportEvent((EventReportManager.EVENT_USER_INPUT));

        findViewById(R.id.iv_login_back).setOnClickListener(v -> finish());
        // Opens the gallery; the cropped result comes back through onActivityResult.
        findViewById(R.id.iv_input_head).setOnClickListener(v -> ImageCropUtils.pickFromGallery(CompleteUserInfoActivity.this, ""));
        findViewById(R.id.layout_sex_man).setOnClickListener(v -> {
            ivInputSexMan.setSelected(true);
            ivInputSexWoman.setSelected(false);
            verifyData(false);
        });
        findViewById(R.id.layout_sex_woman).setOnClickListener(v -> {
            ivInputSexMan.setSelected(false);
            ivInputSexWoman.setSelected(true);
            verifyData(false);
        });
        findViewById(R.id.layout_edit_birthday).setOnClickListener(v -> {
            TimePickerView pvTime = new TimePickerBuilder(CompleteUserInfoActivity.this, (date, v1) -> {
                tvInputBirthday.setText(TimeUtils.dateToString(date, "yyyy - MM - dd"));
                // Stores seconds, truncating the milliseconds: a pick whose getTime() is
                // 1234567890123 gives 1234567890.
                birthday = date.getTime() / 1000;
                verifyData(false);
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            pvTime.show();
        });

        // 滑动超过阈值时收起软键盘
        findViewById(R.id.parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float xDifference = event.getX() - downX;
                        float yDifference = event.getY() - downY;
                        // Hides the keyboard once x or y has grown by more than the slop since the
                        // press; returning true consumes the down event, so the move events keep
                        // coming to this listener.
                        if (xDifference > mTouchSlop || yDifference > mTouchSlop) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                        break;
                }
                return true;
            }
        });

        findViewById(R.id.tv_login_next).setOnClickListener(v -> {
            // Full validation with toasts; only a passing form starts the upload chain, which is
            // posted to the handler rather than run inline.
            if (verifyData(true)) {
                handler.post(new ImgUploadRunnable());
            }
        });
    }

    /**
     * @param showError 是否弹吐丝验证
     */
    private boolean verifyData(boolean showError) {
        // Birthday is checked before nickname, so with neither set only the birthday toast shows.
        // A nickname of only spaces fails because it is trimmed first. sex is refreshed from the
        // man icon's selection only when both checks pass, so the value sent is the one that
        // verifyData(true) last read.
        if (birthday == 0) {
            if (showError) {
                toast(R.string.login_error_user_birthday);
            }
            tvLoginNext.setSelected(false);
            return false;
        }
        if (nickname == null || TextUtils.isEmpty(nickname.trim())) {
            if (showError) {
                toast(R.string.login_error_user_nickname);
            }
            tvLoginNext.setSelected(false);
            return false;
        }
        sex = ivInputSexMan.isSelected() ? 1 : 2;
        tvLoginNext.setSelected(true);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Swallows DPAD center and Enter, both down and up, so they never reach the focused view,
        // including the nickname field.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the crop result. On success the path becomes head and the placeholder
        // layout is hidden. On failure a log line is written and head keeps its previous value.
        ImageCropUtils.handleRectangleCropResult(this, requestCode, resultCode, data, false, new ImageCropUtils.CropResultCallback() {
            @Override
            public void cropFailed(Throwable e) {
                LogUtils.e(TAG, e.getMessage());
            }

            @Override
            public void cropSuccess(Uri uri) {
                head = uri.getPath();
                ivInputHead.setImageURI(uri);
                layoutInputHead.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs the two submission steps in order: upload the avatar if one exists, then send the
     * profile edit with the resulting url.
     */
    public class ImgUploadRunnable implements Runnable {
        private ImgUploadRunnable() {
        }

        @Override
        public void run() {
            // Uploads only when head names an existing file; otherwise the profile is sent with an
            // empty avatar url.
            if (!TextUtils.isEmpty(head) && new File(head).exists()) {
                COSServiceSDK.upload(CompleteUserInfoActivity.this, head, new COSServiceSDK.UploadStatusListener() {
                    @Override
                    public void onSuccess(String fileName) {
                        Logger.e("comment img onSuccess");
                        // The uploaded name passes through StringUtils.filterDomain before it is
                        // sent as the avatar.
                        String filterUrl = StringUtils.filterDomain(fileName);
                        completeUserInfo(filterUrl);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // An upload failure ends the chain here, and the profile is not submitted.
                        toast(R.string.login_head_error);
                        Logger.e("comment img onFail error=%s", errorMsg);
                    }

                    @Override
                    public void onProgress(long complete, long target) {
                        Logger.i("commentimg onProgress target=" + target + ",complete=" + complete);
                    }
                });
            } else {
                completeUserInfo("");
            }
        }

        private void completeUserInfo(String url) {
            // editRequest is null after onDestroy, so a result that arrives after the screen
            // closes sends nothing.
            if (editRequest == null) {
                return;
            }
            editRequest.get(url, sex, birthday, nickname, new HttpDefaultListener<UserData>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(HttpErrorObject errorObj) {
                    super.onFailure(errorObj);
                    toast(errorObj.getError());
                }

                @Override
                public void onSuccess(UserData userData) {
                    super.onSuccess(userData);
                    GotSugarToast.show(4000);
                    // The auth fetch is asynchronous. The IM login happens only once it succeeds,
                    // and a failure is only logged and does not undo the steps below.
                    GlobalData.getInstance().getAuth(new HttpDefaultListener<CosSigData>() {
                        @Override
                        public void onFailure(HttpErrorObject errorObj) {
                            super.onFailure(errorObj);
                            Logger.e("auth get error");
                        }

                        @Override
                        public void onSuccess(CosSigData cosSigData) {
                            super.onSuccess(cosSigData);
                            GlobalData.getInstance().imLogin();
                        }
                    });
                    // Marks the profile complete, stores the returned user on the current session
                    // and persists it through update.
                    GlobalData.getInstance().putIsCompleteInfo(true);
                    GlobalData.getInstance().currentUser.user = userData.user;
                    GlobalData.getInstance().update();
                    // If no MainTabActivity exists, one is started. Otherwise BindPhoneActivity
                    // and this screen are closed and the existing main tabs are told to refresh.
                    if (ACTManager.getInstance().findActivity(MainTabActivity.class) == null) {
                        MainTabActivity.start(CompleteUserInfoActivity.this);
                    } else {
                        ACTManager.getInstance().killActivity(BindPhoneActivity.class);
                        ACTManager.getInstance().killActivity(CompleteUserInfoActivity.class);
                        MainTabActivity.sendRefreshPageMsg(ContextProvider.get().getContext());
                    }
                    UmengClient.event(UmengClient.EVENT_USER_INPUT_SUCCESS);
                    EventReportManager.getInstance().reportEvent((EventReportManager.EVENT_USER_INPUT_SUCCESS));
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out transition on every close, including the back button.
        ActivitySwitchUtils.translateOutAnimation(this);
    }

    @Override
    public void onDestroy() {
        // Stopping and clearing editRequest makes completeUserInfo return early for any later
        // upload result.
        if (editRequest != null) {
            editRequest.stop();
            editRequest = null;
        }
        super.onDestroy();
    }
}
