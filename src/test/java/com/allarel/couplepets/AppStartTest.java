/*
 * Checks one cold start end to end: after AppHost.launch, the texts in the main window must match
 * what StubServer reports for the user the app created.
 */
package com.allarel.couplepets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** A cold start reaches the main screen with the Pet tab's catalogue and the Me tab's user from the server. */
    @Test
    public void launchFillsBothTabsFromServer() {
        MainTabActivity main = AppHost.launch();
        long uid = GlobalData.getInstance().currentUser.user.uid;
        assertTrue("the first user/info call made a user", uid > 0);
        // The expected nickname and balance come from the server's record for that uid rather than
        // from constants, so the check holds whatever values the server assigns.
        JSONObject user = AppHost.api("/pet/v1/my/load", new JSONObject().fluentPut("uid", uid)).getJSONObject("user");
        String shown = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("小聪"));
        assertTrue(shown, shown.contains(user.getString("nickName")));
        assertTrue(shown, shown.contains("糖果：" + user.getIntValue("balance")));
        // The pager must still be on its first page, index 0.
        assertEquals(0, main.viewPager2.getCurrentItem());
    }
}
