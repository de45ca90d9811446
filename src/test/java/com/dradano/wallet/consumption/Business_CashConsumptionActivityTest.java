/*
 * Tests the merchant's collect screen, opened with a shop, an amount and an order id. The first
 * test answers every status check as paid and counts the success screens started, which must be
 * exactly one even with overlapping requests. The second checks that the countdown text stops
 * changing once the user has left and the screen is destroyed.
 */
package com.dradano.wallet.consumption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradano.R;
import com.dradano.TestApp;
import com.tellefen.tools.TymLock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

/** The merchant's collect screen: its QR code, the 30-minute countdown and the order status polled each second. */
@RunWith(RobolectricTestRunner.class)
public class Business_CashConsumptionActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    private static ActivityController<Business_CashConsumptionActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Business_CashConsumptionActivity.class)
                .putExtra("shopname", "小店").putExtra("business_money", "12.50").putExtra("sOrderID", "R1001").putExtra("bsAccount", "13800000001");
        return Robolectric.buildActivity(Business_CashConsumptionActivity.class, intent).setup();
    }

    @Test
    public void aPaidOrderOpensTheSuccessScreenOnceThoughSeveralStatusRequestsWereOut() throws Exception {
        // The order is paid: the status check (which the stand-in leaves to the test) answers 已付款.
        AtomicInteger asked = new AtomicInteger();
        // Answers every status request with a locked paid reply and counts the requests.
        TestApp.backend.route(q -> {
            asked.incrementAndGet();
            return TymLock.AESLockWithKey("<SERVER_AES_KEY>", "{\"iRet\":\"0\",\"sStatus\":\"已付款\"}", 4);
        }, "pay.example/GetDataInterface/Receivables/CheckOrderStatus.aspx");
        open();
        // Two ticks wait on the main thread and run together, so two status requests are out at once.
        Thread.sleep(2500);
        TestApp.idle();
        TestApp.waitFor(() -> asked.get() >= 2);
        // Waits until at least one activity has been started.
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // An extra second lets any late reply start a second success screen before the count.
        Thread.sleep(1000);
        TestApp.idle();

        int opened = 0;
        // Drains every started intent and counts only those for the success screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened += Business_ConsumptionScuessActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, opened);
    }

    @Test
    public void theCountdownStopsWhenTheUserLeaves() throws Exception {
        ActivityController<Business_CashConsumptionActivity> controller = open();
        Business_CashConsumptionActivity screen = controller.get();
        TestApp.click(screen, R.id.back_ibtn);
        // Leaving goes on to pause, stop and destroy, as a real exit would.
        controller.pause().stop().destroy();
        TestApp.idle();
        // The countdown text right after leaving is the baseline.
        String left = TestApp.text(screen, R.id.tv_seconds);

        // 1.5 seconds is longer than one tick, so a countdown still running would change the text.
        Thread.sleep(1500);
        TestApp.idle();
        assertEquals(left, TestApp.text(screen, R.id.tv_seconds));
    }
}
