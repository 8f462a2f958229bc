package com.allarel.couplepets.global.constants;

import com.alibaba.fastjson.JSON;
import com.allarel.couplepets.global.data.InitParamsData;
import com.orhanobut.logger.Logger;

public class PrisaviaConstants {

    //选择不同的环境
    public static String HOST_RELEASE = "https://pet-data-handle.example"; //线上
    public static String HOST_RELEASE_WEB = "http://pet-h5.example";//线上外链
    public static String HOST_TEST = "http://pet-data-handle-prod.example"; //测试
    public static String HOST_TEST_WEB = "http://pet-h5.example";//测试外链
    public static String HOST_LOCAL = "http://10.0.0.152:38389";//本地
    public static String HOST_LOCAL_WEB = "http://10.0.0.152:38389"; //本地联调
    public static String HOST_RELEASE_CDN = "http://cdn.example";//线上CDN


    // Paths on cdnhost, which is known only once the config is read.
    public static final String URL_CLAUSE = "/pet/protocol/cp-clause.html";
    public static final String URL_PRIVACY = "/pet/protocol/cp-privacy.html";


    public static int DEBUG_TAG;
    public static final int NETWORK = 2;
    public static int showPetGift;

    public static int hideAfterSeparate;

    /**
     * This is null until initBaseUrl or updateUrl assigns it, together with webhost and cdnhost.
     */
    public static String  host;//当前用的的host
    public static  String webhost;//当前用的的外链host
    public static String cdnhost;//当前用的CDN host

    /**
     * 域名初始化
     */
    public static void initBaseUrl(){
        // The release hosts are the default; updateUrl may later replace all three values.
        host = HOST_RELEASE;
        webhost = HOST_RELEASE_WEB;
        cdnhost = HOST_RELEASE_CDN;
    }

    public static void setHideAfterSeparate(int hideAfterSeparate) {
        PrisaviaConstants.hideAfterSeparate = hideAfterSeparate;
    }

    // A path on webhost.
    public  static final String URL_HOUSE_HELP = "/share/v1/horoscope/active/pethouse";

    /**
     * Passing true picks the ips bean and false picks the hosts bean. Host, webhost and cdnhost
     * always switch together. The config is logged before any field is read. If the config, its
     * abilities or the chosen bean is null, a NullPointerException is thrown.
     */
    public static void updateUrl(boolean yes) {
        InitParamsData.HttpServerConfig httpServerConfig = InitParamsData.getInstance().getHttpServerConfig();
        Logger.i("base config:%s",JSON.toJSONString(httpServerConfig));
        InitParamsData.HttpServerConfig.AbilitiesBean abilities = httpServerConfig.getAbilities();
        if (yes){
            InitParamsData.HttpServerConfig.AbilitiesBean.IpsBean ips = abilities.getIps();
            host = ips.getServerHost();;
            webhost = ips.getH5Host();
            cdnhost = ips.getCdnHost();
        }else{
            InitParamsData.HttpServerConfig.AbilitiesBean.HostsBean hosts = abilities.getHosts();
            host = hosts.getServerHost();
            webhost = hosts.getH5Host();
            cdnhost = hosts.getCdnHost();
        }
    }
}
