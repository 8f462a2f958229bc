/*
 * Measures itself with the width constraint in both dimensions, so its height follows its width.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Grid cell that is as tall as it is wide.
 */
public class ImageSquareGrideViewItem extends RelativeLayout {

    public ImageSquareGrideViewItem(Context context) {
        super(context);
    }

    public ImageSquareGrideViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSquareGrideViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too. A cell given an exact column width of
        // 200 px therefore measures 200×200, whatever its height constraint was.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
