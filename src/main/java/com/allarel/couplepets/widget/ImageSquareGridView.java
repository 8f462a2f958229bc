/*
 * Adds no behavior to GridView. The square shape of its cells comes from ImageSquareGrideViewItem
 * as the cell layout.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Album grid; its cells are ImageSquareGrideViewItem, square at the column width.
 */
public class ImageSquareGridView extends GridView {

    public ImageSquareGridView(Context context) {
        super(context);
    }

    public ImageSquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSquareGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
