/*
 * Activity lifecycle callbacks, through which ActivityProxy forwards each event to a per-activity
 * ActivityLifecycles.
 */
package com.allarel.couplepets.base.abs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IActivityLifecycles {

    void onCreate(@Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(@NonNull Bundle savedInstanceState);

}
