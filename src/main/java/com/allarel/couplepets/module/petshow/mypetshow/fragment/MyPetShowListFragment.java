/*
 * Shows one of three lists of pet shows, chosen by pageType: my creations, my pet shows or my
 * drafts. Loading, paging, search, rename and delete go through the presenter, which calls back
 * into the view methods here. Tapping a creation or draft fetches its script info. Any missing
 * resources are downloaded through the shared PetResDownloadManager, and the show plays in a
 * preview dialog once overlay permission is granted. initView must run before initData, because
 * initData uses the binding. The download listener registered in initData is released by its uuid
 * in onDestroy.
 */
package com.allarel.couplepets.module.petshow.mypetshow.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.dialog.MoreActionDialog;
import com.allarel.couplepets.dialog.PetShowShareDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.event.EditScriptEvent;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.BasePetShowBean;
import com.allarel.couplepets.model.MyCreatePetShowListData;
import com.allarel.couplepets.model.MyPetShowListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.adapter.MyCreateListAdapter;
import com.allarel.couplepets.module.petshow.adapter.MyPetListAdapter;
import com.allarel.couplepets.module.petshow.details.PetShowDetailsActivity;
import com.allarel.couplepets.module.petshow.edit.PetShowEditActivity;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.petshow.mypetshow.MyPetShowBusiness;
import com.allarel.couplepets.module.petshow.mypetshow.MyPetShowPresenter;
import com.allarel.couplepets.utils.KeyboardUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.FragmentMyPetShowListBinding;
import com.allarel.cppets.databinding.IncludeMyPetShowSearchBinding;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the refresh layout's listener, so pull-to-refresh and
 * load-more both go back to the presenter through pageType.
 */
public class MyPetShowListFragment extends BaseFragment<MyPetShowBusiness.IMyPetShowPresenter> implements OnRefreshLoadMoreListener, MyPetShowBusiness.IMyPetShowView {
    public static final String TAG = MyPetShowListFragment.class.getSimpleName();
    /**
     * Set in initView; every view callback below dereferences it, so none of them may run before
     * initView.
     */
    public FragmentMyPetShowListBinding binding;
    /**
     * 我的创作
     */
    public MyCreateListAdapter myCreateListAdapter;
    /**
     * 我的宠秀
     */
    public MyPetListAdapter myPetListAdapter;
    /**
     * 列表头部搜索布局
     */
    public IncludeMyPetShowSearchBinding headerBinding;
    /**
     * 我的创作更多功能点击弹窗
     */
    public MoreActionDialog myCreateMoreActionDialog;
    /**
     * 我的草稿更多功能点击弹窗
     */
    public MoreActionDialog draftMoreActionDialog;
    /**
     * 页面类型：我的创作、我的宠秀或我的草稿
     */
    public int pageType;
    /**
     * 预览播放弹窗
     */
    public PreviewShowDialog mPreviewShowDialog;
    /**
     * 重命名确认弹窗
     */
    public ConfirmDialog renameConfirmDialog;

    /**
     * 删除确认弹窗
     */
    public ConfirmDialog deleteConfirmDialog;


    /**
     * The shared singleton, fetched lazily in initData; it is nulled in onDestroy after this
     * fragment's listener is released.
     */
    public PetResDownloadManager downloadManager;
    public DownloadListener downloadListener;

    /**
     * Id returned when this fragment's listener is registered; it goes into each download's Params
     * and is later used to release the listener.
     */
    public UUID uuid;
    /**
     * 点击播放的scriptId
     */
    public long lastClickScriptId;

    /**
     * Script info that has been fetched, looked up in startPetShow by a fresh object carrying only
     * scriptId, so lookups rely on equals matching on that id.
     */
    public List<PetShowInfoData> preparePetShow = new ArrayList<>();
    /**
     * 防止二次播放
     */
    public boolean isPlayingPetShow = false;

    /**
     * Create and drafts share MyCreateListAdapter and its callbacks; only TYPE_MY_PET_SHOW uses
     * MyPetListAdapter and the search header.
     */
    public static final int TYPE_MY_CREATE = 0;
    public static final int TYPE_MY_PET_SHOW = 1;
    public static final int TYPE_MY_DRAFTS = 2;

    /**
     * Leaves pageType at its default 0, which is TYPE_MY_CREATE.
     */
    public MyPetShowListFragment() {

    }

    public MyPetShowListFragment(int pageType) {
        this.pageType = pageType;
    }

    @Override
    @Nullable
    public MyPetShowBusiness.IMyPetShowPresenter obtainPresenter() {
        // Passes this fragment as the view, so presenter results come back through the
        // IMyPetShowView methods below.
        return new MyPetShowPresenter(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // autoRefresh ends in onRefresh, which loads the first page for the current pageType.
        binding.refreshLayout.autoRefresh();
        // The null checks keep a repeated initData from replacing the manager or the listener.
        if (downloadManager == null) {
            downloadManager = PetResDownloadManager.getInstance();
        }

        if (downloadListener == null) {
            downloadListener = new DownloadListener(new DownloadListenerAdapter());
        }
        // The returned uuid is stored because both download and release need it.
        uuid = downloadManager.setDownloadListener(downloadListener);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyPetShowListBinding.inflate(inflater, container, false);
        // Vertical list; the adapter is chosen below according to pageType.
        binding.petList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is guarded because registering twice throws in EventBus; it is undone
            // in onDestroy.
            EventBus.getDefault().register(this);
        }

        switch (pageType) {
            case TYPE_MY_CREATE:
            case TYPE_MY_DRAFTS:
                // 我的创作
                myCreateListAdapter = new MyCreateListAdapter(new OnMyCreateListClickListener());
                binding.petList.setAdapter(myCreateListAdapter);
                break;
            case TYPE_MY_PET_SHOW:
                // 我的宠秀
                myPetListAdapter = new MyPetListAdapter(new OnMyPetListClickListener());
                // Inflated without a parent because the adapter attaches it as the list header.
                headerBinding = IncludeMyPetShowSearchBinding.inflate(inflater, null, false);
                // Keeps the search header in the adapter even when the list has no items.
                myPetListAdapter.setHeaderWithEmptyEnable(true);
                myPetListAdapter.setHeaderView(headerBinding.getRoot());
                binding.petList.setAdapter(myPetListAdapter);
                // Must run after headerBinding is set, since it installs listeners on the header's
                // views.
                initHeaderEvent();
                break;
        }
        initEvent();
        return binding.getRoot();
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    /**
     * 初始化头部事件
     */
    private void initHeaderEvent() {
        // Returns true for every editor action, so the IME action is consumed even when it is not
        // search.
        headerBinding.petSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
            }
            return true;
        });
        headerBinding.petSearchBtn.setOnClickListener((v) -> doSearch());
        // Hides the soft keyboard as soon as the user starts dragging the list, so it no longer
        // covers the results.
        binding.petList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                        KeyboardUtils.hideSoftInput(requireActivity());
                    }
                }
            }
        });
    }

    /**
     * 开始搜索
     */
    private void doSearch() {
        // 搜索时禁用加载更多
        binding.refreshLayout.setNoMoreData(true);
        // Trimmed, so a query of spaces only counts as empty and reloads the full list.
        String key = headerBinding.petSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            // 搜索框为空，重新获取我的宠秀数据
            presenter.getMyPetShowList(false);
            // 恢复加载更多提示
            binding.refreshLayout.setNoMoreData(false);
        } else {
            // No-more-data stays set here, so load-more stays off while search results are shown.
            presenter.searchPet(key);
        }
        // Closes the keyboard in both cases, whether the search came from the button or the IME.
        KeyboardUtils.hideSoftInput(requireActivity());
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // Only one of the list and the empty layout is visible at a time.
        binding.petList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
        // Both indicators are finished because this is the common end of refresh and load-more,
        // and the view cannot tell which one is running.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void setMyCreateData(MyCreatePetShowListData data) {
        // The adapter is null on the pet-show page, so data for a different page type is ignored.
        if (myCreateListAdapter != null) {
            // Diffing animates only changed rows instead of rebinding the whole list.
            myCreateListAdapter.setDiffNewData(data.scripts);
            // 恢复列表滚动到顶部
            binding.petList.smoothScrollToPosition(0);
        }
    }

    @Override
    public void loadMoreMyCreateData(MyCreatePetShowListData data) {
        // An empty or null page marks the end, so the refresh layout stops offering load-more.
        if (data.scripts == null || data.scripts.size() == 0) {
            binding.refreshLayout.setNoMoreData(true);
        } else {
            // Appends to the existing rows; unlike setMyCreateData this has no null check on the
            // adapter.
            myCreateListAdapter.addData(data.scripts);
        }
    }

    @Override
    public void setMyPetShowData(MyPetShowListData data) {
        myPetListAdapter.setDiffNewData(data.pets);
    }

    @Override
    public void loadMoreMyPetShowData(MyPetShowListData data) {
        // Same end-of-data rule as for creations, applied to the pets page.
        if (data.pets == null || data.pets.size() == 0) {
            binding.refreshLayout.setNoMoreData(true);
        } else {
            myPetListAdapter.addData(data.pets);
        }
    }

    @Override
    public void renameSuccess(long scriptId, String name) {
        // A probe bean carrying only scriptId, used to find the renamed row by equality.
        PetShowBean temp = new PetShowBean();
        temp.scriptId = scriptId;
        int position = myCreateListAdapter.getItemPosition(temp);
        PetShowBean tempShow = myCreateListAdapter.getItem(position);
        // Updates the row's name in place, and notifyItemChanged redraws only that row.
        tempShow.name = name;
        myCreateListAdapter.notifyItemChanged(position);
    }


    @Nullable
    private LoadingImage findLoadingImage(int position) {
        // Returns null when the row is not laid out, for example when it is scrolled off screen,
        // so callers must handle null.
        RecyclerView.ViewHolder viewHolder = binding.petList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            return viewHolder.itemView.findViewById(R.id.pet_show_cover);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Dialogs are dismissed before their references are dropped so none stays attached to the
        // destroyed fragment.
        if (myCreateMoreActionDialog != null && myCreateMoreActionDialog.isVisible()) {
            myCreateMoreActionDialog.dismiss();
        }
        myCreateMoreActionDialog = null;

        if (deleteConfirmDialog != null && deleteConfirmDialog.isShowing()) {
            deleteConfirmDialog.dismiss();
        }
        deleteConfirmDialog = null;

        if (mPreviewShowDialog != null) {
            mPreviewShowDialog.dismiss();
            mPreviewShowDialog = null;
        }

        if (renameConfirmDialog != null) {
            renameConfirmDialog.dismiss();
            renameConfirmDialog = null;
        }
        // Releases this fragment's listener by uuid before dropping the manager reference, so
        // later download callbacks no longer reach this fragment.
        downloadManager.release(uuid);
        downloadManager = null;
        // 反注册eventbus
        EventBus.getDefault().unregister(this);
        // super.onDestroy runs last, after the dialogs and listeners are torn down.
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; any EditScriptEvent triggers a full reload of the current page
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRefresh(EditScriptEvent event) {
        if (event != null) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void getPetShowInfoFailed(int position) {
        LoadingImage loadingImage = findLoadingImage(position);
        if (loadingImage != null) {
            // Switches the row's cover to its error state; if the row is off screen there is
            // nothing to update.
            loadingImage.error();
        }
    }

    /**
     * Adds or replaces the cached info, then either plays at once when nothing is missing or
     * starts a download whose completion later calls DownloadListenerAdapter.startPetShow.
     */
    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult result, int position, PetShowInfoData data) {
        // 加入准备列表
        if (preparePetShow.contains(data)) {
            // An existing entry is replaced so the cache holds the latest info for that script.
            int index = preparePetShow.indexOf(data);
            preparePetShow.set(index, data);
        } else {
            preparePetShow.add(data);
        }

        LoadingImage loadingImage = findLoadingImage(position);
        // Reads from myCreateListAdapter, so this path serves the create and drafts pages.
        PetShowBean tempResult = myCreateListAdapter.getItemOrNull(position);
        // A null result or zero missing resources means there is nothing to download.
        if (result == null || result.getUnExistCount() == 0) {
            if (loadingImage != null)
                loadingImage.finish();
            if (tempResult != null) {
                tempResult.isFinish = true;
            }

            // 资源结果为空，或者资源数量为0，则不需要进行下载
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(requireContext(), null)) {
                // Runs only if overlay permission is already granted; otherwise the permission
                // dialog is shown instead.
                startPetShow(data.scriptId);
            }
        } else {
            // 资源缺失，进行下载，然后播放
            if (loadingImage != null) {
                // Shows on the cover how many resources are still to download.
                loadingImage.setDownloadCount(result.getUnExistCount());
            }
            // The uuid and position let the download manager report progress and completion back
            // to this fragment's listener and row.
            PetResDownloadManager.Params params = new PetResDownloadManager.Params()
                    .setPosition(position)
                    .setIsScript(true)
                    .setScriptId(data.scriptId)
                    .setCheckResult(result)
                    .setScriptOwnerUid(data.suid)
                    .setDownloadListenerId(uuid);
            downloadManager.download(params);
        }
    }

    /**
     * Plays only the most recently clicked script and only when nothing is playing, so a download
     * that finishes for an earlier tap does not open a second preview.
     */
    private void startPetShow(long scriptId) {
        BasePetShowBean showBean=new PetShowInfoData();
        showBean.scriptId=scriptId;
        PetShowInfoData tempData =preparePetShow.get(preparePetShow.indexOf(showBean));
        if (tempData == null) {
            return;
        }
        // Example: the user taps script 5 and then script 8, and 5's download finishes first;
        // lastClickScriptId is 8, so 5 does not play.
        if (!isPlayingPetShow && tempData.scriptId == lastClickScriptId) {
            // A further PetShowPetUtils.isPetUp check on the script info must also pass before the
            // dialog opens.
            if (PetShowPetUtils.isPetUp(tempData)) {
                isPlayingPetShow = true;
                if (mPreviewShowDialog == null) {
                    // Built once; its callback clears isPlayingPetShow so later taps can play
                    // again.
                    mPreviewShowDialog = new PreviewShowDialog(tempData, () -> isPlayingPetShow = false, true, pageType);
                }
                // Each play pushes the current info into the reused dialog.
                mPreviewShowDialog.setBean(tempData);
                mPreviewShowDialog.show(getChildFragmentManager(), TAG);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // false asks the presenter for the first page, replacing the list.
        switch (pageType) {
            case TYPE_MY_CREATE:
                presenter.getMyCreateList(false);
                break;
            case TYPE_MY_PET_SHOW:
                presenter.getMyPetShowList(false);
                break;
            case TYPE_MY_DRAFTS:
                presenter.getMyDrafts(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // true asks the presenter for the next page, which is appended to the list.
        switch (pageType) {
            case TYPE_MY_CREATE:
                presenter.getMyCreateList(true);
                break;
            case TYPE_MY_PET_SHOW:
                presenter.getMyPetShowList(true);
                break;
            case TYPE_MY_DRAFTS:
                presenter.getMyDrafts(true);
        }
    }

    /**
     * 我的创作点击监听
     */
    public class OnMyCreateListClickListener implements MyCreateListAdapter.OnClickListener {
        /**
         * The target of the latest more-button tap; the dialogs are built once and read these
         * fields when an action is clicked, so they always act on the current row.
         */
        public long scriptId;
        public String name;
        public long suid;

        @Override
        public void onItemClick(long scriptId, long suid, int position) {
            // Reports an event code that depends on pageType, then asks the presenter for script
            // info, which ends in getPetShowInfoSuccess or getPetShowInfoFailed.
            if (pageType == TYPE_MY_CREATE) {
                EventReportManager.getInstance().reportEvent("200274");
            } else if (pageType == TYPE_MY_DRAFTS) {
                EventReportManager.getInstance().reportEvent("200280");
            }
            presenter.getScriptInfo(scriptId, suid, position);
            // startPetShow compares against this id, so only this tap's show may play.
            lastClickScriptId = scriptId;
        }

        @Override
        public void onMoreBtnClick(long scriptId, String avatar, String name, List<String> petNames, long suid) {
            this.scriptId = scriptId;
            this.name = name;
            this.suid = suid;
            // Drafts get an edit and delete menu; creations get edit, rename, share and delete.
            if (pageType == TYPE_MY_DRAFTS) {
                EventReportManager.getInstance().reportEvent("200281");
                if (draftMoreActionDialog == null) {
                    // Built once per fragment and reused, relying on the fields above for the
                    // current row.
                    draftMoreActionDialog = new MoreActionDialog(new String[]{"编辑", "删除"}, new MoreActionDialog.OnActionClickListener() {
                        @Override
                        public void onActionClick(String text) {
                            switch (text) {
                                case "编辑":
                                    EventReportManager.getInstance().reportEvent("200283");
                                    // Opens the editor with mode 1 here, while the creation menu
                                    // passes 2.
                                    PetShowEditActivity.start(getActivity(), 1, OnMyCreateListClickListener.this.scriptId, OnMyCreateListClickListener.this.suid, OnMyCreateListClickListener.this.name);
                                    draftMoreActionDialog.dismiss();
                                    break;
                                case "删除":
                                    // One delete dialog is built lazily and reused; its callback
                                    // reads scriptId when the user confirms.
                                    if (deleteConfirmDialog == null) {
                                        deleteConfirmDialog = new ConfirmDialog(requireActivity(), getString(R.string.delete_pet_show_tips), getString(R.string.sure), content -> {
                                            EventReportManager.getInstance().reportEvent("200284");
                                            // Sends the delete and removes the row locally right
                                            // away, without waiting for the presenter's result.
                                            presenter.deletePetShow(OnMyCreateListClickListener.this.scriptId);
                                            PetShowBean temp = new PetShowBean();
                                            temp.scriptId = OnMyCreateListClickListener.this.scriptId;
                                            // Finds the row by equality with a probe bean carrying
                                            // only scriptId.
                                            int position1 = myCreateListAdapter.getData().indexOf(temp);
                                            myCreateListAdapter.getData().remove(position1);
                                            myCreateListAdapter.notifyItemRemoved(position1);
                                            // Rebinds every row after the removed one, because
                                            // their positions shifted down by one.
                                            myCreateListAdapter.notifyItemRangeChanged(position1, myCreateListAdapter.getItemCount() - position1);
                                            deleteConfirmDialog.dismiss();
                                        });
                                    }
                                    deleteConfirmDialog.show();
                                    draftMoreActionDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onOpenSecondLvMenu(String text) {

                        }
                    });
                }
                // Shown with no tag, through the child fragment manager.
                draftMoreActionDialog.show(getChildFragmentManager(), null);
            } else {
                if (myCreateMoreActionDialog == null) {
                    myCreateMoreActionDialog = new MoreActionDialog(new String[]{"编辑", "重命名", "分享", "删除"}, new MoreActionDialog.OnActionClickListener() {
                        @Override
                        public void onActionClick(String text) {
                            switch (text) {
                                case "重命名":
                                    // Clearing the reference first means the check below always
                                    // passes and a new dialog is built.
                                    renameConfirmDialog = null;
                                    if (renameConfirmDialog == null) {
                                        // The dialog is rebuilt each time, so its initial text is
                                        // the name of the item whose menu was opened.
                                        renameConfirmDialog = new ConfirmDialog(requireActivity(), "重命名", OnMyCreateListClickListener.this.name, "保存", content -> {
                                            EventReportManager.getInstance().reportEvent("200275");
                                            // The name typed in the dialog is passed as content;
                                            // the list row updates later, in renameSuccess.
                                            presenter.rename(OnMyCreateListClickListener.this.scriptId, content);
                                            renameConfirmDialog.dismiss();
                                        }, true);
                                    }
                                    renameConfirmDialog.show();
                                    myCreateMoreActionDialog.dismiss();
                                    break;
                                case "删除":
                                    if (deleteConfirmDialog == null) {
                                        deleteConfirmDialog = new ConfirmDialog(requireActivity(), getString(R.string.delete_pet_show_tips), getString(R.string.sure), content -> {
                                            EventReportManager.getInstance().reportEvent("200278");
                                            // Same immediate local removal as on the drafts page.
                                            presenter.deletePetShow(OnMyCreateListClickListener.this.scriptId);
                                            PetShowBean temp = new PetShowBean();
                                            temp.scriptId = OnMyCreateListClickListener.this.scriptId;
                                            int position = myCreateListAdapter.getData().indexOf(temp);
                                            myCreateListAdapter.getData().remove(position);
                                            myCreateListAdapter.notifyItemRemoved(position);
                                            myCreateListAdapter.notifyItemRangeChanged(position, myCreateListAdapter.getItemCount() - position);
                                            deleteConfirmDialog.dismiss();
                                        });
                                    }
                                    deleteConfirmDialog.show();
                                    myCreateMoreActionDialog.dismiss();
                                    break;
                                case "分享":
                                    EventReportManager.getInstance().reportEvent("200277");
                                    // A new share dialog is built on each tap; the menu is not
                                    // dismissed here.
                                    PetShowShareDialog petShowShareDialog = new PetShowShareDialog(OnMyCreateListClickListener.this.scriptId,petNames, OnMyCreateListClickListener.this.suid, OnMyCreateListClickListener.this.name,avatar);
                                    petShowShareDialog.setmPetNames(petNames);
                                    petShowShareDialog.show(getChildFragmentManager(), null);

                                    break;
                                case "编辑":
                                    EventReportManager.getInstance().reportEvent("200276");
                                    // Opens the editor with mode 2 for a published creation.
                                    PetShowEditActivity.start(getActivity(), 2, OnMyCreateListClickListener.this.scriptId, OnMyCreateListClickListener.this.suid, OnMyCreateListClickListener.this.name);
                                    myCreateMoreActionDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onOpenSecondLvMenu(String text) {

                        }
                    });
                }
                // Uses the same child fragment manager as the drafts menu.
                myCreateMoreActionDialog.show(getChildFragmentManager(), null);
            }

        }
    }


    /**
     * 我的宠秀点击监听
     */
    public class OnMyPetListClickListener implements MyPetListAdapter.OnItemClickListener {
        @Override
        public void onClick(long petId) {
            EventReportManager.getInstance().reportEvent("200268");
            // Opens details for the tapped pet, passing 0L as the second id.
            PetShowDetailsActivity.start(getActivity(), petId, 0L);
        }
    }


    /**
     * 下载回调adapter
     */
    public class DownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {

        @Override
        public LoadingImage getLoadingImage(int position) {
            // Gives the download listener the row's cover so it can show progress; null if the row
            // is off screen.
            return findLoadingImage(position);
        }

        @Override
        public void startPetShow(long scriptId) {
            // Applies the same overlay-permission gate as the direct play path before delegating
            // to the fragment's startPetShow.
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(requireContext(), null)) {
                MyPetShowListFragment.this.startPetShow(scriptId);
            }
        }

        @Override
        public PetShowBean getData(int position) {
            // Positions past the end return null, so a row deleted while its download was running
            // yields null.
            if (position >= myCreateListAdapter.getItemCount()) {
                return null;
            }
            return myCreateListAdapter.getItem(position);
        }
    }

}
