/*
 * Shows the upload instructions for the type passed in the intent. Type 2 uses the avatar title
 * and body text, and any other type keeps the wall-page text. startUploadActivity puts the type
 * into the intent. initData binds the views and reads the type, then sets up the header and the
 * main view, both of which branch on mType. A long press on the root layout copies the
 * upload_wall_page_email string to the clipboard. The left header button closes the screen, and
 * the right one is hidden.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

public class UploadWallPageActivity extends BaseActivity {

    public static final String TAG = WallPageAllActivity.class.getSimpleName();

    public static final String KEY_TYPE = "key_type";
    /**
     * Read from the intent before any view setup: 2 selects the avatar texts, and any other value
     * selects the wall-page texts.
     */
    public int mType;


    /*---------------view-------------*/
    public TextView tvLeft = null;
    public ViewGroup layoutHead = null;
    public TextView tvTitle = null;
    public TextView tvRight = null;
    public TextView textview_one;
    public LinearLayout ll_root;


    /*----------------static method------------*/
    public static void startUploadActivity(Context context, int type){
        Intent intent = new Intent(context, UploadWallPageActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    private boolean initDataFromIntent() {
        Intent intent = getIntent();
        // When the extra is absent the default is 1, which gives the wall-page texts.
        mType = intent.getIntExtra(KEY_TYPE, 1);
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        layoutHead = findViewById(R.id.layout_head);
        ll_root = findViewById(R.id.ll_root);
        textview_one = findViewById(R.id.textview_one);

        // Lets the ImmersionBar library offset the header so it sits below the status bar.
        ImmersionBar.setTitleBar(this,layoutHead);


        // This must run before initTitleView and initMainView, because both read mType.
        if (!initDataFromIntent()) {
            finish();
            return;
        }


        initTitleView();
        initMainView();
    }

    private void initMainView() {
        // For other types, textview_one keeps the text set in the layout.
        if (mType == 2){
            String string = getResources().getString(R.string.upload_text_one_avatar);
            textview_one.setText(string);
        }


        // 长按复制上传邮箱
        ll_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String string = getResources().getString(R.string.upload_wall_page_email);
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null; only the copied text is used.
                ClipData mClipData = ClipData.newPlainText(null, string);
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("复制成功");
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    private void initTitleView() {


        String title = getResources().getString(R.string.upload_wall_page_title);
        if (mType == 2){
            title = getResources().getString(R.string.upload_avatar_title);
        }
        tvTitle.setText(title);

        // This screen has no right-hand header action.
        tvRight.setVisibility(View.GONE);


        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_upload_wall_page;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter, because this screen loads no data.
        return null;
    }

}
