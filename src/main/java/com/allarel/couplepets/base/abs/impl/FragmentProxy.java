package com.allarel.couplepets.base.abs.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allarel.couplepets.base.abs.IFragment;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Forwards FragmentManager callbacks to one FragmentLifecycles per fragment. Entries exist only
 * for fragments implementing IFragment, from attach until detach. Every other callback does
 * nothing for a fragment without an entry.
 */
public class FragmentProxy extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * androidx Fragment declares equals and hashCode final and identity-based, so each fragment
     * instance gets its own key. The map holds strong references, so entries live until they are
     * removed in onFragmentDetached.
     */
    public Map<Fragment, FragmentLifecycles> fragmentLifecycles;

    public FragmentProxy() {
        fragmentLifecycles = new HashMap<>();
    }

    /**
     * Called when the Fragment's Activity has been created
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     * @param savedInstanceState   the saved state from the last instance of this fragment
     */
    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fragmentManager, fragment, savedInstanceState);
        // No entry means a non-IFragment fragment, or one already detached. Both are skipped.
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onActivityCreate(savedInstanceState);
    }

    /**
     * Called when the Fragment is attached to its associated Context
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     * @param context         the Context that the Fragment is now associated with
     */
    @Override
    public void onFragmentAttached(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull Context context) {
        super.onFragmentAttached(fragmentManager, fragment, context);
        // This check guarantees the cast inside the FragmentLifecycles constructor succeeds.
        if(fragment instanceof IFragment) {
            FragmentLifecycles fragmentLifecycle = fragmentLifecycles.get(fragment);
            // An existing entry is reused. After a detach the entry is gone, so a re-attach builds
            // a fresh one, and initData and obtainPresenter run again.
            if(fragmentLifecycle==null) {
                fragmentLifecycle = new FragmentLifecycles(fragment);
                // Created at attach, which comes before the created and activity-created
                // callbacks, so those find the entry.
                fragmentLifecycles.put(fragment, fragmentLifecycle);
            }
            fragmentLifecycle.onAttach(context);
        }
    }

    /**
     * Called when the Fragment is created
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     * @param savedInstanceState   the saved state from the last instance of this fragment
     */
    @Override
    public void onFragmentCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState);
        if(fragmentLifecycles.get(fragment) != null) {
            fragmentLifecycles.get(fragment).onCreate(savedInstanceState);
        }
    }

    /**
     * Called when the Fragment is destroyed
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     */
    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        super.onFragmentDestroyed(fragmentManager, fragment);
        // Destroy comes before detach, so the entry remains in the map with its fields cleared
        // until onFragmentDetached removes it.
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onDestroy();

    }

    /**
     * Called when the Fragment is detached from its associated Context.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     */
    @Override
    public void onFragmentDetached(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        super.onFragmentDetached(fragmentManager, fragment);
        // Detach is the only place entries leave the map. Without this removal, the map would keep
        // every detached fragment reachable.
        final FragmentLifecycles pFragmentLifecycle = fragmentLifecycles.get(fragment);
        if(pFragmentLifecycle != null){
            pFragmentLifecycle.onDetach();
            //如果 fragmentLifecycles 使用 WeakHashMap, 就不需要再 remove 元素, 因为当 key 被回收时, 相对应的 value 也会被自动回收
            fragmentLifecycles.remove(fragment);
        }
    }

    /**
     * Called when the Fragment is no longer resumed. This is generally tied to Activity.onPause.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     */
    @Override
    public void onFragmentPaused(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        super.onFragmentPaused(fragmentManager, fragment);
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onPause();
    }

    /**
     * Called when the Fragment is pre-attached to its associated Context.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     * @param context         the Context that the Fragment is now associated with
     */
    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull Context context) {
        super.onFragmentPreAttached(fragmentManager, fragment, context);
        // No entry exists yet at pre-attach because entries are created in onFragmentAttached, so
        // this only logs.
        Logger.d("FragmentProxy onFragmentPreAttached");
    }

    /**
     * Called when the Fragment is pre-created.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     * @param savedInstanceState   the saved state from the last instance of this fragment
     */
    @Override
    public void onFragmentPreCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
        super.onFragmentPreCreated(fragmentManager, fragment, savedInstanceState);
        // Only logs. Creation work for tracked fragments happens in onFragmentCreated.
        Logger.d("FragmentProxy onFragmentPreCreated");
    }

    /**
     * Called when the Fragment is resumed. This is generally tied to Activity.onResume.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     */
    @Override
    public void onFragmentResumed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        super.onFragmentResumed(fragmentManager, fragment);
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onResume();
    }

    /**
     * Called in response to Fragment#onSaveInstanceState(Bundle)
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     * @param outState        the Bundle the fragment state could be written into
     */
    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull Bundle outState) {
        super.onFragmentSaveInstanceState(fragmentManager, fragment, outState);
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onSaveInstanceState(outState);
    }

    /**
     * Called when the Fragment is started. This is generally tied to Activity.onStart.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     */
    @Override
    public void onFragmentStarted(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        super.onFragmentStarted(fragmentManager, fragment);
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onStart();
    }

    /**
     * Called when the Fragment is stopped. This is generally tied to Activity.onStop.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     */
    @Override
    public void onFragmentStopped(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        super.onFragmentStopped(fragmentManager, fragment);
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onStop();
    }

    /**
     * Called when the Fragment has created its view hierarchy.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     * @param view            the view that the Fragment has created
     * @param savedInstanceState   the saved state from the last instance of this fragment
     */
    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState);
        // Forwards the view that was actually created. FragmentLifecycles.onCreateView still
        // accepts null.
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onCreateView(view, savedInstanceState);
    }

    /**
     * Called when the Fragment's view hierarchy is being removed.
     *
     * @param fragmentManager the manager reporting the callback
     * @param fragment        the Fragment the callback is for
     */
    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        super.onFragmentViewDestroyed(fragmentManager, fragment);
        if(fragmentLifecycles.get(fragment) != null)
            fragmentLifecycles.get(fragment).onDestroyView();
    }
}
