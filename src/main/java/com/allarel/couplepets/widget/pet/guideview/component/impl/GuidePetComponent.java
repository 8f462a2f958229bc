/*
 * Builds the pet shown during the home guide. It is a 100dp-square PetPreView with end coordinates
 * taken from the screen size and a zero start point. The view also gets the given behavior
 * configuration and the pet files found by pid. The three fields are set once in the constructor,
 * and anchor, fit position and offsets are all zero.
 */
package com.allarel.couplepets.widget.pet.guideview.component.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.widget.pet.PetPreView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.guideview.component.PetComponent;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.io.File;

/**
 * @function: 首页引导宠物
 */
public class GuidePetComponent implements PetComponent {
    public final BehaviorConfig behaviorConfig;
    public final String petName;
    public final long pid;

    public GuidePetComponent(long pid, String petName, BehaviorConfig behaviorConfig) {
        this.behaviorConfig = behaviorConfig;
        this.petName = petName;
        this.pid = pid;
    }


    @Override
    public PetPreView getView(Context context, LayoutInflater inflater) {
        PetPreView petPreView = new PetPreView(context);
        // Example: at density 3 both sides become 300px, and the same width and height go to
        // setPatParams below.
        int width = ScreenUtil.dip2px(100);
        int height = ScreenUtil.dip2px(100);
        petPreView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        int endX = ScreenUtil.getScreenWidth(context);
        // Example: on a 1080x2340 screen at density 3, endX is 1080 and endY is 2340 minus 30, so
        // 2310.
        int endY = ScreenUtil.getScreenHeight(context) - DensityUtils.dp2px(10);

        int startX = 0;
        int startY = 0;
        petPreView.setPatParams(endX, endY, startX, startY, width, height);
        petPreView.setBehaviorConfig(behaviorConfig);
        petPreView.setPetPathAndPid(pid, petName, AppConfig.getInstance().getPetPath(pid));
        return petPreView;
    }

    /**
     * Returns the absolute path of whichever entry listFiles yields first in the pet's goleft
     * folder, or an empty string when that folder does not exist.
     */
    private String getPetImage() {
        String path = AppConfig.getInstance().getPetPath(pid) + "/goleft";
        File petFile = new File(path);
        if (petFile.exists()) {
            File[] files = petFile.listFiles();
            if (files.length > 0) {
                return files[0].getAbsolutePath();
            }
        }
        return "";
    }

    @Override
    public int getAnchor() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 0;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
