/*
 * Builds one Glide request. with makes a fresh loader for each load, and load and the option
 * methods gather a model and a RequestOptions. into hands both to Glide for the target view. init
 * only calls Glide.get, so Glide's singleton exists before the first load. Options merge in call
 * order, so a later call of the same kind wins.
 */
package com.prisavia.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvadex.zkad.device.util.PhoneInfoUtil;
import com.prisavia.glidev2.ImageLoad;

/**
 * One Glide load: with(context), then load and options in any order, then into(view).
 */
public class ImageLoader {

    public final Context mContext;
    public Object mModel;
    /**
     * Each option method assigns the returned options back to this field, so the result is kept
     * whether Glide changes the object or returns a new one.
     */
    public RequestOptions mOptions = new RequestOptions();

    public ImageLoader(Context context) {
        mContext = context;
    }

    public static void init(Context context) {
        Glide.get(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * A url or path String, a File or a drawable resource id.
     */
    public ImageLoader load(Object model) {
        mModel = model;
        return this;
    }

    public ImageLoader circle() {
        mOptions = mOptions.apply(ImageLoad.mOptionsCircle);
        return this;
    }

    /**
     * Rounded corners of radiusDp.
     */
    public ImageLoader circle(int radiusDp) {
        // The radius is turned from dp into px with the context before the rounded options are
        // built.
        mOptions = mOptions.apply(ImageLoad.getRoundOptions(PhoneInfoUtil.dp2px(mContext, radiusDp)));
        return this;
    }

    public ImageLoader placeholder(Drawable drawable) {
        mOptions = mOptions.placeholder(drawable);
        return this;
    }

    public ImageLoader error(Drawable drawable) {
        mOptions = mOptions.error(drawable);
        return this;
    }

    public ImageLoader override(int width, int height) {
        mOptions = mOptions.override(width, height);
        return this;
    }

    public void into(ImageView view) {
        // When ImageLoad.checkContext rejects the context, the load is skipped and the view is
        // left as it was.
        if (!ImageLoad.checkContext(mContext)) return;
        Glide.with(mContext).load(mModel).apply(mOptions).into(view);
    }
}
