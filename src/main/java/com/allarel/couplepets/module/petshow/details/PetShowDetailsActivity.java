/*
 * Shows a pet's show scripts in two three-column grids, a recommended list and an added list,
 * which the presenter fills through showPetScriptInfo after a refresh; onLoadMore then extends the
 * added list page by page. Tapping a cover asks the presenter for that script's info.
 * getPetShowInfoSuccess caches the info in preparePetShow, then either starts the show at once
 * when no resources are missing or hands a download to the shared PetResDownloadManager. The two
 * registered download listeners map list positions back to each grid's items and covers, and call
 * startPetShow when a download completes. In edit mode, taps on the added list toggle selection in
 * mPetShowBeans, and the manage button becomes a remove action.
 */
package com.allarel.couplepets.module.petshow.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.PetScriptBehaviorRepository;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.adapter.PetShowListAdapter;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.petshow.recommend.PetShowRecommendActivity;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityPetShowDetailsBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 萌宠秀详情页
 */
public class PetShowDetailsActivity extends BaseActivity<PetShowDetailsPresenter> implements PetShowDetailsBusiness.IPetShowDetailsView, OnRefreshLoadMoreListener {

    /**
     * Created in initView and set to null in onDestroy; all view access in this class goes through
     * it.
     */
    public ActivityPetShowDetailsBinding mBinding;

    /**
     * Created in showPetScriptInfo only once a non-empty recommended list arrives, so it is null
     * until then.
     */
    public PetShowListAdapter mRecommendAdapter;
    /**
     * Created the same way for the added list; its edit flag decides whether item taps select
     * items or play them.
     */
    public PetShowListAdapter mAddedAdapter;

    public static final String REQUEST_PID = "request_pid";
    public static final String REQUEST_SID = "request_sid";
    /**
     * Read by OnPetShowClickListener2 to choose between toggling selection and loading the show.
     */
    public boolean isEdit = false;
    /**
     * Pet id from the intent, sent with every presenter request and passed on to the recommend
     * screen.
     */
    public long mPid;
    public long sid;
    public ConfirmDialog mConfirmDialog;

    /**
     * Items selected in edit mode, in tap order; their script ids form the removal request, and
     * the list is cleared in removeScriptSuccess.
     */
    public List<PetShowBean> mPetShowBeans = new ArrayList<>();
    public static final String TAG = PetShowDetailsActivity.class.getSimpleName();

    /**
     * Singleton shared by both grids; the listener ids below decide which grid receives each
     * download's callbacks.
     */
    public PetResDownloadManager downloadManager;
    /**
     * Returned when downloadListener1 is registered; it tags recommended-list downloads and is
     * released in onDestroy.
     */
    public UUID uuid1;
    public UUID uuid2;
    public DownloadListener downloadListener1;
    public DownloadListener downloadListener2;

    /**
     * These list types travel through the presenter and back in the callbacks to pick the grid,
     * adapter and download listener id.
     */
    public static final int LIST_TYPE_RECOMMEND = 0;
    public static final int LIST_TYPE_ADDED = 1;

    public PreviewShowDialog mPreviewShowDialog;
    /**
     * Cache of fetched show info. startPetShow looks entries up with indexOf on a new object that
     * holds only a scriptId, so lookups depend on PetShowInfoData's equality.
     */
    public List<PetShowInfoData> preparePetShow = new ArrayList<>();
    /**
     * Set when a preview opens and cleared by the dialog's callback, so a second preview cannot
     * open on top.
     */
    public boolean isPlayingPetShow = false;
    /**
     * startPetShow compares against this, so a download that finishes for an earlier tap does not
     * open its preview.
     */
    public long lastClickScriptId;//最近点击的剧本 id

    /**
     * Puts the pid and sid extras that initData reads back.
     */
    public static void start(Context context, long pid, long sid) {
        Intent intent = new Intent(context, PetShowDetailsActivity.class);
        intent.putExtra(REQUEST_PID, pid);
        intent.putExtra(REQUEST_SID, sid);
        context.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public PetShowDetailsPresenter obtainPresenter() {
        return new PetShowDetailsPresenter(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        mBinding = ActivityPetShowDetailsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventReportManager.getInstance().reportEvent("200269");
        FrameLayout titleBar = mBinding.includeTitle.getRoot();
        //设置沉浸式状态栏
        ImmersionBar.with(this).titleBar(titleBar).init();
        mBinding.includeTitle.tvTitle.setText("萌宠秀");
        mBinding.refreshLayout.autoRefresh();//触发自动刷新
        // This activity handles refresh (the first page, cursor 0) and load-more (the next page
        // after the last added script).
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

        // sid being 0 or not decides whether the pet title and the added-list header show.
        // sid keeps the value passed in the intent.
        mPid = getIntent().getLongExtra(REQUEST_PID, 0);
        sid = getIntent().getLongExtra(REQUEST_SID, 0);

        mBinding.rvShowRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvShowAdded.setLayoutManager(new GridLayoutManager(this, 3));
        // The button's label is its state: the edit label enters edit mode, the cancel label
        // leaves it, and any other label, which is the remove label set once something is
        // selected, opens the confirm dialog.
        mBinding.tvManagerEdit.setOnClickListener(v -> {
            if (mBinding.tvManagerEdit.getText().equals("编辑")) {
                EventReportManager.getInstance().reportEvent("200271");
                //点击编辑
                if (mAddedAdapter != null) {
                    isEdit = true;
                    mAddedAdapter.setEdit(true);
                    mAddedAdapter.notifyDataSetChanged();
                    mBinding.tvManagerEdit.setText("取消");
                }
            } else if (mBinding.tvManagerEdit.getText().equals("取消")) {//点击取消
                isEdit = false;
                mAddedAdapter.setEdit(false);
                mAddedAdapter.notifyDataSetChanged();
                mBinding.tvManagerEdit.setText("编辑");
            } else {//点击移除
                // On confirm, the selected ids go to the presenter and each script's local
                // behaviour data is cleared at once; the grid items are removed later, in
                // removeScriptSuccess.
                mConfirmDialog = new ConfirmDialog(this, "是否移除选中宠萌秀", "我的创作被移除后会放到草稿箱", "移除", aVoid -> {
                    EventReportManager.getInstance().reportEvent("200272");
                    mPresenter.removeScript(mPid, mPresenter.getScriptId(mPetShowBeans));
                    for (int i = 0; i < mPetShowBeans.size(); i++) {
                        PetScriptBehaviorRepository.getInstance().removeDate(mPetShowBeans.get(i).scriptId);
                    }
                    mConfirmDialog.dismiss();
                }, false);
                mConfirmDialog.show();
            }

        });

        mBinding.tvShowDetailsMore.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200270");
            PetShowRecommendActivity.start(PetShowDetailsActivity.this, mPid);
        });

        mBinding.includeTitle.tvLeft.setOnClickListener(v -> PetShowDetailsActivity.this.finish());
        // Each object is created only if missing. Registering a listener returns the id that
        // routes downloads to it.
        if (null == downloadManager){
            downloadManager = PetResDownloadManager.getInstance();
        }
        if (null == downloadListener1){
            downloadListener1 = new DownloadListener(new DownloadListenerAdapter1());
        }
        uuid1 = downloadManager.setDownloadListener(downloadListener1);

        if (null == downloadListener2){
            downloadListener2 = new DownloadListener(new DownloadListenerAdapter2());
        }
        uuid2 = downloadManager.setDownloadListener(downloadListener2);

        mBinding.refreshLayout.autoRefresh();//触发自动刷新
    }

    /**
     * Connects download progress to the recommended grid: it maps positions to adapter items and
     * covers, and starts the show once the download finishes.
     */
    public class DownloadListenerAdapter1 implements DownloadListener.IDownloadListenerAdapter {
        private DownloadListenerAdapter1() {
        }

        @Override
        public PetShowBean getData(int position) {
            // A position past the current item count, for example after a refresh shrank the list,
            // yields null.
            if (position < mRecommendAdapter.getItemCount())
                return mRecommendAdapter.getItem(position);

            return null;
        }

        @Override
        public LoadingImage getLoadingImage(int position) {
            return findLoadingImage1(position);
        }

        @Override
        public void startPetShow(long scriptId) {
            // The show starts only when the floating-window permission check passes.
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(PetShowDetailsActivity.this, null)) {
                PetShowDetailsActivity.this.startPetShow(scriptId, LIST_TYPE_RECOMMEND);
            }
        }
    }

    /**
     * The same bridge as above, for the added grid with LIST_TYPE_ADDED.
     */
    public class DownloadListenerAdapter2 implements DownloadListener.IDownloadListenerAdapter {
        private DownloadListenerAdapter2() {
        }

        @Override
        public PetShowBean getData(int position) {
            if (position < mAddedAdapter.getItemCount())
                return mAddedAdapter.getItem(position);

            return null;
        }

        @Override
        public LoadingImage getLoadingImage(int position) {
            return findLoadingImage2(position);
        }

        @Override
        public void startPetShow(long scriptId) {
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(PetShowDetailsActivity.this, null)) {
                PetShowDetailsActivity.this.startPetShow(scriptId, LIST_TYPE_ADDED);
            }
        }
    }

    /**
     * Starts the cover's loading animation, records the script as the last click, and requests its
     * info; the answer comes back to getPetShowInfoSuccess or getPetShowInfoFailed with the same
     * position and list type.
     */
    public class OnPetShowClickListener1 implements PetShowListAdapter.OnPetShowClickListener {
        private OnPetShowClickListener1() {
        }

        @Override
        public void onClick(long scriptId, long ownerUid, int position) {
            LoadingImage loadingImage = findLoadingImage1(position);
            if (null != loadingImage) {
                loadingImage.start();
            }
            lastClickScriptId = scriptId;
            mPresenter.getPetShowInfo(scriptId, ownerUid, position, LIST_TYPE_RECOMMEND);
        }
    }

    public class OnPetShowClickListener2 implements PetShowListAdapter.OnPetShowClickListener {
        private OnPetShowClickListener2() {
        }

        @Override
        public void onClick(long scriptId, long ownerUid, int position) {
            // In edit mode a tap flips the item's selection instead of playing it.
            if (isEdit) {
                PetShowBean petShowBean = mAddedAdapter.getData().get(position);
                petShowBean.isSelect = !petShowBean.isSelect;
                if (petShowBean.isSelect) {
                    mPetShowBeans.add(petShowBean);
                } else {
                    if (mPetShowBeans.size() > 0) {//取消选中
                        mPetShowBeans.remove(petShowBean);
                    }
                }
                // Any selection turns the button into remove; deselecting everything returns it to
                // cancel, and edit mode stays on.
                if (mPetShowBeans.size() > 0) {

                    mBinding.tvManagerEdit.setText("移除");
                } else {
                    mBinding.tvManagerEdit.setText("取消");
                }
                // Writes the bean back so the item redraws with its new selection state.
                mAddedAdapter.setData(position, petShowBean);
            } else {
                LoadingImage loadingImage = findLoadingImage2(position);
                if (null != loadingImage) {
                    loadingImage.start();
                }
                lastClickScriptId = scriptId;
                mPresenter.getPetShowInfo(scriptId, ownerUid, position, LIST_TYPE_ADDED);
            }
        }
    }

    @Override
    public void removeScriptSuccess() {
        // Removes each selected bean from the grid, then clears the selection and leaves edit
        // mode.
        if (mPetShowBeans.size() > 0) {
            for (int i = 0; i < mPetShowBeans.size(); i++) {
                if (mAddedAdapter != null) {
                    mAddedAdapter.remove(mPetShowBeans.get(i));
                }
            }
        }
        mPetShowBeans.clear();
        showMessage("我的创作被移除后会放进草稿箱");
        if (mAddedAdapter != null) {
            isEdit = false;
            mAddedAdapter.setEdit(false);
            mAddedAdapter.notifyDataSetChanged();
            // If the list is now empty, the header and manage button are hidden; otherwise the
            // label resets to edit.
            if (mAddedAdapter.getData().size() == 0) {
                mBinding.tvManagerEdit.setVisibility(View.GONE);
                mBinding.addedTitle.setVisibility(View.GONE);
            } else {
                mBinding.tvManagerEdit.setText("编辑");
            }
        }
    }

    /**
     * Finds the cached info by scriptId and opens the preview only when no show is playing, the
     * script was the last one tapped, and isPetUp passes. Example: tap A, then tap B before A's
     * download ends; when A finishes, lastClickScriptId is B, so nothing opens.
     */
    private void startPetShow(long scriptId, int listType) {
        PetShowInfoData petShowInfoData = new PetShowInfoData();
        petShowInfoData.scriptId = scriptId;
        PetShowInfoData petShow = preparePetShow.get(preparePetShow.indexOf(petShowInfoData));
        if (petShow == null) return;

        if (!isPlayingPetShow
                && petShow.scriptId == lastClickScriptId
                && PetShowPetUtils.isPetUp(petShow)) {
            isPlayingPetShow = true;

            if (listType == LIST_TYPE_RECOMMEND) {
                // The dismiss callback clears isPlayingPetShow so a later tap can open another
                // preview.
                mPreviewShowDialog = new PreviewShowDialog(petShow, () -> isPlayingPetShow = false);
            } else {
                mPreviewShowDialog = new PreviewShowDialog(petShow, () -> isPlayingPetShow = false, true);
            }
            mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Returns a cover only while that position's view holder is bound; off-screen positions give
     * null, which is why every caller null-checks.
     */
    private LoadingImage findLoadingImage1(int position) {
        RecyclerView.ViewHolder viewHolder = mBinding.rvShowRecommend.findViewHolderForAdapterPosition(position);
        LoadingImage loadingImage = null;
        if (null != viewHolder) {
            loadingImage = viewHolder.itemView.findViewById(R.id.pet_show_cover);

        }
        return loadingImage;
    }

    private LoadingImage findLoadingImage2(int position) {
        RecyclerView.ViewHolder viewHolder = mBinding.rvShowAdded.findViewHolderForAdapterPosition(position);
        LoadingImage loadingImage = null;
        if (null != viewHolder) {
            loadingImage = viewHolder.itemView.findViewById(R.id.pet_show_cover);

        }
        return loadingImage;
    }


    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult resCheckResult, int position, PetShowInfoData petShowInfoData, int listType) {
        if (preparePetShow.contains(petShowInfoData)) {
            final int index = preparePetShow.indexOf(petShowInfoData);
            preparePetShow.set(index, petShowInfoData);
        } else {
            preparePetShow.add(petShowInfoData);
        }

        LoadingImage loadingImage;
        PetShowBean adapterData;
        if (listType == LIST_TYPE_RECOMMEND) {
            loadingImage = findLoadingImage1(position);
            adapterData = mRecommendAdapter.getItemOrNull(position);
        } else {
            loadingImage = findLoadingImage2(position);
            adapterData = mAddedAdapter.getItemOrNull(position);
        }

        // A null check result or zero missing resources means the show is ready: the cover
        // finishes, the item is marked finished, and the show starts.
        if (null == resCheckResult || 0 == resCheckResult.getUnExistCount()) {
            if (null != loadingImage)
                loadingImage.finish();
            if (null != adapterData)
                adapterData.isFinish = true;
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(this, null)) {
                startPetShow(petShowInfoData.scriptId, listType);
            }
        } else {
            // Otherwise the cover shows the missing count. The download carries this list's
            // listener id; for example, listType 1 selects uuid2, so progress returns through
            // DownloadListenerAdapter2 and findLoadingImage2.
            if (null != loadingImage)
                loadingImage.setDownloadCount(resCheckResult.getUnExistCount());
            PetResDownloadManager.Params params = (new PetResDownloadManager.Params())
                    .setPosition(position)
                    .setIsScript(true)
                    .setCheckResult(resCheckResult)
                    .setScriptId(petShowInfoData.scriptId)
                    .setScriptOwnerUid(petShowInfoData.suid)
                    .setDownloadListenerId(listType == LIST_TYPE_RECOMMEND ? uuid1 : uuid2);
            downloadManager.download(params);
        }
    }

    @Override
    public void getPetShowInfoFailed(int position, int listType) {
        LoadingImage loadingImage;
        if (listType == LIST_TYPE_RECOMMEND) {
            loadingImage = findLoadingImage1(position);
        } else {
            loadingImage = findLoadingImage2(position);
        }
        if (null != loadingImage)
            loadingImage.error();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mConfirmDialog != null) {
            if (mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
            mConfirmDialog = null;
        }

        if (mPreviewShowDialog != null) {
            mPreviewShowDialog = null;
        }

        mBinding = null;
        if (null != downloadManager) {
            downloadManager.release(uuid1);
            downloadManager.release(uuid2);
            downloadManager = null;
        }
    }

    @Override
    public void showPetScriptInfo(PetScriptInfoBean petScriptInfoBean) {
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (null != petScriptInfoBean.scripts && petScriptInfoBean.scripts.size() > 0) {
            if (mRecommendAdapter == null) {
                mRecommendAdapter = new PetShowListAdapter(new OnPetShowClickListener1());
                mRecommendAdapter.setHasStableIds(true);
                mRecommendAdapter.setDiffNewData(petScriptInfoBean.scripts);
                mBinding.rvShowRecommend.setAdapter(mRecommendAdapter);
            }
            mRecommendAdapter.setDiffNewData(petScriptInfoBean.scripts);
            if (petScriptInfoBean.scripts.size() > 6) {//查看更多
                mBinding.tvShowDetailsMore.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvShowDetailsMore.setVisibility(View.GONE);
            }
        } else {
            // With no recommended scripts, the more button depends on what the existing adapter
            // still holds.
            if (sid != 0) {
                mBinding.tvPetTitle.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvPetTitle.setVisibility(View.GONE);
            }
            if (mRecommendAdapter != null && mRecommendAdapter.getData().size() > 6) {
                mBinding.tvShowDetailsMore.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvShowDetailsMore.setVisibility(View.GONE);
            }
        }

        // A page of fewer than 20 added scripts is treated as the last one; for example, 12 items
        // turn off load-more.
        if (null != petScriptInfoBean.addedScripts && petScriptInfoBean.addedScripts.size() > 0) {
            if (mAddedAdapter == null) {
                mAddedAdapter = new PetShowListAdapter(new OnPetShowClickListener2());
                mAddedAdapter.setHasStableIds(true);
                mAddedAdapter.setEdit(false);
                mBinding.rvShowAdded.setAdapter(mAddedAdapter);
            }
            mAddedAdapter.setDiffNewData(petScriptInfoBean.addedScripts);
            if (petScriptInfoBean.addedScripts.size() < 20) {
                mBinding.refreshLayout.setNoMoreData(true);
            }
        } else {
            mBinding.addedTitle.setVisibility(View.GONE);
            mBinding.tvManagerEdit.setVisibility(View.GONE);
        }


        // When sid is non-zero, the header and manage button are shown even with no added scripts,
        // overriding the hide above.
        if ((null == petScriptInfoBean.addedScripts || petScriptInfoBean.addedScripts.size() == 0) && sid != 0) {
            mBinding.addedTitle.setVisibility(View.VISIBLE);
            mBinding.tvManagerEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mBinding.refreshLayout.setNoMoreData(false);
        mPresenter.requestPetScriptInfo(mPid, 0, false);
    }

    @Override
    public void onLoadMoreFinish(PetScriptInfoBean petScriptInfoBean) {
        mBinding.refreshLayout.finishLoadMore();
        if (null != petScriptInfoBean && null != petScriptInfoBean.addedScripts && petScriptInfoBean.addedScripts.size() > 0) {
            mAddedAdapter.addData(petScriptInfoBean.addedScripts);
            if (petScriptInfoBean.addedScripts.size() < 20) {
                mBinding.refreshLayout.setNoMoreData(true);
            }
        } else {
            mBinding.refreshLayout.setNoMoreData(true);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载更多
        if (mAddedAdapter != null && mAddedAdapter.getData().size() > 0) {
            long cursor = mAddedAdapter.getData().get(mAddedAdapter.getItemCount() - 1).scriptId;//取出现有内容最后一个剧本id作为下次请求的阈值。
            mPresenter.requestPetScriptInfo(mPid, cursor, true);
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
    }
}
