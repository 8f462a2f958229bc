/*
 * One Robolectric test that buys a pet house with gold, pins it as a home-screen widget and uses
 * the widget's actions to send a desktop pet home and call it out again. It runs with
 * PetDetailTest.NewProcess, so the pet managers and the house action start fresh. The shadow
 * AppWidgetManager plays the launcher: it accepts pin requests, and tapWidget sends the
 * PendingIntent the app registered for a widget action. Android would start PetStartService from
 * that broadcast, and PetDetailTest.startService does the same here. Desktop pet state is checked
 * through DesktopPetTest's helpers.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.house.PetHouseActivity;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.pet.house.widget.PetHouseWidget;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = PetDetailTest.NewProcess.class)
public class PetHouseTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The launcher's tap on a widget view: it sends the PendingIntent the app set for the action. */
    static PetStartService tapWidget(Context context, String action) throws PendingIntent.CanceledException {
        // FLAG_NO_CREATE only looks up a PendingIntent the app already made for this action and
        // returns null otherwise, so the send works only if the widget set it up.
        PendingIntent.getBroadcast(context, 0, new Intent(context, PetHouseWidget.class).setAction(action), PendingIntent.FLAG_NO_CREATE).send();
        AppHost.idle(100);
        PetStartService service = PetDetailTest.startService();
        AppHost.idle(100);
        return service;
    }

    /** Buy a house with gold, pin it as the home-screen widget, call the pets home and out again. */
    @Test
    public void houseWidgetCallsPetsHomeAndOut() throws Exception {
        MainTabActivity main = PetDetailTest.launch();
        AppWidgetManager manager = AppWidgetManager.getInstance(main.getApplication());
        ShadowAppWidgetManager launcher = shadowOf(manager);
        // Pinning is only offered when the launcher supports it and the widget provider is
        // installed.
        launcher.setRequestPinAppWidgetSupported(true);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(main, PetHouseWidget.class);
        launcher.addInstalledProvider(info);

        main.findViewById(R.id.homepage_action_pet_house).performClick();
        PetHouseActivity house = AppHost.follow(PetHouseActivity.class);
        // the help link opens the house page
        house.tvRight.performClick();
        assertEquals("宠爱窝使用帮助", BrowserTest.title(AppHost.follow(BrowserActivity.class).url));
        // The house list loads asynchronously, so the test waits up to 3000 ms for the row to show
        // the name.
        AppHost.idleUntil(() -> Steps.text(house.rvPetHouse, "小木屋") != null, 3000);
        View row = Steps.text(house.rvPetHouse, "小木屋");
        // Climbs from the name's text view to the row that holds the get button.
        while (row.findViewById(R.id.iv_house_get) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_house_get).performClick();
        AppHost.idle(300);
        assertEquals("确定购买小木屋吗？", PetDetailTest.texts(ShadowDialog.getLatestDialog()).trim());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_get_tip_confirm).performClick();
        AppHost.idle(300);
        // After the purchase the server's first house is marked as owned.
        assertTrue(PetDetailTest.server("/pet/v1/house/load", 0).getJSONArray("houses").getJSONObject(0).getBooleanValue("have"));

        // The same button, on a house now owned, asks the launcher to pin the widget, and exactly
        // one widget id must appear.
        row.findViewById(R.id.iv_house_get).performClick();
        AppHost.idleUntil(() -> manager.getAppWidgetIds(info.provider).length == 1, 3000);
        AppHost.idle(100);
        assertEquals("宠爱窝搭建成功，赶紧去看看吧！", ShadowToast.getTextOfLatestToast());
        PetHouseAction action = PetHouseAction.getInstance();
        // House id 1 with room for one pet.
        assertEquals(1, action.getHouseId());
        assertEquals(1, action.getHouseSupportNum());

        DesktopPetTest.startOnDesktop(main, "豆豆");
        PetView pet = DesktopPetTest.pet();
        PetStartService paused = tapWidget(main, action.getCallPetBackHouseAction());
        // Calling the pets home leaves no pet running.
        assertTrue(PetFloatManagerNew.getInstance().getRunningPets().isEmpty());
        // started with startForegroundService from Android 8 on, the service goes to the foreground for the pause too
        assertNotNull(shadowOf(paused).getLastForegroundNotification());
        assertFalse(DesktopPetTest.windows().contains(pet));
        // The first pet slot's action brings 豆豆 back on the desktop in a new window.
        tapWidget(main, action.getPet1ClickAction());
        assertEquals("豆豆", PetFloatManagerNew.getInstance().getRunningPets().get(0).getPetName());
        assertTrue(DesktopPetTest.windows().contains(DesktopPetTest.pet()));
    }
}
