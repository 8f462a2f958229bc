/*
 * Shows a bottom-anchored dialog where the user picks pets from a horizontal list, starting with
 * the pets already flagged isChoice. Each tap toggles the pet's isChoice and choiceNum and keeps
 * mChoiceList in step. A newly picked pet also starts a resource download, and the bottom button
 * switches between its confirm and cancel states. A footer either opens the full selection screen
 * (20 or more pets) or, unless ads are blocked or the user's VIP record is null or unexpired,
 * offers a "get pet" action behind a 10-second countdown when isDown is set. Results go out
 * through OnChoicePetListener.
 */
package com.allarel.couplepets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.PopupPetManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.petshow.adapter.ChoicePetAdapter;
import com.allarel.couplepets.module.petshow.edit.petselect.PetSelectActivity;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogChoicePetBinding;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.hardcode.AdFuncId;

import java.util.ArrayList;
import java.util.List;

public class ChoicePetDialog extends BaseDialog {

    public static final String TAG = ChoicePetDialog.class.getSimpleName();

    /**
     * Source list shown by the adapter; the click handler changes the isChoice and choiceNum
     * fields on these beans directly.
     */
    public List<PetBean> petBeans;
    public DialogChoicePetBinding mPetBinding;
    public ChoicePetAdapter mChoicePetAdapter;
    /**
     * Currently picked pets in tap order; its size is compared against maxPetSize and gives each
     * new pick its choiceNum.
     */
    public List<PetBean> mChoiceList;
    public PopupPetManager mPopupPetManager;
    public OnChoicePetListener mOnChoicePetListener;
    public int maxPetSize = 2;//最大可选宠物数量
    public boolean deleteStatus = false; //是否为删除宠物的操作
    /**
     * Window dim level applied in onStart.
     */
    public float dimAmount = 0.5F;
    /**
     * Tick interval in milliseconds for the footer countdown.
     */
    public long intervalTime = 1000;
    /**
     * When true, the list scrolls to its end and the footer's get-pet action starts locked behind
     * the countdown.
     */
    public boolean isDown;
    /**
     * Decides what the bottom button does when nothing is picked: dismiss the dialog if true, or
     * show a "please choose a pet" toast if false.
     */
    public boolean cancel = true;
    public PetResDownloadManager downloadManager;

    public ChoicePetDialog(Context context, Activity activity, List<PetBean> petBeans, int maxPetSize, boolean isDown) {
        super(context);
        this.mChoiceList = new ArrayList<>();
        this.petBeans = petBeans;
        this.maxPetSize = maxPetSize;
        this.isDown = isDown;
        // activity must be assigned before onCreateView runs below, because the popup manager and
        // the footer listeners read it.
        this.activity = activity;
        // A null list is treated as empty, so the dialog builds with no adapter and no footer.
        if (this.petBeans == null) this.petBeans = new ArrayList<>();
        for (PetBean petBean : this.petBeans ) {
            if (petBean.isChoice) {
                mChoiceList.add(petBean);
            }
        }
        // Views are built from the constructor, so every field the setters change later
        // (maxPetSize, deleteStatus, cancel) only affects later taps, not the initial layout.
        onCreateView();
    }

    @Override
    public void dismiss() {
        // Empties the selection and stops any running countdown, so ticks do not keep updating
        // footer views after the dialog closes.
        if (mChoiceList != null) {
            mChoiceList.clear();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.dismiss();
    }

    public void onCreateView() {
        mPetBinding = DialogChoicePetBinding.inflate(getLayoutInflater());
        setContentView(mPetBinding.getRoot());
        mPetBinding.rvPet.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mPopupPetManager = new PopupPetManager(activity, true, 1);
        if (petBeans.size() > 0) {
            // The adapter shows at most the first 20 pets; subList is a view backed by petBeans.
            if (petBeans.size() > 20) {
                mChoicePetAdapter = new ChoicePetAdapter(petBeans.subList(0, 20));
            } else mChoicePetAdapter = new ChoicePetAdapter(petBeans);
            mChoicePetAdapter.setOnItemClickListener((adapter, view, index) -> {
                PetBean petBean = (PetBean) adapter.getData().get(index);
                // Handles the list already being full. With maxPetSize 2, tapping an unpicked pet
                // is refused with a toast, while tapping a picked one falls through and deselects
                // it. With any other limit, every pick is reset first, so with a limit of 1 and A
                // picked, tapping B clears A and B becomes the single pick.
                if (mChoiceList.size() == maxPetSize) {
                    if (maxPetSize == 2) {
                        if (!mChoiceList.contains(petBean)) {
                            ToastUtils.show("只能选择" + maxPetSize + "个宠物哦~");
                            return;
                        }
                    } else{
                        mChoiceList.clear();
                        for (int i = 0; i < mChoicePetAdapter.getData().size(); i++) {
                            if (mChoicePetAdapter.getData().get(i).isChoice) {
                                PetBean bean = (PetBean) adapter.getData().get(i);
                                bean.isChoice = false;
                                bean.choiceNum = 0;
                                mChoicePetAdapter.setData(i, bean);
                            }
                        }
                    }
                }
                // mChoiceList is updated before isChoice is flipped, so its size already counts
                // this tap when choiceNum is assigned below.
                if (!petBean.isChoice) {
                    mChoiceList.add(petBean);

                    // Only a new pick starts a download; deselecting does not.
                    downloadResource(petBean);
                } else {
                    if (mChoiceList.size() > 0) mChoiceList.remove(petBean);
                }
                // In delete mode the button stays on confirm even when nothing is picked.
                if (!deleteStatus) {
                    if (mChoiceList.size() > 0) {
                        mPetBinding.tvChoiceCancel.setSelected(true);
                        mPetBinding.tvChoiceCancel.setText("确定");
                        mPetBinding.tvChoiceCancel.setTextColor(getContext().getResources().getColor(R.color.white));
                    } else {
                        mPetBinding.tvChoiceCancel.setSelected(false);
                        mPetBinding.tvChoiceCancel.setText("取消");
                        mPetBinding.tvChoiceCancel.setTextColor(getContext().getResources().getColor(R.color.color_404040));
                    }
                } else {
                    mPetBinding.tvChoiceCancel.setSelected(true);
                    mPetBinding.tvChoiceCancel.setText("确定");
                    mPetBinding.tvChoiceCancel.setTextColor(getContext().getResources().getColor(R.color.white));
                }
                // choiceNum records pick order. For example, picking A then B gives 1 and 2. If A
                // is then deselected, every remaining pick is renumbered to 1, which is only
                // correct while at most one pick remains.
                petBean.isChoice = !petBean.isChoice;
                if (petBean.isChoice) {
                    petBean.choiceNum = mChoiceList.size();
                    mChoicePetAdapter.setData(index, petBean);
                } else {
                    mChoicePetAdapter.setData(index, petBean);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        PetBean bean = (PetBean) adapter.getData().get(i);
                        if (bean.isChoice) {
                            bean.choiceNum = 1;
                            mChoicePetAdapter.setData(i, bean);
                        }
                    }
                }
            });
            mPetBinding.rvPet.setAdapter(mChoicePetAdapter);
            // The footer reuses the item layout and swaps its contents depending on which branch
            // is taken.
            footer = getLayoutInflater().inflate(R.layout.item_choice_pet, null, true);
            // With exactly 20 pets the "more" footer still appears, even though all 20 fit in the
            // list.
            if (petBeans.size() >= 20) {
                footer.findViewById(R.id.tv_pet_name).setVisibility(View.GONE);
                footer.findViewById(R.id.rfv_pet).setVisibility(View.GONE);
                footer.findViewById(R.id.tv_pet_more).setVisibility(View.VISIBLE);
                footer.setOnClickListener(v -> {
                    // The current pick count is read before dismiss clears mChoiceList.
                    PetSelectActivity.start(activity, petBeans, mChoiceList.size(), maxPetSize);
                    dismiss();
                });
                mChoicePetAdapter.setFooterView(footer);
                mChoicePetAdapter.getFooterLayout().getLayoutParams().width = DensityUtils.dp2px(70);
            } else {
                // The footer is attached only in the else branch. When the condition matches,
                // there is no footer, and ivPicture and tvDownTimer stay null, which later
                // disables the countdown.
                boolean isHave = AdManager.getInstance().queryBlockFuncId(AdFuncId.PetShowEditRewardVideo.ordinal());
                if (AdManager.getInstance().isAdBlock() || isHave
                        || GlobalData.getInstance().currentUser.user.vip == null || GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {

                } else {
                    ivPicture = footer.findViewById(R.id.rfv_pet);
                    ivPicture.setBackgroundResource(R.drawable.icon_show_detail_share_acquire);
                    tvDownTimer = footer.findViewById(R.id.tv_down_timer);
                    ((TextView) footer.findViewById(R.id.tv_pet_name)).setText("获取宠物");
                    footer.setOnClickListener(v -> {
                        // Besides starting the popup manager, a tap on the footer also reports any
                        // current picks to the listener.
                        if (mPopupPetManager != null) mPopupPetManager.start();
                        if (mChoiceList.size() > 0) {
                            if (mOnChoicePetListener != null)
                                mOnChoicePetListener.choiceResult(mChoiceList, ChoicePetDialog.this, true);
                        }
                    });
                    mChoicePetAdapter.setFooterView(footer);
                    mChoicePetAdapter.getFooterLayout().getLayoutParams().width = DensityUtils.dp2px(70);
                }
            }
            // The seek bar only acts as a scroll indicator and ignores input. Its max is size
            // minus 6, capped at 15 from 20 pets upward; for example, 12 pets give 6. Its progress
            // follows the first visible item.
            if (petBeans.size() > 5) {
                mPetBinding.sbRv.setVisibility(View.VISIBLE);
                int max = petBeans.size() - 6;
                if (petBeans.size() >= 20) max = 15;
                mPetBinding.sbRv.setMax(max);
                mPetBinding.sbRv.setClickable(false);
                mPetBinding.sbRv.setEnabled(false);
                mPetBinding.sbRv.setSelected(false);
                mPetBinding.sbRv.setFocusable(false);
                mPetBinding.rvPet.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        mPetBinding.sbRv.setProgress(manager.findFirstVisibleItemPosition());
                    }
                });
            } else mPetBinding.sbRv.setVisibility(View.GONE);
        }
        // The countdown starts only when the ad footer was set up, which is detected by the
        // non-null views it assigned.
        if (isDown) {
            if (mChoicePetAdapter != null && mChoicePetAdapter.getItemCount() > 5)
                mPetBinding.rvPet.scrollToPosition(mChoicePetAdapter.getItemCount() - 1);
            if (petBeans.size() < 20 && ivPicture != null && tvDownTimer != null) {
                ivPicture.setBackgroundResource(R.drawable.icon_show_detail_share_acquire_disabled);
                tvDownTimer.setVisibility(View.VISIBLE);
                // 10000 ms at the 1000 ms interval gives roughly ten ticks before the footer
                // unlocks.
                mCountDownTimer = getPetCountDownTimer( 10000);
                mCountDownTimer.start();
            }
        }
        // The selected state marks confirm: the picks are sent with isCancel true, and dismissing
        // is left to the listener.
        mPetBinding.tvChoiceCancel.setOnClickListener(view -> {
            if (mPetBinding.tvChoiceCancel.isSelected()) {
                if (mOnChoicePetListener != null)
                    mOnChoicePetListener.choiceResult(mChoiceList, ChoicePetDialog.this, true);
            } else {
                if (!cancel) ToastUtil.toastLongMessage("请选择宠物");
                else dismiss();
            }
        });
    }

    /**
     * 下载所选宠物的资源包
     */
    private void downloadResource(PetBean petBean) {
        // A non-null URL means the pet's resources must be fetched; null means nothing to
        // download.
        String url = PetResourceCheckUtils.checkPetResourceExist(petBean);
        if (url != null) {
            PetResDownloadManager.Params params = new PetResDownloadManager.Params().setPetId(petBean.pid).setUrl(url);
            // downloadManager is only assigned in onStart, so this relies on the dialog having
            // started before the first tap.
            downloadManager.download(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            params = window.getAttributes();
        }
        // Anchors the window to the bottom at full width with a transparent background, so only
        // the layout's own shape is drawn.
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(dimAmount);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            downloadManager = PetResDownloadManager.getInstance();
        }
    }

    public void setOnChoicePetListener(OnChoicePetListener onChoicePetListener) {
        mOnChoicePetListener = onChoicePetListener;
    }

    public void setDimAmount(int dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setMaxPetSize(int maxPetSize) {
        this.maxPetSize = maxPetSize;
    }

    public void setDeleteStatus(boolean delete) {
        deleteStatus = delete;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public interface OnChoicePetListener {
        void choiceResult(List<PetBean> petBeans, Dialog dialog, boolean isCancel);
    }

    public ImageView ivPicture;
    public TextView tvDownTimer;
    public View footer;
    public CountDownTimer mCountDownTimer;
    public Activity activity;

    /**
     * Builds the footer lock. Each tick shows the whole seconds left, truncated, so 9500 ms shows
     * "9s", and keeps the footer unclickable. onFinish hides the label, restores the enabled icon,
     * and makes the footer clickable again.
     */
    private CountDownTimer getPetCountDownTimer(long allTime) {
        return new CountDownTimer(allTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                tvDownTimer.setText(second + "s");
                footer.setClickable(false);
            }

            @Override
            public void onFinish() {
                tvDownTimer.setVisibility(View.GONE);
                ivPicture.setBackgroundResource(R.drawable.icon_show_detail_share_acquire);
                footer.setClickable(true);
            }
        };
    }
}
