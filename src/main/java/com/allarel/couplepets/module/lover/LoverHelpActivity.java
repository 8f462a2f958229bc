/*
 * Help screen whose join button asks the mobile QQ app to open a group-join flow. It fits the
 * title bar to the status bar, closes on the left button, and starts the join request on tap.
 */
package com.allarel.couplepets.module.lover;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;

public class LoverHelpActivity extends BaseActivity {
    public ViewGroup layoutHead;

    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LoverHelpActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_lover_help;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        layoutHead = findViewById(R.id.layout_head);
        ImmersionBar.setTitleBar(this, layoutHead);
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        findViewById(R.id.iv_help_join).setOnClickListener(v -> {
            joinQQGroup();
        });
    }

    /**
     * 发起手Q申请加群流程
     */
    private void joinQQGroup() {
        String key = "YOUR_QQ_GROUP_KEY";
        Intent intent = new Intent();
        // Builds an intent from a fixed scheme URI with the key appended to its encoded query; no
        // package is set, so any app registered for that scheme can handle it.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws when no installed app handles the URI; the catch reports this
            // with a toast.
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            toast("您未安装手Q或安装的版本不支持");
        }
    }

}
