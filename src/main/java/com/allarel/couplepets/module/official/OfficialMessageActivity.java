/*
 * Shows the official system message list: initData sets up the header and a vertical RecyclerView,
 * then asks the presenter for the first page with id 0. The presenter calls back
 * showOfficialMessage, which builds a fresh OfficialMessageAdapter for a first page or appends to
 * the existing one for later pages. Loading state goes through the shared loading dialog and error
 * text through a toast.
 */
package com.allarel.couplepets.module.official;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.model.OfficialMsgBean;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class OfficialMessageActivity extends BaseActivity<OfficialMessagePresenter>
        implements OfficialMessageBusiness.IOfficialMessageView {

    public static final String TAG = OfficialMessageActivity.class.getSimpleName();

    public RecyclerView rvOfficialMessage;

    /**
     * Stays null until a first-page result arrives, so a load-more result relies on a first page
     * having been shown before it.
     */
    public OfficialMessageAdapter mMessageAdapter;


    private void initHead() {


        RelativeLayout layout_head = findViewById(R.id.layout_head);
        ImmersionBar.with(this).titleBar(layout_head).init();

        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.iv_more).setOnClickListener(v -> {

        });
    }


    /**
     * Stores the current time under key_last_last_sys_open_time in the default system prefs before
     * requesting, then asks for id 0, which the presenter treats as a first page.
     */
    private void initRequest() {
        SharePrefManager.getDefaultSystemInstance(getApplicationContext()).putLong("key_last_last_sys_open_time", System.currentTimeMillis());
        mPresenter.requestOfficialMessage(0);

    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, OfficialMessageActivity.class));
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initHead();

        rvOfficialMessage = findViewById(R.id.rv_official_message);
        // The layout manager is set here, before the request goes out, so the adapter attached on
        // the first result can lay out at once.
        rvOfficialMessage.setLayoutManager(new LinearLayoutManager(this));

        initRequest();

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void showOfficialMessage(List<OfficialMsgBean.SysMsgsBean> sysMsgs, boolean isLoadMore) {
        if (isLoadMore)
            mMessageAdapter.addData(sysMsgs);
        else {
            Log.e(TAG, "showOfficialMessage: " + sysMsgs.size());
            mMessageAdapter = new OfficialMessageAdapter(sysMsgs);
            rvOfficialMessage.setAdapter(mMessageAdapter);
        }
    }

    @Override
    public OfficialMessagePresenter obtainPresenter() {
        return new OfficialMessagePresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_official_message;
    }
}
