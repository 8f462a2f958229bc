/*
 * Controls the pet house home-screen widget as a process-wide singleton. It builds RemoteViews for
 * the widget layout, pushes them through AppWidgetManager, and keeps the chosen house in shared
 * preferences. Clicks on the widget are broadcast PendingIntents aimed at PetHouseWidget, using
 * action strings prefixed with the app package name. Getters expose those strings and extra keys
 * so the receiver can match them. callPetBackHouse draws the visible pets into the house and
 * pauses them, callPetOutHouse clears them and restarts the pets, and petHouseToUnSet resets both
 * the widget and the stored house.
 */
package com.allarel.couplepets.module.pet.house.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.module.pet.FloatPetType;
import com.allarel.couplepets.module.pet.manager.DefaultPetManager;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.splash.SplashActivity;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.widget.pet.animation.bean.PetInHouseConfig;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.cppets.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 住所小组件，定义操作类
 */
public class PetHouseAction {
    /**
     * Created lazily by getInstance. It is volatile so that the double-checked lock there
     * publishes a fully built instance to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile PetHouseAction petHouseAction;
    public Context context;
    /**
     * Field initializers run in declaration order. Assigning context inside this initializer sets
     * it before appWidgetManager below and the constructor read it; assigning it any later would
     * leave them with null.
     */
    public final String packageName = (context = ContextProvider.get().getContext()).getPackageName();
    public final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    // 增加养宠小组件到桌面
    public final String addPetHouseAction = String.format("%s.ADD_PET_HOUSE", packageName);
    // 召回宠物回住所
    public final String callPetBackHouseAction = String.format("%s.CALL_PET_BACK_HOUSE", packageName);

    // 住所未设置
    public final String petHouseToUnSetAction = String.format("%s.PET_HOUSE_TO_UN_SET", packageName);
    /**
     * The two pet actions differ, so their PendingIntents stay separate even though both use
     * request code 0, and neither overwrites the other.
     */
    public final String pet1ClickAction = String.format("%s.PET1_CLICK", packageName);
    public final String pet2ClickAction = String.format("%s.PET2_CLICK", packageName);
    public final String pinPetHouseCallBackAction = String.format("%s.PIN_PET_HOUSE_CALL_BACK", packageName);

    /**
     * Extra keys under which the pet type and the main pet list ride on the pet click intents.
     */
    public final String onPausePetTypeKey = "on_pause_pet_type";
    public final String onPausePetNamesKey = "on_pause_pet_names";

    public SharePrefManager sharePrefManager;
    public PetFloatManagerNew petFloatManagerNew;

    public PetHouseAction() {
        sharePrefManager = SharePrefManager.getDefaultSystemInstance(context);
        petFloatManagerNew = PetFloatManagerNew.getInstance();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each building one.
     */
    public static PetHouseAction getInstance() {
        if (petHouseAction == null) {
            synchronized (PetHouseAction.class) {
                if (petHouseAction == null) {
                    petHouseAction = new PetHouseAction();
                }
            }
        }
        return petHouseAction;
    }

    /**
     * 是否创建住所的widget
     */
    public boolean isCreateHouse() {
        return sharePrefManager.getBoolean("is_create_house_widget", false);
    }

    public boolean isSupportToHomeScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public long getHouseId() {
        // -1 means no house is set. petHouseToUnSet writes this value back, and addPetHouse tests
        // for it.
        return sharePrefManager.getLong("is_now_house_id", -1L);
    }

    public void putHouseId(long id) {
        sharePrefManager.putLong("is_now_house_id", id);
    }

    public boolean getHouseSupportDouble() {
        return sharePrefManager.getBoolean("is_now_house_support_double", false);
    }

    public void putHouseSupportDouble(boolean isDouble) {
        sharePrefManager.putBoolean("is_now_house_support_double", isDouble);
    }

    public int getHouseSupportNum() {
        return sharePrefManager.getInt("key_now_house_support_num", 0);
    }

    public void putHouseSupportNum(int num) {
        sharePrefManager.putInt("key_now_house_support_num", num);
    }

    public int getHouseSupportMaxNum() {
        return sharePrefManager.getInt("key_house_support_max_num", 0);
    }

    public void putHouseSupportMaxNum(int num) {
        sharePrefManager.putInt("key_house_support_max_num", num);
    }

    public String getNowHousePath() {
        // Returns null when no path has been stored.
        return sharePrefManager.getString("is_now_house_path", null);
    }

    public void putNowHousePath(String path) {
        sharePrefManager.putString("is_now_house_path", path);
    }

    /**
     * 宠物们召回房屋小组件
     */
    public void callPetBackHouse() {
        // 记录对应的pet类型，当点击宠物返回app的时候，根据类型，重启service / 方法
        int petType = 0;
        List<String> showImages = null;
        ArrayList<PetInHouseConfig> mainPets = new ArrayList<>();
        // The default pet wins when both kinds are showing. If neither is showing, showImages
        // stays null and the method returns without touching the widget or pausing anything.
        if (petFloatManagerNew.defaultPetShow()) {
            DefaultPetManager manager = petFloatManagerNew.getDefaultPetManager();
            showImages = manager.getShowImages();
            mainPets = manager.getMainPets();
            petType = FloatPetType.PET_TYPE_DEFAULT;
        } else if (petFloatManagerNew.loverPetShow()) {
            // For lover pets, mainPets stays an empty list, and that empty list is still attached
            // to the click intents.
            showImages = petFloatManagerNew.getLoverPetManager().getShowImages();
            petType = FloatPetType.PET_TYPE_LOVER;
        }

        if (showImages == null || showImages.size() == 0) {
            return;
        }
        // Only the first two images are used. A single image fills slot 1 alone, and three or more
        // images still fill only slots 1 and 2.
        int size = showImages.size();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_pet_house_app_widget);
        // 设置数据和点击事件
        Bitmap pet1 = get(showImages.get(0));
        remoteViews.setImageViewBitmap(R.id.pet_loc_01, pet1);
        PendingIntent petLoc01Intent = pendingIntentBroadcast(pet1ClickAction, petType, mainPets);
        remoteViews.setOnClickPendingIntent(R.id.pet_loc_01, petLoc01Intent);

        if (size >= 2) {
            Bitmap pet2 = get(showImages.get(1));
            remoteViews.setImageViewBitmap(R.id.pet_loc_02, pet2);
            PendingIntent petLoc02Intent = pendingIntentBroadcast(pet2ClickAction, petType, mainPets);
            remoteViews.setOnClickPendingIntent(R.id.pet_loc_02, petLoc02Intent);
        }
        // Empties the list obtained from the pet manager once the bitmaps have been taken from it.
        showImages.clear();
        ComponentName me = new ComponentName(context, PetHouseWidget.class);
        // A partial update merges into what the widget already shows, such as the house image, and
        // changes only the pet slots.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(me), remoteViews);
        // 暂停宠物以及服务相关
        PetStartService.pausePet(petType);
    }

    /**
     * 宠物从小房子出去，回到原始样子
     */
    public void callPetOutHouse(final int petType, ArrayList<String> mainPets) {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_pet_house_app_widget);
        removeClickEvent(remoteViews, R.id.pet_loc_01);
        removeClickEvent(remoteViews, R.id.pet_loc_02);
        addViewSetClick(remoteViews, R.id.pet_house_btn, R.drawable.pet_house_tips);
        ComponentName me = new ComponentName(context, PetHouseWidget.class);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(me), remoteViews);
        // A petType of 0 matches callPetBackHouse's starting value before any pet was found. In
        // that case nothing is restarted and only an error is logged.
        if (petType != 0) {
            PetStartService.reStartPet(petType, mainPets);
        } else {
            Logger.wtf("逻辑错误，当前的petType未存储：%d", petType);
        }
    }

    /**
     * 移除点击回调，恢复桌面为初始状态
     */
    public void petHouseToUnSet() {
        // 清除缓存内容
        putHouseId(-1L);
        // Both stored keys go back to their unset values, -1 and null, which makes addPetHouse
        // show the unset image next time.
        putNowHousePath(null);
        PetStartService.closePetAndService();

        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.layout_pet_house_app_widget);
        // A full update replaces the widget's whole layout, so the house click that addPetHouse
        // set on pet_house_view is dropped as well.
        remoteViews.setImageViewResource(R.id.pet_house_view, R.drawable.pet_house_un_set);
        removeClickEvent(remoteViews, R.id.pet_loc_01);
        removeClickEvent(remoteViews, R.id.pet_loc_02);
        removeClickEvent(remoteViews, R.id.pet_house_btn);
        ComponentName me = new ComponentName(context, PetHouseWidget.class);
        // 更新状态
        appWidgetManager.updateAppWidget(me, remoteViews);
    }

    public String getOnPausePetTypeKey() {
        return onPausePetTypeKey;
    }

    public String getOnPausePetNamesKey() {
        return onPausePetNamesKey;
    }

    /**
     * 移除桌面的点击回调
     *
     * @param remoteViews 小组件View
     * @param id          view的id
     */
    private void removeClickEvent(RemoteViews remoteViews, int id) {
        // Clearing both the image and the click leaves the slot blank and unresponsive.
        remoteViews.setImageViewBitmap(id, null);
        remoteViews.setOnClickPendingIntent(id, null);
    }

    private PendingIntent pendingIntentBroadcast(String action, int petType, ArrayList<PetInHouseConfig> names) {
        Intent intent = new Intent(context, PetHouseWidget.class);
        intent.setAction(action);
        intent.putExtra(onPausePetTypeKey, petType);
        // The list is optional; when it is null, only the pet type travels with the intent.
        if (null != names) {
            intent.putExtra(onPausePetNamesKey, names);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so each
        // click carries the latest pet type and list.
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 设置点击事件
     *
     * @param remoteViews 小组件视图
     * @param petHouseView  需要点击的ViewId
     * @param imageId     资源Id
     */
    private void addViewSetClick(RemoteViews remoteViews, int petHouseView, int imageId) {
        // The button's click always sends callPetBackHouseAction, whichever view and image are
        // passed in.
        remoteViews.setImageViewResource(petHouseView, imageId);
        Intent callPetBackHouseIntent = new Intent(context, PetHouseWidget.class);
        callPetBackHouseIntent.setAction(getInstance().callPetBackHouseAction);
        PendingIntent callPetBackHousePendingIntent = PendingIntent
                .getBroadcast(context, 0, callPetBackHouseIntent, 0);
        remoteViews.setOnClickPendingIntent(petHouseView, callPetBackHousePendingIntent);
    }

    /**
     * 住所桌面小组件，点击自动跳转Splash
     */
    public PendingIntent getMainPendingIntent() {
        Intent mainIntent = new Intent(context, SplashActivity.class);
        // Tapping the house image opens the splash screen.
        return PendingIntent.getActivity(context, 0, mainIntent, 0);
    }

    public String getAddPetHouseAction() {
        return addPetHouseAction;
    }

    public String getCallPetBackHouseAction() {
        return callPetBackHouseAction;
    }

    public String getPetHouseToUnSetAction() {
        return petHouseToUnSetAction;
    }

    public String getPet1ClickAction() {
        return pet1ClickAction;
    }

    public String getPet2ClickAction() {
        return pet2ClickAction;
    }

    public Bitmap get(String path) {
        return ResourceManager.getInstance().getBitMap(path);
    }

    public void addPetHouse() {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_pet_house_app_widget);
        // With a stored house id, the saved path is loaded as a bitmap. If no bitmap comes back,
        // the layout's default image is kept.
        if (getHouseId() != -1L) {
            Bitmap bitmap = get(getNowHousePath());
            if (null != bitmap) {
                remoteViews.setImageViewBitmap(R.id.pet_house_view, bitmap);
            }
        } else {
            remoteViews.setImageViewResource(R.id.pet_house_view, R.drawable.pet_house_un_set);
        }
        remoteViews.setOnClickPendingIntent(R.id.pet_house_view, getMainPendingIntent());
        // 初始化时候，可以唤醒宠物的按钮
        addViewSetClick(remoteViews, R.id.pet_house_btn, R.drawable.pet_house_tips);
        // 属于自己的小组件
        ComponentName me = new ComponentName(context, PetHouseWidget.class);
        // 初始化数据显示
        appWidgetManager.updateAppWidget(me, remoteViews);
    }

    public void petHouseUnSetBroadCast() {
        Intent petHouseUnSetIntent = new Intent(context, PetHouseWidget.class);
        petHouseUnSetIntent.setAction(PetHouseAction.getInstance().getPetHouseToUnSetAction());
        // Sends the unset action to PetHouseWidget. This and addPetHouseBroadCast below only send
        // the intent; the receiving widget decides what happens.
        context.sendBroadcast(petHouseUnSetIntent);
    }

    public void addPetHouseBroadCast() {
        Intent intent = new Intent(context, PetHouseWidget.class);
        intent.setAction(PetHouseAction.getInstance().getAddPetHouseAction());
        context.sendBroadcast(intent);
    }

    public void appWidgetToHomeScreen(AppWidgetProviderInfo appWidgetInfo) {
        // Pinning needs API 26 or later and a launcher that supports it. Otherwise the method
        // returns without making any request.
        if (!isSupportToHomeScreen() || !appWidgetManager.isRequestPinAppWidgetSupported()) {
            return;
        }
        Intent intent = new Intent(context, PetHouseWidget.class);
        intent.setAction(pinPetHouseCallBackAction);
        PendingIntent pinPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The callback broadcast carrying pinPetHouseCallBackAction is sent to PetHouseWidget once
        // the widget has been pinned.
        appWidgetManager.requestPinAppWidget(appWidgetInfo.provider, null, pinPendingIntent);
    }

    public List<AppWidgetProviderInfo> getAppWidgetProviderInfoList() {
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
        List<AppWidgetProviderInfo> providers = mAppWidgetManager.getInstalledProviders();
        // Stays null unless a match is found. Callers therefore get null both when the system list
        // is null and when no provider belongs to this package.
        List<AppWidgetProviderInfo> sameProviders = null;
        if (providers == null) {
            return null;
        }
        for (AppWidgetProviderInfo info : providers) {
            ComponentName cn = info.provider;
            // Keeps only providers whose component package equals this app's package name, and
            // skips any entry without a component.
            if (cn != null && cn.getPackageName().equals(packageName)) {
                if (sameProviders == null) {
                    sameProviders = new ArrayList<>();
                }
                sameProviders.add(info);
            }
        }
        return sameProviders;
    }
}
