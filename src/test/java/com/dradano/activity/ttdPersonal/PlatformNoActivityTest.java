package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: a merchant's platforms (the shops he owns) and a platform's page. */
@RunWith(RobolectricTestRunner.class)
public class PlatformNoActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theMerchantSeesHisOwnShopAndOpensIt() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000082", "abc123");
        backend.store.find("shops", "id", 2).put("lUserId", userId);
        PlatformNoActivity screen = Robolectric.buildActivity(PlatformNoActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rV_PlatformNo);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);

        TestApp.row(rows, 0).findViewById(R.id.rl_DeputyDistrictBelongs).performClick();
        TestApp.idle();
        PlatformNoInfoActivity info = TestApp.next(PlatformNoInfoActivity.class);
        assertEquals("邻家超市", ((TextView) info.findViewById(R.id.tV_PlatformName)).getText().toString());
        assertEquals("2", ((TextView) info.findViewById(R.id.tV_PlatformNo)).getText().toString());
    }
}
