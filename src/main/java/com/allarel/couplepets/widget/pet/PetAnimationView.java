/*
 * A full-screen overlay window that plays one pet action as a frame animation. show adds the
 * window and dismiss removes it. playAnimation finds the action whose actionId equals aid in the
 * global zone list. It then loads every file in that action's resource folder as a bitmap and
 * starts them as a frame sequence, with the caller's listener attached to the drawable.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.PetAction;
import com.allarel.couplepets.widget.FrameAnimationDrawable;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.cppets.R;

import java.io.File;

public class PetAnimationView extends FrameLayout {
    /**
     * Action id matched against actionId in GlobalData's zone petActions.
     */
    public int aid;
    public ImageView ivFloatPetAnimation;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowLayoutParams;

    public PetAnimationView(@NonNull Context context, int aid, WindowManager windowManager) {
        super(context);
        this.aid = aid;
        this.windowManager = windowManager;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_pet_animation, this);
        ivFloatPetAnimation = findViewById(R.id.iv_float_pet_animation);
    }

    /**
     * removeView expects a window that show added; calling dismiss before show is rejected by the
     * WindowManager.
     */
    public void dismiss() {
        if (windowManager != null) {
            windowManager.removeView(this);
        }
    }

    public void playAnimation(FrameAnimationDrawable.OnFrameAnimationListener listener) {
        // With no action list, or with no match below, the view stays empty and the listener is
        // never attached or called.
        if (GlobalData.getInstance().zone.petActions == null || GlobalData.getInstance().zone.petActions.size() <= 0) {
            return;
        }
        PetAction action = null;
        // Takes the first action with a matching id.
        for (PetAction item : GlobalData.getInstance().zone.petActions) {
            if (item.actionId == aid) {
                action = item;
                break;
            }
        }
        if (action == null) {
            return;
        }
        // The folder name is actionName followed by actionId: action "jump" with id 12 gives a
        // folder named jump12 under the resources directory.
        File dirPath = new File(PrisaviaDirManager.getDirPath(PrisaviaDir.RESOURCES) + File.separator + action.actionName + action.actionId);
        // listFiles returns null for a missing folder and lists files in no guaranteed order, so
        // the frame order follows the file system.
        File[] files = dirPath.listFiles();
        if (files != null && files.length > 0) {
            FrameAnimationDrawable frameAnimationDrawable = new FrameAnimationDrawable();
            ResourceManager resourceManager = ResourceManager.getInstance();
            // Adds the whole file list twice: 5 files give 10 frames of 600 ms, 6 seconds in all.
            for (int k = 0; k != 2; k++) {
                for (File file : files) {
                    Bitmap bitMap = resourceManager.getBitMap(file.getAbsolutePath());
                    // Files the cache cannot turn into a bitmap are skipped, which shortens the
                    // sequence.
                    if (bitMap != null) {
                        Drawable itemDrawable = new BitmapDrawable(null, bitMap);
                        frameAnimationDrawable.addFrame(itemDrawable, 600);
                    }
                }
            }
            frameAnimationDrawable.setOneShot(true);
            ivFloatPetAnimation.setImageDrawable(frameAnimationDrawable);
            frameAnimationDrawable.setOnFrameAnimationListener(listener);
            frameAnimationDrawable.start();
        }
    }

    /**
     * Builds new params on each call: the window covers the whole screen from (0, 0), and its
     * overlay type depends on the API level.
     */
    public void show() {
        windowLayoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        //全屏显示，不获取焦点
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                ;
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.x = 0;
        windowLayoutParams.y = 0;

        windowManager.addView(this, windowLayoutParams);
    }
}
