/*
 * Image view that sizes itself from its drawable's aspect ratio instead of the usual image-view
 * measurement, falling back to the default when no drawable is set.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class PetImageView extends AppCompatImageView {
    public PetImageView(Context context) {
        super(context);
    }

    public PetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int measuredWidth;
            int measuredHeight;
            // Example: a 100 x 200 drawable with a height spec of 300 gives a width of ceil(300 *
            // 100 / 200) = 150. Square or wider drawables take the width branch.
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // Fit the longer side of the drawable to the spec and keep its aspect ratio
            if (dh > dw) {
                // Only the spec's size is read, not its mode.
                measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                float scale = (float) measuredHeight * dw / dh;
                measuredWidth = (int) Math.ceil(scale);
            } else {
                measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                measuredHeight = (int) Math.ceil((float) measuredWidth * dh / dw);
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }
}
