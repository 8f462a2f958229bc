/*
 * Package helpers: hashing the app's first signing certificate to an MD5 hex string, mapping a
 * channel name to an app-store package, checking whether a package is installed, and opening a
 * market details page, optionally pinned to an installed store.
 */
package com.allarel.couplepets.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import com.allarel.couplepets.global.provider.ContextProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class ApkUtils {
    /**
     * MD5加密
     *
     * @param byteStr 需要加密的内容
     * @return 返回 byteStr的md5值
     */
    public static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();
            // Each digest byte becomes two lowercase hex digits, with a leading 0 added when
            // needed (0x0a gives "0a"), so the result has 32 characters; if MD5 is unavailable the
            // buffer stays empty and an empty string is returned.
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5StrBuff.toString();
    }

    /**
     * 获取APK签名信息
     * @param context 上下文
     * @return 签名的md5值，获取失败时返回空串
     */
    public static String getSignMd5(Context context) {
        try {
            String apkSign = "";
            PackageInfo sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed.
            Signature targetSignature = sign.signatures[0];
            byte[] sb = targetSignature.toByteArray();
            apkSign = encryptionMD5(sb);
            return apkSign;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }



    public static String getChannelPackageName(String channel) {
        String[] channels = {"oppo", "vivo", "xiaomi", "huawei", "yyb", "meizu","360","baidu","coolpak"};
        String[] channelsIds = {"com.oppo.market", "com.bbk.appstore", "com.xiaomi.market", "com.huawei.appmarket", "com.tencent.android.qqdownloader", "com.meizu.mstore","com.qihoo.appstore","com.baidu.appsearch","com.coolapk.market"};
        // channels and channelsIds are parallel arrays and the bound 9 is their length, so a new
        // entry must go into both at the same index and the bound must be raised; an unmatched or
        // null channel yields an empty string.
        for (int i = 0; i < 9; i++)
            if (channels[i].equals(channel)) {
                return channelsIds[i];
            }
        return "";
    }


    /**
     * 判断设备上是否安装了指定应用
     *
     * @return 是否已安装
     */
    public static boolean isExistPackage(Context context, String packageName) {
        //获取PackageManager的实例
        PackageManager pm = context.getPackageManager();
        //获取已安装应用Info的集合
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        //把应用信息转为包名字符串的集合，便于对比
        List<String> res = new ArrayList<>();
        // Collects every installed package name, then a plain list lookup decides the result.
        if (packages != null) {
            //利用for循环遍历。
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo p = packages.get(i);
                res.add(p.packageName);
            }
        }
        //返回最终结果
        return res.contains(packageName);
    }

    /**
     * @param context     上下文
     * @param packageName 要跳转的app包名
     * @param marketPkg   应用市场包名
     */
    public static boolean launchAppDetail(Context context, String packageName, String marketPkg) {
        try {
            if (TextUtils.isEmpty(packageName)) return false;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The store's installation is checked through the ContextProvider context, not the
            // argument; the intent is pinned to that store only when marketPkg is non-empty and
            // installed, otherwise any market handler may open it.
            boolean markeExsit =  isExistPackage(ContextProvider.get().getContext(),marketPkg);
            if (!TextUtils.isEmpty(marketPkg) && markeExsit) {
                intent.setPackage(marketPkg);
            }
            // Needed because the given context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app handles the intent, the thrown exception is caught and false is returned.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;

    }

}
