/*
 * Search screen for pets. It first shows a keyword grid. Submitting typed text or tapping a
 * keyword calls the presenter's loadSerach. The presenter answers through showPetData, showEmpty
 * or showKeyWords. Each of these switches to one of three panels (keywords, result grid, empty
 * state) and hides the other two. Clearing the text field returns to the keyword panel. An
 * interstitial ad is loaded when the screen sets up and released in onDestroy.
 */
package com.allarel.couplepets.module.pet.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.adapter.recyclerView.CommonAdapter;
import com.allarel.couplepets.base.adapter.recyclerView.base.ViewHolder;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.KeyWordData;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.module.pet.PetAdapter;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.cppets.R;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;

/**
 * 宠物搜索界面
 */
public class PetSearchActivity extends BaseActivity<PetSearchPresenter> implements PetSearchBusiness.IPetSerachView {

    /**
     * Log tag used by the ad listener's callbacks.
     */
    public static final String TAG = PetSearchActivity.class.getSimpleName();
    public PetAdapter petAdapter;
    public PetKeywordAdapter petKeywordAdapter;

    public TextView tvLeft;
    public RecyclerView rvPetSerach;
    public EditText editPetSerach;
    public TextView tvRight;
    public RelativeLayout layoutKeyword;
    public RecyclerView rvPetKeyword;
    public ViewGroup layoutHead;
    public ImageView ivSerachClear;
    public ViewGroup layoutEmpty;
    /**
     * Created in initData and released in onDestroy.
     */
    public InteractionAdManager mInteractionAdManager;


    /**
     * A null context is ignored rather than throwing.
     */
    public static void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, PetSearchActivity.class));
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // initData looks up views by id, so this layout must contain every id used there.
        return R.layout.activity_pet_serach;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        rvPetSerach = findViewById(R.id.rv_pet_serach);
        rvPetKeyword = findViewById(R.id.rv_pet_keyword);
        editPetSerach = findViewById(R.id.edit_pet_serach);
        layoutHead = findViewById(R.id.layout_head);
        layoutKeyword = findViewById(R.id.layout_keyword);
        ivSerachClear = findViewById(R.id.iv_serach_clear);
        layoutEmpty = findViewById(R.id.layout_empty);

        mInteractionAdManager = new InteractionAdManager();
        // mInteractionAdListener is a field initialiser, so it is already non-null when this runs.
        // Its callbacks only log.
        mInteractionAdManager.loadAd(AdFuncId.InterstitialSearchDetail, this, mInteractionAdListener);

        setStatusbarPadding();

        // Results show in three columns; the keyword grid below uses four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ContextProvider.get().getContext(), 3);
        rvPetSerach.setLayoutManager(gridLayoutManager);
        petAdapter = new PetAdapter(ContextProvider.get().getContext());
        petAdapter.setShowHave(true);
        rvPetSerach.setAdapter(petAdapter);

        //keyword
        GridLayoutManager keywordLayoutManager = new GridLayoutManager(ContextProvider.get().getContext(), 4);
        rvPetKeyword.setLayoutManager(keywordLayoutManager);
        petKeywordAdapter = new PetKeywordAdapter(ContextProvider.get().getContext());
        rvPetKeyword.setAdapter(petKeywordAdapter);
        // The keywords come back through showKeyWords.
        mPresenter.loadKeyWords();

        // convert stores the tapped keyword in the view's tag before calling this listener.
        // setText fires onTextChanged with non-empty text, which shows the clear icon, and then
        // the search runs.
        petKeywordAdapter.onClickListener(v -> {
            EventReporter.report("100186", "200208");

            String curKeyword = (String) v.getTag();
            editPetSerach.setText(curKeyword);
            mPresenter.loadSerach(curKeyword);
        });

        initListener();
    }

    /**
     * Input is trimmed, and blank input does nothing, so the visible panel stays as it was.
     */
    private void clickSerach() {
        String keyword = editPetSerach.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            mPresenter.loadSerach(keyword);
        }
    }

    private void initListener() {
        tvLeft.setOnClickListener(v -> finish());
        // Setting empty text fires onTextChanged, which hides the clear icon and shows the keyword
        // panel. The old results are also dropped from the adapter.
        ivSerachClear.setOnClickListener(v -> {
            editPetSerach.setText("");
            if (petAdapter != null) {
                petAdapter.clear();
                petAdapter.notifyDataSetChanged();
            }
        });
        tvRight.setOnClickListener(v -> {
            EventReporter.report("100185", "200207");

            clickSerach();
        });

        // Only the IME search action is consumed by returning true. Other actions return false and
        // get default handling.
        editPetSerach.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clickSerach();
                return true;
            }
            return false;
        });

        editPetSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any edit that leaves the field empty switches back to the keyword panel.
                if (TextUtils.isEmpty(charSequence)) {
                    ivSerachClear.setVisibility(View.INVISIBLE);
                    showKeywordView();
                } else {
                    ivSerachClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setStatusbarPadding() {
        // The cast requires layoutHead's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException. The top margin moves the header below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutHead.getLayoutParams();

        layoutParams.topMargin = BarUtils.getStatusBarHeight();

        layoutHead.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mInteractionAdManager) {
            mInteractionAdManager.release();
        }
    }


    @Override
    public void showMessage(String message) {
        toast(message);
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
    public PetSearchPresenter obtainPresenter() {
        return new PetSearchPresenter(this);
    }

    @Override
    public void showPetData(PetData petData) {
        // Null data or a null pets list leaves the screen unchanged. New results replace the
        // previous ones rather than adding to them.
        if (petData != null && petData.pets != null) {

            petAdapter.clear();
            petAdapter.addAll(petData.pets);

            showSearchResultView();
        }
    }

    /**
     * Each panel field is null-checked before its visibility changes.
     */
    private void showSearchResultView() {
        if (layoutKeyword != null) {
            layoutKeyword.setVisibility(View.GONE);
        }

        if (rvPetSerach != null) {

            rvPetSerach.setVisibility(View.VISIBLE);
        }

        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    private void showKeywordView() {
        if (layoutKeyword != null) {
            layoutKeyword.setVisibility(View.VISIBLE);
        }

        if (rvPetSerach != null) {
            rvPetSerach.setVisibility(View.GONE);
        }

        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (layoutKeyword != null) {
            layoutKeyword.setVisibility(View.GONE);
        }

        if (rvPetSerach != null) {
            rvPetSerach.setVisibility(View.GONE);
        }

        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showKeyWords(KeyWordData keyWordData) {
        // addAll appends to whatever the adapter already holds.
        if (keyWordData != null && keyWordData.keywords != null) {
            petKeywordAdapter.addAll(keyWordData.keywords);
            showKeywordView();
        }
    }

    /**
     * Binds each keyword string to a text view and reports taps through a single listener, passing
     * the keyword in the view's tag.
     */
    public static class PetKeywordAdapter extends CommonAdapter<String> {

        public View.OnClickListener listener;

        public PetKeywordAdapter(Context context) {
            super(context, R.layout.item_pet_keyword);
        }

        public void onClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void convert(ViewHolder holder, String data, int position) {
            holder.setText(R.id.tv_keyword, data);
            holder.setOnClickListener(R.id.tv_keyword, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set only when a listener is registered. Taps before registration
                    // do nothing.
                    if (listener != null) {
                        v.setTag(data);
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    public IInteractionAdListener mInteractionAdListener = new IInteractionAdListener() {
        @Override
        public void onError(int code, String message) {
            LogUtils.i(TAG, "onError");
        }

        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "onAdShow");
        }

        @Override
        public void onAdBlock() {
            LogUtils.i(TAG, "onAdBlock");
        }

        @Override
        public void onAdClose() {
            LogUtils.i(TAG, "onAdClose");
        }
    };
}
