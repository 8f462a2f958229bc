// Stands in for the keep-alive SDK's notification click receiver: passes the click on to the listener given to g.a.f.a.
package dota.dazzle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import g.a.f;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (f.clickListener != null) {
            f.clickListener.foregroundNotificationClick(context, intent);
        }
    }
}
