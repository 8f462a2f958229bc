/*
 * Wraps Activity.overridePendingTransition with fixed animation resources (slide up from the
 * bottom, slide down, fade out), so callers invoke these right after startActivity or finish.
 */
package com.allarel.couplepets.utils;

import android.app.Activity;

import com.allarel.cppets.R;

public class ActivitySwitchUtils {

    public static void startActivityAnimation(Activity a, int enterAnim, int exitAnim){
        a.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void translateInAnimation(Activity a){
        startActivityAnimation(a, R.anim.public_translate_bottom_in, R.anim.public_fading_out);
    }

    public static void translateOutAnimation(Activity a){
        // A zero enter resource means the incoming screen gets no animation; only the leaving one
        // slides down.
        startActivityAnimation(a, 0, R.anim.public_translate_bottom_out);
    }

    public static void translateFadingOutAnimation(Activity a){
        startActivityAnimation(a, 0, R.anim.public_fading_out);
    }

}
