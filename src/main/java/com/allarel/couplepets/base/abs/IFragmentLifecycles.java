/*
 * Declares one method for each fragment lifecycle step, from attach to detach, so an object can
 * follow a fragment's life without subclassing Fragment; isAdded tells callers whether that
 * fragment is still attached.
 */
package com.allarel.couplepets.base.abs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Per-fragment callbacks that FragmentProxy drives from the matching
 * FragmentManager.FragmentLifecycleCallbacks events.
 */
public interface IFragmentLifecycles {

    void onAttach(@NonNull Context context);

    void onCreate(@Nullable Bundle savedInstanceState);

    /**
     * view may be null for a fragment that creates no view.
     */
    void onCreateView(@Nullable View view, @Nullable Bundle savedInstanceState);

    void onActivityCreate(@Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onDetach();

    boolean isAdded();
}
