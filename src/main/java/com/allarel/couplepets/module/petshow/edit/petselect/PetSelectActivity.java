/*
 * Lets the user pick pets from a list passed in by Intent, and returns the picks in selection
 * order to the calling activity. The header search box asks the presenter for matches, or restores
 * the full list when the keyword is blank. Refresh and load-more ask the presenter for pages,
 * using pid 0 to start over and the last listed pid to continue. Adapter callbacks keep
 * selectedResult and the confirm button in step with the checkboxes. Some VIP users get a footer
 * that opens a popup for getting more pets. A type-2 GetPetEvent reloads the list and locks that
 * footer behind a 10-second countdown.
 */
package com.allarel.couplepets.module.petshow.edit.petselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.event.GetPetEvent;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.PopupPetManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.KeyboardUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityPetSelectBinding;
import com.allarel.cppets.databinding.IncludeMyPetShowSearchBinding;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class PetSelectActivity extends BaseActivity<PetSelectPresenter>
        implements PetSelectBusiness.IPetSelectView, OnRefreshLoadMoreListener {
    public static final String TAG = PetSelectActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by start, initData and the result Intent.
     */
    public static final String KEY_PET_BEANS = "key_pet_beans", KEY_SELECTED_COUNT = "key_select_count"
            , KEY_PET_SELECTED_RESULT = "key_pet_selected_result"
            ,KEY_MAX_SELECTED_COUNT = "key_max_selected_count";
    /**
     * Used both as the request code in start and as the result code in setResult.
     */
    public static final int RESULT_CODE_PET_SELECTED = 9527;
    public ActivityPetSelectBinding binding;
    public IncludeMyPetShowSearchBinding headerBinding;
    public PetSelectAdapter petSelectAdapter;
    /**
     * petBeans is the full list from the Intent. searchResult is one buffer refilled on every
     * search. selectedResult holds the picks in the order returned to the caller.
     */
    public List<PetBean> petBeans, searchResult = new ArrayList<>(),
            selectedResult = new ArrayList<>();
    public View mViewFoot;
    public boolean allowConfirm = false;
    /**
     * maxSelected falls back to 2 when the caller did not supply it.
     */
    public int selectedCount,maxSelected;
    public CheckBox mCheckBox;
    public TextView mTextView;
    public ImageView mImageView;
    public TextView mTvDownTimer;
    public PopupPetManager mPopupPetManager;
    public PetResDownloadManager downloadManager;
    public CountDownTimer mCountDownTimer;
    /**
     * Countdown tick period in milliseconds.
     */
    public long intervalTime = 1000;

    /**
     * The cast to Serializable throws a ClassCastException when the list implementation is not
     * Serializable. The picks come back to the caller's onActivityResult.
     */
    public static void start(Activity act, List<PetBean> pets, int selected,int max) {
        Intent intent = new Intent(act, PetSelectActivity.class);
        intent.putExtra(KEY_PET_BEANS, (Serializable) pets);
        intent.putExtra(KEY_SELECTED_COUNT, selected);
        intent.putExtra(KEY_MAX_SELECTED_COUNT,max);
        act.startActivityForResult(intent, RESULT_CODE_PET_SELECTED);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public PetSelectPresenter obtainPresenter() {
        return new PetSelectPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unchecked cast; the list is null when the extra is missing.
        petBeans = (List<PetBean>) getIntent().getSerializableExtra(KEY_PET_BEANS);
        selectedCount = getIntent().getIntExtra(KEY_SELECTED_COUNT, 0);
        maxSelected = getIntent().getIntExtra(KEY_MAX_SELECTED_COUNT,2);
        // Both calls use views and the adapter, so binding and petSelectAdapter must already exist
        // from initView.
        checkAllowConfirm(selectedCount);
        // pid 0 with showNew false takes the full reset branch of showList, which also rebuilds
        // selectedResult from the isChoice flags.
        showList(petBeans, 0, false);

        downloadManager = PetResDownloadManager.getInstance();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        binding = ActivityPetSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        mPopupPetManager = new PopupPetManager(this, true, 2);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.petList.setLayoutManager(new LinearLayoutManager(this));

        petSelectAdapter = new PetSelectAdapter(new OnSelectedChangeListener());
        headerBinding = IncludeMyPetShowSearchBinding.inflate(getLayoutInflater());
        petSelectAdapter.setHeaderView(headerBinding.getRoot());
        binding.petList.setAdapter(petSelectAdapter);
        // The footer and its views are created only when vip is non-null and isVipNoExpire returns
        // false. Otherwise mViewFoot, mImageView and mTvDownTimer stay null.
        if(GlobalData.getInstance().currentUser.user.vip!=null && !GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()){
            mViewFoot = getLayoutInflater().inflate(R.layout.item_pet_select, null, true);
            mImageView = mViewFoot.findViewById(R.id.pet_cover);
            mTextView = mViewFoot.findViewById(R.id.pet_name);
            mTvDownTimer = mViewFoot.findViewById(R.id.tv_down_timer);
            mCheckBox = mViewFoot.findViewById(R.id.select_box);
            mCheckBox.setVisibility(View.GONE);
            mImageView.setBackgroundResource(R.drawable.icon_show_detail_share_acquire);
            mTextView.setText("获取更多宠物");
            petSelectAdapter.setFooterView(mViewFoot);
            // The countdown sets the footer unclickable, so this popup cannot be reopened until
            // the timer finishes.
            mViewFoot.setOnClickListener(v -> {
                if (mPopupPetManager != null) mPopupPetManager.start();
            });
        }
        initEvent();
        setHeaderTopPadding();
        return 0;
    }

    /**
     * A count of zero or less gives the grey background and blocks confirm; any positive count
     * gives the red one and allows it.
     */
    private void checkAllowConfirm(int selectedCount) {
        if (selectedCount <= 0) {
            binding.confirm.setBackgroundResource(R.drawable.shape_bg_5_a7a7a7);
            allowConfirm = false;
        } else {
            binding.confirm.setBackgroundResource(R.drawable.shape_bg_5_ff4840);
            allowConfirm = true;
        }
    }

    private void initEvent() {
        binding.back.setOnClickListener(v -> {
            finish();
        });
        // Taps are ignored until something is selected; the result carries selectedResult as it
        // stands.
        binding.confirm.setOnClickListener(v -> {
            if (allowConfirm) {
                Intent intent = new Intent();
                intent.putExtra(KEY_PET_SELECTED_RESULT, (Serializable) selectedResult);
                setResult(RESULT_CODE_PET_SELECTED, intent);
                finish();
            }
        });
        binding.petList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The keyboard is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (KeyboardUtils.isSoftInputVisible(PetSelectActivity.this)) {
                        KeyboardUtils.hideSoftInput(PetSelectActivity.this);
                    }
                }
            }
        });

        headerBinding.petSearchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                KeyboardUtils.hideSoftInput(this);
            }
            // Returning true consumes every editor action, not just search.
            return true;
        });
        headerBinding.petSearchBtn.setOnClickListener(v -> {
            doSearch();
        });
    }

    private void doSearch() {
        String keyword = headerBinding.petSearchInput.getText().toString().trim();
        // A blank keyword restores the full list without a request. For example, "  " trims to ""
        // and brings back petBeans.
        if (TextUtils.isEmpty(keyword)) {
            petSelectAdapter.setList(petBeans);
        } else {
            mPresenter.doSearch(keyword);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPetEvent(GetPetEvent event) {
        // Only type 2 reloads. It asks from pid 0 with showNew set, which leads to the countdown
        // branch of showList.
        if (event.getType() == 2) {
            mPresenter.getNewPets(0, true);
        }
    }

    private void setHeaderTopPadding() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.layoutHead.getLayoutParams();
        // The header's top margin is set to the status bar height so it sits below the bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        binding.layoutHead.setLayoutParams(layoutParams);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pid 0 asks for the first page, so the response replaces the list.
        mPresenter.getNewPets(0, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The last item's pid is the cursor for the next page. When the adapter is empty, the
        // load-more spinner is just stopped.
        if (petSelectAdapter != null && !petSelectAdapter.getData().isEmpty()) {
            mPresenter.getNewPets(petSelectAdapter
                    .getData()
                    .get(petSelectAdapter.getData().size() - 1)
                    .pid, false);
        } else {
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showList(List<PetBean> pets, long pid, boolean showNew) {
        // Both finish calls run on every delivery, so whichever indicator was active stops.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        // The showNew branch leaves the list data as it is. It scrolls to the last adapter
        // position, greys the footer image and runs a 10-second countdown on it.
        if (showNew) {
            if (petSelectAdapter != null) {
                binding.petList.scrollToPosition(petSelectAdapter.getItemCount() - 1);
            }
            mImageView.setBackgroundResource(R.drawable.icon_show_detail_share_acquire_disabled);
            mTvDownTimer.setVisibility(View.VISIBLE);
            mCountDownTimer = getPetCountDownTimer(10 * 1000);
            mCountDownTimer.start();
        } else {
            // A nonzero pid means a further page, which is appended. Zero replaces the list and
            // re-syncs the earlier selection.
            if (pid != 0) {
                petSelectAdapter.addData(pets);
            } else {
                // The selected and maximum counts go to the adapter before the new list is set.
                petSelectAdapter.setSelectedCount(selectedCount);
                petSelectAdapter.setMaxSelected(maxSelected);
                petSelectAdapter.setList(pets);
                // 同步上一次选择的时候状态
                for (PetBean petBean : pets) {
                    if (petBean.isChoice) {
                        // The first pet marked isChoice goes in as is. Each later one goes in at
                        // choiceNum - 1, or at the end when that is past the list size.
                        if(selectedResult.size() == 0){
                            selectedResult.add(petBean);
                        }else{
                            // For example, pets marked with choiceNum 2, 1 and 3, in list order A,
                            // B, C, give [A], then [B, A] (index min(0, 1) = 0), then [B, A, C]
                            // (index min(2, 2) = 2).
                            selectedResult.add(Math.min(petBean.choiceNum - 1, selectedResult.size()),petBean);
                        }
                        // Each marked pet overwrites this value, so the adapter ends with the
                        // position of the last marked pet in list order.
                        petSelectAdapter.setLastSelectedPosition(pets.lastIndexOf(petBean));
                    }
                }
            }
        }
    }

    @Override
    public void onSearchResult(List<PetBean> pets) {
        // The buffer is reused; a null result counts as no matches.
        searchResult.clear();
        if (pets != null) {
            searchResult.addAll(pets);
        }
        petSelectAdapter.setList(searchResult);
        petSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNoDate() {
        // Stops further load-more requests from the refresh layout.
        binding.refreshLayout.setNoMoreData(true);
    }


    @Override
    public void onDestroy() {
        downloadManager = null;
        if (mPopupPetManager != null) {
            mPopupPetManager.release();
        }
        // Cancelling the timer keeps its callbacks from touching views after destroy.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps selectedResult and the confirm button in step with the adapter's selection changes.
     */
    public class OnSelectedChangeListener implements PetSelectAdapter.OnSelectedChangeListener {

        @Override
        public void onChange(int selectedCount) {
            checkAllowConfirm(selectedCount);
        }

        @Override
        public void onDelete(PetBean petBean) {
            // Removes the first equal entry, if one is present.
            selectedResult.remove(petBean);
        }

        @Override
        public void onSelect(PetBean petBean) {
            // A download is started when checkPetResourceExist returns non-null for this pet. Each
            // new pick is inserted at the front, so the newest pick comes first.
            if(PetResourceCheckUtils.checkPetResourceExist(petBean) != null){
                PetResDownloadManager.Params params = new PetResDownloadManager.Params().setUrl(petBean.petZip).setPetId(petBean.pid);
                downloadManager.download(params);
            }
            selectedResult.add(0,petBean);
        }
    }

    /**
     * Ticks every intervalTime milliseconds and shows whole seconds, rounded down; for example,
     * 9400 ms left shows "9s". The footer is unclickable while ticking and becomes clickable again
     * at the end, with its normal image restored.
     */
    private CountDownTimer getPetCountDownTimer(long time) {
        return new CountDownTimer(time, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                mTvDownTimer.setText(seconds + "s");
                mViewFoot.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvDownTimer.setVisibility(View.GONE);
                mImageView.setBackgroundResource(R.drawable.icon_show_detail_share_acquire);
                mViewFoot.setClickable(true);
            }

        };
    }
}
