/*
 * Shows both partners' avatars and lets the user end the couple relationship. initData loads the
 * relation through loverRelationRequest and fills the two avatar views. The unbind button opens a
 * LoverBreakDialog, and its confirm button sends loverBindRequest.unbind. A successful unbind
 * tells MainTabActivity to refresh, shows a toast and closes the screen. onDestroy stops and
 * clears both requests.
 */
package com.allarel.couplepets.module.lover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisavia.glide.ImageLoader;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.api.request.LoverBindRequest;
import com.allarel.couplepets.api.request.LoverRelationRequest;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.dialog.LoverBreakDialog;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.LoverRelationData;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class LoverUnBindActivity extends BaseActivity {
    public RoundedImageView ivLoverSelf;
    public RoundedImageView ivLoverOther;
    public TextView tvTitle;
    public ViewGroup layoutHead;

    public LoverRelationRequest loverRelationRequest;
    public LoverBindRequest loverBindRequest;


    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LoverUnBindActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_lover_unbind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        layoutHead = findViewById(R.id.layout_head);
        // Fits the head layout under the status bar through ImmersionBar.
        ImmersionBar.with(this).titleBar(layoutHead).init();
        ivLoverSelf = findViewById(R.id.iv_lover_self);
        ivLoverOther = findViewById(R.id.iv_lover_other);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.nest_relation);
        // Both requests are created here, before any listener uses them, and onDestroy stops
        // whichever are still set.
        loverRelationRequest = new LoverRelationRequest();
        loverBindRequest = new LoverBindRequest();
        // Loaded once each time the screen is created; failures are left to HttpDefaultListener's
        // default handling, and the avatar views keep their layout images.
        loverRelationRequest.load(new HttpDefaultListener<LoverRelationData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject errorObject) {
                super.onFailure(errorObject);
            }

            @Override
            public void onSuccess(LoverRelationData loverRelationData) {
                super.onSuccess(loverRelationData);
                // user fills the self avatar and ouser the other; each is null-checked, so a
                // missing side leaves its view unchanged.
                if (loverRelationData.user != null) {
                    ImageLoader.with(ContextProvider.get().getContext()).load(loverRelationData.user.icon)
                            .into(ivLoverSelf);
                }
                if (loverRelationData.ouser != null) {
                    ImageLoader.with(ContextProvider.get().getContext()).load(loverRelationData.ouser.icon)
                            .into(ivLoverOther);
                }
            }
        });

        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.iv_lover_unbind).setOnClickListener(v -> {
            // A new dialog is built on each tap, and unbinding starts only from its confirm
            // button.
            LoverBreakDialog loverBreakDialog = new LoverBreakDialog(this);
            loverBreakDialog.setOperateListener(new LoverBreakDialog.OperateListener() {
                @Override
                public void onConfirmClick(View view) {
                    super.onConfirmClick(view);
                    // Failures fall through to HttpDefaultListener's default handling, and the
                    // screen stays open.
                    loverBindRequest.unbind(new HttpDefaultListener<UserBean>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(HttpErrorObject errorObj) {
                            super.onFailure(errorObj);
                        }

                        @Override
                        public void onSuccess(UserBean userBean) {
                            super.onSuccess(userBean);
                            // The main tabs are asked to refresh before the toast and the close.
                            MainTabActivity.sendRefreshPageMsg(ContextProvider.get().getContext());
                            toast(R.string.lover_break_success);
                            finish();
                        }
                    });
                }
            });
            loverBreakDialog.show();
        });
    }

    @Override
    public void onDestroy() {
        // Stops both requests and drops the references before the base teardown runs.
        if (loverRelationRequest != null) {
            loverRelationRequest.stop();
            loverRelationRequest = null;
        }
        if (loverBindRequest != null) {
            loverBindRequest.stop();
            loverBindRequest = null;
        }
        super.onDestroy();
    }
}
