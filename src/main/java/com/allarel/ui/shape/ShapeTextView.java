/*
 * A TextView whose background and, through ShapeFactory, text colors are built from its ShapeView
 * XML attributes once, at construction.
 */
package com.allarel.ui.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {
    public ShapeTextView(Context context) {
        this(context, null);
    }

    private void init(AttributeSet attrs) {
        setBackground(ShapeFactory.getDrawable(getContext(), attrs, this));
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs after the superclass has set up the view and its
     * text colors.
     */
    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
