/*
 * Robolectric tests drive the mall order screens against the TestApp backend. Orders are seeded
 * with MallOrders, the screen is built directly or reached by a click, and each check polls with
 * waitFor until the asynchronous list has loaded. The static helpers open, list and data are also
 * used by other test classes: list reaches a pager tab's RecyclerView, and data reads that list's
 * adapter rows.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.fragment.ttdPersonal.TTdMineFragment;
import com.dradano.model.AllOrderProdModel;
import com.dradano.model.WaitForGoodsModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J12: the user's orders by state (counted on the mine tab, one list tab each), searched, deleted when done. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Builds the order manager through its whole lifecycle, with the iCurrentItem extra choosing
     * the starting pager tab, for example 0 for the all-orders tab.
     */
    static OrderManageActivity open(int tab) {
        return Robolectric.buildActivity(OrderManageActivity.class, new Intent().putExtra("iCurrentItem", tab)).setup().get();
    }

    /**
     * Reads the fragment straight from the pager adapter's fragmentList, so the page must already
     * have its view. A tab not yet shown needs setCurrentItem and an idle first, as the empty-tab
     * test does, or getView() is null.
     */
    static RecyclerView list(OrderManageActivity screen, int tab) {
        Fragment page = ((OrderManageActivity.PagerAdapter) screen.viewPager.getAdapter()).fragmentList.get(tab);
        return page.getView().findViewById(R.id.rcV_Product);
    }

    /**
     * Works for any row type because it reads the BaseQuickAdapter's backing list rather than the
     * views, so a size check sees the data even before rows are bound.
     */
    static List<?> data(RecyclerView rows) {
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
    }

    @Test
    public void theMineTabCountsTheOrdersByStateAndEachTabListsItsOwn() throws Exception {
        String me = TestApp.login("13800000301", "abc123");
        MallOrders.order(me, 0);
        String shipped = MallOrders.order(me, 2, "shipment_name", "顺丰速运", "shipment_code", "SF1001").getString("id");
        // This order belongs to another user and is in the same state as the shipped one; the
        // count of 1 below shows it is left out of this user's totals.
        MallOrders.order("800001", 2);

        // A bare FragmentActivity hosts the mine fragment, so the counts can be read without the
        // main screen. commitNow attaches the fragment synchronously before its views are looked
        // up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TTdMineFragment()).commitNow();
        TextView toReceiveCount = host.findViewById(R.id.tV_DeliveredNum);
        // The count loads asynchronously and ends at 1, and the not-delivered counter stays GONE.
        waitFor(() -> "1".equals(toReceiveCount.getText().toString()));
        assertEquals(View.GONE, host.findViewById(R.id.tV_NotDeliverNum).getVisibility());
        TestApp.click(host, R.id.lL_ForGoods);
        OrderManageActivity screen = TestApp.next(OrderManageActivity.class);
        // Tab 3 is the awaiting-receipt list reached from lL_ForGoods. Its rows are
        // WaitForGoodsModel, and the shipped order shows 已发货.
        RecyclerView toReceive = list(screen, 3);
        waitFor(() -> data(toReceive).size() == 1);
        assertEquals(shipped, ((WaitForGoodsModel) data(toReceive).get(0)).getId());
        assertEquals("已发货", ((TextView) TestApp.row(toReceive, 0).findViewById(R.id.tV_Status)).getText().toString());
    }

    @Test
    public void theUserFindsAnOrderByAProductName() throws Exception {
        String me = TestApp.login("13800000303", "abc123");
        String apples = MallOrders.order(me, 5).getString("id");
        // The second order's only product line is a towel pack, so searching 苹果 must match only
        // the first order.
        MallOrders.order(me, 1, "products", MallOrders.lines("纯棉毛巾 两条装"));
        // Clicking ibShareIcon on the order manager opens OrderSearchActivity.
        open(0).ibShareIcon.performClick();
        OrderSearchActivity search = TestApp.next(OrderSearchActivity.class);
        TestApp.type(search, R.id.eT_SearchOrder, "苹果");
        TestApp.click(search, R.id.btn_Search);
        RecyclerView found = search.findViewById(R.id.rcV_SearchOrder);
        waitFor(() -> data(found).size() == 1);
        // Search results are AllOrderProdModel rows, and the state-5 order reads 交易成功.
        assertEquals(apples, ((AllOrderProdModel) data(found).get(0)).getId());
        assertEquals("交易成功", ((TextView) TestApp.row(found, 0).findViewById(R.id.tV_Status)).getText().toString());
    }

    @Test
    public void anEmptyTabSaysSoAndAFinishedOrderIsDeletedFromTheList() throws Exception {
        String me = TestApp.login("13800000304", "abc123");
        MallOrders.order(me, 5);
        OrderManageActivity screen = open(0);
        RecyclerView all = list(screen, 0);
        waitFor(() -> data(all).size() == 1);
        // Tab 1 holds none of this user's orders. Switching to it and idling lets the pager create
        // the page before list(screen, 1) is read.
        screen.viewPager.setCurrentItem(1);
        TestApp.idle();
        // The empty-state view lL_NoOrder sits beside the RecyclerView in the page, which is why
        // the lookup goes through its parent.
        waitFor(() -> ((View) list(screen, 1).getParent()).findViewById(R.id.lL_NoOrder).getVisibility() == View.VISIBLE);

        // Deleting goes through a confirm dialog. The order must then be gone from both the
        // backend store and the adapter's data.
        TestApp.row(all, 0).findViewById(R.id.btn_DeleteOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        waitFor(() -> "订单已删除".equals(TestApp.toast()));
        assertEquals(0, TestApp.backend.store.list("orders").size());
        assertEquals(0, data(all).size());
    }
}
