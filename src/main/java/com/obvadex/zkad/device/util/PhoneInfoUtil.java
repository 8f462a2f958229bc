/*
 * Static helpers that read device, SIM, network, screen, memory and app facts from Android
 * services, system files and shell commands, and return them as strings or ints. Most getters
 * catch Throwable and return a fallback such as "", "0", null or a fixed text, so callers test for
 * those values instead of catching exceptions. Several values come from chains of sources:
 * getUniqueId falls back to getDeviceUuid, which combines getImei, getIccid and the Android ID,
 * and getMacAddress2 picks a MAC source by API level and then falls back across several lookups.
 * The IMSI, the screen height and width, and the generated id are stored through SpUtil or an
 * external file, so later calls can return stored values. getSimOperator depends on the exact
 * label text that getSimState2 returns for a ready SIM.
 */
package com.obvadex.zkad.device.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

/**
 * Holds no instance state, and every member is static. Persistent values live outside the class:
 * the SpUtil keys "MyUUID", "phoneIMSI", "phone_height" and "phone_width", and a .DNUUID file at
 * the external storage root that getDeviceUuid writes.
 */
public class PhoneInfoUtil {

    public static final String TAG = "PhoneInfoUtil";

    /**
     * Builds a device id from IMEI, ICCID and Android ID. If any of the three is empty, the result
     * is "ObvaDex" plus a random UUID, so it differs on every call. The result is stored in a
     * .DNUUID file on external storage when storage permission is held and the primary storage is
     * mounted and not removable; otherwise it goes into SpUtil under "MyUUID". Returns "" only if
     * a Throwable escapes every inner handler.
     */
    public static String getDeviceUuid(Context context) {
        try {
            // tmDevice and tmSerial start as null so the catch blocks below can log them. Null or
            // empty values are set to "" before the id is chosen.
            String tmDevice = null, tmSerial = null,
                    androidId, deviceUuid;
            try {
                tmDevice = getImei(context);
            } catch (Exception e) {
                Logger2.log("DeviceId not have value cause by no permission：" + tmDevice);
            }
            try {
                // getIccid returns either a non-empty serial or "", so tmSerial ends up empty
                // whenever no serial could be read.
                tmSerial = "" + getIccid(context);
            } catch (Exception e) {
                Logger2.log("SimSerialNumber not have value cause by no permission：" + tmSerial);
            }
            try {
                androidId = "" + Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
                androidId = "";
            }
            try {
                if (TextUtils.isEmpty(tmDevice)) {
                    tmDevice = "";
                }
                Logger2.log(true, "tmDevice的值：" + tmDevice);
                if (TextUtils.isEmpty(tmSerial)) {
                    tmSerial = "";
                }
                Logger2.log(true, "tmSerial的值：" + tmSerial);
                if (TextUtils.isEmpty(androidId)) {
                    androidId = "";
                }
                Logger2.log(true, "androidId的值：" + androidId);
                String uuid = UUID.randomUUID().toString();
                Logger2.log(true, "UUID:" + uuid);
                if (TextUtils.isEmpty(androidId) || TextUtils.isEmpty(tmDevice) || TextUtils.isEmpty(tmSerial)) {
                    deviceUuid = "ObvaDex" + uuid;
                } else {
                    // When all three parts are present, the id depends only on them. The Android
                    // ID hash, sign-extended from int, fills the most significant 64 bits. The
                    // IMEI hash shifted left by 32 bits is ORed with the ICCID hash to form the
                    // least significant bits. String.hashCode depends only on the characters, so
                    // the same three values give the same UUID text on every call.
                    deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode()).toString();
                }
                if (FileUtil.hasStoragePermission(context)
                        && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                        && !Environment.isExternalStorageRemovable()) {
                    FileUtil.writeToFile(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + File.separator + ".DNUUID", deviceUuid);
                } else {
                    SpUtil.getInstance().putString("MyUUID", deviceUuid);
                }
                Logger2.log(true, "deviceUuid的值：" + deviceUuid);
            } catch (Exception e) {
                e.printStackTrace();
                // An exception anywhere in the block above, including while storing, replaces the
                // id with a fresh random "ObvaDex" value that is returned but not stored anywhere.
                deviceUuid = "ObvaDex" + UUID.randomUUID().toString();
            }
            return deviceUuid;
        } catch (Throwable t) {
            Logger2.log("dn uuid throw exception not get uuid");
            return "";
        }
    }


    /**
     * 获取系统语言
     */
    public static String getLanguage2() {
        // Returns only the language code of the default locale, for example "zh" or "en", without
        // the region.
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        // Any Throwable ends in "", including a ClassCastException if the label is a CharSequence
        // that is not a String.
        try {
            PackageManager pm = null;
            ApplicationInfo applicationInfo = null;
            try {
                pm = context.getApplicationContext().getPackageManager();
                applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {

            }
            return (String) pm.getApplicationLabel(applicationInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }


    //获取IP 地址
    public static String getLocalIp() {
        try {
            // Walks every interface in enumeration order and returns the first address that is not
            // loopback. There is no IPv4 filter, so an IPv6 address is returned if it comes first.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logError("获取ip4" + e.toString());
            return "";
        }
        // Reached only when no interface has a non-loopback address. An enumeration failure
        // returns "" from the catch instead.
        return null;
    }

    public static String getMacFromIfconfig() {
        String macSerial = "";
        try {
            // readFirstMatchingLine returns null when the command runs but no output line contains
            // "HWaddr", and "" when running it throws. Only the null case gives the network error
            // text.
            macSerial = readFirstMatchingLine("busybox ifconfig", "HWaddr");
            if (macSerial == null) {
                return "网络出错,请检查网络";
            }
            if (macSerial.length() > 0 && macSerial.contains("HWaddr")) {
                // Keeps everything after the keyword up to, but not including, the last character,
                // without trimming, so any space after "HWaddr" stays in the result.
                macSerial = macSerial.substring(macSerial.indexOf("HWaddr") + 6, macSerial.length() - 1);
            }
        } catch (Throwable e) {
            macSerial = "";
        }
        return macSerial;
    }

    /**
     * 获取DeviceId
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId2(Context context) {
        // Returns "" when the TelephonyManager call throws, for example without the phone-state
        // permission. Unlike getImei, it does not check the result for emptiness.
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //获取IMEI号
            deviceId = "" + telephonyManager.getDeviceId();
        } catch (Throwable t) {
            Logger2.log(true, "ZK deviceId have not get value cause by no permission");
        }
        return deviceId;
    }


    /*
    * 返回mac 地址
    * */
    public static String getMacFromInterfaces() {
        // interfaces stays null when enumeration throws, and null is then returned.
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (interfaces == null)
            return null;

        String mac = null;
        // Stops at the first interface whose hardware address is non-empty. bytesToMac returns
        // null for a null or zero-length address, so such interfaces are skipped. The result is
        // upper-case hex pairs joined by colons, or null when no interface qualifies.
        while (interfaces.hasMoreElements()) {
            NetworkInterface element = interfaces.nextElement();
            try {
                mac = bytesToMac(element.getHardwareAddress());
                if (mac != null)
                    break;
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return mac;
    }

    //获取手机系统版本
    public static String getOsVersion() {
        // This is the user-visible release string, not the numeric API level.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备的唯一标识，也就是imei号
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String imeiStr = "";
        String phoneImei = "";
        try {
            // getDeviceId needs the phone-state permission. A SecurityException or any other
            // failure is caught here and "" is returned.
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            phoneImei = "" + telephonyManager.getDeviceId();
            // Only a non-empty result is copied into imeiStr. Otherwise the empty default is kept
            // and the value is logged.
            if (!TextUtils.isEmpty(phoneImei)) {
                imeiStr = phoneImei;
            } else {
                Logger2.log(true, "ZK获取权限 Os10 imei：" + phoneImei);
            }

        } catch (Throwable t) {
            Logger2.log(true, "ZK imei have no get value cause by no permission" + phoneImei);
        }
        return imeiStr;
    }

    @SuppressLint("MissingPermission")
    public static String getImsi(Context context) {
        // The cached IMSI is stored under "phoneIMSI". When it is present, it is returned without
        // calling TelephonyManager.
        String phoneIMSISPF = SpUtil.getInstance().getString("phoneIMSI");
        String Phoneimsi = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Only a non-empty subscriber id is cached, so an empty or failed read leaves the
                // cache unset and the next call queries again.
                if (TextUtils.isEmpty(phoneIMSISPF)) {
                    String subscriberId = telephonyManager.getSubscriberId();
                    if (!TextUtils.isEmpty(subscriberId)) {
                        SpUtil.getInstance().putString("phoneIMSI", subscriberId);
                        Phoneimsi = subscriberId;
                    }
                } else {
                    Phoneimsi = phoneIMSISPF;
                }
            } catch (Throwable t) {
                Logger2.logError(" zk ProvidersName have not get value cause by no permission");
            }
        } catch (Throwable t) {
            Logger2.log(true, "IMSI have no get value cause by no permission");
        }
        return Phoneimsi;
    }

    /**
     * 获取IP
     *
     * @return 移动网络连接时调用getLocalIp()这个函数，wifi连接时获取wifi的ip4
     */
    public static String getIpAddress2(Context context) {
        String ip4 = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo Mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Mobile is checked before Wi-Fi. A null NetworkInfo counts as not connected. When
            // neither is connected, "" is returned.
            if (Mobile != null && Mobile.isConnected()) {
                // getLocalIp can return null or an IPv6 address, and that value is passed through
                // unchanged.
                ip4 = getLocalIp();
                Logger2.log("本地ip-----" + ip4);
            } else if (wifi != null && wifi.isConnected()) {
                // On Wi-Fi, the address comes from WifiInfo as an int and is converted by intToIp,
                // which prints the lowest byte first.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                ip4 = intToIp(ipAddress);
                Logger2.log("wifi_ip地址为------" + ip4);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ip4;
    }

    //获取 wifi mac地址
    public static String getWifiMacAddress(Context context) {
        // There is no exception handling here: a null WifiManager or WifiInfo, or a failing call,
        // propagates to the caller. getMacAddress2 catches it.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }


    /**
     * 按系统版本获取mac地址
     */
    public static String getMacAddress2(Context context) {
        // sMac is returned only after a Throwable is caught, because the three version branches
        // together cover every SDK level.
        String sMac = "";
        try {
            // Below API 23 the WifiManager MAC is used, and API 23 uses getMacAddressByShell. From
            // API 24 the code tries getMacAddressFromInet, then getMacFromInterfaces, then
            // getMacFromIfconfig.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //针对android 6.0 以下
                return getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //针对android 6.0 以上 7.0以下
                Log.e("=====", "6.0以上7.0以下");
                return getMacAddressByShell(context);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //针对 android 7.0 以上的mac地址的获取
                if (!TextUtils.isEmpty(getMacAddressFromInet())) {
                    // Each source is queried twice: once for the emptiness test and again for the
                    // returned value.
                    return getMacAddressFromInet();
                } else if (!TextUtils.isEmpty(getMacFromInterfaces())) {
                    return getMacFromInterfaces();
                } else {
                    return getMacFromIfconfig();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logError("true", "ZK MAC have not get value cause by no permission");
        }
        return sMac;
    }

    //android7.0以上通过非回环ipv4地址所在的网络接口获取mac地址
    public static String getMacAddressFromInet() {
        // Returns "" on any failure. This includes the case where getInetAddress finds no IPv4
        // address and getByInetAddress rejects the null argument with a NullPointerException.
        String sMac = "";
        try {
            NetworkInterface nif = NetworkInterface.getByInetAddress(getInetAddress());
            byte[] macBytes = nif.getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // Masking with 0xFF treats the byte as unsigned, so a negative byte does not
                // become eight hex digits. Single digits are left-padded: 0x0A gives "a", then
                // "0a", and the final upper-casing gives "0A".
                String str = Integer.toHexString(macBytes[i] & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
            sMac = sb.toString();
            sMac = sMac.toUpperCase();
        } catch (Throwable t) {
        }

        return sMac;
    }

    /**
     * Scans interfaces in enumeration order for the first address that is not loopback and whose
     * text has no colon, which excludes IPv6 forms. Returns null when nothing matches or
     * enumeration fails.
     */
    public static InetAddress getInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface;
            en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                // ip is non-null here only if the inner loop broke on a match, because every
                // rejected address resets it to null.
                if (ip != null) {
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ip;
    }

    //通过读取/sys/class/net下的文件获取mac地址
    public static String getMacAddressByShell(Context context) {
        // Below API 23, the WifiManager MAC is tried first and returned if it is non-empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String macFromWifiManager = getMacFromWifiManager(context);
            if (!TextUtils.isEmpty(macFromWifiManager)) {
                return macFromWifiManager;
            }
        }
        String mac = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String str = "";
            // The loop reads at most one line. A non-null line is trimmed into mac and ends the
            // loop, and a null line ends it too, leaving mac empty.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    mac = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            pp.destroy();
        } catch (Throwable ex) {
            Log.e("----->NetInfoManager", "getMacAddress:" + ex.toString());
        }
        // When the wlan0 file gives nothing, the eth0 address file is read instead.
        if (null == mac || "".equals(mac)) {
            try {
                // The text is upper-cased and cut to 17 characters, the length of six
                // colon-separated hex pairs such as "AA:BB:CC:DD:EE:FF", which drops a trailing
                // newline. A shorter or unreadable file throws, the exception is caught, and the
                // empty mac is returned.
                String str = (readFile("/sys/class/net/eth0/address")).toUpperCase().substring(0, 17);
                if (null != str) {
                    return str;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                Logger2.logError("getMacAddress : " + ex.getMessage());
            }
        }
        return mac;
    }


    public static String getMacFromWifiManager(Context context) {
        // Without ACCESS_WIFI_STATE, the WifiManager is not queried and "" is returned.
        if (hasWifiPermission(context)) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            } catch (Throwable e) {
                e.printStackTrace();
                Logger2.logError("getMacAddress exception：" + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Reads a whole file as text through readAll and closes the reader in finally, even when
     * reading fails. Any failure, including a checked IOException, is rethrown unchanged via
     * sneakyThrow, so a caller that wants a fallback catches Throwable, as getMacAddressByShell
     * does.
     */
    public static String readFile(String filePath) {
        try {
            FileReader fileReader = new FileReader(filePath);
            try {
                return readAll(fileReader);
            } finally {
                fileReader.close();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    public static String getWifiMac(Context context) {
        String mac = null;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A null MAC becomes "", so this method, unlike getWifiMacAddress, never returns null. A
        // null WifiInfo still throws to the caller.
        if (wifiInfo.getMacAddress() == null) {
            mac = "";
        } else {
            mac = "" + wifiInfo.getMacAddress();
        }
        return mac;
    }

    @SuppressLint("MissingPermission")
    public static String getUniqueId(final Context context) {
        // FileUtil.readUuidFile supplies a previously stored id. Only when it is empty is a new id
        // built by getDeviceUuid, which also stores it on external storage or in SpUtil.
        String uniqueId = FileUtil.readUuidFile(context);
        if (TextUtils.isEmpty(uniqueId)) {
            //自己生成
            uniqueId = getDeviceUuid(context);
        }
        return uniqueId;
    }

    /**
     * 获取网络的类型
     * 0:无网络
     * 1:wifi
     * 2:3g
     * 3:2g
     * 4:其他
     * 5:4G网络
     */
    public static int getNetworkType(Context aContext) {
        // Stays 0 when there is no active network, or when its type is neither Wi-Fi nor mobile.
        int netWorkType = 0;
        ConnectivityManager conMan = (ConnectivityManager) aContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMan.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkType = 1;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = info.getSubtype();
                // These codes differ from getNetworkTypeCode: 2G subtypes give 3, 3G subtypes give
                // 2, LTE gives 5, and any unlisted subtype gives 4. For example, HSPA gives 2 here
                // but leaves getNetworkTypeCode at "null".
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netWorkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:

                        netWorkType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:

                        netWorkType = 5;
                        break;
                    default:
                        netWorkType = 4;
                }

            }
        }
        return netWorkType;
    }

    /**
     * 获取当前系统的android版本号
     *
     * @return 系统版本，如：4
     */
    public static String getOsReleaseVersion(Context context) {
        String OsReleaseVersion = "";
        try {
            // The context parameter is not used. The value is read straight from
            // Build.VERSION.RELEASE.
            OsReleaseVersion = Build.VERSION.RELEASE;

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return OsReleaseVersion;
    }

    //通过包管理器来获得包名
    public static String getPackageName(Context context) {
        try {
            // Falls back to the literal text "exception" when the package lookup fails.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Throwable e) {
            return "exception";
        }
    }

    //获取手机型号
    public static String getDeviceModel(Context context) {
        return "" + Build.MODEL;
    }

    /**
     * 获取屏幕英寸
     */
    public static float getScreenSize(Context ctx) {
        float x = ctx.getResources().getDisplayMetrics().xdpi;
        float y = ctx.getResources().getDisplayMetrics().ydpi;
        int x2 = ctx.getResources().getDisplayMetrics().widthPixels;
        int y2 = ctx.getResources().getDisplayMetrics().heightPixels;
        // Computes the diagonal in inches: each side's pixel count divided by its dpi gives that
        // side in inches, and the two are combined by Pythagoras. For 1080 by 1920 pixels at 480
        // dpi on both axes, 2.25 and 4.0 inches give sqrt(21.0625), about 4.59.
        return (float) Math.sqrt((x2 / x) * (x2 / x) + (y2 / y) * (y2 / y));
    }


    //获取手机分辨率
    public static String getScreenResolution(Context ctx) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics fills dm with the full display size. Below API 17 it is skipped, dm
            // keeps the zero fields of a new DisplayMetrics, and the result is "0*0".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getRealMetrics(dm);
            }
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            Logger2.log("screen: " + screenWidth + "*" + screenHeight);
            return screenWidth + "*" + screenHeight;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return "";
    }

    /**
     * 获取运营商
     *
     * @return 2:中国移动 3:中国电信 1:其他 获取TelephonyManager失败时为空
     */
    @SuppressLint("MissingPermission")
    public static String getSimOperator(Context context) {
        // "1" is kept when the SIM is not ready, when the IMSI is empty, or when the IMSI has none
        // of the prefixes that assign another code.
        String ProvidersName = "1"; // 运营商
        try {
            // This first try only obtains the TelephonyManager. If that throws, "" is returned
            // before any SIM check.
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Throwable t) {
            ProvidersName = "";
            Logger2.logError(" zk ProvidersName have not get value cause by no permission");
            return ProvidersName;
        }
        try {
            String sstate = getSimState2(context);
            // Compares against the exact label that getSimState2 returns for SIM_STATE_READY, so
            // the two texts must stay identical.
            if (sstate.equals("就绪状态")) {
                String IMSI = getImsi(context);
                Logger2.log(true, "IMSI: " + IMSI);
                if (!TextUtils.isEmpty(IMSI)) {
                    // The IMSI prefix decides the code: 46000 or 46002 gives "2" and 46003 gives
                    // "3". The 46001 branch assigns nothing, so it keeps "1". For example, an IMSI
                    // starting with 46002 returns "2".
                    if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                        //中国移动
                        ProvidersName = "2";
                    } else if (IMSI.startsWith("46001")) {
                        //中国联通
                    } else if (IMSI.startsWith("46003")) {
                        //中国电信
                        ProvidersName = "3";
                    }
                }
            }
        } catch (Throwable t) {
            Logger2.logError(" zk ProvidersName have not get value cause by no permission");
            return ProvidersName;
        }
        return ProvidersName;
    }

    /**
     * @Description: 获取手机高度
     */
    public static int getPhoneHeight(Context context) {
        int h;
        // 0 means no cached value, so a measured height of 0 is measured again on every call.
        h = SpUtil.getInstance().getInt("phone_height", 0);
        if (h == 0) {
            WindowManager manage = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manage.getDefaultDisplay();
            // The first measured height is stored and returned from then on, so later changes such
            // as rotation are not reflected.
            h = display.getHeight();
            SpUtil.getInstance().putInt("phone_height", h);
        }
        return h;
    }

    /**
     * 获取手机宽度
     */
    public static int getPhoneWidth(Context context) {
        // Cached under "phone_width" with the same rules as getPhoneHeight: 0 means not cached,
        // and the first measurement is kept.
        int w = SpUtil.getInstance().getInt("phone_width", 0);
        if (w == 0) {
            WindowManager manage = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manage.getDefaultDisplay();
            w = display.getWidth();
            SpUtil.getInstance().putInt("phone_width", w);
        }
        return w;
    }


    //获取SIM卡状态
    public static String getSimState2(Context context) {
        // Index 0 holds a numeric code and index 1 a Chinese label. Only the label is returned.
        String[] simState = new String[2];
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            int SIMState = telephonyManager.getSimState();
            switch (SIMState) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    simState[0] = "1";
                    simState[1] = "卡不存在";
                    break;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    simState[0] = "4";
                    simState[1] = "锁定状态，要网络的PIN码解";
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    simState[0] = "2";
                    simState[1] = "锁定状态，要用户的PIN码解";
                    break;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    simState[0] = "3";
                    simState[1] = "锁定状态，要用户的PUK码解";
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    simState[0] = "5";
                    simState[1] = "就绪状态";
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                default:
                    simState[0] = "0";
                    simState[1] = "未知状态";
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // When TelephonyManager cannot be reached, the same text as the label for unknown
            // states is returned.
            return "未知状态";
        }
        return simState[1];
    }


    //获取网络类型code：无网络为0，wifi为1，蜂窝网络2G，3G，4G分别为2，3，4
    public static String getNetworkTypeCode(Context context) {
        // The literal text "null" is returned for an active network that is neither Wi-Fi nor
        // mobile, for a mobile subtype not listed below (such as HSPA or 1xRTT), and on any
        // exception.
        String networkTypeCode = "null";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (null == networkInfo) {
                //手机没有网络
                networkTypeCode = "0";
            } else {
                int networkType = networkInfo.getType();
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    //WIFI
                    networkTypeCode = "1";
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    //蜂窝网络:MOBILE分为2G，3G，4G
                    int networkClass = networkInfo.getSubtype();
                    switch (networkClass) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            //2G 类型
                            networkTypeCode = "2";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            //3G 类型
                            networkTypeCode = "3";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            //4G 类型
                            networkTypeCode = "4";
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logError("getSubtype" + e.getMessage());
            return "null";
        }
        return networkTypeCode;
    }

    /**
     * 获取总的运存 返回大小是返回byte,kb ,MB,GB
     */
    public static String getTotalMemory(Context context) {
        long mTotal;
        // /proc/meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            // Only the first line of /proc/meminfo is read, which is the MemTotal entry.
            br = new BufferedReader(new FileReader(path), 8192);
            content = br.readLine();
            // Splitting on runs of whitespace turns "MemTotal:   3882340 kB" into three tokens.
            // The second token is multiplied by 1024L so the product is a long, giving 3975516160
            // bytes. Formatter.formatFileSize then turns that into a readable size.
            String[] arrayOfString = content.split("\\s+");
            for (String num : arrayOfString) {
                Log.i(content, num + "\t");
            }
            // 第二项为总内存(kB)，转换为byte
            mTotal = Integer.valueOf(arrayOfString[1]) * 1024L;
            br.close();
            return Formatter.formatFileSize(context, mTotal);
        } catch (Throwable e) {
            Logger2.logError("TotalMemory have not get value so return 0");
            // Any failure to open, read or parse the file gives "0" instead of a formatted size.
            return "0";
        }
    }

    /**
     * 获取当前应用的versionCode
     */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (Throwable e) {
            // Falls back to "0.0.0". getAppVersionCode reads the same versionCode field but falls
            // back to "1000".
            return "0.0.0";
        }
    }

    //检查是否有ACCESS_WIFI_STATE权限
    public static boolean hasWifiPermission(Context context) {
        // Checks whether the caller or this app holds the permission. Only PERMISSION_GRANTED
        // counts as true.
        return context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")
                == PackageManager.PERMISSION_GRANTED;
    }


    //网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager conManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            // isAvailable is tested rather than isConnected, so a network where connectivity is
            // possible but not yet established still returns true.
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * AndroidId
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            // A null or empty result and any Throwable both leave androidId as "".
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }
        } catch (Throwable t) {
            Logger2.log(true, "AndroidID have no value cause by no permission!");
        }
        return androidId;
    }


    //获取sim卡的iccid
    @SuppressLint("MissingPermission")
    public static String getIccid(Context context) {
        String iccid = "";
        if (TextUtils.isEmpty(iccid)) {
            //获取iccid
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getSimSerialNumber needs the phone-state permission. An empty value and a thrown
                // exception both leave iccid as "".
                String simSerialNumber = telephonyManager.getSimSerialNumber();
                if (TextUtils.isEmpty(simSerialNumber)) {
                    Logger2.log(true, "APP获取权限 OS:10 iccid is 空:" + simSerialNumber);
                } else {
                    Logger2.log(true, "APP获取权限 iccid：" + simSerialNumber);
                    iccid = simSerialNumber;
                }
            } catch (Throwable tt) {
                Logger2.log(" app 获取不到 iccid（DeviceId）cause by no permission");
            }
        }
        return iccid;
    }

    //获取可用的内存
    public static String getAvailMemory(Context context) {
        try {
            // availMem is filled by getMemoryInfo and formatted with the same Formatter call as
            // getTotalMemory. Any failure gives "0".
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // 将获取的内存大小规格化
            return Formatter.formatFileSize(context, mi.availMem);
        } catch (Throwable t) {
            Logger2.logError("AvailMemory have not get value so return 0: ");
            return "0";
        }
    }

    //获取电量
    public static int getBatteryLevel(Context context) {
        int battery = 0;
        try {
            // BatteryManager is queried only above API 21, and otherwise 0 is returned. The
            // property is the remaining capacity as a whole percentage.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager batteryManage = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                battery = batteryManage.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
            return battery;
        } catch (Throwable t) {
            Logger2.logError("Electric have not get value so return 0");
            return 0;
        }
    }

    public static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + (0xFF & ipAddress >> 8) + "." + (0xFF & ipAddress >> 16) + "."
                + (0xFF & ipAddress >> 24);
    }


    /**
     * 获取应用程序的版本号
     */
    public static String getAppVersionCode(Context mContext) {
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            return packageInfo.versionCode + "";
        } catch (Throwable e1) {
            return 1000 + "";
        }
    }

    /**
     * Builds a 15-digit string: the prefix "35" followed by the last decimal digit of the lengths
     * of 13 Build fields in fixed order. For example, a BRAND of "google" adds 6 and a
     * 12-character DISPLAY adds 2. Reordering the fields changes the result.
     */
    public static String buildFingerprint() {
        StringBuilder tempBuilder = new StringBuilder().append("35");
        tempBuilder.append(Build.BOARD.length() % 10);
        tempBuilder.append(Build.BRAND.length() % 10);
        tempBuilder.append(Build.CPU_ABI.length() % 10);
        tempBuilder.append(Build.DEVICE.length() % 10);
        tempBuilder.append(Build.DISPLAY.length() % 10);
        tempBuilder.append(Build.HOST.length() % 10);
        tempBuilder.append(Build.ID.length() % 10);
        tempBuilder.append(Build.MANUFACTURER.length() % 10);
        tempBuilder.append(Build.MODEL.length() % 10);
        tempBuilder.append(Build.PRODUCT.length() % 10);
        tempBuilder.append(Build.TAGS.length() % 10);
        tempBuilder.append(Build.TYPE.length() % 10);
        tempBuilder.append(Build.USER.length() % 10);
        return tempBuilder.toString();
    }

    /**
     * Reads into a 4096-char buffer until read returns -1, appending only the count actually read
     * each time so leftover buffer content is never copied. The reader is not closed here;
     * readFile closes it. Failures are rethrown unchanged via sneakyThrow.
     */
    public static String readAll(final Reader reader) {
        try {
            StringBuilder sb = new StringBuilder();
            char[] buff = new char[1024 * 4];
            int readNum = reader.read(buff);
            while (readNum >= 0) {
                sb.append(buff, 0, readNum);
                readNum = reader.read(buff);
            }
            return sb.toString();
        } catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Runs the command and reads its standard output line by line, stopping at the first line that
     * contains keyword. Returns that line, null if the output ends without a match, or "" if
     * starting or reading the command throws.
     */
    public static String readFirstMatchingLine(final String command, final String keyword) {
        String line = "";
        try {
            final Process process = Runtime.getRuntime().exec(command);
            final InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            final BufferedReader stdInput = new BufferedReader(inputStreamReader);
            do {
                line = stdInput.readLine();
            } while (line != null && !line.contains(keyword));
            stdInput.close();
            process.destroy();
        } catch (final Throwable e) {
            e.printStackTrace();
            line = "";
        }
        return line;
    }


    /**
     * Formats each byte as two upper-case hex digits followed by a colon, then removes the
     * trailing colon. For {0x00, 0x1A, (byte) 0xF0} the result is "00:1A:F0", since %02X prints a
     * negative Byte as its unsigned two-digit form. Returns null for null or empty input, which
     * getMacFromInterfaces treats as "skip this interface".
     */
    public static String bytesToMac(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02X:", b));
        }
        if (s.length() > 0) {
            s.deleteCharAt(s.length() - 1);
        }
        return s.toString();
    }


    //activity 是否已结束或销毁
    public static boolean isActivityDestroyed(Activity activity) {
        // A null or finishing activity counts as destroyed. isDestroyed exists only from API 17,
        // so on older levels only isFinishing decides.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    //dp(dip)转换为px
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    // 不声明受检异常而重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable, checked or not,
        // is thrown without wrapping and without a throws clause at the call site. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e); the method
        // never actually returns.
        throw (T) throwable;
    }
}
