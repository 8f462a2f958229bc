/*
 * Sends in-app broadcasts through LocalBroadcastManager, bound to the application from
 * ContextProvider, that ask listening components to start or stop pet behaviors. Each static
 * method builds an Intent from a fixed or caller-given action, copies its arguments into extras
 * and sends it at once; nothing is kept between calls. Receivers read these extras by the same
 * string keys, so changing a key or action here means changing it where it is read. Local
 * broadcasts reach only receivers registered in the same process.
 */
package com.allarel.couplepets.widget.pet.manager;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.CpBehaviorProvider;
import com.allarel.couplepets.utils.LogUtils;

/**
 * Static helpers only; every call looks up the application through ContextProvider, which must
 * already be set up.
 */
public class BehaviorInformer {
    public static final String TAG = "PetManagerContacts--Informer";

    /**
     * PetDetailActCpAnimationManager listens for this action and removes every pet view it holds
     * whose pid equals the given pid.
     */
    public static void notifyCloseCpPageDetail(long pid) {
        //发送广播关闭cp宠物动作
        Intent localIntent = new Intent("action_close_cp_behavior_pet_detail_act");
        localIntent.putExtra("extra_pid", pid);
        LocalBroadcastManager.getInstance(ContextProvider.get().getApplication()).sendBroadcast(localIntent);
    }

    /**
     * Carries the same three extras as sendCloseCpBehaviorNotification but under its own action,
     * so a receiver can tell a close keyed by the attached pet from one keyed by the cp pet.
     */
    public static void sendCloseCpBehaviorByAttachedPetNotification(long attachedPid, String behaviorName, boolean dismissView) {
        LogUtils.i(TAG, "sendCloseCpBehaviorByAttachedPetNotification, attachedPid:" + attachedPid);
        Intent localIntent = new Intent("action_close_cp_behavior_by_attached_pet");
        localIntent.putExtra("extra_pid", attachedPid);
        localIntent.putExtra("extra_behavior_name", behaviorName);
        localIntent.putExtra("extra_dismiss_view", dismissView);
        LocalBroadcastManager.getInstance(ContextProvider.get().getApplication()).sendBroadcast(localIntent);
    }

    public static void sendCloseCpBehaviorNotification(long pid, String behaviorName, boolean dismissView) {
        LogUtils.i(TAG, "sendCloseCpBehaviorNotification, cpPid:" + pid);
        Intent localIntent = new Intent("action_close_cp_behavior");
        localIntent.putExtra("extra_pid", pid);
        localIntent.putExtra("extra_behavior_name", behaviorName);
        localIntent.putExtra("extra_dismiss_view", dismissView);
        LocalBroadcastManager.getInstance(ContextProvider.get().getApplication()).sendBroadcast(localIntent);
    }

    /**
     * The action comes from the caller, so one method can target different listeners. The behavior
     * key is built from cpPid and behaviorName by CpBehaviorProvider rather than passed in.
     */
    public static void sendExecCpBehaviorNotification(String action, long cpPid, String cpName, String behaviorName, long hostPid, String uuid) {
        LogUtils.i(TAG, "sendExecCpBehaviorNotification, cpPid:" + cpPid + ", petName:" + cpName + ", behaviorName:" + behaviorName);
        // The log above runs first; a null or empty action then ends the call with no broadcast
        // sent.
        if (TextUtils.isEmpty(action)) {
            LogUtils.e(TAG, "sendExecCpBehaviorNotification, action is null.");
            return;
        }
        Intent localIntent = new Intent(action);
        localIntent.putExtra("extra_pid", cpPid);
        localIntent.putExtra("extra_host_pid", hostPid);
        localIntent.putExtra("extra_pet_name", cpName);
        localIntent.putExtra("extra_behavior_key", CpBehaviorProvider.getKey(cpPid, behaviorName));
        localIntent.putExtra("extra_uuid", uuid);
        LocalBroadcastManager.getInstance(ContextProvider.get().getApplication()).sendBroadcast(localIntent);
    }

    /**
     * The script id and name go under the keys "sid" and "sname", without the "extra_" prefix the
     * other extras use, so readers must use these exact keys.
     */
    public static void sendExecSptBehavior(String petName, String uuid, long sid, String name) {
        Intent localIntent = new Intent("action_exec_script_behavior");
        localIntent.putExtra("extra_pet_name", petName);
        localIntent.putExtra("extra_uuid", uuid);
        localIntent.putExtra("sname", name);
        localIntent.putExtra("sid", sid);
        LocalBroadcastManager.getInstance(ContextProvider.get().getApplication()).sendBroadcast(localIntent);
    }

    /**
     * Unlike sendExecCpBehaviorNotification, the behavior key arrives already built, and the
     * separation type is sent as "extra_sp_type".
     */
    public static void sendRunSeparationBehavior(long pid, String petName, String behaviorKey, String uuid, int defaultSpType) {
        Intent localIntent = new Intent("action_exec_sp_behavior");
        Application application = ContextProvider.get().getApplication();
        localIntent.putExtra("extra_pet_name", petName);
        localIntent.putExtra("extra_behavior_key", behaviorKey);
        localIntent.putExtra("extra_uuid", uuid);
        localIntent.putExtra("extra_pid", pid);
        localIntent.putExtra("extra_sp_type", defaultSpType);
        LocalBroadcastManager.getInstance(application).sendBroadcast(localIntent);
    }

    /**
     * Only the pet name, uuid and attachUuid are put in the intent.
     */
    public static void sendSpOrCpBehaviorOnEnd(int pageType, String petName, String uuid, String attachUuid) {
        Intent localIntent = new Intent("action_stop_sp_or_cp_behavior");
        localIntent.putExtra("extra_pet_name", petName);
        localIntent.putExtra("extra_uuid", uuid);
        localIntent.putExtra("extra_attach_uuid", attachUuid);
        LocalBroadcastManager.getInstance(ContextProvider.get().getApplication()).sendBroadcast(localIntent);
    }

    /**
     * Same extras as sendSpOrCpBehaviorOnEnd, sent under a different action.
     */
    public static void sendSptBehaviorOnEnd(int pageType, String petName, String uuid, String attachUuid) {
        Intent localIntent = new Intent("action_stop_spt_pre_behavior");
        localIntent.putExtra("extra_pet_name", petName);
        localIntent.putExtra("extra_uuid", uuid);
        localIntent.putExtra("extra_attach_uuid", attachUuid);
        LocalBroadcastManager.getInstance(ContextProvider.get().getApplication()).sendBroadcast(localIntent);
    }
}
