/*
 * Shows one gift package: a header image, title and content, a three-column grid of pets, and a
 * tip text footer. initView inflates the binding and creates giftDetailAdapter. initData then asks
 * the presenter for the detail and fills the grid. Both initData and setGiftContent use fields
 * that only initView sets, so initView must run first. The presenter answers through
 * setGiftContent, which switches between the normal and custom header layouts.
 */
package com.allarel.couplepets.module.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.module.gift.adapter.GiftDetailAdapter;
import com.allarel.couplepets.module.gift.model.GiftPetModel;
import com.allarel.couplepets.widget.pet.guideview.DimenUtil;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityGiftDetailBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailActivity extends BaseActivity<GiftDetailPresenter> implements GiftDetailBusiness.IGiftDetailView {
    public ActivityGiftDetailBinding binding;
    public GiftDetailAdapter giftDetailAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        // GiftDetailPresenter calls setGiftContent before this call returns, so binding must
        // already be inflated at this point.
        mPresenter.getGiftDetail();

        // Twenty default GiftPetModel items fill the grid: in three columns that makes seven rows,
        // with two cells in the last row.
        List<GiftPetModel> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new GiftPetModel());
        }

        giftDetailAdapter.addData(list);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fullScreen(true).init();

        // The binding becomes the content view before initView and initListener run, because both
        // of them read views from it.
        binding = ActivityGiftDetailBinding.inflate(getLayoutInflater());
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
    public GiftDetailPresenter obtainPresenter() {
        return new GiftDetailPresenter(this);
    }

    private void initView() {
        initRecyclerView();
    }

    private void initListener() {
        // The back button closes this screen. The other-gift button pushes the gift list on top,
        // so leaving the list returns here.
        binding.backView.setOnClickListener(view -> finish());
        binding.otherGift.setOnClickListener(view -> GiftListActivity.start(this));
    }


    private void initRecyclerView() {
        // Three pet cells per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        giftDetailAdapter = new GiftDetailAdapter();
        binding.recyclerView.setAdapter(giftDetailAdapter);

        TextView textView = new TextView(this);
        // The view keeps this same params object, so the margins set two lines below still apply:
        // 30dp above the tip text and 64dp below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        layoutParams.setMargins(0, DimenUtil.dp2px(this, 30), 0, DimenUtil.dp2px(this, 64));
        textView.setText(getString(R.string.pay_tips));


        // As a footer, the tip text stays after the last pet cell whatever data is added later.
        giftDetailAdapter.addFooterView(textView);


    }


    @Override
    public void setGiftContent(boolean giftFlag, @NotNull String giftImg, @NotNull String giftContext, @NotNull String giftTitle) {
        ImageLoader.with(this).load(giftImg).into(binding.img);
        binding.titleView.setText(giftTitle);
        binding.contentView.setText(giftContext);

        if (!giftFlag) {
            //不是
            binding.normalGiftHead.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.VISIBLE);
            binding.contentOverlyView.setVisibility(View.VISIBLE);
            binding.customGiftHead.setVisibility(View.GONE);

        } else {
            binding.normalGiftHead.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.GONE);
            binding.contentOverlyView.setVisibility(View.GONE);
            binding.customGiftHead.setVisibility(View.VISIBLE);

        }
    }

    public static void start(Context context) {
        // Starts with no extras; the detail shown comes from the presenter, not from the intent.
        Intent intent = new Intent(context, GiftDetailActivity.class);
        context.startActivity(intent);
    }
}
