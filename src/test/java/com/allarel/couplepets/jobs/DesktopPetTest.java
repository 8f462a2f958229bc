/*
 * Robolectric tests of the pet that floats over other apps, run with PetDetailTest.NewProcess as
 * the application. A pet reaches the desktop from its detail screen: it is adopted if need be, the
 * overlay permission is granted and the preview dialog is confirmed. The service start that the
 * confirm asks for is run by hand through PetDetailTest.startService. The floating views live in
 * the window manager held by the PetFloatManagerNew singleton. The helpers read that manager's
 * Robolectric shadow to see which windows are up, which is topmost and which PetView plays, so
 * tapPet and openSettings need a pet already on the desktop. Two tests check the frame player and
 * the bitmap cache directly.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.HouseOpenDialog;
import com.allarel.couplepets.dialog.PermissionDialog;
import com.allarel.couplepets.dialog.PetPreviewDialog;
import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.model.PetReplaceBean;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.couplepets.widget.pet.PetSettingView;
import com.allarel.couplepets.widget.pet.PetView;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.DefaultBehaviorAnimation;
import com.allarel.couplepets.widget.pet.animation.WindowExtParams;
import com.allarel.couplepets.widget.pet.animation.action.DefaultAction;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.impl.BehaviorProvider;
import com.allarel.cppets.R;
import com.allarel.couplepets.utils.ScreenUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = PetDetailTest.NewProcess.class)
public class DesktopPetTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Views added to the pet manager's window manager, in the order they were added, read from its
     * Robolectric shadow.
     */
    static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(PetFloatManagerNew.getInstance().windowManager)).getViews();
    }

    /**
     * The last window added, such as a freshly opened settings panel; with no windows, get(-1)
     * throws.
     */
    static View topWindow() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /**
     * Read again on each call, since replacing or closing the pet changes which view the manager
     * holds.
     */
    static PetView pet() {
        return PetFloatManagerNew.getInstance().getDefaultPetManager().getFirstPetView();
    }

    /** Adopts the pet if it is not the user's yet: price 0 for the free pets used here. */
    static void adopt(PetDetailActivity detail) {
        // Any label other than the one an owned pet shows means the pet is not the user's yet. The
        // click then opens a dialog whose confirm button adopts it, with an idle after each step.
        if (!"领取宠物".contentEquals(detail.binding.tvPetGet.getText())) {
            detail.binding.tvPetGet.performClick();
            AppHost.idle(300);
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_get_tip_confirm).performClick();
            AppHost.idle(300);
        }
    }

    /** Opens the pet, adopts it and confirms its preview; the user has granted the overlay permission. */
    static PetDetailActivity startOnDesktop(MainTabActivity main, String name) {
        PetDetailActivity detail = PetDetailTest.openDetail(main, name);
        adopt(detail);
        // Granted before the click, so no permission dialog comes and the latest dialog is the
        // preview to confirm.
        ShadowSettings.setCanDrawOverlays(true);
        detail.binding.tvPetGet.performClick();
        AppHost.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm).performClick();
        // The start that the confirm requests is run by hand, then idled so the pet can appear.
        PetDetailTest.startService();
        AppHost.idle(300);
        return detail;
    }

    /** A tap on the pet where it is, once it sits on a screen edge, where its menu opens. */
    static void tapPet() {
        // Waits up to 20 s for the pet's window to touch an edge. With a screen 1080 wide and a
        // pet 200 wide, an x of 0 or any x from 880 counts; y is checked the same way against the
        // height.
        assertTrue("the pet never came to a screen edge", AppHost.idleUntil(() -> {
            WindowManager.LayoutParams at = pet().mWindowlayoutparams;
            return at.x == 0 || at.x >= ScreenUtils.getScreenWidth() - at.width
                    || at.y == 0 || at.y >= ScreenUtils.getScreenHeight() - at.height;
        }, 20000));
        // A down and an up at the same point, (10, 10) inside the pet view, with no move between
        // them, make a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            pet().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
        }
        AppHost.idle(50);
    }

    static PetSettingView openSettings() {
        tapPet();
        // The menu counts as open once its view is among the windows.
        assertTrue("the pet's menu did not open", AppHost.idleUntil(() -> windows().contains(pet().petMenuView), 2000));
        // The third menu entry opens the settings, which are then the newest window.
        pet().petMenuView.findViewById(R.id.tv_float_menu_three).performClick();
        return (PetSettingView) topWindow();
    }

    /** After the overlay permission, the preview's settings are kept and the pet plays on the desktop. */
    @Test
    public void startsPetOnDesktop() {
        // The overlay permission is not granted yet, so the first click must bring up the
        // PermissionDialog.
        PetDetailActivity detail = PetDetailTest.openDetail(PetDetailTest.launch(), "豆豆");
        adopt(detail);
        detail.binding.tvPetGet.performClick();
        AppHost.idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.i_had_authorize).performClick();
        AppHost.idle(100);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PetPreviewDialog);
        ((SeekBar) preview.findViewById(R.id.seek_alpha)).setProgress(0);
        // The opacity bar was set to its lowest end just above; the asserts below show that end is
        // kept as 0.5 opacity.
        preview.findViewById(R.id.iv_confirm).performClick();
        PetStartService service = PetDetailTest.startService();
        // 1500 ms for the pet to be added, placed and started on its frames.
        AppHost.idle(1500);
        assertEquals(0.5f, AppConfig.getInstance().getPetGlobalAlpha(), 0.001f);
        PetView pet = pet();
        assertTrue(windows().contains(pet));
        assertEquals("豆豆", pet.getPetName());
        assertEquals(0.5f, pet.mWindowlayoutparams.alpha, 0.001f);
        assertTrue(pet.ivPet.getDrawable() instanceof AnimationDrawable);
        assertTrue(pet.mWindowlayoutparams.y > 0);
        // The behaviour maps are reached through the pet's default animation and its provider's
        // host pet. Their text must name a bottom stroll and a greeting keyed by this pet's id.
        String behaviours = ((BehaviorProvider) ((DefaultBehaviorAnimation) pet.mPetAnimation).mBehaviorProvider)
                .mHostPet.getBehaviorPack().getBehaviorMaps().toString();
        assertTrue(behaviours.contains("bottomStroll") && behaviours.contains("hello" + pet.getPid()));
        // The service's foreground notification carries the pet name as its title.
        assertEquals("豆豆", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("收起宠物", detail.binding.tvPetGet.getText().toString());
    }

    /** Shown again, the preview starts from the kept opacity, and confirming it untouched keeps that opacity. */
    @Test
    public void previewKeepsOpacityConfirmedUntouched() {
        PetDetailActivity detail = PetDetailTest.openDetail(PetDetailTest.launch(), "豆豆");
        adopt(detail);
        ShadowSettings.setCanDrawOverlays(true);
        detail.binding.tvPetGet.performClick();
        AppHost.idle(100);
        Dialog preview = ShadowDialog.getLatestDialog();
        ((SeekBar) preview.findViewById(R.id.seek_alpha)).setProgress(0);
        preview.findViewById(R.id.iv_confirm).performClick();
        PetDetailTest.startService();
        AppHost.idle(300);
        // The first start put the pet on the desktop; this click and start put it away, so the
        // next click shows the preview again.
        detail.binding.tvPetGet.performClick();
        PetDetailTest.startService();
        AppHost.idle(300);

        detail.binding.tvPetGet.performClick();
        AppHost.idle(100);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != preview && again instanceof PetPreviewDialog);
        // The new dialog's pet image starts at the kept 0.5 opacity, and confirming without
        // touching the bar must leave the stored value as it is.
        assertEquals(0.5f, again.findViewById(R.id.iv_pet_preview).getAlpha(), 0.001f);
        again.findViewById(R.id.iv_confirm).performClick();
        assertEquals(0.5f, AppConfig.getInstance().getPetGlobalAlpha(), 0.001f);
    }

    /** The pet's menu and settings change it and are kept; open app and close work. */
    @Test
    public void controlsFloatingPet() {
        PetDetailActivity detail = startOnDesktop(PetDetailTest.launch(), "豆豆");
        PetSettingView settings = openSettings();
        // Smallest size, then the fixed state, then confirm; the idle lets the pet resize and the
        // panel close.
        settings.seekSize.setProgress(0);
        settings.findViewById(R.id.tv_set_pet_fixed).performClick();
        settings.findViewById(R.id.iv_confirm).performClick();
        AppHost.idle(300);
        assertEquals(0, AppConfig.getInstance().getPetGlobalSizeProgress());
        // The pet window's width follows the stored global size for progress 0.
        assertEquals(AppConfig.getInstance().getPetGlobalSize(), pet().mWindowlayoutparams.width);
        assertEquals(PetView.PetState.STATE_FIXED, pet().getPetState());
        assertFalse(windows().contains(settings));
        // a fixed pet stays where it was left, off the edge if it shrank on the right wall: dragged away, it drops to the bottom
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at (10, 10), then move and up at (300, 300): a drag of 290 px on each axis.
            int at = action == MotionEvent.ACTION_DOWN ? 10 : 300;
            pet().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at, at, 0));
        }
        // Bottom means y equals the screen height minus the pet's own height.
        assertTrue("the fixed pet drops to the bottom", AppHost.idleUntil(
                () -> pet().mWindowlayoutparams.y == ScreenUtils.getScreenHeight() - pet().mWindowlayoutparams.height, 20000));

        // Open app must start an intent in the launcher category.
        openSettings().findViewById(R.id.tv_pet_open_app).performClick();
        Intent launcher = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_LAUNCHER));

        // Held before the close, so this exact view can be checked against the windows afterwards.
        PetView pet = pet();
        openSettings().findViewById(R.id.tv_pet_close).performClick();
        // The close, too, arrives as a service start that is run by hand.
        PetStartService closing = PetDetailTest.startService();
        AppHost.idle(100);
        // sent with startForegroundService from Android 8 on, the close too goes to the foreground before it leaves it
        assertEquals(PetStartService.NOTIFICATION_ID, shadowOf(closing).getLastForegroundNotificationId());
        assertTrue(shadowOf(closing).isForegroundStopped());
        assertFalse(windows().contains(pet));
        // No pet is left running, and the detail button is back to the owned-pet label.
        assertTrue(PetFloatManagerNew.getInstance().getRunningPets().isEmpty());
        assertEquals("领取宠物", detail.binding.tvPetGet.getText().toString());
    }

    /** A default pose of two frames, played with no length set, shows them once through (300 ms each, then 100 ms) and ends. */
    @Test
    public void defaultPoseLastsItsFrames() throws Exception {
        Application app = AppHost.boot();
        Pose pose = new Pose();
        pose.setImgs(new ArrayList<>());
        // Two blank 96x96 PNG frames are written to the app's files directory and listed as the
        // pose's images.
        for (int i = 1; i <= 2; i++) {
            File frame = new File(app.getFilesDir(), i + ".png");
            ImageIO.write(new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB), "png", frame);
            pose.getImgs().add(frame.getPath());
        }
        DefaultAction action = new DefaultAction();
        action.setPose(pose);
        // A one-element array, so the anonymous callback can set the flag the test reads.
        boolean[] ended = {false};
        action.executePlay(new WindowExtParams(new WindowManager.LayoutParams()), new ImageView(app), new ActionCallback() {
            public void onStart() {
            }

            public void onEnd() {
                ended[0] = true;
            }

            public void onUpdate(View petImg, AbsAnimationExtParams params) {
            }

            public void onEndJumpRandom(int orientation) {
            }

            public void showLine(BorderType borderType, Point pos, String text, AbsAnimationExtParams params, long duration) {
            }

            public void hideLine() {
            }
        });
        // The frames take 300 + 300 + 100 = 700 ms. At 699 ms on the main looper's clock the
        // action has not ended, and the next millisecond ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertFalse(ended[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ended[0]);
    }

    /** Pictures that fill the frame cache push the playing pet's frames out of it; the pet can still draw them. */
    @Test
    public void playingFramesOutliveTheCache() throws Exception {
        startOnDesktop(PetDetailTest.launch(), "豆豆");
        // Waits until the pet shows its frames as an AnimationDrawable, then holds that drawable.
        assertTrue(AppHost.idleUntil(() -> pet().ivPet.getDrawable() instanceof AnimationDrawable, 3000));
        AnimationDrawable playing = (AnimationDrawable) pet().ivPet.getDrawable();
        assertTrue(playing.getNumberOfFrames() > 0);
        // the cache holds a fifth of the large heap class: 3276 KB here, less than three pictures of 600x600
        for (int i = 0; i < 3; i++) {
            // At four bytes per pixel, a 600x600 picture is 1,440,000 bytes, about 1406 KB. Two
            // fit in 3276 KB; the third overflows it and pushes older entries out.
            File picture = new File(pet().getContext().getFilesDir(), i + ".png");
            ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", picture);
            // Loading through the shared ResourceManager puts each picture in the same cache as
            // the pet's frames.
            ResourceManager.getInstance().getBitMap(picture.getPath());
        }
        // Every frame the pet still plays must keep a live bitmap, even after the cache has let it
        // go.
        for (int i = 0; i < playing.getNumberOfFrames(); i++) {
            assertFalse(((BitmapDrawable) playing.getFrame(i)).getBitmap().isRecycled());
        }
    }

    /** With a pet on a full desktop, "use" on another pet offers to replace it, and replacing swaps them. */
    @Test
    public void replacesRunningPet() {
        MainTabActivity main = PetDetailTest.launch();
        startOnDesktop(main, "豆豆");
        PetView first = pet();
        PetDetailActivity other = PetDetailTest.openDetail(main, "小爱");
        // The second pet is adopted if needed. With one pet already running, its use click shows
        // HouseOpenDialog because the desktop is full.
        adopt(other);
        other.binding.tvPetGet.performClick();
        AppHost.idle(100);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full instanceof HouseOpenDialog);
        // Replace leads to the preview, whose confirm and service start swap the pets.
        full.findViewById(R.id.iv_pet_replace).performClick();
        AppHost.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm).performClick();
        PetDetailTest.startService();
        AppHost.idle(300);
        // Exactly one pet runs, the new one, and only its view, not the first one's, is among the
        // windows.
        List<PetReplaceBean> running = PetFloatManagerNew.getInstance().getRunningPets();
        assertEquals(1, running.size());
        assertEquals("小爱", running.get(0).getPetName());
        assertFalse(windows().contains(first));
        assertTrue(windows().contains(pet()));
    }

    /** A pet on the desktop brings a gold coin after its countdown; tapping it claims the gold. */
    @Test
    public void tapOnGoldClaimsIt() {
        startOnDesktop(PetDetailTest.launch(), "豆豆");
        // Gold balance from the server before the claim.
        int balance = PetDetailTest.server("/pet/v1/user/balance", 0).getIntValue("balance");
        // After 30 s no coin shows; after 61 s in all one does, so the countdown ends between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(pet().isGoldViewShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        AppHost.idle(300);
        assertTrue(pet().isGoldViewShowing());
        View gold = pet().petGoldView;
        assertTrue(windows().contains(gold));
        gold.performClick();
        AppHost.idle(500);
        assertFalse(windows().contains(gold));
        // The toast's view texts read +50, and the server balance rises by the same 50.
        assertEquals("+50", AppHost.texts(ShadowToast.getLatestToast().getView()).trim());
        assertEquals(balance + 50, PetDetailTest.server("/pet/v1/user/balance", 0).getIntValue("balance"));
    }
}
