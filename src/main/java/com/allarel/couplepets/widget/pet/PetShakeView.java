/*
 * Shows a small floating overlay bubble at a random screen position, which the user can drag by
 * touch and close with a button. showView adds the view to the window manager and starts the inner
 * ShakeView. onTouch moves the window with the finger and reveals the close button. A per-view
 * runnable posted on a shared main-thread handler hides the button again three seconds after a tap
 * or a release. dismissView stops the ShakeView, cancels the pending hide and removes the window
 * if it is attached.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.allarel.couplepets.module.pet.manager.ShakeViewManager;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.couplepets.widget.ShakeView;
import com.allarel.cppets.R;

import java.util.Random;

public class PetShakeView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {

    public WindowManager windowManager;
    public WindowManager.LayoutParams windowLayoutParams;
    public ShakeView viewShake;
    public ImageView ivShakeClose;
    public OnShakeClickListener onShakeClickListener;
    /**
     * The touch offset inside the view and the screen point of the last ACTION_DOWN, used to drag
     * the window and to measure how far the finger has moved.
     */
    public float xInView, yInView, xDownInScreen, yDownInScreen;
    /**
     * Stored by showView and passed to ShakeViewManager.closeAll when the close button is tapped.
     */
    public boolean isFloat;

    public PetShakeView(@NonNull Context context , WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        initView();
    }

    private void initClick() {
        ivShakeClose.setOnClickListener(view -> ShakeViewManager.getInstance().closeAll(isFloat));
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_pet_shake, this);
        viewShake = findViewById(R.id.view_shake);
        ivShakeClose = findViewById(R.id.iv_shake_close);
        setOnClickListener(this);
        setOnTouchListener(this);
        windowLayoutParams = new WindowManager.LayoutParams();
        windowLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        windowLayoutParams.format = PixelFormat.TRANSLUCENT;
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // LEFT|TOP gravity makes x and y offsets from the top-left corner, the same origin as the
        // raw screen coordinates used while dragging.
        windowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        initClick();
    }

    public void dismissView() {
        viewShake.onDestroy();
        // The handler is static and outlives this view, so the pending hide is cancelled before
        // the window goes away.
        handler.removeCallbacks(runnable);
        if (windowManager != null && getParent() != null){
            windowManager.removeView(this);
        }
    }

    @Override
    public void onClick(View view) {
        ivShakeClose.setVisibility(View.VISIBLE);
        // Restarting the delay keeps the close button visible for a full three seconds after the
        // latest tap.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,3000);
    }

    public float rawY,rawX;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                handler.postDelayed(runnable,3000);
                break;
            case MotionEvent.ACTION_MOVE:
                // 设置窗口位置
                updateView((int)(rawX-xInView), (int)(rawY-yInView));
                float xOffset = xDownInScreen - rawX;
                float yOffset = yDownInScreen - rawY;
                // A move of 30 pixels or more along either axis counts as a drag. It shows the
                // close button and cancels any pending hide until the finger lifts.
                if (Math.abs(xOffset) >= 30 || Math.abs(yOffset) >=30){
                    ivShakeClose.setVisibility(VISIBLE);
                    handler.removeCallbacks(runnable);
                }
                break;
        }
        // Returning false lets the view's own touch handling continue, so a tap still reaches
        // onClick.
        return false;
    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ivShakeClose.setVisibility(INVISIBLE);
        }
    };

    public void setOnShakeClickListener(OnShakeClickListener shakeClickListener) {
        this.onShakeClickListener = shakeClickListener;
    }

    public void setText(String content,String name){
        if (viewShake != null){
            viewShake.setText(content,name);
        }
    }

    public void setType(int status){
        if (viewShake != null){
            viewShake.setType(status);
        }
    }

    /**
     * Shared by every instance; each view adds and removes only its own runnable.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public void showView(boolean isFloat) {
        this.isFloat = isFloat;
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        viewShake.measure(spec, spec);
        viewShake.getMeasuredWidth();
        viewShake.getMeasuredHeight();

        Random random = new Random();
        int minX = 0;
        int maxX = ScreenUtils.getScreenWidth();
        int minY = 0;
        int maxY = ScreenUtils.getScreenHeight();
        // nextInt(bound) returns 0..bound-1, so the + 1 makes both ends inclusive. With a width of
        // 1080 the x offset is anywhere from 0 to 1080.
        int randomX = random.nextInt(maxX - minX + 1) + minX;
        int randomY = random.nextInt(maxY - minY + 1) + minY;
        windowLayoutParams.x = randomX;
        windowLayoutParams.y = randomY;
        windowManager.addView(this, windowLayoutParams);
        viewShake.start();
    }

    /**
     * Before the view is attached, only the layout params change and no window update is made.
     */
    public void updateView(int x, int y) {
        windowLayoutParams.x = x;
        windowLayoutParams.y = y;
        if (windowManager != null && getParent() != null){
            windowManager.updateViewLayout(this, windowLayoutParams);
        }
    }

    public interface OnShakeClickListener {
        void onCloseClick(View view);
    }

}
