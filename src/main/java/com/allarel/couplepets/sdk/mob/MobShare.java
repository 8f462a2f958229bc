/*
 * Builds and reports one-key shares. ShareData collects share fields and create() turns them into
 * an OnekeyShare, adding the app's launcher icon as the image. ShareListenerWrapper turns
 * ShareSDK's PlatformActionListener calls into OnShareListener calls tagged with a platform name
 * fixed when it was built. Like the login wrapper, it holds the listener weakly, so callbacks stop
 * once the listener is collected.
 */
package com.allarel.couplepets.sdk.mob;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.allarel.cppets.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class MobShare {
    public interface OnShareListener {
        void onCancel(String platform);

        void onComplete(String platform);

        void onError(String platform, Throwable throwable);
    }
    /**
     * The platform string given to the constructor is what every callback reports, not the
     * Platform passed in by ShareSDK.
     */
    public static final class ShareListenerWrapper extends WeakReference<OnShareListener> implements PlatformActionListener {
        public final String mPlatform;

        public ShareListenerWrapper(String platform, OnShareListener listener) {
            super(listener);
            mPlatform = platform;
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Does nothing if the listener has already been collected.
            if (get() != null) {
                get().onCancel(mPlatform);
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            if (get() != null) {
                get().onComplete(mPlatform);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (get() != null) {
                get().onError(mPlatform, throwable);
            }
        }
    }

    /**
     * Mutable share settings filled through setters before create() is called; context is fixed at
     * construction and used to load the icon and locate the files directory.
     */
    public static final class ShareData {
        public final Context context;
        public int logo;
        public String logoPath;
        public String platform;
        public String subTitle;
        public String title;
        public String url;

        public ShareData(Context context) {
            this.context = context;
        }

        /**
         * Reads platform, title, subTitle and url; each empty or null value is skipped so
         * OnekeyShare keeps its own default. The image always comes from the launcher icon,
         * whatever the logo fields hold.
         */
        public OnekeyShare create() {
            final OnekeyShare oks = new OnekeyShare();
            // With no platform set, OnekeyShare is left without a target platform.
            if (!TextUtils.isEmpty(platform)) {
                oks.setPlatform(platform);
            }
            if (!TextUtils.isEmpty(title)) {
                oks.setTitle(title);
            }
            // text是分享文本
            if (!TextUtils.isEmpty(subTitle)) {
                oks.setText(subTitle);
            }
            if (!TextUtils.isEmpty(url)) {
                oks.setUrl(url);
                // The title URL is set only for QQ and QZone, and only when url is not empty;
                // other platforms get just setUrl.
                if (QQ.NAME.equals(platform) || QZone.NAME.equals(platform)) {
                    oks.setTitleUrl(url);
                }
            }
            // Decodes R.mipmap.ic_launcher on every call, so each share rewrites the same
            // logo.png.
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            // The file is inside the app's private files directory and is overwritten on every
            // call.
            File file = new File(context.getFilesDir(), "logo.png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // PNG compression is lossless; the quality value 100 is passed through.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (IOException e) {
                // An IOException is only printed, and the image path below is still set.
                e.printStackTrace();
            }
            oks.setImagePath(file.getAbsolutePath());
            return oks;
        }

        public int getLogo() {
            return logo;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public String getPlatform() {
            return platform;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setLogo(int logo) {
            this.logo = logo;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
