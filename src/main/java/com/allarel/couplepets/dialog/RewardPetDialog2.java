/*
 * Shows one or more rewarded pets in a full-screen dialog, one at a time, with a next button that
 * runs forward to the last pet and then back to the first. The current index and the direction
 * flag together decide which pet shows and which arrow the button displays. Every dismiss posts a
 * GetPetEvent carrying the start type on the default EventBus and then calls an optional close
 * listener. show does nothing but log when the list is null or empty.
 */
package com.allarel.couplepets.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prisavia.glide.ImageLoader;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.event.GetPetEvent;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.cppets.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RewardPetDialog2 extends BaseDialog {

    public OnRewardPetDialogV2Listener onRewardPetDialogV2Listener;

    public Context mContext;
    /**
     * The caller's list is kept as given; the index logic assumes its size does not change while
     * the dialog is open.
     */
    public List<PetBean> mPetBeanList;
    public ImageView mImgCover;
    public TextView mTvName;
    public ImageButton mGoPetDetail;
    public ImageButton mNext;
    public ImageView mImgClose;
    public int mCurrentIndex;
    /**
     * true moves toward the end of the list and false toward the start; it flips only at the two
     * ends.
     */
    public boolean mForward = true;  //向前或向后
    /**
     * Passed only into the GetPetEvent posted on dismiss.
     */
    public int startType;
    public final String TAG = RewardPetDialog2.class.getSimpleName();

    /**
     * One handler serves the detail, next and close buttons, told apart by view id.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_go_pet_detail:
                    LogUtils.i(TAG, "goDetail, mCurrentIndex:" + mCurrentIndex);
                    // Opens the detail screen for the pet now on display, without closing this
                    // dialog.
                    PetDetailActivity.start(mContext, mPetBeanList.get(mCurrentIndex));
                    break;
                case R.id.btn_next:
                    LogUtils.i(TAG, "btn_next, mCurrentIndex:" + mCurrentIndex);
                    clickNextBtn();
                    break;
                case R.id.iv_pet_get_close:
                    dismiss();
                    break;
            }

        }
    };

    public RewardPetDialog2(@NonNull Context context, List<PetBean> petBeanList, int type) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.dialog_pet_get_2);
        mContext = context;
        mPetBeanList = petBeanList;
        startType = type;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams attr = w.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
            w.setAttributes(attr);
        }

        mCurrentIndex = 0;
        initView();
        setupView(mPetBeanList);
    }

    /**
     * Moves one step in the current direction, then reverses at an end. With three pets, taps give
     * index 1, then 2 (direction turns back), then 1, then 0 (direction turns forward). With two
     * pets it toggles between 1 and 0.
     */
    private void clickNextBtn() {
        // 只有一只宠物时无可切换
        if (mPetBeanList == null || mPetBeanList.size() <= 1) {
            return;
        }
        if (mForward) {
            mCurrentIndex++;
        } else {
            mCurrentIndex--;
        }
        updateUI(mPetBeanList.get(mCurrentIndex));
        // Checked after the move, so reaching the last index turns the next tap backward.
        if (mCurrentIndex + 1 >= mPetBeanList.size()) {
            mForward = false;
        }
        if (mCurrentIndex == 0) {
            mForward = true;
        }
        // The button image follows the direction the next tap will take, not the one just taken.
        mNext.setBackgroundResource(mForward ? R.drawable.sign_in_next : R.drawable.sign_in_last);
    }

    private void initView() {
        mImgCover = findViewById(R.id.iv_pet_get_cover);
        mTvName = findViewById(R.id.tv_pet_get_name);
        mGoPetDetail = findViewById(R.id.btn_go_pet_detail);

        mNext = findViewById(R.id.btn_next);
        mImgClose = findViewById(R.id.iv_pet_get_close);
        mGoPetDetail.setOnClickListener(mOnClickListener);
        mNext.setOnClickListener(mOnClickListener);
        mImgClose.setOnClickListener(mOnClickListener);
    }

    private void setupView(List<PetBean> list) {
        if (list == null) {
            return;
        }
        // Guards against an empty list: with index 0 and size 0, 1 <= 0 fails and nothing is
        // drawn.
        if (mCurrentIndex + 1 <= list.size()) {
            updateUI(list.get(mCurrentIndex));
        }
    }

    private void updateUI(PetBean bean) {
        ImageLoader.with(mContext).load(bean.petThumbCover).into(mImgCover);
        mTvName.setText(bean.petName);
    }

    /**
     * Every close goes through here, including the close button, so the event and the listener
     * fire each time, before the window is removed.
     */
    @Override
    public void dismiss() {
        EventBus.getDefault().post(new GetPetEvent(startType));
        if (onRewardPetDialogV2Listener != null) {
            onRewardPetDialogV2Listener.onClosePetDialogV2();
        }
        super.dismiss();
    }

    public void setOnRewardPetDialogV2Listener(OnRewardPetDialogV2Listener listener) {
        onRewardPetDialogV2Listener = listener;
    }

    @Override
    public void show() {
        // A null or empty list keeps the dialog hidden, so the detail button can never index an
        // empty list.
        if (mPetBeanList != null && mPetBeanList.size() > 0) {
            super.show();
        } else {
            LogUtils.e(TAG, "No Pet!!!");
        }
    }

    public interface OnRewardPetDialogV2Listener {
        void onClosePetDialogV2();
    }
}
