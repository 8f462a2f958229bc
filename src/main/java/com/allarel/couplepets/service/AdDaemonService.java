/*
 * Runs a repeating heartbeat request and keeps the floating pets in step with the screen, but only
 * inside the process named com.allarel.cppets. In doStart the service checks the process name,
 * then sends the first heartbeat, registers a screen listener and launches the saved pet. Each
 * heartbeat result, success or failure, schedules the next request through the shared handler and
 * heartBeatRunnable. onDestroy sets the destroyed flag and drops the pending callback, which ends
 * the loop.
 */
package com.allarel.couplepets.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.NotifyHeartRequest;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.listener.ScreenListener;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.SystemUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.keepalive.daemon.core.notification.NotifyResidentService;

import retrofit2.Retrofit;

public class AdDaemonService extends NotifyResidentService {


    public static final String TAG = "AdDaemonService";

    public Retrofit mRetrofit;
    public static final long TIME_HEART_BEAT = 20000;//毫秒

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the service.
     */
    public final Handler handler = new Handler();
    /**
     * Volatile so that the value written in onDestroy is seen by the thread that later runs
     * heartBeatRunnable. A response arriving after destruction can still post the runnable, and
     * this check makes that late run do nothing.
     */
    private volatile boolean destroyed;
    public final Runnable heartBeatRunnable = () -> {
        if (!destroyed) {
            startHeartbeatRequest();
        }
    };

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }


    private void heartBeatRequest(long time) {
        // Spaces requests about TIME_HEART_BEAT apart, measured from when the last request started
        // rather than when it answered. A reply after 3000 ms gives a delay of 17000 ms; a reply
        // after 25000 ms gives -5000, which is clamped to 0 so the next request goes out at once.
        long delay = TIME_HEART_BEAT - (System.currentTimeMillis() - time);
        if (delay <= 0) {
            delay = 0;
        }
        handler.postDelayed(heartBeatRunnable, delay);
    }


    private void startHeart() {
        startHeartbeatRequest();

        ScreenListener screenListener = new ScreenListener(getApplicationContext());
        // Pets are shown again when the listener reports the user present, and hidden and stopped
        // when the screen turns off; screen-on alone changes nothing.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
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
    }

    private void startHeartbeatRequest() {
        LogUtils.i(TAG, "发送心跳数据>>>>>>>>>");
        // The start time is taken before sending, so the spacing includes the round trip. Both
        // outcomes reschedule, so a failing server keeps being called at the same pace.
        long startTime = System.currentTimeMillis();
        getRetrofit().create(ApiInterface.class).notifyHeartLoad(new NotifyHeartRequest())
                .compose(RxTransformerHelper.observableIOOnly()).subscribe(new BaseIoObserver<NotifyHeartData>() {
                    @Override
                    public void onSuccess(NotifyHeartData notifyHeartData) {
                        MainTabActivity.sendNotifyHeartMsg(getApplicationContext(), notifyHeartData);
                        heartBeatRequest(startTime);
                        UmengClient.event(UmengClient.EVENT_NOTIFY_HEART);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        heartBeatRequest(startTime);

                    }
                });
    }

    private void startPet() {
        String name = AppConfig.getInstance().getPetName();
        long pid = AppConfig.getInstance().getPid();
        LogUtils.i(TAG, "startPet>>>>>>>>>" + pid);
        // A pid of 0 means no pet is stored; a stored pet is also started only after the float
        // permission check passes.
        if (pid != 0 && FloatPermissionUtils.getInstance().checkPermission(getApplicationContext())) {
            PetStartService.realStartPet(100, pid, name, true);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Removing the pending runnable cancels a scheduled request; the destroyed flag covers
        // posts made afterwards by late responses.
        handler.removeCallbacks(heartBeatRunnable);
        super.onDestroy();
    }

    @Override
    public void doStartCommand(Intent intent, int flags, int startId) {

    }

    @Override
    public void doStart() {
        Log.i(TAG, " 进程执行 do Start --->>>>  ");
        String processName = SystemUtils.getProcessName(getApplication(), Process.myPid());
        // Compares the exact process name. A null or empty name, or any other process hosting this
        // service, starts neither the heartbeat nor the pet.
        if (!TextUtils.isEmpty(processName) && processName.equals("com.allarel.cppets")) {
            startHeart();
            startPet();
        }


    }

}
