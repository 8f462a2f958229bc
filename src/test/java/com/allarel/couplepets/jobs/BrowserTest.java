/*
 * Robolectric tests that reach the app's in-app browser from the UI and check it against a local
 * HTTP server started once for the class. Each test clicks its way to BrowserActivity and reads
 * the URL the WebView was asked to load. The shadowed WebView renders nothing, so the test then
 * either fires the web engine's callbacks by hand or waits on the native views the page drives.
 * The second test seeds server state through AppHost.api before it launches the app.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.GetPetByAdDialog;
import com.allarel.couplepets.dialog.RewardPetDialog2;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.cppets.R;
import com.allarel.couplepets.stubserver.StubServer;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The H5 pages in the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Base that loaded URLs are compared with: the loopback address at StubServer's default port.
     */
    static final String ORIGIN = "http://127.0.0.1:" + StubServer.DEFAULT_PORT;

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * A fresh OwnPhone per test; the second test uses its deviceId to ask the server for the user
     * the app runs as.
     */
    @Rule
    public final OwnPhone phone = new OwnPhone();

    /** The title of the page the stand-in serves at url; a page it lacks throws. */
    static String title(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The start skips the seven characters of the opening tag. For
            // "<html><title>Wish</title>" the tag is at 6, so the text runs from 13 to 17 and
            // "Wish" is returned. With no closing tag the end is -1 and substring throws.
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    /** The wish item of the Me tab's menu opens the wish page, served by the H5 host, with the user's id. */
    @Test
    public void wishPageOpensFromMeMenu() throws IOException {
        MainTabActivity main = AppHost.launch();
        main.changeTab(1);
        MySelfFragment me = (MySelfFragment) main.getFragment(1);
        View wish = null;
        // Scans every menu child, and the last one whose texts hold the label wins. If none
        // matches, wish stays null and the click below fails with a NullPointerException.
        for (int i = 0; i < me.operateMenu.getChildCount(); i++) {
            if (AppHost.texts(me.operateMenu.getChildAt(i)).contains("许愿宠物")) {
                wish = me.operateMenu.getChildAt(i);
            }
        }
        wish.performClick();
        BrowserActivity browser = AppHost.follow(BrowserActivity.class);
        // Only the path prefix and the trailing uid parameter are fixed, so other query parameters
        // may sit between them.
        String url = shadowOf(browser.viewBrowser).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ORIGIN + "/share/v1/horoscope/pet/wish?")
                && url.endsWith("&uid=" + GlobalData.getInstance().currentUser.user.uid));
        // the web engine's part: the page came and has its title
        shadowOf(browser.viewBrowser).getWebChromeClient().onReceivedTitle(browser.viewBrowser, title(url));
        shadowOf(browser.viewBrowser).getWebViewClient().onPageFinished(browser.viewBrowser, url);
        assertEquals("许愿新宠物", browser.tvTitle.getText().toString());
        assertEquals(View.GONE, browser.loadingbarProgress.getVisibility());
    }

    /** The free-pet banner opens its page with a get-pet button; a user whose invites earned VIP gets the pet without a video, once a day. */
    @Test
    public void freePetPageGivesPetOnceADay() {
        // The uid of the user tied to this phone's device id, so the invites below count for the
        // user the app launches as.
        long me = AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", phone.deviceId)).getJSONObject("user").getLongValue("uid");
        // Four new users are bound as invited by that uid; this is how the user's invites earn VIP
        // before the app starts.
        for (int k = 0; k < 4; k++) {
            AppHost.api("/pet/v1/invite/bind", new JSONObject().fluentPut("uid", InviteTest.newUser("friend")).fluentPut("formUid", me));
        }
        MainTabActivity main = AppHost.launch();
        ViewPager banners = InviteTest.find(main.getWindow().getDecorView(), MZBannerView.class).getViewPager();
        banners.setCurrentItem(2, false);
        AppHost.idle(100);
        // The pager holds several page views. Only the child whose left edge equals the current
        // scroll offset is the one on screen, so only its picture is clicked.
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
                banners.getChildAt(i).findViewById(R.id.iv_index_banner).performClick();
            }
        }
        BrowserActivity browser = AppHost.follow(BrowserActivity.class);
        assertEquals(ORIGIN + "/share/v1/horoscope/pet/free", browser.url);
        AppHost.idleUntil(() -> browser.mIvGetPet.getVisibility() == View.VISIBLE, 3000);
        int pets = AppHost.api("/pet/v1/my/load", new JSONObject().fluentPut("uid", me)).getJSONArray("pets").size();

        browser.mIvGetPet.performClick();
        // The get-pet click is expected to show GetPetByAdDialog; any other latest dialog fails
        // the cast.
        GetPetByAdDialog offer = (GetPetByAdDialog) ShadowDialog.getLatestDialog();
        offer.mTvGet.performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardPetDialog2, 3000);
        assertEquals(pets + 1, AppHost.api("/pet/v1/my/load", new JSONObject().fluentPut("uid", me)).getJSONArray("pets").size());
        assertTrue(((RewardPetDialog2) ShadowDialog.getLatestDialog()).mTvName.getText().length() > 0);

        // back to the page later: it asks again, and today's pet is taken
        ShadowDialog.getLatestDialog().dismiss();
        // Pause and resume are run through Activity's own methods by reflection, as a return to
        // the screen would run them; the page is then expected to ask the server again.
        ReflectionHelpers.callInstanceMethod(Activity.class, browser, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, browser, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back to the page"));
        // The disabled background drawable marks that the page learned today's pet is already
        // taken.
        AppHost.idleUntil(() -> shadowOf(browser.mIvGetPet.getBackground()).getCreatedFromResId() == R.drawable.icon_h5_free_disable, 3000);
        browser.mIvGetPet.performClick();
        assertEquals("你今天已经领取了噢", ShadowToast.getTextOfLatestToast());
    }
}
