/*
 * Drives the DIY pet screen. It gets access tokens from the app backend, decodes the chosen
 * picture, and sends it for body segmentation. The padded foreground is written to the cache
 * directory and its URI is handed to the view. It also pages the body list, unlocks bodies, checks
 * the save limit, runs an image content check before saving, and builds a four-step on-screen
 * guide. fetchApiTokenStatus, sourceUri and startLoadingTime are shared between fetchApiToken,
 * getSegBody and the failure paths, which use them to decide between polling, retrying and giving
 * up. fetchApiToken is expected to run before getSegBody, because getSegBody in the initial state
 * only shows an error.
 */
package com.allarel.couplepets.module.pet.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.apiv2.request.BodiesDataRequest;
import com.allarel.couplepets.apiv2.request.BodySegRequest;
import com.allarel.couplepets.apiv2.request.BuyPetBodyRequest;
import com.allarel.couplepets.apiv2.request.ImgCensorRequest;
import com.allarel.couplepets.apiv2.response.ApiTokenResponse;
import com.allarel.couplepets.apiv2.response.BodiesDataResponse;
import com.allarel.couplepets.apiv2.response.BodySegResponse;
import com.allarel.couplepets.apiv2.response.CheckDiySaveLimitResponse;
import com.allarel.couplepets.apiv2.response.ImgCensorResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetBody;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.utils.BaiduApiClient;
import com.allarel.couplepets.utils.Base64Utils;
import com.allarel.couplepets.utils.BitmapUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.MoveEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;
import com.allarel.couplepets.widget.pet.petshow.convert.BehaviorConfigFactory;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class DiyPetPresenter extends BasePresenter<IModel> implements DiyPetBusiness.DiyPetPresenter {

    public static final String TAG = "DiyPetPresenter";
    public static final int MAX_PIXELS = 2073600;
    /**
     * Token fetch state. INITIAL means no fetch has run, or the state was reset after an error was
     * shown. PROGRESS means a fetch is in flight. SUCCESS means both tokens are stored. FAILED
     * means a fetch failed and the retry conditions no longer held.
     */
    public static final int STATUS_INITIAL = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_PROGRESS = 2;
    public static final int STATUS_FAILED = -1;

    public DiyPetBusiness.DiyPetView view = null;
    /**
     * Created once and reused so every delayed post goes through the same instance. Each run
     * re-enters getSegBody with the stored sourceUri.
     */
    public Runnable checkTokenFetchStatusLooper = null;

    public int fetchApiTokenStatus = STATUS_INITIAL;
    public Handler handler = null;
    public String bodySegToken;
    public String imgCensorToken;
    public Uri sourceUri;
    public Retrofit retrofit;
    public boolean presenterDestroy = false;
    /**
     * Counts token fetch attempts. The failure handler retries only while the count is below 5,
     * and the FAILED branch of getSegBody resets it to 0.
     */
    public int fetchApiTokenTimes = 0;
    public BodySegResponse bodySegResponse;
    /**
     * Pid of the last body in the most recent non-empty page. It is sent as the cursor when more
     * bodies are appended.
     */
    public long lastRequestPid;
    /**
     * checkGuideStatus appends one config per guide step and then reads them back by index 0 to 3.
     */
    public List<BehaviorConfig> behaviorConfigList = new ArrayList<>();
    /**
     * Zero means loading has not started. Otherwise it is the start time in milliseconds, used for
     * the 5 second give-up checks. showErrorMsg sets it back to 0.
     */
    public long startLoadingTime;

    public DiyPetPresenter(DiyPetBusiness.DiyPetView view) {
        this.view = view;
    }

    /**
     * Lazily bound to the main looper. onDestroy clears it, so a later call would create a new
     * one.
     */
    private Handler getMainThreadHandle() {
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        return handler;
    }

    public void setStartLoadingTime(long startLoadingTime) {
        this.startLoadingTime = startLoadingTime;
    }

    /**
     * Returns a transparent ARGB_8888 canvas twice the size of the original, with the original
     * drawn centred. For example, a 400x300 image gives an 800x600 bitmap with the picture drawn
     * at (200,150), which leaves a 200 px margin left and right and a 150 px margin top and
     * bottom.
     */
    private Bitmap addBlankPadding(Bitmap originalBitmap) {
        // 获取原始图片的宽度和高度
        int originalHeight = originalBitmap.getHeight();
        int originalWidth = originalBitmap.getWidth();

        // 新图片的宽度和高度是原图的两倍
        int newHeight = originalHeight * 2;
        int newWidth = originalWidth * 2;

        // 创建一个新图片
        Bitmap expandedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        // 创建画布
        Canvas canvas = new Canvas(expandedBitmap);

        // 定义Paint
        Paint paint = new Paint();

        // 将原始图片绘制到新图片的中间位置
        float left = originalWidth / 2f;
        float top = originalHeight / 2f;
        canvas.drawBitmap(originalBitmap, left, top, paint);

        return expandedBitmap;
    }

    /**
     * 人体分割图的缓存路径
     */
    @Override
    public String getSegBodyResultCache(String dir) {
        // The file name differs from seg_cache.png, the name that segResultToUI writes.
        return dir + "/body_seg_cache.png";
    }

    @Override
    public String getSegResultCache(String dir) {
        return dir + "/seg_cache.png";
    }

    /**
     * 加载本地图片，进行人体分割
     * @param useBakCache 为 true 时直接使用已缓存的分割结果
     */
    private void doSegBody(boolean useBakCache) {
        // The cached path makes no request and does not check that the cached file exists.
        if(useBakCache) {
            segResultToUI(null, true);
            return;
        }

        // With no image chosen, the method returns without hiding the loading indicator.
        if (sourceUri == null) {
            return;
        }

        BodySegRequest bodySegRequest = new BodySegRequest();

        BitmapLoadCallback bitmapLoadCallback = new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull String s, @Nullable String s1) {
                // 进行人体分割的请求
                bodySegRequest.setImage(Base64Utils.bitmapToBase64(bitmap));
                // Uses whatever bodySegToken is currently stored. getSegBody only reaches here
                // after the token state is SUCCESS.
                BaiduApiClient.getInstance().fetchBodySegData(bodySegToken, bodySegRequest)
                        .compose(RxTransformerHelper.observableIO2Main())
                        .to(autoDispose(view))
                        .subscribe(new BaiduApiClient.BaseBaiduObserver<BodySegResponse>() {
                            @Override
                            public void onFailure(long errorCode, String errorMsg) {
                                LogUtils.e(TAG, "request body seg data failed, code ==> " + errorCode + ", msg ==> " + errorMsg);

                                // If loading started more than 5 s ago, the error is shown.
                                // Otherwise doSegBody(false) runs again at once, which decodes the
                                // image and resends it. When startLoadingTime is 0 the time check
                                // never passes, so every failure leads to another attempt.
                                if(startLoadingTime != 0 && System.currentTimeMillis() - startLoadingTime > 5000) {
                                    //耗时5s以上显示异常
                                    showErrorMsg();
                                } else {
                                    //未超时则再次请求
                                    doSegBody(false);
                                }
                            }

                            @Override
                            public void onSuccess(BodySegResponse bodySegResponse) {
                                // The result is accepted if any detected person scores above 0.79.
                                // For example, scores 0.5 and 0.82 are accepted, while an empty
                                // list or 0.79 exactly is rejected.
                                boolean isScoreOK = false;

                                // 存在置信度足够高的人体即可
                                for (BodySegResponse.PersonInfoBean personInfoBean : bodySegResponse.getPerson_info()) {
                                    if(personInfoBean.getScore() > 0.79f) {
                                        isScoreOK = true;
                                        break;
                                    }
                                }

                                if(isScoreOK) {
                                    // 缓存人体分割响应
                                    DiyPetPresenter.this.bodySegResponse = bodySegResponse;
                                    // 展示人体分割结果图
                                    segResultToUI(bodySegResponse, false);
                                } else {
                                    view.hideLoading();
                                    view.showMessage("未检测到人类,请重新选择图片~");
                                    // Resetting to INITIAL means the next getSegBody call shows
                                    // the network error unless fetchApiToken runs again first.
                                    fetchApiTokenStatus = STATUS_INITIAL;
                                }
                            }
                        });
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                showErrorMsg();
            }
        };

        // Decoding happens in the background, and the segmentation request is only sent from the
        // decode callback.
        uri2Bitmap(sourceUri, bitmapLoadCallback);
    }

    /**
     * Besides hiding loading and showing the message, it resets the token state and the loading
     * start time. A later segmentation attempt therefore needs a new token fetch.
     */
    private void showErrorMsg() {
        view.hideLoading();
        view.showMessage("网络不给力,请检查网络设置后重试");
        fetchApiTokenStatus = STATUS_INITIAL;
        startLoadingTime = 0;
    }

    private void segResultToUI(BodySegResponse bodySegResponse, boolean hasCache) {
        if(hasCache) {
            Uri segCacheUri = Uri.fromFile(new File(ContextProvider.get().getContext().getCacheDir().getPath(), "seg_cache.png"));
            view.onSegBodyResultFetched(segCacheUri);
            return;
        }

        // The foreground is decoded from base64 and padded with addBlankPadding. It then
        // overwrites seg_cache.png in the cache directory, which is the same file the cached path
        // in this method points to.
        Bitmap segPic = Base64Utils.base64ToBitmap(bodySegResponse.getForeground());

        boolean cacheResult = BitmapUtils.bitmapToPicture(addBlankPadding(segPic), ContextProvider.get().getContext().getCacheDir().getPath(), "seg_cache.png");

        if(cacheResult) {
            Uri segCacheUri = Uri.fromFile(new File(ContextProvider.get().getContext().getCacheDir().getPath(), "seg_cache.png"));
            view.onSegBodyResultFetched(segCacheUri);
        } else {
            showErrorMsg();
        }
    }

    /**
     * Deletes any earlier decode output so the loader writes a fresh copy. The returned URI points
     * to a file that does not exist yet.
     */
    private Uri getImageLoadedCache() {
        File imageLoadCache = new File(ContextProvider.get().getContext().getCacheDir(), "image_loaded_cache.png");
        if(imageLoadCache.exists()) {
            imageLoadCache.delete();
        }

        return Uri.fromFile(imageLoadCache);
    }

    private void uri2Bitmap(Uri sourceUri, BitmapLoadCallback bitmapLoadCallback) {
        Context context = ContextProvider.get().getContext();

        // The image is decoded in the background, with 1080 by 1080 as the requested size. The
        // output is written to the image_loaded_cache.png URI.
        BitmapLoadUtils.decodeBitmapInBackground(context, sourceUri, getImageLoadedCache(),
                1080,
                1080,
                bitmapLoadCallback);
    }

    @Override
    public void onDestroy() {
        // Setting this flag first stops fetchApiToken from scheduling further retries from a late
        // failure callback.
        presenterDestroy = true;
        super.onDestroy();
        if(handler != null) {
            // Removes any pending 200 ms polls so they cannot call getSegBody after the view is
            // cleared.
            handler.removeCallbacksAndMessages(null);
        }
        checkTokenFetchStatusLooper = null;
        handler = null;
        view = null;
    }

    private Runnable getCheckTokenFetchStatusLooper() {
        if(checkTokenFetchStatusLooper == null) {
            checkTokenFetchStatusLooper = () -> getSegBody(sourceUri, false);
        }

        return checkTokenFetchStatusLooper;
    }

    private Retrofit getRetrofit() {
        if(retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }

        return retrofit;
    }

    /**
     * 获取百度接口所需的 access token
     */
    @Override
    public void fetchApiToken() {
        // The state is set to PROGRESS before the request, so a getSegBody call made meanwhile
        // polls instead of failing.
        fetchApiTokenStatus = STATUS_PROGRESS;
        BaseRequest baseRequest = new BaseRequest();
        // Counts every attempt, including automatic retries.
        fetchApiTokenTimes++;
        getRetrofit().create(ApiInterface.class).fetchApiToken(baseRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<ApiTokenResponse>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        LogUtils.e(TAG, "fetch api token failed, code ==> " + errCode + ", msg ==> " + errMsg);
                        //尚未开始加载图片且重试不超五次，执行重试
                        if(startLoadingTime == 0 && sourceUri == null && !presenterDestroy && fetchApiTokenTimes < 5) {
                            fetchApiToken();
                        } else {
                            fetchApiTokenStatus = STATUS_FAILED;
                        }
                    }

                    @Override
                    public void onSuccess(ApiTokenResponse apiTokenResponse) {
                        // Both tokens come from one response: one for segmentation and one for the
                        // image content check.
                        bodySegToken = apiTokenResponse.getFaceseg_access_token();
                        imgCensorToken = apiTokenResponse.getPhoto_check_access_token();
                        fetchApiTokenStatus = STATUS_SUCCESS;
                    }
                });
    }

    @Override
    public void getSegBody(Uri sourceUri, boolean segResultCache) {
        if(segResultCache) {
            doSegBody(true);
            return;
        }

        if(fetchApiTokenStatus == STATUS_SUCCESS && !TextUtils.isEmpty(bodySegToken)) { // baidu token已经获取成功
            // With a token but no image, the method returns without storing anything.
            if (sourceUri == null) {
                return;
            }

            this.sourceUri = sourceUri;
            doSegBody(false);
        } else if(fetchApiTokenStatus == STATUS_PROGRESS) {
            // fetch token获取响应中，开启轮询等待fetch token 请求的回调
            if(sourceUri != null) {
                this.sourceUri = sourceUri;
            }
            // Polls every 200 ms. Each poll passes the stored sourceUri back into getSegBody until
            // the state leaves PROGRESS.
            getMainThreadHandle().postDelayed(getCheckTokenFetchStatusLooper(), 200L);
        } else if(fetchApiTokenStatus == STATUS_FAILED) {
            // 获取baidu token失败
            if(startLoadingTime != 0 && System.currentTimeMillis() - startLoadingTime > 5000) {
                //耗时5s以上显示异常
                showErrorMsg();
                return;
            }

            // 再次拉取并开启轮询
            if(sourceUri != null) {
                this.sourceUri = sourceUri;
            }
            // The counter is reset so the new fetch starts counting from 0. With an image chosen,
            // that fetch does not retry itself, so this branch and the poll do the retrying
            // instead.
            fetchApiTokenTimes = 0;
            fetchApiToken();
            getMainThreadHandle().postDelayed(getCheckTokenFetchStatusLooper(), 200L);
        }else { // 尚未开始获取token
            // INITIAL means fetchApiToken never ran or the state was reset by showErrorMsg.
            showErrorMsg();
        }
    }

    @Override
    public void getBodiesData(boolean append) {
        BodiesDataRequest bodiesDataRequest = new BodiesDataRequest();
        // Pid 0 requests the first page. Appending sends the pid of the last body already
        // received.
        bodiesDataRequest.setPid(append ? lastRequestPid : 0);
        getRetrofit().create(ApiInterface.class).getBodiesData(bodiesDataRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<BodiesDataResponse>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        view.hideLoading();
                        ToastUtils.show("网络不给力,请检查网络设置后重试");
                        LogUtils.e(TAG, "get bodies data failed, code ==> " + errCode + ", msg ==> " + errMsg);
                    }

                    @Override
                    public void onSuccess(BodiesDataResponse bodiesDataResponse) {
                        view.hideLoading();
                        // A non-empty page moves the cursor to its last pid. A null or empty page
                        // tells the view there is no more data.
                        if(bodiesDataResponse != null && bodiesDataResponse.getPetBodies().size() > 0) {
                            lastRequestPid = bodiesDataResponse.getPetBodies().get(bodiesDataResponse.getPetBodies().size() - 1).getPid();
                            view.setBodiesData(bodiesDataResponse, append);
                        } else {
                            view.setNoMoreBodiesData();
                        }
                    }
                });
    }

    @Override
    public void buyPetBody(PetBody petBody) {
        BuyPetBodyRequest buyPetBodyRequest = new BuyPetBodyRequest();
        buyPetBodyRequest.setPid(petBody.getPid());
        getRetrofit().create(ApiInterface.class).buyPetBody(buyPetBodyRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<Object>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // Only this exact server message produces the insufficient balance toast.
                        // Any other failure is only logged, with no message to the user.
                        if("not sufficient balance!".equals(errMsg)) {
                            Toast.makeText(ContextProvider.get().getContext(), "解锁失败,喵喵币余额不足", Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.e(TAG, "buy pet body failed, code ==> " + errCode + ", msg ==> " + errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.unlockPetBody(petBody);
                        view.showMessage("解锁成功");
                    }
                });
    }

    @Override
    public Uri getSegBodyResultCache(Context context, boolean segResultCache) {
        // The file is deleted only when the flag is true. The URI is returned whether or not the
        // file exists.
        String cachePath = context.getCacheDir().getPath() + "/body_seg_cache.png";
        File file = new File(cachePath);
        if(segResultCache && file.exists()) {
            file.delete();
        }

        return Uri.fromFile(file);
    }

    @Override
    public void doImgCensor(BodySegResponse bodySegResponse, String petName) {
        ImgCensorRequest imgCensorRequest = new ImgCensorRequest();
        // Sends the same base64 foreground that segmentation returned, authorised by
        // imgCensorToken.
        imgCensorRequest.setImage(bodySegResponse.getForeground());
        BaiduApiClient.getInstance().fetchImageCensorData(imgCensorToken, imgCensorRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaiduApiClient.BaseBaiduObserver<ImgCensorResponse>() {
                    @Override
                    public void onFailure(long errorCode, String errorMsg) {
                        LogUtils.e(TAG, "request body seg data failed, code ==> " + errorCode + ", msg ==> " + errorMsg);
                        // Failure goes through showErrorMsg, which also resets the token state and
                        // the loading start time.
                        showErrorMsg();
                    }

                    @Override
                    public void onSuccess(ImgCensorResponse imgCensorResponse) {
                        // Only conclusion type 1 lets the save proceed. Every other value shows
                        // the rejection toast.
                        if(imgCensorResponse.getConclusionType() == 1) { // 图片合规
                            view.startSaveDiyPet(petName);
                        } else { // 图片内容不合规
                            ToastUtil.toastLongMessage("您上传的图片不符合相关法律规定,请重新选择");
                            view.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void checkSaveLimit() {
        // Loading is shown here and hidden on both outcomes, since showErrorMsg hides it on
        // failure.
        view.showLoading();
        BaseRequest baseRequest = new BaseRequest();
        getRetrofit().create(ApiInterface.class).checkDiySaveLimit(baseRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<CheckDiySaveLimitResponse>() {
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        LogUtils.e(TAG, "check diy pet limit failed, code ==> " + errCode + ", msg ==> " + errMsg);
                        showErrorMsg();
                    }

                    @Override
                    public void onSuccess(CheckDiySaveLimitResponse checkDiySaveLimitResponse) {
                        view.hideLoading();
                        view.onCheckResultFetched(checkDiySaveLimitResponse);
                    }
                });
    }

    @Override
    public BodySegResponse getSegResultData() {
        return bodySegResponse;
    }

    @Override
    public void checkGuideStatus(boolean imgSegDataChanged) {
        if(imgSegDataChanged) {
            // These defaults are used when no default pet exists.
            long petPid = 576321963795546112L;
            String petName = "小爱";

            PetBean petBean = PetFloatManagerNew.getInstance().getDefaultPetManager().getDefaultPet();
            if(petBean != null) {
                petPid = petBean.pid;
                petName = petBean.petName;
            }

            // Steps are created in order 0 to 3 and then played. An exception from any step shows
            // its message and skips playGuide, while the steps created before it remain.
            try {
                // 引导
                List<EditAction> editActionList1 = new ArrayList<>();
                editActionList1.add(new TalkEditAction.Builder()
                        .content("实验室里，你可以设计专属的宠物，请点击“选择萌照”")
                        .duration(30000)
                        .borderType(BorderType.WALLRIGHT)
                        .percent(90)
                        .build());

                behaviorConfigList.add(BehaviorConfigFactory.convert(editActionList1, petName, petPid));

                // The duration passed is the sum of the step's action durations. With the values
                // set here, step 0 totals 30000.
                view.createGuideView(0, petPid, petName, behaviorConfigList.get(0), getActionDuration(editActionList1));

                List<EditAction> editActionList2 = new ArrayList<>();
                editActionList2.add(new TalkEditAction.Builder()
                        .content("请选择你喜欢的头像")
                        .duration(30000)
                        .borderType(BorderType.WALLRIGHT)
                        .percent(90)
                        .build());

                behaviorConfigList.add(BehaviorConfigFactory.convert(editActionList2, petName, petPid));

                view.createGuideView(1, petPid, petName, behaviorConfigList.get(1), getActionDuration(editActionList2));

                List<EditAction> editActionList3 = new ArrayList<>();
                // The walk starts at 90 percent, where the previous talk was placed, and ends at
                // 60 percent, where this step's talk is placed. Given these builders, the step
                // totals 1000 plus 30000, which is 31000.
                editActionList3.add(new MoveEditAction.Buidler()
                        .duration(1000)
                        .startBorder(BorderType.WALLRIGHT)
                        .endBorder(BorderType.WALLRIGHT)
                        .type(MoveEditAction.MoveEditActionType.WALL_WALK)
                        .startPercent(90)
                        .endPercent(60)
                        .build());
                editActionList3.add(new TalkEditAction.Builder()
                        .content("接下来，选择喜欢的皮肤就行啦~")
                        .duration(30000)
                        .borderType(BorderType.WALLRIGHT)
                        .percent(60)
                        .build());

                behaviorConfigList.add(BehaviorConfigFactory.convert(editActionList3, petName, petPid));

                view.createGuideView(2, petPid, petName, behaviorConfigList.get(2), getActionDuration(editActionList3));

                List<EditAction> editActionList4 = new ArrayList<>();
                // Continues along the same wall from 60 percent, where step 2 ended, down to 15
                // percent, where the final talk appears.
                editActionList4.add(new MoveEditAction.Buidler()
                        .duration(1000)
                        .startBorder(BorderType.WALLRIGHT)
                        .endBorder(BorderType.WALLRIGHT)
                        .type(MoveEditAction.MoveEditActionType.WALL_WALK)
                        .startPercent(60)
                        .endPercent(15)
                        .build());
                editActionList4.add(new TalkEditAction.Builder()
                        .content("最后，让我们来看看效果吧")
                        .duration(30000)
                        .borderType(BorderType.WALLRIGHT)
                        .percent(15)
                        .build());

                behaviorConfigList.add(BehaviorConfigFactory.convert(editActionList4, petName, petPid));

                view.createGuideView(3, petPid, petName, behaviorConfigList.get(3), getActionDuration(editActionList4));

                view.playGuide();
            } catch (Exception e) {
                view.showMessage(e.getMessage());
            }
        }
    }

    /**
     * Adds up each action's duration as an int. An empty list gives 0.
     */
    private int getActionDuration(List<EditAction> editActionList) {
        int duration = 0;
        for (EditAction editAction : editActionList) {
            duration = duration + editAction.getDuration();
        }

        return duration;
    }
}
