/*
 * Shows a four-column grid of device media for the user to pick from, and returns the picks to the
 * calling activity. A caller launches it through one of the static start methods, which can pass
 * already-selected paths, a preloaded media list, an open type or a selection cap as extras.
 * initData reads those extras and builds the adapter, then either renders the supplied list
 * directly or asks the presenter to load one. The presenter calls back into clearUI,
 * rendAlbumGridView and the loading methods, while the adapter's select listener keeps the commit
 * label's count current.
 */
package com.allarel.couplepets.module.photoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.module.feed.ActivityResultManager;
import com.allarel.couplepets.utils.ActivitySwitchUtils;
import com.allarel.couplepets.widget.ImageSquareGridView;
import com.allarel.cppets.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity<AlbumBusiness.IAlbumPresenter> implements AlbumBusiness.IAlbumView {
    public ImageSquareGridView mImageSquareGridView;
    public SwipeRefreshLayout swipelayoutRefresh;
    public AlbumGridViewAdapter mAlbumGridViewAdapter;
    public TextView commitTv;
    /**
     * Paths the caller passed as already selected; null when none were passed, and that null also
     * decides whether closing sets RESULT_FINISH.
     */
    public ArrayList<String> urls;

    /**
     * Read from the OPEN_TYPE extra, defaulting to 0, and forwarded unchanged to both the
     * presenter's load and refresh calls.
     */
    public int mOpenType;

    public static final String BD_SELECTED = "bd_selected";

    public static final String BD_DATAS = "bd_datas";

    public static final String OPEN_TYPE = "openType";

    public static final String BD_MAX_SELECTED = "bd_max_selected";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivity(intent);
        ActivitySwitchUtils.startActivityAnimation(activity, R.anim.public_translate_bottom_in, R.anim.public_translate_bottom_out);
    }


    /**
     * When datas is non-empty the activity renders it as-is instead of loading, and disables
     * pull-to-refresh.
     */
    public static void startForResult(Activity activity, int requestCode, ArrayList<String> selected, ArrayList<BucketInfo.MediaInfo> datas) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(BD_SELECTED, selected);
        intent.putExtra(BD_DATAS, datas);
        activity.startActivityForResult(intent, requestCode);
        ActivitySwitchUtils.startActivityAnimation(activity, R.anim.public_translate_bottom_in, R.anim.public_translate_bottom_out);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivityForResult(intent, requestCode);
        ActivitySwitchUtils.startActivityAnimation(activity, R.anim.public_translate_bottom_in, R.anim.public_translate_bottom_out);
    }

    public static void startForResult(Activity activity, int requestCode, int openType) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(OPEN_TYPE, openType);
        activity.startActivityForResult(intent, requestCode);
        ActivitySwitchUtils.startActivityAnimation(activity, R.anim.public_translate_bottom_in, R.anim.public_translate_bottom_out);
    }

    /**
     * maxSelected caps how many items the adapter lets the user select; the other start methods
     * omit it, so the cap falls back to 9.
     */
    public static void startForResult(Activity activity, int requestCode, int openType, int maxSelected) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(OPEN_TYPE, openType);
        intent.putExtra(BD_MAX_SELECTED, maxSelected);
        activity.startActivityForResult(intent, requestCode);
        ActivitySwitchUtils.startActivityAnimation(activity, R.anim.public_translate_bottom_in, R.anim.public_translate_bottom_out);
    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_album;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        commitTv = findViewById(R.id.tv_commit);
        mImageSquareGridView = findViewById(R.id.gridview_imageselector);
        swipelayoutRefresh = findViewById(R.id.swipelayout_refresh);
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            // Only a launch without preselected paths reports RESULT_FINISH; with paths, no result
            // is set here before finishing.
            if (urls == null) {
                setResult(ActivityResultManager.RESULT_FINISH, new Intent());
            }
            finish();
        });
        commitTv.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The result key is the literal "BD_RES", not one of the constants above, so callers
            // must read the selection under that string.
            intent.putExtra("BD_RES", mAlbumGridViewAdapter.getSeletedMediaInfo());
            setResult(ActivityResultManager.ALBUM_OK, intent);
            finish();
        });
        // Read before any rendering, because rendAlbumGridView matches these paths against the
        // media list to pre-mark selections.
        this.urls = (ArrayList<String>) getIntent().getSerializableExtra(BD_SELECTED);
        mOpenType = getIntent().getIntExtra(OPEN_TYPE, 0);
        swipelayoutRefresh.setOnRefreshListener(() -> mPresenter.refresh(this, mOpenType));
        mAlbumGridViewAdapter = new AlbumGridViewAdapter(this);
        // For example, startForResult(activity, code, type, 3) gives 3, while every other launch
        // path yields the default 9.
        int maxSelected = getIntent().getIntExtra(BD_MAX_SELECTED, 9);
        mAlbumGridViewAdapter.setOption(AlbumGridViewAdapter.CameraDisplayMode.NONE, true, maxSelected);
        mAlbumGridViewAdapter.setOnItemSelectListener(new AlbumGridViewAdapter.OnItemSelectListener() {
            @Override
            public void onItemCancelSelected(BucketInfo.MediaInfo media, List<BucketInfo.MediaInfo> selected) {
                commitTv.setText(getString(R.string.camera_commit_num, selected.size()));
            }

            @Override
            public void onItemSelected(BucketInfo.MediaInfo media, List<BucketInfo.MediaInfo> selected) {
                commitTv.setText(getString(R.string.camera_commit_num, selected.size()));
            }

            @Override
            public void onCameraItemClick() {

            }
        });
        // Presets the label to the number of passed paths before media exists; with 2 paths it
        // shows 2 even if neither matches a media item later.
        if (urls != null) {
            commitTv.setText(getString(R.string.camera_commit_num, urls.size()));
        }
        mImageSquareGridView.setAdapter(mAlbumGridViewAdapter);
        mImageSquareGridView.setNumColumns(4);
        ArrayList<BucketInfo.MediaInfo> mediaInfos = (ArrayList<BucketInfo.MediaInfo>) getIntent().getSerializableExtra(BD_DATAS);
        // A caller-supplied non-empty list is shown directly and refresh is turned off, so the
        // grid keeps only that list; otherwise the presenter loads media for mOpenType.
        if (mediaInfos != null && mediaInfos.size() > 0) {
            swipelayoutRefresh.setEnabled(false);
            rendAlbumGridView(mediaInfos);
        } else {
            mPresenter.loadAlubm(this, mOpenType);
        }

    }

    @Override
    public void onBackPressed() {
        // Mirrors the close button so back and close give the caller the same result.
        if (urls == null) {
            setResult(ActivityResultManager.RESULT_FINISH, new Intent());
        }
        finish();
    }

    @Override
    public AlbumBusiness.IAlbumPresenter obtainPresenter() {
        return new AlbumPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void clearUI() {
        // Empties the adapter's list in place through the reference getListData returns, then
        // resets the adapter's own state before redrawing.
        mAlbumGridViewAdapter.getListData().clear();
        mAlbumGridViewAdapter.reset();
        mAlbumGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void rendAlbumGridView(List<BucketInfo.MediaInfo> dataList) {
        // Null or empty input returns early, leaving whatever the grid showed before untouched.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        mAlbumGridViewAdapter.setListData(dataList);
        mAlbumGridViewAdapter.notifyDataSetChanged();
        // Moves the grid back to its first item after new data is set.
        mImageSquareGridView.requestFocusFromTouch();
        mImageSquareGridView.setSelection(0);

        // Marks every media item whose show path equals a passed path; this costs paths times
        // items, and one path matching several items selects each of them.
        if (urls != null) {
            for (String url1 : urls) {
                for (BucketInfo.MediaInfo mediaInfo : dataList) {
                    if (url1.equals(mediaInfo.getShowImagePath())) {
                        mAlbumGridViewAdapter.addAlbumSelected(mediaInfo);
                    }
                }
            }
        }
        // Second redraw so the selection marks added above appear.
        mAlbumGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Loading is shown with the pull-to-refresh spinner rather than a separate progress view.
        swipelayoutRefresh.setRefreshing(true);
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void hideLoading() {
        swipelayoutRefresh.setRefreshing(false);
    }

}
