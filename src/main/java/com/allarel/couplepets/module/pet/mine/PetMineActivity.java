/*
 * Shows a three-column grid of pets for the user id passed in the launch intent, taken either from
 * the DIY pets source or from the user's full pet list, and also loads an interstitial ad.
 * initData reads the intent, builds the views, registers with EventBus and starts the first load.
 * The presenter then calls back through the view methods to fill, append to or empty the grid. The
 * full list is paged by pid: a refresh asks for pid 0 and replaces the grid, while load-more asks
 * for pets after the last shown pid and appends them.
 */
package com.allarel.couplepets.module.pet.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.event.RefreshMineDiyPetEvent;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetMineData;
import com.allarel.couplepets.module.pet.PetAdapter;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class PetMineActivity extends BaseActivity<PetMinePresenter> implements PetMineBusiness.IPetMineView, OnRefreshLoadMoreListener {

    public static final String TAG = PetMineActivity.class.getSimpleName();

    /**
     * Intent extra keys that start writes and handlerIntent reads back.
     */
    public static final String KEY_OUID ="key_ouid";
    public static final String KEY_IS_DIY_PETS ="key_is_diy_pets";

    public InteractionAdManager mInteractionAdManager;

    public PetAdapter myPetAdapter;
    public View emptyLayout;

    public TextView tvLeft;

    public SmartRefreshLayout mRefreshLayout;

    /**
     * Owner id from the intent, passed unchanged to the presenter; 0 is what picks the my-pets
     * title in initData.
     */
    public long ouid = 0L;
    /**
     * Selects the DIY source; when true, pid paging is off and load-more stops at once.
     */
    public boolean isDiyPets = false;


    /**
     * A null context is ignored without starting anything.
     */
    public static void start(Context context, long ouid, boolean isDiyPets) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, PetMineActivity.class);
        starter.putExtra(KEY_OUID, ouid);
        starter.putExtra(KEY_IS_DIY_PETS, isDiyPets);
        context.startActivity(starter);
    }

    @Override
    public PetMinePresenter obtainPresenter() {
        return new PetMinePresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pet_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvLeft = findViewById(R.id.tv_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        RecyclerView petMineRecycler = findViewById(R.id.rv_pet_mine);
        ViewGroup layoutTitleBar = findViewById(R.id.layout_head);
        emptyLayout = findViewById(R.id.empty_layout);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        ImmersionBar.setTitleBar(this, layoutTitleBar);
        // Must run before the title check and the first load below, since both read ouid and
        // isDiyPets.
        handlerIntent(getIntent());
        mInteractionAdManager = new InteractionAdManager();

        // Title choice: 0 gets the my-pets string and another user's id gets the other-owner text.
        // The current user's own id leaves whatever title text the layout already has.
        if (ouid == 0) {
            tvTitle.setText(R.string.my_pet);
        } else if (ouid != GlobalData.getInstance().currentUser.user.uid) {
            tvTitle.setText("Ta的宠物");
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        petMineRecycler.setLayoutManager(gridLayoutManager);
        myPetAdapter = new PetAdapter(this);
        petMineRecycler.setAdapter(myPetAdapter);
        // The listener only logs ad events, so ad results never affect the pet loading.
        mInteractionAdManager.loadAd(AdFuncId.InterstitialMyPetDetail, this, mInteractionAdListener);

        // Registered before any load starts and unregistered in onDestroy, so DIY change events
        // reach this screen only while it exists.
        EventBus.getDefault().register(this);
        initClick();
        // DIY pets load directly with no pull animation. Otherwise autoRefresh shows the refresh
        // header and fires onRefresh, which requests the first page with pid 0.
        if (isDiyPets) {
            mPresenter.getPetMineData(ouid, true);
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Missing extras fall back to ouid 0 and the non-DIY list.
     */
    private void handlerIntent(Intent intent) {
        if (intent != null) {
            ouid = intent.getLongExtra(KEY_OUID, 0);
            isDiyPets = intent.getBooleanExtra(KEY_IS_DIY_PETS, false);
        }
    }


    /**
     * 初始化点击事件
     */
    private void initClick() {
        tvLeft.setOnClickListener(v -> finish());
    }


    /**
     * 显示dialog
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * 结束刷新并隐藏dialog
     */
    @Override
    public void hideLoading() {
        // Finishes both refresh and load-more, so the spinner stops whichever gesture started the
        // request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        hideLoadingDialog();
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    public IInteractionAdListener mInteractionAdListener = new IInteractionAdListener() {
        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            LogUtils.i(TAG, "onAdClose");
        }

        @Override
        public void onAdBlock() {
            LogUtils.i(TAG, "onAdBlock");
        }

        @Override
        public void onError(int errorCode, String msg) {
            LogUtils.i(TAG, "onError");
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mInteractionAdManager != null) {
            mInteractionAdManager.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPetMineData(final List<PetBean> list) {
        // Replaces the whole grid with no paging; used by DIY loads and by loads triggered from
        // events.
        emptyLayout.setVisibility(View.GONE);
        myPetAdapter.clear();
        myPetAdapter.addAll(list);
    }

    @Override
    public void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more needs a non-DIY list with at least one pet, because the cursor is the pid of
        // the last item. For example, if the last shown pet has pid 57, the request asks for pets
        // after pid 57. Otherwise the load-more spinner is stopped straight away.
        if (!isDiyPets && myPetAdapter != null && myPetAdapter.getDatas().size() > 0) {
            mPresenter.getAllPet(ouid, myPetAdapter.getDatas().get(myPetAdapter.getDatas().size() - 1).pid);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both branches start over: DIY reloads the whole set, and the full list asks for pid 0 so
        // that setPetData clears the grid before adding.
        if (isDiyPets) {
            mPresenter.getPetMineData(ouid, true);
        } else {
            mPresenter.getAllPet(ouid, 0);
        }
    }

    @Override
    public void setPetData(PetMineData data, long pid) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if(emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (pid == 0) {
            myPetAdapter.clear();
        }
        myPetAdapter.addAll(data.pets);
    }

    @Override
    public void setNoDate() {
        // Called when a later page comes back empty; it tells the refresh layout there is nothing
        // more to load.
        mRefreshLayout.setNoMoreData(true);
    }


    /**
     * Runs on the main thread and reloads through getPetMineData with the current isDiyPets. A
     * non-DIY screen therefore reloads from the repository and replaces the grid without paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataByDiyOperation(RefreshMineDiyPetEvent event) {
        mPresenter.getPetMineData(ouid, isDiyPets);
    }
}
