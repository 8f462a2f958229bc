/*
 * Acts on a server update description. When the target package is non-empty and already installed,
 * it calls ApkUtils.launchAppDetail with this app's package name and the target package. Otherwise
 * it hands the download to DownloadManager, with the notification, background toast and
 * install-page jump on and the forced upgrade taken from the bean.
 */
package com.allarel.couplepets.utils;

import android.content.Context;
import android.text.TextUtils;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.ApkInfoBean;
import com.allarel.cppets.R;

/**
 * <p>
 *     应用更新相关
 * </p>
 */
public class UpdateUtils {

    /**
     * A null bean does nothing. context is used only for the DownloadManager instance, and the
     * package checks go through ContextProvider.
     */
    public static void update(Context context, ApkInfoBean infoBean) {
        if (infoBean == null) {
            return;
        }
        boolean isForce = infoBean.force;
        String newVersion = infoBean.apkVersion;//最新版本号
        String newVersionCode = infoBean.apkVersionNum;//最新versionCode
        String targetPackage = infoBean.packageName;//包名
        String downloadUrl = infoBean.apkUrl;//下载地址
        String remark = infoBean.apkUpdateContent;//版本描述
        String md5 = infoBean.md5;//md5
        boolean strIsSame = false;
        if (ApkUtils.isExistPackage(ContextProvider.get().getContext(), targetPackage)) {
            strIsSame = true;
        }

        if (!TextUtils.isEmpty(targetPackage) && strIsSame) {
            ApkUtils.launchAppDetail(ContextProvider.get().getContext(),
                ContextProvider.get().getContext().getPackageName(),
                targetPackage);
        } else {
            UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(false)
                .setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(true)
                .setForcedUpgrade(isForce);
            DownloadManager manager = DownloadManager.getInstance(context);
            // apkVersionNum must parse as an int, or Integer.parseInt throws NumberFormatException
            // before the download starts.
            manager.setApkName("qlzmcw.apk")
                .setApkUrl(downloadUrl)
                .setApkVersionCode(Integer.parseInt(newVersionCode))
                .setApkVersionName(newVersion)
                .setApkDescription(remark)
                .setApkMD5(md5)
                .setShowNewerToast(false)
                .setConfiguration(configuration)
                .setSmallIcon(R.mipmap.ic_launcher)
                .download();
        }
    }
}
