/*
 * Robolectric tests of the pet detail screen, run against the server that AppHost starts. Each
 * test cold-starts the main tab, scrolls the Pet tab to a named pet and opens its detail page. It
 * then acts on that page and checks both what is shown and what the server reports through
 * AppHost.api for the same user. The helpers launch, openDetail, startService, server and texts
 * are also called from PetHouseTest, which uses NewProcess as its application too. The server
 * helper reads the current user's uid, so it is only called after launch.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.PetApplication;
import com.allarel.couplepets.dialog.BuyFailedDialogV2;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.pet.manager.DefaultPetManager;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.couplepets.widget.pet.PetPreView;
import com.allarel.cppets.R;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = PetDetailTest.NewProcess.class)
public class PetDetailTest {
    /**
     * Runs once, before the first test of the class.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The app in a process of its own: the pet managers of an earlier test hold that test's windows, which are gone. */
    public static class NewProcess extends PetApplication {
        @Override
        public void attachBaseContext(Context base) {
            // The first test has no manager yet, hence the null check before stopping the old
            // one's keyboard check.
            if (PetFloatManagerNew.instance != null) {
                PetFloatManagerNew.instance.killKeyBordCheck();
            }
            // With these static references cleared, the app starting below does not find the
            // earlier test's managers.
            PetFloatManagerNew.instance = null;
            DefaultPetManager.instance = null;
            PetHouseAction.petHouseAction = null;
            // The fields are cleared before the super call, so the app's own startup already sees
            // them empty.
            super.attachBaseContext(base);
        }
    }

    /** A cold start on a device with free disk space (Robolectric reports none, and downloads check it). */
    static MainTabActivity launch() {
        // Registers 1 << 20 = 1,048,576 blocks at the root path, all of them free and available,
        // so the download's free-space check passes.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        return AppHost.launch();
    }

    /** Scrolls the Pet tab to the pet, taps it and waits for its detail page to load the pet. */
    static PetDetailActivity openDetail(MainTabActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.rv_pet_index);
        View item;
        // The loop scrolls 300 px at a time, with 40 ms of idling for the list to bind new rows,
        // and ends only once a view showing the name is found.
        while ((item = Steps.text(list, name)) == null) {
            list.scrollBy(0, 300);
            AppHost.idle(40);
        }
        Steps.tap(item);
        PetDetailActivity detail = AppHost.follow(PetDetailActivity.class);
        // Waits up to 5000 ms for the pet to be loaded and the automatic download to finish, so
        // tests see the downloaded frames.
        AppHost.idleUntil(() -> detail.petBean != null && !detail.isAutoDownload, 5000);
        return detail;
    }

    /** The host starts the service the app asked for, as Android would. */
    static PetStartService startService() {
        Intent intent;
        do {
            // Started services come out of the shadow's queue in order, and this skips those for
            // other services. Robolectric returns null once the queue is empty, and then
            // getComponent throws.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!PetStartService.class.getName().equals(intent.getComponent().getClassName()));
        // create() runs only onCreate, so onStartCommand is called by hand with flags 0 and start
        // id 1, as the system would.
        PetStartService service = Robolectric.buildService(PetStartService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    static JSONObject server(String path, long pid) {
        // Endpoints about the user as a whole (balance, owned pets) are called with pid 0.
        return AppHost.api(path, new JSONObject().fluentPut("uid", GlobalData.getInstance().currentUser.user.uid).fluentPut("pid", pid));
    }

    static String texts(Dialog dialog) {
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    /** The detail page plays the downloaded pet and lists its wallpapers, avatars and other pets. */
    @Test
    public void detailPlaysPetAndListsItsPictures() {
        PetDetailActivity detail = openDetail(launch(), "团团");
        // The avatar and other-pets lists load after the pet itself, so the test waits up to 3000
        // ms for both, then idles 50 ms more for the preview to bind.
        AppHost.idleUntil(() -> detail.petDetailAvatarListAdapter.getItemCount() > 0 && detail.petDetailPetsAdapter.getItemCount() > 0, 3000);
        AppHost.idle(50);
        PetPreView preview = detail.petDetailPetPreviewAdapter.binding.viewPre;
        assertTrue(preview.isShow());
        assertTrue(preview.ivPet.getDrawable() instanceof AnimationDrawable);
        // The first left-walking frame must exist on disk under the pet directory, in the folder
        // named by the pid.
        assertTrue(new File(PrisaviaDirManager.getDirPath(PrisaviaDir.PET), detail.petBean.pid + "/goleft/1.png").isFile());
        String shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("团团\n") && shown.contains("宠物壁纸") && shown.contains("宠物头像"));
        JSONObject res = server("/pet/v1/pets/res", detail.petBean.pid);
        // Counts on screen must match the server's resource lists one for one.
        assertEquals(res.getJSONArray("wallpaper").size(), detail.petDetailWallerPageListAdapter.getItemCount());
        assertEquals(res.getJSONArray("icon").size(), detail.petDetailAvatarListAdapter.getItemCount());
    }

    /** Adopting with gold takes the price from the balance and makes the pet the user's. */
    @Test
    public void adoptWithGold() {
        PetDetailActivity detail = openDetail(launch(), "团团");
        int balance = server("/pet/v1/user/balance", 0).getIntValue("balance");
        // updatedPrice is the price after any haggles, which is what the purchase charges, so the
        // expected balance is balance - price.
        int price = server("/pet/v1/pets/cutPrice", detail.petBean.pid).getIntValue("updatedPrice");
        assertEquals("购买", detail.binding.tvPetGet.getText().toString());
        detail.binding.tvPetGet.performClick();
        AppHost.idle(300);
        assertEquals("确定领取团团吗？", texts(ShadowDialog.getLatestDialog()).trim());
        // The 300 ms idle above lets the confirm dialog appear before its button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_get_tip_confirm).performClick();
        AppHost.idle(300);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("领取宠物", detail.binding.tvPetGet.getText().toString());
        assertEquals(balance - price, server("/pet/v1/user/balance", 0).getIntValue("balance"));
        // The quotes match the exact name inside the JSON, not a longer name that contains it.
        assertTrue(server("/pet/v1/user/pets", 0).getJSONArray("pets").toJSONString().contains("\"团团\""));
    }

    /** Gold short: with VIP on sale BuyFailedDialogV2 offers gold by video or VIP, no video is served, nothing is charged or owned. */
    @Test
    public void goldShortOffersVideoGold() {
        PetDetailActivity detail = openDetail(launch(), "奶糖");
        int balance = server("/pet/v1/user/balance", 0).getIntValue("balance");
        detail.binding.tvPetGet.performClick();
        AppHost.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 奶糖 costs more than a new user holds, so the purchase tap brings up the shortfall dialog
        // instead of the confirm dialog.
        assertTrue(dialog instanceof BuyFailedDialogV2);
        assertTrue(texts(dialog), texts(dialog).contains("当前糖果：" + balance));
        // Takes the gold-by-video choice. With no video served in the test, the checks below find
        // the balance, ownership and button label all unchanged.
        dialog.findViewById(R.id.cl_collect_money).performClick();
        AppHost.idle(500);
        assertEquals(balance, server("/pet/v1/user/balance", 0).getIntValue("balance"));
        assertFalse(server("/pet/v1/user/pets", 0).getJSONArray("pets").toJSONString().contains("\"奶糖\""));
        assertEquals("购买", detail.binding.tvPetGet.getText().toString());
    }

    /** A haggle cuts the price the server keeps and shows it; a second tap at once is refused. */
    @Test
    public void haggleCutsPrice() {
        PetDetailActivity detail = openDetail(launch(), "圆圆");
        int cuts = server("/pet/v1/pets/cutPrice", detail.petBean.pid).getIntValue("usedCutTime");
        detail.binding.haggleBtn.performClick();
        // The dialog opens asynchronously, so the test waits up to 2000 ms for it before the
        // second, immediate tap that must be refused with a toast.
        AppHost.idleUntil(() -> detail.haggleDialog != null && detail.haggleDialog.getDialog() != null, 2000);
        detail.binding.haggleBtn.performClick();
        assertEquals("点击太快了,休息一下再点吧~", ShadowToast.getTextOfLatestToast());
        detail.haggleDialog.binding.confirm.performClick();
        AppHost.idle(100);
        JSONObject haggle = server("/pet/v1/pets/cutPrice", detail.petBean.pid);
        // One confirmed haggle raises the server's cut count by exactly one. The screen shows the
        // server's new price, and the button is then disabled.
        assertEquals(cuts + 1, haggle.getIntValue("usedCutTime"));
        assertEquals(haggle.getString("updatedPrice"), detail.binding.tvPetNewPrice.getText().toString());
        assertFalse(detail.binding.haggleBtn.isEnabled());
    }
}
