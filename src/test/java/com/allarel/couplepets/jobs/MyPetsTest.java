/*
 * Robolectric tests for the owned-pets list and DIY pet editing, driven through the UI while the
 * server's record is checked with AppHost.api. openMine buys XIAO_CONG for the user before opening
 * the list, so the list has at least that pet. newDiyPet creates a DIY pet the way the DIY page
 * does, posting its record and then uploading its zip through send, a raw HttpURLConnection call.
 * Rows are located with pet, a PetBean holding only pid and name, through the adapter list's
 * indexOf and contains, so those lookups depend on PetBean's equals.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.DiyPetOperationDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.module.pet.mine.PetMineActivity;
import com.allarel.couplepets.module.user.homepage.UserHomepageActivity;
import com.allarel.couplepets.stubserver.StubServer;
import com.allarel.cppets.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MyPetsTest {
    /**
     * HELPER_UID is the user whose homepage and pets are opened in myAndOthersPets; XIAO_CONG is
     * the pid openMine buys.
     */
    static final long HELPER_UID = 10000L, XIAO_CONG = 576321958930153472L;

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** My pets from the Me tab, paged to their end; another user's pets from that user's homepage. */
    @Test
    public void myAndOthersPets() {
        MainTabActivity main = AppHost.launch();
        long uid = GlobalData.getInstance().currentUser.user.uid;
        PetMineActivity mine = openMine(main, uid);
        // The list's length must equal the server's full list, showing that every page has been
        // loaded.
        JSONArray owned = AppHost.api("/pet/v1/user/pets/page", new JSONObject().fluentPut("uid", uid)).getJSONArray("pets");
        assertEquals(owned.size(), mine.myPetAdapter.getDatas().size());
        String shown = AppHost.texts(mine.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("我的宠物\n") && shown.contains("小聪"));
        // A drag from y 600 to y 100 on the refresh layout asks for more. With all pets already
        // loaded, the count must not change.
        swipe(mine.mRefreshLayout, 600, 100);
        AppHost.idle(500);
        assertEquals(owned.size(), mine.myPetAdapter.getDatas().size());

        UserHomepageActivity.start(main, HELPER_UID);
        AppHost.follow(UserHomepageActivity.class).findViewById(R.id.show_pet_detail).performClick();
        PetMineActivity theirs = AppHost.follow(PetMineActivity.class);
        AppHost.idleUntil(() -> theirs.myPetAdapter.getDatas().size() > 0, 3000);
        // The whole text of the other user's page in view order, with this user's two pets.
        assertEquals("Ta的宠物\n返回\n小聪\n小爱\n", AppHost.texts(theirs.getWindow().getDecorView()));
    }

    /** My DIY pet renamed (an empty name refused) and then given up, from its detail page. */
    @Test
    public void renameAndDeleteDiyPet() throws IOException {
        MainTabActivity main = AppHost.launch();
        long uid = GlobalData.getInstance().currentUser.user.uid;
        long pid = newDiyPet(uid, "团子");
        PetMineActivity mine = openMine(main, uid);
        // Found by a PetBean carrying only pid and name. The position then selects the row's view
        // holder to click.
        int at = mine.myPetAdapter.getDatas().indexOf(pet(pid, "团子"));
        ((RecyclerView) mine.findViewById(R.id.rv_pet_mine)).findViewHolderForAdapterPosition(at).itemView.performClick();
        PetDetailActivity detail = AppHost.follow(PetDetailActivity.class);
        detail.binding.diyMoreOperationBtn.performClick();
        ((DiyPetOperationDialog) ShadowDialog.getLatestDialog()).dialogDiyPetOperationBinding.diyOperationRename.performClick();
        // Confirming with the input left empty is refused with a toast, and the dialog stays open
        // for the next try.
        detail.renameDialog.viewBinding.sure.performClick();
        AppHost.idle(500);
        assertEquals("无法修改名字", ShadowToast.getTextOfLatestToast());
        detail.renameDialog.viewBinding.input.setText("团团子");
        detail.renameDialog.viewBinding.sure.performClick();
        AppHost.idleUntil(() -> !detail.renameDialog.isShowing(), 3000);
        assertEquals("团团子", detail.tvTitle.getText().toString());
        assertEquals("团团子", diyPet(uid, pid).getString("petName"));
        // The list behind the detail page is still alive and picks up the new name without being
        // reopened.
        AppHost.idleUntil(() -> mine.myPetAdapter.getDatas().contains(pet(pid, "团团子")), 3000);

        detail.binding.diyMoreOperationBtn.performClick();
        ((DiyPetOperationDialog) ShadowDialog.getLatestDialog()).dialogDiyPetOperationBinding.diyOperationGiveUp.performClick();
        detail.removeDialog.viewBinding.sure.performClick();
        AppHost.idleUntil(detail::isFinishing, 3000);
        assertEquals(null, diyPet(uid, pid));
        AppHost.idleUntil(() -> !mine.myPetAdapter.getDatas().contains(pet(pid, "团团子")), 3000);
        assertFalse(AppHost.texts(mine.getWindow().getDecorView()).contains("团团子"));
    }

    /**
     * Returns the entry with that pid from the user's DIY list, or null when none matches, as
     * after a give-up.
     */
    static JSONObject diyPet(long uid, long pid) {
        JSONArray pets = AppHost.api("/pet/v1/petbody/diy/myDiyLoading", new JSONObject().fluentPut("uid", uid)).getJSONArray("pets");
        return pets.stream().map(JSONObject.class::cast).filter(p -> p.getLongValue("pid") == pid).findFirst().orElse(null);
    }

    static PetBean pet(long pid, String name) {
        PetBean pet = new PetBean();
        pet.pid = pid;
        pet.petName = name;
        return pet;
    }

    /** A DIY pet of the user's already on the server with its zip uploaded, as the DIY page makes one. */
    static long newDiyPet(long uid, String name) throws IOException {
        // The same /pet/zip/<uid>.zip path goes into the record as petRes and is the target of the
        // /cos upload, so the record points at the uploaded file. A second DIY pet for the same
        // user would reuse that path.
        String zip = "/pet/zip/" + uid + ".zip";
        // The reply's data field holds the new pid.
        long pid = JSON.parseObject(new String(send("POST", "/pet/v1/petbody/diy/petupload", new JSONObject().fluentPut("uid", uid).fluentPut("petName", name)
                .fluentPut("petRes", zip).fluentPut("petCover", "/pet/img/" + uid + ".png").toJSONString().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)).getLongValue("data");
        // The zip bytes are read from the stub's static folder under the new pid, then put to the
        // server at the record's path.
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/static/pet/" + pid + ".zip").openStream()) {
            send("PUT", "/cos" + zip, in.readAllBytes());
        }
        return pid;
    }

    /**
     * Writes body with the given method and returns the reply's bytes. For an error status,
     * getInputStream throws IOException, so a failed request fails the test.
     */
    static byte[] send(String method, String path, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The Me tab's "more pets", the user owning at least the free 小聪. */
    static PetMineActivity openMine(MainTabActivity main, long uid) {
        // Buying runs on every call. The wait then lasts until at least one pet is listed.
        AppHost.api("/pet/v1/pets/buy", new JSONObject().fluentPut("uid", uid).fluentPut("pid", XIAO_CONG));
        main.findViewById(R.id.layout_tab4).performClick();
        main.fragments[1].requireView().findViewById(R.id.tv_pet_more).performClick();
        PetMineActivity mine = AppHost.follow(PetMineActivity.class);
        AppHost.idleUntil(() -> mine.myPetAdapter.getDatas().size() > 0, 3000);
        return mine;
    }

    static void swipe(View view, float fromY, float toY) {
        // Three events share one down time and keep x at 100. The move comes 100 ms in at the
        // midpoint, so 600→100 moves at y 350, and the up comes at 200 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
