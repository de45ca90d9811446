/*
 * Exercises the cart tab against the in-memory backend store. A count raised on screen must reach
 * the stored cart row, and selecting all gives the total and shop reduction handed to order
 * confirmation. An out-of-stock item is listed apart and cleared, a count typed in the dialog adds
 * up, returning while offline shows an empty list, and each shop keeps its own edit state. open
 * seeds cart rows and navigates to the tab, and line finds a laid-out row by its text so that
 * later steps can click buttons inside it.
 */
package com.dradano.fragment.ttdMall;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.ConfirmOrderInfoActivity;
import com.dradano.activity.ttdMall.Mall;
import com.dradano.activity.ttdMall.ShopCarActivity;
import com.dradano.chat.MessageNotificationActivity;
import com.dradano.entity.GroupInfo;
import com.dradano.entity.ProductInfo;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J8: the cart tab, its shops and items, counts kept on the server, settling the chosen items. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * specCounts is read as pairs of spec id and count, so its length must be even. For example,
     * ("11", "1", "31", "1") seeds two rows with a count of 1 each, owned by the logged-in user,
     * each with a fresh store id.
     */
    private ShopCarFragment open(String phone, String... specCounts) throws Exception {
        String me = Wallets.login(phone);
        JSONArray carts = backend.store.list("carts");
        for (int i = 0; i < specCounts.length; i += 2) {
            carts.add(Req.map("id", backend.store.nextId(), "userId", me, "specId", specCounts[i], "count", Integer.parseInt(specCounts[i + 1]), "pay_type", "1"));
        }
        TTDMainHomeActivity home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        TestApp.idle();
        click(home, R.id.lL_ShopCarFragment);
        ShopCarFragment cart = home.mShopCarFragment;
        // Groups load asynchronously, and returning before any group exists would make every later
        // line() lookup fail.
        waitFor(() -> cart.groupInfoList != null && cart.groupInfoList.size() > 0);
        return cart;
    }

    private static View line(ShopCarFragment cart, String name) {
        return line(cart.mExpandableListView, name);
    }

    /**
     * Lays the list out first so the child views match the current data; only laid-out rows are
     * searched. Matching name plus "|" keeps a name from matching as the start of a longer name,
     * and a miss throws an AssertionError that lists all the texts.
     */
    private static View line(ExpandableListView list, String name) {
        TestApp.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Mall.texts(list.getChildAt(i)).contains(name + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not in " + Mall.texts(list));
    }

    @Test
    public void aCountRaisedIsKeptAndTheChosenItemsGoToTheOrderWithTheShopReduction() throws Exception {
        // The two seeded specs produce two shop groups.
        ShopCarFragment cart = open("13800000211", "11", "1", "31", "1");
        assertEquals(2, cart.groupInfoList.size());
        View apples = line(cart, "红富士苹果");
        apples.findViewById(R.id.mIvAdd).performClick();
        // Polls the count label until it reads 2, then checks that the first seeded row in the
        // store holds the same count.
        waitFor(() -> "2".equals(((TextView) apples.findViewById(R.id.mTvAddNumber)).getText().toString()));
        assertEquals(2, backend.store.list("carts").getJSONObject(0).getIntValue("count"));
        click(cart.getActivity(), R.id.all_CheckBox);
        // The total shows the cash and points parts together, and the next line shows the shop's
        // reduction in the same format.
        assertEquals("¥89.70+积分10.00", cart.tV_CountPrice.getText().toString());
        assertEquals("¥5.00+积分0.00", cart.tV_IsEnoughCut.getText().toString());
        click(cart.getActivity(), R.id.mLGoPay);
        Intent settle = TestApp.next(ConfirmOrderInfoActivity.class).getIntent();
        // The confirmation screen receives only the cash part as a double, plus one entry per shop
        // group.
        assertEquals(89.7, settle.getDoubleExtra("CountPrice", 0), 0.001);
        assertEquals(2, settle.getParcelableArrayListExtra("GroupInfoArrayList").size());
    }

    @Test
    public void anItemOutOfStockIsListedAsInvalidAndClearedOnRequest() throws Exception {
        ShopCarFragment cart = open("13800000212", "12", "2", "32", "1");
        waitFor(() -> cart.failRecyclerView.getVisibility() == View.VISIBLE);
        assertEquals(1, cart.mFailGoodsList.size());
        line(cart, "红富士苹果").findViewById(R.id.mIvAdd).performClick();
        // Raising the count past the available stock is refused with this toast instead of
        // changing the count.
        waitFor(() -> "亲，库存不足了哦！".equals(TestApp.toast()));
        click(cart.getActivity(), R.id.mBtnClearCar);
        // Confirms the clear in the dialog that the clear button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(() -> backend.store.list("carts").size() == 1);
        // Only the invalid row is removed, so the row for spec 12 remains.
        assertEquals("12", backend.store.list("carts").getJSONObject(0).getString("specId"));
    }

    @Test
    public void aCountTypedInTheCountDialogThenRaisedIsTheCountKeptOnTheCartScreen() throws Exception {
        String me = Wallets.login("13800000213");
        backend.store.list("carts").add(Req.map("id", backend.store.nextId(), "userId", me, "specId", "11", "count", 1, "pay_type", "1"));
        // Uses the standalone cart activity rather than the tab, so the row lookups go through its
        // own list.
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        ExpandableListView list = cart.findViewById(R.id.mExpandableListView);
        waitFor(() -> Mall.texts(TestApp.layout(list)).contains("红富士苹果|"));
        TextView count = line(list, "红富士苹果").findViewById(R.id.mTvAddNumber);
        count.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView typed = dialog.findViewById(R.id.mInputNumber);
        // An empty entry is submitted first and must add nothing, so the later 5 is added to the
        // seeded 1, giving 6.
        typed.setText("");
        dialog.findViewById(R.id.mAdd).performClick();
        typed.setText("5");
        dialog.findViewById(R.id.mAdd).performClick();
        waitFor(() -> backend.store.list("carts").getJSONObject(0).getIntValue("count") == 6);
        // Lets the screen catch up after the stored count changes, so the label shows the final
        // value.
        TestApp.settle();
        assertEquals("6", count.getText().toString());
    }

    @Test
    public void theCartComingBackWhileOfflineShowsNoStaleItems() throws Exception {
        ShopCarFragment cart = open("13800000215", "11", "1", "31", "1");
        click(cart.getActivity(), R.id.rL_Message);
        MessageNotificationActivity messages = TestApp.next(MessageNotificationActivity.class);
        ConnectivityManager net = (ConnectivityManager) cart.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the cart's connectivity check reports offline when it resumes.
        shadowOf(net).setActiveNetworkInfo(null);
        messages.finish();
        TestApp.returnTo(cart.getActivity(), messages);
        assertEquals("当前网络不可用", TestApp.toast());
        TestApp.layout(cart.mExpandableListView);
        // No laid-out rows means the list was emptied rather than left showing the items loaded
        // earlier.
        assertEquals(0, cart.mExpandableListView.getChildCount());
    }

    @Test
    public void editingOneShopThenAnotherPutsTheSecondShopInEditModeToo() throws Exception {
        ShopCarFragment cart = open("13800000214", "11", "1", "31", "1");
        // Edit is tapped on one shop and then on the other; the second shop must also enter edit
        // mode, as shown by its button label and by its item's edit panel.
        line(cart, "优选小店").findViewById(R.id.mBtnEdit).performClick();
        line(cart, "邻家超市").findViewById(R.id.mBtnEdit).performClick();
        TestApp.idle();
        assertEquals("完成", ((TextView) line(cart, "邻家超市").findViewById(R.id.mBtnEdit)).getText().toString());
        assertEquals(View.VISIBLE, line(cart, "纯棉毛巾").findViewById(R.id.mRUpdateProduct).getVisibility());
    }

    @Test
    public void aShopLeftInEditModeShowsEditAfterTheCartReloadsAndItsNextTapEntersEditMode() throws Exception {
        ShopCarFragment cart = open("13800000216", "11", "1", "31", "1");
        // The shop is left in edit mode before the screen is left and reloaded.
        line(cart, "邻家超市").findViewById(R.id.mBtnEdit).performClick();
        click(cart.getActivity(), R.id.rL_Message);
        MessageNotificationActivity messages = TestApp.next(MessageNotificationActivity.class);
        messages.finish();
        TestApp.returnTo(cart.getActivity(), messages);
        waitFor(() -> cart.groupInfoList.size() > 0);
        // After the reload the button reads edit again, and the next tap must still open the edit
        // panel instead of toggling it off.
        assertEquals("编辑", ((TextView) line(cart, "邻家超市").findViewById(R.id.mBtnEdit)).getText().toString());
        line(cart, "邻家超市").findViewById(R.id.mBtnEdit).performClick();
        TestApp.idle();
        assertEquals(View.VISIBLE, line(cart, "纯棉毛巾").findViewById(R.id.mRUpdateProduct).getVisibility());
    }

    @Test
    public void theShopCartListAdapterKeepsEachShopsEditModeAndLabel() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, List<ProductInfo>> items = new HashMap<>();
        items.put("1", new ArrayList<>());
        items.put("2", new ArrayList<>());
        // Two groups with empty item lists are enough to exercise the group views without any
        // child rows.
        com.dradano.adapter.ShopCartExpandableListViewAdapter adapter = new com.dradano.adapter.ShopCartExpandableListViewAdapter(
                Arrays.asList(new GroupInfo("1", "优选小店", ""), new GroupInfo("2", "邻家超市", "")), items, page);
        List<String> edits = new ArrayList<>();
        adapter.setCheckInterface(new com.dradano.adapter.ShopCartExpandableListViewAdapter.CheckInterface() {
            public void checkGroup(int groupPosition, boolean isChecked) { }
            public void checkChild(int groupPosition, int childPosition, boolean isChecked) { }
            // Records each toggle as position:state so the order and direction of the toggles can
            // be checked in one string.
            public void visibilityGroup(int groupPosition, boolean isEdit) { edits.add(groupPosition + ":" + isEdit); }
        });
        ExpandableListView list = new ExpandableListView(page);
        View first = adapter.getGroupView(0, true, null, list);
        View second = adapter.getGroupView(1, true, null, list);
        first.findViewById(R.id.mBtnEdit).performClick();
        second.findViewById(R.id.mBtnEdit).performClick();
        first.findViewById(R.id.mBtnEdit).performClick();
        // Each group toggles on its own: the first turns on, the second turns on, and the first
        // turns back off.
        assertEquals("[0:true, 1:true, 0:false]", edits.toString());
        // Passing the first group's view as convertView makes the adapter rebind it for group 1,
        // which is still in edit mode, so the label must follow the group and not the reused view.
        View recycled = adapter.getGroupView(1, true, first, list);
        assertEquals("完成", ((TextView) recycled.findViewById(R.id.mBtnEdit)).getText().toString());
    }
}
