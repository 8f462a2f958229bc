/*
 * Opens activities directly through Robolectric, each with the extras it reads, and checks that
 * none finishes itself while starting. open points the intent at the requested class, runs the
 * lifecycle to resumed with setup, idles 200 ms, and asserts the activity is not finishing, naming
 * the class on failure. AppHost.boot runs first so the app is set up before any screen is built. A
 * few screens are also checked for text that shows the extras were used.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse.AvatarWallpaper;
import com.allarel.couplepets.model.FeedListData.Feed.FeedInfo.VideoBean;
import com.allarel.couplepets.module.hotupdate.patch01.function1.Patch01Fun1Activity;
import com.allarel.couplepets.module.hotupdate.patch01.function2.Patch01Fun2Activity;
import com.allarel.couplepets.module.hotupdate.patch01.function3.Patch01Fun3Activity;
import com.allarel.couplepets.module.hotupdate.patch01.function4.Patch01Fun4Activity;
import com.allarel.couplepets.module.hotupdate.patch01.function5_single_task.Patch01Fun5Activity;
import com.allarel.couplepets.module.main.avatar_wallpaper.preview.PreviewActivity;
import com.allarel.couplepets.module.photo.PhotoDetailActivity;
import com.allarel.couplepets.module.video.VideoActivity;
import com.allarel.couplepets.stubserver.StubServer;
import com.allarel.cppets.R;
import com.priteren.atmobad.ad.adplatform.ifly.activity.RewardVideoActivity;
import com.priteren.atmobad.ad.hardcode.AdFuncId;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The manifest's activities that no other test reaches open when started, with what their callers hand them. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Base URL for images in the stub server's static folder.
     */
    static final String STATIC = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/static/img/";

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the given intent itself and returns it, so the intent's own component
        // becomes type.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        AppHost.idle(200);
        assertFalse(type.getSimpleName(), activity.isFinishing());
        return activity;
    }

    @Test
    public void remainingActivitiesOpen() {
        AppHost.boot();
        // The five patch screens are opened with an empty intent.
        for (Class<? extends Activity> patch : Arrays.asList(Patch01Fun1Activity.class, Patch01Fun2Activity.class,
                Patch01Fun3Activity.class, Patch01Fun4Activity.class, Patch01Fun5Activity.class)) {
            open(patch, new Intent());
        }
        VideoBean video = new VideoBean();
        video.url = "http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/static/video/1.mp4";
        open(VideoActivity.class, new Intent().putExtra(VideoActivity.BD_VIDEO, video));

        ArrayList<PhotoDetailActivity.ImageDetailInfo> photos = new ArrayList<>();
        // One image at 0,0 sized 100 by 100. With a single entry the page counter must read 1/1.
        photos.add(new PhotoDetailActivity.ImageDetailInfo(0, 0, 100, 100, STATIC + "photo.png"));
        String shown = AppHost.texts(open(PhotoDetailActivity.class, new Intent().putExtra(PhotoDetailActivity.EXTRA_INFOS, photos)).getWindow().getDecorView());
        assertTrue(shown, shown.contains("1/1"));

        AvatarWallpaper wallpaper = new AvatarWallpaper();
        wallpaper.resId = 1;
        wallpaper.image = STATIC + "wallpaper.png";
        // The wallpaper list is passed as a parcelable array list under KEY_AVATAR_WALLPAPERS, and
        // the screen must show its set-as-wallpaper button.
        shown = AppHost.texts(open(PreviewActivity.class, new Intent().putParcelableArrayListExtra(PreviewActivity.KEY_AVATAR_WALLPAPERS,
                new ArrayList<>(Arrays.asList(wallpaper)))).getWindow().getDecorView());
        assertTrue(shown, shown.contains("设为壁纸"));

        // the iFly ad has no ad to play: its close button ends the screen
        RewardVideoActivity ad = open(RewardVideoActivity.class, new Intent()
                .putExtra(RewardVideoActivity.INTENT_KEY_AD_FUNC_ID, AdFuncId.RewardVideoGold.ordinal()).putExtra(RewardVideoActivity.INTENT_KEY_POS_ID, "1"));
        // This check runs without idling after the click, so finishing must happen synchronously
        // within the click.
        ad.findViewById(R.id.close).performClick();
        assertTrue(ad.isFinishing());
    }
}
