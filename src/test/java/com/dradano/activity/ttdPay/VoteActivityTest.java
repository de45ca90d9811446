/*
 * Checks association voting against the test backend: the industry list shows vote counts, and an
 * industry's association screen records one vote per payer and marks the chosen row. The
 * `associations` helper opens one industry's screen and waits for its two rows. `votes` reads a
 * row's count. List position i+1 holds adapter item i, so the tests click position 2 to vote for
 * item 1. Each test either sets a payer up front or acts as a guest first.
 */
package com.dradano.activity.ttdPay;

import static com.dradano.TestApp.next;
import static com.dradano.TestApp.waitFor;
import static com.dradano.TestApp.row;
import static com.dradano.TestApp.topToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.wallet.Wallets;
import com.dradano.activity.LoginRegActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: association vote, from the pay home's vote channel. */
@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {
    /**
     * Gives each test the app harness and its backend store, which the tests seed and read
     * directly.
     */
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Passes the industry as the "id" extra and returns once the adapter holds that industry's two
     * associations.
     */
    private static AssociationVoteActivity associations(int industry) throws InterruptedException {
        AssociationVoteActivity screen = Robolectric.buildActivity(AssociationVoteActivity.class, new Intent().putExtra("id", industry)).setup().get();
        waitFor(() -> screen.mAdapter.getData().size() == 2);
        return screen;
    }

    /**
     * Reads the count shown for adapter item i; the +1 shift matches the vote test, which clicks
     * position 2 to vote for item 1.
     */
    private static String votes(AssociationVoteActivity screen, int i) {
        return ((TextView) row(screen.mRv, i + 1).findViewById(R.id.tv_vote_num)).getText().toString();
    }

    @Test
    public void aVoteForAnAssociationCountsAndMarksIt() throws Exception {
        // A payer is set before opening the screens, so the vote is recorded instead of leading to
        // the login screen as it does for the guest below.
        Wallets.payer("13800000101");
        VoteActivity industries = Robolectric.buildActivity(VoteActivity.class).setup().get();
        waitFor(() -> industries.mAdapter.getData().size() == 2);
        assertEquals("0", ((TextView) row(industries.mRv, 0).findViewById(R.id.voteNum)).getText().toString());
        row(industries.mRv, 0).findViewById(R.id.lL_ClickItem).performClick();
        AssociationVoteActivity screen = next(AssociationVoteActivity.class);
        waitFor(() -> screen.mAdapter.getData().size() == 2);

        // Position 2 is adapter item 1, so only item 1 should change below while item 0 keeps its
        // count of 0.
        row(screen.mRv, 2).findViewById(R.id.tv_vote_btn).performClick();
        waitFor(() -> screen.mAdapter.getData().get(1).isIsVote());
        assertEquals("1", votes(screen, 1));
        assertEquals("已投票", ((TextView) row(screen.mRv, 2).findViewById(R.id.tv_vote_btn)).getText().toString());
        assertEquals("0", votes(screen, 0));
    }

    @Test
    public void aVoteAfterLoadingMorePagesLoadsNoPageTwice() throws Exception {
        // These 23 extra associations of industry 2 bring the list to 24 (the wait below expects
        // 24), loaded in pages of 10: 10, then 20, then the last 4.
        for (int i = 0; i < 23; i++) {
            TestApp.backend.store.list("voteAssociations").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("industry", 2).fluentPut("name", "协会" + i));
        }
        Wallets.payer("13800000103");
        AssociationVoteActivity screen = Robolectric.buildActivity(AssociationVoteActivity.class, new Intent().putExtra("id", 2)).setup().get();
        waitFor(() -> screen.mAdapter.getData().size() == 10);
        screen.onLoad(0);
        waitFor(() -> screen.mAdapter.getData().size() == 20);
        screen.onLoad(0);
        waitFor(() -> screen.mAdapter.getData().size() == 24);

        // Votes for item 0 once every page is in; the later load must not append a page already
        // shown, so the count stays 24.
        row(screen.mRv, 1).findViewById(R.id.tv_vote_btn).performClick();
        waitFor(() -> screen.mAdapter.getData().get(0).isIsVote());
        screen.onLoad(0);
        TestApp.settle();
        assertEquals(24, screen.mAdapter.getData().size());
    }

    @Test
    public void aSecondVoteIsRefusedAndAGuestIsSentToLogIn() throws Exception {
        // No payer is set yet, so tapping vote as a guest must open the login screen.
        AssociationVoteActivity guest = associations(1);
        row(guest.mRv, 1).findViewById(R.id.tv_vote_btn).performClick();
        next(LoginRegActivity.class);

        Wallets.payer("13800000102");
        // Both screens load before either votes, so `stale` still offers the vote and its click
        // reaches the server, which answers "您已投过票" and keeps the store at one vote.
        AssociationVoteActivity first = associations(1), stale = associations(1);
        row(first.mRv, 1).findViewById(R.id.tv_vote_btn).performClick();
        waitFor(() -> first.mAdapter.getData().get(0).isIsVote());
        row(stale.mRv, 1).findViewById(R.id.tv_vote_btn).performClick();
        waitFor(() -> "您已投过票".equals(topToast()));
        assertEquals(1, TestApp.backend.store.list("votes").size());
    }
}
