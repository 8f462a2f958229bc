/*
 * Shows a two-column grid of the WallPageBean list passed in the intent for one pet, with the pet
 * name as the title. startWallPageAllActivity packs the pet id, type, name and list into the
 * intent. initData binds the views, reads the extras back, and closes the screen when the list is
 * missing or empty; otherwise it builds the header and then the grid. Type 2 selects the avatar
 * cell layout and upload label, and other types get the wall-page ones. Tapping a cell opens
 * WallPageViewActivity at that position with the same list. Tapping the right header text opens
 * UploadWallPageActivity. Both taps also report an event whose ids depend on the type.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class WallPageAllActivity extends BaseActivity<WallPageAllPresenter> implements WallPageAllBusiness.IWallPageAllView {

    public static final String TAG = WallPageAllActivity.class.getSimpleName();

    public static final String KEY_PID = "key_pid";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_PET_NAME = "key_pet_name";
    public static final String KEY_WALL_PAGE = "key_wall_page";

    /**
     * Defaults to -1 when absent; it is only passed on to WallPageViewActivity.
     */
    public long mPid;
    public int mType;
    public String mPetName;
    /**
     * Backs both the adapter and the click handler, so a cell position is also an index into this
     * list.
     */
    public ArrayList<WallPageBean> mDatas;


    /*--------------view------------*/
    public RecyclerView rv_wall_page_all;
    public WallPageAllAdapter mWallPageAllAdapter;

    /*---------head-----------*/
    public TextView tvLeft = null;
    public ViewGroup layoutHead = null;
    public TextView tvTitle = null;
    public TextView tvRight = null;


    /*---------------------static method------------*/
    public static void startWallPageAllActivity(Context context, long pid, int type, String petName, ArrayList<WallPageBean> wallPageBeanList){
        Intent intent = new Intent(context, WallPageAllActivity.class);
        intent.putExtra(KEY_PID, pid);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PET_NAME, petName);
        intent.putExtra(KEY_WALL_PAGE, wallPageBeanList);
        context.startActivity(intent);
    }

    private boolean initDataFromIntent() {
        Intent intent = getIntent();
        mPid = intent.getLongExtra(KEY_PID, -1);
        // A missing type gives -1. That selects the wall-page layout and labels, and the same
        // event ids as type 2, since those branches test only for 2 or 1.
        mType = intent.getIntExtra(KEY_TYPE, -1);
        mPetName = intent.getStringExtra(KEY_PET_NAME);
        mDatas = (ArrayList<WallPageBean>) intent.getSerializableExtra(KEY_WALL_PAGE);

        // A null or empty list returns false, and initData then finishes the activity.
        if (mDatas == null || mDatas.size() <= 0) return false;
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        layoutHead = findViewById(R.id.layout_head);
        rv_wall_page_all = findViewById(R.id.rv_wall_page_all);

        ImmersionBar.setTitleBar(this,layoutHead);


        // The views are already bound here, but nothing is filled in when the screen finishes
        // early.
        if (!initDataFromIntent()) {
            finish();
            return;
        }

        initTitleView();
        initRv();
    }

    private void initRv() {
        // Two columns. The layout manager and adapter use the context from ContextProvider rather
        // than this activity.
        GridLayoutManager layoutManager = new GridLayoutManager(ContextProvider.get().getContext(), 2);
        rv_wall_page_all.setLayoutManager(layoutManager);

        int layoutId = R.layout.item_wall_page_all;
        if (mType == 2){
            layoutId = R.layout.item_avatar_all;
        }

        mWallPageAllAdapter = new WallPageAllAdapter(ContextProvider.get().getContext(), layoutId);
        mWallPageAllAdapter.setOnItemClickListener(mItemClickListener);
        // Items are added before the adapter is attached, so the first layout already shows the
        // full list.
        mWallPageAllAdapter.addAll(mDatas);
        rv_wall_page_all.setAdapter(mWallPageAllAdapter);
    }

    /**
     * Created when the activity is constructed, so it exists before initRv registers it.
     */
    public WallPageAllAdapter.OnItemClickListener mItemClickListener = new WallPageAllAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, WallPageBean wallPageBean, int position) {
            // 点击事件
            WallPageViewActivity.startWallPageViewActivity(WallPageAllActivity.this, mPid, mType, position, mDatas);
            // Reported after the next screen is started; which ids are sent depends on mType.
            reportOnItemClick();
        }
    };

    private void initTitleView() {
        tvTitle.setText(mPetName);

        String txtRight = getResources().getString(R.string.wall_page_i_want_upload);
        if (mType == 2){
            txtRight = getResources().getString(R.string.avatar_i_want_upload);
        }
        tvRight.setText(txtRight);
        tvRight.setTextColor(getResources().getColor(R.color.pet_house_txt_1));
        tvRight.setTypeface(Typeface.DEFAULT_BOLD);
        // Opens the upload screen with the same type, so it shows the matching avatar or wall-page
        // text.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上传壁纸
                UploadWallPageActivity.startUploadActivity(WallPageAllActivity.this, mType);
                reportClickUpload();
            }
        });


        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_wall_page_all;
    }

    @Override
    public WallPageAllPresenter obtainPresenter() {
        // The presenter keeps this activity as its view.
        return new WallPageAllPresenter(this);
    }

    /**
     * The loading and message callbacks are empty; this screen shows no loading state or messages.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }


    /************************打点区域*************************************/
    private void reportOnItemClick() {
        // The default ids apply to every type except 1, including 2 and the -1 default.
        String cardId = "100156";
        String itemId = "200175";

        if (mType == 1){
            cardId = "100148";
            itemId = "200167";
        }

        EventReporter.report(cardId, itemId);
    }

    private void reportClickUpload() {
        String cardId = "100158";
        String itemId = "200177";

        if (mType == 1){
            cardId = "100150";
            itemId = "200169";
        }

        EventReporter.report(cardId, itemId);
    }

}
