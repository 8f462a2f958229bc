/*
 * Runs the foreground service that hosts the floating pets, driven by Intent actions. The static
 * helpers build an Intent with an action and extras and start this service. onStartCommand
 * dispatches on that action to PetFloatManagerNew and refreshes the single foreground
 * notification, whose title is built from pet names. onCreate schedules an alarm that restarts the
 * service every 30 minutes, and START_STICKY asks the system to recreate the service after it is
 * killed.
 */
package com.allarel.couplepets.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.FloatPetType;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.widget.pet.animation.bean.PetInHouseConfig;
import com.allarel.cppets.R;

import java.util.ArrayList;
import java.util.List;

public class PetStartService extends Service {
    /**
     * Action strings matched in onStartCommand; each static helper sets exactly one of them.
     */
    public static final String KEY_START_SERVICE = "pet_service_start";
    public static final String KEY_PAUSE_SERVICE = "pet_service_pause";
    public static final String KEY_RE_START_SERVICE = "pet_service_re_start";
    public static final String KEY_CLOSE_SERVICE_ALL_WITH_SP = "key_close_service_all_with_sp";
    public static final String KEY_CLOSE_SERVICE_SELF = "pet_service_close_self";


    public static final String KEY_CLOSE_SERVICE = "pet_service_close";
    public static final String KEY_CLOSE_SERVICE_SP = "key_close_service_sp";

    /**
     * Extra keys for pet type, uuid, pid and name, read in onStartCommand.
     */
    public static final String BD_PET_TYPE = "bd_pet_type";
    public static final String BD_PET_UUID = "bd_pet_uuid";
    public static final String BD_PET_PID = "bd_pet_pid";
    public static final String BD_PET_NAME = "bd_pet_name";
    public static final String FROM_KEEP_ALIVE = "from_keep_alive"; // 是否从保活唤起

    /**
     * Every startForeground call uses this id, so each call replaces the one notification instead
     * of adding another.
     */
    public static final int NOTIFICATION_ID = 1;
    public static final String TAG = PetStartService.class.getSimpleName();

    /**
     * Supplies the extra keys for the pause type and restart names; the static helpers read the
     * same keys from the same singleton.
     */
    public PetHouseAction petHouseAction = PetHouseAction.getInstance();

    /**
     * On API 26 and later the service must call startForeground soon after starting; every action
     * branch in onStartCommand does this.
     */
    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Schedules the repeating restart alarm on each creation; startAlarm cancels the previous
        // alarm first, so alarms do not stack.
        startAlarm();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            PetFloatManagerNew petFloatManager = PetFloatManagerNew.getInstance();
            String action = intent.getAction();
            String petName = intent.getStringExtra(BD_PET_NAME);
            String petUuid = intent.getStringExtra(BD_PET_UUID);
            long petPid = intent.getLongExtra(BD_PET_PID, 0L);
            // pid and petPid read the same extra, and both are 0 when it is missing.
            long pid = intent.getLongExtra(BD_PET_PID, 0L);
            if (KEY_START_SERVICE.equals(action)) {
                startForeground(getDefaultTitle(petName));
                petFloatManager.startRun(intent.getIntExtra(BD_PET_TYPE, FloatPetType.PET_TYPE_DEFAULT), pid, petName, intent.getBooleanExtra(FROM_KEEP_ALIVE, false));
            } else if (KEY_CLOSE_SERVICE.equals(action)) {
                petFloatManager.stopRun(petPid, petUuid);
                // After stopping, if the default manager lists two pets, the notification is
                // retitled with the one not named in this intent, e.g. list ["A","B"] and petName
                // "A" gives title "B".
                List<String> petList = petFloatManager.getDefaultPetManager().getPetNames();
                if (petList.size() == 2) {
                    String title = TextUtils.equals(petName, petList.get(0)) ? petList.get(1) : petList.get(0);
                    startForeground(NOTIFICATION_ID, createForegroundNotification(title));
                } else {
                    // Posting the notification first meets the foreground requirement for intents
                    // sent through startForegroundService, and stopForeground(true) then removes
                    // it.
                    startForeground(getDefaultTitle(null));
                    stopForeground(true);
                }
            } else if (KEY_CLOSE_SERVICE_SP.equals(action)) {
                startForeground(getDefaultTitle(null));
                petFloatManager.stopSpRun(pid);
            } else if (KEY_CLOSE_SERVICE_ALL_WITH_SP.equals(action)) {
                startForeground(getDefaultTitle(null));
                petFloatManager.stopRunByName(pid);
            } else if (KEY_PAUSE_SERVICE.equals(action)) {
                startForeground(getDefaultTitle(null));
                // The pause type defaults to 0 when the extra is missing.
                petFloatManager.pausePet(intent.getIntExtra(petHouseAction.getOnPausePetTypeKey(), 0));
            } else if (KEY_RE_START_SERVICE.equals(action)) {
                int id = intent.getIntExtra(petHouseAction.getOnPausePetTypeKey(), 0);
                ArrayList restartNames = (ArrayList) intent.getSerializableExtra(petHouseAction.getOnPausePetNamesKey());
                // The title is built from the petName field of each restart config, joined by
                // getRestartPetTitle.
                startForeground(getRestartPetTitle(getPetNames(restartNames)));
                petFloatManager.reStartPet(id, restartNames);
            } else if (KEY_CLOSE_SERVICE_SELF.equals(action)) {
                startForeground(getDefaultTitle(null));
                // closePetAndService sets no extras, so this stops with pid 0 and a null uuid.
                petFloatManager.stopRun(0L, petUuid);
                petFloatManager.killKeyBordCheck();
            }
        }
        // START_STICKY asks the system to recreate the service with a null intent after it is
        // killed.
        return Service.START_STICKY;
    }

    private void startForeground(String title) {
        startForeground(NOTIFICATION_ID, createForegroundNotification(title));
    }

    private void startAlarm() {
        Context context = getApplicationContext();
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call, so
        // cancel removes any alarm set by an earlier onCreate.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, PetStartService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // 1800000 ms is 30 minutes: the first alarm fires 30 minutes from now and then repeats
        // every 30 minutes, waking the device and starting this service with an action-less
        // intent.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1800000, 1800000, pendingIntent);
    }

    private Notification createForegroundNotification(String title) {
        // The channel is created on every call; Android leaves an existing channel with the same
        // id in place rather than adding a duplicate.
        String notificationChannelId = "notification_channel_id_01";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "萌宠通知";
            String description = "Channel description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, name, importance);
            notificationChannel.setDescription(description);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Intent intent = new Intent(this, MainTabActivity.class);
        // Tapping the notification opens MainTabActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplication(), 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentIntent(pendingIntent);
        builder.setContentText("在默默守护你");
        return builder.build();
    }

    /**
     * Collects each config's petName in order; null or empty input gives an empty list.
     */
    private ArrayList<String> getPetNames(ArrayList<PetInHouseConfig> petNames) {
        ArrayList<String> stringPetList = new ArrayList<>();
        if (petNames != null && petNames.size() > 0) {
            int size = petNames.size();
            for (int i = 0; i < size; i++) {
                stringPetList.add(petNames.get(i).petName);
            }
        }
        return stringPetList;
    }

    /**
     * Several names are each followed by "和" and the trailing one is cut, e.g. ["A","B"] gives
     * "A和B". A single name is joined with the default manager's first pet, e.g. ["A"] and ["C"]
     * gives "A和C", or stays "A" when that list is empty. No names give "".
     */
    private String getRestartPetTitle(ArrayList<String> restartNames) {
        if (restartNames != null && restartNames.size() > 0) {
            int size = restartNames.size();
            //多个宠物时用"和"连接名称
            if (size > 1) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    result.append(restartNames.get(i)).append("和");
                }
                if (result.length() > 1) {
                    return result.substring(0, result.length() - 1);
                }
            } else {
                List<String> stringPetList = PetFloatManagerNew.getInstance().getDefaultPetManager().getPetNames();
                if (stringPetList != null && stringPetList.size() > 0)
                    return restartNames.get(0) + "和" + stringPetList.get(0);
                return restartNames.get(0);
            }
        }
        return "";
    }

    /**
     * With no name, the title is one of two fixed strings chosen by the current user's sex (1 or
     * anything else). With a name, it is joined with the running pet only when exactly one is
     * listed, e.g. "A" with ["B"] gives "A和B"; otherwise the name alone is used.
     */
    private String getDefaultTitle(String petNamed) {
        if (TextUtils.isEmpty(petNamed)) {
            int sex = GlobalData.getInstance().currentUser.user.sex;
            if (sex == 1) {
                return "小可爱";
            } else {
                return "大呆萌";
            }
        } else {
            List<String> petList = PetFloatManagerNew.getInstance().getDefaultPetManager().getPetNames();
            if (petList.size() == 1) {
                return petNamed + "和" + petList.get(0);
            } else {
                return petNamed;
            }
        }
    }

    /**
     * With ignorePermission the pet starts at once. Otherwise it starts at once only when
     * checkPermissionWithShowDialog returns true; the lambda is passed to it as a later callback
     * to realStartPet.
     */
    public static void startPet(boolean ignorePermission, int id, long pid, String petName, Context activity, boolean fromKeepAlive) {
        FloatPermissionUtils floatPermissionUtils = FloatPermissionUtils.getInstance();
        if (ignorePermission || floatPermissionUtils.checkPermissionWithShowDialog(activity, () -> realStartPet(id, pid, petName, fromKeepAlive))) {
            realStartPet(id, pid, petName, fromKeepAlive);
        }
    }

    /**
     * Uses the application context from ContextProvider, so it can be called without an Activity.
     */
    public static void realStartPet(int id, long pid, String petName, boolean fromKeepAlive) {
        Context context = ContextProvider.get().getContext();
        Intent intent = new Intent(context, PetStartService.class);
        intent.setAction(KEY_START_SERVICE);
        intent.putExtra(BD_PET_TYPE, id);
        intent.putExtra(BD_PET_PID, pid);
        intent.putExtra(FROM_KEEP_ALIVE, fromKeepAlive);
        // The name extra is added only when non-empty; otherwise the service reads null and
        // getDefaultTitle falls back to the fixed title.
        if (!TextUtils.isEmpty(petName)) {
            intent.putExtra(BD_PET_NAME, petName);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            startService(context, intent);
        }
    }

    public static void pausePet(int id) {
        Context context = ContextProvider.get().getContext();
        Intent intent = new Intent(context, PetStartService.class);
        intent.setAction(KEY_PAUSE_SERVICE);
        intent.putExtra(PetHouseAction.getInstance().getOnPausePetTypeKey(), id);
        startService(context, intent);
    }

    /**
     * With null pauseNames no names extra is sent, so the restart title comes out as "".
     */
    public static void reStartPet(int id, ArrayList<String> pauseNames) {
        PetHouseAction petHouseAction = PetHouseAction.getInstance();
        Context context = ContextProvider.get().getContext();
        Intent intent = new Intent(context, PetStartService.class);
        intent.setAction(KEY_RE_START_SERVICE);
        intent.putExtra(petHouseAction.getOnPausePetTypeKey(), id);
        if (pauseNames != null) {
            intent.putStringArrayListExtra(petHouseAction.getOnPausePetNamesKey(), pauseNames);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Sends no extras; the service stops with pid 0 and a null uuid and also calls
     * killKeyBordCheck.
     */
    public static void closePetAndService() {
        Context context = ContextProvider.get().getContext();
        Intent intent = new Intent(context, PetStartService.class);
        intent.setAction(KEY_CLOSE_SERVICE_SELF);
        startService(context, intent);
    }

    public static void closePet(String petName, String uuid, long petPid) {
        Context context = ContextProvider.get().getContext();
        Intent intent = new Intent(context, PetStartService.class);
        intent.setAction(KEY_CLOSE_SERVICE);
        // Without a name no extras are sent, so the service reads a null uuid and pid 0.
        if (!TextUtils.isEmpty(petName)) {
            intent.putExtra(BD_PET_NAME, petName);
            intent.putExtra(BD_PET_UUID, uuid);
            intent.putExtra(BD_PET_PID, petPid);
        }
        startService(context, intent);
    }

    /**
     * 关闭与当前pid有关的单个精灵record
     */
    public static void closeSpPet(String petName, long petPid) {
        Context context = ContextProvider.get().getContext();
        Intent intent = new Intent(context, PetStartService.class);
        intent.setAction(KEY_CLOSE_SERVICE_SP);
        // Without a name no extras are sent, so the service passes pid 0 to stopSpRun.
        if (!TextUtils.isEmpty(petName)) {
            intent.putExtra(BD_PET_NAME, petName);
            intent.putExtra(BD_PET_PID, petPid);
        }
        startService(context, intent);
    }

    /**
     * 关闭全部同名保活
     */
    public static void closeAllPetByName(String petName, long petPid) {
        Context context = ContextProvider.get().getContext();
        Intent intent = new Intent(context, PetStartService.class);
        intent.setAction(KEY_CLOSE_SERVICE_ALL_WITH_SP);
        // Without a name no extras are sent, so the service passes pid 0 to stopRunByName.
        if (!TextUtils.isEmpty(petName)) {
            intent.putExtra(BD_PET_NAME, petName);
            intent.putExtra(BD_PET_PID, petPid);
        }
        startService(context, intent);
    }
}
