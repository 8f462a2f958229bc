/*
 * Shows a full-screen overlay window holding three action items set in an arc around a floating
 * view, with the arc facing away from the nearest screen edge. showView takes the floating view's
 * window params and runs checkFloatLayoutType to place that view in one of eight regions. It then
 * has resetTvParams set each item's margins for that region, and only after that adds this view to
 * the window manager; dismissView removes it. Taps on the items and on the empty overlay are
 * forwarded to the registered OnFloatActionClickListener, and the mode given to the constructor
 * picks the first two labels.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;

public class PetMenuView extends FrameLayout {
    /**
     * Base pixel size for the placement math: items sit at twice this distance from the floating
     * view's center and are shifted by fractions of it. Because it is public, static and not
     * final, changing it affects every instance.
     */
    public static int SETUPVIEWSIZE = DensityUtils.dp2px(45F);

    public TextView tvActionOne, tvActionTwo, tvActionThree;

    /**
     * Mode given at construction and compared with MODE_LOVER in initView; any other value keeps
     * the layout's own labels.
     */
    public int actionViewType;

    /**
     * Set true just before the window is added and set false only when dismissView actually
     * removes it; read through isShowing.
     */
    public boolean isShow;

    /**
     * Params for this overlay's own window, built once in initView and reused on every show.
     */
    public WindowManager.LayoutParams actionLayoutParams;

    /**
     * Position codes accepted by setSelectAction.
     */
    public static final int SELECT_ONE = 1, SELECT_TWO = 2, SELECT_THREE = 3;

    /**
     * MODE_LOVER is MODE_DEFAULT + 1, so 12.
     */
    public static final int MODE_DEFAULT = 11, MODE_LOVER = MODE_DEFAULT + 1;

    public enum FloatLayoutType {
        TOP_CENTER,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_RIGHT,
        TOP_LEFT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    /**
     * Region last detected for the floating view; it starts as TOP_CENTER and stays unchanged when
     * the center-column check matches neither the top nor the bottom band.
     */
    public FloatLayoutType floatLayoutType = FloatLayoutType.TOP_CENTER;

    /**
     * May be null; every click handler checks for null before forwarding.
     */
    public OnFloatActionClickListener onFloatActionClickListener;

    public PetMenuView(Context context, int viewType) {
        super(context);
        actionViewType = viewType;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_action, this);
        tvActionOne = findViewById(R.id.tv_float_menu_one);
        tvActionTwo = findViewById(R.id.tv_float_menu_two);
        tvActionThree = findViewById(R.id.tv_float_menu_three);

        // Only the first two labels change in this mode; the third keeps the text from the layout.
        if (actionViewType == MODE_LOVER) {
            tvActionOne.setText(R.string.pet_control_interact);
            tvActionTwo.setText(R.string.pet_control_message);
        }

        // Clicks on the overlay itself, outside any item, go to onLayoutClick, so a caller can
        // handle a tap on empty space on its own.
        setOnClickListener(v -> {
            if (onFloatActionClickListener != null) {
                onFloatActionClickListener.onLayoutClick(v);
            }
        });
        tvActionOne.setOnClickListener(v -> {
            if (onFloatActionClickListener != null) {
                onFloatActionClickListener.onOneClick(v);
            }
        });
        tvActionTwo.setOnClickListener(v -> {
            if (onFloatActionClickListener != null) {
                onFloatActionClickListener.onTwoClick(v);
            }
        });
        tvActionThree.setOnClickListener(v -> {
            if (onFloatActionClickListener != null) {
                onFloatActionClickListener.onThreeClick(v);
            }
        });

        // The window fills the screen so item margins can be measured from the screen origin;
        // TYPE_APPLICATION_OVERLAY is required from Android O on, and older versions use
        // TYPE_PHONE.
        actionLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        actionLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        actionLayoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so the overlay does not take key input; layout-in-screen places the
        // window over the whole screen, ignoring decorations, so its origin matches the floating
        // view's coordinates.
        actionLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    /**
     * 重置文字的位置
     */
    private void resetTvParams(WindowManager.LayoutParams lp) {
        // Math.abs turns a negative offset into a positive one instead of clamping it.
        float x = Math.abs(lp.x) + lp.width / 2F;   //this view center x
        float y = Math.abs(lp.y) + lp.height / 2F;  //this view center y

        RelativeLayout.LayoutParams tvOneParams = (RelativeLayout.LayoutParams) tvActionOne.getLayoutParams();
        RelativeLayout.LayoutParams tvTwoParams = (RelativeLayout.LayoutParams) tvActionTwo.getLayoutParams();
        RelativeLayout.LayoutParams tvThreeParams = (RelativeLayout.LayoutParams) tvActionThree.getLayoutParams();

        // distance of the menu items from the view center
        float diameter = SETUPVIEWSIZE * 2;
        // Must run first so that floatLayoutType matches the current lp before an arc is chosen.
        checkFloatLayoutType(lp);
        // Each case puts the items at distance diameter from the center and then shifts each
        // margin by a fraction of SETUPVIEWSIZE; SETUPVIEWSIZE / 2 is integer division, while /
        // 1.5 and * 1.25 work in double.
        switch (floatLayoutType) {
            // Opens upward: item two straight up, and items one and three at -130° and -50°, since
            // screen y grows downward.
            case BOTTOM: {
                tvTwoParams.setMargins((int) (x - SETUPVIEWSIZE / 2), (int) (y - diameter - SETUPVIEWSIZE), 0, 0);
                tvOneParams.setMargins((int) (x + diameter * Math.cos(-Math.PI * 13 / 18) - SETUPVIEWSIZE / 2), (int) (y + diameter * Math.sin(-Math.PI * 13 / 18) - SETUPVIEWSIZE), 0, 0);
                tvThreeParams.setMargins((int) (x + diameter * Math.cos(-Math.PI * 5 / 18) - SETUPVIEWSIZE / 2), (int) (y + diameter * Math.sin(-Math.PI * 5 / 18) - SETUPVIEWSIZE), 0, 0);
                break;
            }
            // Example: with SETUPVIEWSIZE 90 and center (500, 300), diameter is 180, so item two
            // gets left 500 - 45 = 455 and top 300 + 180 - 90 = 390; item one at 130° gets left
            // (int) 339.3 = 339.
            case TOP_CENTER: {
                tvTwoParams.setMargins((int) (x - SETUPVIEWSIZE / 2), (int) (y + diameter - SETUPVIEWSIZE), 0, 0);
                tvOneParams.setMargins((int) (x + diameter * Math.cos(Math.PI * 13 / 18) - SETUPVIEWSIZE / 2), (int) (y + diameter * Math.sin(Math.PI * 13 / 18) - SETUPVIEWSIZE), 0, 0);
                tvThreeParams.setMargins((int) (x + diameter * Math.cos(Math.PI * 5 / 18) - SETUPVIEWSIZE / 2), (int) (y + diameter * Math.sin(Math.PI * 5 / 18) - SETUPVIEWSIZE), 0, 0);
                break;
            }
            // Opens to the right: item two straight right, and items one and three at -40° and
            // +40° (2π/9).
            case LEFT: {
                tvTwoParams.setMargins((int) (x + diameter - SETUPVIEWSIZE * 1.25), (int) (y - SETUPVIEWSIZE / 2), 0, 0);
                tvOneParams.setMargins((int) (x + diameter * Math.cos(-Math.PI * 2 / 9) - SETUPVIEWSIZE * 1.25), (int) (y + diameter * Math.sin(-Math.PI * 2 / 9) - SETUPVIEWSIZE / 2), 0, 0);
                tvThreeParams.setMargins((int) (x + diameter * Math.cos(Math.PI * 2 / 9) - SETUPVIEWSIZE * 1.25), (int) (y + diameter * Math.sin(Math.PI * 2 / 9) - SETUPVIEWSIZE / 2), 0, 0);
                break;
            }
            // Opens to the left: item two straight left, and items one and three at -140° and
            // +140°.
            case RIGHT: {
                tvTwoParams.setMargins((int) (x - diameter - SETUPVIEWSIZE), (int) (y - SETUPVIEWSIZE / 2), 0, 0);
                tvOneParams.setMargins((int) (x + diameter * Math.cos(-Math.PI * 7 / 9) - SETUPVIEWSIZE), (int) (y + diameter * Math.sin(-Math.PI * 7 / 9) - SETUPVIEWSIZE / 2), 0, 0);
                tvThreeParams.setMargins((int) (x + diameter * Math.cos(Math.PI * 7 / 9) - SETUPVIEWSIZE), (int) (y + diameter * Math.sin(Math.PI * 7 / 9) - SETUPVIEWSIZE / 2), 0, 0);
                break;
            }
            // The corner cases spread the items over a quarter circle with item two on the
            // diagonal; here item one is to the right, two at 45°, and three straight down.
            case TOP_LEFT: {
                tvOneParams.setMargins((int) (x + diameter - SETUPVIEWSIZE / 2), (int) (y - SETUPVIEWSIZE / 1.5), 0, 0);
                tvTwoParams.setMargins((int) (x + diameter * Math.cos(Math.PI / 4) - SETUPVIEWSIZE / 2), (int) (y + diameter * Math.sin(Math.PI / 4) - SETUPVIEWSIZE / 1.5), 0, 0);
                tvThreeParams.setMargins((int) (x - SETUPVIEWSIZE / 2), (int) (y + diameter - SETUPVIEWSIZE / 1.5), 0, 0);
                break;
            }
            // Item one is straight up, two is at -45°, and three is to the right.
            case BOTTOM_LEFT: {
                tvOneParams.setMargins((int) (x - SETUPVIEWSIZE / 2), (int) (y - diameter - SETUPVIEWSIZE * 1.5), 0, 0);
                tvTwoParams.setMargins((int) (x + diameter * Math.cos(-Math.PI / 4) - SETUPVIEWSIZE / 2), (int) (y + diameter * Math.sin(-Math.PI / 4) - SETUPVIEWSIZE * 1.5), 0, 0);
                tvThreeParams.setMargins((int) (x + diameter - SETUPVIEWSIZE / 2), (int) (y - SETUPVIEWSIZE * 1.5), 0, 0);
                break;
            }
            case TOP_RIGHT: {
                tvOneParams.setMargins((int) (x - diameter - SETUPVIEWSIZE * 1.25), (int) (y - SETUPVIEWSIZE / 1.5), 0, 0);
                tvTwoParams.setMargins((int) (x + diameter * Math.cos(Math.PI * 3 / 4) - SETUPVIEWSIZE * 1.25), (int) (y + diameter * Math.sin(Math.PI * 3 / 4) - SETUPVIEWSIZE / 1.5), 0, 0);
                tvThreeParams.setMargins((int) (x - SETUPVIEWSIZE * 1.25), (int) (y + diameter - SETUPVIEWSIZE / 1.5), 0, 0);
                break;
            }
            case BOTTOM_RIGHT: {
                tvOneParams.setMargins((int) (x - SETUPVIEWSIZE * 1.25), (int) (y - diameter - SETUPVIEWSIZE * 1.5), 0, 0);
                tvTwoParams.setMargins((int) (x + diameter * Math.cos(-Math.PI * 3 / 4) - SETUPVIEWSIZE * 1.25), (int) (y + diameter * Math.sin(-Math.PI * 3 / 4) - SETUPVIEWSIZE * 1.5), 0, 0);
                tvThreeParams.setMargins((int) (x - diameter - SETUPVIEWSIZE * 1.25), (int) (y - SETUPVIEWSIZE * 1.5), 0, 0);
                break;
            }
        }
        // Setting the params again requests a layout pass, so the new margins take effect.
        tvActionOne.setLayoutParams(tvOneParams);
        tvActionTwo.setLayoutParams(tvTwoParams);
        tvActionThree.setLayoutParams(tvThreeParams);
    }

    public void setOperateListener(OnFloatActionClickListener onFloatActionClickListener) {
        this.onFloatActionClickListener = onFloatActionClickListener;
    }

    /**
     * Selecting one or two clears the other, so setting them through this method leaves at most
     * one of that pair selected. Item three is toggled on its own, deselecting never touches
     * another item, and unknown positions are ignored.
     */
    public void setSelectAction(int position, boolean isSelected) {
        if (position == SELECT_ONE) {
            tvActionOne.setSelected(isSelected);
            if (isSelected) tvActionTwo.setSelected(false);
        } else if (position == SELECT_TWO) {
            tvActionTwo.setSelected(isSelected);
            if (isSelected) tvActionOne.setSelected(false);
        } else if (position == SELECT_THREE) {
            tvActionThree.setSelected(isSelected);
        }
    }

    public boolean isShowing() {
        return isShow;
    }

    public void showView(WindowManager windowManager, WindowManager.LayoutParams floatViewLayoutParams) {

        // Nothing happens while the view is already attached, so item positions are computed only
        // at show time and stay fixed if the floating view moves later.
        boolean hasFloatView = getParent() != null;

        if (!hasFloatView) {
            try {
                isShow = true;
                resetTvParams(floatViewLayoutParams);
                windowManager.addView(this, actionLayoutParams);
            } catch (IllegalStateException e) {
                windowManager.removeView(this);//防止出现重复添加报错
                windowManager.addView(this, actionLayoutParams);
            }
        }
    }

    /**
     * A null manager or an unattached view makes this a no-op, and isShow keeps its value.
     */
    public void dismissView(WindowManager windowManager) {

        boolean hasFloatView = getParent() != null;
        if (windowManager != null && hasFloatView) {
            isShow = false;
            windowManager.removeView(this);
        }
    }

    /**
     * 检测现在处于哪个布局
     */
    private void checkFloatLayoutType(WindowManager.LayoutParams lp) {
        // Uses the raw top-left offsets, unlike the absolute values used in resetTvParams.
        float x = lp.x;
        float y = lp.y;

        // The side columns are the outer fifths of the screen width, with the right bound pulled
        // in by the view width. For example, on a screen 1080 wide with a view 200 wide, x < 216
        // counts as left and x > 864 - 200 = 664 counts as right.
        if (x < ScreenUtils.getScreenWidth() / 5F * 1) {  //最左
            if (y < ScreenUtils.getScreenHeight() / 5F * 1) {  //最上
                floatLayoutType = FloatLayoutType.TOP_LEFT;
            } else if (y > ScreenUtils.getScreenHeight() / 5F * 4 - lp.height) {  //最下
                floatLayoutType = FloatLayoutType.BOTTOM_LEFT;
            } else {
                floatLayoutType = FloatLayoutType.LEFT;
            }
        } else if (x > ScreenUtils.getScreenWidth() / 5F * 4 - lp.width) {  //最右
            if (y < ScreenUtils.getScreenHeight() / 5F * 1) {  //最上
                floatLayoutType = FloatLayoutType.TOP_RIGHT;
            } else if (y > ScreenUtils.getScreenHeight() / 5F * 4 - lp.height) {  //最下
                floatLayoutType = FloatLayoutType.BOTTOM_RIGHT;
            } else {
                floatLayoutType = FloatLayoutType.RIGHT;
            }
        } else {  //中间
            // In the center column the bands are narrower: top only within one view height of the
            // top, bottom only within two view heights of the bottom edge.
            if (y < lp.height) {
                floatLayoutType = FloatLayoutType.TOP_CENTER;
            } else if (y > (float) ScreenUtils.getScreenHeight() - lp.height * 2) {
                floatLayoutType = FloatLayoutType.BOTTOM;
            }
        }
    }

    /**
     * Implemented by the owner of this view to receive taps; each callback gets the view that was
     * tapped.
     */
    public interface OnFloatActionClickListener {
        void onLayoutClick(View view);

        void onOneClick(View view);

        void onTwoClick(View view);

        void onThreeClick(View view);
    }
}
