// Stands in for the keep-alive SDK dota.dazzle's notification click listener (kept under its obfuscated name g.a.j_2).
package g.a;

import android.content.Context;
import android.content.Intent;

public interface j_2 {
    void foregroundNotificationClick(Context context, Intent intent);
}
