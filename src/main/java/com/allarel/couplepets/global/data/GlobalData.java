/*
 * Process-wide singleton that holds the signed-in user, the couple's pet zone and the COS/IM
 * signature, and keeps per-device flags in SharedPreferences. initData must run first: it stores
 * the Context that every preference accessor and reset use, and it restores the user, zone and
 * signature from JSON files in the cache directory. Other code later replaces that state through
 * update, updateCosAuth and savePetResources, which also write the matching file. imLogin reads
 * the user id and signature to sign in to IM, fans the result out to registered callbacks, and
 * re-fetches the signature up to three times when it is missing.
 */
package com.allarel.couplepets.global.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.prisavia.library.base.network.listener.HttpListener;
import com.prisavia.library.base.pools.ThreadPoolFactory;
import com.allarel.couplepets.api.request.CosStsRequest;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.model.CosSigData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.UserBean;
import com.allarel.couplepets.model.UserData;
import com.allarel.couplepets.model.ZoneBean;
import com.allarel.couplepets.sdk.im.IMSdkManager;
import com.allarel.couplepets.utils.FileIOUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GlobalData {

    /**
     * Names of the JSON files kept under the app cache directory; reset deletes all three.
     */
    public final String LOGIN_USER = "currentUser.json";
    public final String COS_AUTH = "cosAuth.json";
    public final String PET_LOVER ="petLover.json";
    public ZoneBean zone;
    public static final String TAG = GlobalData.class.getSimpleName();
    public Context context;
    /**
     * The constructor creates placeholder UserData and UserBean objects so that currentUser.user
     * is non-null even before a saved login is restored.
     */
    private GlobalData() {
        currentUser = new UserData();
        currentUser.user = new UserBean();
    }

    /**
     * is first to feed pet
     */
    public static final String KEY_IS_FIRST_TO_FEED = "key_is_first_to_feed";
    /**
     * user is had bind phone number
     */
    public static final String KEY_USER_IS_BIND_PHONE = "key_user_is_bind_phone";
    /**
     * user is complete information
     */
    public static final String KEY_USER_IS_COMPLETE_INFO = "key_user_is_complete_info";
    /**
     * lover new message id
     */
    public static final String KEY_LAST_MID = "key_last_mid";
    /**
     * network setting
     */
    public static final String KEY_NETWORK_SETTING = "key_network_setting";
    /**
     * NewYear Event Show Time
     */
    public static final String KEY_NEW_YEAR_EVENT_SHOW_TIME = "key_new_year_event_show_time";

    public String KEY_USER_IS_LOGIN = "key_user_is_login";

    /**
     * Callbacks told about each IM login result, in the order they were added.
     */
    public List<TIMCallBack> loginCallbackList = new ArrayList<>();

    /**
     * Counts delayed signature re-fetches in imLogin; it goes back to 0 on any IM result or once
     * the cap is reached.
     */
    public int retryTime = 0;

    /**
     * Bound to the main looper, so the delayed login retries are posted to and run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 用户信息
     */
    public UserData currentUser;
    public CosSigData cosSigData;
    /**
     * The holder class creates the instance when it is first used, and JVM class initialization
     * makes that creation happen only once.
     */
    public static GlobalData getInstance() {
        return GlobalData.Holder.instance;
    }

    public static final class Holder {

        public static GlobalData instance = new GlobalData();
    }

    /**
     * Each of the three restores has its own try block, so a corrupt file only loses its own piece
     * of state.
     */
    public void initData(Context context) {
        this.context = context;

        try {
            // Reads the zone file through ContextProvider's context, not the context passed in
            // here; any failure falls back to an empty zone.
            zone = getSavedZoneBeanOrCreateEmptyZoneBean();
        } catch (Throwable e) {
            e.printStackTrace();
            zone = new ZoneBean();
        }

        try {
            File user = new File(context.getCacheDir(), LOGIN_USER);
            if (user.exists() && user.canRead()) {
                String userStr = FileIOUtils.readFile2String(user);
                if (!TextUtils.isEmpty(userStr)) {
                    UserData userData = JSON.parseObject(userStr, UserData.class);
                    if (userData != null) {
                        // A stored user that fails validaLoginUser is ignored, so currentUser
                        // stays the placeholder built in the constructor.
                        if (userData.validaLoginUser()) {
                            currentUser = userData;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            File file = new File(context.getCacheDir(), COS_AUTH);
            if (file.exists() && file.canRead()) {
                String str = FileIOUtils.readFile2String(file);
                if (!TextUtils.isEmpty(str)) {
                    CosSigData authInfo = JSON.parseObject(str, CosSigData.class);
                    if (authInfo != null && !authInfo.isCosSigExpired()) {
                        Logger.i("auth = %s", authInfo.toString());
                        cosSigData = authInfo;
                    }
                }
            }
            // This only logs; no new signature is requested here, and imLogin handles fetching one
            // later.
            if (cosSigData == null || cosSigData.isCosSigExpired()) {
                Logger.w("cos auth can't get");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private ZoneBean getSavedZoneBeanOrCreateEmptyZoneBean() {
        ZoneBean bean = getSavedZoneBean();
        if (bean != null) {
            return bean;
        }
        return new ZoneBean();
    }

    private ZoneBean getSavedZoneBean() {
        String json = FileIOUtils.readFile2String(getPetZoneBeanFile());
        LogUtils.i(TAG, "getSavedZoneBean, json:" + json);
        // An empty or missing file reads as "no saved zone", and the caller turns that into an
        // empty ZoneBean.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, ZoneBean.class);
    }

    private File getPetZoneBeanFile() {
        return new File(ContextProvider.get().getContext().getCacheDir(), "petLover.json");
    }

    /**
     * A null zone is ignored. Otherwise memory is updated at once, but the file is written only
     * when json is non-empty, so callers must pass the JSON of the same zone.
     */
    public void savePetResources(String json,ZoneBean zone) {
        if (zone == null) {
            return;
        }
        this.zone = zone;
        if(!TextUtils.isEmpty(json)){
            FileIOUtils.writeFileFromString(getPetZoneBeanFile(),json);
        }
    }

    /**
     * The path is the resources directory plus the pet name and pid joined with no separator, e.g.
     * petName "cat" and pid 12 give "<resources>/cat12". zone.pets must hold an entry at the index
     * picked by getLoverPetIndex.
     */
    public String getLoverPetPath(boolean loverPet){
        int mIndex= getLoverPetIndex(loverPet);
        PetBean bean=zone.pets.get(mIndex);
        return PrisaviaDirManager.getDirPath(PrisaviaDir.RESOURCES) + File.separator +
                bean.petName + bean.pid;
    }

    public long getLoverPetPid(boolean loverPet){
        int mIndex= getLoverPetIndex(loverPet);
        return zone.pets.get(mIndex).pid;
    }

    public String getLoverPetName(boolean loverPet){
        int mIndex= getLoverPetIndex(loverPet);
        return zone.pets.get(mIndex).petName;
    }

    /**
     * Preference accessors below need the context set by initData. Their defaults apply until a
     * value is written.
     */
    public boolean getIsCompleteInfo() {
        return SharePrefManager.getDefaultSystemInstance(context).getBoolean(KEY_USER_IS_COMPLETE_INFO, false);
    }

    public void putIsCompleteInfo(boolean isCompleteInfo) {
        SharePrefManager.getDefaultSystemInstance(context).putBoolean(KEY_USER_IS_COMPLETE_INFO, isCompleteInfo);
    }

    public boolean getIsBindPhone() {
        return SharePrefManager.getDefaultSystemInstance(context).getBoolean(KEY_USER_IS_BIND_PHONE, false);
    }

    public void putIsBindPhone(boolean isBindPhone) {
        SharePrefManager.getDefaultSystemInstance(context).putBoolean(KEY_USER_IS_BIND_PHONE, isBindPhone);
    }

    public boolean getIsFirstToFeed() {
        // Defaults to true; putIsFirstToFeed can only flip it to false.
        return SharePrefManager.getDefaultSystemInstance(context).getBoolean(KEY_IS_FIRST_TO_FEED, true);
    }

    public void putIsFirstToFeed() {
        SharePrefManager.getDefaultSystemInstance(context).putBoolean(KEY_IS_FIRST_TO_FEED, false);
    }

    public long getLastMid() {
        return SharePrefManager.getDefaultSystemInstance(context).getLong(KEY_LAST_MID, 0L);
    }

    public void putLastMid(long mid) {
        SharePrefManager.getDefaultSystemInstance(context).putLong(KEY_LAST_MID, mid);
    }

    public void putNetworkSetting() {
        // Always stores 2, so getNetworkSetting returns -1 until this is called and 2 after.
        SharePrefManager.getDefaultSystemInstance(context).putInt(KEY_NETWORK_SETTING, 2);
    }

    public int getNetworkSetting() {
        return SharePrefManager.getDefaultSystemInstance(context).getInt(KEY_NETWORK_SETTING, -1);
    }

    public boolean getUserLogin() {
        return SharePrefManager.getDefaultSystemInstance(context).getBoolean(KEY_USER_IS_LOGIN, false);
    }

    public void putUserLogin(boolean isLogin) {
        SharePrefManager.getDefaultSystemInstance(context).putBoolean(KEY_USER_IS_LOGIN, isLogin);
    }

    public long getFirstInSharePage() {
        return SharePrefManager.getDefaultSystemInstance(context).getLong("first_in_share_page",0L);
    }

    public void putFirstInSharePage(long time) {
        SharePrefManager.getDefaultSystemInstance(context).putLong("first_in_share_page", time);
    }

    public long getNewYearEventShowTime() {
        return SharePrefManager.getDefaultSystemInstance(context).getLong(KEY_NEW_YEAR_EVENT_SHOW_TIME,0L);
    }

    public void putNewYearEventShowTime(long time) {
        SharePrefManager.getDefaultSystemInstance(context).putLong(KEY_NEW_YEAR_EVENT_SHOW_TIME, time);
    }

    public long getShareEventPopTime() {
        return SharePrefManager.getDefaultSystemInstance(context).getLong("share_event_pop_time",0L);
    }

    public void putShareEventPopTime() {
        // Stores the current wall-clock time in milliseconds rather than a value from the caller.
        SharePrefManager.getDefaultSystemInstance(context).putLong("share_event_pop_time",System.currentTimeMillis());
    }

    public void registerIMLoginListener(TIMCallBack callback) {
        loginCallbackList.add(callback);
    }

    public void unRegisterIMLoginListener(TIMCallBack callback) {
        loginCallbackList.remove(callback);
    }

    /**
     * login IM
     */
    public synchronized void imLogin() {
        // The signature must exist, be unexpired and have a non-zero sigUid; the IM identity is
        // the user uid as a decimal string.
        if (getInstance().hasCOSAuth()) {
            Logger.i("im ==> Login excute");
            String identification = String.valueOf(currentUser.user.uid);
            IMSdkManager.getInstance().login(identification, cosSigData.userSig, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Logger.e("imLogin onError :" + code + "===" + desc);

                    for (TIMCallBack callBack : loginCallbackList) {
                        callBack.onError(code, desc);
                    }
                    // An IM login error is passed on but not retried; only a missing signature
                    // leads to a retry.
                    retryTime = 0;
                }

                @Override
                public void onSuccess() {
                    Logger.e("imLogin onSuccess");
                    for (TIMCallBack callBack : loginCallbackList) {
                        callBack.onSuccess();
                    }
                    retryTime = 0;
                    // After login, pushes the user's nickname and icon into the IM profile; a
                    // failed update is only logged.
                    HashMap<String, Object> profileMap = new HashMap<>(16);
                    profileMap.put("Tag_Profile_IM_Nick", GlobalData.getInstance().currentUser.user.nickName);
                    profileMap.put("Tag_Profile_IM_Image", GlobalData.getInstance().currentUser.user.icon);

                    TIMFriendshipManager.getInstance()
                            .modifySelfProfile(profileMap, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    LogUtils.i("modifySelfProfile failed: " + code + " desc: " + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    LogUtils.i("modifySelfProfile success");
                                }
                            });
                }
            });
        } else {
            // Each retry waits 1000 ms, asks for a new signature, then calls imLogin again whether
            // the fetch worked or not. That check passes only if cosSigData was replaced in
            // between, which this class does in updateCosAuth. Trace: three failed rounds raise
            // retryTime to 3, and the fourth call logs "im retry max" and resets it to 0.
            if (retryTime < 3) {
                Logger.w("im retry login");
                // fetch a new signature, then try to log in again
                handler.postDelayed(() -> {
                    retryTime++;
                    getAuth(new HttpDefaultListener<CosSigData>() {
                        @Override
                        public void onSuccess(CosSigData data) {
                            imLogin();
                        }

                        @Override
                        public void onFailure(HttpErrorObject error) {
                            imLogin();
                        }
                    });
                },1000);
            } else {
                retryTime = 0;
                Logger.e("im retry max");
            }

        }
    }

    /**
     * Removes the cached user, signature and zone files, puts the in-memory state back to
     * placeholders, then clears the default preferences and both unlock preference files. After
     * the clear, the login flag is absent and reads as false through its default.
     */
    public void reset() {
        File user = new File(context.getCacheDir(),LOGIN_USER);
        File authInfo = new File(context.getCacheDir(), COS_AUTH);
        user.delete();
        authInfo.delete();
        getPetZoneBeanFile().delete();
        zone = new ZoneBean();
        currentUser = new UserData();
        currentUser.user = new UserBean();
        cosSigData = null;
        putUserLogin(false);
        SharePrefManager.getDefaultSystemInstance(context).getEditor().clear().apply();
        SharePrefManager.getInstance(context, "NamePetUnlock", false).getEditor().clear().apply();
        SharePrefManager.getInstance(context, "NameHouseUnlock", false).getEditor().clear().apply();
    }

    public boolean isLogin() {
        return getUserLogin();
    }

    public void getAuth(HttpListener<CosSigData> listener) {
        CosStsRequest cosStsRequest = new CosStsRequest();
        // A null listener is swapped for a default one so the request always has a callback.
        cosStsRequest.get(listener == null ? new HttpDefaultListener<>() : listener);
    }

    /**
     * 保存user
     *
     * @param jsonUser 需要传入json，与user是一组数据
     * @param user
     */
    public synchronized void update(String jsonUser, UserData user) {
        // A null user is ignored. The file is written only for non-empty JSON, so the JSON must
        // describe the same user or memory and disk drift apart.
        if (user != null) {
            currentUser = user;
            if (!TextUtils.isEmpty(jsonUser)) {
                FileIOUtils.writeFileFromString(new File(ContextProvider.get().getContext().getCacheDir(), LOGIN_USER), jsonUser);
            }
        }
    }

    public synchronized void updateCosAuth(String jsonCosSigData, CosSigData cosSigData) {
        // A null or expired signature is rejected and the previous one stays in place.
        if (cosSigData != null && !cosSigData.isCosSigExpired()) {
            this.cosSigData = cosSigData;
            Logger.i("update cosSigData,%s", cosSigData);
            if (!TextUtils.isEmpty(jsonCosSigData)) {
                FileIOUtils.writeFileFromString(new File(ContextProvider.get().getContext().getCacheDir(), COS_AUTH), jsonCosSigData);
            }
        } else {
            Logger.e("cosSigData isExpired???");
        }


    }

    /**
     * 更新user的个人信息数据，UserData未更新
     */
    public synchronized void update() {
        // Serializes currentUser on a pool thread at the moment the task runs, so any changes made
        // after this call but before the task starts are also written.
        if (currentUser != null) {
            ThreadPoolFactory.defaultInstance().execute(() -> {
                File file = new File(ContextProvider.get().getContext().getCacheDir(), LOGIN_USER);
                Logger.i("update before json : %s  ", FileIOUtils.readFile2String(file));
                String json = JSON.toJSONString(currentUser);
                Logger.i("update json :%s", json);
                FileIOUtils.writeFileFromString(file, json);
            });
        }
    }

    public boolean hasCOSAuth() {
        // A sigUid of 0 counts as no signature, even when it is not expired.
        return cosSigData != null && !(cosSigData.isCosSigExpired() || cosSigData.sigUid == 0);
    }

    /**
     * index of the pet in the zone, chosen by the current user's sex
     */
    private int getLoverPetIndex(boolean loverPet){
        // With sex 1, the lover's pet is at index 0 and the user's own pet at 1; any other value
        // swaps them. For example, sex 2 with loverPet true gives index 1.
        int mIndex=0;
        if(loverPet){
            mIndex=(currentUser.user.sex == 1 ? 0 :1);
        }else{
            mIndex=(currentUser.user.sex == 1 ? 1 :0);
        }
        return mIndex;
    }
}
