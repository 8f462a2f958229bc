/*
 * BasePresenter calls onStart from its constructors, and ActivityLifecycles calls onDestroy.
 */
package com.allarel.couplepets.base.abs;

public interface IPresenter {

    void onStart();

    /**
     * 进行内存优化,销毁资源
     */
    void onDestroy();

}
