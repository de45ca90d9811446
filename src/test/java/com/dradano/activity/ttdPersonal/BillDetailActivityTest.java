/*
 * Checks the bill details screen, where each balance has its own tab listing that user's
 * movements, newest first. Bills are seeded straight into the backend's "bills" list. `list` waits
 * until a tab's fragment has loaded and laid out the expected number of rows. `money` binds a row
 * to read its amount, so rows outside the laid-out area can be read too.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.fragment.BillDetaiFragment;
import com.dradano.activity.ttdPersonal.fragment.BindCashDetailFragment;
import com.dradano.activity.ttdPersonal.fragment.CashDetailFragment;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Personal J17: the bill details, one tab per balance, each listing that balance's movements, newest first. */
@RunWith(RobolectricTestRunner.class)
public class BillDetailActivityTest {
    /**
     * `OTHER` owns a bill that must not appear in `PHONE`'s tabs.
     */
    static final String PHONE = "13800000111", OTHER = "13800000112";

    @Rule
    public final TestApp app = new TestApp();

    /**
     * Searches the child fragments of the shared `BillDetaiFragment` instance for the first one of
     * the given class, or returns null if that tab isn't attached yet.
     */
    private static <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : BillDetaiFragment.mBillDetaiFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Builds one stored bill with role 0; `currency` picks the tab (0 cash, 1 bound cash in this
     * test).
     */
    private static JSONObject bill(String phone, int currency, String time, String money, String type, String detail) {
        return Req.map("phone", phone, "currency", currency, "role", 0, "sDateTime", time, "sMoney", money, "sBusinessType", type, "sDetail", detail);
    }

    /** The tab's list, once laid out (the frames that lay it out come with the clock). */
    private static RecyclerView list(Class<? extends Fragment> tab, int rows) throws InterruptedException {
        // Each check advances the clock 20 ms and requires the fragment, its adapter holding
        // exactly `rows` items, and at least one laid-out child.
        waitFor(() -> {
            TestApp.idleFor(20);
            Fragment f = page(tab);
            RecyclerView list = f == null ? null : f.getView().findViewById(R.id.rV_BillDetail);
            return list != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == rows && list.getChildCount() > 0;
        });
        return page(tab).getView().findViewById(R.id.rV_BillDetail);
    }

    /** What a row shows as its amount (the rows below the screen's end are bound as they scroll in). */
    private static String money(RecyclerView list, int row) {
        // Creates and binds a fresh holder for the position instead of reading a laid-out child.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(row));
        list.getAdapter().bindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(R.id.tV_Money)).getText().toString();
    }

    @Test
    public void eachTabListsTheMovementsOfItsBalance() throws Exception {
        Wallets.login(PHONE);
        JSONArray flow = TestApp.backend.store.list("bills");
        // PHONE's cash has -20.00 on 05-01 and +10.00 on 05-02; its bound cash has +20.00; OTHER's
        // -10.00 is left out. So the cash tab shows 2 rows, +10.00 first.
        flow.add(bill(PHONE, 0, "2024-05-01 10:00:00", "-20.00", "充值", "余额转入绑定余额"));
        flow.add(bill(PHONE, 1, "2024-05-01 10:00:00", "+20.00", "充值", "余额转入绑定余额"));
        flow.add(bill(OTHER, 0, "2024-05-02 09:00:00", "-10.00", "转账", "转账给未设置昵称"));
        flow.add(bill(PHONE, 0, "2024-05-02 09:00:00", "+10.00", "转账", "收到未设置昵称的转账"));

        BillDetailActivity bills = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        RecyclerView cash = list(CashDetailFragment.class, 2);
        assertEquals("【+10.00】", money(cash, 0));
        assertEquals("【-20.00】", money(cash, 1));
        // Switches to the bound-cash tab, whose single row is the +20.00 move.
        click(bills, R.id.rL_BindCash);
        assertEquals("【+20.00】", money(list(BindCashDetailFragment.class, 1), 0));
    }
}
