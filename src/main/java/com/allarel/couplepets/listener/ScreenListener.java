/*
 * Registers one BroadcastReceiver for screen-on, screen-off and user-present broadcasts, and
 * forwards each one to the matching callback of the listener given to begin.
 */
package com.allarel.couplepets.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the listener when the screen turns on or off and when the user unlocks it.
 */
public class ScreenListener {
    public final Context mContext;
    public ScreenStateListener mScreenStateListener;

    /**
     * The receiver reads mScreenStateListener when a broadcast arrives, so begin sets it before
     * registering.
     */
    public final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Calling equals on the constant means a null action just matches nothing instead of
            // throwing.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    };

    public ScreenListener(Context context) {
        mContext = context;
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The screen-on and screen-off actions reach only receivers registered at runtime like
        // this one, not receivers declared in the manifest.
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
