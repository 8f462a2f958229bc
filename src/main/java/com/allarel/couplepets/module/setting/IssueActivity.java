/*
 * Shows a help screen with three question rows and a contact row. Views are looked up once in
 * initData, and this activity then serves as the one click listener for all four rows, routing by
 * view id in onClick. Each of the three question rows opens IssueDetailActivity with a question
 * and answer string pair, and reports the same action to both the Umeng client and
 * EventReportManager. The contact row hands a deep link to an external app, and the back text only
 * finishes the screen.
 */
package com.allarel.couplepets.module.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;

public class IssueActivity extends BaseActivity implements View.OnClickListener {


    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;

    public TextView tvPetShow;
    public TextView tvPetHide;
    public TextView tvPetAutoHide;
    public TextView tvPetContant;
    public ViewGroup layoutHead;

    /**
     * A null context makes this a no-op instead of a crash.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, IssueActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_issue;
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
        tvPetShow = findViewById(R.id.tv_pet_show);
        tvPetHide = findViewById(R.id.tv_pet_hide);
        tvPetAutoHide = findViewById(R.id.tv_pet_auto_hide);
        tvPetContant = findViewById(R.id.tv_pet_contant);
        layoutHead = findViewById(R.id.layout_head);

        // ImmersionBar offsets the header by the status-bar height so its content is not drawn
        // under the system bar.
        ImmersionBar.with(this).titleBar(layoutHead).init();

        // All row clicks go through onClick below; the back button uses its own lambda instead.
        tvPetShow.setOnClickListener(this);
        tvPetHide.setOnClickListener(this);
        tvPetAutoHide.setOnClickListener(this);
        tvPetContant.setOnClickListener(this);
        tvLeft.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_pet_show:
                // Each question case pairs a question string with its matching answer string, then
                // logs the same event id to both analytics sinks; IssueDetailActivity.start skips
                // the launch if the answer is null.
                IssueDetailActivity.start(this, getString(R.string.issue_question_pet_show), getString(R.string.issue_answer_pet_show));
                UmengClient.event(UmengClient.EVENT_SETTING_HOW_TO_SHOW);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_SETTING_HOW_TO_SHOW);
                break;
            case R.id.tv_pet_hide:
                IssueDetailActivity.start(this, getString(R.string.issue_question_pet_hide), getString(R.string.issue_answer_pet_hide));
                UmengClient.event(UmengClient.EVENT_SETTING_HOW_TO_HIDE);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_SETTING_HOW_TO_HIDE);
                break;
            case R.id.tv_pet_auto_hide:
                IssueDetailActivity.start(this, getString(R.string.issue_question_pet_auto_hide), getString(R.string.issue_answer_pet_auto_hide));
                UmengClient.event(UmengClient.EVENT_SETTING_HOW_TO_SOLVE_HIDE);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_SETTING_HOW_TO_SOLVE_HIDE);
                break;
            case R.id.tv_pet_contant:
                // 通过手Q打开加群页面
                Intent intent = new Intent();
                // The link uses a custom scheme handled by the QQ app, with the group key appended
                // after the URL-encoded page address, so only an app registered for that scheme
                // can open it.
                String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + "YOUR_QQ_GROUP_KEY";
                intent.setData(Uri.parse(url));
                // startActivity throws when no installed app handles the scheme, so the catch
                // turns that case into a toast instead of a crash.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    toast("您未安装手Q或安装的版本不支持");
                }
                break;
        }
    }
}
