/*
 * A horizontal scroll view that passes each new horizontal offset to one optional listener and
 * logs it, then lets the base class finish its scroll handling.
 */
package com.allarel.couplepets.module.petshow.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.allarel.couplepets.utils.LogUtils;

public class HsView extends HorizontalScrollView {
    public HsView(Context context, AttributeSet arrts) {
        super(context, arrts);
    }
    public HsViewScrollerListener hsViewScrollerListener;

    public interface HsViewScrollerListener{
        void onChange(int x);
    }

    /**
     * Only the new left offset l is passed on, and the vertical and old offsets are dropped. The
     * listener runs before the base call.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (hsViewScrollerListener !=null){
            hsViewScrollerListener.onChange(l);
        }
        LogUtils.e("HsView" , ""+l);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setHsViewScrollerListener(HsViewScrollerListener hsViewScrollerListener) {
        this.hsViewScrollerListener = hsViewScrollerListener;
    }
}
