/*
 * Describes one pet behavior as an ordered list of actions, plus the host pet, an optional partner
 * pet, start and end border types and an sp mode. Fields are public and also have getters and
 * setters, so callers can set values either way. The nested Builder creates nothing: it checks an
 * already filled config and returns that same object, or logs and returns null when a border type
 * or the action list is missing. isCpBehavior and needPlaySp are worked out from attachPid and
 * spType rather than stored.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 动画行为配置
 * BehaviorConfig 里面可以认为是动作流（若干个动作Action组合），由若干个Action 组成
 */
public class BehaviorConfig {

    /**
     * Used as the log tag when Builder.build rejects a config.
     */
    public static final String TAG = "BehaviorConfig";

    //用于管理页跟详情页区分
    public @PageType
    int pageType;

    //动作的归属宠物
    public long hostPid;
    public String hostPetName;

    //联系行为的对象宠物
    public long attachPid;
    public String attachPetName;

    // 行为名称
    public String behaviorName;

    /**
     * Both border types must be non-null or checkConfig fails.
     */
    public BorderType startBorderType;
    public BorderType endBorderType;
    /**
     * Must hold at least one action or checkConfig fails.
     */
    public List<Action> actions;


    @Deprecated
    public String percent;

    @Deprecated
    public int behaviorType;

    public @SpType
    int spType;


    public boolean isSelf;
    // 是否语音or文字对话
    public boolean isSptBehavior;

    public List<Action> getActions() {
        return actions;
    }

    public String getAttachPetName() {
        return attachPetName;
    }

    public long getAttachPid() {
        return attachPid;
    }

    public String getBehaviorName() {
        return behaviorName;
    }

    public int getBehaviorType() {
        return behaviorType;
    }


    public BorderType getEndBorderType() {
        return endBorderType;
    }

    public String getHostPetName() {
        return hostPetName;
    }

    public long getHostPid() {
        return hostPid;
    }

    public @PageType
    int getPageType() {
        return pageType;
    }

    public String getPercent() {
        return percent;
    }

    public @SpType
    int getSpType() {
        return spType;
    }

    public BorderType getStartBorderType() {
        return startBorderType;
    }

    /**
     * Only a strictly positive id counts, so attachPid 7 gives true while 0 or -3 give false.
     */
    public boolean isCpBehavior() {
        return attachPid > 0;
    }


    public boolean isSelf() {
        return isSelf;
    }

    public boolean isSptBehavior() {
        return isSptBehavior;
    }

    /**
     * Any value other than NORMAL (0) counts, so SP_LASTING (1), SP_ONCE (2) and any other int set
     * through setSpType all return true.
     */
    public boolean needPlaySp() {
        return spType != SpType.NORMAL;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setAttachPetName(String attachPetName) {
        this.attachPetName = attachPetName;
    }

    public void setAttachPid(long attachPid) {
        this.attachPid = attachPid;
    }

    public void setBehaviorName(String behaviorName) {
        this.behaviorName = behaviorName;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }


    public void setEndBorderType(BorderType endBorderType) {
        this.endBorderType = endBorderType;
    }

    public void setHostPetName(String hostPetName) {
        this.hostPetName = hostPetName;
    }

    public void setHostPid(long hostPid) {
        this.hostPid = hostPid;
    }

    public void setPageType(@PageType int pageType) {
        this.pageType = pageType;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setSpType(int spType) {
        this.spType = spType;
    }

    public void setSptBehavior(boolean sptBehavior) {
        isSptBehavior = sptBehavior;
    }


    public void setStartBorderType(BorderType startBorderType) {
        this.startBorderType = startBorderType;
    }

    @NotNull
    @Override
    public String toString() {
        // percent, behaviorType and isSptBehavior are left out of this text, and actions print
        // through each Action's own toString.
        return "BehaviorConfig{" +
                "pageType=" + pageType +
                ", hostPid=" + hostPid +
                ", hostPetName='" + hostPetName + '\'' +
                ", attachPid=" + attachPid +
                ", attachPetName='" + attachPetName + '\'' +
                ", behaviorName='" + behaviorName + '\'' +
                ", startBorderType=" + startBorderType +
                ", endBorderType=" + endBorderType +
                ", actions=" + actions +
                ", spType=" + spType +
                ", isSelf=" + isSelf +
                '}';
    }


    /**
     * Static helpers only; a config is filled through its fields or setters first and then passed
     * in here.
     */
    public static class Builder {

        /**
         * @return 返回配置,非空表示配置有效
         */
        @Nullable
        public static BehaviorConfig build(BehaviorConfig behaviorConfig) {
            // On success the same instance is returned, not a copy, so later changes by the caller
            // still affect it.
            if (checkConfig(behaviorConfig)) {
                return behaviorConfig;
            } else {
                LogUtils.e(TAG, "checkConfig, false, config:" + behaviorConfig);
            }

            return null;
        }

        /**
         * 校验配置是否有效
         */
        public static boolean checkConfig(BehaviorConfig behaviorConfig) {
            if (behaviorConfig.startBorderType == null) {
                return false;
            }
            if (behaviorConfig.endBorderType == null) {
                return false;
            }
            if (behaviorConfig.actions == null || behaviorConfig.actions.size() <= 0) {
                return false;
            }
            return true;
        }
    }

}
