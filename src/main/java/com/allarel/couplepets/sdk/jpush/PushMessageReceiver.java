/*
 * Handles the push library's callbacks: alias and registration results are only logged, while
 * notification callbacks parse the notification's extras as JSON and act on its "type" value. When
 * a notification arrives, type "5" shows the invite-success popup and sends the invite message on
 * the main thread. When the user opens a notification, the same type codes choose which screen to
 * start, and the notification is then cleared. Missing or malformed extras are caught and skipped,
 * so a bad payload never throws out of a callback.
 */
package com.allarel.couplepets.sdk.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.allarel.couplepets.dialog.popwindow.InviteSuccessPopWindow;
import com.allarel.couplepets.manager.ACTManager;
import com.allarel.couplepets.module.chat.ChatDetailsActivity;
import com.allarel.couplepets.module.feed.details.FeedDetailsActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.share.ShareActivity;
import com.allarel.couplepets.utils.LogUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * Log tag used only by showGetPetDialog; the other callbacks log through Logger without a tag.
     */
    public static final String TAG = "PushMessageReceiver";

    //打开形象详情
    public static final String TAG_PET_DETAIL = "1";
    //打开领养页面
    public static final String TAG_PET_GET = "2";
    //打开feed帖子详情
    public static final String TAG_FEED_DETAIL = "3";
    //打开聊天页
    public static final String TAG_CHAT = "4";
    //打开分享页
    public static final String TAG_SHARE = "5";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // The whole JPushMessage is logged; no result code is checked here.
        Logger.i("onAliasOperatorResult---别名操作回调=" + jPushMessage.toString());
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Logger.i("onRegister---注册成功");
    }

    /**
     * 收到通知时的回调，分享类型的通知在主线程弹出邀请成功提示
     *
     * @param context
     * @param notificationMessage 通知消息实体
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger.i("onNotifyMessageArrived---收到通知---Extras：%s", notificationMessage.notificationExtras);

        // The same extras JSON carries the "type" code for both arrival and open handling, so the
        // TAG_* values must match what the server sends.
        String messageExtras = notificationMessage.notificationExtras;
        try {
            JSONObject json = new JSONObject(messageExtras);
            String type = json.optString("type");
            if (TAG_SHARE.equals(type)) {
                // The popup touches views, so it is posted to the main looper instead of running
                // on the callback's thread. Any type other than "5" does nothing on arrival.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Shows the popup on whatever activity ACTManager reports as topmost when the
                    // posted task runs.
                    InviteSuccessPopWindow.show(ACTManager.getInstance().getTopActivity());
                    PetFloatManagerNew.getInstance().sendInviteMsg();
                });
            }
        } catch (Exception e) {
            // A null or non-JSON extras string lands here with nothing shown.
            e.printStackTrace();
        }
    }

    /**
     * 在此方法里处理极光通知的跳转，接收到极光通知，点击打开通知的时候的回调
     * 然后根据跳转去处理
     *
     * @param context 上下文对象
     * @param message 极光推送的信息实体（包含它的一些信息）
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // super is not called here, so all handling for an opened notification is in this method.
        Logger.i("onNotifyMessageOpened---点击通知---Extras：%s", message.notificationExtras);

        String messageExtras = message.notificationExtras;
        JSONObject json = null;
        try {
            json = new JSONObject(messageExtras);
            // optString gives "" when "type" is missing, so no branch matches and only the clear
            // below runs.
            String type = json.optString("type");

            // Missing ids fall back to defaults: for {"type":"3","fid":12}, optLong gives fid 12
            // and cid 0, so FeedDetailsActivity.start(context, 12, 0) is called.
            if (TAG_PET_DETAIL.equals(type)) {
                //打开形象详情
                PetDetailActivity.start(context, json.optString("pid"));
            } else if (TAG_PET_GET.equals(type)) {
                //打开领养页面
                showGetPetDialog(context);
            } else if (TAG_FEED_DETAIL.equals(type)) {
                //打开feed帖子详情
                FeedDetailsActivity.start(context, json.optLong("fid"), json.optLong("cid"));
            } else if (TAG_CHAT.equals(type)) {
                //打开聊天页
                ChatDetailsActivity.startPush(context, json.optString("ouid"), json.optString("name"), json.optString("icon"));
            } else if (TAG_SHARE.equals(type)) {
                //打开分享页
                ShareActivity.start(context);
            }

        } catch (Exception e) {
            // A parse or start failure is only printed, so the clear below still runs.
            e.printStackTrace();
        }

        // Sits outside the try so the opened notification is removed from the tray even when
        // parsing or navigation failed.
        JPushInterface.clearNotificationById(context, message.notificationId);
    }

    /**
     * Handles type "2" by starting MainTabActivity in a new task; no dialog is shown in this
     * method.
     */
    private void showGetPetDialog(Context context) {
        LogUtils.i(TAG, "showGetPetDialog");
        MainTabActivity.startWithNewTask(context);
    }
}
