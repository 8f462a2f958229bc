/*
 * Drives the app through what happens at and around start under Robolectric, with AppHost acting
 * as the host and StubServer answering the network calls. Each test takes the application in setUp
 * and shares the one server started for the class. State held in statics, such as the guide
 * repository's store and the process lifecycle owner, is reset by hand in the tests that need a
 * first-run or fresh-process state. The helpers started and startedService consume Robolectric's
 * queues of started intents, so each intent can be found only once per test.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.PetApplication;
import com.allarel.couplepets.dialog.RewardChestDialog;
import com.allarel.couplepets.dialog.RewardGoldDialog;
import com.allarel.couplepets.dialog.SignInDialog;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.splash.SplashActivity;
import com.allarel.couplepets.service.AdDaemonService;
import com.allarel.couplepets.service.LocalPetZipJobService;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.couplepets.stubserver.StubServer;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.PetPreView;
import com.allarel.couplepets.widget.pet.guideview.MaskView;
import com.allarel.cppets.R;
import com.prisavia.lib_data.local.database.dao.PayQueryDao;
import com.prisavia.lib_data.local.database.provider.pay.PayQueryRepository;
import com.prisavia.lib_data.local.mmkv.provider.PetGuideRepository;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.utils.GlobalParams;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** What the app does at start and around it, the OAID report included. */
@RunWith(RobolectricTestRunner.class)
public class AppLifeTest {
    /**
     * The same id as the second of the two unzipped pets in the first test, and the pid registered
     * with the name in the keep-alive test.
     */
    private static final long XIAO_AI = 576321963795546112L;
    private Application app;

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The job the main screen enqueues unzips the two bundled pets and, with the server's guide switch (4) on, the guide plays one of them on the Pet tab to its end. */
    @Test
    public void firstRunUnzipsBundledPetsAndPlaysGuide() {
        // a first run's empty store: the repository's statics outlive each test's fresh files here
        PetGuideRepository.getInstance().kv = MMKV.mmkvWithID(PetGuideRepository.RES_ID);
        // Launch idles about five seconds in all (2000 ms after the splash, 3000 ms after
        // following to the main screen) before the checks start.
        MainTabActivity main = AppHost.launch();
        for (String pid : new String[]{"576321958930153472", "576321963795546112"}) {
            File dir = new File(PrisaviaDirManager.getDir(PrisaviaDir.PET), pid);
            // dir.list() is null when the directory is missing, so both a missing and an empty
            // directory fail here.
            assertTrue(dir + " unzipped", dir.list() != null && dir.list().length > 0);
        }
        // A null result means the guide never put its mask over the main window.
        MaskView mask = InviteTest.find(main.getWindow().getDecorView(), MaskView.class);
        assertNotNull("guide shown", mask);
        PetPreView pet = InviteTest.find(mask, PetPreView.class);
        assertEquals(View.VISIBLE, pet.getVisibility());
        // Polls for up to 2 s, since the guide's text appears only after the pet starts to play.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(mask).contains("欢迎来到引力星球"), 2000));
        assertEquals(XIAO_AI, pet.mPid);
        assertNotNull(pet.ivPet.getDrawable());
        // Once shown, the guide records its home-page status as true in the repository.
        assertTrue(PetGuideRepository.getInstance().getStatus("pet_guide_home_page"));

        // the guide points at the gold, then at the chest: each tapped through the mask's hole, its reward closed; it ends at sign-in
        PetFragment home = (PetFragment) main.fragments[0];
        // targets and rewards are parallel arrays: tapping target i must open dialog class i.
        View[] targets = {home.ivCoinGet, home.ivChestOpen};
        Class<?>[] rewards = {RewardGoldDialog.class, RewardChestDialog.class};
        for (int i = 0; i < 2; i++) {
            // step is a fresh final copy for the lambda; the guide index is 1 while pointing at
            // the gold and 2 at the chest.
            int step = i + 1;
            Class<?> reward = rewards[i];
            assertTrue(AppHost.idleUntil(() -> home.currentGuideIndex == step, 8000));
            Steps.touch(targets[i]);
            // The latest dialog must be an instance of the expected reward class and also be
            // showing, not merely created.
            assertTrue(reward.getSimpleName(), AppHost.idleUntil(() -> reward.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 3000));
            // Closing the reward through its iv_close view is what moves the guide on to its next
            // step.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        }
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog, 8000));
        // After sign-in appears, the mask must be gone from the view tree.
        assertNull(InviteTest.find(main.getWindow().getDecorView(), MaskView.class));
    }

    /** Home, then back to the app: the splash screen comes again over the main screen and, with no ad, finishes. */
    @Test
    public void backFromBackgroundShowsSplashAgain() throws ReflectiveOperationException {
        // Must run before any activity of this test starts, or the stale counters from earlier
        // tests keep the process counted as in the foreground.
        freshProcessLifecycle();
        AppHost.boot();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        assertTrue(AppHost.idleUntil(() -> splash.get().isFinishing(), 3000));
        // Destroyed so the splash no longer counts as a started activity when the main screen
        // stops.
        splash.pause().stop().destroy();
        // started takes the intent the splash issued for the main screen, dropping any queued
        // intents before it.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, started(MainTabActivity.class)).setup();
        main.pause().stop();
        // The owner sends its stop only after a delay, which idleUntil lets pass by advancing the
        // looper clock; CREATED is the background state.
        assertTrue(AppHost.idleUntil(() -> ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.CREATED, 3000));
        assertNull("nothing comes up in the background", started(SplashActivity.class));
        main.start().resume();
        // A one-element array lets the lambda hand out the intent it found, as a lambda cannot
        // assign a local.
        Intent[] again = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> (again[0] = started(SplashActivity.class)) != null, 3000));
        // getIntExtra falls back to 0 when the extra is missing, so an intent without a purpose
        // fails this check.
        assertEquals(SplashActivity.PURPOSE_JUST_SHOW_AD_AGAIN, again[0].getIntExtra(SplashActivity.KEY_PURPOSE, 0));
        SplashActivity shown = Robolectric.buildActivity(SplashActivity.class, again[0]).setup().get();
        assertTrue(AppHost.idleUntil(shown::isFinishing, 3000));
        // No new MainTabActivity intent means the existing main screen is reused under the splash.
        assertNull("back to the same main screen", started(MainTabActivity.class));
    }

    /** The keep-alive service beats to /heart, restarts the last pet, hides the pets on screen off and shows them on unlock. */
    @Test
    public void keepAliveBeatsAndHidesPetsWhileScreenOff() {
        // Taken from the queue of services the app had already asked to start; null if there is
        // none.
        Intent keepAlive = startedService(AdDaemonService.class);
        AppHost.boot();
        // Settings.canDrawOverlays now reports true, which floating pet windows depend on.
        ShadowSettings.setCanDrawOverlays(true);
        LocalPetZipJobService.enqueueWork(app);
        // Records XIAO_AI as the last pet, the one PetStartService is expected to restart.
        AppConfig.getInstance().setPetNameAndPid("小爱", XIAO_AI);
        NotifyHeartData[] beat = new NotifyHeartData[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps the heartbeat data the service broadcasts, which is how the test learns
                // that /heart answered.
                beat[0] = (NotifyHeartData) intent.getSerializableExtra(MainTabActivity.BD_HEART);
            }
        }, new IntentFilter(MainTabActivity.ACTION_HEART));

        // Flags 0 and start id 1, as for the first start of the service.
        Robolectric.buildService(AdDaemonService.class, keepAlive).create().startCommand(0, 1);
        assertTrue("heartbeat answered", AppHost.idleUntil(() -> beat[0] != null, 3000));
        Robolectric.buildService(PetStartService.class, startedService(PetStartService.class)).create().startCommand(0, 1);
        PetView pet = null;
        // Keeps the last view whose pid equals XIAO_AI; pet stays null when none matches.
        for (PetView v : PetFloatManagerNew.getInstance().getDefaultPetManager().listPetView()) {
            pet = v.getPid() == XIAO_AI ? v : pet;
        }
        assertNotNull("the last pet runs again", pet);
        assertEquals(View.VISIBLE, pet.getVisibility());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered through the main looper, so the 100 ms idle lets the receivers
        // run before visibility is read.
        AppHost.idle(100);
        assertEquals(View.GONE, pet.getVisibility());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppHost.idle(100);
        // SCREEN_ON alone leaves the pets hidden, as the lock screen is still up; only
        // USER_PRESENT, sent on unlock, shows them again.
        assertEquals("still hidden on the lock screen", View.GONE, pet.getVisibility());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppHost.idle(100);
        assertEquals(View.VISIBLE, pet.getVisibility());
    }

    /** An order left without a final status is asked again at start; the server closed it unpaid, so the local row gets status 4. */
    @Test
    public void pendingOrderTakesServerStatusAtStart() throws ReflectiveOperationException {
        // Calls the server directly to get the uid for this device's id, the same user the app
        // will load at start.
        long uid = AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", GlobalParams.getInstance().deviceId))
                .getJSONObject("user").getLongValue("uid");
        String no = AppHost.api("/pet/v1/pay/order/unionorder", new JSONObject().fluentPut("uid", uid).fluentPut("goodsId", 1)
                .fluentPut("payType", 1)).getString("outTradeNo");
        // blockingFirst waits until the local row is written, so the order is already pending when
        // the app starts.
        PayQueryRepository.getInstance().insert(1, 1, no, 1, -1).blockingFirst();
        // test-only: the stand-in's order is closed unpaid, as a real server does when the pay window ends
        Field orders = StubServer.class.getDeclaredField("orders");
        orders.setAccessible(true);
        Object order = ((Map<?, ?>) orders.get(null)).get(no);
        Field status = order.getClass().getDeclaredField("status");
        status.setAccessible(true);
        status.setInt(order, 4);

        AppHost.launch();
        PayQueryDao dao = PayQueryRepository.getInstance().dao;
        // The DAO call runs on Schedulers.io and blocks for its result, then the check looks for
        // the order among rows with status 4.
        assertTrue(AppHost.idleUntil(() -> Observable.fromCallable(() -> dao.getNoPayStatus(4)).subscribeOn(Schedulers.io()).blockingFirst()
                .stream().anyMatch(d -> d.getOutTradeNo().equals(no)), 3000));
        // The order must also have left the list of orders still to be queried.
        assertTrue(PayQueryRepository.getInstance().getPayQueryNo().blockingFirst().stream().noneMatch(d -> d.getOutTradeNo().equals(no)));
    }

    /** PetApplication's OAID callback: once the phone's device-id service hands over an OAID, the server knows the user by it. */
    @Test
    public void oaidIsReportedToServer() {
        AppHost.launch();
        long uid = GlobalData.getInstance().currentUser.user.uid;
        // A random OAID, so no earlier test's report can satisfy the server lookup.
        String oaid = UUID.randomUUID().toString();
        // what MdidSdkHelper's listener in PetApplication.init does on a phone that offers an OAID (the stand-in offers none)
        GlobalParams.getInstance().setOaid(app, oaid, ((PetApplication) app).onGotOAIDCallback);
        // The server is asked by OAID alone; getting back the launched user's uid within 3 s shows
        // the report arrived.
        assertTrue(AppHost.idleUntil(() -> AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("oaid", oaid))
                .getJSONObject("user").getLongValue("uid") == uid, 3000));
    }

    /** The process owner is static here and keeps the activities of earlier tests as started; a new process starts with none. */
    private static void freshProcessLifecycle() throws ReflectiveOperationException {
        Object owner = ProcessLifecycleOwner.get();
        // Field names of the androidx class, looked up reflectively; a missing name throws
        // NoSuchFieldException and fails the test.
        for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // Counters go to 0 and the pause and stop flags to true, the values of a process with
            // no activity started yet.
            if (f.getType() == int.class) {
                f.setInt(owner, 0);
            } else {
                f.setBoolean(owner, true);
            }
        }
    }

    /**
     * Drains the started-activity queue up to the first match; intents before it are consumed, and
     * null comes back once the queue is empty.
     */
    private Intent started(Class<?> type) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * The same draining search over the queue of started services.
     */
    private Intent startedService(Class<?> type) {
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
