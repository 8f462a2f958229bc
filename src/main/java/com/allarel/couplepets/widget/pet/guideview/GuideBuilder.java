/*
 * Each setter stores one value and returns the builder, so calls can be chained. createGuide()
 * hands over the builder itself rather than a copy. Guide reads these fields when show(), play(),
 * dismiss() and touches run, so the builder must stay configured while the guide is in use.
 */
package com.allarel.couplepets.widget.pet.guideview;

import android.view.View;

import com.allarel.couplepets.widget.pet.guideview.component.Component;
import com.allarel.couplepets.widget.pet.guideview.component.PetComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of one guide step; padding and corner are in dp, alpha is the mask's
 * 0..255 dim, dismissDelay the ms after play() when the step closes itself (0: never).
 */
public class GuideBuilder {
    /**
     * Must be set before show(), which reads its window location and size. A null target throws
     * there.
     */
    public View mTargetView;
    /**
     * True by default, which closes the step on the first finger lift anywhere. False lets touches
     * through the hole instead.
     */
    public boolean mAutoDismiss = true;
    /**
     * Zero unless set.
     */
    public int mAlpha;
    public int mGraphStyle;
    public int mPadding;
    public int mCorner;
    /**
     * True unless turned off.
     */
    public boolean mNeedBorder = true;
    public int mDismissDelay;
    /**
     * Components are added to the mask in the order they were added here.
     */
    public final List<Component> mComponents = new ArrayList<>();
    /**
     * Pet components, kept apart from regular components because they become PetPreView instances
     * that play() starts.
     */
    public final List<PetComponent> mPetComponents = new ArrayList<>();
    public OnVisibilityChangedListener mListener;

    public GuideBuilder setTargetView(View view) {
        mTargetView = view;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        mGraphStyle = style;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        mPadding = padding;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = corner;
        return this;
    }

    public GuideBuilder setNeedBorder(boolean needBorder) {
        mNeedBorder = needBorder;
        return this;
    }

    public GuideBuilder dismissDelay(int delay) {
        mDismissDelay = delay;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    /**
     * The overload is chosen by the argument's static type. A PetComponent passed as this type
     * goes to the pet list, not to mComponents.
     */
    public GuideBuilder addComponent(PetComponent component) {
        mPetComponents.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Each call creates a new Guide that shares this builder.
     */
    public Guide createGuide() {
        return new Guide(this);
    }

    /**
     * onShown receives the mask after it is attached. onDismiss runs after the mask has been
     * removed.
     */
    public interface OnVisibilityChangedListener {
        void onShown(MaskView maskView);

        void onDismiss();
    }
}
