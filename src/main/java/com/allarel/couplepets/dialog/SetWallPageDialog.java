/*
 * Bottom-sheet dialog that downloads an image from mUrl into a cache file, then applies it as
 * home-screen wallpaper, lock-screen wallpaper or both, depending on which of three buttons is
 * tapped. A tap passes a type constant to downloadAndSet, reports an analytics event chosen by
 * isAWList, and dismisses the dialog at once. The download's success callback routes the cached
 * file to setWallPage, setLockScreen or setBoth, which all go through applyWallpaper to pick the
 * API-level setter. Results go to the SetWallpaperListener when one is registered, otherwise to a
 * toast; the listener is read when the download finishes, so it must be set by then.
 */
package com.allarel.couplepets.dialog;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.utils.BitmapUtils;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.ImageUtil;
import com.allarel.couplepets.utils.PicDownloadByGlide;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.utils.UrlUtils;
import com.allarel.cppets.R;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.io.IOException;

/**
 * 设置壁纸弹窗
 */
public class SetWallPageDialog extends BaseDialog {
    public final static String TAG = SetWallPageDialog.class.getSimpleName();

    public DownloadTask mDownloadTask;
    public SetWallpaperListener listener;

    /**
     * Type codes passed from the click handler to downloadAndSet and compared in its success
     * callback to choose the setter.
     */
    public final int TYPE_SET_WALL_PAGE = 1;
    public final int TYPE_SET_LOCK_SCREEN = 2;
    public final int TYPE_SET_BOTH = 3;
    /**
     * Picks which pair of analytics event ids a button tap reports.
     */
    public final boolean isAWList;
    public final String mUrl;

    /**
     * Views are wired before mUrl and isAWList are assigned; that order works because both fields
     * are only read once a button is tapped.
     */
    public SetWallPageDialog(@NonNull Context context, String url, boolean isAWList) {
        super(context, R.style.WallPageBottomDialog);
        setContentView(R.layout.dialog_set_wall_page);
        initView();

        setCanceledOnTouchOutside(true);
        setWindow();
        this.mUrl = url;
        this.isAWList = isAWList;
    }

    private void downloadAndSet(int type){
        // The cache file is named after the URL's file name inside the ad cache directory, so two
        // URLs ending in the same file name share one path.
        String path = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + File.separator + UrlUtils.getFileNameFromUrl(mUrl);

        PicDownloadByGlide.download(mUrl, path, false, new PicDownloadByGlide.PicDownloadListener() {
            @Override
            public void onSuccess() {
                if (type == TYPE_SET_WALL_PAGE){
                    setWallPage(path);
                }else if (type == TYPE_SET_LOCK_SCREEN){
                    setLockScreen(path);
                }else if (type == TYPE_SET_BOTH){
                    setBoth(path);
                }
                //删除文件
                File file = new File(path);
                // Deleted only after the chosen setter has returned, since each setter reads the
                // file within its own call.
                file.delete();
            }

            @Override
            public void onFailed(String error) {
                // Without a listener a failed download gives no toast or other feedback.
                if (listener != null) listener.onFinish(false);
            }
        });
    }

    private void initView() {
        TextView set_wall_page = findViewById(R.id.set_wall_page);
        TextView set_lock_screen = findViewById(R.id.set_lock_screen);
        TextView set_both = findViewById(R.id.set_both);

        set_wall_page.setOnClickListener(mOnClickListener);
        set_lock_screen.setOnClickListener(mOnClickListener);
        set_both.setOnClickListener(mOnClickListener);

        // Below API 24 (N) there is one shared wallpaper, so only the "both" button stays visible.
        set_wall_page.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
        set_lock_screen.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? View.VISIBLE : View.GONE);
    }

    public final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // Each branch starts the download, reports one event whose ids depend on isAWList, and
            // dismisses right away without waiting for the download result.
            switch (v.getId()) {
                case R.id.set_wall_page:
                    downloadAndSet(TYPE_SET_WALL_PAGE);
                    if (isAWList) {
                        EventReportManager.getInstance().reportEvent("200361");
                    } else {
                        EventReporter.report("100153", "200172");
                    }
                    dismiss();
                    break;
                case R.id.set_lock_screen:
                    downloadAndSet(TYPE_SET_LOCK_SCREEN);
                    if (isAWList) {
                        EventReportManager.getInstance().reportEvent("200362");
                    } else {
                        EventReporter.report("100154", "200173");
                    }
                    dismiss();
                    break;
                case R.id.set_both:
                    downloadAndSet(TYPE_SET_BOTH);
                    if (isAWList) {
                        EventReportManager.getInstance().reportEvent("200363");
                    } else {
                        EventReporter.report("100155", "200174");
                    }
                    dismiss();
                    break;
            }
        }
    };

    private void setBoth(String imgPath) {
        // Without a listener, each setter shows its own toast. With a listener set, the listener
        // hears one combined result for home and lock.
        if (listener == null) {
            setWallPage(imgPath);
            setLockScreen(imgPath);
            return;
        }
        // Both setters run even if the home one fails, so the lock change is still tried; below N
        // this writes the same shared wallpaper twice.
        boolean homeSet = applyWallpaper(imgPath, WallpaperManager.FLAG_SYSTEM);
        boolean lockSet = applyWallpaper(imgPath, WallpaperManager.FLAG_LOCK);
        listener.onFinish(homeSet && lockSet);
    }

    /**
     * From N on, flag picks home or lock. Below N there is one shared wallpaper, so both set the
     * same one.
     */
    private boolean applyWallpaper(String imgPath, int flag) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? setWallpaper(imgPath, flag) : setWallPaperLowVersion(imgPath);
    }

    /**
     * With a listener, the listener hears success or failure and no toast shows; without one, a
     * toast reports the outcome. Example: success true with a null listener shows the success
     * toast; success false with a listener set calls onFinish(false).
     */
    private boolean setLockScreen(String imgPath) {
        boolean success = applyWallpaper(imgPath, WallpaperManager.FLAG_LOCK);
        if (success && listener == null) Toast.makeText(getContext(), "锁屏壁纸设置成功", Toast.LENGTH_LONG).show();
        else {
            if (listener == null) Toast.makeText(getContext(), "锁屏壁纸设置失败", Toast.LENGTH_LONG).show();
            else listener.onFinish(success);
        }
        return success;
    }

    /**
     * Same reporting rules as setLockScreen, applied to the home-screen wallpaper.
     */
    private boolean setWallPage(String imgPath) {
        boolean success = applyWallpaper(imgPath, WallpaperManager.FLAG_SYSTEM);
        if (success && listener == null) Toast.makeText(getContext(), "壁纸设置成功", Toast.LENGTH_LONG).show();
        else {
            if (listener == null) Toast.makeText(getContext(), "壁纸设置失败", Toast.LENGTH_LONG).show();
            else listener.onFinish(success);
        }
        return success;
    }

    /**
     * 低于7.0设置壁纸的方法
     *
     * @param imgPath 图片的缓存文件
     */
    private boolean setWallPaperLowVersion(String imgPath) {
        WallpaperManager wallpaperManager;
        wallpaperManager = WallpaperManager.getInstance(getContext());
        //把图片文件转化为bitmap
        Bitmap bitmap = ImageUtil.getImageBitmap(imgPath);
        try {
            // The bitmap goes to setBitmap without the screen-size crop done on the N-and-above
            // path.
            wallpaperManager.setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 7.0及其以上的设置壁纸方法
     *
     * @param imgPath 图片的缓存文件
     * @param flag    要执行的操作 （主屏幕/锁屏幕/两者）XX.FLAG_SYSTEM、LOCK、BOTH
     * @return 是否设置成功
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean setWallpaper(String imgPath, int flag) {
        WallpaperManager manager;
        // A null crop hint leaves the whole cropped bitmap as the visible area.
        Rect visibleCropHint = null;
        manager = WallpaperManager.getInstance(getContext());
        // The size the manager reports after the screen-size suggestion is the target for the
        // centre crop below.
        DisplayMetrics metrics = setWallpaperManagerFitScreen(getContext());

        //获取位图
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

        Bitmap croppedBitmap = BitmapUtils.centerCrop(bitmap, metrics);

        //FLAG_LOCK 锁屏壁纸 FLAG_SYSTEM 主屏壁纸
        try {
            // The true argument allows the wallpaper to be backed up; flag limits the change to
            // home or lock.
            manager.setBitmap(croppedBitmap, visibleCropHint, true, flag);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Styles the dialog as a full-width bottom sheet: transparent background, no dimming behind
     * it, wrap-content height, and raised 18dp from the bottom edge through params.y.
     */
    private void setWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnimStyle);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.dimAmount = 0f;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.y = DensityUtils.dp2px(18);

            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Cancels any pending download task and clears the field, so a second call does nothing.
     */
    public void release() {
        if (mDownloadTask != null) {
            mDownloadTask.cancel();
            mDownloadTask = null;
        }
    }

    public void setListener(SetWallpaperListener listener) {
        this.listener = listener;
    }

    /**
     * Suggests the screen size to WallpaperManager, then returns the desired minimum width and
     * height it reports, packed into a DisplayMetrics whose other fields keep their defaults.
     */
    public DisplayMetrics setWallpaperManagerFitScreen(Context context){
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        WallpaperManager wm = WallpaperManager.getInstance(context);
        wm.suggestDesiredDimensions(screenWidth, screenHeight);
        DisplayMetrics targetDm = new DisplayMetrics();
        targetDm.widthPixels = wm.getDesiredMinimumWidth();
        targetDm.heightPixels = wm.getDesiredMinimumHeight();
        return targetDm;
    }

    /**
     * Hears one result per tapped action: one call for home or lock alone, one combined call for
     * both, and false if the download fails.
     */
    public interface SetWallpaperListener {
        void onFinish(boolean success);
    }
}
