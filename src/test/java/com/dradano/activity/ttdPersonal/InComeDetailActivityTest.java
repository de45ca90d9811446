/*
 * Checks income grouped by the role it was earned in. Bills are seeded for roles 0, 1 and 2, and
 * the list is expected to show two roles. Tapping the first role opens the sums screen, which
 * shows that role's total for each balance.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Personal J17: income by the role it was earned in (merchant, promotion, ...), with its sums per balance. */
@RunWith(RobolectricTestRunner.class)
public class InComeDetailActivityTest {
    static final String PHONE = "13800000141";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void eachRoleEarnedInIsListedWithItsSums() throws Exception {
        Wallets.login(PHONE);
        JSONArray flow = TestApp.backend.store.list("bills");
        // Role 1 earns 30.00 in currency 0 and 2.00 in currency 10; the sums screen below shows
        // these as cash 30.00 and coin 2.00.
        flow.add(Req.map("phone", PHONE, "currency", 0, "role", 1, "sDateTime", "2024-05-01 10:00:00", "sMoney", "+30.00", "sBusinessType", "收款"));
        flow.add(Req.map("phone", PHONE, "currency", 10, "role", 1, "sDateTime", "2024-05-01 10:00:00", "sMoney", "+2.00", "sBusinessType", "收款"));
        // Role 2's 8.00 and the role-0 transfer of 5.00 are seeded too, yet the list is expected
        // to show only two roles.
        flow.add(Req.map("phone", PHONE, "currency", 0, "role", 2, "sDateTime", "2024-05-02 10:00:00", "sMoney", "+8.00", "sBusinessType", "分成"));
        flow.add(Req.map("phone", PHONE, "currency", 0, "role", 0, "sDateTime", "2024-05-03 10:00:00", "sMoney", "+5.00", "sBusinessType", "转账"));

        InComeDetailActivity roles = Robolectric.buildActivity(InComeDetailActivity.class).setup().get();
        RecyclerView list = roles.findViewById(R.id.rcV_InComeType);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        // Binds a fresh holder for position 0 to reach its clickable view; the sums shown (30.00)
        // prove that position 0 is role 1.
        RecyclerView.ViewHolder merchant = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(merchant, 0);
        merchant.itemView.findViewById(R.id.lL_ClickItem).performClick();
        ClassIfyInComeDetailActivity sums = TestApp.next(ClassIfyInComeDetailActivity.class);
        TextView cash = sums.findViewById(R.id.tV_classify_Cash);
        waitFor(() -> "30.00".equals(cash.getText().toString()));
        assertEquals("2.00", ((TextView) sums.findViewById(R.id.tV_classify_Coin)).getText().toString());
        // Role 1 has nothing in bound cash, so it shows 0.00.
        assertEquals("0.00", ((TextView) sums.findViewById(R.id.tV_classify_BindCash)).getText().toString());
    }
}
