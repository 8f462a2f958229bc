/*
 * Drives a screen where the user picks a pet body from a paged three-column grid, supplies a head
 * image (from the album, or one of two bundled heads during the first-run guide), previews the
 * combined pet and saves it. The presenter loads body pages, segments and caches head images,
 * checks the save limit and buys locked bodies, and this activity reacts through the DiyPetView
 * callbacks. Preview and save both queue PetPatchJobService work and meet again in onPatchEvent
 * via EventBus: a preview runs the floating pet, while a save uploads the zip and cover through
 * COSServiceSDK and then posts the result to the server. The flags alreadyChoose, needGuide,
 * isGuideHead and verify, together with currentSelectedBody, decide which branch each button
 * takes, and guide steps are kept in guideList and walked by currentGuideIndex.
 */
package com.allarel.couplepets.module.pet.diy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.lib_data.local.mmkv.provider.PetGuideRepository;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.azhon.appupdate.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.DiyPetRequest;
import com.allarel.couplepets.apiv2.response.BodiesDataResponse;
import com.allarel.couplepets.apiv2.response.CheckDiySaveLimitResponse;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.dialog.OneMoreDiyPetDialog;
import com.allarel.couplepets.dialog.PetBodyConfirmDialog;
import com.allarel.couplepets.event.PatchPetEvent;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetBody;
import com.allarel.couplepets.model.PetCnfBean;
import com.allarel.couplepets.model.PicInfoBean;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.diy.crop.HeadCropActivity;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.pet.mine.PetMineActivity;
import com.allarel.couplepets.module.pet.patch.PatchFileUtils;
import com.allarel.couplepets.module.photoalbum.AlbumActivity;
import com.allarel.couplepets.module.photoalbum.BucketInfo;
import com.allarel.couplepets.sdk.cos.COSServiceSDK;
import com.allarel.couplepets.service.PetPatchJobService;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.StringUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.guideview.Guide;
import com.allarel.couplepets.widget.pet.guideview.GuideBuilder;
import com.allarel.couplepets.widget.pet.guideview.MaskView;
import com.allarel.couplepets.widget.pet.guideview.component.impl.GuidePetComponent;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityDiyPetBinding;
import com.hjq.toast.ToastUtils;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * Diy 定制宠物列表
 */
public class DiyPetActivity extends BaseActivity<DiyPetPresenter> implements DiyPetBusiness.DiyPetView {
    /**
     * Created on the first save that hits the limit and reused afterwards, so its confirm listener
     * is attached only once.
     */
    public OneMoreDiyPetDialog oneMoreDiyPetDialog;
    public InteractionAdManager mInteractionAdManager;
    /**
     * Built on the first confirm in the limit dialog and kept for later reward video loads.
     */
    public RewardVideoAdByTurns mRewardVideoAdDispatch;
    public final String TAG = DiyPetActivity.class.getSimpleName();
    public Disposable subscribe;
    public ActivityDiyPetBinding binding;
    /**
     * Built in initRecyclerView, which initView runs before initEvent so that initEvent can attach
     * the click listener to it.
     */
    public PetBodiesAdapter petBodiesAdapter;
    /**
     * Shared by both unlock paths; whichever listener was last passed to setEvent receives the
     * confirm click.
     */
    public PetBodyConfirmDialog petBodyConfirmDialog;
    public AdConfirmClickListener adConfirmClickListener;
    public GoldConfirmClickListener goldConfirmClickListener;
    /**
     * Last body tapped in the grid; it stays null until the user taps one, and the preview and
     * save buttons do nothing while it is null.
     */
    public PetBody currentSelectedBody;
    public ConfirmDialog confirmDialog;
    /**
     * Guide steps in creation order; currentGuideIndex indexes into this list, so index and page
     * number line up only when pages are created in the order 0, 1, 2, 3.
     */
    public final List<Guide> guideList = new ArrayList<>();
    /**
     * Becomes true once a head exists, either after cropping or after a bundled head is written;
     * preview, save and grid taps check it before relying on the cached head file.
     */
    public boolean alreadyChoose = false;
    /**
     * Advanced by each guide step's onDismiss and reset to 0 when the last step (page 3) is
     * dismissed.
     */
    public int currentGuideIndex = 0;
    /**
     * True while the first-run guide is pending, read in initView; while set, the choose button
     * only dismisses the current guide step, and the preview button dismisses it before doing its
     * normal work.
     */
    public boolean needGuide = false;
    /**
     * True when the head came from a bundled image; saving then skips the presenter's image censor
     * and, on success, stays on this screen instead of opening the pet pages.
     */
    public boolean isGuideHead = false;

    public RewardVideoVerifyListener rewardVideoVerifyListener;

    /**
     * Set by the reward callback and consumed in onResume, which opens the name dialog once after
     * the ad returns.
     */
    public boolean verify = false;

    /**
     * Reports the entry event and then launches this screen; nothing is passed in the intent, so
     * all state starts from initView and initData.
     */
    public static void start(Context context) {
        EventReportManager.getInstance().reportEvent("200344");//进入定制宠物列表页面
        Intent intent = new Intent(context, DiyPetActivity.class);
        context.startActivity(intent);
    }


    /**
     * Closes any floating preview pet and unregisters from EventBus so that onPatchEvent is no
     * longer delivered to this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PetFloatManagerNew.getInstance().closePatchPet();
        EventBus.getDefault().unregister(this);
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public DiyPetPresenter obtainPresenter() {
        return new DiyPetPresenter(this);
    }

    /**
     * Returns one shared listener, created on first use, in which only onRewardVerify and
     * noPosition react. Setting verify here instead of opening the dialog directly leaves the name
     * dialog to onResume, after the ad screen has closed.
     */
    private RewardVideoVerifyListener getOneMoreDiyRewardListener() {
        if (rewardVideoVerifyListener == null) {
            rewardVideoVerifyListener = new RewardVideoVerifyListener() {
                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onPlayEnd() {

                }

                @Override
                public void onRewardVerify(boolean b, int i, String s) {
                    /*
                     * 播放完体验广告
                     * */
                    verify = true ;
                    EventReportManager.getInstance().reportEvent("200353");//播放完打开个宠动效广告
                }

                @Override
                public void noPosition() {
                    // Shown when no ad slot is available; verify stays false, so no name dialog
                    // follows.
                    ToastUtils.show("广告走丢了，请重试");
                }
            };
        }
        return rewardVideoVerifyListener;
    }

    /**
     * Wires every button on the screen; it dereferences petBodiesAdapter, so initRecyclerView must
     * run first.
     */
    private void initEvent() {
        binding.layoutHead.tvLeft.setOnClickListener(v -> finish());

        binding.choosePic.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200345");//点击照片发送
            // During the guide, the first tap only dismisses the current step, and that step's
            // onDismiss moves on to the next one; startDiy is then reached through the bundled
            // head choices.
            if (needGuide) {
                dismissGuide();//关闭上一个引导
            } else {
                startDiy();
            }
        });

        binding.reChoosePic.setOnClickListener(v -> {
            // Re-choosing leaves the guide for good, so startDiy opens the album instead of
            // segmenting the cached head again.
            needGuide = false;
            startDiy();
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Passing true marks a load-more page, so setBodiesData appends it instead of
            // replacing the list.
            mPresenter.getBodiesData(true);
        });

        petBodiesAdapter.setOnPetBodyClickedListener(new PetBodiesAdapter.OnPetBodyClickedListener() {
            @Override
            public void onSelected(PetBody petBody) {
                // The guide step is closed only when some body was already selected before this
                // tap; the first selection leaves the guide as it is.
                if (currentSelectedBody != null && needGuide) {
                    dismissGuide(); //手动切换关闭引导
                }
                EventReportManager.getInstance().reportPetBodyEventStatistics(petBody.getPid(), "200348");//点击宠物列表
                setCurrentStatus(petBody);
            }

            @Override
            public void onUnlockClicked(PetBody petBody) {
                // Type 1 opens the price confirm dialog wired to GoldConfirmClickListener, type 3
                // opens the ad confirm dialog, and any other type does nothing. The dialog and
                // both listeners are created once and reused, with the tapped body swapped in each
                // time.
                if (petBody.getPetGetType() == 1) {
                    if (petBodyConfirmDialog == null) {
                        petBodyConfirmDialog = new PetBodyConfirmDialog(DiyPetActivity.this);
                    }
                    if (goldConfirmClickListener == null) {
                        goldConfirmClickListener = new GoldConfirmClickListener();
                    }
                    goldConfirmClickListener.setCurrentPetBody(petBody);
                    petBodyConfirmDialog.setAmount(petBody.getPetPrice()).setEvent(goldConfirmClickListener).show();
                } else if (petBody.getPetGetType() == 3) {
                    if (petBodyConfirmDialog == null) {
                        petBodyConfirmDialog = new PetBodyConfirmDialog(DiyPetActivity.this);
                    }
                    if (adConfirmClickListener == null) {
                        adConfirmClickListener = new AdConfirmClickListener();
                    }
                    adConfirmClickListener.setCurrentPetBody(petBody);
                    petBodyConfirmDialog.setTitle("看广告解锁皮肤").setEvent(adConfirmClickListener).show();
                }
            }
        });

        binding.previewAction.setOnClickListener(v -> {
            if (needGuide) {
                dismissGuide();//关闭上一个引导
            }
            // Both actions need the head file that cropping or createHeadBitmapFile writes to the
            // cache, and alreadyChoose records that this has happened.
            if (!alreadyChoose) {
                showMessage("请点击上方按钮选择头像");
                return;
            }
            if (null != currentSelectedBody) {
                // Queues a preview job (the true flag) with the cached head path and the selected
                // body's resources, and passes no name. The loading dialog stays up until
                // onPatchEvent receives the matching event.
                PetPatchJobService.enqueueWork(ContextProvider.get().getContext(),
                        mPresenter.getSegBodyResultCache(ContextProvider.get().getContext().getCacheDir().getPath()),
                        currentSelectedBody.getPid(), currentSelectedBody.getPetRes(), currentSelectedBody.getPetCnf(), true, null);
                showLoadingDialog();
            }
        });

        binding.saveAction.setOnClickListener(v -> {
            if (!alreadyChoose) {
                showMessage("请点击上方按钮选择头像");
                return;
            }
            if (null != currentSelectedBody) {
                // The result comes back in onCheckResultFetched, which either asks for a name or
                // offers a reward ad for one more save.
                mPresenter.checkSaveLimit();//检查是否超过保存上限
            }
        });

        //选择预置头像
        binding.guideChoiceHeadAi.setOnClickListener(v -> {
            // Writes a bundled head into both cache files and marks the head as chosen; while
            // needGuide is true, startDiy then segments that cached file, and otherwise it opens
            // the album.
            createHeadBitmapFile(1);//写入预置头像图片
            startDiy();
        });

        binding.guideChoiceHeadCong.setOnClickListener(v -> {//点击Cong图片
            createHeadBitmapFile(2);//写入预置头像图片
            startDiy();
        });

        //跳往我的宠物页面
        binding.myPet.setOnClickListener(view -> {
            EventReportManager.getInstance().reportEvent("200351");//点击进入我的宠物
            PetMineActivity.start(this, 0L, true);
        });
    }


    /**
     * Called once the segmented head is ready; needGuide is passed on to the crop screen, whose
     * result returns to onActivityResult under HEAD_CROP_REQUEST_CODE.
     */
    @Override
    public void onSegBodyResultFetched(Uri segBodyResultUri) {
        hideLoading();
        HeadCropActivity.start(this, segBodyResultUri, needGuide);
    }


    /**
     * Pushes the title bar down by the status bar height so that it does not sit under the bar.
     */
    private void initHeadTopPadding() {
        FrameLayout root = binding.layoutHead.getRoot();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        root.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the preview area as screen width divided by 1.8333. For example, a 1080 px wide screen
     * gives 1080 / 1.8333 ≈ 589 px of height after truncation, and the square pet preview inside
     * it is 589 * 3 / 4 = 441 px per side.
     */
    private void initPreviewContentHeight() {
        double ratio = 1.8333;
        int previewContentWidth = ScreenUtils.getScreenWidth();
        int previewContentHeight = (int) (previewContentWidth / ratio);
        ViewGroup.LayoutParams layoutParams = binding.previewContent.getLayoutParams();
        layoutParams.height = previewContentHeight;
        binding.previewContent.setLayoutParams(layoutParams);


        int diyPreviewSize = previewContentHeight * 3 / 4;
        layoutParams = binding.diyPreview.getLayoutParams();
        layoutParams.width = diyPreviewSize;
        layoutParams.height = diyPreviewSize;
        binding.diyPreview.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams guideChoiceLayoutParams = binding.guideChoiceView.getLayoutParams();//设置宠物皮肤展示
        // The guide choice view gets the same height as the preview area, using the same formula.
        guideChoiceLayoutParams.height = (int) (ScreenUtils.getScreenWidth() / ratio);
        binding.guideChoiceView.setLayoutParams(guideChoiceLayoutParams);


    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        petBodiesAdapter = new PetBodiesAdapter(this);//初始化适配器

        // Shows three bodies per row; pull-to-refresh is off, so the list only pages forward
        // through load more.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.petBodyList.setLayoutManager(gridLayoutManager);
        binding.petBodyList.setAdapter(petBodiesAdapter);
        binding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * Remembers the body; the preview is redrawn now only when a head already exists, and
     * otherwise it is drawn later when cropping finishes.
     */
    private void setCurrentStatus(PetBody petBody) {
        this.currentSelectedBody = petBody;
        if (alreadyChoose) { //如果已经上传或者获取到部件缓存
            setDiyPreView(petBody);
        }
    }

    /**
     * Loads the body image with Glide and builds a 300x300 preview from it. The body is scaled
     * into the square, then the cached head is scaled to the size from the first config entry
     * whose picPath contains "goleft", rounded, rotated and drawn at that entry's point. If no
     * entry matches, the preview is left unchanged; if the body has no config at all, the plain
     * body image is shown with a toast. Exceptions are logged and not rethrown.
     */
    private void setDiyPreView(PetBody petBody) {
        Glide.with(this).asBitmap().load(petBody.getPetImage()).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                try {
                    List<PetCnfBean> petCnfBeans = petBody.getPetCnf();//宠物骨骼配置信息
                    if (petCnfBeans != null) { //宠物配置数据
                        for (PetCnfBean petCnfBean : petCnfBeans) {
                            PicInfoBean picInfo = petCnfBean.getPicInfo();
                            if (petCnfBean.getPicPath().contains("goleft") && picInfo != null) {

                                // The config point is applied in this 300x300 space, after the
                                // body image has been scaled into it.
                                Bitmap bitmapCache = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                                Canvas goLeftCacheCanvas = new Canvas(bitmapCache); //显示在DIY预览图上的画布

                                Rect goLeftRect = new Rect(0, 0, 300, 300);
                                goLeftCacheCanvas.drawBitmap(bitmap, null, goLeftRect, null);

                                //头像缓存文件
                                String headFilePath = mPresenter.getSegBodyResultCache(ContextProvider.get().getContext().getCacheDir().getPath());

                                //图片最终大小
                                Bitmap headBitmap = Bitmap.createBitmap(picInfo.getImgWidth(), picInfo.getImgHeight(), Bitmap.Config.ARGB_8888);
                                Canvas headCanvas = new Canvas(headBitmap);
                                // The decoded head file is stretched to the configured width and
                                // height, whatever its own size is.
                                Rect srcHeadRect = new Rect(0, 0, picInfo.getImgWidth(), picInfo.getImgHeight());
                                PicInfoBean.Point pointF = picInfo.getPointF();

                                headCanvas.drawBitmap(BitmapFactory.decodeFile(headFilePath), null, srcHeadRect, null);

                                if (pointF != null) {
                                    int angel = 0;
                                    try {
                                        // The angle arrives as a string, and a value that is not
                                        // an integer leaves the rotation at 0 degrees.
                                        angel = Integer.parseInt(picInfo.getAngel());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    float pointf_x = pointF.getX();
                                    float pointf_y = pointF.getY();

                                    // The head is drawn only when the entry has a point; without
                                    // one, the preview shows the body alone.
                                    goLeftCacheCanvas.drawBitmap(PatchFileUtils.rotateBitmap(PatchFileUtils.getRoundedCornerBitmap(headBitmap), angel), pointf_x, pointf_y, null);
                                }

                                binding.diyPreview.setImageBitmap(bitmapCache);
                                break;
                            }
                        }
                    } else {
                        ToastUtils.show("后台尚未配置,请联系管理员");
                        binding.diyPreview.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }


    /**
     * Chains three steps: upload the pet zip, upload the cover image, then post both URLs to
     * diyPetUpload, with each step starting only after the previous one emits. The zip URL is kept
     * in an AtomicReference because the third step receives only the cover result. An empty name
     * is sent as the default name. AutoDispose ends the chain at the lifecycle event that matches
     * the state it was subscribed in.
     */
    private void uploadPetZipAndSave(String petZipPath, String previewImgUri, String petName) {
        AtomicReference<String> diyZipResUrl = new AtomicReference<>("");
        COSServiceSDK.uploadObservable(ContextProvider.get().getContext(), petZipPath, 1)//上传宠物DIY包
                .compose(RxTransformerHelper.observableIO2Main())
                .flatMap(diyZip -> {
                    //cos资源上传成功
                    diyZipResUrl.set(diyZip.getUrl());
                    return COSServiceSDK.uploadObservable(ContextProvider.get().getContext(), previewImgUri, 2);
                })
                .flatMap(diyPic -> {
                    //宠物图标
                    DiyPetRequest petRequest = new DiyPetRequest();
                    petRequest.setPetCover(StringUtils.filterDomain(diyPic.getUrl()));
                    petRequest.setPetRes(StringUtils.filterDomain(diyZipResUrl.get()));
                    petRequest.setPetName(petName.isEmpty() ? "DIY宠物" : petName);
                    return RetrofitClient.getInstance().getRetrofit().create(ApiInterface.class).diyPetUpload(petRequest);
                }).to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseIoObserver<Long>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtils.show(msg);
                    }

                    // aLong is passed to PetDetailActivity as a string. A normal save opens the
                    // pet list and then the detail page over it and closes this screen, while a
                    // guide save stays here and only ends the guide.
                    @Override
                    public void onSuccess(Long aLong) {
                        hideLoading();
                        ToastUtils.show("保存diy宠物成功");
                        if (!isGuideHead) {
                            PetMineActivity.start(DiyPetActivity.this, 0L, true);
                            PetDetailActivity.start(DiyPetActivity.this, String.valueOf(aLong));
                            finish();
                        } else {
                            needGuide = false;
                        }
                    }
                });
    }

    /**
     * Builds a new dialog on every call that asks for a name, with a default. On save it closes
     * and shows loading; a bundled head goes straight to the patch job, and an album head first
     * goes through the presenter's image censor with the segmentation result.
     */
    public void showNameDialog() {
        confirmDialog = new ConfirmDialog(this, "给宠物取个名字",
                "DIY宠物", "保存", content -> {
            confirmDialog.dismiss();//直接关闭弹窗
            showLoadingDialog();

            if (isGuideHead) {
                startSaveDiyPet(content);
                needGuide = false;
            } else {
                mPresenter.doImgCensor(mPresenter.getSegResultData(), content);
            }
        }, true);
        confirmDialog.show();
    }

    /**
     * 开始DIY流程
     */
    private void startDiy() {
        // While the guide is active, the cached head file written by createHeadBitmapFile is
        // segmented at once (the true flag). Otherwise an API token is fetched and the album opens
        // with request code 123, whose result onActivityResult handles.
        if (needGuide) {
            //直接获取图片uri 下一步
            mPresenter.getSegBody(Uri.parse(mPresenter.getSegBodyResultCache(getCacheDir().getAbsolutePath())), true);
        } else {
            mPresenter.fetchApiToken();
            AlbumActivity.startForResult(this, 123,2,1);//获取DIY宠物图
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        // Also ends any load-more spinner, so the same callback closes both the dialog and the
        // paging footer.
        hideLoadingDialog();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passing false requests the first page, which replaces the list.
        mPresenter.getBodiesData(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        binding = ActivityDiyPetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutHead.tvTitle.setText(R.string.pet_diy_title);
        //状态栏占位
        initHeadTopPadding();
        initPreviewContentHeight();
        initRecyclerView();
        initEvent();
        EventBus.getDefault().register(this);
        // The guide runs only until its key has been saved, and guide step 0 saves it as soon as
        // it is shown, so the guide appears once.
        needGuide = !PetGuideRepository.getInstance().getStatus("pet_guide_pet_patch_edit");
        return 0;
    }

    /**
     * 相册回调返回URI
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: 102 and 123 are the result and request codes used for the album, and only
        // the first selected item's display path is segmented.
        if (resultCode == 102 && requestCode == 123) {

            if (data != null) {
                ArrayList<BucketInfo.MediaInfo> list = (ArrayList<BucketInfo.MediaInfo>) data.getSerializableExtra("BD_RES");
                if (list != null && list.size() > 0) {
                    String filePath = list.get(0).getShowImagePath();
                    Uri srcUri = Uri.fromFile(new File(filePath));
                    if (srcUri == null) {
                        return;
                    }
                    showLoadingDialog();
                    mPresenter.setStartLoadingTime(System.currentTimeMillis());
                    mPresenter.getSegBody(srcUri, false);
                    // Cleared because this head comes from the album, so a later save goes through
                    // the presenter's censor step.
                    isGuideHead = false;
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == HeadCropActivity.HEAD_CROP_REQUEST_CODE) {
            // After cropping, the choose button is swapped for the re-choose button and the
            // preview appears; the preview is drawn now if a body is already selected, and
            // otherwise on the next grid tap.
            binding.choosePic.setVisibility(View.GONE);
            binding.reChoosePic.setVisibility(View.VISIBLE);
            binding.diyPreview.setVisibility(View.VISIBLE);
            alreadyChoose = true;
            if (needGuide) {
                dismissGuide();//关闭引导
            }
            if (currentSelectedBody != null) {
                setDiyPreView(currentSelectedBody);
            }
        }
    }

    /**
     * When a save is allowed, the name dialog opens. Otherwise the one-more dialog offers a reward
     * video, whose verified reward sets verify so that onResume opens the name dialog.
     */
    @Override
    public void onCheckResultFetched(CheckDiySaveLimitResponse response) {
        if (response.isAddStatus()) {
            showNameDialog();
        } else {
            if (oneMoreDiyPetDialog == null) {
                oneMoreDiyPetDialog = new OneMoreDiyPetDialog(this);
                // The listener is set only when the dialog is first created, and later shows reuse
                // it.
                oneMoreDiyPetDialog.setOnConfirmClickListener(v -> {
                    oneMoreDiyPetDialog.dismiss();
                    if (mRewardVideoAdDispatch == null) {
                        mRewardVideoAdDispatch = new RewardVideoAdByTurns();
                    }
                    //看激励视频增加DIY宠物保存次数
                    mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoAddDiyPet, this, getOneMoreDiyRewardListener());
                });
            }
            oneMoreDiyPetDialog.show();
            EventReportManager.getInstance().reportEvent("200352");
        }
    }

    @Override
    public void setBodiesData(BodiesDataResponse bodiesData, boolean isLoadMore) {
        // Load-more pages are appended, while the first page replaces the list with a diff;
        // checkGuideStatus runs after every page, first or later.
        if (isLoadMore) {
            petBodiesAdapter.addData(bodiesData.getPetBodies());//上拉加载
        } else {
            petBodiesAdapter.setDiffNewData(bodiesData.getPetBodies());//首次加载
        }
        //需要检查当前的是否已经进行到引导步骤
        mPresenter.checkGuideStatus(needGuide);
    }

    @Override
    public void setNoMoreBodiesData() {
        // Stops the refresh layout from asking for further pages.
        binding.refreshLayout.setNoMoreData(true);
    }

    /**
     * Finds the body's position in the adapter, hides the lock cover in its cell and marks the
     * item as owned.
     */
    @Override
    public void unlockPetBody(PetBody petBody) {
        int position = petBodiesAdapter.getItemPosition(petBody);
        View view = petBodiesAdapter.getViewByPosition(position, R.id.lock_cover);
        Objects.requireNonNull(view).setVisibility(View.GONE);
        petBodiesAdapter.getItem(position).setPetHave(true);
    }

    /**
     * Builds one guide step per call and appends it to guideList without showing it; playGuide
     * shows it. Every step dims the screen at alpha 150, highlights its target with padding 10 and
     * corner 5, and adds the same pet component. Page 0 targets the preview area, page 1 the guide
     * choice view, page 2 the body list and page 3 the preview button, and pages 2 and 3 also use
     * dismissOffset as a dismiss delay. Any other page number adds nothing.
     */
    @Override
    public void createGuideView(int pageNumber, long pid, String url, BehaviorConfig config, int dismissOffset) {
        switch (pageNumber) {
            case 0: {//选择形象
                Guide guide = new GuideBuilder().setTargetView(binding.previewContent)
                        .setAutoDismiss(false)
                        .setAlpha(150).setHighTargetGraphStyle(0)
                        .setHighTargetPadding(10)
                        .setHighTargetCorner(5)
                        .addComponent(new GuidePetComponent(pid, url, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView maskView) {
                                // Saving the status as soon as step 0 appears means later visits
                                // skip the guide, even when this one is left unfinished.
                                PetGuideRepository.getInstance().saveStatus("pet_guide_pet_patch_edit");
                            }

                            @Override
                            public void onDismiss() {
                                // Each step's dismiss advances the index and shows the next step,
                                // so dismissGuide on one step leads to the next; step 0 also
                                // reveals the head choice view that step 1 highlights.
                                currentGuideIndex++;
                                binding.guideChoiceView.setVisibility(View.VISIBLE);
                                playGuide();
                            }
                        })
                        .createGuide();
                guideList.add(guide);
                break;
            }
            case 1: {//选择
                Guide guide = new GuideBuilder().setTargetView(binding.guideChoiceView)
                        .setAutoDismiss(false)
                        .setAlpha(150).setHighTargetGraphStyle(0)
                        .setHighTargetPadding(10)
                        .setHighTargetCorner(5)
                        .addComponent(new GuidePetComponent(pid, url, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView maskView) {

                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                                playGuide();
                            }
                        })
                        .createGuide();
                guideList.add(guide);
                break;
            }
            case 2: {
                Guide guide = new GuideBuilder().setTargetView(binding.refreshLayout)
                        .setAutoDismiss(false)
                        .setAlpha(150).setHighTargetGraphStyle(0)
                        .setHighTargetPadding(10)
                        .setHighTargetCorner(5)
                        .dismissDelay(dismissOffset)
                        .addComponent(new GuidePetComponent(pid, url, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView maskView) {
                                // Step 2 puts the screen into its after-cropping state, so the
                                // body list is highlighted next to a drawn preview.
                                binding.guideChoiceView.setVisibility(View.INVISIBLE);
                                binding.choosePic.setVisibility(View.GONE);
                                binding.reChoosePic.setVisibility(View.VISIBLE);
                                binding.diyPreview.setVisibility(View.VISIBLE);
                                if (currentSelectedBody != null) {
                                    setDiyPreView(currentSelectedBody); //确定此时的点击状态有显示
                                }
                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                                playGuide();
                            }
                        })
                        .createGuide();
                guideList.add(guide);
                break;
            }
            case 3: {
                Guide guide = new GuideBuilder().setTargetView(binding.previewAction)
                        .setAutoDismiss(false)
                        .setAlpha(150).setHighTargetGraphStyle(0)
                        .setHighTargetPadding(10)
                        .setHighTargetCorner(5)
                        .dismissDelay(dismissOffset)
                        .addComponent(new GuidePetComponent(pid, url, config))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView maskView) {

                            }

                            @Override
                            public void onDismiss() {
                                // The last step only resets the index and shows nothing further.
                                currentGuideIndex = 0;
                            }
                        })
                        .createGuide();
                guideList.add(guide);
                break;
            }
        }
    }

    /**
     * Works only while the guide is active, and dismisses the step at currentGuideIndex, whose
     * onDismiss then advances the index. An index past the end of the list only shows a toast.
     */
    @Override
    public void dismissGuide() {
        if (!needGuide) {
            return;
        }
        if (guideList.size() > currentGuideIndex) {
            Guide guide = guideList.get(currentGuideIndex);
            guide.dismiss();
        } else {
            showMessage("要消失的引导页数组越界了");
        }
    }

    /**
     * Shows the step at currentGuideIndex and starts its animation 100 ms later on the main
     * thread; callers must keep the index within guideList.
     */
    @Override
    public void playGuide() {
        Guide guide = guideList.get(currentGuideIndex);
        LogUtils.i(TAG, "当前引导页" + currentGuideIndex);
        guide.show(this);
        //延迟100毫秒后在主线程播放引导动画
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autodispose2.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        result -> guide.play(),
                        Throwable::printStackTrace);

    }

    /**
     * @param type 1==>cong头像  其他==>ai头像
     */
    private void createHeadBitmapFile(int type) {
        // Sets the flags first, so alreadyChoose is true even if writing fails. The bundled head
        // is decoded without density scaling and copied to a mutable ARGB_8888 bitmap, then
        // encoded as PNG (which ignores the quality value 0). The same bytes are written to both
        // the segmentation cache and the segmented-body cache, so later steps read the head as if
        // segmentation had produced it.
        isGuideHead = true;//是当前的引导页面
        alreadyChoose = true;
        Bitmap headBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        if (type == 1) {
            headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head_cong, options).copy(Bitmap.Config.ARGB_8888, true);
        } else {
            headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head_ai, options).copy(Bitmap.Config.ARGB_8888, true);
        }
        if (headBitmap != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                headBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                byte[] picByte = byteArrayOutputStream.toByteArray();

                String headPath = mPresenter.getSegResultCache(getCacheDir().getPath());
                FileOutputStream outputStream = new FileOutputStream(headPath);
                outputStream.write(picByte);

                headPath = mPresenter.getSegBodyResultCache(getCacheDir().getPath());
                outputStream = new FileOutputStream(headPath);
                outputStream.write(picByte);
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "bitMap 生成失败:" + e.getMessage());
            }
        }
    }

    /**
     * Queues a save job (the false flag) with the given name, and onPatchEvent then uploads the
     * result; currentSelectedBody must be set when this is called.
     */
    @Override
    public void startSaveDiyPet(String name) {
        PetPatchJobService.enqueueWork(ContextProvider.get().getContext(),
                mPresenter.getSegBodyResultCache(ContextProvider.get().getContext().getCacheDir().getPath()),
                currentSelectedBody.getPid(), currentSelectedBody.getPetRes(), currentSelectedBody.getPetCnf(), false, name);
    }

    //回调宠物补丁生产信息，预览与保存处理不同
    @Subscribe
    public void onPatchEvent(PatchPetEvent event) {
        // Code 0 means the job succeeded, and any other code shows its error message. A successful
        // preview shows the floating pet only when overlay permission is granted, closing any
        // earlier one first. A successful save closes the floating pet and uploads the job's zip,
        // cover and name. With no thread mode given, EventBus calls this on the posting thread.
        if (event.getCode() == 0) {
            if (event.isPre()) {
                hideLoadingDialog();
                //此时成功的话可以直接展示
                if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(this, null)) {
                    PetFloatManagerNew.getInstance().closePatchPet();
                    EventReportManager.getInstance().reportPetBodyEventStatistics(currentSelectedBody.getPid(), "200349"); //点击播放预览动画
                    PetFloatManagerNew.getInstance().runPatchPet(event.getPid());
                }
            } else {
                EventReportManager.getInstance().reportPetBodyEventStatistics(currentSelectedBody.getPid(), "200350");//保存 后台上传
                PetFloatManagerNew.getInstance().closePatchPet();
                LogUtil.e("zip路径", event.getZipPath());
                uploadPetZipAndSave(event.getZipPath(), event.getCoverPath(), event.getPetName());
            }
        } else {
            ToastUtils.show(event.getErrorMsg());
        }
    }

    /**
     * The floating preview pet is closed whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        PetFloatManagerNew.getInstance().closePatchPet();//补丁生成页面关闭宠物动画
    }

    /**
     * After a verified reward ad, resuming opens the name dialog once and clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (verify) { verify = false;
            showNameDialog();}
    }


    /**
     * Confirm handler for bodies unlocked by ads: it closes the dialog and loads an interstitial.
     * The body is bought when the ad is shown, not when it closes, so the purchase request is sent
     * even if the ad is closed early.
     */
    public class AdConfirmClickListener implements View.OnClickListener {

        public PetBody currentPetBody;

        public final IInteractionAdListener iInteractionAdListener = new IInteractionAdListener() {
            @Override
            public void onAdBlock() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {
                mPresenter.buyPetBody(currentPetBody);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.show("广告走丢了,请重试");
            }
        };

        @Override
        public void onClick(View v) {
            if (mInteractionAdManager == null) {
                // One interstitial manager serves the whole activity and is created on the first
                // confirm.
                mInteractionAdManager = new InteractionAdManager();
            }
            petBodyConfirmDialog.dismiss();
            mInteractionAdManager.loadAd(AdFuncId.InterstitialBuyBody, DiyPetActivity.this, iInteractionAdListener);
        }

        public void setCurrentPetBody(PetBody currentPetBody) {
            this.currentPetBody = currentPetBody;
        }
    }

    /**
     * Confirm handler for priced bodies: it closes the dialog and hands the stored body to the
     * presenter's buyPetBody, and the result is left to the presenter.
     */
    public class GoldConfirmClickListener implements View.OnClickListener {

        public PetBody currentPetBody;

        @Override
        public void onClick(View v) {
            petBodyConfirmDialog.dismiss();
            mPresenter.buyPetBody(currentPetBody);
        }

        public void setCurrentPetBody(PetBody currentPetBody) {
            this.currentPetBody = currentPetBody;
        }
    }

}
