/*
 * Shares a titled link through the Mob share SDK. It turns a numeric type code into the matching
 * QQ, QZone, WeChat or WeChat Moments platform name, then hands the share data and listener to
 * MobClient.share.
 */
package com.allarel.couplepets.utils;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allarel.couplepets.sdk.mob.MobClient;
import com.allarel.couplepets.sdk.mob.MobShare;

public class ClientShareUtils {

    public static int TYPE_SHARE_QQ = 5;
    public static int TYPE_SHARE_ZONE = 6;
    public static int TYPE_SHARE_WX = 7;
    public static int TYPE_SHARE_FRIENDS = 8;

    public static void share(Context context , int type , String title, String subTitle, String url , MobShare.OnShareListener listener){
        MobShare.ShareData shareData = new MobShare.ShareData(context);
        // Any code other than 5, 6, 7 or 8 leaves the platform unset on the ShareData.
        if (type == TYPE_SHARE_QQ){
            shareData.setPlatform(QQ.NAME);
        }else if (type == TYPE_SHARE_ZONE){
            shareData.setPlatform(QZone.NAME);
        }else if (type == TYPE_SHARE_WX){
            shareData.setPlatform(Wechat.NAME);
        }else if (type == TYPE_SHARE_FRIENDS){
            shareData.setPlatform(WechatMoments.NAME);
        }

        shareData.setTitle(title);
        shareData.setSubTitle(subTitle);
        shareData.setUrl(url);
        // The title, subtitle and URL are set for every type, and null is passed as the second
        // argument.
        MobClient.share(context,null,shareData,listener);

    }


}
