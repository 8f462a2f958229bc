/*
 * Defines the common body fields of every JSON POST request in this package. Each public field
 * carries an HttpReq annotation that names its JSON key and the PostJson type, and each subclass
 * adds its own annotated fields on top of these. Device, app and locale values are copied from the
 * GlobalParams singleton, and the user id from GlobalData, at the moment an instance is
 * constructed. An instance therefore carries a snapshot of those globals and does not follow later
 * changes to them.
 */
package com.allarel.couplepets.api.param;

import com.prisavia.library.base.network.request.annotation.BaseHttpParameter;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.prisavia.library.base.utils.GlobalParams;
import com.allarel.couplepets.global.data.GlobalData;

/**
 * Field initializers run only after super(url) returns, so none of these values are set while the
 * base constructor is running; a subclass's own fields are assigned after these.
 */
public class BasePostParameter extends BaseHttpParameter {

    @HttpReq(httpParams = "platform", httpType = HttpReq.HttpType.PostJson)
    public int platform = GlobalParams.getInstance().platform;  //平台

    @HttpReq(httpParams = "osVersion", httpType = HttpReq.HttpType.PostJson)
    public String osVersion = GlobalParams.getInstance().osVersion;  //区分android 或ios 的版本号

    @HttpReq(httpParams = "packageName", httpType = HttpReq.HttpType.PostJson)
    public String packageName = GlobalParams.getInstance().packageName;  //增加包名

    @HttpReq(httpParams = "appVersionName", httpType = HttpReq.HttpType.PostJson)
    public String appVersionName = GlobalParams.getInstance().appVersionName;  //版本名称

    @HttpReq(httpParams = "appVersionCode", httpType = HttpReq.HttpType.PostJson)
    public String appVersionCode =GlobalParams.getInstance().appVersionCode ;  //版本号

    @HttpReq(httpParams = "deviceId", httpType = HttpReq.HttpType.PostJson)
    public String deviceId = GlobalParams.getInstance().deviceId;  //设备Id

    /**
     * brand, model, mnc, mcc, networkType and networkMobile are the only fields here marked
     * needAddEmptyValue = false; every other field leaves that flag unset.
     */
    @HttpReq(httpParams = "brand", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public String brand = GlobalParams.getInstance().brand;  //手机品牌

    @HttpReq(httpParams = "model", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public String model = GlobalParams.getInstance().model;  //手机具体型号

    @HttpReq(httpParams = "mnc", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public String mnc = GlobalParams.getInstance().mnc;  //移动网络运营商的号码

    @HttpReq(httpParams = "mcc", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public String mcc = GlobalParams.getInstance().mcc;//移动网络运营商的国家

    @HttpReq(httpParams = "networkType", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public int networkType = GlobalParams.getInstance().networkType ;  //网络类型

    @HttpReq(httpParams = "networkMobile", httpType = HttpReq.HttpType.PostJson, needAddEmptyValue = false)
    public String networkMobile = GlobalParams.getInstance().networkMobile ;

    @HttpReq(httpParams = "language", httpType = HttpReq.HttpType.PostJson)
    public String language =GlobalParams.getInstance().language ;

    @HttpReq(httpParams = "timezone", httpType = HttpReq.HttpType.PostJson)
    public String timezone = GlobalParams.getInstance().timezone;

    @HttpReq(httpParams = "useragent", httpType = HttpReq.HttpType.PostJson)
    public String useragent =GlobalParams.getInstance().useragent;

    /**
     * The Java field is named sdkVersion, but the annotation names the key apiVersion and the
     * value comes from GlobalParams.apiVersion, so renaming the field does not change the key.
     */
    @HttpReq(httpParams = "apiVersion", httpType = HttpReq.HttpType.PostJson)
    public String sdkVersion =GlobalParams.getInstance().apiVersion ;

    @HttpReq(httpParams = "orientation", httpType = HttpReq.HttpType.PostJson)
    public int orientation = GlobalParams.getInstance().orientation;

    @HttpReq(httpParams = "screenSize", httpType = HttpReq.HttpType.PostJson)
    public String screenSize =GlobalParams.getInstance().screenSize;

    /**
     * The field is named channel, but the annotation gives channelName as its key.
     */
    @HttpReq(httpParams = "channelName", httpType = HttpReq.HttpType.PostJson)
    public String channel = GlobalParams.getInstance().channelName;  //安装渠道

    /**
     * The uid is read through currentUser.user, so GlobalData must already hold a current user
     * with a non-null user whenever any parameter of this type is constructed; the field is named
     * id, while its key is uid.
     */
    @HttpReq(httpParams = "uid", httpType = HttpReq.HttpType.PostJson)
    public long id = GlobalData.getInstance().currentUser.user.uid;  //用户Id

    @HttpReq(httpParams = "imei",httpType = HttpReq.HttpType.PostJson)
    public String imei =GlobalParams.getInstance().imei ;
    @HttpReq(httpParams = "oaid",httpType = HttpReq.HttpType.PostJson)
    public String oaid =GlobalParams.getInstance().oaid ;
    @HttpReq(httpParams = "androidId",httpType = HttpReq.HttpType.PostJson)
    public String androidId =GlobalParams.getInstance().androidId ;
    @HttpReq(httpParams = "registerId",httpType = HttpReq.HttpType.PostJson)
    public String registerId =GlobalParams.getInstance().registerId ;

    @HttpReq(httpParams = "prisaviaAppId",httpType = HttpReq.HttpType.PostJson)
    public int prisaviaAppId =GlobalParams.getInstance().prisaviaAppId ;

    /**
     * Fixed at 0 rather than copied from GlobalParams, so anything else has to be assigned after
     * construction.
     */
    @HttpReq(httpParams = "tgPlatform",httpType = HttpReq.HttpType.PostJson)
    public int tgPlatform = 0 ;


    /**
     * Takes only the target URL; all the snapshots above are taken inside this constructor, right
     * after the base call.
     */
    public BasePostParameter(String url) {
        super(url);
    }
}
