/*
 * Runs on each start command: it reads install-attribution parameters from the ShareTrace SDK,
 * turns them into an inviter uid, and asks the server for the invite event status of that uid. The
 * server reply picks one outcome. VIP or finished users get nothing. A "not invited" reply with a
 * non-zero uid shows the be-invited popup and registers the invitation. Any other reply shows the
 * share popup, at most once a day. Every path ends in stopSelf, so the service only lives as long
 * as these asynchronous calls.
 */
package com.allarel.couplepets.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.FormUidRequest;
import com.allarel.couplepets.apiv2.response.InviteIndexResponse;
import com.allarel.couplepets.dialog.popwindow.BeInvitedPopWindow;
import com.allarel.couplepets.dialog.popwindow.ShareEventPopWindow;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.TimeUtils;

import java.nio.charset.StandardCharsets;

import android.util.Base64;

import retrofit2.Retrofit;

public class ShareService extends Service {
    public static final String TAG = ShareService.class.getSimpleName();

    /**
     * Filled lazily by getRetrofit from the shared RetrofitClient and reused for both API calls
     * made below.
     */
    public Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only works when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The trace lookup is asynchronous, so this returns at once and stopping the service is
        // left to the callbacks.
        getShareTraceParam();
        return super.onStartCommand(intent, flags, startId);
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    private void getShareTraceParam() {
        // The two listener callbacks decide what happens next; only onInstall reaches the server
        // check.
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {

                LogUtils.d(TAG, "get ShareTrace param success, AppData ==> " +
                        (appData == null ? "null" : appData.toString()));

                // With no parameters the server is still asked, using uid 0, which rules out the
                // be-invited branch later so only the share popup can appear.
                if (appData == null || TextUtils.isEmpty(appData.paramsData)) {
                    checkInviteEventStatus(0);
                    return;
                }

                // 解密参数得到的 uid 数据
                long uid = decodeFromData(appData);
                // decodeFromData yields 0 on any parse failure, so a bad payload is handled
                // exactly like an absent one.
                checkInviteEventStatus(uid);
            }

            @Override
            public void onError(int code, String msg) {

                LogUtils.e(TAG, "get ShareTrace param failed, code ==> " + code +
                        ", msg ==> " + msg);
                // A failed lookup ends the service without any server request or popup.
                stopSelf();
            }
        });
    }

    /**
     * Expects the second '&' field of paramsData with a two-character prefix before its payload.
     * The payload is Base64-decoded and read as UTF-8, and its first '&' field must be key=value
     * with the uid as the value, e.g. "uid=123&..." gives 123. Any missing field, short string or
     * non-number is caught and gives 0.
     */
    private long decodeFromData(AppData appData) {
        try {
            String[] sp = appData.paramsData.split("&");
            String base64Str = sp[1].substring(2);
            byte[] decode = Base64.decode(base64Str, Base64.DEFAULT);
            String decodeStr = new String(decode, StandardCharsets.UTF_8);
            String[] sp2 = decodeStr.split("&");
            String uidSt = sp2[0].split("=")[1];
            LogUtils.d(TAG, "decodeFromData: uid ==> " + uidSt);
            return Long.parseLong(uidSt);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "decodeFromData: exception msg ==> " + e.getMessage());
        }

        // 0 stands for "no inviter" in checkInviteEventStatus, where it blocks the be-invited
        // popup.
        return 0;
    }

    private void checkInviteEventStatus(long uid) {
        FormUidRequest formUidRequest = new FormUidRequest();
        formUidRequest.setFormUid(uid);
        // Sends the uid, possibly 0, as the form uid; the reply fields are checked in order VIP,
        // finished, then invited, and the first match wins.
        getRetrofit().create(ApiInterface.class).checkInviteEventStatus(formUidRequest)
                .compose(RxTransformerHelper.observableIOOnly())
                .subscribe(new BaseIoObserver<InviteIndexResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.e(TAG, "onFailure: get invite index data failed, code ==> " +
                                code + ", msg ==> " + msg);

                        stopSelf();
                    }

                    @Override
                    public void onSuccess(InviteIndexResponse bean) {

                        // 是会员,直接终止服务
                        if (bean.isVip()) {
                            // VIP users see neither popup.
                            stopSelf();
                            return;
                        }

                        // 已完成,直接终止服务
                        if (bean.isActiveDone()) {
                            // Once the event is finished, neither popup is shown.
                            stopSelf();
                            return;
                        }

                        // 未完成且被邀请
                        if (!bean.isInvited() && uid != 0) {
                            // 展示被邀请成功弹窗
                            EventReportManager.getInstance().reportEvent("200605");
                            // The popup is shown before the applyInvited request starts, so it
                            // appears whatever that request returns.
                            BeInvitedPopWindow.show(uid);
                            // Reuses the same request object, so the server registers the same uid
                            // that was checked; the result is only logged.
                            getRetrofit().create(ApiInterface.class).applyInvited(formUidRequest)
                                    .compose(RxTransformerHelper.observableIOOnly())
                                    .subscribe(new BaseIoObserver<Object>() {
                                        @Override
                                        public void onFailure(int code, String msg) {
                                            LogUtils.d("apply invited failed, code ==> " + code +
                                                    ", msg ==> " + msg);
                                        }

                                        @Override
                                        public void onSuccess(Object bean) {
                                            LogUtils.d("apply invited success.");
                                        }
                                    });
                        } else {
                            // The once-a-day limit guards only the share popup; the be-invited
                            // branch has no such check.
                            if (checkTodayHasShow()) {
                                stopSelf();
                                return;
                            }
                            // 展示分享弹窗
                            GlobalData.getInstance().putShareEventPopTime();
                            ShareEventPopWindow.show();
                            EventReportManager.getInstance().reportEvent("200588");
                        }

                        // Reached on both popup paths; on the invited path it runs without waiting
                        // for the applyInvited reply.
                        stopSelf();
                    }
                });
    }

    private boolean checkTodayHasShow() {
        long lastShowTime = GlobalData.getInstance().getShareEventPopTime();
        // A stored time of 0 is taken to mean the popup has never been shown.
        if (lastShowTime == 0) {
            return false;
        }
        return TimeUtils.isToday(lastShowTime);
    }
}
