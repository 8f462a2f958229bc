/*
 * Shows a centred custom toast announcing a number of added coins. It inflates a layout, formats
 * the count into a string resource, and uses the context from ContextProvider.
 */
package com.allarel.couplepets.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.cppets.R;

public class GotSugarToast {

    public static void show(int count) {
        Context context = ContextProvider.get().getContext();
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_reward_coin_add, null);
        final TextView tv = layout.findViewById(R.id.tv_coin_add_num);
        tv.setText(context.getString(R.string.gold_coin_add, count));

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Handler handler = new Handler(Looper.getMainLooper());
        // LENGTH_LONG is cut short: the cancel posted to the main looper hides the toast after
        // about one second.
        handler.postDelayed(toast::cancel, 1000);
    }

}
