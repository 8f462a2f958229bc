/*
 * Builds a StateListDrawable background from ShapeView XML attributes. Three GradientDrawables for
 * normal, pressed and disabled get a shared shape, fill or gradient, corner radii and stroke, and
 * are registered under pressed, focused, disabled and enabled states. When the view is a TextView,
 * its text colors are rebuilt for the same four states. An existing ColorDrawable background
 * supplies the default fill color, and an existing StateListDrawable is extended rather than
 * replaced.
 */
package com.allarel.ui.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.allarel.ui.R;

public class ShapeFactory {
    public static Drawable getDrawable(Context context, AttributeSet attrs, View view) {
        int fillPressColor;
        int fillColor;
        int unableColor;
        float radius;
        int strokeWidth;
        int strokeColor;
        int strokeColorPressed;
        int strokeColorUnable;
        int topLeftRadius;
        int topRightRadius;
        int bottomLeftRadius;
        int bottomRightRadius;
        int dashWidth;
        int dashGap;
        int gradientLRStartUnable;
        int gradientLREndUnable;
        int gradientTBStart;
        int gradientTBEnd;
        int gradientLRStart;
        int gradientLREnd;

        Drawable background = view.getBackground();
        // The four state specs are reused for both the text ColorStateList and the background, so
        // the color array below must follow the same order: pressed, focused, enabled, disabled. A
        // negative attribute means the state is absent.
        int[][] states = new int[4][];

        GradientDrawable normal = new GradientDrawable();
        GradientDrawable pressed = new GradientDrawable();
        GradientDrawable unable = new GradientDrawable();
        states[0] = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{-android.R.attr.state_enabled};
        StateListDrawable stateListDrawable;
        ColorDrawable defaultDrawable = null;
        // A ColorDrawable background only seeds the fill color. For example, a red background with
        // no shape_background_normal gives red normal, pressed and disabled fills. New states are
        // appended to an existing StateListDrawable, whose earlier entries match first.
        if (background != null && background instanceof StateListDrawable) {
            stateListDrawable = (StateListDrawable) background;
        } else if (background != null && background instanceof ColorDrawable) {
            defaultDrawable = (ColorDrawable) background;
            stateListDrawable = new StateListDrawable();
        } else {
            stateListDrawable = new StateListDrawable();
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);

        int type = typedArray.getColor(R.styleable.ShapeView_shape_type, GradientDrawable.RECTANGLE);

        gradientTBStart = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_start, 0);
        gradientTBEnd = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_end, 0);
        gradientLRStart = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_start, 0);
        gradientLREnd = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_end, 0);

        // Disabled gradient colors fall back to the normal ones and apply only to the left-right
        // gradient.
        gradientLRStartUnable = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_start_unable, gradientLRStart);
        gradientLREndUnable = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_end_unable, gradientLREnd);

        normal.setShape(type);
        pressed.setShape(type);
        unable.setShape(type);

        fillColor = typedArray.getColor(R.styleable.ShapeView_shape_background_normal, defaultDrawable == null ? 0 : defaultDrawable.getColor());
        // Pressed and disabled fills default to the normal fill.
        fillPressColor = typedArray.getColor(R.styleable.ShapeView_shape_background_pressed, fillColor);
        unableColor = typedArray.getColor(R.styleable.ShapeView_shape_background_unable, fillColor);

        radius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_radius, 0);
        bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_bottomLeftRadius, 0);
        bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_bottomRightRadius, 0);
        topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_topLeftRadius, 0);
        topRightRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_topRightRadius, 0);

        if(view instanceof  TextView){
            TextView textView = (TextView)view;
            ColorStateList colorStateList = textView.getTextColors();
            // The current per-state text colors serve as defaults, so only the attributes that are
            // set change the text.
            int normalColor= colorStateList.getColorForState(states[2],textView.getCurrentTextColor());
            int pressedColor = colorStateList.getColorForState(states[0], textView.getCurrentTextColor());
            int textUnableColor = colorStateList.getColorForState(states[3], textView.getCurrentTextColor());

            normalColor = typedArray.getColor(R.styleable.ShapeView_shape_textColor_normal,normalColor);
            pressedColor = typedArray.getColor(R.styleable.ShapeView_shape_textColor_pressed,pressedColor);
            textUnableColor = typedArray.getColor(R.styleable.ShapeView_shape_textColor_unable,textUnableColor);

            // Pressed and focused both use pressedColor, matching states[0] and states[1].
            int[] colors=new int[]{pressedColor,pressedColor,normalColor,textUnableColor};
            ColorStateList textColors = new ColorStateList(states, colors);
            textView.setTextColor(textColors);
        }


        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_stroke_width, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeView_shape_stroke_color_normal, 0x00000000);
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_stroke_dash_width, 0);
        dashGap = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_stroke_dash_gap, 0);
        strokeColorPressed = typedArray.getColor(R.styleable.ShapeView_shape_stroke_color_pressed, strokeColor);
        strokeColorUnable = typedArray.getColor(R.styleable.ShapeView_shape_stroke_color_unable, strokeColor);

        // Recycled only after the last attribute read, because the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        // A color of 0 counts as unset, so each gradient needs two non-zero ends. Top-bottom wins
        // over left-right. With a gradient the fill colors are ignored, and the pressed look
        // equals the normal one.
        if (gradientTBStart != 0 && gradientTBEnd != 0) {
            normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{gradientTBStart, gradientTBEnd});
            pressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{gradientTBStart, gradientTBEnd});
            unable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{gradientTBStart, gradientTBEnd});
        } else if (gradientLRStart != 0 && gradientLREnd != 0) {
            normal = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{gradientLRStart, gradientLREnd});
            pressed = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{gradientLRStart, gradientLREnd});
            unable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{gradientLRStartUnable, gradientLREndUnable});
        } else {
            // The pressed drawable serves both the pressed and focused states.
            normal.setColor(fillColor);
            pressed.setColor(fillPressColor);
            unable.setColor(unableColor);
        }
        // Applied again because the gradient branches replace the drawables that received the
        // shape earlier.
        normal.setShape(type);
        pressed.setShape(type);
        unable.setShape(type);
        // A nonzero shape_radius overrides the per-corner values; for example, 8px sets all eight
        // entries to 8. Otherwise each corner contributes an x,y pair in the order top-left,
        // top-right, bottom-right, bottom-left.
        if (radius != 0) {
            normal.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            pressed.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            unable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        } else {
            float[] radiis = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            normal.setCornerRadii(radiis);
            pressed.setCornerRadii(radiis);
            unable.setCornerRadii(radiis);
        }

        // strokeColor defaults to fully transparent, so without a stroke color attribute no border
        // shows. A dash width of 0 draws a solid line.
        normal.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        pressed.setStroke(strokeWidth, strokeColorPressed, dashWidth, dashGap);
        unable.setStroke(strokeWidth, strokeColorUnable, dashWidth, dashGap);


        // The first matching entry wins, so pressed and focused precede the plain enabled entry,
        // and disabled precedes it too. A disabled view never matches the earlier entries because
        // they require state_enabled.
        stateListDrawable.addState(states[0], pressed);
        stateListDrawable.addState(states[1], pressed);
        stateListDrawable.addState(states[3], unable);
        stateListDrawable.addState(states[2], normal);

        return stateListDrawable;
    }
}
