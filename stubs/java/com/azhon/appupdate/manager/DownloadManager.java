// Replaces appupdate's DownloadManager: when the apk's version code is newer, a dialog offers the update and downloads the apk URL into the app's external cache directory.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static DownloadManager instance;
    private Context context;
    private String apkName;
    private String apkUrl;
    private int apkVersionCode;
    private String apkVersionName;
    private String apkDescription;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** The apk is downloaded again each time, so its MD5 is not needed. */
    public DownloadManager setApkMD5(String apkMD5) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** No notification is shown, so its icon is not needed. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public void download() {
        int currentVersionCode = 0;
        try {
            currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        if (apkVersionCode <= currentVersionCode) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("升级", (dialog, which) -> startDownload());
        if (!configuration.isForcedUpgrade()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void startDownload() {
        if (configuration.isShowBgdToast()) {
            Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        File apk = new File(context.getExternalCacheDir(), apkName);
        new Thread(() -> {
            // The download runs on a plain thread with no progress shown; appupdate runs it in its
            // own download service and reports progress as it goes.
            try (InputStream in = new URL(apkUrl).openStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                // The file is only logged once it is written; appupdate goes on to open the system
                // install page for the downloaded apk.
                LogUtil.i(TAG, "apk downloaded to " + apk);
            } catch (Exception e) {
                // A failed download is only written to the log, and the user is not told.
                LogUtil.e(TAG, "apk download failed: " + e);
            }
        }).start();
    }
}
