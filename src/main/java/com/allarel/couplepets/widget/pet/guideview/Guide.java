/*
 * Holds the settings in a GuideBuilder and creates a MaskView on show(). The mask is shaped around
 * the target's padded bounds and filled with the positioned components and the pet views, then
 * added full-screen to the decor view. play() starts the pets and may schedule dismiss().
 * dismiss() tears everything down and sets mMaskView back to null, so show() can run again. The
 * listener hears about both show and dismiss.
 */
package com.allarel.couplepets.widget.pet.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allarel.couplepets.widget.pet.PetPreView;
import com.allarel.couplepets.widget.pet.guideview.component.Component;
import com.allarel.couplepets.widget.pet.guideview.component.PetComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * One guide step: show() lays a MaskView over the activity with a hole at the target and the
 * components beside it, play() starts the guide pets, dismiss() removes it. Without auto dismiss,
 * touches on the target pass through the hole to the target itself.
 */
public class Guide implements View.OnTouchListener {
    /**
     * Read live on every show, so changes made to the builder after createGuide() take effect on
     * the next show.
     */
    public final GuideBuilder mBuilder;
    /**
     * The pet views created by the current show, which play() starts and dismiss() closes.
     */
    public final List<PetPreView> mPetViews = new ArrayList<>();
    /**
     * Kept as one instance so that dismiss() can cancel a pending auto-dismiss posted by play().
     */
    public final Runnable mDismissRunnable = this::dismiss;
    /**
     * Non-null exactly while the guide is shown. show, play and dismiss use it as their guard.
     */
    public MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    public void show(Activity activity) {
        // A second show() without a dismiss() in between does nothing.
        if (mMaskView != null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity);
        mMaskView.setMaskAlpha(mBuilder.mAlpha);
        mMaskView.setHighTargetGraphStyle(mBuilder.mGraphStyle);
        // The corner is stored in dp and converted here. The padding is converted in
        // getTargetRect.
        mMaskView.setHighTargetCorner(DimenUtil.dp2px(activity, mBuilder.mCorner));
        mMaskView.setNeedBorder(mBuilder.mNeedBorder);
        // Computed once. If the target moves after show(), the hole does not follow it.
        Rect target = getTargetRect(activity);
        mMaskView.setTargetRect(target);
        mMaskView.setOnTouchListener(this);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each component is measured and placed next to the target rectangle.
        for (Component component : mBuilder.mComponents) {
            addComponentView(component, inflater, target);
        }
        // The pet views are kept so that play() and dismiss() can reach them later.
        for (PetComponent component : mBuilder.mPetComponents) {
            PetPreView petPreView = component.getView(activity, inflater);
            mMaskView.addView(petPreView);
            mPetViews.add(petPreView);
        }
        decorView.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onShown(mMaskView);
        }
    }

    /**
     * Does nothing before show() or after dismiss().
     */
    public void play() {
        if (mMaskView == null) {
            return;
        }
        for (PetPreView petPreView : mPetViews) {
            petPreView.showEditPreView();
        }
        // A delay of 0 or less means the step only closes on a touch or an explicit dismiss().
        if (mBuilder.mDismissDelay > 0) {
            mMaskView.postDelayed(mDismissRunnable, mBuilder.mDismissDelay);
        }
    }

    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        // Cancels any auto-dismiss still pending, so it cannot run after this manual dismiss.
        mMaskView.removeCallbacks(mDismissRunnable);
        for (PetPreView petPreView : mPetViews) {
            petPreView.dismissView();
        }
        // Cleared so that the next show() starts with only its own pets.
        mPetViews.clear();
        ((ViewGroup) mMaskView.getParent()).removeView(mMaskView);
        // Resetting to null lets show() run again and turns play() and dismiss() into no-ops.
        mMaskView = null;
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onDismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without auto dismiss, this listener returns false for touches inside the hole and true
        // for touches outside it. Outside touches are consumed and never close the step.
        if (!mBuilder.mAutoDismiss) {
            return !mMaskView.mTargetRect.contains(event.getX(), event.getY());
        }
        // With auto dismiss, a touch anywhere closes the step when the finger lifts. Every event
        // is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    /**
     * The target's bounds in window coordinates (the mask fills the decor view), grown by the
     * padding.
     */
    private Rect getTargetRect(Activity activity) {
        View target = mBuilder.mTargetView;
        int[] location = new int[2];
        // For example, a 50×40 target at (100, 200) with 5 dp padding at density 2 gives a padding
        // of 10 px and the Rect (90, 190, 160, 250).
        target.getLocationInWindow(location);
        int padding = DimenUtil.dp2px(activity, mBuilder.mPadding);
        return new Rect(location[0] - padding, location[1] - padding,
                location[0] + target.getWidth() + padding, location[1] + target.getHeight() + padding);
    }

    private void addComponentView(Component component, LayoutInflater inflater, Rect target) {
        View view = component.getView(inflater);
        // Measured with UNSPECIFIED so the component takes its natural size, which then becomes
        // its fixed layout size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int left;
        int top;
        // Anchor 1 places the view left of the target, 2 above it and 3 to its right. Any other
        // value places it below. The other axis is aligned with fit().
        switch (component.getAnchor()) {
            case 1:
                left = target.left - width;
                top = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
            case 2:
                left = fit(component.getFitPosition(), target.left, target.right, width);
                top = target.top - height;
                break;
            case 3:
                left = target.right;
                top = fit(component.getFitPosition(), target.top, target.bottom, height);
                break;
            default:
                left = fit(component.getFitPosition(), target.left, target.right, width);
                top = target.bottom;
                break;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The component's offsets are added after anchoring. The margins are relative to the mask,
        // which shares window coordinates with the target rectangle.
        params.leftMargin = left + component.getXOffset();
        params.topMargin = top + component.getYOffset();
        mMaskView.addView(view, params);
    }

    /**
     * Position along one axis, given the target span [start, end] and the view size. For 16 the
     * view starts with the target, for 32 it ends with it, and for 48 it is centered. Any other
     * value starts the view at end. For example, with span 90–160 and size 30: 16 gives 90, 32
     * gives 130, 48 gives 110, and any other value gives 160.
     */
    private static int fit(int fitPosition, int start, int end, int size) {
        switch (fitPosition) {
            case 16:
                return start;
            case 32:
                return end - size;
            case 48:
                return (start + end - size) / 2;
            default:
                return end;
        }
    }
}
