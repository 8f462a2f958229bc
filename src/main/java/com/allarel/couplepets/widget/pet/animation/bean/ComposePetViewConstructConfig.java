/*
 * Pet view construction config plus a public listener for cp behavior events.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import com.allarel.couplepets.widget.pet.animation.listener.ICpBehaviorEventListener;

/**
 * 宠物视图创建配置
 */
public class ComposePetViewConstructConfig extends PetViewConstructConfig{

    public ICpBehaviorEventListener listener;

}
