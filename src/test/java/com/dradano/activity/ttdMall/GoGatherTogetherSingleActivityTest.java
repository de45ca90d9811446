/*
 * Opens the 凑单 screen for shop 1, adds two of the listed goods to the cart, and checks the summed
 * price and the reduction line. The screen receives the shop's reduction activities as a JSON
 * extra taken from the backend store's shop record. Each good is added through its row's join
 * button and the spec popup's confirm.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J9: topping up a shop's order (凑单) until its reduction applies, from the cart's shop header. */
@RunWith(RobolectricTestRunner.class)
public class GoGatherTogetherSingleActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void addingTheShopsGoodsReachesItsReduction() throws Exception {
        Wallets.login("13800000241");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoGatherTogetherSingleActivity.class).putExtra("shopId", "1")
                .putExtra("ReduceJsonArray", TestApp.backend.store.find("shops", "id", 1).getJSONArray("activity").toJSONString());
        GoGatherTogetherSingleActivity gather = Robolectric.buildActivity(GoGatherTogetherSingleActivity.class, intent).setup().get();
        RecyclerView goods = gather.findViewById(R.id.rcv_GatherTogether);
        waitFor(() -> Mall.names(goods).equals("红富士苹果|赣南脐橙|积分抱枕|抽奖苹果礼盒|"));
        // Adds row 1 and then row 0, that is 赣南脐橙 then 红富士苹果. The toast is reset before each click
        // so the wait sees this add's success toast, not the previous one.
        for (int i : new int[]{1, 0}) {
            View line = TestApp.row(goods, i);
            ShadowToast.reset();
            line.findViewById(R.id.iBtn_JoinCar).performClick();
            Mall.popup().findViewById(R.id.mBtnConfirm).performClick();
            waitFor(() -> "加入购物车成功".equals(TestApp.toast()));
        }
        // There is one cart record per added product. The footer then shows the two goods' total
        // of 74.90 plus 10 points, and the reduction line reports that the condition is met and
        // 5.00 comes off.
        assertEquals(2, TestApp.backend.store.list("carts").size());
        assertEquals("合计:¥74.90+积分10.00", gather.tvSumPriceCoin.getText().toString());
        assertEquals("已满足条件，可立减¥5.00+积分0.00", gather.tvFullReduce.getText().toString());
    }
}
