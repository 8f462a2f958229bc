// Stands in for the Mob SDK's own share/sign-in screen, which the app only compares activity classes against; the stand-in never opens it.
package com.mob.tools;

import android.app.Activity;

public class MobUIShell extends Activity {
}
