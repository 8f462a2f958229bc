/*
 * Drives a home-screen pet-house widget. It keeps an "is_create_house_widget" flag in shared
 * preferences that tracks whether any instance exists, and passes each custom broadcast action to
 * the shared PetHouseAction singleton. On update it rebuilds every instance's RemoteViews from the
 * saved house image path. Sender and receiver must use the exact action strings held by that same
 * singleton, or the broadcast is ignored.
 */
package com.allarel.couplepets.module.pet.house.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.allarel.couplepets.module.pet.house.PetHouseActivity;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class PetHouseWidget extends AppWidgetProvider {
	/**
	 * A single instance supplies the action strings matched in onReceive as well as the handlers,
	 * house bitmaps and click PendingIntent used in onUpdate.
	 */
	public final PetHouseAction petHouseAction = PetHouseAction.getInstance();
	//删除窗口小部件的时候会调用的方法。
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Logger.wtf("当前删除微件:%s", Arrays.toString(appWidgetIds));
	}

	/**1.当窗口小部件最后一个实例从宿主中删除时调用*/
	@Override
	public void onDisabled(Context context) {
		Logger.wtf("所有微件删除>>>>>>");
		// This runs only when the last instance is removed, so the flag records whether any widget
		// exists, not how many.
		SharePrefManager.getDefaultSystemInstance(context).putBoolean("is_create_house_widget", false);
		PetHouseActivity.sendHouseUpdateMsg(context);
	}
	/**2.首次添加微件时调用，记录微件已创建*/
	@Override
	public void onEnabled(Context context) {
		SharePrefManager.getDefaultSystemInstance(context).putBoolean("is_create_house_widget", true);
		Logger.wtf("首次添加微件>>>>>>");


	}

	/** 接收广播*/
	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling super keeps the standard widget broadcasts dispatched to onUpdate, onEnabled,
		// onDisabled and onDeleted; the custom actions are checked below.
		super.onReceive(context, intent);
		/**
		 * 当接收到系统或者当前微件自己发出的广播,都会将广播直接全部交给 onReceive() 方法
		 * 我们在这里针对不同 Action 分别进行处理
		 */
		String action = intent.getAction();
		Logger.wtf("接收到action:%s", action);
		// A null action, or any action not listed here, falls through without effect.
		if (action != null) {
			if (action.equals(petHouseAction.addPetHouseAction)) {
				// 点击我的宠物屋方法
				petHouseAction.addPetHouse();
			} else if (action.equals(petHouseAction.callPetBackHouseAction)) {
				// 呼唤宠物回来
				petHouseAction.callPetBackHouse();
			} else if (action.equals(petHouseAction.petHouseToUnSetAction)) {
				//点击未设置状态的宠物屋
				petHouseAction.petHouseToUnSet();
			} else if (action.equals(petHouseAction.pet1ClickAction) || action.equals(petHouseAction.pet2ClickAction)) {
				// Both pet click actions share one handler. The pet type defaults to 0 when the
				// extra is missing, and the names list is null when its extra is absent.
				int petType = intent.getIntExtra(petHouseAction.getOnPausePetTypeKey(), 0);
				ArrayList<String> petNames = intent.getStringArrayListExtra(petHouseAction.getOnPausePetNamesKey());
				petHouseAction.callPetOutHouse(petType, petNames);
			} else if (action.equals(petHouseAction.pinPetHouseCallBackAction)) {
				// The pin callback shows a toast and then refreshes exactly as a tap on the house
				// does.
				ToastUtils.show("宠爱窝搭建成功，赶紧去看看吧！");
				// 创建成功回调
				petHouseAction.addPetHouse();
			}
		}


	}
	/** 会根据设置的 updatePeriodMillis 周期性调用*/
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final String packageName = context.getPackageName();
		// 窗口小部件管理器会同时更新多个 AppWidget，appWidgetIds 就是全部的 AppWidget 的 ID 数组
		// 所以我们用 for 来遍历处理它们
		for (int appWidgetId : appWidgetIds) {
			RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_pet_house_app_widget);
			// Both pet slots are cleared on every update, so pets drawn earlier disappear; only
			// the house button and house image are set again here.
			remoteViews.setImageViewBitmap(R.id.pet_loc_01,null);
			remoteViews.setImageViewBitmap(R.id.pet_loc_02,null);
			Bitmap btnPetHouseBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pet_house_tips);
			remoteViews.setImageViewBitmap(R.id.pet_house_btn, btnPetHouseBitmap);
			//初始化housePath状态
			String housePath = SharePrefManager.getDefaultSystemInstance(context).getString("is_now_house_path", "");
			// With no saved path, the house view keeps the image from the layout.
			if (!TextUtils.isEmpty(housePath)){
				remoteViews.setImageViewBitmap(R.id.pet_house_view, petHouseAction.get(housePath));
			}

			//点击宠物屋视图时触发主页面的 PendingIntent
			remoteViews.setOnClickPendingIntent(R.id.pet_house_view, petHouseAction.getMainPendingIntent());
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
			Logger.wtf("onUpdate appWidgetId:%d", appWidgetId);
		}
	}


}
