/*
 * Lists gift packages in a vertical RecyclerView, and tapping a row opens the detail screen.
 * initView inflates the binding and creates the adapter. initData then adds twenty plain Object
 * items, so the adapter must exist before initData runs. A blank 42dp footer ends the list, and
 * this activity never calls the presenter.
 */
package com.allarel.couplepets.module.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.module.gift.adapter.GiftListAdapter;
import com.allarel.couplepets.widget.pet.guideview.DimenUtil;
import com.allarel.cppets.databinding.ActivityGiftListBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftListActivity extends BaseActivity<GiftPresenter> implements GiftBusiness.IGiftListView {
    public ActivityGiftListBinding binding;
    public GiftListAdapter giftListAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        // GiftListAdapter draws every row the same way and never reads the item, so plain Objects
        // are enough to make twenty rows.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new Object());
        }
        giftListAdapter.addData(list);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {


        ImmersionBar.with(this)
                .fullScreen(true).init();

        binding = ActivityGiftListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initListener();
        return 0;
    }

    @Override
    public void showMessage(@NonNull String str) {
        ToastUtil.toastLongMessage(str);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public GiftPresenter obtainPresenter() {
        // Built without a view reference, because the list contract declares no callbacks to the
        // view.
        return new GiftPresenter();
    }

    private void initView() {
        initRecyclerView();
    }

    private void initListener() {
        // Closes this screen. When it was opened from the detail screen, that screen shows again.
        binding.back.setOnClickListener(view -> {
            finish();
        });
    }


    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        giftListAdapter = new GiftListAdapter();
        binding.recyclerView.setAdapter(giftListAdapter);
        // An empty full-width view as footer leaves 42dp of blank space after the last gift row.
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtil.dp2px(this, 42)));
        giftListAdapter.addFooterView(view);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GiftListActivity.class);
        context.startActivity(intent);
    }

}
