package com.allarel.couplepets;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.splash.SplashActivity;

import com.allarel.couplepets.stubserver.StubServer;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as Android itself does it for the app: the stand-in server on this machine, the manifest's
 * content providers, the permissions a user grants, following the activities the app starts, and running the work it
 * enqueues.
 */
public final class AppHost {
    private static boolean serverStarted;

    private AppHost() {
    }

    public static void startServer() {
        if (serverStarted) {
            return;
        }
        try {
            StubServer.start(StubServer.DEFAULT_PORT);
        } catch (IOException e) {
            // Already bound by a server of another sandbox in this JVM: that one answers.
        }
        serverStarted = true;
    }

    public static Application boot() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW);
        return app;
    }

    /** Runs the main looper, its clock going on as the real one, and lets background work (network, Rx, AsyncTask) land until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static void idle(long ms) {
        idleUntil(() -> false, ms);
    }

    /** The next activity the app started, brought up as Android would, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A cold start as the user makes it: the launcher intent, the splash screen, on to the main screen. */
    public static MainTabActivity launch() {
        boot();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle(2000);
        MainTabActivity main = follow(MainTabActivity.class);
        idle(3000);
        return main;
    }

    /** The job scheduler, as Android's runs a JobIntentService: each work enqueued is handed, once the caller is done, to its service, built for it. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkRunningJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            Class<? extends Service> type = ReflectionHelpers.loadClass(getClass().getClassLoader(), job.getService().getClassName()).asSubclass(Service.class);
            new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(Robolectric.buildService(type).create().get(),
                    "onHandleWork", ClassParameter.from(Intent.class, work.getIntent())));
            return super.enqueue(job, work);
        }
    }

    /** Every text shown in the view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Asks the stand-in server directly, as the app's old stack does (POST JSON), and returns the reply's data. */
    public static JSONObject api(String path, JSONObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return reply.getJSONObject("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
