/*
 * Receives the application's attach, create and terminate events, which BaseApplication forwards
 * after each super call.
 */
package com.allarel.couplepets.base.abs;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface IAppLifecycles{

    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);

}
