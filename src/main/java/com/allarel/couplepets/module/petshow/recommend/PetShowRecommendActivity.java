/*
 * Screen listing recommended pet-show scripts for one pet in a three-column grid with
 * pull-to-refresh and load-more. The presenter fetches pages keyed by the last shown script id and
 * returns them through moreScript. Tapping an item asks the presenter for that script's info. On
 * success the script either plays at once when nothing is missing, or its missing resources go to
 * the shared download manager. That manager's listener calls back through IDownloadListenerAdapter
 * to find items and cover images and to start playback. preparePetShow caches fetched script info,
 * and lastClickScriptId with isPlayingPetShow make sure only the last tapped script plays, one at
 * a time.
 */
package com.allarel.couplepets.module.petshow.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.model.MoreScriptBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.adapter.PetShowListAdapter;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityPetShowRecommendBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PetShowRecommendActivity extends BaseActivity<PetShowRecommendBusiness.IPetShowRecommendPresenter>
        implements PetShowRecommendBusiness.IPetShowRecommendView, OnRefreshLoadMoreListener {

    public static final String TAG = PetShowRecommendActivity.class.getSimpleName();

    public static final String INTENT_PID = "intent_pid";

    /**
     * Pet id from the launch intent; 0 when the extra is absent.
     */
    public long mPid;

    public PreviewShowDialog mPreviewShowDialog;

    /**
     * Id returned when this screen's listener is registered with the download manager; it is put
     * into each download's params so progress is routed back to this listener.
     */
    public UUID uuid;

    public PetResDownloadManager downloadManager;

    public PetShowListAdapter mListAdapter;

    public DownloadListener downloadListener;

    public ActivityPetShowRecommendBinding mRecommendBinding;

    /**
     * 准备播放的剧本
     * */
    public List<PetShowInfoData> preparePetShow = new ArrayList<>();

    /**
     * 点击加载或者直接加载点击加载但是中断，点击下次加载/加载进度，直接进行播放(间接)
     * 点击加载，下次直接播放(直接)
     * */
    public long lastClickScriptId;

    /**
     * Set when the preview dialog is shown and cleared by the dialog's callback, so a second
     * script cannot open while one is playing.
     */
    public boolean isPlayingPetShow = false;

    public static void start(Context context, long pid) {
        Intent intent = new Intent(context, PetShowRecommendActivity.class);
        intent.putExtra(INTENT_PID, pid);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        mRecommendBinding = ActivityPetShowRecommendBinding.inflate(getLayoutInflater());
        setContentView(mRecommendBinding.getRoot());
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(mRecommendBinding.includeTitle.getRoot())
                .init();
        if (downloadManager == null) {
            downloadManager = PetResDownloadManager.getInstance();
        }
        if (downloadListener == null) {
            downloadListener = new DownloadListener(new IDownloadListenerAdapter());
        }
        // Registration happens before any request, so downloads started from later clicks already
        // have a listener id to report to.
        uuid = downloadManager.setDownloadListener(downloadListener);
        mPid = getIntent().getLongExtra(INTENT_PID, 0);

        // Cursor 0 asks for the first page.
        mPresenter.moreScript(mPid, 0);

        mRecommendBinding.includeTitle.tvTitle.setText("萌宠秀场");
        mRecommendBinding.includeTitle.tvLeft.setOnClickListener(v -> finish());
        mRecommendBinding.refreshLayout.autoRefresh();
        mRecommendBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public PetShowRecommendPresenter obtainPresenter() {
        return new PetShowRecommendPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void moreScript(MoreScriptBean bean) {
        mRecommendBinding.refreshLayout.finishRefresh();
        mRecommendBinding.refreshLayout.finishLoadMore();
        // The grid and adapter are created on the first result; later results append their scripts
        // to the existing adapter.
        if (mListAdapter == null) {
            mRecommendBinding.rvRecommend.setLayoutManager(new GridLayoutManager(PetShowRecommendActivity.this, 3));
            // Recording the tapped id lets startPetShow ignore completions for scripts tapped
            // earlier, so only the latest tap plays.
            mListAdapter = new PetShowListAdapter((scriptId, suid, position) -> {
                mPresenter.getPetShowInfo(scriptId, suid, position);
                lastClickScriptId = scriptId;
            });
            mListAdapter.setHasStableIds(true);
            mRecommendBinding.rvRecommend.setAdapter(mListAdapter);
        } else {
            mListAdapter.addData(bean.scripts);
        }
    }

    /**
     * Returns null when the view binding is gone or the item is not currently laid out, for
     * example scrolled off-screen, so every caller checks for null.
     */
    private LoadingImage findLoadingImage(int position) {
        if (mRecommendBinding == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = mRecommendBinding.rvRecommend.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            return viewHolder.itemView.findViewById(R.id.pet_show_cover);
        }
        return null;
    }

    @Override
    public void getPetShowInfoFailed(int position) {
        LoadingImage image = findLoadingImage(position);
        if (image != null) {
            image.error();
        }
    }

    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult cResult, int position, PetShowInfoData bean) {
        // Replacement relies on PetShowInfoData's equals, the same equality startPetShow uses when
        // it looks up a bean that carries only a scriptId.
        if (preparePetShow.contains(bean)) {
            int i = preparePetShow.indexOf(bean);

            preparePetShow.set(i, bean);
        } else {
            preparePetShow.add(bean);
        }

        LoadingImage loadingImage = findLoadingImage(position);

        PetShowBean petShow = mListAdapter.getItemOrNull(position);

        // A null check result or zero missing resources means the script is ready: its cover is
        // finished, the item is marked done, and playback starts only if the floating-window
        // permission check returns true.
        if (cResult == null || cResult.getUnExistCount() == 0) {
            if (loadingImage != null) {
                loadingImage.finish();
            }
            if (petShow != null) {
                petShow.isFinish = true;
            }
            if (FloatPermissionUtils
                    .getInstance()
                    .checkPermissionWithShowDialog(this, null)) {
                startPetShow(bean.scriptId);
            }
            return;
        }

        // The cover shows how many resources must still be downloaded.
        if (loadingImage != null) {
            loadingImage.setDownloadCount(cResult.getUnExistCount());
        }

        // Position lets the listener find the grid cell to update, scriptId lets it start the show
        // when the download ends, and uuid routes progress to this screen's listener.
        PetResDownloadManager.Params downloadParams = new PetResDownloadManager
                .Params()
                .setPosition(position)
                .setIsScript(true)
                .setScriptId(bean.scriptId)
                .setCheckResult(cResult)
                .setScriptOwnerUid(bean.suid)
                .setDownloadListenerId(uuid);

        downloadManager.download(downloadParams);
    }

    /**
     * Finds cached info by scriptId, then plays only when nothing is playing, the script is the
     * last one tapped and PetShowPetUtils.isPetUp accepts it; the dialog is created once and later
     * calls just swap its bean.
     */
    private void startPetShow(long scriptId) {
        PetShowInfoData bean = new PetShowInfoData();
        bean.scriptId = scriptId;

        int i = preparePetShow.indexOf(bean);

        bean = preparePetShow.get(i);

        if (bean == null) {
            return;
        }

        if (!isPlayingPetShow && bean.scriptId == lastClickScriptId && PetShowPetUtils.isPetUp(bean)) {
            isPlayingPetShow = true;
            if (mPreviewShowDialog == null) {
                mPreviewShowDialog = new PreviewShowDialog(bean, () -> isPlayingPetShow = false);
            }
            mPreviewShowDialog.setBean(bean);
            mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPreviewShowDialog != null) {
            mPreviewShowDialog = null;
        }
        mRecommendBinding = null;
    }

    /**
     * Clears the current items through a diff, then requests the first page again with cursor 0.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mListAdapter != null) {
            if (mListAdapter.getData().size() > 0) {
                mListAdapter.setDiffNewData(new ArrayList<>());
            }
        }
        mPresenter.moreScript(mPid, 0L);
    }

    /**
     * The scriptId of the last item is the paging cursor: if the grid ends with script 57, the
     * next request is moreScript(mPid, 57); with no items, load-more finishes without a request.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (mListAdapter != null) {
            if (mListAdapter.getData() != null) {
                if (mListAdapter.getData().size() > 0) {
                    mPresenter.moreScript(mPid, mListAdapter.getData().get(mListAdapter.getItemCount() - 1).scriptId);
                    return;
                }
            }
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * Only the activity can construct it; it exposes the grid's items, cover images and
     * startPetShow to the download listener.
     */
    public class IDownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {

        private IDownloadListenerAdapter() {
        }

        @Override
        public PetShowBean getData(int position) {
            // A position past the end returns null instead of throwing.
            if (position >= mListAdapter.getItemCount()) {
                return null;
            }
            return mListAdapter.getItem(position);
        }

        @Override
        public LoadingImage getLoadingImage(int position) {
            return findLoadingImage(position);
        }

        @Override
        public void startPetShow(long scriptId) {
            PetShowRecommendActivity.this.startPetShow(scriptId);
        }
    }
}
