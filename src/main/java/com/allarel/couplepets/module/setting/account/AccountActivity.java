/*
 * Account settings screen with two ways out: deleting the account on the server and then logging
 * out locally, or logging out locally alone. The deletion row is shown only when GlobalData
 * reports a logged-in user. Tapping it opens a confirmation dialog whose agree callback sends a
 * UserDestroyRequest, and only a successful response falls through to clickLogout. The logout icon
 * calls clickLogout directly, so both paths end in the same local teardown and close the screen.
 */
package com.allarel.couplepets.module.setting.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.api.request.UserDestroyRequest;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.dialog.UserLogoutDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.sdk.im.IMSdkManager;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;

public class AccountActivity extends BaseActivity {

    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivAccountOut;
    public ImageView ivRight;
    public RelativeLayout layoutAccountOut;
    public ImageView ivUserLogout;
    /**
     * Holds the in-flight deletion request so that a repeated confirmation can stop the older one
     * first.
     */
    public UserDestroyRequest userDestroyRequest;
    public ViewGroup layoutHead;


    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(final Bundle savedInstanceState) {

        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivAccountOut = findViewById(R.id.iv_account_out);
        ivRight = findViewById(R.id.iv_right);
        layoutAccountOut = findViewById(R.id.layout_account_out);
        ivUserLogout = findViewById(R.id.iv_user_logout);
        layoutHead = findViewById(R.id.layout_head);
        // Static form of the ImmersionBar call; it offsets the header below the status bar, as the
        // builder form does on the help screens.
        ImmersionBar.setTitleBar(this, layoutHead);
        tvTitle.setText(R.string.setting_account);

        if (GlobalData.getInstance().isLogin()) {
            //用户已登录需要显示账号注销
            layoutAccountOut.setVisibility(View.VISIBLE);
        } else {
            layoutAccountOut.setVisibility(View.GONE);
        }

        tvLeft.setOnClickListener(view -> {
            finish();
        });

        layoutAccountOut.setOnClickListener(view -> {
            UserLogoutDialog userLogoutDialog = new UserLogoutDialog(this);
            userLogoutDialog.setOperateListener(new UserLogoutDialog.OperateListener() {
                @Override
                public void onAgreeClick(final View view) {
                    super.onAgreeClick(view);
                    // Any earlier request is stopped and dropped before a new one is created, so
                    // this screen holds at most one deletion request.
                    if (userDestroyRequest != null) {
                        userDestroyRequest.stop();
                        userDestroyRequest = null;
                    }
                    userDestroyRequest = new UserDestroyRequest();
                    userDestroyRequest.load(new HttpDefaultListener<String>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog();
                        }

                        @Override
                        public void onFailure(HttpErrorObject errorObject) {
                            super.onFailure(errorObject);
                            hideLoadingDialog();
                            toast(errorObject.getError());
                        }

                        @Override
                        public void onSuccess(String data) {
                            // The local session is torn down only after the server confirms
                            // deletion, and clickLogout also closes this screen.
                            super.onSuccess(data);
                            hideLoadingDialog();
                            clickLogout();
                        }
                    });
                }
            });
            userLogoutDialog.show();
        });
        ivUserLogout.setOnClickListener(view -> {
            clickLogout();
        });
    }

    /**
     * Local logout shared by both paths. The floating pet is closed first, then IM is logged out
     * and GlobalData reset. The main-tab refresh is sent after the reset so any refresh it
     * triggers follows the cleared user data, and the screen closes last.
     */
    public void clickLogout() {
        // 退出登录前，关闭漂浮
        if (PetFloatManagerNew.getInstance().isShowing()) {
            PetStartService.closePet(null, null, 0);
        }

        IMSdkManager.getInstance().logout(null);
        //退出成功后, 清除用户数据
        GlobalData.getInstance().reset();
        //退出成功后, 刷新“我的”界面
        MainTabActivity.sendRefreshPageMsg(ContextProvider.get().getContext());
        finish();
    }

}
