/*
 * Contract for supplying a pet's behaviors. It can return a nullable next behavior for a given
 * border, a random behavior builder, and lookups by name for paired and cp behaviors. Setters pass
 * in a pid, a pet name, and the cp and sp behavior names. A null result means nothing matched.
 */
package com.allarel.couplepets.widget.pet.petinterface;

import androidx.annotation.Nullable;

import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;

/**
 * 提供各种宠物可以执行的动作的接口
 */
public interface IBehaviorProvider {
    /**
     * @return 当前边框支持的行为配置
     */
    @Nullable
    BehaviorConfig getNextBehavior(BorderType borderType);

    /**
     * 获取随机的行为构造器
     */
    BehaviorBuilder getRandomBehaviorBuilder();

    void setSptInfo(long pid, String petName);

    void setCpBehaviorName(String name);

    void setSpBehaviorName(String name);

    /**
     * @param name 行为名称
     * @return true 如果存在一个名字为name的行为
     */
    boolean hadBehavior(String name);

    /**
     * @return 获取两只宠物自身的行为动画
     */
    @Nullable
    BehaviorConfig getPairsOfBehavior(String name);
    /**
     * @return 获取cp行为动画
     */
    @Nullable BehaviorConfig getCpBehavior(String name);
}
