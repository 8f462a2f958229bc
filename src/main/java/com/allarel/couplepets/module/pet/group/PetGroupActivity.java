/*
 * Shows a three-column grid of the pets in one group, whose type and title arrive through the
 * start intent. initData binds the views, registers a local broadcast receiver, reads the intent
 * and asks the presenter for the first page. The presenter then calls back through the
 * IPetGroupView methods to fill the grid and end the refresh or load-more animations. Paging is
 * attempted only for type 0. While the page is alive, pet-update broadcasts patch matching grid
 * items in place, and onDestroy unregisters the receiver.
 */
package com.allarel.couplepets.module.pet.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.module.pet.PetAdapter;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 宠物分组页面
 */
public class PetGroupActivity extends BaseActivity<PetGroupPresenter>
        implements PetGroupBusiness.IPetGroupView, OnRefreshLoadMoreListener {

    /**
     * Extra key under which an update broadcast carries the changed PetBean as a Serializable.
     */
    public static String BD_PET = "bd_pet";

    public static final String BD_TYPE = "bd_type";
    public static final String BD_NAME = "bd_name";
    public int petType;
    public String petName;
    /**
     * Fallback type when the intent lacks BD_TYPE.
     */
    public int defaultType = 1;
    public GridLayoutManager layoutManager;
    public RecyclerView rvPetGroup;
    public PetAdapter myPetAdapter;
    public SmartRefreshLayout layoutRefresh;
    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public ViewGroup layoutHead;

    /**
     * Does nothing for a null context; NEW_TASK lets it be started from a non-activity context.
     */
    public static void start(Context context, int type, String name) {
        if (context != null) {
            Intent intent = new Intent(context, PetGroupActivity.class);
            intent.putExtra(BD_TYPE, type);
            intent.putExtra(BD_NAME, name);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public PetGroupPresenter obtainPresenter() {
        return new PetGroupPresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pet_group;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rvPetGroup = (RecyclerView) findViewById(R.id.rv_pet_group);
        layoutRefresh = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        layoutHead = (ViewGroup) findViewById(R.id.layout_head);

        ImmersionBar.setTitleBar(this, layoutHead);

        // Registration has to happen here because onDestroy always unregisters the receiver.
        receivePetMessage();
        // Must run before the title is set and the first load is made, since both read petName and
        // petType.
        handlerIntent(getIntent());

        tvTitle.setText(petName);

        layoutManager = new GridLayoutManager(ContextProvider.get().getContext(), 3);
        rvPetGroup.setLayoutManager(layoutManager);
        myPetAdapter = new PetAdapter(ContextProvider.get().getContext());
        myPetAdapter.setShowHave(true);
        myPetAdapter.setShowFree(true);

        rvPetGroup.setAdapter(myPetAdapter);
        // The presenter remembers this type for later refreshes and paging.
        mPresenter.loadPetData(petType);
        layoutRefresh.setOnLoadMoreListener(this);

        initClick();
    }

    private void initClick() {
        tvLeft.setOnClickListener(v -> finish());
    }

    private void receivePetMessage() {
        //广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_local_pet_data");
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).
                registerReceiver(petMsgNotify, intentFilter);
    }

    /**
     * 处理传递过来的参数
     *
     * @param intent
     */
    private void handlerIntent(Intent intent) {
        if (intent != null) {
            // A missing extra leaves type 1. petName stays null if no name was passed, which gives
            // an empty title.
            petType = intent.getIntExtra(BD_TYPE, defaultType);
            petName = intent.getStringExtra(BD_NAME);
        }
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    public void hideRefresh(boolean isSuccess) {
        // The null check covers callbacks that arrive before initData has bound the layout.
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh(isSuccess);
        }
    }

    @Override
    public void hideLoadMore(boolean isSuccess) {
        if (layoutRefresh != null) {
            layoutRefresh.finishLoadMore(isSuccess);
        }
    }

    @Override
    public void dataToUI(PetData petData) {
        // A null response or null pet list leaves the grid unchanged; otherwise the items go to
        // the adapter and the whole grid is redrawn.
        if (petData != null && petData.pets != null) {
            myPetAdapter.addAll(petData.pets);
            myPetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore(PetData petData) {
        if (petData != null && petData.pets != null) {
            myPetAdapter.addAll(petData.pets);
            myPetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreOver() {
        if (layoutRefresh != null) {
            // Marks the list as having no more pages so the footer stops triggering load-more;
            // resetUI turns loading back on.
            layoutRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void resetUI() {
        if (layoutRefresh != null) {
            layoutRefresh.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same application-context manager instance as the registration did, which
        // unregistering requires.
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).
                unregisterReceiver(petMsgNotify);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only type 0 pages through the presenter's pid cursor; for other types the load-more
        // animation ends at once.
        if (petType == 0) {
            mPresenter.loadMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 宠物数据更新广播
     */
    public BroadcastReceiver petMsgNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the update action is handled. The PetBean under BD_PET may be null, and
            // updateLocalPetData ignores that case.
            if (intent != null && "action_update_local_pet_data".equals(intent.getAction())) {
                PetBean targetBean = (PetBean) intent.getSerializableExtra(BD_PET);
                updateLocalPetData(targetBean);
            }
        }
    };

    /**
     * 更新本地数据
     *
     * @param originBean
     */
    private void updateLocalPetData(PetBean originBean) {
        if (originBean == null || myPetAdapter == null || myPetAdapter.getDatas() == null) {
            return;
        }

        List<PetBean> datas = myPetAdapter.getDatas();

        for (PetBean item : datas) {
            // Items are matched by pid. Each match gets usedCount and have copied from the
            // broadcast bean and triggers a full redraw, so all duplicates of one pid are updated.
            if (item.pid == originBean.pid) {
                item.usedCount = originBean.usedCount;
                item.have = originBean.have;

                myPetAdapter.notifyDataSetChanged();
            }
        }
    }
}
