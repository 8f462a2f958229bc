/*
 * Screen for looking up another user by numeric id and opening that user's homepage. start
 * launches it and records an analytics event. initView inflates the binding that initData relies
 * on, so initData must run after it. Tapping search hides the previous result hints, parses the
 * text field as a long, and calls searchUser on the Retrofit instance taken in initData. A
 * non-empty result fills a FindFriendsAdapter that is created on first use; an empty result shows
 * the empty icon and tip instead. No presenter is used, and all network work is done inline here.
 */
package com.allarel.couplepets.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.OuidRequest;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.SearchUserBean;
import com.allarel.couplepets.module.chat.adapter.FindFriendsAdapter;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.cppets.databinding.ActivityFindFriendBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Retrofit;

public class FindFriendsActivity extends BaseActivity {

    /**
     * Static launcher; the event is reported after the start request is made, whatever the screen
     * then does.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FindFriendsActivity.class);
        context.startActivity(intent);
        EventReporter.report("100219", "200243");
    }

    public ActivityFindFriendBinding mFriendBinding;
    public FindFriendsAdapter mAdapter;
    public Retrofit mRetrofit;

    @Override
    public int initView(Bundle savedInstanceState) {
        mFriendBinding = ActivityFindFriendBinding.inflate(getLayoutInflater());
        setContentView(mFriendBinding.getRoot());
        return 0;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter; the search request is built directly in the click handler below.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(mFriendBinding.iTitle.getRoot()).init();
        mFriendBinding.iTitle.tvTitle.setText("找好友");
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
        mFriendBinding.tvSearch.setOnClickListener(view -> {
            // Clears the result hints from the last search so an old empty state or ivLook doesn't
            // stay visible while the new request runs.
            if (mFriendBinding.tvSearchEmptyTip.getVisibility() == View.VISIBLE) {
                mFriendBinding.tvSearchEmptyTip.setVisibility(View.GONE);
            }
            if (mFriendBinding.ivSearchEmpty.getVisibility() == View.VISIBLE) {
                mFriendBinding.ivSearchEmpty.setVisibility(View.GONE);
            }
            if (mFriendBinding.ivLook.getVisibility() == View.VISIBLE) {
                mFriendBinding.ivLook.setVisibility(View.GONE);
            }
            // The try covers the parse and the request setup. Empty, non-numeric or out-of-range
            // text makes parseLong throw, which shows the invalid-input toast and sends nothing.
            // For example, "12345" sends ouid 12345, while "abc" only shows the toast.
            try {
                OuidRequest request = new OuidRequest();
                request.ouid = Long.parseLong(mFriendBinding.etUserSearch.getText().toString());
                mRetrofit.create(ApiInterface.class).searchUser(request)
                        .compose(RxTransformerHelper.observableIO2Main())
                        .subscribe(new BaseIoObserver<SearchUserBean>() {
                            @Override
                            public void onSuccess(SearchUserBean searchUserBean) {
                                if (searchUserBean != null && searchUserBean.users != null && searchUserBean.users.size() > 0) {
                                    mFriendBinding.ivLook.setVisibility(View.VISIBLE);
                                    mFriendBinding.rvUser.setVisibility(View.VISIBLE);
                                    // The adapter, its click listener and the layout manager are
                                    // set up once on the first non-empty result; later results
                                    // only replace the list through setList.
                                    if (mAdapter == null) {
                                        mAdapter = new FindFriendsAdapter(searchUserBean.users);
                                        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                            // read from the adapter so later searches open the shown user
                                            UserHomepageActivity.start(FindFriendsActivity.this, mAdapter.getItem(position).uid);
                                            EventReporter.report("100220", "200244");
                                        });
                                        mFriendBinding.rvUser.setLayoutManager(new LinearLayoutManager(FindFriendsActivity.this));
                                        mFriendBinding.rvUser.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.setList(searchUserBean.users);
                                    }
                                } else {
                                    // A null or empty result hides the list and shows the empty
                                    // icon and tip; ivLook stays hidden from the reset above.
                                    mFriendBinding.rvUser.setVisibility(View.GONE);
                                    mFriendBinding.ivSearchEmpty.setVisibility(View.VISIBLE);
                                    mFriendBinding.tvSearchEmptyTip.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(int code, String errMsg) {
                                // A request failure only shows a toast; it does not change the
                                // visibility of the list or the hints.
                                ToastUtils.show(errMsg);
                            }
                        });
            } catch (Exception e) {
                ToastUtils.show("请不要输入非法参数");
            }
        });
        // The title bar's left button closes the screen.
        mFriendBinding.iTitle.tvLeft.setOnClickListener(view -> {
            finish();
        });
    }
}
