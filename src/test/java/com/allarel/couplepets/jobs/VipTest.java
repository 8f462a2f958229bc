/*
 * Robolectric tests for buying VIP from the Me tab. openVip enters the VIP screen and waits for
 * its three goods rows, and buy taps the buy button and returns the payment dialog it shows. One
 * test tries to pay with no payment app available and checks that the order stays unpaid at the
 * server, remains in the local pay-query store and leaves the user without VIP. The other swaps
 * QQPay's openApi for a PaidOpenApi and checks that VIP is granted at the server and the order
 * leaves the store.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.ChoicePayDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.couplepets.module.vip.VipActivity;
import com.allarel.couplepets.sdk.pay.qq.QQPay;
import com.allarel.cppets.R;
import com.prisavia.lib_data.local.database.provider.pay.PayQueryRepository;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.PaidOpenApi;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy VIP from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Rule
    public final OwnPhone phone = new OwnPhone();

    /** VIP is on sale where the server turns switch 5 on, as the stand-in does: the Me tab's entrance opens the goods. */
    static VipActivity openVip() {
        MainTabActivity main = AppHost.launch();
        main.changeTab(1);
        MySelfFragment me = (MySelfFragment) main.getFragment(1);
        // The entrance must be visible, so a server without VIP for sale fails here rather than on
        // the VIP screen.
        assertEquals(View.VISIBLE, me.ivVipEntrance.getVisibility());
        me.ivVipEntrance.performClick();
        VipActivity vip = AppHost.follow(VipActivity.class);
        // Waits up to 3000 ms for three goods rows; the result is not asserted, so a short list
        // only shows up in the callers' row and text checks.
        AppHost.idleUntil(() -> vip.vipBinding.rvVipBuy.getChildCount() == 3, 3000);
        return vip;
    }

    static ChoicePayDialog buy(VipActivity vip) {
        vip.vipBinding.btBuyVip.performClick();
        // The payment dialog is the latest dialog Robolectric recorded; the cast fails if the
        // click showed something else.
        return (ChoicePayDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The vip section of the server's goods response for the current user; its isVip field is the
     * server's view of membership.
     */
    static JSONObject serverVip() {
        return AppHost.api("/pet/v1/pay/goods/loading", new JSONObject().fluentPut("uid", GlobalData.getInstance().currentUser.user.uid)).getJSONObject("vip");
    }

    /**
     * True while the order number is in the local pay-query list, read from its first emission.
     */
    static boolean unpaidInRoom(String outTradeNo) {
        return PayQueryRepository.getInstance().getPayQueryNo().blockingFirst().stream().anyMatch(o -> outTradeNo.equals(o.outTradeNo));
    }

    @Test
    public void orderStaysUnpaidWithoutPayApps() {
        VipActivity vip = openVip();
        String shown = AppHost.texts(vip.getWindow().getDecorView());
        assertTrue(shown, shown.contains("开通会员，免广告，解锁全部壁纸") && shown.contains("月度会员") && shown.contains("年度会员"));
        // Selects the second goods row, whose price the dialog then shows as 45.
        vip.vipBinding.rvVipBuy.getChildAt(1).performClick();
        ChoicePayDialog pay = buy(vip);
        assertEquals("45", pay.payBinding.tvMoneySum.getText().toString());
        // Picks aliSelectBox; with no app to pay through, the screen's result toast reports the
        // payment as cancelled.
        pay.payBinding.aliSelectBox.performClick();
        pay.payBinding.tvConfirmPay.performClick();
        AppHost.idleUntil(() -> vip.payResultToast.isShowing(), 3000);
        assertEquals("取消支付", ((TextView) vip.payResultToast.findViewById(R.id.tv_pay_result)).getText().toString());
        // The presenter keeps the order number it created, which ties the server query and the
        // local store check below to this attempt.
        String no = vip.mPresenter.mOutTradeNo;
        assertEquals(1, AppHost.api("/pet/v1/pay/order/query", new JSONObject().fluentPut("outTradeNo", no)).getIntValue("orderStatus"));
        assertTrue("the order waits in the local store for a later query", unpaidInRoom(no));
        assertEquals(0, serverVip().getIntValue("isVip"));
        // Both the server and the cached current user must show no VIP.
        assertFalse(GlobalData.getInstance().currentUser.user.vip.isVipNoExpire());

        // WeChat, the preselected choice, is not installed here
        buy(vip).payBinding.tvConfirmPay.performClick();
        AppHost.idleUntil(() -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverVip().getIntValue("isVip"));
    }

    /** With a test-only QQ wallet that pays, the paid order makes the user VIP. */
    @Test
    public void paidOrderMakesUserVip() {
        // The real openApi is saved so finally can put it back; QQPay's instance is shared, and
        // later tests would otherwise pay through the replacement.
        IOpenApi qq = QQPay.getInstance().openApi;
        QQPay.getInstance().openApi = new PaidOpenApi(RuntimeEnvironment.getApplication());
        try {
            VipActivity vip = openVip();
            ChoicePayDialog pay = buy(vip);
            // Chooses qqSelectBox so the order goes through the replaced openApi.
            pay.payBinding.qqSelectBox.performClick();
            pay.payBinding.tvConfirmPay.performClick();
            // Waits up to 4000 ms for the validity line, which becomes visible once the paid
            // result is applied.
            AppHost.idleUntil(() -> vip.vipBinding.tvVipEffective.getVisibility() == View.VISIBLE, 4000);
            assertEquals("支付成功", ((TextView) vip.payResultToast.findViewById(R.id.tv_pay_result)).getText().toString());
            assertTrue(vip.vipBinding.tvVipEffective.getText().toString().startsWith("会员有效期："));
            assertEquals(1, serverVip().getIntValue("isVip"));
            // The paid order is gone from the local store, unlike the unpaid one in the other
            // test.
            assertFalse(unpaidInRoom(vip.mPresenter.mOutTradeNo));
        } finally {
            QQPay.getInstance().openApi = qq;
        }
    }
}
