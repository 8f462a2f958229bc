/*
 * Wraps an inflated layout in which an image sits under an InnerRoundedOverView, giving a picture
 * seen through a rounded window. The setters take dp values for height and padding and convert
 * them with DimenUtils before passing them on. The radius is forwarded unchanged, so it is in
 * pixels.
 */
package com.allarel.couplepets.module.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisavia.glide.ImageLoader;
import com.prisavia.library.base.utils.DimenUtils;
import com.allarel.cppets.R;

/**
 * 内部挖圆的View
 */
public class InnerRoundedView extends FrameLayout {


    /**
     * Its layout params come from the inflated layout; setHeight changes only their height.
     */
    public final RelativeLayout rootView;
    public final InnerRoundedOverView innerRoundedOverView;

    public InnerRoundedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //创建View
        LayoutInflater.from(context).inflate(R.layout.layout_inner_rounded, this);
        innerRoundedOverView = findViewById(R.id.over);
        //根布局
        rootView = findViewById(R.id.rootView);
    }

    public void setImage(String image) {
        // The background view is looked up on each call, and the image is loaded into it through
        // ImageLoader.
        ImageView imageView = findViewById(R.id.background);
        ImageLoader.with(getContext()).load(image).into(imageView);
    }

    //外层View的高度
    public void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // For example, 200 dp becomes 600 px at a density of 3.
        layoutParams.height = DimenUtils.dp2px(getContext(), height);
        rootView.setLayoutParams(layoutParams);
    }

    //内部圆角的padding
    public void setPadding(int padding) {
        innerRoundedOverView.setPadding(DimenUtils.dp2px(getContext(), padding));
    }

    //内部圆角的左右padding
    public void setPaddingLeftRight(int padding) {
        innerRoundedOverView.setPaddingLeftRight(DimenUtils.dp2px(getContext(), padding));
    }

    //内部圆角的半径
    public void setRadius(int radius) {
        // No dp conversion here, unlike the padding setters.
        innerRoundedOverView.setRadius(radius);
    }
}
