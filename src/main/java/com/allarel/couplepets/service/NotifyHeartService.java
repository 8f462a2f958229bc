/*
 * Foreground service that, while switched on, sends a heartbeat request about every 20 seconds and
 * forwards each reply to the main tab and feed screens. Callers use startHeartbeat and
 * stopHeartbeat, which both go through start to deliver an ACTION_STATUS intent; its BD_INPUT
 * extra chooses the action in onStartCommand. isRunning is the shared switch:
 * startHeartbeatRequest sets it, a stop or onDestroy clears it, and heartBeatRequest reschedules
 * only while it is set. Each heartbeat also logs the IM client back in when its status is logged
 * out, and screen events show or hide the floating pets.
 */
package com.allarel.couplepets.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.NotifyHeartRequest;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.listener.ScreenListener;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.feed.FeedPageFragment;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.v2.V2TIMManager;

import retrofit2.Retrofit;

public class NotifyHeartService extends Service {

    public static final String ACTION_STATUS = "com.prisavia.online.status";
    public static final String BD_INPUT = "bd_input";

    //1.定义前台Service Id 用于更新service的通知
    public static final int SERVICE_ID = 67890;

    public Retrofit mRetrofit;
    /**
     * Guards rescheduling: a reply that arrives after a stop sees false and does not post the next
     * heartbeat.
     */
    public boolean isRunning = false;
    public static final long TIME_HEART_BEAT = 20000;//毫秒

    public Handler handler = new Handler();


    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }

    public Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            startHeartbeatRequest();
        }
    };


    private void heartBeatRequest(long time) {
        if (!isRunning) {
            return;
        }
        // The 20000 ms period counts from the request's start, so a 4000 ms reply waits 16000 ms,
        // while a reply slower than the period is followed by a new request at once.
        long delay = TIME_HEART_BEAT - (System.currentTimeMillis() - time);
        if (delay <= 0) {
            delay = 0;
        }
        // Removing before posting keeps at most one heartbeat pending, even when two replies
        // finish close together.
        handler.removeCallbacks(heartBeatRunnable);
        handler.postDelayed(heartBeatRunnable, delay);
    }

    private void sendNotifyHeartMsg(NotifyHeartData data) {
        MainTabActivity.sendNotifyHeartMsg(NotifyHeartService.this, data);
        // data.lastMid goes to the feed page, and both receivers are given the service as their
        // Context.
        FeedPageFragment.sendFeedMessage(NotifyHeartService.this, data.lastMid);
    }

    //开始心跳
    public static void startHeartbeat(Context context) {
        start(context, true);
    }

    private void startHeartbeatRequest() {
        // Set before the request is sent, so onStartCommand will not start a second loop while
        // this one is in flight.
        isRunning = true;

        Logger.i("发送心跳数据>>>>>>>>>");
        long startTime = System.currentTimeMillis();
        getRetrofit().create(ApiInterface.class).notifyHeartLoad(new NotifyHeartRequest())
                .compose(RxTransformerHelper.observableIOOnly()).subscribe(new BaseIoObserver<NotifyHeartData>() {
                    @Override
                    public void onSuccess(NotifyHeartData notifyHeartData) {
                        sendNotifyHeartMsg(notifyHeartData);
                        heartBeatRequest(startTime);
                        UmengClient.event(UmengClient.EVENT_NOTIFY_HEART);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        heartBeatRequest(startTime);

                    }
                });

        //保活IM，未登录时重新登录
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        Logger.i("获取IM登录状态>>>>>>>>>" + loginStatus);
        // Checked on every heartbeat, whatever the request's outcome, so a logged-out IM session
        // gets a new login attempt about every 20 seconds while the loop runs.
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            GlobalData.getInstance().imLogin();
        }

    }

    //停止心跳
    public static void stopHeartbeat(Context context) {
        start(context, false);
    }

    private void stopHeartbeatRequest() {
        handler.removeCallbacks(heartBeatRunnable);
        isRunning = false;
        stopSelf();
    }


    public static void start(Context context, boolean input) {
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra(BD_INPUT, input);
        // setPackage limits the action-only intent to this app, which Android requires when
        // starting a service by action on recent versions.
        intent.setPackage(context.getPackageName());
        // From Android O, startForegroundService obliges the service to call startForeground soon
        // after it starts. onCreate does so, which also covers stop requests sent through this
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    @Override
    public void onCreate() {

        super.onCreate();

        //2.以前台通知的方式启动Service
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created before the notification that names it; creating a channel that
        // already exists leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("heart_id", "其他通知", importance);
            notificationManager.createNotificationChannel(channel);

            startForeground(SERVICE_ID, new Notification.Builder(this, "heart_id").build());
        } else {
            startForeground(SERVICE_ID, new Notification());
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(heartBeatRunnable);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_STATUS.equals(action)) {
                boolean input = intent.getBooleanExtra(BD_INPUT, false);
                if (input) {
                    // A repeated start while the loop is running is ignored, so only one heartbeat
                    // loop exists at a time.
                    if (!isRunning) {
                        startHeartbeatRequest();
                    }
                } else {
                    // A false extra stops the loop and the service; an ACTION_STATUS intent
                    // without the extra reads as false and also stops it.
                    stopHeartbeatRequest();
                }
            }
        }
        // Pets are shown when the listener reports the user present, and hidden and stopped when
        // the screen goes off.
        new ScreenListener(getApplicationContext()).begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {
                PetFloatManagerNew.getInstance().getDefaultPetManager().showAllPetView();
            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                PetFloatManagerNew.getInstance().getDefaultPetManager().hideAndStopPetView();
            }
        });
        // START_STICKY asks the system to recreate the service after it is killed. If no start is
        // pending, the intent is null, and the heartbeat stays off until start is called again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }
}
