/*
 * Static helpers that wrap Glide to load URL or drawable-resource images into an ImageView with
 * shared preset options: center crop, circle crop, rounded corners from a small per-radius cache,
 * or blur, mostly with a 300 ms cross-fade. Each load first passes checkContext, which drops the
 * request when the view is null or its Activity is finishing or destroyed. Then it builds a Glide
 * request on the view's context. The scaling loaders take the decoded drawable themselves and
 * resize the view's layout params from the image's size. The remaining methods forward disk and
 * memory cache clearing, memory trimming and request pause and resume to Glide, each guarded by
 * the same context check.
 */
package com.prisavia.glidev2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoad {

    /**
     * Shared by most loaders: with cross-fade enabled, the previous drawable (usually the
     * placeholder) and the new image are blended over 300 ms.
     */
    public static DrawableCrossFadeFactory mFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    /**
     * The two transformations run in the order given, circle crop first, then center crop.
     */
    public static RequestOptions mOptionsCircle = new RequestOptions().transform(new CircleCrop(), new CenterCrop());
    /**
     * Blur with radius 35 followed by center crop, applied together as one bitmap transformation;
     * only loadImageBlur uses it.
     */
    public static RequestOptions mOptionsBlur = RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(35), new CenterCrop()));
    /**
     * Default for plain URL loads: center crop only.
     */
    public static RequestOptions mOptions = RequestOptions.centerCropTransform();
    /**
     * Holds at most 10 rounded-corner option sets keyed by radius; adding an eleventh radius
     * evicts the least recently used one, which getRoundOptions rebuilds on its next request.
     */
    public static LruCache<Integer, RequestOptions> mOptionRounds = new LruCache<>(10);
    /**
     * Returns the cached options for this radius, or builds center crop followed by rounding all
     * four corners with this radius and zero margin, then caches them. For example, a first call
     * with 12 misses and stores a new entry, and a second call with 12 returns that same object.
     */
    public static RequestOptions getRoundOptions(int radius) {
        RequestOptions options = mOptionRounds.get(radius);
        if (options == null) {
            options = new RequestOptions()
                    .transform(new CenterCrop(), new MultiTransformation<>(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)));
            mOptionRounds.put(radius, options);
        }
        return options;
    }


    /**
     * 检查上下文有效性
     */
    public static boolean checkContext(@Nullable Context context) {
        // A null context fails; an Activity also fails when it is finishing or destroyed, since
        // Glide.with rejects a destroyed Activity. Any other context, such as the application
        // context, passes.
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        }
        return true;
    }

    /**
     * 检查上下文有效性
     */
    public static boolean checkContext(@Nullable ImageView imageView) {
        // The same rule, applied to the view's own context. Only a context that is itself an
        // Activity gets the lifecycle check; a wrapper around an Activity is not unwrapped.
        if (imageView == null) return false;
        Context context = imageView.getContext();
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        }
        return true;
    }


    /**
     * 加载Url图片
     */
    public static void loadImage(String imgUrl, ImageView imageView, @DrawableRes int idPlaceholder, RequestListener<Drawable> listener) {
        // Shows the placeholder while loading and again on failure. RESOURCE disk caching stores
        // the transformed result, so a later load of the same URL at the same size skips decoding
        // and cropping.
        if (!checkContext(imageView)) return;
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                .load(imgUrl)
                .placeholder(idPlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(idPlaceholder)
                .apply(mOptions);
        // The listener is optional and attached only when one is passed.
        if (listener != null) {
            builder.listener(listener);
        }
        builder.transition(DrawableTransitionOptions.with(mFadeFactory));
        builder.into(imageView);
    }

    /**
     * 加载Url图片
     */
    public static void loadImage(String imgUrl, ImageView imageView, @DrawableRes int idPlaceholder) {
        // Same load with no listener attached.
        loadImage(imgUrl, imageView, idPlaceholder, null);
    }

    /**
     * 加载资源图片
     */
    public static void loadImage(@DrawableRes int idDrawable, ImageView imageView) {
        // Resource loads set only the RESOURCE disk cache strategy: no placeholder, error image,
        // center crop or fade.
        if (!checkContext(imageView)) return;
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                .load(idDrawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        builder.into(imageView);
    }


    /**
     * 加载Url模糊图片
     *
     * @param skipCache 是否跳过内存缓存，如果为true，则每次加载都会重新从磁盘中读取
     */
    public static void loadImageBlur(String imgUrl, final ImageView imageView, @DrawableRes int idPlaceholder, boolean skipCache, boolean animate) {
        if (!checkContext(imageView)) return;
        // The blur options are applied on top of the placeholder and error image. skipCache feeds
        // skipMemoryCache directly.
        RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                .load(imgUrl)
                .placeholder(idPlaceholder)
                .error(idPlaceholder)
                .skipMemoryCache(skipCache)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(mOptionsBlur);
        // With animate false the blurred image appears without the cross-fade, but the alpha
        // animation in the target below still runs.
        if (animate) {
            builder.transition(DrawableTransitionOptions.with(mFadeFactory));
        }
        // SIZE_ORIGINAL loads at the original image size, so the blur runs on the full bitmap. The
        // view target shows the placeholder, the error image and the fade. The alpha animation
        // only shows a fade if the view's alpha was below 1 beforehand.
        builder.override(Target.SIZE_ORIGINAL).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // The superclass call must come first so the drawable and any transition are
                // applied before the alpha is raised.
                super.onResourceReady(drawable, transition);
                imageView.animate().alpha(1f).setDuration(300).start();
            }
        });
    }


    /**
     * 加载圆形图片
     */
    public static void loadImageCircle(String imgUrl, ImageView imageView, @DrawableRes int placeholder) {
        // Same request shape as loadImage, but with the circle-crop options and no listener.
        if (!checkContext(imageView)) return;
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(placeholder)
                .apply(mOptionsCircle)
                .transition(DrawableTransitionOptions.with(mFadeFactory))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void loadImageRound(String url, ImageView imageView, int radius, @DrawableRes int placeholder) {
        if (!checkContext(imageView)) return;
        // Repeated radii reuse one options object from the LRU cache instead of rebuilding the
        // transformations.
        RequestOptions options = getRoundOptions(radius);
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(placeholder)
                .apply(options)
                .transition(DrawableTransitionOptions.with(mFadeFactory))
                .into(imageView);
    }

    /**
     * 加载Url图片，按 image width:imageView width = image height: imageView Zoom height的比例缩放图片
     */
    public static void loadImageScaling(String imgUrl, ImageView imageView, @DrawableRes int placeholder) {
        // Defaults to zooming: the view keeps its width and takes the aspect-ratio height.
        loadImageScaling(imgUrl, imageView, placeholder, true);
    }

    /**
     * 加载Url图片
     * 若useImageViewZoom若true，则按 image width:imageView width = image height: imageView Zoom height的比例缩放图片
     */
    public static void loadImageScaling(String imgUrl, ImageView imageView, @DrawableRes int placeholder, final boolean useImageViewZoom) {
        // Loads the untransformed drawable into a custom target so the view's layout params can be
        // sized from the image. Unlike the other URL loaders, it sets no error drawable and no
        // disk cache strategy, and dontAnimate drops any fade.
        if (!checkContext(imageView)) return;
        Glide.with(imageView.getContext())
                .asDrawable()
                .load(imgUrl)
                .placeholder(placeholder)
                .dontAnimate()
                .apply(RequestOptions.noTransformation())
                .into(new CustomTarget<Drawable>() {
                    // Set when the first ready callback finds the view not yet laid out; it limits
                    // the repost to a single retry.
                    private boolean deferred;

                    @Override
                    public void onResourceReady(@NonNull Drawable bitmapDrawable, @Nullable Transition<? super Drawable> transition) {
                        // get the origin width and height of the image
                        int myImageWidth = bitmapDrawable.getMinimumWidth();
                        // getMinimumWidth/Height return the drawable's intrinsic size, or 0 when
                        // the drawable reports none.
                        int myImageHeight = bitmapDrawable.getMinimumHeight();

                        int imageViewWidth = imageView.getWidth();
                        // A width of 0 means the view has not been measured yet. The callback
                        // reposts itself to the view's message queue so it runs after layout. On
                        // the second pass the deferred flag lets it continue, even if the width is
                        // still 0.
                        if (imageViewWidth == 0 && !deferred) {
                            deferred = true;
                            imageView.post(() -> onResourceReady(bitmapDrawable, transition));
                            return;
                        }
                        // Height that keeps the image's aspect ratio at the view's width; the 0.1
                        // factors cancel apart from float rounding, and the cast truncates.
                        // Example: a 1080x720 image in a 540-wide view gives 720 * (54.0 / 108.0)
                        // = 360.
                        int imageViewHeight = (int) (myImageHeight * ((float) (imageViewWidth * 0.1) / (float) (myImageWidth * 0.1)));

                        // The view's current params are kept and only their width and height change.
                        ViewGroup.LayoutParams params = imageView.getLayoutParams() != null ? imageView.getLayoutParams() : new ViewGroup.LayoutParams(imageViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = imageViewWidth;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // With zoom, the height becomes the scaled value. Without it, both sides
                        // are set to the drawable's intrinsic size, for example 1080x720,
                        // regardless of the view width.
                        if (useImageViewZoom) {
                            params.height = imageViewHeight;
                        } else {
                            params.width = myImageWidth;
                            params.height = myImageHeight;
                        }
                        // Params are set before the drawable so the view relayouts at its new
                        // size.
                        imageView.setLayoutParams(params);
                        imageView.setImageDrawable(bitmapDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Glide calls this when it clears the request, for example when the
                        // lifecycle ends. The view switches to the given placeholder, which may be
                        // null, so it stops showing a drawable Glide may reuse.
                        imageView.setImageDrawable(placeholder);
                    }
                });

    }

    /**
     * 加载Url图片，结果交给传入的target处理
     */
    public static void loadImageScaling(String imgUrl, final ImageView imageView, @DrawableRes int placeholder, Target target) {
        // Same request as above, but the caller's target receives the result and does all sizing
        // and display. The view serves only for the context check and as the Glide context.
        if (!checkContext(imageView)) return;
        Glide.with(imageView.getContext())
                .asDrawable()
                .load(imgUrl)
                .placeholder(placeholder)
                .dontAnimate()
                .apply(RequestOptions.noTransformation())
                .into(target);
    }

    /**
     * 加载圆形资源图片
     */
    public static void loadImageCircle(@DrawableRes int idDrawable, final ImageView imageView, @DrawableRes int placeholder) {
        // Circle-cropped resource load with placeholder, error image and cross-fade, unlike the
        // plain resource loader.
        if (!checkContext(imageView)) return;
        Glide.with(imageView.getContext())
                .load(idDrawable)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(placeholder)
                .apply(mOptionsCircle)
                .transition(DrawableTransitionOptions.with(mFadeFactory))
                .into(imageView);
    }

    /**
     * 清空磁盘的图片缓存
     * 此操作耗时，需在子线程中调用
     */
    @WorkerThread
    public static void clearDiskCache(@Nullable Context context) {
        if (!checkContext(context)) return;
        // Glide's disk-cache clear throws on the main thread, so this must be called from a
        // background thread.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 清空内存缓存
     */
    public static void clearMemory(@Nullable Context context) {
        if (!checkContext(context)) return;
        // Glide's memory clear must run on the main thread, unlike the disk-cache clear above.
        Glide.get(context).clearMemory();
    }

    public static void clearMemory(@Nullable Context context, int level) {
        if (!checkContext(context)) return;
        // Passes an onTrimMemory level through to Glide, which trims its memory caches according
        // to that level.
        Glide.get(context).trimMemory(level);
    }


    public static void pauseRequests(@Nullable Context context) {
        if (!checkContext(context)) return;
        // Pauses the requests of the RequestManager tied to this context, for example during a
        // fast scroll. resumeRequests restarts them and must get the same context to reach the
        // same manager.
        Glide.with(context).pauseRequests();
    }

    public static void resumeRequests(@Nullable Context context) {
        if (!checkContext(context)) return;
        Glide.with(context).resumeRequests();
    }


}
