/*
 * Shows a full-screen preview of a pet show. It plays the show's script on the floating pets as
 * soon as the view is built, shows replay controls when a matching end event arrives, and lets the
 * user edit, share or apply the script. show stores the bean, isMyPet and listType in the
 * arguments and onCreate reads them back, so show has to run before onCreate. isMyPet, listType
 * and the bean's have flag decide which buttons stay visible. The EventBus registration made in
 * onCreate is released in onDestroyView, which also stops the script, closes child dialogs and
 * notifies the listener.
 */
package com.allarel.couplepets.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.ScriptBindRequest;
import com.allarel.couplepets.event.PlayEndEvent;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.PetScriptBehaviorRepository;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.petshow.edit.PetShowEditActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogPreviewShowBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * Serves as the click listener for the close, edit, apply and share views and for all three replay
 * views, and onClick dispatches on the view id.
 */
public class PreviewShowDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = PreviewShowDialog.class.getSimpleName();

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is usable only between those two
     * calls.
     */
    public DialogPreviewShowBinding mShowBinding;
    public OnPreviewListener mOnPreviewListener;
    /**
     * onCreate replaces this with the copy stored in the arguments, so a bean passed to a
     * constructor or to setBean reaches the view only if it was set before show.
     */
    public PetShowInfoData mBean;
    public PetShowShareDialog mShareDialog;
    public Retrofit mRetrofit;
    public boolean isMyPet = false;
    /**
     * With isMyPet set, 2 hides share and centres edit. 3 hides edit. 2 and 3 both open the editor
     * with the whole bean. Any other value keeps the default layout and editor call.
     */
    public int listType = 0;

    public ConfirmDialog toGetPetDialog;
    /**
     * -1 means there is no pet to prompt for. applicationPet recomputes it on each tap, and the
     * adopt action reads it when clicked.
     */
    public long noHavePetId;
    public String noHavePetName;

    public PreviewShowDialog(PetShowInfoData mBean, OnPreviewListener onPreviewListener) {
        this.mBean = mBean;
        this.mOnPreviewListener = onPreviewListener;
    }

    public PreviewShowDialog(PetShowInfoData mBean, OnPreviewListener mOnPreviewListener, boolean isMyPet) {
        this.mBean = mBean;
        this.mOnPreviewListener = mOnPreviewListener;
        this.isMyPet = isMyPet;
    }

    public PreviewShowDialog(PetShowInfoData mBean, OnPreviewListener mOnPreviewListener, boolean isMyPet, int listType) {
        this.mBean = mBean;
        this.mOnPreviewListener = mOnPreviewListener;
        this.isMyPet = isMyPet;
        this.listType = listType;
    }

    /**
     * The no-argument constructor leaves mBean null. setBean must be called before the view is
     * created, because initView and toPlay read mBean. show keeps mBean, isMyPet and listType in
     * the arguments, so a dialog the system recreates reads them back there, without a listener.
     */
    public PreviewShowDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments are set, and in this class only show sets
        // them. The boolean and int reads fall back to false and 0 when their keys are absent.
        mBean = (PetShowInfoData) requireArguments().getSerializable("bean");
        isMyPet = requireArguments().getBoolean("isMyPet");
        listType = requireArguments().getInt("listType");
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Stays registered until onDestroyView, so onPlayEnd receives events from creation until
        // the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mShowBinding = DialogPreviewShowBinding.inflate(inflater, container, false);
        initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        return mShowBinding.getRoot();
    }

    private void initView() {
        if (mBean.have == 1) {
            mShowBinding.tvApplication.setVisibility(View.GONE);
        }

        // applicationPet checks this field; it is null again after onDestroyView, and then the
        // bind request is skipped.
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }

        mShowBinding.ivPreviewClose.setOnClickListener(this);
        mShowBinding.tvEditShow.setOnClickListener(this);
        mShowBinding.tvApplication.setOnClickListener(this);
        mShowBinding.tvShowShare.setOnClickListener(this);
        mShowBinding.vReplay.setOnClickListener(this);
        mShowBinding.ivReplay.setOnClickListener(this);
        mShowBinding.tvReplay.setOnClickListener(this);

        if (isMyPet) {
            if (listType == 2) {
                mShowBinding.tvShowShare.setVisibility(View.GONE);
                // Copies the current params and pins all four sides to the parent, which centres
                // the edit button once share is hidden.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(mShowBinding.tvEditShow.getLayoutParams());
                layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
                layoutParams.rightToRight = ConstraintSet.PARENT_ID;
                layoutParams.topToTop = ConstraintSet.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                mShowBinding.tvEditShow.setLayoutParams(layoutParams);
            }
            // Own pets never show the apply button, whatever listType is.
            mShowBinding.tvApplication.setVisibility(View.GONE);
        }

        if (listType == 3) {
            mShowBinding.tvEditShow.setVisibility(View.GONE);
        }

        if (mBean.have == 1) {
            mShowBinding.tvApplication.setVisibility(View.GONE);
        }
        
        setHeaderTopPadding();

        // 刚进来立即开始播放
        toPlay();
    }

    private void setHeaderTopPadding() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mShowBinding.ivPreviewClose.getLayoutParams();
        // Offsets the close button by the status bar height so that it sits below the bar in the
        // full-screen window.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        mShowBinding.ivPreviewClose.setLayoutParams(layoutParams);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_preview_close:
                dismiss();
                break;
            case R.id.tv_application:
                EventReportManager.getInstance().reportEvent("200286");
                applicationPet();
                break;
            case R.id.tv_edit_show:
                EventReportManager.getInstance().reportEvent("200285");
                //编辑行为图鉴
                if (listType == 2 || listType == 3) {
                    // Mode 1 passes the whole bean, and mode 2 passes only scriptId, suid and
                    // name. Either way the preview closes after the editor starts.
                    PetShowEditActivity.start(getActivity(), 1, mBean);
                } else {
                    PetShowEditActivity.start(getActivity(), 2,
                            mBean.scriptId, mBean.suid, mBean.name);
                }
                dismiss();
                break;
            case R.id.tv_show_share:
                // Stops this script's playback before the share dialog opens.
                PetFloatManagerNew.getInstance().closeScript(mBean.scriptId);
                EventReportManager.getInstance().reportEvent("200287");
                showShare();
                break;
            case R.id.tv_replay:
            case R.id.iv_replay:
            case R.id.v_replay:
                EventReportManager.getInstance().reportEvent("200288");
                // toPlay hides the replay views again once playback restarts.
                toPlay();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEnd(PlayEndEvent playEndEvent) {
        if (playEndEvent == null) return;
        if (mBean == null) return;
        // Events for other scripts are ignored, so the replay controls appear only when this
        // preview's own script ends.
        if (mBean.scriptId != playEndEvent.getSid()) return;

        // These stay visible until the next toPlay call hides them.
        mShowBinding.vReplay.setVisibility(View.VISIBLE);
        mShowBinding.ivReplay.setVisibility(View.VISIBLE);
        mShowBinding.tvReplay.setVisibility(View.VISIBLE);
    }

    /**
     * Any owned pet cancels the adoption prompt. Otherwise the first unowned pet is named. For
     * example, [A unowned, B owned] gives -1 and no prompt, while [A unowned, B unowned] prompts
     * for A. An empty list gives no prompt. The bind request below is sent whether or not the
     * prompt shows; once bound, each pet's scripts are fetched again.
     */
    private void applicationPet() {

        noHavePetId = -1;
        noHavePetName = "";
        // 如果没有拥有
        for (PetBean petBean : mBean.getPets()) {
            if (!petBean.have && noHavePetId == -1) {
                noHavePetName = petBean.petName;
                noHavePetId = petBean.pid;
            }
            if (petBean.have) {
                noHavePetId = -1;
                break;
            }
        }

        if (noHavePetId != -1) {
            // The prompt is built once and reused. Its title is reset on every tap, and the adopt
            // action reads noHavePetId through getNoHavePetId at click time rather than capturing
            // it.
            if (toGetPetDialog == null) {
                EventReportManager.getInstance().reportEvent("200290");
                toGetPetDialog = new ConfirmDialog(requireContext(),
                        "暂时还没有" + noHavePetName + ", 去领养它回家吧",
                        "P.S. " + "领养就能看宠物秀噢~",
                        "去领养", aLong -> {
                    EventReportManager.getInstance().reportEvent("200291");
                    PetDetailActivity.start(getContext(), String.valueOf(getNoHavePetId()));
                    toGetPetDialog.dismiss();
                    dismiss();
                }, false);
            }
            toGetPetDialog.setTitle("暂时还没有" + noHavePetName + ", 去领养它回家吧");
            toGetPetDialog.show();
        }
        // Skipped only after onDestroyView has cleared mRetrofit.
        if (mRetrofit != null) {
            ScriptBindRequest scriptBindRequest = new ScriptBindRequest();
            scriptBindRequest.sid = mBean.scriptId;
            scriptBindRequest.suid = mBean.suid;
            mRetrofit.create(ApiInterface.class)
                    .scriptBind(scriptBindRequest)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseIoObserver<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtils.show("应用成功");
                            // Re-fetches behaviours for every pet in the show, then hides apply so
                            // it cannot be tapped again in this view.
                            for (PetBean petBean : mBean.getPets()) {
                                PetScriptBehaviorRepository.getInstance().fetchBehavior(petBean.pid);
                            }
                            mShowBinding.tvApplication.setVisibility(View.GONE);
                            // parseInt turns "200286" into the int 200286, the same code that is
                            // reported on the click.
                            uploadEvent(mBean.scriptId, Integer.parseInt("200286"));
                        }

                        @Override
                        public void onFailure(int code, String error) {
                            // Shows the server's error text as it is; apply stays visible, so the
                            // user can tap it again.
                            ToastUtils.show(error);
                        }
                    });
        }
    }

    private long getNoHavePetId() {
        return noHavePetId;
    }

    private void showShare() {
        // Collects the pet names in the same order as the bean's pet list.
        List<String> petList = new ArrayList<>();
        List<PetBean> list = mBean.getPets();
        for (int i = 0; i < list.size(); i++) {
            petList.add(list.get(i).petName);
        }
        // Each tap builds a new share dialog, and only the latest one is kept for onDestroyView to
        // dismiss.
        mShareDialog = new PetShowShareDialog(mBean.scriptId, petList, mBean.suid, mBean.name, mBean.cover);
        // Using the child fragment manager ties the share dialog to this dialog.
        mShareDialog.show(getChildFragmentManager(), TAG);
    }

    private void toPlay() {
        // With no pets nothing plays, and the replay views keep whatever visibility they had.
        if (mBean.getPets() == null || mBean.getPets().isEmpty()) {
            return;
        }

        PetFloatManagerNew.getInstance().runScript(mBean.getPets(), mBean.scriptId, mBean.getBehaviors());

        mShowBinding.vReplay.setVisibility(View.GONE);
        mShowBinding.ivReplay.setVisibility(View.GONE);
        mShowBinding.tvReplay.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOnPreviewListener != null) {
            // The listener is told first, before the script is stopped and the child dialogs are
            // closed.
            mOnPreviewListener.onUpdatePlayState();
        }
        EventBus.getDefault().unregister(this);
        // Stops this script however the dialog was closed.
        PetFloatManagerNew.getInstance().closeScript(mBean.scriptId);
        if (mShareDialog != null) {
            // Allowing state loss lets the dismissal go through even after the state has been
            // saved.
            mShareDialog.dismissAllowingStateLoss();
            mShareDialog = null;
        }
        if (toGetPetDialog != null) {
            toGetPetDialog.dismiss();
            toGetPetDialog = null;
        }
        mRetrofit = null;
        mShowBinding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if there is no dialog. If there is no window, lp stays null and
        // the layout step is skipped.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            lp = window.getAttributes();
        }
        if (lp != null) {
            // Full width and height with a transparent background, so only the layout's own views
            // are drawn.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Committing a fragment after its manager has saved state throws an IllegalStateException.
        // So the dialog is not shown, and the listener is told just as it would be on close.
        if (manager.isStateSaved()) {
            if (mOnPreviewListener != null) {
                mOnPreviewListener.onUpdatePlayState();
            }
        } else {
            Bundle args = new Bundle();
            args.putSerializable("bean", mBean);
            args.putBoolean("isMyPet", isMyPet);
            args.putInt("listType", listType);
            setArguments(args);
            super.show(manager, tag);
            // Reported only when the dialog was actually shown, with "200293" parsed to the int
            // 200293.
            uploadEvent(mBean.scriptId, Integer.parseInt("200293"));
        }
    }

    private void uploadEvent(long scriptId, int eventCode) {
        EventReportManager.getInstance().reportScriptEvent(scriptId, eventCode);
    }

    /**
     * Takes effect only before show, which copies mBean into the arguments that onCreate reads
     * back.
     */
    public void setBean(PetShowInfoData bean) {
        mBean = bean;
    }

    /**
     * Called from onDestroyView, and from show when the manager's state is already saved.
     */
    public interface OnPreviewListener {
        void onUpdatePlayState();
    }
}
