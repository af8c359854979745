/*
 * Drives the VIP purchase and the candy recharge through their Robolectric screens, then checks
 * both the toast and the order the server recorded. Each test signs in a new account, taps a row
 * of the price list, taps the pay button and lets pay() confirm the method dialog. Nothing is paid
 * unless the static BillingStandIn.PAID_FOR_TESTS flag is set, so the first attempt must fail. The
 * flag is set only around the second VIP attempt and cleared again in a finally block. An Events
 * subscriber records the EventBus codes posted meanwhile.
 */
package com.renvalia.api.setting;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.ui.setting.activity.MineCandyActivity;
import com.renvalia.api.ui.setting.activity.OpenVipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.BillingStandIn;

import static com.renvalia.api.TestSupport.idleUntil;
import static com.renvalia.api.TestSupport.lastToast;
import static com.renvalia.api.TestSupport.newMobile;
import static com.renvalia.api.TestSupport.post;
import static com.renvalia.api.TestSupport.signIn;
import static com.renvalia.api.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 9 jobs 1 and 2: buying VIP and recharging candy end at the billing stand-in, which answers unpaid unless a test pays. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * EventBus subscriber that records the code of every EventMessage posted while it is
     * registered; the VIP test registers it only around the paid attempt.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    /** Picks the pay method in the open PayMethodDialog and confirms; waits for the pay result toast. */
    static void pay(Activity activity, boolean wechat) {
        // Clears earlier toasts so the wait at the end only returns on the toast this payment
        // produces; without it a toast left from the previous attempt would end the wait at once.
        ShadowToast.reset();
        // The method dialog opens after the pay button click has been processed, so wait until the
        // latest dialog exists and is showing before reading its views.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When wechat is false no method is clicked and the dialog's preselected one is confirmed.
        if (wechat) {
            dialog.findViewById(R.id.rb_pay_wechat).performClick();
        }
        dialog.findViewById(R.id.tv_pay_confirm).performClick();
        idleUntil(() -> lastToast() != null);
    }

    /**
     * Posts an empty body with the account's token and casts the reply to a map; callers read
     * "status" and the nested "base_info" map.
     */
    static Map<?, ?> lastOrder(String token) {
        return (Map<?, ?>) post("api/sys/order-status", new HashMap<>(), token);
    }

    @Test
    public void openVipIsUnpaidAndOnlyAPaidStandInReportsSuccess() {
        String token = signIn(newMobile(), 2).getToken();
        OpenVipActivity activity = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        RecyclerView tiers = activity.findViewById(R.id.rv_charge_vip_list);
        // Rows are bound only after the list data arrives, so wait for the adapter and the view
        // holder at position 0 before asserting or clicking.
        idleUntil(() -> tiers.getAdapter() != null && tiers.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("未开通VIP"));
        tiers.findViewHolderForAdapterPosition(0).itemView.performClick();

        activity.findViewById(R.id.tv_mine_vip_to_pay).performClick();
        pay(activity, false);
        assertEquals("支付失败", lastToast());
        Map<?, ?> order = lastOrder(token);
        assertEquals("unpaid", order.get("status"));
        // Numbers in the reply come back as doubles, so the expected value is 1.0 rather than the
        // integer 1.
        assertEquals(1.0, ((Map<?, ?>) order.get("base_info")).get("expire"));

        Events events = new Events();
        EventBus.getDefault().register(events);
        // The flag is static and shared with every later test, so it is cleared in finally even
        // when pay() or its wait throws.
        BillingStandIn.PAID_FOR_TESTS = true;
        try {
            activity.findViewById(R.id.tv_mine_vip_to_pay).performClick();
            pay(activity, true);
        } finally {
            BillingStandIn.PAID_FOR_TESTS = false;
            EventBus.getDefault().unregister(events);
        }
        assertEquals("支付成功", lastToast());
        // The paid attempt must post an EventMessage with code 6001 while the subscriber is
        // registered.
        assertTrue(events.codes.contains(6001));
        order = lastOrder(token);
        assertEquals("paid", order.get("status"));
        assertEquals(1.0, ((Map<?, ?>) order.get("base_info")).get("vip_is"));
    }

    @Test
    public void candyRechargeIsUnpaidAndLeavesTheBalance() {
        String token = signIn(newMobile(), 1).getToken();
        MineCandyActivity activity = Robolectric.buildActivity(MineCandyActivity.class).setup().get();
        RecyclerView options = activity.findViewById(R.id.rv_candy_charge);
        TextView balance = activity.findViewById(R.id.tv_sweet_coin);
        idleUntil(() -> options.findViewHolderForAdapterPosition(1) != null);
        assertEquals("0", balance.getText().toString());
        options.findViewHolderForAdapterPosition(1).itemView.performClick();

        activity.findViewById(R.id.tv_candy_pay).performClick();
        pay(activity, false);
        assertEquals("支付失败", lastToast());
        assertEquals("unpaid", lastOrder(token).get("status"));
        Map<?, ?> recharge = (Map<?, ?>) post("api/sys/recharge-list", new HashMap<>(), token);
        // The unpaid recharge must leave the server's sweet_coin at 0.0 and the on-screen balance
        // label at "0".
        assertEquals(0.0, ((Map<?, ?>) recharge.get("base_info")).get("sweet_coin"));
        assertEquals("0", balance.getText().toString());
    }
}
