/*
 * Lets a user place, rotate and resize a draggable marker over each image of one pet, then uploads
 * where it ended up on every image. onCreate fetches the pet list and fills the spinner. Choosing
 * an entry downloads that pet's resource package. switchRes then builds one PatchPetImageParams
 * per image file and pre-fills it from any saved config. The shared current* fields hold the
 * marker state on screen; setCurrentData copies them into currentData before the page changes or
 * an upload starts. Positions are kept both in screen pixels and in image pixels, scaled by the
 * ratio between the container width and the bitmap size.
 */
package com.allarel.couplepets.module.pet.patch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.azhon.appupdate.utils.LogUtil;
import com.azhon.appupdate.utils.ScreenUtil;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BodiesDataRequest;
import com.allarel.couplepets.apiv2.request.PatchPetPicConfigRequest;
import com.allarel.couplepets.apiv2.response.BodiesDataResponse;
import com.allarel.couplepets.model.PetBody;
import com.allarel.couplepets.model.PetCnfBean;
import com.allarel.couplepets.model.PicInfoBean;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 测试辅助切割宠物图片，并上传切割的配置数据
 */
public class CutPetActivity extends AppCompatActivity {

    // 当前操作的资源的下标
    public int currentIndex = 0;
    // 当前拖拽view的位置
    public int currentX = 0;
    /**
     * currentX/currentY are pixel offsets of the marker inside the square container;
     * currentRealX/currentRealY below are the same point scaled into bitmap pixels.
     */
    public int currentY = 0;
    // 转换后的实际位置
    public int currentRealX = 0;
    public int currentRealY = 0;
    // 当前操作的旋转角度
    public int currentRotate = 0;
    // 当前操作的缩放大小
    public int currentSize = 0;
    // 当前操作数据
    public PatchPetImageParams currentData = null;
    // 当前选择的宠物id
    public long pid = 0;
    //下载资源uuid
    public UUID uuid;

    // 展示图片的imageview
    public ImageView img;
    // 展示图片路径的textview
    public TextView tv;
    /**
     * Show the page as "index/total", the position in bitmap pixels and the current angle.
     */
    public TextView pageNumView;
    public TextView positionView;
    public TextView rotateView;
    // 展示图片的拖拽view
    public DragView dragView;
    // 控制旋转和缩放的进度条
    public AppCompatSeekBar rotateSeekBar, sizeSeekBar;
    // 下一张,上一张按钮
    public Button next, pre, confirm;
    // 展示图片的view的容器
    public FrameLayout root;
    // 宠物选择器
    public Spinner spinner;
    // 加载圈圈
    public ProgressDialog progressDialog;

    /**
     * Shows the marker size in bitmap pixels, the value later uploaded as the head image width and
     * height.
     */
    public TextView sizeView;

    /**
     * Opens this screen from any Context; no extras are passed because all data is loaded from the
     * network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CutPetActivity.class);
        context.startActivity(intent);
    }

    /**
     * The page label is updated even before data arrives, which is why the null check comes after
     * it.
     */
    private void setCurrentPosition() {
        pageNumView.setText(String.format("%s/%s", currentIndex + 1, patchPetImageParamsList.size()));
        // 尚未加载数据时无法换算位置
        if (currentData == null) {
            return;
        }
        //获取当前indexPosition位置
        int[] location = {0, 0};
        dragView.getLocationInWindow(location);
        currentX = location[0];
        // 减去状态栏和选择器的高度
        currentY = location[1] - ImmersionBar.getStatusBarHeight(this) - spinner.getHeight();
        // 获取view在容器中的开始位置
        if (currentX != 0) {
            // 缩放后的x = 控件可拖动范围中的x * 定点图片的宽 / 适配设备的宽
            currentRealX = currentX * currentData.getAbsCanvasW() / currentData.getRelativeCanvasW();
        } else {
            currentRealX = 0;
        }

        if (currentY != 0) {
            currentRealY = currentY * currentData.getAbsCanvasH() / currentData.getRelativeCanvasH();
        } else {
            currentRealY = 0;
        }

        positionView.setText(String.format("\u5f53\u524d\u4f4d\u7f6e:(x,%s;y:%s)", currentRealX, currentRealY));
    }

    //  当前的旋转角度
    private void setCurrentRotate(int rotate) {
        rotateView.setText(String.format("\u5f53\u524d\u89d2\u5ea6\uff1a%s", rotate));
        // Because currentRotate is assigned first, the animation runs from and to the same angle;
        // setFillAfter keeps the view drawn at that angle after the 50 ms run.
        currentRotate = rotate;
        // 以view中心为圆心旋转
        RotateAnimation animation = new RotateAnimation(currentRotate, rotate,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(50);
        animation.setFillAfter(true);
        dragView.startAnimation(animation);
    }

    // 当前的缩放
    private void setCurrentSize(int size) {
        // size is in bitmap pixels. Once data exists it is scaled to screen pixels, e.g. 100 *
        // 1080 / 720 = 150; before that it is used directly.
        sizeView.setText(String.format("\u5f53\u524d\u5934\u50cf\u5927\u5c0f\uff1a%s", size));
        currentSize = size;
        ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
        if (currentData == null) {
            layoutParams.width = layoutParams.height = size;
        } else {
            layoutParams.height = layoutParams.width = size * ScreenUtil.getWith(this) / currentData.getAbsCanvasW();
        }
        dragView.setLayoutParams(layoutParams);
        // The parent is asked to lay out again so the new marker width and height take effect.
        root.requestLayout();
    }

    private void hideLoading() {
        if (progressDialog != null) {
            // The message is cleared so a later showLoading() without text does not show the
            // previous message.
            progressDialog.setMessage("");
            progressDialog.hide();
        }
    }

    private void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void showLoading(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        img = findViewById(R.id.imageView);
        tv = findViewById(R.id.textView);
        pageNumView = findViewById(R.id.pageNumView);
        positionView = findViewById(R.id.positionView);
        dragView = findViewById(R.id.dragView);
        rotateSeekBar = findViewById(R.id.rotateSeekBar);
        sizeSeekBar = findViewById(R.id.sizeSeekBar);
        rotateView = findViewById(R.id.rotateView);
        sizeView = findViewById(R.id.sizeView);
        next = findViewById(R.id.next);
        pre = findViewById(R.id.pre);
        root = findViewById(R.id.root);
        spinner = findViewById(R.id.spinner);
        confirm = findViewById(R.id.confirm);
        // 通过代码来设置布局
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) root.getLayoutParams();
        // 容器（拖动范围）的宽高都等于屏幕宽度
        params.width = ScreenUtil.getWith(this);
        params.height = ScreenUtil.getWith(this);
        root.setLayoutParams(params);
    }

    /**
     * One entry per image file of the selected pet, in the order given by the patch config; it is
     * cleared and refilled only when the config lists files for the pet.
     */
    public final List<PatchPetImageParams> patchPetImageParamsList = new ArrayList<>();

    private void initData() {
        showLoading();
        BodiesDataRequest bodiesDataRequest = new BodiesDataRequest();
        // 先默认传一个-1
        bodiesDataRequest.setPid(-1);
        RetrofitClient.getInstance().getRetrofit().create(ApiInterface.class)
                .getBodiesData(bodiesDataRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseIoObserver<BodiesDataResponse>() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        ToastUtils.show("\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\u540e\u91cd\u8bd5");
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(BodiesDataResponse bodiesDataResponse) {
                        // 展示数据
                        initSpinner(bodiesDataResponse != null ? bodiesDataResponse.getPetBodies() : null);
                    }
                });

    }

    private void initSpinner(List<PetBody> petBodies) {
        // An empty or missing list ends the loading state here, because no selection, and so no
        // download, will follow.
        if (petBodies == null || petBodies.size() <= 0) {
            hideLoading();
            ToastUtil.toastLongMessage("\u6682\u65e0\u6570\u636e");
            return;
        }
        List<String> petIds = new ArrayList<>();
        for (PetBody petBody : petBodies) {
            petIds.add(petBody.getPid() + "");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                petIds);
        spinner.setAdapter(adapter);
        // Android reports the first item as selected once the adapter is set, so the first pet's
        // download starts without a tap.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String select = adapter.getItem(position);
                pid = Long.parseLong(select);
                // 获取当前选中的宠物 petRes 下载 petRes zip包
                String resUrl = "";
                // There is no break, so if several bodies share the pid, the last one's resource
                // URL is used.
                for (PetBody petBody : petBodies) {
                    if (petBody.getPid() == pid) {
                        resUrl = petBody.getPetRes();
                    }
                }
                showLoading("\u4e0b\u8f7d\u4e2d");
                // Each selection registers a new listener and keeps its id in uuid; onDestroy
                // releases only the id from the latest selection.
                uuid = PetResDownloadManager.getInstance().setDownloadListener(new PetResDownloadManager.DownloadListener() {
                    @Override
                    public void progress(int index, int downloadId, int serialNumber, long current, long total) {

                    }

                    @Override
                    public void onSuccess(int downloadId, long uuid) {
                        // 获取路径然后切换数据
                        HashMap<String, List<String>> patchConfig = PatchFileUtils.getPatchData(PrisaviaDirManager.getDirPath(PrisaviaDir.PATCH_PET));
                        PetBody currentPetBody = null;
                        for (PetBody petBody : petBodies
                        ) {
                            if (petBody.getPid() == pid) {
                                currentPetBody = petBody;
                                break;
                            }
                        }
                        switchRes(patchConfig, currentPetBody, pid + "");
                    }

                    @Override
                    public void onError(int serialNumber, Exception e) {
                        hideLoading();
                    }
                });
                PetResDownloadManager.Params params = new PetResDownloadManager.Params()
                        .setPetId(pid).setUrl(resUrl).setIsChangePath2PatchPet(true).setDownloadListenerId(uuid);
                PetResDownloadManager.getInstance().download(params);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void switchRes(HashMap<String, List<String>> patchConfig, PetBody currentPetBody, String pid) {
        // With no entry for this pid the list keeps its previous contents, and the size check
        // below decides what is shown.
        List<String> filePaths = patchConfig.get(pid);
        if (filePaths != null) {
            patchPetImageParamsList.clear();
            for (String filePath : filePaths
            ) {
                PatchPetImageParams patchPetImageParams = new PatchPetImageParams();
                patchPetImageParams.setFilePath(filePath);
                // 获取手机的宽高（宽 = 高）
                int width = ScreenUtil.getWith(this);
                patchPetImageParams.setRelativeCanvasW(width);
                patchPetImageParams.setRelativeCanvasH(width);
                // 默认一个大小
                patchPetImageParams.setHeadImgH(100);
                patchPetImageParams.setHeadImgW(100);
                // The bitmap is decoded only to read its size, which becomes the absolute canvas
                // used for all screen-to-image scaling.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                // 图片的宽高
                patchPetImageParams.setAbsCanvasH(bitmap.getHeight());
                patchPetImageParams.setAbsCanvasW(bitmap.getWidth());
                // 图片匹配已有的配置
                if (currentPetBody != null && currentPetBody.getPetCnf() != null) {
                    for (PetCnfBean petCnfBean : currentPetBody.getPetCnf()
                    ) {
                        // Only the first config whose picture path equals this image's path is
                        // used; the break below stops the search.
                        if (petCnfBean.getPicPath().equals(patchPetImageParams.getPath())) {
                            if (petCnfBean.getPicInfo() != null) {
                                PicInfoBean picInfoBean = petCnfBean.getPicInfo();
                                PicInfoBean.Point point = picInfoBean.getPointF();
                                // 坐标转换
                                if (point != null) {

                                    // Stored points are in bitmap pixels; e.g. point x 360 on a
                                    // 720 px bitmap in a 1080 px container gives 1080 * 360 / 720
                                    // = 540 screen px.
                                    int x = patchPetImageParams.getRelativeCanvasW() * point.getX() / bitmap.getWidth();
                                    int y = patchPetImageParams.getRelativeCanvasH() * point.getY() / bitmap.getHeight();

                                    LogUtil.e(TAG, "targetX\uff1a" + x + " targetY\uff1a" + y);

                                    patchPetImageParams.setTargetX(x);
                                    patchPetImageParams.setTargetY(y);
                                    // 真实坐标
                                    patchPetImageParams.setRealTargetY(point.getY());
                                    patchPetImageParams.setRealTargetX(point.getX());
                                    // 旋转角度
                                    patchPetImageParams.setRotate(Integer.parseInt(picInfoBean.getAngel()));
                                }
                            }
                            break;
                        }
                    }
                }

                patchPetImageParamsList.add(patchPetImageParams);
            }
        }
        // The first image becomes current, and the marker is placed by leftMargin/topMargin from
        // its converted target point.
        if (patchPetImageParamsList != null && patchPetImageParamsList.size() > 0) {
            int width = ScreenUtil.getWith(this);
            currentData = patchPetImageParamsList.get(0);
            currentIndex = 0;
            setCurrentRotate(currentData.getRotate());
            setCurrentPosition();
            setCurrentSize(currentData.getHeadImgH());
            tv.setText(currentData.getPath());
            Bitmap bitmap = BitmapFactory.decodeFile(currentData.getFilePath());
            img.setImageBitmap(bitmap);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();
            params.leftMargin = params.topMargin = 0;
            // This is the default 100 bitmap px converted to screen px, matching what
            // setCurrentSize(100) computes.
            int size = 100 * width / bitmap.getWidth();
            // 重置
            rotateSeekBar.setProgress(currentData.getRotate() + 360);
            // Size seek bar progress 0 maps to size 100 through progress * 10 + 100 in its
            // listener.
            sizeSeekBar.setProgress(0);
            params.width = params.height = size;
            params.leftMargin = (int) currentData.getTargetX();
            params.topMargin = (int) currentData.getTargetY();
            dragView.setLayoutParams(params);
            root.requestLayout();
            // 一个延迟来设置size
            Observable.timer(500, TimeUnit.MILLISECONDS).compose(RxTransformerHelper
                    .observableIO2Main()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(aLong -> {
                        setCurrentSize(100);
                        setCurrentPosition();
                        hideLoading();
                    });
        } else {
            hideLoading();
            ToastUtil.toastLongMessage("\u6682\u65e0\u6570\u636e");
        }
    }

    private void initListener() {
        dragView.setOnTouchEventListener(new DragView.OnTouchEventListener() {
            @Override
            public void move(int x, int y) {
                // The x and y from DragView are not used; the position is read back from the
                // view's window location instead.
                setCurrentPosition();
            }

            @Override
            public void moveUp() {

            }
        });

        rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is offset by 360, so for example progress 270 gives -90 degrees.
                setCurrentRotate(progress - 360);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step adds 10 bitmap pixels to a base of 100, e.g. progress 5 gives 150; the
                // position is read again because the size changed.
                setCurrentSize(progress * 10 + 100);
                setCurrentPosition();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 分别是 上一张图片，下一张图片，提交
        pre.setOnClickListener(v -> preOrNext(false));

        next.setOnClickListener(v -> preOrNext(true));
        // 提交数据
        confirm.setOnClickListener(v -> submitData());
    }

    /**
     * Log tag used when logging the converted target point in switchRes.
     */
    public final String TAG = "CutPetActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_pet);
        // Views are bound before the request starts, since its callbacks on the main thread use
        // the spinner, dialog and labels.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the download listener registered under the last uuid from the shared download
        // manager.
        PetResDownloadManager.getInstance().release(uuid);
    }

    /**
     * type true moves to the next image and false to the previous one; both wrap around, e.g. next
     * on the last of 4 returns to index 0.
     */
    public void preOrNext(boolean type) {
        if (type) {
            if ((currentIndex + 1) == patchPetImageParamsList.size()) {
                // 如果是最后一张,直接调到第一张
                currentIndex = 0;
            } else {
                currentIndex++;
            }
        } else {
            if (currentIndex == 0) {
                currentIndex = patchPetImageParamsList.size() - 1;
            } else {
                currentIndex--;
            }
        }

        if (currentData == null) {
            ToastUtil.toastLongMessage("\u5f53\u524d\u6ca1\u6709\u6570\u636e");
            return;
        }
        // The on-screen state must be saved into the outgoing currentData before it is reassigned,
        // or edits to that image are lost.
        setCurrentData();
        currentData = patchPetImageParamsList.get(currentIndex);
        Bitmap bitmap = BitmapFactory.decodeFile(currentData.getFilePath());
        tv.setText(currentData.getPath());
        img.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();
        params.leftMargin = (int) currentData.getTargetX();
        params.topMargin = (int) currentData.getTargetY();
        dragView.setLayoutParams(params);
        root.requestLayout();
        // The rotate seek bar is set from the saved angle; its listener redraws the marker
        // rotation.
        rotateSeekBar.setProgress(currentData.getRotate() + 360);
        progressDialog.show();
        // After the new margins are laid out, size, position and rotation are applied from the
        // saved values, which also refreshes the current* fields.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(aLong -> {
                    setCurrentSize(currentData.getHeadImgW());
                    setCurrentPosition();
                    setCurrentRotate(currentData.getRotate());
                    hideLoading();
                });
    }

    private void setCurrentData() {
        // The state shown on screen is copied into the current image's params; both head sizes
        // take the single square size.
        currentData.setHeadImgW(currentSize);
        currentData.setHeadImgH(currentSize);
        currentData.setTargetX(currentX);
        currentData.setTargetY(currentY);
        currentData.setRotate(currentRotate);
        // 这两个是真实坐标
        currentData.setRealTargetX(currentRealX);
        currentData.setRealTargetY(currentRealY);
    }

    private void submitData() {
        if (currentData == null) {
            ToastUtil.toastLongMessage("\u5f53\u524d\u6ca1\u6709\u6570\u636e");
            return;
        }
        // The image on screen is saved first, so the upload includes edits made since the last
        // page change.
        setCurrentData();
        showLoading("\u4e0a\u4f20\u4e2d");
        PatchPetPicConfigRequest configRequest = new PatchPetPicConfigRequest();
        configRequest.setPid(pid);
        ArrayList<PetCnfBean> petCnf = new ArrayList<>();
        for (PatchPetImageParams imageParams : patchPetImageParamsList

        ) {

            PetCnfBean petCnfBean = new PetCnfBean();
            PicInfoBean picInfoBean = new PicInfoBean();
            petCnfBean.setPicInfo(picInfoBean);

            // Angle and point are sent as strings; the point is the bitmap-pixel "x,y" pair, e.g.
            // "360,240".
            picInfoBean.setAngel(imageParams.getRotate() + "");
            picInfoBean.setImgHeight(imageParams.getHeadImgH());
            picInfoBean.setImgWidth(imageParams.getHeadImgW());
            // 存真实坐标
            picInfoBean.setPoint(imageParams.getRealTargetX() + "," + imageParams.getRealTargetY());
            petCnfBean.setPicPath(imageParams.getPath());
            petCnf.add(petCnfBean);
        }
        configRequest.setPetCnf(petCnf);
        RetrofitClient.getInstance().getRetrofit().create(ApiInterface.class)
                .editPatchPetPicConfig(configRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(petBeanResponseEntity -> {
                    ToastUtil.toastLongMessage("\u4e0a\u4f20\u6210\u529f");
                    hideLoading();
                }, throwable -> {
                    ToastUtil.toastLongMessage(throwable.getMessage());
                    hideLoading();
                });
    }
}
