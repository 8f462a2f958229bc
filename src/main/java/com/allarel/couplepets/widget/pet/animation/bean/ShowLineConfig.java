/*
 * Holds what a text line shown near a pet needs: pet image size and position, top and side
 * spacing, the text and a border type.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import android.graphics.Point;

import com.allarel.couplepets.widget.pet.constants.BorderType;

public class ShowLineConfig {
    public int petHeight;// 宠物图片的高度
    public int petWidth;// 宠物图片的宽度
    public Point petPosition;// 宠物的位置信息
    public int spaceTop;// 顶部需要的空间
    public int spaceLeft;// 左右边距需要的空间
    public String text;// 显示的文字
    public BorderType borderType;

}
