/*
 * Supplies the user-added text lines used as pet bubble content.
 */
package com.allarel.couplepets.widget.pet.petinterface;

import java.util.List;

public interface ILinesProvider {

    /**
     * 获取用户自定义添加气泡内容
     */
    List<String> getLines();

}
