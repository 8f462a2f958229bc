/*
 * Plain holder for one action: the Action subclass to use, a border type, a pose and a name, all
 * public and unvalidated.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.constants.BorderType;

/**
 * 动作基础配置
 */
public class ActionBaseConfig {
    // 声明动作类型
    public Class<? extends Action> actionType;
    public BorderType borderType;
    public Pose pose;
    // 动作名称
    public String name;
}
