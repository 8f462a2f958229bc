/*
 * Displays one help question and its answer, both passed in as intent extras under BD_TITLE and
 * BD_CONTENT. start writes the extras, handlerIntent reads them back into the title and content
 * fields during initData, and those fields are then pushed into the two detail text views.
 */
package com.allarel.couplepets.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;

public class IssueDetailActivity extends BaseActivity {

    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public static final String BD_TITLE = "bd_title";
    public static final String BD_CONTENT = "bd_content";
    public TextView tvDetailTitle;
    public TextView tvDetailContent;
    public String title;
    public String content;
    public ViewGroup layoutHead;


    /**
     * 处理传递过来的信息
     *
     * @param intent
     */
    private void handlerIntent(final Intent intent) {
        // With a null intent the fields keep their previous values, which are null on a fresh
        // instance.
        if (intent != null) {
            title = intent.getStringExtra(BD_TITLE);
            content = intent.getStringExtra(BD_CONTENT);
        }
    }

    public static void start(Context context, String title, String content) {
        // Only a null content aborts the launch; a null title is passed through as is.
        if (content == null) {
            return;
        }
        Intent intent = new Intent(context, IssueDetailActivity.class);
        intent.putExtra(BD_TITLE, title);
        intent.putExtra(BD_CONTENT, content);
        context.startActivity(intent);
    }


    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_issue_detaul;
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
        tvDetailTitle = findViewById(R.id.tv_detail_title);
        tvDetailContent = findViewById(R.id.tv_detail_content);

        layoutHead = findViewById(R.id.layout_head);
        ImmersionBar.with(this).titleBar(layoutHead).init();

        // Must run before the setText calls below, since they read the fields it fills.
        handlerIntent(getIntent());

        tvDetailTitle.setText(title);
        tvDetailContent.setText(content);
        tvLeft.setOnClickListener(view -> {
            finish();
        });
    }

}
