// Stands in for the keep-alive SDK's resident service: runs in the foreground with the notification the start intent describes and calls the subclass's doStart/doStartCommand.
package com.keepalive.daemon.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotifyResidentService extends Service {
    private static final String CHANNEL_ID = "resident";
    private static final int NOTIFICATION_ID = 0x1001;

    public abstract void doStart();

    public abstract void doStartCommand(Intent intent, int flags, int startId);

    @Override
    public void onCreate() {
        super.onCreate();
        doStart();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            startForeground(NOTIFICATION_ID, buildNotification(intent));
        }
        doStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    private Notification buildNotification(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_MIN));
        }
        int smallIcon = intent.getIntExtra("noti_small_icon_id", 0);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("noti_title"))
                .setContentText(intent.getStringExtra("noti_text"))
                .setContentIntent(intent.getParcelableExtra("noti_pending_intent"))
                .setOngoing(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
