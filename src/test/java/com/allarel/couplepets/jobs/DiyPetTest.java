/*
 * Robolectric tests that drive the DIY-pet page against the stub server that AppHost starts once
 * for the class. Each test launches the main screen through start() and reaches the DIY page
 * through openDiy. It then clicks views and waits on asynchronous work with AppHost.idleUntil.
 * Finally it checks UI state and server state, read back through AppHost.api. Robolectric does not
 * bring up started activities on its own: next() builds the most recently started one from its
 * intent, and handBack() returns its result to the caller, so every start must be matched by
 * next() in the same order. putPhotoInGallery seeds a MediaStore image that the album page can
 * show.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.PetBodyConfirmDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.diy.DiyPetActivity;
import com.allarel.couplepets.module.pet.diy.crop.HeadCropActivity;
import com.allarel.couplepets.module.pet.mine.PetMineActivity;
import com.allarel.couplepets.module.photoalbum.AlbumActivity;
import com.allarel.couplepets.stubserver.StubServer;
import com.allarel.cppets.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class DiyPetTest {
    @BeforeClass
    public static void server() {
        // One server serves every test in the class, so data added by one test stays for the next;
        // that is why counts and the balance are read before acting instead of assumed.
        AppHost.startServer();
    }

    /** A photo from the gallery, cut out, its head cropped, a gold skin unlocked, named, built, uploaded and saved. */
    @Test
    public void diyPetFromPhoto() throws IOException {
        MainTabActivity main = start();
        // The pet count and the balance are baselines: the checks at the end compare against them,
        // not against fixed numbers.
        long uid = GlobalData.getInstance().currentUser.user.uid;
        int diyPets = diyPets(uid).size();
        int balance = AppHost.api("/pet/v1/user/balance", new JSONObject().fluentPut("uid", uid)).getIntValue("balance");
        // Must run before the album page opens, so the album's query already sees the new row.
        putPhotoInGallery();
        ActivityController<DiyPetActivity> page = openDiy(main);
        DiyPetActivity diy = page.get();

        diy.binding.choosePic.performClick();
        ActivityController<AlbumActivity> album = next(AlbumActivity.class);
        // Waiting for more than four children guards getChildAt(4), which is null on a shorter
        // grid.
        AppHost.idleUntil(() -> album.get().mImageSquareGridView.getChildCount() > 4, 2000);
        album.get().mImageSquareGridView.getChildAt(4).findViewById(R.id.layout_check_number).performClick();
        album.get().commitTv.performClick();
        handBack(album, diy);
        // After the album's result arrives, the DIY page starts the crop page asynchronously, so
        // next() may run only once a started activity is queued.
        AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 4000);
        ActivityController<HeadCropActivity> crop = next(HeadCropActivity.class);
        // The complete button is pressed only after the crop view holds the image.
        AppHost.idleUntil(() -> crop.get().mGestureCropImageView.getDrawable() != null, 3000);
        crop.get().binding.complete.performClick();
        AppHost.idleUntil(() -> crop.get().isFinishing(), 3000);
        handBack(crop, diy);
        assertTrue(diy.alreadyChoose);

        // Position 1 must be a locked skin priced 300; both the dialog text check and the balance
        // check at the end depend on it.
        diy.binding.petBodyList.findViewHolderForAdapterPosition(1).itemView.performClick();
        PetBodyConfirmDialog unlock = (PetBodyConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(unlock.getWindow().getDecorView()), AppHost.texts(unlock.getWindow().getDecorView()).contains("300"));
        unlock.binding.confirm.performClick();
        // The unlock reaches the adapter asynchronously, after the server call returns.
        AppHost.idleUntil(() -> diy.petBodiesAdapter.getItem(1).isPetHave(), 3000);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        // Clicked again once owned, because the first click only opened the unlock dialog.
        diy.binding.petBodyList.findViewHolderForAdapterPosition(1).itemView.performClick();
        diy.binding.saveAction.performClick();
        AppHost.idleUntil(() -> diy.confirmDialog != null, 3000);
        diy.confirmDialog.viewBinding.input.setText("阿喵");
        diy.confirmDialog.viewBinding.sure.performClick();
        // The longest wait in the file: the page finishes only after the whole save, and the
        // success toast is checked after that.
        AppHost.idleUntil(diy::isFinishing, 8000);
        page.pause().stop().destroy();

        assertEquals("保存diy宠物成功", ShadowToast.getTextOfLatestToast());
        JSONArray mine = diyPets(uid);
        assertEquals(diyPets + 1, mine.size());
        // The new pet is taken to be the last entry of the server's list.
        JSONObject pet = mine.getJSONObject(mine.size() - 1);
        assertEquals("阿喵", pet.getString("petName"));
        // Exactly the 300 shown in the unlock dialog must have left the balance.
        assertEquals(balance - 300, AppHost.api("/pet/v1/user/balance", new JSONObject().fluentPut("uid", uid)).getIntValue("balance"));
        try (ZipInputStream zip = new ZipInputStream(download(pet.getString("petZip")))) {
            StringBuilder entries = new StringBuilder();
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.append(entry.getName()).append(' ');
            }
            // The entry names, joined by spaces, serve as the failure message.
            assertTrue(entries.toString(), entries.toString().contains("/goleft/1.png"));
        }
        // After saving, the app has started the detail page and then the pet list; follow takes
        // them in that order.
        PetDetailActivity detail = AppHost.follow(PetDetailActivity.class);
        assertEquals(pet.getLongValue("pid"), detail.petBean.pid);
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).contains("阿喵"));
        PetMineActivity list = AppHost.follow(PetMineActivity.class);
        // The list loads asynchronously; it is complete once its size matches the server's count.
        AppHost.idleUntil(() -> list.myPetAdapter.getDatas().size() == mine.size(), 3000);
        assertTrue(list.isDiyPets);
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("阿喵"));
    }

    /** The DIY page's checks: no save before a head is chosen; a skin unlocked by an ad stays locked when there is no ad. */
    @Test
    public void diyPetRules() {
        ActivityController<DiyPetActivity> page = openDiy(start());
        DiyPetActivity diy = page.get();
        diy.binding.saveAction.performClick();
        assertEquals("请点击上方按钮选择头像", ShadowToast.getTextOfLatestToast());
        // A null confirmDialog shows that the refused save did not reach the naming step.
        assertEquals(null, diy.confirmDialog);

        // Position 2 is the skin unlocked by watching an ad; in this test no ad is shown, so
        // confirming must leave it locked.
        diy.binding.petBodyList.findViewHolderForAdapterPosition(2).itemView.performClick();
        PetBodyConfirmDialog unlock = (PetBodyConfirmDialog) ShadowDialog.getLatestDialog();
        unlock.binding.confirm.performClick();
        // A fixed wait, because a skin that stays locked gives nothing to wait for.
        AppHost.idle(1000);
        assertFalse(unlock.isShowing());
        assertFalse(diy.petBodiesAdapter.getItem(2).isPetHave());
        JSONArray bodies = AppHost.api("/pet/v1/petbody/diy/loading", new JSONObject().fluentPut("uid", GlobalData.getInstance().currentUser.user.uid)).getJSONArray("petBodies");
        // The server must agree with the adapter that the skin is still not owned.
        assertFalse(bodies.getJSONObject(2).getBooleanValue("petHave"));
        page.pause().stop().destroy();
    }

    /** With the network down, the ad that unlocks a skin cannot be fetched: the user is told so and the skin stays locked. */
    @Test
    public void adUnlockWithNetworkDown() throws IOException {
        ActivityController<DiyPetActivity> page = openDiy(start());
        DiyPetActivity diy = page.get();
        // Stopping the server is what takes the network down; calls fail instead of reaching a
        // stub.
        StubServer.stop();
        try {
            diy.binding.petBodyList.findViewHolderForAdapterPosition(2).itemView.performClick();
            ((PetBodyConfirmDialog) ShadowDialog.getLatestDialog()).binding.confirm.performClick();
            assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast("广告走丢了,请重试"), 3000));
            assertFalse(diy.petBodiesAdapter.getItem(2).isPetHave());
        } finally {
            // Restarted in finally so that a failed assertion does not leave later tests without a
            // server.
            StubServer.start(StubServer.DEFAULT_PORT);
        }
        page.pause().stop().destroy();
    }

    static MainTabActivity start() {
        MainTabActivity main = AppHost.launch();
        // Gives the root filesystem nonzero block counts, so any free-space check made by the app
        // sees room.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        return main;
    }

    /** The DIY page from the Pet tab's shortcut; a first visit shows the guide, so the user goes back and comes again. */
    static ActivityController<DiyPetActivity> openDiy(MainTabActivity main) {
        AppHost.idleUntil(() -> main.findViewById(R.id.homepage_action_pet_lab) != null, 3000);
        main.findViewById(R.id.homepage_action_pet_lab).performClick();
        ActivityController<DiyPetActivity> page = next(DiyPetActivity.class);
        AppHost.idleUntil(() -> page.get().petBodiesAdapter.getItemCount() > 0, 3000);
        // A first visit is closed and the page is opened once more; this recursion ends only when
        // needGuide is false on the next visit.
        if (page.get().needGuide) {
            page.get().finish();
            page.pause().stop().destroy();
            return openDiy(main);
        }
        return page;
    }

    static JSONArray diyPets(long uid) {
        return AppHost.api("/pet/v1/petbody/diy/myDiyLoading", new JSONObject().fluentPut("uid", uid)).getJSONArray("pets");
    }

    static InputStream download(String url) throws IOException {
        // The whole body is read into memory, so the connection is closed before the caller reads
        // the zip.
        try (InputStream in = new URL(url).openStream()) {
            return new ByteArrayInputStream(in.readAllBytes());
        }
    }

    /** The next activity the app started, brought up as Android would. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call yields the next
        // start; the class check fails fast when the app started something else.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The host's part, as Android does it: a finished activity's result handed to the one that started it. */
    static void handBack(ActivityController<?> done, Activity caller) {
        Activity activity = done.get();
        // The caller's pending start-for-result supplies the intent, so the result is paired with
        // the request that opened the page.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        done.pause().stop().destroy();
    }

    /** The host's part: a photo in the device's gallery, saved as a camera app saves one (a MediaStore row, then its file). */
    static void putPhotoInGallery() throws IOException {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "me.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The insert returns the new row's uri; the file path is read from its DATA column, and
        // the image bytes must be written there.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        String path;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            path = cursor.getString(0);
        }
        // A 400 by 600 bitmap in a single color is enough for the crop page to load a drawable.
        Bitmap photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(200, 120, 90));
        // The parent directory may not exist yet, and FileOutputStream would fail without it.
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
