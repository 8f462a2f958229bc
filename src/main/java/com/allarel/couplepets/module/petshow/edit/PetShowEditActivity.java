/*
 * Lets the user build a pet show: pick one or two pets, place timed actions on two tracks in a
 * progress view, preview playback, then save it as a draft or as a finished work. The activity is
 * the view for PetShowEditPresenter. Clicks and dialog callbacks go to presenter methods, and the
 * presenter calls back through the IPetShowEditView methods (showPet, addAction1, setPlayStatus
 * and others) to update the screen. The static openType and isDraft fields, set when the screen
 * opens and again before each save, decide which save path runs and which MyPetShowActivity page
 * opens afterwards. When no cover is set, a save first generates a cover, uploads it through
 * ImgUploadRunnable on the main handler, and only then calls editScript. A list of Guide steps,
 * walked by currentGuideIndex, drives the first-run walkthrough for new shows.
 */
package com.allarel.couplepets.module.petshow.edit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.glide.ImageLoader;
import com.prisavia.lib_data.local.mmkv.provider.PetGuideRepository;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.ChoicePetDialog;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.dialog.DeleteConversationDialog;
import com.allarel.couplepets.dialog.PetActionEditDialog;
import com.allarel.couplepets.dialog.SingleChoiceConfirmDialog;
import com.allarel.couplepets.event.EditScriptEvent;
import com.allarel.couplepets.event.GetPetEvent;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.edit.petselect.PetSelectActivity;
import com.allarel.couplepets.module.petshow.edit.view.PetShowEditProgressView;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.petshow.mypetshow.MyPetShowActivity;
import com.allarel.couplepets.sdk.cos.COSServiceSDK;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.ImageCropUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.PetShowCoverUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.StringUtils;
import com.allarel.couplepets.widget.pet.PetPreView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.guideview.Guide;
import com.allarel.couplepets.widget.pet.guideview.GuideBuilder;
import com.allarel.couplepets.widget.pet.guideview.MaskView;
import com.allarel.couplepets.widget.pet.guideview.component.impl.BottomHandComponent;
import com.allarel.couplepets.widget.pet.guideview.component.impl.GuidePetComponent;
import com.allarel.couplepets.widget.pet.guideview.component.impl.RightHandComponent;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityPetShowEditBinding;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the presenter's view and the click listener for the back arrow, the save button
 * and the three empty-state views that open pet choice.
 */
public class PetShowEditActivity extends BaseActivity<PetShowEditPresenter> implements PetShowEditBusiness.IPetShowEditView, View.OnClickListener {
    /**
     * Intent extra keys written by the start overloads and read back in initData; OPEN_SCRIPT_NAME
     * is read only when the save button stores an opened work.
     */
    public static final String OPEN_TYPE = "OPEN_TYPE";
    public static final String OPEN_DATA = "OPEN_DATA";
    public static final String OPEN_SID = "OPEN_SID";
    public static final String OPEN_SUID = "OPEN_SUID";
    public static final String OPEN_SCRIPT_NAME = "OPEN_SCRIPT_NAME";

    public static final String TAG = PetShowEditActivity.class.getSimpleName();
    /**
     * Being static, the value is shared by every instance of this activity. The save and exit
     * handlers read it long after initData sets it from the intent.
     */
    public static int openType; //打开类型：0：新开，1：草稿箱，2：作品编辑
    /**
     * Passed to editScript as the draft flag and read in editScriptSuccess to choose
     * MyPetShowActivity page 2 for drafts or page 0 for works. initData, the save button and the
     * exit dialogs all set it before a save starts.
     */
    public static int isDraft; //保存的脚本：0：作品，1：草稿
    public ChoicePetDialog mPetDialog;
    public SingleChoiceConfirmDialog mSingleDialog;
    /**
     * mSid and mSuid stay 0 for a new show; otherwise they come from OPEN_DATA or the
     * OPEN_SID/OPEN_SUID extras and are passed unchanged to getScriptInfo, editScript and
     * checkActionCompleteFromMyCreate.
     */
    public long mSid = 0;
    public long mSuid = 0;
    public ConfirmDialog confirmDialog;
    public ConfirmDialog mRemoveDialog;
    public PetActionEditDialog mEditDialog;
    public DeleteConversationDialog mDeleteDialog;
    /**
     * One animated preview per chosen pet, in pet list order. showPet rebuilds or trims it,
     * playPetView and closeAllPet show or hide each entry, and setHaveSame indexes straight into
     * it.
     */
    public List<PetPreView> petPreViews;

    public ActivityPetShowEditBinding mBinding;
    /**
     * Walkthrough steps in the order createGuideView appends them; currentGuideIndex is the step
     * playGuide shows next and is advanced by each step's onDismiss, except the last.
     */
    public List<Guide> guideList = new ArrayList<>();
    public int currentGuideIndex = 0;
    /**
     * Starts true but initData overwrites it: true only for a new show whose guide status key is
     * not yet saved. It is cleared when the last step is shown or playGuide runs past the list.
     */
    public boolean needGuide = true;
    /**
     * Set by onPetEvent after the pet list is reloaded; once set, showChoicePetDialog no longer
     * restarts the current guide step after showing the dialog.
     */
    public boolean changeFromMoreGetFreePet;

    /**
     * Opens with only a type; with no data or ids, type 0 starts an empty new show and needs
     * nothing else.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PetShowEditActivity.class);
        intent.putExtra(OPEN_TYPE, type);
        context.startActivity(intent);
    }


    /**
     * Used for a draft: when the type is 1, initData takes the ids, cover and initial content from
     * this data object instead of fetching them.
     */
    public static void start(Context context, int type, PetShowInfoData data) {
        Intent intent = new Intent(context, PetShowEditActivity.class);
        intent.putExtra(OPEN_TYPE, type);
        intent.putExtra(OPEN_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Opens by ids only; initData fetches the script with getScriptInfo for type 1 or 2, and for
     * type 2 the name is passed on when the save button is pressed.
     */
    public static void start(Context context, int type, long sid, long suid, String scriptName) {
        Intent intent = new Intent(context, PetShowEditActivity.class);
        intent.putExtra(OPEN_TYPE, type);
        intent.putExtra(OPEN_SID, sid);
        intent.putExtra(OPEN_SUID, suid);
        intent.putExtra(OPEN_SCRIPT_NAME, scriptName);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Enters full screen with bars hidden before content is set; dialog dismiss listeners call
        // the same method again to restore this state.
        hideStausBar();
        mBinding = ActivityPetShowEditBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //为状态栏留出顶部间距
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.rlBar.getLayoutParams();
        lp.topMargin = statusBarHeight;
        // Registered here and unregistered in onDestroy; onPetEvent receives GetPetEvent on the
        // main thread.
        EventBus.getDefault().register(this);
        mBinding.llShow.setOnClickListener(this);
        mBinding.tvCreateShow.setOnClickListener(this);
        mBinding.tvAddPet.setOnClickListener(this);
        ViewGroup.LayoutParams params = mBinding.petProgressView.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Integer division comes first, so the height is (screenHeight / 21) * 6; for a 2340 px
        // screen that is 111 * 6 = 666 px, slightly under 6/21 of the screen.
        params.height = screenHeight / 21 * 6;
        mBinding.petProgressView.setLayoutParams(params);

        initListener();

        ViewGroup.LayoutParams lp2 = mBinding.replace2.getLayoutParams();
        // replace2 is made one eighth of the screen width, the same width checkResAfter passes to
        // mPresenter.play; guide step 2 highlights this view.
        lp2.width = ScreenUtil.getScreenWidth(this) / 8;
        mBinding.replace2.setLayoutParams(lp2);
        return 0;
    }



    private void initListener() {
        // Progress view gestures are forwarded to the presenter with the row's layout position;
        // the presenter decides whether each edit, removal or swap may go ahead.
        mBinding.petProgressView.setOnProgressViewClickListener(new PetShowEditProgressView.OnProgressViewClickListener() {
            @Override
            public void viewOnLongClick(LinearLayout content, int layoutPosition, int current, int x, int y) {
                EventReportManager.getInstance().reportEvent("200259");
                // The delete popup is kept in a field because showDeleteConfirmDialog later
                // dismisses it from both of its buttons.
                mDeleteDialog = new DeleteConversationDialog(PetShowEditActivity.this,
                        (dialog, info) -> mPresenter.checkRemoveLock(layoutPosition, current));
                WindowManager.LayoutParams lp = mDeleteDialog.getWindow().getAttributes();
                lp.x = x;
                // The touch y is local to the progress view, so the view's own Y is added to place
                // the TOP-gravity popup at the pressed item.
                lp.y = (int) mBinding.petProgressView.getY() + y;
                mDeleteDialog.getWindow().setAttributes(lp);
                mDeleteDialog.getWindow().setGravity(Gravity.TOP);
                mDeleteDialog.setOnDismissListener(dialog -> hideStausBar());
                showDialog(mDeleteDialog);
            }

            @Override
            public void viewOnEditClick(int layoutPosition) {
                // The first argument is the track: 0 here and 1 in viewOnEdit2Click, the same
                // track numbers addAction1 and addAction2 use.
                mPresenter.checkEditMaxDuration(0, layoutPosition);
            }

            @Override
            public void viewOnEdit2Click(int layoutPosition) {
                mPresenter.checkEditMaxDuration(1, layoutPosition);
            }

            @Override
            public void viewPetTwoClick() {
                mPresenter.addNewPetViewChoiceDialog();
            }

            @Override
            public void setCoverClick() {
                // The picked image comes back in onActivityResult, where the cropped result is
                // shown at once and uploaded as a non-default cover.
                ImageCropUtils.pickFromGallery(PetShowEditActivity.this, "");
            }

            @Override
            public void switchPet(int layoutPosition) {
                mPresenter.switchPetViewChoiceDialog(layoutPosition);
            }

            @Override
            public void removePet(int layoutPosition) {
                mPresenter.checkPetRemoveLock(layoutPosition);
            }

            @Override
            public void onPlay() {
                mPresenter.checkResToPlay();
            }
        });
        // The back arrow and save button share onClick with the empty-state views registered in
        // initView.
        mBinding.ivBlack.setOnClickListener(this);
        mBinding.tvSave.setOnClickListener(this);
    }

    @Override
    public PetShowEditPresenter obtainPresenter() {
        return new PetShowEditPresenter(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                // The keep-or-discard prompt appears only when the presenter reports a script;
                // otherwise the screen closes without asking. onKeyDown applies the same rule to
                // the back key.
                if (mPresenter.isScript()) {
                    showHalfwayExit();
                } else {
                    finish();
                }
                break;
            case R.id.ll_show:
            case R.id.tv_add_pet:
            case R.id.tv_create_show:
                EventReportManager.getInstance().reportEvent("200248");
                mPresenter.showChoiceDialogData(false);
                break;
            // Saving goes ahead when the button has been selected, which setCurrentMaxDuration
            // does, or when at least one pet is chosen; otherwise a message is shown.
            case R.id.tv_save:
                //如果是灰色状态的保存并且宠物为0个，不能保存
                if (mBinding.tvSave.isSelected() || mPresenter.getPetList().size() != 0) {
                    // New shows and opened drafts both save as works (isDraft 0) through
                    // checkActionCompleteFromDefault, so saving from a draft turns it into a work.
                    // Any other openType saves through checkActionCompleteFromMyCreate with the
                    // stored ids and the intent's script name.
                    if (openType == 0) {
                        isDraft = 0;
                        mPresenter.checkActionCompleteFromDefault();
                    } else if (openType == 1) {
                        EventReportManager.getInstance().reportEvent("200282");
                        isDraft = 0;
                        mPresenter.checkActionCompleteFromDefault();
                    } else {
                        mPresenter.checkActionCompleteFromMyCreate(0, mSid, getIntent().getStringExtra(OPEN_SCRIPT_NAME), mSuid);
                    }
                } else {
                    ToastUtils.show("\u8bf7\u6dfb\u52a0\u5ba0\u7269\u7f16\u8f91\u5ba0\u7269\u79c0");
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, a new show.
        openType = getIntent().getIntExtra(OPEN_TYPE, 0);
        petPreViews = new ArrayList<>();
        // Draft: with OPEN_DATA the presenter is seeded directly and setup continues. Without it
        // the script is fetched by ids and the method returns early, skipping getUserPets and the
        // guide check below.
        if (openType == 1) {
            isDraft = 1;
            PetShowInfoData data = (PetShowInfoData) getIntent().getSerializableExtra(OPEN_DATA);
            if (data == null) {
                mSid = getIntent().getLongExtra(OPEN_SID, 0);
                mSuid = getIntent().getLongExtra(OPEN_SUID, 0);
                mPresenter.getScriptInfo(mSid, mSuid);
                needGuide = false;
                return;
            } else {
                mSid = data.scriptId;
                mSuid = data.suid;
                mPresenter.setPetShowCover(data.cover);
                mPresenter.setInitData(data);
            }
        } else if (openType == 2) {
            // An opened work is saved back as a work, and its content is fetched by ids.
            isDraft = 0;
            mSid = getIntent().getLongExtra(OPEN_SID, 0);
            mSuid = getIntent().getLongExtra(OPEN_SUID, 0);
            mPresenter.getScriptInfo(mSid, mSuid);
        }
        // Reached by every path except the early draft return above; the false flag differs from
        // onPetEvent, which reloads with true.
        mPresenter.getUserPets(false);
        if (openType == 0) {
            // The status key is saved by the first guide step's onShown, so the walkthrough runs
            // for a new show only until its first step has appeared once.
            needGuide = !PetGuideRepository.getInstance().getStatus("pet_guide_pet_show_edit");
            mPresenter.checkGuideStatus(needGuide);
        } else {
            needGuide = false;
        }
    }

    @Override
    public void setCover(String cover) {
        mBinding.petProgressView.setCoverImg(Uri.parse(cover));
    }

    /**
     * Selecting the save button is what lets onClick save even when the pet list is empty.
     */
    @Override
    public void setCurrentMaxDuration(int max) {
        mBinding.tvSave.setSelected(true);
        mBinding.petProgressView.setMaxDuration(max);
    }

    @Override
    public void setCurrentTime(Long time) {
        // time is a tick count starting at 0; (time + 1) * 100 gives the value passed to the
        // progress view, so tick 4 becomes 500.
        mBinding.petProgressView.setCurrentDuration((int) ((time + 1) * 100));
    }

    /**
     * false means playback stopped: the guide resumes, previews are hidden and the static pet
     * images in clPv return. true hides the current guide step, and playPetView hides clPv and
     * starts the previews.
     */
    @Override
    public void setPlayStatus(boolean playStatus) {
        mBinding.petProgressView.setPlayStatus(playStatus);
        if (!playStatus) {
            if (needGuide) {
                playGuide();
            }
            EventReportManager.getInstance().reportEvent("200255");
            closeAllPet();
            mBinding.clPv.setVisibility(View.VISIBLE);
        } else {
            if (needGuide) {
                dismissGuide();
            }
            EventReportManager.getInstance().reportEvent("200254");
            playPetView();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showNameDialog() {
        // An empty title falls back to the generated name from formatPetShowName.
        confirmDialog = new ConfirmDialog(this, "\u4fdd\u5b58\u4e3a", "\u8bf7\u8f93\u5165\u840c\u5ba0\u79c0\u6807\u9898", "\u4fdd\u5b58", title -> {
            String name = TextUtils.isEmpty(title) ? formatPetShowName() : title;
            //判断是否使用兜底封面
            if (TextUtils.isEmpty(mPresenter.getPetShowCover())) {
                // With no cover yet, a cover image is built from the chosen pets and uploaded
                // first; ImgUploadRunnable with isDefault true calls editScript only after the
                // upload succeeds.
                String cover = PetShowCoverUtils.getCover(this, mPresenter.getPetList());
                // 上传图片
                if (cover.startsWith("file://")) {
                    cover = cover.substring(7);
                }
                handler.post(new ImgUploadRunnable(cover, true, name));
            } else {
                mPresenter.editScript(isDraft, mSid, name, mSuid);
            }
            // The loading dialog stays up until hideLoading, editScriptSuccess or the upload
            // failure callback hides it.
            confirmDialog.dismiss();
            showLoadingDialog();
        }, true);
        confirmDialog.setOnDismissListener(dialog -> hideStausBar());
        showDialog(confirmDialog);
    }

    @Override
    public void showChoicePetDialog(List<PetBean> pets, int number, boolean isDeleteMode, int petIndex, boolean needGo) {
        // With no pets, no dialog is shown at all.
        if(pets==null ||pets.isEmpty()){
            return;
        }

        //引导流程中最大只能选1个宠物
        int max = needGuide ? 1 : number;
        // pets and this activity go to the dialog together with the limit; the needGo flag is
        // passed through unchanged.
        mPetDialog = new ChoicePetDialog(this, this, pets, max, needGo);
        //删除状态设置
        if (isDeleteMode) {
            mPetDialog.setDeleteStatus(true);
        }
        //选择宠物回调
        mPetDialog.setOnChoicePetListener((petBeans, dialog, isCancel) -> {
            // In delete mode an empty pick removes the pet at petIndex. A non-empty pick replaces
            // that slot, or replaces the whole selection when petIndex is -1. Outside delete mode
            // the pick always replaces the whole selection.
            if (isDeleteMode && petBeans.isEmpty()) {
                mPresenter.removeChoicePet(petIndex);
            } else {
                if (isDeleteMode) {
                    if (petIndex != -1) {
                        mPresenter.changeChoicePets(petBeans, petIndex);
                    } else {
                        mPresenter.setChoicePets(petBeans);
                    }
                } else {
                    mPresenter.setChoicePets(petBeans);
                }
            }
            if (isCancel) {
                // The dialog closes only when the listener reports isCancel; otherwise it stays
                // open.
                dialog.dismiss();
            }
        });
        // While guiding, the dialog is not dimmed, cannot be cancelled by outside taps, and
        // consumes the first back key event, so the guided step has to be finished in the dialog.
        if (needGuide) {
            mPetDialog.setDimAmount(0);
            mPetDialog.setCancel(false);
            mPetDialog.setCanceledOnTouchOutside(!needGuide);
            mPetDialog.setCancelable(!needGuide);
            mPetDialog.setOnKeyListener((dialog, keyCode, event) -> {
                // Returning true consumes only the first back event; repeats return false and go
                // to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            });
        }
        showDialog(mPetDialog);
        // Dismisses and re-shows the current guide step after the dialog is visible; this is
        // skipped once onPetEvent has set changeFromMoreGetFreePet.
        if (needGuide && !changeFromMoreGetFreePet) {
            dismissGuide();
            playGuide();
        }
    }


    /**
     * 展示选择宠物结果
     *
     * @param pets       所选择的宠物
     * @param removedPet 被移除的宠物，为空时展示全部所选宠物
     * @param isLast     为true时清除第二个宠物，否则清除第一个
     */
    @Override
    public void showPet(List<PetBean> pets, PetBean removedPet, boolean isLast) {
        if (needGuide) {
            dismissGuide();
            playGuide();
        }
        // Switches from the empty state to the editor. tvAddPet becomes INVISIBLE rather than
        // GONE, so it keeps its layout space and stays a target for guide step 0.
        mBinding.petProgressView.setVisibility(View.VISIBLE);
        mBinding.viewShowEdit.setVisibility(View.GONE);
        mBinding.llShow.setVisibility(View.GONE);
        mBinding.tvCreateShow.setVisibility(View.GONE);
        mBinding.tvAddPet.setVisibility(View.INVISIBLE);

        ImageView middlePv = mBinding.middlePv;
        ImageView leftPv = mBinding.leftPv;
        ImageView rightPv = mBinding.rightPv;
        // Removal path: only the first remaining pet is shown in the middle image, the second
        // track's thumbnail is cleared, and the preview for the removed pet is dropped.
        if (removedPet != null) {
            // An empty list after removal only shows a message and leaves every view as it was.
            if (pets.isEmpty()) {
                showMessage("\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u5ba0\u7269");
                return;
            }
            ImageLoader.with(ContextProvider.get().getContext()).load(pets.get(0).petImage).into(middlePv);
            mBinding.petProgressView.setPetImg1(pets.get(0).petThumbCover);
            mBinding.petProgressView.setPetImg2("");
            middlePv.setVisibility(View.VISIBLE);
            leftPv.setVisibility(View.GONE);
            rightPv.setVisibility(View.GONE);
            // Matches by pet name and removes only the first match, dismissing its view before
            // dropping it from the list.
            ListIterator<PetPreView> iterator = petPreViews.listIterator();
            while (iterator.hasNext()) {
                PetPreView previous = iterator.next();
                if (previous.getPetName().equals(removedPet.petName)) {
                    previous.dismissView();
                    iterator.remove();
                    break;
                }
            }
            // Any haveSame flag set through setHaveSame is cleared on the remaining previews; each
            // change is posted to that view's own queue.
            for (PetPreView petPreView : petPreViews) {
                if (petPreView.isHaveSame()) {
                    petPreView.post(() -> {
                        petPreView.setHaveSame(false);
                    });
                }
            }
            if (isLast) {
                mBinding.petProgressView.clearPet2();
            } else {
                mBinding.petProgressView.clearPet1();
            }
            return;
        }
        // Two or more pets show only the first two, left and right; a single pet goes to the
        // middle image. pets must not be empty here because index 0 is always read.
        if (pets.size() > 1) {
            ImageLoader.with(ContextProvider.get().getContext()).load(pets.get(0).petImage).into(leftPv);
            ImageLoader.with(ContextProvider.get().getContext()).load(pets.get(1).petImage).into(rightPv);
            mBinding.petProgressView.setPetImg1(pets.get(0).petThumbCover);
            mBinding.petProgressView.setPetImg2(pets.get(1).petThumbCover);

            middlePv.setVisibility(View.GONE);
            leftPv.setVisibility(View.VISIBLE);
            rightPv.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.with(ContextProvider.get().getContext()).load(pets.get(0).petImage).into(middlePv);
            mBinding.petProgressView.setPetImg1(pets.get(0).petThumbCover);
            middlePv.setVisibility(View.VISIBLE);
            leftPv.setVisibility(View.GONE);
            rightPv.setVisibility(View.GONE);
        }
        // Full rebuild: every old preview is dismissed before new ones are created, one per pet in
        // list order, so petPreViews stays aligned with the pet list.
        if (petPreViews != null && petPreViews.size() > 0) {
            for (PetPreView previous : petPreViews) {
                previous.dismissView();
            }
            petPreViews.clear();
        }
        for (PetBean bean : pets) {
            PetPreView view = new PetPreView(this);
            // Each preview starts at 50 by 50 dp inside flPetShow; its real movement bounds are
            // set after layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(50), DensityUtils.dp2px(50));
            mBinding.flPetShow.addView(view, params);
            mBinding.flPetShow.requestLayout();
            // Posted so that flPetShow has been measured. The preview gets the container width,
            // the height minus 10 dp, and the screen position (location[1] is y, location[0] is x)
            // before loading the pet's resource path.
            view.post(() -> {
                int width = mBinding.flPetShow.getWidth();
                int height = mBinding.flPetShow.getHeight() - DensityUtils.dp2px(10);
                int[] location = new int[2];
                mBinding.flPetShow.getLocationOnScreen(location);
                view.setPatParams(width, height, location[1], location[0]);
                view.setPetPathAndPid(bean.pid, bean.petName, AppConfig.getInstance().getPetPath(bean.pid));
            });

            petPreViews.add(view);
        }
    }

    /**
     * 检查所选宠物资源是否已下载完成，完成后开始播放
     *
     * @param currentChoicePets 当前所选宠物
     */
    @Override
    public void checkResAfter(List<PetBean> currentChoicePets) {
        // A null result is treated as all resources present; any missing resource blocks playback
        // with a message instead.
        PetResourceCheckUtils.ResCheckResult checkResult = PetResourceCheckUtils.checkPetResourceExist(currentChoicePets);
        if (checkResult == null || checkResult.getUnExistCount() == 0) {
            mPresenter.play(ScreenUtils.getScreenWidth() / 8);
        } else {
            showMessage("\u5ba0\u7269\u8d44\u6e90\u5c1a\u672a\u4e0b\u8f7d\u5b8c\u6210,\u8bf7\u8010\u5fc3\u7b49\u5019,\u6216\u8005\u9009\u62e9\u5176\u4ed6\u5ba0\u7269\u8fdb\u884c\u64ad\u653e");
        }
    }

    /**
     * Builds one guide step per call and appends it; steps play in insertion order, so the calls
     * must arrive in the intended sequence. Types outside 0 to 5 add nothing.
     */
    @Override
    public void createGuideView(int type, long pid, String petName, BehaviorConfig config, int duration) {
        switch (type) {
            case 0:
                //添加宠物引导
                Guide guide = new GuideBuilder()
                        .setTargetView(mBinding.tvAddPet)
                        .setHighTargetGraphStyle(0)
                        .setHighTargetPadding(10)
                        .setHighTargetCorner(5)
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new BottomHandComponent())
                        .addComponent(new GuidePetComponent(pid, petName, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView view) {
                                // Saving the status as soon as the first step shows means later
                                // new shows skip the walkthrough, even if this one is not
                                // finished.
                                PetGuideRepository.getInstance().saveStatus("pet_guide_pet_show_edit");
                            }

                            @Override
                            public void onDismiss() {
                                // Advancing the index when this step is dismissed lets the next
                                // playGuide call show the following step; steps 1 to 4 do the
                                // same.
                                currentGuideIndex++;
                            }
                        })
                        .createGuide();

                guideList.add(guide);
                break;
            case 1:
                Guide guide1 = new GuideBuilder()
                        .setTargetView(mBinding.replace1)
                        .setHighTargetGraphStyle(0)
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new GuidePetComponent(pid, petName, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView view) {
                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                            }
                        })
                        .createGuide();
                guideList.add(guide1);

                break;
            case 2:
                Guide guide2 = new GuideBuilder()
                        .setTargetView(mBinding.replace2)
                        .setHighTargetGraphStyle(0)
                        .setHighTargetPadding(10)
                        .setHighTargetCorner(5)
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new RightHandComponent())
                        .addComponent(new GuidePetComponent(pid, petName, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView view) {
                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                            }
                        })
                        .createGuide();
                guideList.add(guide2);

                break;
            case 3:
                Guide guide3 = new GuideBuilder()
                        .setTargetView(mBinding.replace1)
                        .setHighTargetGraphStyle(0)
                        .setHighTargetPadding(10)
                        .setHighTargetCorner(5)
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new GuidePetComponent(pid, petName, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView view) {
                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                            }
                        })
                        .createGuide();
                guideList.add(guide3);
                break;
            case 4:
                // Unlike the other steps this one uses highlight style 1 with 20 px padding and a
                // bottom hand pointing at replace4.
                Guide guide4 = new GuideBuilder()
                        .setTargetView(mBinding.replace4)
                        .addComponent(new BottomHandComponent())
                        .setHighTargetGraphStyle(1)
                        .setHighTargetPadding(20)
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new GuidePetComponent(pid, petName, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView view) {
                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                            }
                        })

                        .createGuide();
                guideList.add(guide4);
                break;
            case 5:
                // Last step: alpha 1 and dismissDelay(duration). Its onShown ends the guide at
                // once and resets the index, and it does not advance the index on dismiss.
                Guide guide5 = new GuideBuilder()
                        .setTargetView(mBinding.replace1)
                        .setAutoDismiss(false)
                        .setAlpha(1)
                        .dismissDelay(duration)
                        .addComponent(new GuidePetComponent(pid, petName, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView view) {
                                currentGuideIndex = 0;
                                needGuide = false;
                            }

                            @Override
                            public void onDismiss() {
                            }
                        })
                        .createGuide();
                guideList.add(guide5);
                break;
            default:
        }
    }

    @Override
    public void hideAddView(int pos) {
        mBinding.petProgressView.hideAdd(pos);
    }

    @Override
    public void showAddView(int pos) {
        mBinding.petProgressView.showAdd(pos);
    }

    @Override
    public void scrollProgress(Long time, int scrollWidth) {
        mBinding.petProgressView.scrollProgress(scrollWidth);
    }

    @Override
    public void resetProgressPosition() {

    }

    @Override
    public void setHaveSame(int petIndex) {
        // petIndex is used as an index into petPreViews, so it must be less than the preview count.
        petPreViews.get(petIndex).setHaveSame(true);
    }

    /**
     * While guiding, this dialog is pinned in place and closing it also moves the guide on. A
     * non-null action loads an existing item for editing; with null, the dialog is set up from
     * preAction through setPreStatus.
     */
    @Override
    public void showEditDialog(int layoutPosition, int maxDuration, EditAction action, EditAction preAction, int actionIndex) {
        EventReportManager.getInstance().reportEvent("200256");
        mEditDialog = new PetActionEditDialog(this);
        if (needGuide) {
            dismissGuide();
            playGuide();
            //mEditDialog窗口固定
            mEditDialog.setCanceledOnTouchOutside(false);
            mEditDialog.setDimAmount(0);
            // Closing the editor during the walkthrough dismisses the current step, shows the next
            // one and restores full screen.
            mEditDialog.setOnDismissListener(dialog -> {
                dismissGuide();
                playGuide();
                hideStausBar();
            });
            mEditDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            });
            mEditDialog.setMoveInitData();
        }
        if (action != null) {
            mEditDialog.setActionEditData(action, maxDuration, layoutPosition, actionIndex);
        } else {
            mEditDialog.setPreStatus(preAction);
        }
        mEditDialog.setPetActionEditListener(new PetActionEditDialog.PetActionEditListener() {
            @Override
            public void onConfirm(EditAction newAction, int dataIndex) {
                // Passes the edited action to checkEditAction with the dialog's data index; the
                // dialog closes whatever the presenter decides.
                mPresenter.checkEditAction(layoutPosition, dataIndex, newAction);
                mEditDialog.dismiss();
            }

            @Override
            public void onRemove(int layoutPosition, int dataIndex) {
                EventReportManager.getInstance().reportEvent("200260");
                mRemoveDialog = new ConfirmDialog(PetShowEditActivity.this, "\u662f\u5426\u79fb\u9664\u8be5\u52a8\u4f5c", "\u53d6\u6d88", "\u79fb\u9664", new ConfirmDialog.OnDialogBtnV2Clicked() {

                    @Override
                    public void onCancel() {
                        // Cancelling the removal prompt closes the edit dialog as well.
                        mEditDialog.dismiss();
                        mRemoveDialog.dismiss();
                    }

                    @Override
                    public void onClick() {
                        // Updates both the model and the progress view; showDeleteConfirmDialog
                        // does the same two steps in the opposite order.
                        mPresenter.removeEditAction(layoutPosition, dataIndex);
                        mBinding.petProgressView.removeItem(layoutPosition, dataIndex);
                        mEditDialog.dismiss();
                        mRemoveDialog.dismiss();
                    }
                });
                showDialog(mRemoveDialog);
            }

            @Override
            public void onEditError(String msg) {
                showMessage(msg);
            }
        });
        showDialog(mEditDialog);
    }


    /**
     * A preview that is already showing replays; one not yet shown starts its edit preview.
     */
    @Override
    public void playPetView() {
        mBinding.clPv.setVisibility(View.GONE);
        for (PetPreView petPreView : petPreViews) {
            petPreView.setVisibility(View.VISIBLE);
            if (petPreView.isShow()) {
                petPreView.replay();
            } else {
                petPreView.showEditPreView();
            }
        }
    }

    /**
     * Dismisses every preview and hides it; setPlayStatus(false) calls this when playback stops.
     */
    private void closeAllPet() {
        for (PetPreView petPreView : petPreViews) {
            petPreView.dismissView();
            petPreView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the step at currentGuideIndex, then calls play 100 ms later on the main thread, with
     * the timer disposed with the activity lifecycle. Once the index passes the end of the list,
     * guiding is turned off and the index goes back to 0.
     */
    @Override
    public void playGuide() {
        if (guideList.size() > currentGuideIndex) {
            try {
                Guide guide = guideList.get(currentGuideIndex);
                LogUtils.i(TAG, "\u5f53\u524d\u5f15\u5bfc\u9875" + currentGuideIndex);
                if (guide != null) {
                    guide.show(this);
                    Observable.timer(100, TimeUnit.MILLISECONDS).compose(RxTransformerHelper.observableIO2Main()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(aLong -> {
                        guide.play();
                    }, Throwable::printStackTrace);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            needGuide = false;
            currentGuideIndex = 0;
        }
    }

    /**
     * Does nothing once the index is past the list, so it can be called freely before playGuide.
     */
    public void dismissGuide() {
        if (guideList.size() > currentGuideIndex) {
            Guide guide = guideList.get(currentGuideIndex);
            guide.dismiss();
        }
    }

    @Override
    public void addAction1(String actionName, Integer duration, int remainingDuration) {
        mBinding.petProgressView.addAction(actionName, duration);
        // remainingDuration 0 hides the add button of track 0. Any other value shows it again.
        // addAction2 does the same for track 1.
        if (remainingDuration == 0) {
            // Calls both the progress view's hideAddView and this activity's hideAddView, which
            // forwards to hideAdd on the same track.
            mBinding.petProgressView.hideAddView(0);
            hideAddView(0);
        } else {
            showAddView(0);
        }
    }

    @Override
    public void addAction2(String actionName, Integer duration, int remainingDuration) {
        mBinding.petProgressView.addAction2(actionName, duration);
        if (remainingDuration == 0) {
            mBinding.petProgressView.hideAddView(1);
            hideAddView(1);
        } else {
            showAddView(1);
        }

    }

    /**
     * Loads a whole track in one call; the progress view receives the remaining duration itself,
     * unlike addAction1 and addAction2, which decide here whether to show the add button.
     */
    @Override
    public void addAllAction(List<String> actionNames, List<Integer> durations, int petIndex, int remainingDuration) {
        mBinding.petProgressView.addAction(actionNames, durations, petIndex, remainingDuration);
    }

    /**
     * Track index 0 here and 1 in changeAction2; index picks the action to replace on that track.
     */
    @Override
    public void changeAction1(String actionName, Integer duration, int index, Integer remainingDuration) {
        mBinding.petProgressView.changeAction(0, actionName, duration, index, remainingDuration);
    }

    @Override
    public void changeAction2(String actionName, Integer duration, int index, Integer remainingDuration) {
        mBinding.petProgressView.changeAction(1, actionName, duration, index, remainingDuration);
    }

    /**
     * Used by showHalfwayExit for drafts and works after isDraft is set. Cancel leaves without
     * saving; confirm saves under the generated name, uploading a cover first when none is set.
     */
    private void showDraft(String info, String cancel, String confirm) {
        confirmDialog = new ConfirmDialog(this, info, cancel, confirm, new ConfirmDialog.OnDialogBtnV2Clicked() {

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
                finish();
            }

            @Override
            public void onClick() {
                String name = formatPetShowName();
                //判断是否使用兜底封面
                if (TextUtils.isEmpty(mPresenter.getPetShowCover())) {
                    String cover = PetShowCoverUtils.getCover(PetShowEditActivity.this, mPresenter.getPetList());
                    // 上传图片
                    if (cover.startsWith("file://")) {
                        cover = cover.substring(7);
                    }
                    handler.post(new ImgUploadRunnable(cover, true, name));
                } else {
                    mPresenter.editScript(isDraft, mSid, name, mSuid);
                }
                confirmDialog.dismiss();

                showLoadingDialog();
            }
        });
        confirmDialog.setOnDismissListener(dialog -> hideStausBar());
        showDialog(confirmDialog);
    }

    /**
     * With fewer than two pets the name starts with the user's nickname, or a fixed fallback when
     * it is empty, plus a joining suffix. Then come the pet names joined by a separator and a
     * fixed ending, so two pets A and B give A, separator, B, ending with no prefix.
     */
    private String formatPetShowName() {
        List<PetBean> choicePets = mPresenter.getPetList();
        StringBuilder builder = new StringBuilder();
        if (choicePets.size() < 2) {
            // currentUser and its user must already be loaded when a name is generated.
            String petShowName = GlobalData.getInstance().currentUser.user.nickName;
            if (TextUtils.isEmpty(petShowName)) {
                petShowName = "\u840c\u5ba0\u5c0f\u4e3b";
            }
            builder.append(petShowName).append("\u7684");
        }
        for (int i = 0; i < choicePets.size(); i++) {
            PetBean choicePet = choicePets.get(i);
            builder.append(choicePet.petName);
            if (i < choicePets.size() - 1) {
                builder.append("\u548c");
            }
        }
        builder.append("\u840c\u5ba0\u79c0");
        return builder.toString();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * Opens the list page matching isDraft, posts EditScriptEvent with the same page number for
     * subscribers, then closes this screen.
     */
    @Override
    public void editScriptSuccess() {
        hideLoadingDialog();
        EditScriptEvent event = new EditScriptEvent();
        if (isDraft == 1) {
            MyPetShowActivity.start(PetShowEditActivity.this, 2);
            event.setPage(2);
        } else {
            MyPetShowActivity.start(PetShowEditActivity.this, 0);
            event.setPage(0);
        }
        EventBus.getDefault().post(event);
        finish();
    }

    private void showHalfwayExit() {
        // A new show offers leaving or saving as a draft. Drafts go to showDraft as drafts
        // (isDraft 1), and opened works go to showDraft as works (isDraft 0).
        if (openType == 0) {
            confirmDialog = new ConfirmDialog(this, "\u662f\u5426\u4fdd\u7559\u8be5\u52a8\u4f5c", "\u653e\u5f03", "\u5b58\u4e3a\u8349\u7a3f\u7bb1", new ConfirmDialog.OnDialogBtnV2Clicked() {

                @Override
                public void onCancel() {
                    EventReportManager.getInstance().reportEvent("200264");
                    EventReportManager.getInstance().reportEvent("200263");
                    confirmDialog.dismiss();
                    finish();
                }

                @Override
                public void onClick() {
                    // Saving on exit from a new show always stores a draft.
                    isDraft = 1;
                    String name = formatPetShowName();
                    //判断是否使用兜底封面
                    if (TextUtils.isEmpty(mPresenter.getPetShowCover())) {
                        String cover = PetShowCoverUtils.getCover(PetShowEditActivity.this, mPresenter.getPetList());
                        // 上传图片
                        if (cover.startsWith("file://")) {
                            cover = cover.substring(7);
                        }
                        handler.post(new ImgUploadRunnable(cover, true, name));
                    } else {
                        // This event is reported here only when a cover already exists; with an
                        // upload it is reported inside ImgUploadRunnable after success.
                        EventReportManager.getInstance().reportEvent("200265");
                        mPresenter.editScript(isDraft, mSid, name, mSuid);
                    }
                    confirmDialog.dismiss();
                    showLoadingDialog();
                }
            });
            confirmDialog.setOnDismissListener(dialog -> hideStausBar());
            showDialog(confirmDialog);
        } else if (openType == 1) {
            isDraft = 1;
            showDraft("\u662f\u5426\u4fdd\u7559\u8be5\u52a8\u4f5c", "\u653e\u5f03", "\u5b58\u4e3a\u8349\u7a3f");
        } else if (openType == 2) {
            isDraft = 0;
            showDraft("\u662f\u5426\u4fdd\u5b58\u8be5\u52a8\u4f5c", "\u53d6\u6d88", "\u4fdd\u5b58");
        }
    }

    private void hideStausBar() {
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * Applies the same hidden-bar full-screen mode to the dialog's window before showing it; each
     * dialog on this screen is shown through this helper.
     */
    private void showDialog(Dialog dialog) {
        ImmersionBar.with(this, dialog).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        dialog.show();
    }

    /**
     * Reached after the long-press popup; both buttons dismiss mDeleteDialog, so that popup must
     * already exist.
     */
    @Override
    public void showDeleteConfirmDialog(int layoutPosition, int actionIndex) {
        mRemoveDialog = new ConfirmDialog(this, "\u662f\u5426\u79fb\u9664\u8be5\u52a8\u4f5c", "\u53d6\u6d88", "\u79fb\u9664", new ConfirmDialog.OnDialogBtnV2Clicked() {

            @Override
            public void onCancel() {
                mDeleteDialog.dismiss();
                mRemoveDialog.dismiss();
            }

            @Override
            public void onClick() {
                mBinding.petProgressView.removeItem(layoutPosition, actionIndex);
                mPresenter.removeEditAction(layoutPosition, actionIndex);
                mDeleteDialog.dismiss();
                mRemoveDialog.dismiss();
            }
        });
        mRemoveDialog.setOnDismissListener(dialog -> hideStausBar());
        showDialog(mRemoveDialog);
    }

    /**
     * Confirming removes the pet at index through removeChoicePet; cancelling only closes the
     * prompt.
     */
    @Override
    public void showRemovePetWithScriptTipsDialog(PetBean petBean, int index) {
        confirmDialog = new ConfirmDialog(this, petBean.petName + "\u5305\u542b\u8bbe\u8ba1\u4e2d\u7684\u52a8\u4f5c\n\u662f\u5426\u79fb\u9664", "\u53d6\u6d88", "\u79fb\u9664", new ConfirmDialog.OnDialogBtnV2Clicked() {

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onClick() {
                mPresenter.removeChoicePet(index);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setOnDismissListener(dialog -> hideStausBar());
        showDialog(confirmDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPetDialog != null) {
            mPetDialog = null;
        }
        if (mSingleDialog != null) {
            mSingleDialog = null;
        }
        // Removing queued callbacks drops any ImgUploadRunnable still waiting on the handler
        // before the field is cleared.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;

        if (mDeleteDialog != null) {
            mDeleteDialog = null;
        }

        if (mEditDialog != null) {
            mEditDialog = null;
        }
        if (mRemoveDialog != null) {
            mRemoveDialog.dismiss();
            mRemoveDialog = null;
        }

        if (petPreViews != null && petPreViews.size() > 0) {
            petPreViews.clear();
        }
        petPreViews = null;

        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        // The progress view is destroyed before the binding reference is dropped, because the
        // binding is the only path to it.
        mBinding.petProgressView.destroy();
        mBinding = null;
    }

    /**
     * 监听eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPetEvent(GetPetEvent petEvent) {
        // Only type 1 is handled: the pet dialog closes, pets are reloaded with true, and the flag
        // set here stops showChoicePetDialog from restarting the guide.
        if (petEvent.getType() == 1) {
            if (mPetDialog != null) {
                mPetDialog.dismiss();
            }
            mPresenter.getUserPets(true);
            changeFromMoreGetFreePet = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter.isScript()) {
                showHalfwayExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty pet selection goes to choiceMore; an empty one reopens the choice dialog.
        if (resultCode == PetSelectActivity.RESULT_CODE_PET_SELECTED) {
            EventReportManager.getInstance().reportEvent("200250");
            List<PetBean> choicePets = (List<PetBean>) data.getSerializableExtra("key_pet_selected_result");
            if (choicePets != null && choicePets.size() > 0) {
                mPresenter.choiceMore(choicePets);
            } else {
                mPresenter.showChoiceDialogData(false);
            }
        }
        // The crop handler runs for every result, including the pet selection result handled
        // above.
        ImageCropUtils.handleRectangleCropResult(this, requestCode, resultCode, data, false, new ImageCropUtils.CropResultCallback() {
            @Override
            public void cropFailed(Throwable throwable) {
                LogUtils.e(TAG, throwable.getMessage());
            }

            @Override
            public void cropSuccess(Uri cropImgUri) {
                mBinding.petProgressView.setCoverImg(cropImgUri);
                // Uploaded with isDefault false, so success only stores the cover and no save
                // follows.
                handler.post(new ImgUploadRunnable(cropImgUri.getPath(), false));
            }
        });
    }


    /**
     * Runs on the main looper; cover uploads are posted here and the handler is emptied and
     * cleared in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Uploads a local cover file and stores the returned URL, passed through
     * StringUtils.filterDomain, as the presenter's cover. When isDefault is true, success
     * continues the save with editScript on the UI thread and failure hides the loading dialog.
     */
    public class ImgUploadRunnable implements Runnable {
        public final String img;
        public final boolean isDefault;
        public String scriptName;

        public ImgUploadRunnable(String img, boolean isDefault) {
            this.img = img;
            this.isDefault = isDefault;
        }

        /**
         * Used for each save that needs a generated cover; scriptName is set only here, and every
         * isDefault upload uses this constructor.
         */
        public ImgUploadRunnable(String img, boolean isDefault, String scriptName) {
            this.img = img;
            this.isDefault = isDefault;
            this.scriptName = scriptName;
        }

        @Override
        public void run() {
            // With an empty path or a missing file nothing is uploaded and no save follows.
            if (!TextUtils.isEmpty(img) && new File(img).exists()) {
                COSServiceSDK.uploadScriptCover(PetShowEditActivity.this, img, new COSServiceSDK.UploadStatusListener() {
                    @Override
                    public void onProgress(long progress, long max) {
                    }

                    @Override
                    public void onSuccess(String downloadUrl) {
                        // The cover is stored on every success, including the crop path where no
                        // save follows.
                        mPresenter.setPetShowCover(StringUtils.filterDomain(downloadUrl));
                        if (isDefault) {
                            runOnUiThread(() -> {
                                EventReportManager.getInstance().reportEvent("200265");
                                // isDraft is read when the upload finishes, not when the runnable
                                // was posted.
                                mPresenter.editScript(isDraft, mSid, scriptName, mSuid);
                            });
                        }
                    }

                    @Override
                    public void onFail(String errorReason) {
                        // The message is shown for both kinds of upload; only default-cover
                        // uploads also hide the loading dialog.
                        toast("\u5c01\u9762\u4e0a\u4f20\u5931\u8d25\u4e86\uff01");
                        if (isDefault) {
                            runOnUiThread(() -> hideLoadingDialog());
                        }
                    }
                });

            }
        }
    }
}
