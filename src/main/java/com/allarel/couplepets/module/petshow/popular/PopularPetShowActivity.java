/*
 * Shows a three-column grid of popular pet shows under a header with create and my-shows entries,
 * paged by pull-to-refresh and load-more. Tapping a card asks the presenter for that show's info
 * along with the card position. If resources are missing, the card's LoadingImage shows a count
 * while PetResDownloadManager fetches them, reporting through a DownloadListener registered under
 * this activity's uuid. Prepared show data is kept in preparePetShow, and on the tap path a
 * preview opens only for the most recently tapped show while none is playing. A script id in the
 * launch intent opens that show directly.
 */
package com.allarel.couplepets.module.petshow.popular;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.BasePetShowBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.PopularPetShowListData;
import com.allarel.couplepets.module.petshow.adapter.PetShowListAdapter;
import com.allarel.couplepets.module.petshow.edit.PetShowEditActivity;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.petshow.mypetshow.MyPetShowActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityPopularPetShowBinding;
import com.allarel.cppets.databinding.IncludePopularPetShowHeaderBinding;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PopularPetShowActivity extends BaseActivity<PopularPetShowBusiness.IPopularPetShowPresenter>
        implements OnRefreshLoadMoreListener, PopularPetShowBusiness.IPopularPetShowView {

    public static final String TAG = PopularPetShowActivity.class.getSimpleName();

    public ActivityPopularPetShowBinding binding;

    public IncludePopularPetShowHeaderBinding headerBinding;

    public PetShowListAdapter petShowListAdapter;

    public UUID uuid;
    public DownloadListener downloadListener;
    public PetResDownloadManager downloadManager;
    public PreviewShowDialog mPreviewShowDialog;

    /**
     * Script id of the latest tapped card; results for any other script never open a preview
     * through startPetShow(long).
     */
    public long lastClickScriptId;
    /**
     * Show info collected in getPetShowInfoSuccess, one entry per equal item, so a later start can
     * look its data up by scriptId.
     */
    public List<PetShowInfoData> preparePetShow = new ArrayList<>();
    /**
     * Set when a preview opens and cleared by the dialog's callback; while true no second preview
     * opens on the tap path.
     */
    public boolean isPlayingPetShow = false;


    /**
     * Maps a data position to the cover LoadingImage of its cell; returns null when that position
     * has no bound view holder, such as a cell scrolled off screen, so callers here check for
     * null.
     */
    private LoadingImage findLoadingImage(int position) {
        // position + 1 skips the header view
        RecyclerView.ViewHolder holder = binding.petShowList.findViewHolderForAdapterPosition(position + 1);
        if (holder != null) {
            return holder.itemView.findViewById(R.id.pet_show_cover);
        }
        return null;
    }

    private void goToCreatePetShow() {
        EventReportManager.getInstance().reportEvent("200247");
        PetShowEditActivity.start(this, 0);
    }

    private void goToMyPetShow() {
        EventReportManager.getInstance().reportEvent("200266");
        MyPetShowActivity.start(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        EventReportManager.getInstance().reportEvent("200246");
        // autoRefresh fires onRefresh, which loads the first page; binding must already exist from
        // initView.
        binding.refreshLayout.autoRefresh();

        if (downloadManager == null) {
            downloadManager = PetResDownloadManager.getInstance();
        }

        if (downloadListener == null) {
            downloadListener = new DownloadListener(new DownloadListenerAdapter());
        }
        // The returned uuid tags each download request made in getPetShowInfoSuccess and is
        // released in onDestroy.
        uuid = downloadManager.setDownloadListener(downloadListener);

        // A launch carrying key_script_id opens that show through the position-less request, whose
        // result arrives in startPetShow(PetShowInfoData); -1 means the extra is absent.
        long scriptId = getIntent().getLongExtra("key_script_id", -1);
        long suid = getIntent().getLongExtra("key_suid", -1);
        if (scriptId != -1) {
            mPresenter.getPetShowInfo(scriptId, suid);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        binding = ActivityPopularPetShowBinding.inflate(getLayoutInflater());
        // The header is inflated with no parent and handed to the adapter, so it sits ahead of the
        // data and shifts every card's adapter position by one.
        headerBinding = IncludePopularPetShowHeaderBinding.inflate(getLayoutInflater(), null, false);
        petShowListAdapter = new PetShowListAdapter(new OnPetShowClickListener(), true);
        // Stable ids let the RecyclerView match cells by item id across data changes.
        petShowListAdapter.setHasStableIds(true);
        setContentView(binding.getRoot());

        setHeaderTopPadding();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.petShowList.setLayoutManager(gridLayoutManager);
        petShowListAdapter.setHeaderView(headerBinding.getRoot());
        // Keeps the header, with its create and my-shows buttons, visible even when the list has
        // no data.
        petShowListAdapter.setHeaderWithEmptyEnable(true);
        binding.petShowList.setAdapter(petShowListAdapter);

        downloadManager = PetResDownloadManager.getInstance();

        initEvent();
        return 0;
    }

    private void initEvent() {
        binding.back.setOnClickListener(v -> finish());
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        headerBinding.rlCreate.setOnClickListener(v -> goToCreatePetShow());
        headerBinding.rlToMyPetShow.setOnClickListener(v -> goToMyPetShow());
    }

    private void setHeaderTopPadding() {
        // Pushes the title bar down by the status bar height; the cast assumes the parent supplies
        // margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.layoutHead.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        binding.layoutHead.setLayoutParams(params);
    }


    public class OnPetShowClickListener implements PetShowListAdapter.OnPetShowClickListener {
        private OnPetShowClickListener() {
        }

        @Override
        public void onClick(long scriptId, long suid, int position) {
            LoadingImage loadingImage = findLoadingImage(position);
            if (loadingImage != null) {
                loadingImage.start();
            }

            // Recording the id makes only this tap's result eligible to open a preview in
            // startPetShow(long).
            mPresenter.getPetShowInfo(scriptId, suid, position);
            lastClickScriptId = scriptId;
        }
    }

    public class DownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {
        private DownloadListenerAdapter() {
        }

        @Override
        public PetShowBean getData(int position) {
            // Returns null for positions past the adapter's data size instead of throwing.
            if (position >= petShowListAdapter.getData().size()) {
                return null;
            }
            return petShowListAdapter.getItem(position);
        }

        @Override
        public LoadingImage getLoadingImage(int position) {
            return findLoadingImage(position);
        }

        @Override
        public void startPetShow(long scriptId) {
            // Opens the preview only when the float-window permission check passes.
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(PopularPetShowActivity.this, null)) {
                PopularPetShowActivity.this.startPetShow(scriptId);
            }
        }
    }


    @Override
    public PopularPetShowBusiness.IPopularPetShowPresenter obtainPresenter() {
        return new PopularPetShowPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the no-more-data state left by an earlier load-more so paging can resume after a
        // refresh.
        binding.refreshLayout.setNoMoreData(false);
        mPresenter.getPopularPetShow(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getPopularPetShow(true);
    }

    @Override
    public void setPopularPetShowData(PopularPetShowListData data) {
        // Replaces the whole list by diffing the new page against the current items.
        petShowListAdapter.setDiffNewData(data.scripts);
    }

    @Override
    public void loadMorePopularPetShow(PopularPetShowListData data) {
        // A missing or empty page ends paging: the layout is marked as having no more data, so
        // load-more stops.
        if (data == null || data.scripts == null || data.scripts.size() == 0) {
            binding.refreshLayout.setNoMoreData(true);
            return;
        }

        petShowListAdapter.addData(data.scripts);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        // Both finish calls run whichever request ended, so the same callback closes either a
        // refresh or a load-more.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult checkResult, int position, PetShowInfoData data) {
        // Replaces an equal entry in place or appends a new one, so repeated taps on one show keep
        // a single up-to-date entry.
        if (preparePetShow.contains(data)) {
            int i = preparePetShow.indexOf(data);
            preparePetShow.set(i, data);
        } else {
            preparePetShow.add(data);
        }
        final LoadingImage loadingImage = findLoadingImage(position);

        PetShowBean petShowBean = petShowListAdapter.getItemOrNull(position);

        // A null result or zero missing resources means everything is already local: the card is
        // marked finished and the show tries to start at once.
        if (checkResult == null || checkResult.getUnExistCount() == 0) {
            if (loadingImage != null) {
                loadingImage.finish();
            }
            if (petShowBean != null) {
                petShowBean.isFinish = true;
            }

            if (FloatPermissionUtils.getInstance()
                    .checkPermissionWithShowDialog(PopularPetShowActivity.this, null)) {
                startPetShow(data.scriptId);
            }
            return;
        }

        if (loadingImage != null) {
            // Otherwise the card shows how many resources are still missing, for example 4, and
            // the request carries the position and uuid so progress reaches this activity's
            // listener and the right card.
            loadingImage.setDownloadCount(checkResult.getUnExistCount());
        }

        PetResDownloadManager.Params params = new PetResDownloadManager.Params()
                .setPosition(position)
                .setIsScript(true)
                .setScriptId(data.scriptId)
                .setCheckResult(checkResult)
                .setScriptOwnerUid(data.suid)
                .setDownloadListenerId(uuid);
        downloadManager.download(params);
    }

    @Override
    public void getPetShowInfoFailed(int position) {
        LoadingImage loadingImage = findLoadingImage(position);
        if (loadingImage != null) {
            loadingImage.error();
        }
    }

    @Override
    public void startPetShow(PetShowInfoData data) {
        if (FloatPermissionUtils.getInstance()
                .checkPermissionWithShowDialog(PopularPetShowActivity.this, null)) {
            // Dismisses the loading dialog shown by the presenter's position-less request before
            // the preview opens.
            hideLoadingDialog();

            // A preview opens only when PetShowPetUtils.isPetUp accepts the data; this path does
            // not check lastClickScriptId.
            if (PetShowPetUtils.isPetUp(data)) {
                isPlayingPetShow = true;
                mPreviewShowDialog = new PreviewShowDialog(data, () -> isPlayingPetShow = false
                        , false, 3);
                mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    private void startPetShow(long scriptId) {
        BasePetShowBean key = new PetShowInfoData();
        key.scriptId = scriptId;
        // Finds the data with a key holding only the scriptId, so the match depends on how
        // PetShowInfoData equality treats that field.
        int indexOf = preparePetShow.indexOf(key);
        PetShowInfoData data = preparePetShow.get(indexOf);
        if (data == null) {
            return;
        }

        // 防止突然弹出多个宠物秀
        if (!isPlayingPetShow && data.scriptId == lastClickScriptId) {
            // Example: tapping show 7 then show 9 sets lastClickScriptId to 9; when show 7's
            // resources finish it is skipped, and only show 9 can open.
            if (PetShowPetUtils.isPetUp(data)) {
                isPlayingPetShow = true;
                mPreviewShowDialog = new PreviewShowDialog(data, () -> isPlayingPetShow = false
                        , false, 2);
                mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
            }
        }
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        binding.emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Drops the dialog reference and unregisters this uuid's listener before the manager field
        // is cleared.
        if (mPreviewShowDialog != null) {
            mPreviewShowDialog = null;
        }
        downloadManager.release(uuid);
        downloadManager = null;
        super.onDestroy();
    }
}
