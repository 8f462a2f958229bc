/*
 * Shows cp pet views inside a RelativeLayout on a detail Activity, driven by local broadcasts.
 * onCreate registers a receiver for two actions: the start action adds a square PetPreView to the
 * parent and to mAttachPetViews right away, then configures and shows it in a later main-thread
 * message; the close action posts the removal of every view with a given pid. mAttachPetViews is
 * the shared record of live views, and onDestroy unregisters the receiver and removes them all.
 * The range set by setRange is read when the posted setup runs, so it should be set before pets
 * start.
 */
package com.allarel.couplepets.widget.pet.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prisavia.library.base.utils.LogUtils;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.widget.pet.PetPreView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class PetDetailActCpAnimationManager {

    public static final String TAG = "PetDetailActCpAnimationManager";

    public Activity mHost;
    public RelativeLayout mPetParentView;
    /**
     * Every view added by startCpPet stays here until closeCpPet or removeAllView takes it out;
     * only main-thread code touches it.
     */
    public final List<PetPreView> mAttachPetViews;
    public Handler mHandler;
    /**
     * Zero until setRange is called; both values go to each new view's setPatParams.
     */
    public int mRangeX;
    public int mRangeY;
    public final AppConfig mAppConfig;
    /**
     * 100dp in pixels, used as both width and height of every pet view.
     */
    public final int mPetSize;

    public PetDetailActCpAnimationManager(Activity host, RelativeLayout petParentView) {
        this.mHost = host;
        this.mPetParentView = petParentView;
        this.mAttachPetViews = new ArrayList<>();
        this.mAppConfig = AppConfig.getInstance();
        this.mPetSize = DensityUtils.dp2px(100f);
        // Main-looper Handler, so posted setup and close work run in order after the current
        // message.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setRange(int rangeX, int rangeY) {
        this.mRangeX = rangeX;
        this.mRangeY = rangeY;
    }

    // Shows or closes cp pets on the detail page when the matching broadcast arrives
    public BroadcastReceiver mExecCpBehaviorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            // A missing pid reads as -1.
            long attachedPid = intent.getLongExtra("extra_pid", -1L);
            String attachedPetName = intent.getStringExtra("extra_pet_name");
            String behaviorKey = intent.getStringExtra("extra_behavior_key");

            switch (action) {
                case "action_exec_cp_behavior_pet_detail_act":
                    LogUtils.i(TAG, "接收到广播，ACTION_EXEC_CP_BEHAVIOR_PET_DETAIL_ACT");
                    startCpPet(attachedPid, attachedPetName, behaviorKey);
                    break;
                case "action_close_cp_behavior_pet_detail_act":
                    LogUtils.i(TAG, "接收到广播，ACTION_EXEC_CP_BEHAVIOR_PET_DETAIL_ACT");
                    // Closing is queued behind any pending pet setup so that the pid is set first.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            closeCpPet(attachedPid);
                        }
                    });
                    break;
                default:
            }
        }
    };

    /**
     * Matches on each view's pid, which is set only when its posted setup has run.
     */
    private void closeCpPet(long pid) {
        LogUtils.i(TAG, "closeCpPet, pid:" + pid + ", mAttachPetViews.size:" + mAttachPetViews.size());

        // Removing through the iterator keeps the loop valid; every view with the pid is closed,
        // not only the first.
        ListIterator<PetPreView> iterator = mAttachPetViews.listIterator();
        while (iterator.hasNext()) {
            PetPreView next = iterator.next();
            if (next.getPid() == pid) {
                next.dismissView();
                iterator.remove();
                removeFromParentView(next);
                Logger.w("关闭宠物:%s", next.getPetName());
            }
        }
    }

    private void removeFromParentView(PetPreView v) {
        // A view with no parent is skipped, so removing an already detached view does nothing.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    private void registerExecCpBehaviorReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_exec_cp_behavior_pet_detail_act");
        intentFilter.addAction("action_close_cp_behavior_pet_detail_act");
        // Both actions share one receiver; it stays registered until onDestroy.
        LocalBroadcastManager.getInstance(mHost).registerReceiver(mExecCpBehaviorReceiver, intentFilter);
    }


    private void startCpPet(long pid, String petName, String behaviorKey) {

        LogUtils.i(TAG, "startCpPet, petName:" + petName + ", behaviorKey:" + behaviorKey);

        // An empty pet name returns before any view is created, so nothing is added to the layout
        // or the list.
        if (TextUtils.isEmpty(petName)) {
            return;
        }

        PetPreView pet = new PetPreView(mHost);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mPetSize, mPetSize);

        // The view is attached and tracked at once with its fixed size, while pid, path and
        // behavior are applied only when the posted runnable runs.
        mPetParentView.addView(pet, params);
        mAttachPetViews.add(pet);
        mPetParentView.requestLayout();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                pet.setPatParams(mRangeX, mRangeY);
                // The pet's file path is looked up from AppConfig by pid at setup time.
                pet.setPetPathAndPid(pid, petName, mAppConfig.getPetPath(pid));
                pet.setBehaviorKey(behaviorKey);
                pet.showView();
            }
        });
    }

    /**
     * Unlike closeCpPet, this closes every tracked view whatever its pid, leaving the list empty.
     */
    private void removeAllView() {
        ListIterator<PetPreView> iterator = mAttachPetViews.listIterator();
        while (iterator.hasNext()) {
            PetPreView next = iterator.next();
            next.dismissView();
            iterator.remove();
            removeFromParentView(next);
            Logger.w("关闭宠物:%s", next.getPetName());
        }
    }

    /**
     * Must be paired with onDestroy, which unregisters the receiver registered here.
     */
    public void onCreate() {

        registerExecCpBehaviorReceiver();
    }

    public void onDestroy() {
        // The receiver is unregistered first, so no new broadcast adds a view while the list is
        // cleared.
        LocalBroadcastManager.getInstance(mHost).unregisterReceiver(mExecCpBehaviorReceiver);
        removeAllView();
    }
}
