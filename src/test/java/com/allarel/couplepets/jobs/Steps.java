package com.allarel.couplepets.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.BindPhoneDialog;
import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.stubserver.StubServer;
import com.alibaba.fastjson.JSONObject;
import com.prisavia.library.base.utils.GlobalParams;
import com.allarel.cppets.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.Predicate;

/** What the user does on the way of the feed and chat tests: taps, the bind-phone prompt, the phone's gallery. */
final class Steps {
    private Steps() {
    }

    static View find(View v, Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (p.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View text(View root, String s) {
        return find(root, v -> v instanceof TextView && s.contentEquals(((TextView) v).getText()));
    }

    /** A tap on v: the touch lands on the nearest view that handles clicks. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** A finger on the middle of v, through its window (and a guide's mask over it). */
    static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        touch(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    static void touch(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bind-phone prompt is up: go bind, enter a number and the SMS code, submit. */
    static void bindPhone() {
        BindPhoneDialog dialog = (BindPhoneDialog) ShadowDialog.getLatestDialog();
        dialog.viewBinding.dialogGoBind.performClick();
        BindPhoneActivity bind = AppHost.follow(BindPhoneActivity.class);
        ((TextView) bind.findViewById(R.id.edit_login_phone)).setText("13800138000");
        ((TextView) bind.findViewById(R.id.edit_login_code)).setText("1234");
        bind.findViewById(R.id.tv_login_go).performClick();
        AppHost.idleUntil(bind::isFinishing, 3000);
    }

    /** Puts a picture (one the server serves), or a video, in the phone's gallery, as MediaStore lists it. */
    static void galleryPicture(boolean video) throws Exception {
        galleryPictures(video, 1);
    }

    /** The same, n times over, as a gallery full of the same shot. */
    static void galleryPictures(boolean video, int n) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), video ? "walk.mp4" : "cat.png");
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/static/img/cat.png").openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        Gallery.path = file.getPath();
        Gallery.video = video;
        Gallery.count = n;
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** The server lets this phone's user go (as when the account is destroyed): the next start signs up a new user, no phone bound. */
    static void newUser() {
        AppHost.api("/pet/v1/user/destroy", new JSONObject().fluentPut("deviceId", GlobalParams.getInstance().deviceId));
    }

    /** What a phone has and its user grants: free storage for downloads, drawing over other apps. */
    static void deviceGrants() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        ShadowSettings.setCanDrawOverlays(true);
    }

    public static class Gallery extends ContentProvider {
        static String path;
        static boolean video;
        static int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getPath().contains(video ? "video" : "images")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals("_data") ? path : projection[i].equals("mime_type") ? "video/mp4" : 1;
                }
                for (int n = 0; n < count; n++) {
                    c.addRow(row);
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
