/*
 * Lets the user place a picture under a 2:3 crop frame (uCrop's GestureCropImageView). It then
 * masks the crop with the head shape from headRectView, pads it to a square, saves it as
 * body_seg_cache.png in the app cache dir, and returns RESULT_OK to the caller that used start. In
 * guide mode, the first window focus swaps the crop view for a still image and asks the presenter
 * to build a pet guide, which calls createGuideView then playGuide. While needGuide is true,
 * finish() does nothing; completing in guide mode clears the flag and returns RESULT_OK without
 * cropping.
 */
package com.allarel.couplepets.module.pet.diy.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.azhon.appupdate.utils.LogUtil;
import com.azhon.appupdate.utils.ScreenUtil;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.utils.BitmapUtils;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.guideview.Guide;
import com.allarel.couplepets.widget.pet.guideview.GuideBuilder;
import com.allarel.couplepets.widget.pet.guideview.MaskView;
import com.allarel.couplepets.widget.pet.guideview.component.impl.GuidePetComponent;
import com.allarel.cppets.databinding.ActivityHeadCropBinding;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HeadCropActivity extends BaseActivity<HeadCropPresenter> implements HeadCropBusiness.HeadCropView {

    public static final String TAG = HeadCropActivity.class.getSimpleName();

    /**
     * Extra keys written by start and read in initData.
     */
    public static final String INTENT_KEY_INPUT_NEED_GUIDE = "intent_key_input_need_guide";
    public static final String INTENT_KEY_INPUT_URI = "intent_key_input_uri";
    /**
     * Request code start uses, so the caller's onActivityResult can recognise this screen's
     * result.
     */
    public static final int HEAD_CROP_REQUEST_CODE = 1245;

    public GestureCropImageView mGestureCropImageView;
    public ActivityHeadCropBinding binding;

    /**
     * Limits setCropRect to the first onScale callback.
     */
    public boolean isFirstIn = true;
    public Uri inputUri;

    /**
     * Besides choosing guide mode, this also blocks finish() while true.
     */
    public boolean needGuide;
    /**
     * Guide mode is entered only on the first window focus; later focus changes just show the crop
     * view.
     */
    public boolean isFirstAttach = true;
    public final List<Guide> guideList = new ArrayList<>();
    /**
     * Only index 0 is ever added by createGuideView; the guide's dismiss listener resets this to
     * 0.
     */
    public int currentGuideIndex = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        binding = ActivityHeadCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mGestureCropImageView = binding.gestureCropView;
        // 200/300 ≈ 0.667, matching the 200dp by 300dp frame set in setCropRect.
        mGestureCropImageView.setTargetAspectRatio((float)200/(float)300);
        initEvent();
        return 0;
    }

    private void initEvent() {
        binding.complete.setOnClickListener(view -> {
            EventReportManager.getInstance().reportEvent("200347");
            // Passes the field's current value, so a guide-mode tap skips cropping.
            onComplete(needGuide);
        });
        binding.cancel.setOnClickListener(view -> {
            EventReportManager.getInstance().reportEvent("200346");
            finish();
        });
    }

    private void onComplete(boolean needGuide) {
        if(needGuide){
            // Must be cleared before finish(), which is ignored while the field is true.
            this.needGuide = false;
            setResult(RESULT_OK);
            finish();
        }else{
            // uCrop writes the crop as PNG at quality 100 to the output URI given in initData,
            // then reports that file's URI to the callback.
            mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                    // Returns null if decoding or masking throws; that null is passed on as is.
                    Bitmap head = cropHead(resultUri);
                    // delete=true removes any earlier result before the new one is written; the
                    // path is split because bitmapToPicture takes a directory and a file name.
                    Uri cacheUri = getSegBodyResultCache(HeadCropActivity.this, true);
                    File cacheFile = new File(cacheUri.getPath());
                    String cacheFileName = cacheFile.getName();
                    String cacheFileParent = cacheFile.getParent();
                    BitmapUtils.bitmapToPicture(head, cacheFileParent, cacheFileName);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onCropFailure(@NonNull Throwable throwable) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    /**
     * Decodes the cropped file, scales it to the head mask's size, and keeps only pixels under the
     * mask. Example: a 600x900 crop onto a 300x400 mask gives scales 0.5 and about 0.444, so the
     * aspect ratio can change. Any exception returns null.
     */
    private Bitmap cropHead(Uri uri) {
        try(FileInputStream in = new FileInputStream(uri.getPath())){
            Bitmap src = binding.headRectView.getCropRect();

            Bitmap dst = BitmapFactory.decodeFileDescriptor(in.getFD());
            // Scale the cropped image onto the head mask, keeping only the masked area
            Matrix matrix = new Matrix();
            float scaleX = src.getWidth() * 1.0f / dst.getWidth();
            float scaleY = src.getHeight() * 1.0f / dst.getHeight();
            matrix.setScale(scaleX, scaleY);
            Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(dst, matrix, paint);
            // DST_IN keeps the already drawn photo only where the mask is opaque, scaled by the
            // mask's alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(src, 0, 0, paint);

            return convert2Oval(result);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Pads the bitmap to a square whose side is its height, centered horizontally. Example:
     * 300x400 gives a 400x400 canvas drawn at x = 50; a 500x400 input is drawn at x = -50, cutting
     * 50px off each side.
     */
    private Bitmap convert2Oval(Bitmap bitmap) {
        int length = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Square canvas with the head centered horizontally
        Bitmap targetBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, (targetBitmap.getWidth() - width) / 2f, 0, paint);
        return targetBitmap;
    }

    @NonNull
    private Uri getOutputCacheUri() {
        File diyCacheDir = new File(PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE));
        File cacheFile = new File(diyCacheDir, "/crop_head.png");
        if(cacheFile.exists()){
            cacheFile.delete();
        }
        return Uri.fromFile(cacheFile);
    }

    /**
     * 裁剪框居中，宽200dp，高300dp
     * */
    private void setCropRect() {

        // Example: density 3 on a 1080x2340 screen gives a 600x900 frame at left 240, top 720.
        int cropWidth = DensityUtils.dp2px(200);
        int cropHeight = DensityUtils.dp2px(300);

        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        float left = (screenWidth - cropWidth) / 2f;
        float top = (screenHeight - cropHeight) / 2f;
        float right = left + cropWidth;
        float bottom = top + cropHeight;

        RectF rectF = new RectF(left, top, right, bottom);

        mGestureCropImageView.setCropRect(rectF);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData uses mGestureCropImageView and binding, so it needs the fields set in initView.
        inputUri = getIntent().getParcelableExtra(INTENT_KEY_INPUT_URI);
        needGuide = getIntent().getBooleanExtra(INTENT_KEY_INPUT_NEED_GUIDE, false);

        try {
            mGestureCropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
                @Override
                public void onLoadComplete() {
                }

                @Override
                public void onLoadFailure(@NonNull Exception e) {
                }


                @Override
                public void onScale(float currentScale) {
                    // Only the first scale event places the frame; later user zooms leave it
                    // alone.
                    if(isFirstIn){
                        setCropRect();
                        isFirstIn = false;
                    }
                }

                @Override
                public void onRotate(float currentAngle) {
                }
            });

            mGestureCropImageView.setImageUri(inputUri, getOutputCacheUri(), true);
            if (needGuide) {
                // Guide mode: the view is scaled by the input width over screen width / 3.3.
                // Example: 1080px screen gives tw ≈ 327.27; a 654px wide input scales both axes by
                // about 2.0. Cancel is hidden because finish() is blocked in this mode anyway.
                try (InputStream in = getContentResolver().openInputStream(inputUri)) {
                    Bitmap inputBitmap = BitmapFactory.decodeStream(in);
                    int screenWidth = ScreenUtil.getWith(this);
                    float tw = screenWidth / (float)3.3;
                    LogUtil.e(TAG, tw);
                    LogUtil.e(TAG, tw/inputBitmap.getWidth());
                    mGestureCropImageView.setScaleX(inputBitmap.getWidth() / tw);
                    mGestureCropImageView.setScaleY(inputBitmap.getWidth() / tw);
                    binding.cancel.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "head crop load image failed, i don't know how to fix it.");
        }

    }

    @Override
    public HeadCropPresenter obtainPresenter() {
        return new HeadCropPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // Also shows guide index errors and presenter exception messages.
        ToastUtil.toastLongMessage(msg);
    }






    /**
     * Needs an Activity so the result returns to its onActivityResult with HEAD_CROP_REQUEST_CODE.
     */
    public static void start(Activity context, Uri inputUri, boolean needGuide) {
        Intent intent = new Intent(context, HeadCropActivity.class);
        intent.putExtra(INTENT_KEY_INPUT_URI, inputUri);
        intent.putExtra(INTENT_KEY_INPUT_NEED_GUIDE, needGuide);
        context.startActivityForResult(intent, HEAD_CROP_REQUEST_CODE);
    }

    /**
     * Only serial number 0 builds a guide: it highlights the complete button and shows the pet
     * component. Dismissing it clears needGuide, so finish() works again, and resets the index.
     */
    @Override
    public void createGuideView(int mainSerialNumber, long petId, String petName, BehaviorConfig config, int duration) {
        if(mainSerialNumber == 0){
            Guide guide0 = new GuideBuilder()
                    .setTargetView(binding.complete)
                    .setAutoDismiss(false)
                    .setAlpha(0)
                    .setHighTargetGraphStyle(0)
                    .setHighTargetPadding(10)
                    .setHighTargetCorner(5)
                    .setNeedBorder(false)
                    .addComponent(new GuidePetComponent(
                            petId,
                            petName,
                            config
                    ))
                    .setOnVisibilityChangedListener(
                            new GuideBuilder.OnVisibilityChangedListener() {
                                @Override
                                public void onShown(MaskView maskView) {}

                                @Override
                                public void onDismiss() {
                                    needGuide = false;
                                    currentGuideIndex = 0;
                                }
                            }
                    )
                    .createGuide();
            guideList.add(guide0);
        }
    }

    @Override
    public void playGuide() {
        // Guards the index; if out of range, a toast is shown instead of a crash.
        if(guideList.size() > currentGuideIndex){
            Guide guide = guideList.get(currentGuideIndex);
            LogUtils.i(TAG, "当前引导页" + currentGuideIndex);
            guide.show(HeadCropActivity.this);
            // Play the guide 100ms after it is shown
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(HeadCropActivity.this)))
                    .subscribe(
                            aLong -> guide.play(),
                            Throwable::printStackTrace
                    );
        }else{
            showMessage("要播放的引导页数组越界了");
        }
    }

    @Override
    public void dismissGuide() {
        if(guideList.size() > currentGuideIndex){
            guideList.get(currentGuideIndex).dismiss();
        }else{
            showMessage("要消失的引导页数组越界了");
        }
    }

    /**
     * Fixed file in the app cache dir; delete=true removes an existing copy first.
     */
    public Uri getSegBodyResultCache(Context context ,boolean delete) {
        File bodyCacheDir = new File(context.getCacheDir().getPath());
        File cacheFile = new File(bodyCacheDir, "/body_seg_cache.png");
        if(delete && cacheFile.exists()){
            cacheFile.delete();
        }
        return Uri.fromFile(cacheFile);
    }

    @Override
    public void finish() {
        // Blocks every finish, including cancel and crop callbacks, until guide mode ends.
        if(!needGuide){
            super.finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change; after the first, or without a guide, it just keeps the crop
        // view visible.
        if(!isFirstAttach || !needGuide){
            binding.guideHeadFl.setVisibility(View.GONE);
            binding.gestureCropView.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // The presenter builds and plays the guide before the view swap to the still image
            // below.
            mPresenter.checkGuideStatus(needGuide);
            binding.guideHeadFl.setVisibility(View.VISIBLE);
            binding.gestureCropView.setVisibility(View.GONE);
            // Cleared before the image is opened, so an IOException does not make the next focus
            // change retry guide mode.
            this.isFirstAttach = false;
            try (InputStream in = getContentResolver().openInputStream(inputUri)) {
                binding.guideHead.setImageBitmap(BitmapFactory.decodeStream(in));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a guide still showing when the screen is destroyed during guide mode.
        if(needGuide){
            dismissGuide();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mGestureCropImageView != null){
            // Stops the crop view's pending animations while the screen is not visible.
            mGestureCropImageView.cancelAllAnimations();
        }
    }
}
