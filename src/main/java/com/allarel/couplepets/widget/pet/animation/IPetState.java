/*
 * Exposes a pet view's state to the animation classes: its state constant, a pending behavior
 * config, its size, identity and binding ids, and its visibility and touch flags.
 * ScriptBehaviorAnimation reads isShow, getPetState and isOnTouchActionDown to decide whether it
 * may start a behavior, then reads getBehaviorConfig, getPid and isHaveSame to choose which one.
 */
package com.allarel.couplepets.widget.pet.animation;

import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;

public interface IPetState {

    /**
     * Takes a PetView.PetState value; ScriptBehaviorAnimation compares the result of getPetState
     * with STATE_ADSORB and STATE_FIXED.
     */
    void setPetState(@PetView.PetState int state);

    /* 获取pet 状态 */
    int getPetState();

    void setBehaviorConfig(BehaviorConfig behaviorConfig);

    void runBehavior(BehaviorConfig behaviorConfig);

    BehaviorConfig getBehaviorConfig();

    void dismissExtraView();

    int getPetHeight();

    int getPetWidth();

    String getPetPath();

    String getPetName();

    boolean isOnTouchActionDown();

    boolean isShow();

    /**
     * 当前宠物 是否自己的
     *
     * @return
     */
    boolean isSelf();

    void setSelf(boolean self);


    String getSpBehaviorKey();

    /**
     * 设置护眼模式 key
     *
     * @param sName
     */
    void setSpBehaviorKey(String sName);

    String getCpBehaviorKey();

    /**
     * 设置cp 行为 key
     *
     * @param cpName
     */
    void setCpBehaviorKey(String cpName);


    /**
     * 临时CP
     *
     * @return
     */
    boolean isHaveSame();


    /**
     * 设置 uid (专属绑定id)
     *
     * @param uid
     */
    void setUid(String uid);


    String getAttachUid();

    void setAttachUid(String uid);

    String getUuid();


    void isOnceAnimation(boolean isOnce);

    boolean isOnceAnimation();



    long getPid();
}
