/*
 * Model cleanup hook, called by BasePresenter.onDestroy before it drops the model.
 */
package com.allarel.couplepets.base.abs;

public interface IModel {


    /**
     * 进行内存优化,销毁资源
     */
    void onDestroy();

}
