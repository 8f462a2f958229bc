/*
 * Presenter base holding an optional model. Its onDestroy passes destruction on to that model and
 * then drops it.
 */
package com.allarel.couplepets.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;

public class BasePresenter<M extends IModel> implements IPresenter {

    @Nullable
    public M mModel;

    /**
     * onStart is called from the constructor, so an override runs before the subclass field
     * initializers.
     */
    public BasePresenter() {
        onStart();
    }

    public BasePresenter(@NonNull M model) {
        this.mModel = model;
        onStart();
    }

    @Override
    public void onStart() {

    }

    /**
     * The cast fails with ClassCastException unless the view is a LifecycleOwner, such as an
     * activity or fragment.
     */
    public <T> AutoDisposeConverter<T> autoDispose(IView iView) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) iView)));
    }

    @Override
    public void onDestroy() {

        if (mModel != null)
            mModel.onDestroy();
        this.mModel = null;
    }

}
