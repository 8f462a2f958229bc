// Stands in for the closed keep-alive SDK dota.dazzle's starter (kept under its obfuscated name g.a.f): shows the resident notification, reports work started and keeps the click listener for NotificationClickReceiver; no daemon process.
package g.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class f {
    public static j_2 clickListener;

    public static void a(Context context, boolean debug, Notification notification, int notificationId, g_2 workListener, j_2 clickListener) {
        f.clickListener = clickListener;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
        workListener.onWorking();
    }
}
