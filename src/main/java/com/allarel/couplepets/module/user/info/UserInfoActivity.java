/*
 * Edit screen for a user's avatar, nickname, sex and birthday. It reads a UserBean from the
 * launching intent and keeps the four values in fields; after every single edit it sends all four
 * through the presenter. The presenter's reply comes back via dataToUI, which refreshes the labels
 * and notifies the main tab page. An avatar change runs from a gallery pick, to the crop result in
 * onActivityResult, to a COS upload posted on the main handler, and then to the same presenter
 * call with the uploaded path.
 */
package com.allarel.couplepets.module.user.info;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisavia.glide.ImageLoader;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.UserNameDialog;
import com.allarel.couplepets.dialog.UserSexDialog;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.sdk.cos.COSServiceSDK;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.ImageCropUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.StringUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Date;

/**
 * description:用户信息
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoBusiness.IUserInfoView {

    public static final String TAG = UserInfoActivity.class.getSimpleName();

    /**
     * Intent extra key shared by start, which stores the UserBean, and handlerIntent, which reads
     * it back.
     */
    public static final String BD_DATA = "bd_data";

    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public TextView tvUserNickname;
    public TextView tvUserSex;
    public TextView tvUserBirthday;
    public RoundedImageView ivUserHead;

    public ViewGroup layoutHead;


    //数据
    public String nickname;
    /**
     * Avatar reference sent to the server; after an upload it holds the COS url with its domain
     * stripped by StringUtils.filterDomain.
     */
    public String head;
    /**
     * A value of 1 is shown as man and any other value as woman; the sex dialog only ever sets 1
     * or 2.
     */
    public int sex = 1;
    /**
     * Birthday in seconds since the epoch; the labels multiply it by 1000 to get milliseconds.
     */
    public long birthday = 0;
    /**
     * Main-thread handler that queues the avatar upload after a crop result arrives.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        tvUserNickname = findViewById(R.id.tv_user_nickname);
        tvUserSex = findViewById(R.id.tv_user_sex);
        tvUserBirthday = findViewById(R.id.tv_user_birthday);
        ivUserHead = findViewById(R.id.iv_user_head);

        layoutHead = findViewById(R.id.layout_head);

        ImmersionBar.setTitleBar(this, layoutHead);

        tvTitle.setText(R.string.user_info_title);

        // Without a UserBean there is nothing to edit, so the screen closes; the listeners below
        // are still attached before finish takes effect.
        UserBean data = handlerIntent(getIntent());
        if (data != null) {
            head = data.icon;
            sex = data.sex;
            birthday = data.birthday;
            nickname = data.nickName;

            ImageLoader.with(this)
                    .load(head)
                    .into(ivUserHead);

            tvUserSex.setText(sex == 1 ? R.string.user_info_man : R.string.user_info_woman);
            tvUserNickname.setText(nickname);
            // Converts seconds to milliseconds; birthday is a long, so the product does not
            // overflow as an int would.
            tvUserBirthday.setText(TimeUtils.dateToString(new Date(birthday * 1000), "yyyy - MM - dd"));
        } else {
            finish();
        }

        tvLeft.setOnClickListener(v -> finish());

        findViewById(R.id.layout_user_head).setOnClickListener(v -> {
            // The picked and cropped image comes back in onActivityResult, not here.
            ImageCropUtils.pickFromGallery(UserInfoActivity.this, "");

            UmengClient.event(UmengClient.EVENT_MINE_EDIT_HEAD);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_EDIT_HEAD);
        });

        findViewById(R.id.layout_user_nickname).setOnClickListener(v -> {
            UserNameDialog dialog = new UserNameDialog(this, nickname);
            dialog.setOperateListener(new UserNameDialog.OperateListener() {
                @Override
                public void onConfirm(View view) {
                    super.onConfirm(view);
                    // The dialog passes the entered name as the clicked view's tag; the nickname
                    // label is only refreshed later, in dataToUI.
                    nickname = (String) view.getTag();
                    updateInfo();
                }
            });
            dialog.show();

            UmengClient.event(UmengClient.EVENT_MINE_EDIT_NAME);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_EDIT_NAME);

        });

        findViewById(R.id.layout_user_sex).setOnClickListener(v -> {
            UserSexDialog dialog = new UserSexDialog(UserInfoActivity.this);
            dialog.setOperateListener(new UserSexDialog.OperateListener() {
                @Override
                public void onConfirm(View view) {
                    super.onConfirm(view);
                    int tag = (int) view.getTag();

                    // Tag 0 maps to sex 1 and any other tag maps to 2, matching the rule that 1 is
                    // shown as man.
                    sex = tag == 0 ? 1 : 2;
                    updateInfo();
                }
            });
            dialog.show();

            UmengClient.event(UmengClient.EVENT_MINE_EDIT_SEX);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_EDIT_SEX);

        });

        findViewById(R.id.layout_user_brithday).setOnClickListener(v -> {
            new TimePickerBuilder(UserInfoActivity.this, (date, view) -> {
                tvUserBirthday.setText(TimeUtils.dateToString(date, "yyyy - MM - dd"));

                // The picker date in milliseconds is stored as whole seconds; for example,
                // 946684800000 becomes 946684800. The label is set at once, before the server
                // replies.
                birthday = date.getTime() / 1000;
                updateInfo();
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build()
                    .show();

            UmengClient.event(UmengClient.EVENT_MINE_EDIT_BIRTHDAY);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_MINE_EDIT_BIRTHDAY);

        });
    }

    /**
     * Sends the full current set of four values, not just the edited one. Returns without doing
     * anything while there is no presenter.
     */
    final void updateInfo() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.load(head, sex, birthday, nickname);
    }

    /**
     * Returns null for a missing intent or a missing extra; the cast assumes start put a UserBean
     * there.
     */
    private UserBean handlerIntent(Intent intent) {
        if (intent != null) {
            return (UserBean) intent.getSerializableExtra(BD_DATA);
        }
        return null;
    }

    /**
     * A null context is ignored, so no activity starts.
     */
    public static void start(Context context, UserBean data) {
        if (context != null) {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra(BD_DATA, data);
            context.startActivity(intent);
        }
    }

    @Override
    public UserInfoPresenter obtainPresenter() {
        return new UserInfoPresenter(this);
    }


    @Override
    public void dataToUI(UserData data) {
        if (data != null && data.user != null) {

            tvUserSex.setText(data.user.sex == 1 ? R.string.user_info_man : R.string.user_info_woman);
            tvUserNickname.setText(nickname);
            tvUserBirthday.setText(TimeUtils.dateToString(new Date(data.user.birthday * 1000L), "yyyy - MM - dd"));

            MainTabActivity.sendRefreshPageMsg(ContextProvider.get().getContext());
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ImageCropUtils.handleRectangleCropResult(this, requestCode, resultCode, data, false, new ImageCropUtils.CropResultCallback() {
            @Override
            public void cropFailed(Throwable e) {
                LogUtils.e(TAG, e.getMessage());
            }

            @Override
            public void cropSuccess(Uri uri) {
                // Shows the local cropped file at once while the upload runs.
                ivUserHead.setImageURI(uri);
                // Posted to the main handler so the upload starts after this callback returns.
                handler.post(new ImgUploadRunnable(uri.getPath()));
            }
        });

    }

    public class ImgUploadRunnable implements Runnable {

        public String img;

        public ImgUploadRunnable(String img) {
            this.img = img;
        }

        @Override
        public void run() {
            // Skips the upload when the path is empty or the file is gone, which leaves the
            // preview in place with no server change.
            if (!TextUtils.isEmpty(this.img) && new File(this.img).exists()) {
                // The loading dialog shown here is hidden on failure below; on success the flow
                // continues into updateInfo.
                showLoading();
                COSServiceSDK.upload(UserInfoActivity.this, this.img, new COSServiceSDK.UploadStatusListener() {
                    @Override
                    public void onProgress(long complete, long target) {
                        Logger.i("commentimg onProgress target=" + target + ",complete=" + complete);

                    }

                    @Override
                    public void onSuccess(String url) {
                        Logger.i("comment img onSuccess");
                        // Only the domain-less path is kept, and it is sent together with the
                        // other three fields.
                        head = StringUtils.filterDomain(url);
                        updateInfo();
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        toast(R.string.login_head_error);
                        Logger.e("comment img onFail error=%s", error);
                    }
                });
            }
        }
    }

}
