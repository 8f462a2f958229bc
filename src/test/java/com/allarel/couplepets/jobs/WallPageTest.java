/*
 * Robolectric tests for a pet's avatars and wallpapers reached from its detail page. openDetail
 * creates a new device id, optionally gives it VIP through four bound invites, launches the app
 * and opens the first pet of the Pet tab. row scrolls the detail list's concatenated adapters to
 * the first row of one section. The VIP test saves an avatar to the gallery and sets a wallpaper
 * for both screens, another denies storage for good and checks that only a toast follows, and the
 * last checks a non-VIP user's locked wallpaper and the upload guide's copy-on-long-press.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.SetWallPageDialog;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.manager.UnlockWallPager;
import com.allarel.couplepets.manager.WallPageAvatarManager;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.detail.wallpage.UploadWallPageActivity;
import com.allarel.couplepets.module.pet.detail.wallpage.WallPageAllActivity;
import com.allarel.couplepets.module.pet.detail.wallpage.WallPageViewActivity;
import com.allarel.couplepets.module.vip.VipActivity;
import com.allarel.cppets.R;
import com.prisavia.library.base.utils.GlobalParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
/** A pet's wallpapers and avatars from its detail page, and the upload guide. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallPageTest.HostWallpaperManager.class)
public class WallPageTest {
    /** The host's wallpaper service keeps the size the app suggests, as Android's does. */
    @Implements(WallpaperManager.class)
    public static class HostWallpaperManager extends ShadowWallpaperManager {
        /**
         * Both start at 0 and hold the last suggested size, which the getters return, so code that
         * suggests a size and reads it back sees its own values.
         */
        int width, height;

        @Implementation
        protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
            width = minimumWidth;
            height = minimumHeight;
        }

        /**
         * Returns 0 until suggestDesiredDimensions has been called.
         */
        @Implementation
        protected int getDesiredMinimumWidth() {
            return width;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return height;
        }
    }

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** A fresh user on a phone of its own, VIP when four friends it invited have joined; the first pet of the Pet tab. */
    static PetDetailActivity openDetail(boolean vip) {
        // nanoTime makes the device id new on each call, so every detail opened belongs to a fresh
        // user.
        String device = "wall-" + System.nanoTime();
        if (vip) {
            // Registers the device first to get its uid, the inviter named by formUid below.
            long uid = AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", device)).getJSONObject("user").getLongValue("uid");
            // Each invited device is registered before its invite is bound to the inviter.
            for (int i = 0; i < 4; i++) {
                AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", device + i));
                AppHost.api("/pet/v1/invite/bind", new JSONObject().fluentPut("deviceId", device + i).fluentPut("formUid", uid));
            }
        }
        // Set before launch so the app starts under this device id.
        GlobalParams.getInstance().deviceId = device;
        // fragments[0] is taken as the Pet tab; the click goes to the view two levels above the
        // first cover image, the item that opens the detail.
        PetFragment pet = (PetFragment) AppHost.launch().fragments[0];
        ((View) pet.getView().findViewById(R.id.iv_item_pet_cover).getParent().getParent()).performClick();
        PetDetailActivity detail = AppHost.follow(PetDetailActivity.class);
        // Waits up to 5000 ms for avatars; a pet without avatars fails here.
        assertTrue(AppHost.idleUntil(() -> detail.petDetailAvatarListAdapter.getItemCount() > 0, 5000));
        return detail;
    }

    /** Scrolls the detail list to the section's first row and returns its view. */
    static View row(PetDetailActivity detail, RecyclerView.Adapter<?> section) {
        // Sums the item counts of the adapters before section to get its first position in the
        // combined list, so counts 1 and 3 before it put its first row at 4; if section is not
        // among them, pos ends at the total count.
        int pos = 0;
        for (RecyclerView.Adapter<?> a : detail.petDetailConcatAdapterManager.getAdapters()) {
            if (a == section) {
                break;
            }
            pos += a.getItemCount();
        }
        RecyclerView list = detail.binding.recyclerView;
        // Scrolling first lets the row be laid out, since findViewHolderForAdapterPosition returns
        // null for a position with no bound view.
        list.scrollToPosition(pos);
        AppHost.idle(100);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The server's resources of one kind, icon or wallpaper, for the pet; used for counts, titles
     * and file names.
     */
    static JSONArray serverRes(long pid, String kind) {
        return AppHost.api("/pet/v1/pets/res", new JSONObject().fluentPut("pid", pid)).getJSONArray(kind);
    }

    @Test
    public void vipSavesAvatarAndSetsWallpaper() {
        PetDetailActivity detail = openDetail(true);
        row(detail, detail.petDetailAvatarListAdapter).performClick();
        WallPageViewActivity avatar = AppHost.follow(WallPageViewActivity.class);
        // With VIP, neither the lock icon nor the unlock bar is shown on the avatar.
        assertFalse(avatar.img_state_lock.isShown());
        assertFalse(avatar.ll_unlock_wall_page.isShown());
        // Registers 1000 total, free and available blocks for the DCIM directory, so storage size
        // queries there get nonzero answers.
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 1000, 1000, 1000);
        avatar.img_unlock_avatar.performClick();
        assertTrue(AppHost.idleUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        String url = serverRes(detail.petBean.pid, "icon").getJSONObject(0).getString("resUrl");
        // The saved file is named after the last path segment of the server's first icon url, so
        // x/y/cat.png is saved as cat.png under getPicParentPath.
        assertTrue("saved to the gallery", new File(WallPageAvatarManager.getPicParentPath(), url.substring(url.lastIndexOf('/') + 1)).length() > 0);

        row(detail, detail.petDetailWallerPageListAdapter).performClick();
        WallPageViewActivity wall = AppHost.follow(WallPageViewActivity.class);
        // Moves to the second wallpaper, so the title reads 2 over the server's wallpaper count.
        wall.mViewPager.setCurrentItem(1);
        AppHost.idle(100);
        assertEquals("2/" + serverRes(detail.petBean.pid, "wallpaper").size(), wall.tv_title.getText().toString());
        assertFalse(wall.img_state_lock.isShown());
        // set_both is chosen, and the checks below expect both the system and the lock-screen
        // bitmaps to be set.
        wall.img_wallpaper_set.performClick();
        ((SetWallPageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.set_both).performClick();
        assertTrue(AppHost.idleUntil(() -> "锁屏壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Shadow.extract returns the shadow registered for the class, HostWallpaperManager;
        // getBitmap comes from the ShadowWallpaperManager it extends.
        ShadowWallpaperManager wallpapers = Shadow.extract(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    /** With storage denied for good, saving tells where to grant it and asks no more: the system refuses every new request at once. */
    @Test
    public void saveWithStorageDeniedForGoodAsksNoMore() {
        PetDetailActivity detail = openDetail(true);
        row(detail, detail.petDetailAvatarListAdapter).performClick();
        WallPageViewActivity avatar = AppHost.follow(WallPageViewActivity.class);
        // Both storage permissions are denied at the application level before the save is tapped.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        Dialog before = ShadowDialog.getLatestDialog();
        avatar.img_unlock_avatar.performClick();
        AppHost.idle(100);
        // The save tap started the system permission request as an activity for result; its intent
        // is reused so the denial is delivered as the answer to that request.
        Intent ask = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // The reply carries the platform's permission-request extras with both permissions denied.
        shadowOf(avatar).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", storage)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        AppHost.idle(100);
        assertEquals("获取权限失败,请前往应用权限管理页面授权", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the one from before the tap, so no new dialog appeared.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Without VIP a wallpaper stays locked: the video stand-in shows no ad, VIP leads to its page; the upload guide copies its address. */
    @Test
    public void lockedWallpaperOffersVideoOrVip() {
        // A user without VIP, so the wallpapers show as locked.
        PetDetailActivity detail = openDetail(false);
        // The link to all wallpapers sits on the first row of the wallpaper title section.
        row(detail, detail.petDetailWallerPageTitleAdapter).findViewById(R.id.more_pet_show).performClick();
        WallPageAllActivity all = AppHost.follow(WallPageAllActivity.class);
        JSONArray wallpapers = serverRes(detail.petBean.pid, "wallpaper");
        assertEquals(detail.petBean.petName, all.tvTitle.getText().toString());
        // getChildCount counts laid-out views, so this holds only while every server wallpaper
        // fits on screen.
        assertEquals(wallpapers.size(), all.rv_wall_page_all.getChildCount());

        // tvRight opens the upload guide.
        all.tvRight.performClick();
        UploadWallPageActivity upload = AppHost.follow(UploadWallPageActivity.class);
        String shown = AppHost.texts(upload.getWindow().getDecorView());
        assertTrue(shown, shown.contains("上传壁纸") && shown.contains("请把壁纸图片发到下面的邮箱"));
        // A long press on the root copies the address string resource to the clipboard; the text
        // check below confirms the page shows the same address.
        upload.ll_root.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) upload.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(upload.getString(R.string.upload_wall_page_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shown, shown.contains(upload.getString(R.string.upload_wall_page_email)));

        all.rv_wall_page_all.getChildAt(1).performClick();
        WallPageViewActivity wall = AppHost.follow(WallPageViewActivity.class);
        // Opened from the second grid item, so the viewer starts at position 2.
        assertEquals("2/" + wallpapers.size(), wall.tv_title.getText().toString());
        assertTrue(wall.img_state_lock.isShown());
        // The save button stays hidden while the wallpaper is locked.
        assertFalse(wall.img_wallpaper_save.isShown());
        wall.img_state_lock.performClick();
        AppHost.idle(100);
        // The lock tap opened a dialog whose VIP button starts VipActivity; getNextStartedActivity
        // reads it from the application's queue of started activities.
        wall.mVideoOrDialog.videoVipBinding.tvBecomeVip.performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Moving lastClickTime back by the minimum delay lets the next tap through
        // OnMultiClickListener's repeat-click guard without a real wait.
        OnMultiClickListener.lastClickTime -= OnMultiClickListener.MIN_CLICK_DELAY_TIME; // the next tap comes three seconds later
        wall.img_state_lock.performClick();
        AppHost.idle(100);
        // The video option plays no ad here, so after the wait the lock is still shown.
        wall.mVideoOrDialog.videoVipBinding.tvSeeVideo.performClick();
        AppHost.idle(1000);
        assertTrue(wall.img_state_lock.isShown());
        // A new UnlockWallPager for the pet loads what was stored as unlocked; the second
        // wallpaper's url must not be among it.
        UnlockWallPager unlocked = new UnlockWallPager(detail.petBean.pid, 1);
        unlocked.loadUnlockWallPagers();
        assertFalse(unlocked.isUnlock(wallpapers.getJSONObject(1).getString("resUrl")));
    }
}
