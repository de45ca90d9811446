package com.dradano;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.activity.ttdPersonal.CertificateDownloadActivity;
import com.dradano.activity.ttdPersonal.Personal;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20: the agents' pages: the personal agent's certificate and the zone agent's zones. */
@RunWith(RobolectricTestRunner.class)
public class AgentActivitiesTest {
    /**
     * Used both to log in and as the sPhone of the agent records added to the store.
     */
    static final String PHONE = "13800000090";
    @Rule
    public final TestApp app = new TestApp();

    /**
     * The grant and login happen before the screen is built, and the perAgents record is stored
     * before the screen's first request; the intent carries the same state as the record.
     */
    private PermanentPerAgentActivity agentPage(int state) throws Exception {
        Personal.grant();
        TestApp.login(PHONE, "abc123");
        backend.store.list("perAgents").add(Req.map("sPhone", PHONE, "iState", state, "sWorkZone", "深圳市"));
        return Robolectric.buildActivity(PermanentPerAgentActivity.class, new Intent().putExtra("iPerAgentState", state)).setup().get();
    }

    @Test
    public void aPermanentAgentGetsTheCertificate() throws Exception {
        PermanentPerAgentActivity page = agentPage(3);
        click(page, R.id.iVPerAgentCertify);
        // The screen starts the certificate page asynchronously, so the looper is idled until a
        // started intent appears.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        CertificateDownloadActivity certificate = TestApp.next(CertificateDownloadActivity.class);
        String url = certificate.getIntent().getStringExtra("mImageUrl");
        assertTrue(url, backend.store.files.containsKey(url.replaceFirst("^http://", "")));
        // The picture's load ends in this test, so its callback reaches no later one.
        ImageView picture = certificate.findViewById(R.id.mImageView);
        waitFor(() -> picture.getDrawable() != null || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void anAgentOnTrialGetsNoCertificate() throws Exception {
        PermanentPerAgentActivity page = agentPage(1);
        click(page, R.id.iVPerAgentCertify);
        // State 1 has to end in a dialog; the check below confirms that no screen was started as
        // well.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(null, shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void aZoneAgentSeesHisZonesAndTheirPersonalAgents() throws Exception {
        Personal.grant();
        TestApp.login(PHONE, "abc123");
        // One zone in 深圳市; of the two personal agents added below, only the first works there, so
        // the expected count is 1.
        backend.store.list("zoneAgents").add(Req.map("sPhone", PHONE, "sPrimaryKey", "1", "sCity", "深圳市", "sName", "南山区域"));
        backend.store.list("perAgents").add(Req.map("sPhone", "13800000091", "iState", 3, "sWorkZone", "深圳市"));
        backend.store.list("perAgents").add(Req.map("sPhone", "13800000092", "iState", 3, "sWorkZone", "北京市"));
        AreaAgentActivity zones = Robolectric.buildActivity(AreaAgentActivity.class).setup().get();
        ListView list = zones.findViewById(R.id.lVAreaAgent);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A null view is enough for the click to reach the list's item listener at position 0.
        list.performItemClick(null, 0, 0);
        AreaAgentInfoActivity info = TestApp.next(AreaAgentInfoActivity.class);
        TextView count = info.findViewById(R.id.mTvAlgebra);
        waitFor(() -> "1".equals(count.getText().toString()));
    }
}
