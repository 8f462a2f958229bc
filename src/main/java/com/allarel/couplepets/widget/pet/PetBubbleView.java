/*
 * Shows a small floating bubble in its own overlay window next to a pet position. The message type
 * picks the icon, and the text line is shown only for type 2. showView is the entry point: it
 * stores messageType and info, then either adds the window the first time or moves the attached
 * one through updateView, while an empty type-2 message hides it instead. setView reads the stored
 * type and text and writes the position into the shared windowLayoutParams, so it must run before
 * addView or updateViewLayout.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;

public class PetBubbleView extends FrameLayout {
    public ImageView ivFloatBubble;
    public TextView tvFloatState;
    public RelativeLayout layoutBubbleRoot;

    public WindowManager.LayoutParams windowLayoutParams;
    public WindowManager windowManager;
    public boolean isShow = false;
    public int messageType;
    public String info;

    public PetBubbleView(@NonNull Context context, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_pet_bubble, this);
        ivFloatBubble = findViewById(R.id.iv_float_pet_bubble);
        tvFloatState = findViewById(R.id.tv_float_pet_state);
        layoutBubbleRoot = findViewById(R.id.layout_bubble_root);
        setOnClickListener((v) -> {
            if (onBubbleClickListener != null) {
                onBubbleClickListener.onBubbleClick(v);
            }
        });

        windowLayoutParams = new WindowManager.LayoutParams();
        // Below Android O the overlay uses TYPE_PHONE, and from O on it uses
        // TYPE_APPLICATION_OVERLAY, the overlay type apps may use there.
        windowLayoutParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        // The window is not focusable and not touch-modal, so key input stays with the app
        // underneath and touches outside the bubble pass through to it.
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        windowLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Top-left gravity makes x and y absolute pixel offsets from the screen's top-left corner,
        // which setView computes.
        windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    }

    public void dismissView() {
        isShow = false;
        // Only an attached view is removed, so repeated calls or a call before showView do nothing
        // beyond clearing isShow.
        if (windowManager != null && getParent() != null)
            windowManager.removeViewImmediate(this);
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(View v);
    }

    public OnBubbleClickListener onBubbleClickListener;

    public void setOnBubbleClickListener(OnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    public void setView(int x, int y) {
        // Types other than 0, 1 and 2 leave the previous icon in place.
        if (messageType == 0) {
            ivFloatBubble.setImageResource(R.drawable.icon_message);
        } else if (messageType == 1) {
            ivFloatBubble.setImageResource(R.drawable.icon_interaction);
        } else if (messageType == 2) {
            ivFloatBubble.setImageResource(R.drawable.icon_status);
        }
        // The text is set for every type but shown only for type 2.
        tvFloatState.setText(info);
        if (messageType == 2) {
            tvFloatState.setVisibility(VISIBLE);
        } else {
            tvFloatState.setVisibility(GONE);
        }

        // Unspecified specs measure the icon at its natural size, before the window has laid it
        // out.
        int specWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int specHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ivFloatBubble.measure(specWidth, specHeight);
        int viewHeight = ivFloatBubble.getMeasuredHeight();
        int viewWidth = ivFloatBubble.getMeasuredWidth();


        // Only the icon's height is used, so the icon's bottom edge sits at y.
        int realY = y - viewHeight;
        int screenCenter = ScreenUtils.getScreenWidth() / 2;
        int realX = 50;

        // Keep the bubble 50px from the screen edge on the pet's side, mirrored on the left
        if (x > screenCenter) {
            // Example: a screen width of 1080 gives a center of 540; for x = 700 and an icon width
            // of 120, realX = 1080 - 120 - 50 = 910.
            realX = ScreenUtils.getScreenWidth() - viewWidth - 50;
            ivFloatBubble.setRotationY(0);
        } else {
            // Rotating 180 degrees about the vertical axis mirrors the icon on the left half of
            // the screen.
            ivFloatBubble.setRotationY(180);
        }
        windowLayoutParams.x = realX;
        windowLayoutParams.y = realY;
    }

    public void showView(int messageType, String info, int x, int y) {

        // An empty status text counts as a request to hide, and does nothing if no bubble is
        // shown.
        if (messageType == 2 && TextUtils.isEmpty(info)) {
            if (isShow) {
                dismissView();
            }
            return;
        }

        this.messageType = messageType;
        this.info = info;
        // When already shown, the attached window is reused instead of being added a second time.
        if (isShow) {
            updateView(x, y);
        } else {
            isShow = true;
            // The position must be in windowLayoutParams before addView reads it.
            setView(x, y);
            windowManager.addView(PetBubbleView.this, windowLayoutParams);
        }
    }

    public void updateView(int x, int y) {
        setView(x, y);
        // The layout update is skipped while the view is detached, for example after dismissView.
        if (windowManager != null && getParent() != null)
            windowManager.updateViewLayout(PetBubbleView.this, windowLayoutParams);
    }
}
