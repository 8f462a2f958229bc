/*
 * Keeps the pet's display settings: portrait and landscape size, alpha and their slider progress,
 * speed mode, and the current pet name and pid. The singleton loads these once from shared
 * preferences on first access. Sizes are kept in dp and clamped to the PET_MIN_SIZE..PET_MAX_SIZE
 * range on load. The size, alpha and progress accessors check the screen orientation on every call
 * to pick the landscape or portrait field, so a setter called in landscape leaves the portrait
 * values untouched. Each setter writes the preference and then the in-memory field.
 */
package com.allarel.couplepets.global.data;

import android.content.Context;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.utils.SystemUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * 数据配置类, 比如当前的宠物名字、大小、透明度
 */
public class AppConfig {

    public String petPath;

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile AppConfig appConfig = null;
    public SharePrefManager sharePrefManager;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops a thread that
     * waited on the lock from building a second instance.
     */
    public static AppConfig getInstance() {
        if (appConfig == null) {
            //多线程安全单例
            synchronized (AppConfig.class) {
                if (appConfig == null) {
                    appConfig = new AppConfig();
                }
            }
        }
        return appConfig;
    }



    public final String KEY_PET_HORIZONTAL_SIZE_PROGRESS = "KEY_PET_HORIZONTAL_SIZE_PROGRESS";
    public final String KEY_PET_HORIZONTAL_ALPHA_PROGRESS = "KEY_PET_HORIZONTAL_ALPHA_PROGRESS";
    public final String KEY_PET_HORIZONTAL_SIZE = "KEY_PET_HORIZONTAL_SIZE";
    public final String KEY_PET_HORIZONTAL_ALPHA = "KEY_PET_HORIZONTAL_NEW_ALPHA";

    public final String KEY_PET_SIZE_PROGRESS = "KEY_PET_SIZE_PROGRESS";
    public final String KEY_PET_ALPHA_PROGRESS = "KEY_PET_ALPHA_PROGRESS";
    public final String KEY_PET_SIZE = "KEY_PET_SIZE";
    public final String KEY_PET_ALPHA = "KEY_PET_NEW_ALPHA";
    public final String KEY_PET_NAME = "KEY_PET_NAME";
    public final String KEY_PET_PID = "KEY_PET_PID";
    @Deprecated
    public final String KEY_PET_MAX_SIZE = "KEY_PET_MAX_SIZE";
    public final String KEY_PET_SPEED_MODE = "KEY_PET_SPEED_MODE";
    /**
     * Bounds in dp; the px copies below are derived from them.
     */
    public static int PET_MAX_SIZE = 115;
    public static int PET_MIN_SIZE = 57;

    /**
     * These are computed once when the class loads, so later changes to PET_MAX_SIZE or
     * PET_MIN_SIZE do not update them.
     */
    public static int PX_PET_MAX_SIZE = DensityUtils.dp2px(PET_MAX_SIZE);
    public static int PX_PET_MIN_SIZE = DensityUtils.dp2px(PET_MIN_SIZE);

    public int petSizeProgress;
    public int mPetGlobalSize;  //竖屏下的宠物大小
    public float petGlobalAlpha;

    public int petAlphaProgress;
    public int petHorizontalSizeProgress;
    public int mPetHorizontalGlobalSize; //横屏下的宠物大小
    public float petHorizontalGlobalAlpha;
    public int petHorizontalAlphaProgress;
    public boolean isHighSpeedMode;  // 是否是高强度模式
    public String petName;
    public long pid;
    public Context context;

    /**
     * Needs a context from ContextProvider before the first getInstance call. Portrait starts at
     * progress 100, maximum size and alpha 1. Landscape starts at progress 0, minimum size and
     * alpha 0.5.
     */
    public AppConfig() {

        context = ContextProvider.get().getContext();
        petPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET);// 宠物存放目录

        sharePrefManager = SharePrefManager.getDefaultSystemInstance(context);

        petSizeProgress = sharePrefManager.getInt(KEY_PET_SIZE_PROGRESS, 100);
        petAlphaProgress = sharePrefManager.getInt(KEY_PET_ALPHA_PROGRESS, 100);
        mPetGlobalSize = initPetGlobalSize();
        petGlobalAlpha = sharePrefManager.getFloat(KEY_PET_ALPHA, 1.f);

        petHorizontalSizeProgress = sharePrefManager.getInt(KEY_PET_HORIZONTAL_SIZE_PROGRESS, 0);
        petHorizontalAlphaProgress = sharePrefManager.getInt(KEY_PET_HORIZONTAL_ALPHA_PROGRESS, 0);
        mPetHorizontalGlobalSize = initPetHorizontalGlobalSize();
        petHorizontalGlobalAlpha = sharePrefManager.getFloat(KEY_PET_HORIZONTAL_ALPHA, 0.5f);

        isHighSpeedMode = sharePrefManager.getBoolean(KEY_PET_SPEED_MODE, false);
        // petName is null and pid is 0 when nothing has been saved yet.
        petName = sharePrefManager.getString(KEY_PET_NAME, null);
        pid = sharePrefManager.getLong(KEY_PET_PID, 0);
        Logger.i("加载上一次记录的宠物:%s", petName);
    }

    /**
     * 计算新的宠物大小总量
     */
    public static int calculateNewSize(int progress) {
        // This is a linear interpolation in px between the minimum and maximum. For example, if
        // dp2px gives 114 and 230, progress 50 yields 114 + 116 / 100 * 50 = 172. Progress is not
        // clamped, so values outside 0..100 land past the bounds.
        return (int) (PX_PET_MIN_SIZE + ((PX_PET_MAX_SIZE - PX_PET_MIN_SIZE) * 1.f / 100 * progress));
    }


    public int getPetGlobalSize() {
        // The stored sizes are in dp, and this converts the one for the current orientation to px.
        return DensityUtils.dp2px(SystemUtils.isHorizontalScreen(context) ? mPetHorizontalGlobalSize : mPetGlobalSize);
    }

    /**
     * 竖屏 - 初始化宠物的默认大小
     *
     * @return 根据上一次保存的大小判断
     */
    private int initPetGlobalSize() {
        // With nothing saved, portrait starts at the maximum. Saved values outside the range are
        // clamped, so 200 becomes 115 and 10 becomes 57.
        int size = sharePrefManager.getInt(KEY_PET_SIZE, PET_MAX_SIZE);
        if (size > PET_MAX_SIZE) {
            size = PET_MAX_SIZE;
        } else if (size < PET_MIN_SIZE) {
            size = PET_MIN_SIZE;
        }
        return size;
    }

    /**
     * 横屏 - 初始化宠物的默认大小
     *
     * @return 根据上一次保存的大小判断
     */
    private int initPetHorizontalGlobalSize() {
        // Uses the same clamping as the portrait size, but defaults to the minimum when nothing is
        // saved.
        int size = sharePrefManager.getInt(KEY_PET_HORIZONTAL_SIZE, PET_MIN_SIZE);
        if (size > PET_MAX_SIZE) {
            size = PET_MAX_SIZE;
        } else if (size < PET_MIN_SIZE) {
            size = PET_MIN_SIZE;
        }
        return size;
    }

    /**
     * 设置宠物大小
     * 根据竖，横屏情况而有所不同
     */
    public void setPetGlobalSize(int size) {
        // Takes px and stores dp, matching getPetGlobalSize, which converts back to px. No
        // clamping is applied here.
        size = DensityUtils.px2dp(size);
        // Orientation is read at call time, so the same call after a rotation writes the other key
        // and field.
        if (SystemUtils.isHorizontalScreen(context)) {
            sharePrefManager.putInt(KEY_PET_HORIZONTAL_SIZE, size);
            mPetHorizontalGlobalSize = size;
        } else {
            sharePrefManager.putInt(KEY_PET_SIZE, size);
            mPetGlobalSize = size;
        }
    }

    /**
     * 设置宠物大小百分比
     * 根据竖，横屏情况而有所不同
     */
    public void setPetGlobalSizeProgress(int sizeProgress) {
        if (SystemUtils.isHorizontalScreen(context)) {
            sharePrefManager.putInt(KEY_PET_HORIZONTAL_SIZE_PROGRESS, sizeProgress);
            petHorizontalSizeProgress = sizeProgress;
        } else {
            sharePrefManager.putInt(KEY_PET_SIZE_PROGRESS, sizeProgress);
            petSizeProgress = sizeProgress;
        }
    }

    /**
     * 获取宠物大小百分比
     * 根据竖，横屏情况而有所不同
     */
    public int getPetGlobalSizeProgress() {
        // Landscape progress defaults to 0 and portrait progress to 100, so the value can jump
        // when the orientation changes.
        return SystemUtils.isHorizontalScreen(context) ? petHorizontalSizeProgress : petSizeProgress;
    }

    /**
     * 获取宠物透明度
     * 根据竖，横屏情况而有所不同
     */
    public float getPetGlobalAlpha() {
        return SystemUtils.isHorizontalScreen(context) ? petHorizontalGlobalAlpha : petGlobalAlpha;
    }

    /**
     * 设置宠物透明度
     * 根据竖，横屏情况而有所不同
     */
    public void setPetGlobalAlpha(float alpha) {
        if (SystemUtils.isHorizontalScreen(context)) {
            sharePrefManager.putFloat(KEY_PET_HORIZONTAL_ALPHA, alpha);
            petHorizontalGlobalAlpha = alpha;
        } else {
            sharePrefManager.putFloat(KEY_PET_ALPHA, alpha);
            petGlobalAlpha = alpha;
        }
    }

    /**
     * 获取宠物透明度百分比
     * 根据竖，横屏情况而有所不同
     */
    public int getPetGlobalAlphaProgress() {
        return SystemUtils.isHorizontalScreen(context) ? petHorizontalAlphaProgress : petAlphaProgress;
    }

    /**
     * 设置宠物透明度百分比
     * 根据竖，横屏情况而有所不同
     */
    public void setPetGlobalAlphaProgress(int alphaProgress) {
        if (SystemUtils.isHorizontalScreen(context)) {
            sharePrefManager.putInt(KEY_PET_HORIZONTAL_ALPHA_PROGRESS, alphaProgress);
            petHorizontalAlphaProgress = alphaProgress;
        } else {
            sharePrefManager.putInt(KEY_PET_ALPHA_PROGRESS, alphaProgress);
            petAlphaProgress = alphaProgress;
        }
    }


    public String getPetPath() {
        // This reads the pid field loaded in the constructor. setPetNameAndPid persists a new pid
        // and updates this field as well, so the result matches getPetPath(getPid()).
        return petPath + File.separator + pid;
    }

    public String getPetPath(long pid) {
        // Joins the pet directory and pid with the platform separator, so pid 42 gives petPath/42.
        return petPath + File.separator + pid;
    }

    public long getPid() {
        // Reads the saved preference on each call rather than the pid field, and returns 0 when
        // nothing is saved.
        return sharePrefManager.getLong(KEY_PET_PID, 0);
    }

    public String getPetName() {
        return petName;
    }


    public void setPetNameAndPid(String petName, long pid) {
        // Both values are persisted and updated in memory.
        sharePrefManager.putLong(KEY_PET_PID, pid);
        // The pid is written before the name, and both are written before the fields are updated.
        sharePrefManager.putString(KEY_PET_NAME, petName);
        this.petName = petName;
        this.pid = pid;
        LogUtils.i("startPet>>>>>>>>>" + pid);
    }

    public boolean isHighSpeedMode() {
        return isHighSpeedMode;
    }

    /**
     * 修改是否高速模式
     */
    public void setHighSpeedMode(boolean highSpeedMode) {
        sharePrefManager.putBoolean(KEY_PET_SPEED_MODE, highSpeedMode);
        isHighSpeedMode = highSpeedMode;
    }

    /**
     * 今日是否已经展示过插屏广告
     */
    @Deprecated
    public boolean mMainPageTodayHadShownInteractionAd = false;

}
