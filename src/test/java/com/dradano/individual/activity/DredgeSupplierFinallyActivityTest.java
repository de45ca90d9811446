/*
 * Has a logged-in agent submit a supplier application for a separately registered owner. The
 * alliance details arrive as an intent extra and photos are picked into three grids and uploaded.
 * After submission, the stored shop must belong to the owner, name the agent's phone as opener,
 * and hold license photo URLs that exist among the store's files.
 */
package com.dradano.individual.activity;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.Personal;
import com.dradano.individual.bean.AllianceBean;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: an agent opens a supplier for a registered user; the photos go to OSS and the shop is created. */
@RunWith(RobolectricTestRunner.class)
public class DredgeSupplierFinallyActivityTest {
    static final String AGENT = "13800000087", OWNER = "13800000088";
    @Rule
    public final TestApp app = new TestApp();
    private DredgeSupplierFinallyActivity screen;

    @Test
    public void theAgentOpensASupplierForItsOwner() throws Exception {
        Personal.grant();
        // The owner is registered before the agent logs in, so the agent is the current user while
        // the owner's account exists for the shop to be linked to.
        TestApp.register(OWNER, "abc123");
        TestApp.login(AGENT, "abc123");
        AllianceBean bean = new AllianceBean();
        bean.setsCompanyName("小满食品有限公司");
        bean.setsShopName("小满食品");
        bean.setsMobile(OWNER);
        bean.setsCity("美支付供应商");
        bean.setsOpenManType(1);
        bean.setsAddress("广东省深圳市南山区科技园2号");
        bean.setiX("113.95");
        bean.setiY("22.54");
        // The alliance bean is passed as the allianceBean extra, which the screen reads during
        // setup.
        screen = Robolectric.buildActivity(DredgeSupplierFinallyActivity.class, new Intent().putExtra("allianceBean", bean)).setup().get();

        TestApp.pickPhotos(screen, R.id.gridView_photos, 2);
        TestApp.pickPhotos(screen, R.id.gridView_photos2, 1);
        TestApp.pickPhotos(screen, R.id.gridView_photoshop, 1);
        // Upload results collect in static lists on the activity; submitting before all four URLs
        // arrive would send incomplete photo fields.
        waitFor(() -> DredgeSupplierFinallyActivity.yyzzurl.size() == 2 && DredgeSupplierFinallyActivity.idcardurl.size() == 1
                && DredgeSupplierFinallyActivity.shopupurl.size() == 1);
        click(screen, R.id.rl_submitapplication);
        waitFor(() -> "提交申请成功".equals(TestApp.toast()));

        JSONObject shop = backend.store.find("shops", "name", "小满食品");
        // The shop's owner id must match the owner's account, not the agent's.
        assertEquals(backend.store.find("users", "sAccount", OWNER).getString("lUserId"), shop.getString("lUserId"));
        assertEquals(AGENT, shop.getString("sOpenPhone"));
        assertEquals("2", shop.getString("sOpenKind"));
        for (String url : shop.getString("sLicensePhoto").split(",")) {
            // Strips the scheme because the store's file map is keyed without it; each license URL
            // must name an uploaded file.
            assertTrue(url, backend.store.files.containsKey(url.replaceFirst("^https?://", "")));
        }
        // Both photo counts are compared in one assertion, so a failure shows the two together.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(shop.getString("sLicensePhoto").split(",").length, shop.getString("sIdPhoto").split(",").length));
    }
}
