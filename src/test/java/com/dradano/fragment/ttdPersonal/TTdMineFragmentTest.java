/*
 * Drives the mine tab of the main activity against the backend store to check the entries each
 * role sees. It covers a personal agent's trial countdown, the entries hidden once the trial
 * expires, a denied function refused with a toast, and an agent opening a training video. It also
 * covers a plain user who sees neither videos nor the agent entry but reaches customer service and
 * a submitted join application. agent seeds the logged-in user as a personal agent with a given
 * trial end, mine opens the tab, and agentPage taps the agent entry and returns the page it
 * starts.
 */
package com.dradano.fragment.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.PermanentPerAgentActivity;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.PlayVideoActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdPersonal.MerchantJoinSubmitActivity;
import com.dradano.activity.ttdPersonal.Personal;
import com.dradano.activity.ttdPersonal.VideoShowListActivity;
import com.dradano.entity.JoinInfoBean;
import com.dradano.entity.VideosInfoBean;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab: the entries each role sees (J19, J20, J24, J25) and the personal agent's trial. */
@RunWith(RobolectricTestRunner.class)
public class TTdMineFragmentTest {
    static final String PHONE = "13800000080";
    /**
     * One day in milliseconds, used to place trial ends relative to the current time.
     */
    static final long DAY = 24 * 3600 * 1000L;
    @Rule
    public final TestApp app = new TestApp();

    /** The main screen on the mine tab, once the roles have come. */
    private View mine() throws Exception {
        TTDMainHomeActivity main = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        click(main, R.id.lL_MineFragment);
        // The tab fragment is found by the tag set to its class name, and its root view is what
        // the tests search.
        View tab = main.getSupportFragmentManager().findFragmentByTag(TTdMineFragment.class.getName()).getView();
        TestApp.idleFor(1000);
        return tab;
    }

    /**
     * Every test that uses this calls it before mine(), so the user already holds the agent flag
     * and record when the tab loads; trialEnd is in epoch milliseconds.
     */
    private JSONObject agent(long trialEnd) throws Exception {
        Personal.grant();
        TestApp.login(PHONE, "abc123");
        JSONObject user = backend.store.find("users", "sAccount", PHONE);
        user.put("bIsPerAgent", true);
        JSONObject agent = Req.map("sPhone", PHONE, "sPushPhone", "13800000001", "sWorkZone", "深圳市", "iState", 1, "lTrialEnd", trialEnd);
        backend.store.list("perAgents").add(agent);
        return agent;
    }

    private PermanentPerAgentActivity agentPage(View tab) throws Exception {
        View entry = tab.findViewById(R.id.rL_IndividualAgent);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        // Polls until an activity has been started, so TestApp.next finds the agent page.
        waitFor(TestApp::started);
        return TestApp.next(PermanentPerAgentActivity.class);
    }

    @Test
    public void aPersonalAgentInTrialSeesTheDaysLeftAndTheEntries() throws Exception {
        // Five days less a minute must still show 5, so a partial day counts as a whole one.
        agent(System.currentTimeMillis() + 5 * DAY - 60000);
        PermanentPerAgentActivity page = agentPage(mine());
        assertEquals("试用倒数 5 天", ((TextView) page.findViewById(R.id.tVIsActivation)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mROpenUnionMerchant).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mROpenSupplier).getVisibility());
    }

    @Test
    public void anExpiredTrialHidesTheAgentEntries() throws Exception {
        // A trial that ended a day ago shows as expired.
        agent(System.currentTimeMillis() - DAY);
        PermanentPerAgentActivity page = agentPage(mine());
        assertEquals("试用到期", ((TextView) page.findViewById(R.id.tVIsActivation)).getText().toString());
        // Each of these five agent entries must be hidden once the trial has expired.
        for (int id : new int[]{R.id.mROpenUnionMerchant, R.id.mROpenSupplier, R.id.rl_fan_exchange, R.id.rl_fan_bank, R.id.ll_fansbank}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aUserWithoutTheAgentFunctionGetsNoAgentPage() throws Exception {
        agent(System.currentTimeMillis() + 5 * DAY);
        // The denial is added after the agent record, so the entry still shows but refuses when
        // tapped.
        backend.store.find("users", "sAccount", PHONE).put("sDenied", "perProxy");
        View tab = mine();
        View entry = tab.findViewById(R.id.rL_IndividualAgent);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        waitFor(() -> "您暂无此功能的权限".equals(TestApp.toast()));
        // No activity may have been started after the refusal.
        assertEquals(false, TestApp.started());
    }

    @Test
    public void anAgentWatchesATrainingVideo() throws Exception {
        agent(System.currentTimeMillis() + 5 * DAY);
        View tab = mine();
        View videos = tab.findViewById(R.id.rL_videos);
        // A non-null videos field shows the role data has arrived, so visibility is checked
        // against loaded data.
        waitFor(() -> TTdMineFragment.getInstance().videos != null && videos.getVisibility() == View.VISIBLE);
        videos.performClick();
        VideoShowListActivity list = TestApp.next(VideoShowListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyerview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        TestApp.row(rows, 0).performClick();
        // The player starts only after the dialog opened by the row tap is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tV_delete).performClick();
        PlayVideoActivity play = TestApp.next(PlayVideoActivity.class);
        assertEquals("个代入门", ((VideosInfoBean) play.getIntent().getSerializableExtra("VideosInfoBean")).getTitle());
    }

    @Test
    public void aPlainUserSeesNoVideosAndReachesCustomerServiceAndHisSubmittedApplication() throws Exception {
        Personal.grant();
        String userId = TestApp.login(PHONE, "abc123");
        // Seeds one join application owned by this user, for the join entry to open.
        backend.store.list("joins").add(Req.map("sPrimaryKey", "1", "lUserId", userId, "sWaithandle", 1, "sShopName", "小满水果"));
        View tab = mine();
        View join = tab.findViewById(R.id.business_join);
        // Waiting for the videos field keeps the GONE checks below from passing just because the
        // data has not loaded yet.
        waitFor(() -> TTdMineFragment.getInstance().videos != null && join.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.rL_videos).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rL_IndividualAgent).getVisibility());

        tab.findViewById(R.id.rL_IDedCustomerService).performClick();
        PublicWebViewActivity web = TestApp.next(PublicWebViewActivity.class);
        // Decoding the URL lets the embedded JSON be matched as plain text; with no nickname set,
        // a default built from the user id is expected.
        String url = Uri.decode(web.getIntent().getStringExtra("loadUrl"));
        assertTrue(url, url.contains("\"nickName\":\"未设置昵称-" + userId + "\"") && url.endsWith("clientId=" + userId));

        join.performClick();
        waitFor(TestApp::started);
        MerchantJoinSubmitActivity submitted = TestApp.next(MerchantJoinSubmitActivity.class);
        // The started page gets the seeded application as a serializable extra, identified here by
        // its shop name.
        assertEquals("小满水果", ((JoinInfoBean.ListBean) submitted.getIntent().getSerializableExtra("info")).getSShopName());
    }
}
