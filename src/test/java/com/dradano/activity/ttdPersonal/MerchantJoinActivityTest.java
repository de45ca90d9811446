/*
 * Checks the merchant application form: texts, a shop type from the server's list, an area chosen
 * on the map screen and the SMS code of the shop phone. `fill` completes and submits the form,
 * using the real code unless it is given another. The tests then read the stored application from
 * the backend's "joins" list by the applicant's user id. An application is stored only when the
 * code is right, and it waits for an agent with `sWaithandle` 0.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.wallet.Personal_LocationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J19: a user applies to become a merchant; the SMS code of the shop phone must be right. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJoinActivityTest {
    /**
     * The shop phone differs from the login phone, and the SMS code is requested for the shop
     * phone.
     */
    static final String SHOP_PHONE = "13900000079";
    @Rule
    public final TestApp app = new TestApp();

    /** Fills the form as the user does: texts, shop type from the server's list, area from the map, SMS code. */
    static MerchantJoinActivity fill(String code) throws Exception {
        // Type 0 is passed as the "type" extra.
        MerchantJoinActivity join = Robolectric.buildActivity(MerchantJoinActivity.class, new Intent().putExtra("type", 0)).setup().get();
        type(join, R.id.company_name, "小满商贸有限公司");
        type(join, R.id.store_name, "小满水果");
        type(join, R.id.good_name, "水果");
        type(join, R.id.name, "林小满");
        type(join, R.id.phone, SHOP_PHONE);
        // Clicks until the type dialog appears, since the list of types comes from the server.
        TestApp.waitFor(() -> {
            click(join, R.id.select_type);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // The first shop type is the one stored ("餐饮美食").
        shadowOf(types).clickOnItem(0);

        click(join, R.id.select_area);
        // The area comes back from the map screen as an address and a "lat,lng" string; the tests
        // expect the stored city "深圳南山区".
        Intent map = shadowOf(join).getNextStartedActivityForResult().intent;
        assertEquals(Personal_LocationActivity.class.getName(), map.getComponent().getClassName());
        shadowOf(join).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("laddress", "广东省深圳市南山区科技园1号").putExtra("latng", "22.54,113.95"));

        click(join, R.id.btn_getCode);
        String sms = TestApp.passImageCode(SHOP_PHONE);
        // Null uses the SMS code sent to the shop phone; any other value is typed in as given.
        type(join, R.id.verify_code, code == null ? sms : code);
        assertEquals(View.VISIBLE, join.findViewById(R.id.btn_submit).getVisibility());
        click(join, R.id.btn_submit);
        return join;
    }

    @Test
    public void theUserAppliesAndTheApplicationWaitsForAnAgent() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000079", "abc123");
        MerchantJoinActivity join = fill(null);
        // Once accepted, the status button reads "申请处理中...".
        waitFor(() -> "申请处理中...".equals(((TextView) join.findViewById(R.id.btn_un)).getText().toString()));

        JSONObject application = backend.store.find("joins", "lUserId", userId);
        assertEquals("小满水果", application.getString("sShopName"));
        assertEquals("餐饮美食", application.getString("sShopType"));
        assertEquals("深圳南山区", application.getString("sCity"));
        assertEquals(0, application.getIntValue("sWaithandle"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000079", "abc123");
        fill("000000");
        // The refusal may show as either kind of toast, and no application is stored.
        waitFor(() -> "验证码错误".equals(TestApp.topToast()) || "验证码错误".equals(TestApp.toast()));
        assertEquals(null, backend.store.find("joins", "lUserId", userId));
    }

    @Test
    public void aServerWithASingleShopTypeStillLetsTheUserApply() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000079", "abc123");
        // Removes entries 1 and 2 of the server's type list, keeping the first, which is still
        // offered and stored.
        backend.store.list("classifies").subList(1, 3).clear();
        fill(null);
        waitFor(() -> backend.store.find("joins", "lUserId", userId) != null);
        assertEquals("餐饮美食", backend.store.find("joins", "lUserId", userId).getString("sShopType"));
    }
}
