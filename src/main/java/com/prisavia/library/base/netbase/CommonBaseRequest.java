/*
 * Base request body that snapshots device, app, network and channel details at construction, so
 * every subclass serialised by Jackson carries the same common fields. Each value is copied once
 * in the constructor from the GlobalParams singleton, except tgPlatform, which comes from
 * LibsCore. Reassigning those sources later does not change a request that is already built.
 * Fields are public and are read through a mix of hand-written getters and Lombok annotations.
 */
package com.prisavia.library.base.netbase;

import com.prisavia.library.base.LibsCore;
import com.prisavia.library.base.utils.GlobalParams;
import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Getter;
import lombok.Setter;

public class CommonBaseRequest {

    @JsonIgnore
    public final GlobalParams globalParams = GlobalParams.getInstance();

    /**
     * 平台ID
     */
    public int platform;

    /**
     * 操作系统版本
     */
    public String osVersion;

    /**
     * App包名
     */
    public String packageName;

    /**
     * App版本名称
     */
    public String appVersionName;

    /**
     * App版本号
     */
    public String appVersionCode;

    /**
     * 设备品牌
     */
    public String brand;

    /**
     * 设备型号
     */
    public String model;

    /**
     * SIM卡运营商
     */
    public String mnc;

    /**
     * SIM卡所属地区
     */
    public String mcc;

    /**
     * 网络类型
     */
    public int networkType;

    /**
     * 移动运营商
     */
    public String networkMobile;

    /**
     * App语言
     */
    public String language;

    /**
     * 设备时区
     */
    public String timezone;

    /**
     * UserAgent
     */
    public String useragent;

    /**
     * SDK API版本
     */
    public String sdkVersion;

    /**
     * 屏幕方向
     */
    public int orientation;

    /**
     * 屏幕分辨率
     */
    public String screenSize;

    /**
     * 手机设备唯一标识(IMEI)
     */
    public String imei;


    /**
     * Copied from globalParams.oaid and exposed through the hand-written getOaid.
     */
    public String oaid;

    /**
     * Lombok generates only a getter here, so the value can change only through the public field.
     */
    @Getter
    public String androidId;

    /**
     * 注册渠道
     */
    @Getter
    public String channelName;

    /**
     * Read-only through Lombok's getter, like androidId and deviceId.
     */
    @Getter
    public String registerId;

    /**
     * 应用ID
     */
    @Getter
    @Setter
    public Integer prisaviaAppId;

    /**
     * 设备唯一标识
     */
    @Getter
    public String deviceId;

    /**
     * 渠道平台
     */
    public Integer tgPlatform;


    /**
     * Takes whatever GlobalParams holds at this moment, including null for string and Integer
     * fields it has not set yet.
     */
    public CommonBaseRequest() {
        platform = this.globalParams.platform;
        osVersion = this.globalParams.osVersion;
        packageName = this.globalParams.packageName;
        appVersionName = this.globalParams.appVersionName;
        appVersionCode = this.globalParams.appVersionCode;
        brand = this.globalParams.brand;
        model = this.globalParams.model;
        mnc = this.globalParams.mnc;
        mcc = this.globalParams.mcc;
        networkType = this.globalParams.networkType;
        networkMobile = this.globalParams.networkMobile;
        language = this.globalParams.language;
        timezone = this.globalParams.timezone;
        useragent = this.globalParams.useragent;
        // sdkVersion is the one field filled from a differently named source,
        // globalParams.apiVersion.
        sdkVersion = this.globalParams.apiVersion;
        orientation = this.globalParams.orientation;
        screenSize = this.globalParams.screenSize;
        channelName = this.globalParams.channelName;
        prisaviaAppId = this.globalParams.prisaviaAppId;
        tgPlatform = LibsCore.tgPlatform;

        deviceId = globalParams.deviceId;
        imei = globalParams.imei;
        oaid = globalParams.oaid;
        androidId = globalParams.androidId;
        registerId = globalParams.registerId;
    }

    /**
     * Plain getters for the fields without Lombok annotations; because the fields are also public,
     * Jackson's default visibility can serialise them either way.
     */
    public int getPlatform() {
        return platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getMnc() {
        return mnc;
    }

    public String getMcc() {
        return mcc;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getNetworkMobile() {
        return networkMobile;
    }

    public String getLanguage() {
        return language;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUseragent() {
        return useragent;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }
}
