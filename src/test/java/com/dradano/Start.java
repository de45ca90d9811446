/*
 * Walks the app from the launcher intent: builds the splash, runs its clock so the start ad (if
 * any) and the move to the home screen happen, then builds the home screen from the intent the
 * splash started. After giving the home screen time to load, it prints the screen's class, the
 * selected tab's label and fragment, and every visible non-empty text found by a depth-first walk
 * of the view tree.
 */
package com.dradano;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.activity.StartPageActivity;
import com.dradano.fragment.TTDMainHomeActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the program in its host (Robolectric) with the back-end stand-in up, from the launcher
 * through the splash and the start ad to the main screen, and prints what the user sees there.
 * Its name matches no test pattern, so only `mvn -B -ntp test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class, launcher).setup().get();
        // Waits until the splash has its ad data or has finished without it.
        TestApp.waitFor(() -> splash.jsonObject != null || splash.isFinishing());
        // Runs the looper clock 1.5 s so the splash's timers can show the ad before it is checked.
        TestApp.idleFor(1500);
        if (splash.rl_ad.getVisibility() == View.VISIBLE) {
            System.out.println("Start ad: " + splash.jsonObject.getString("title") + " (" + splash.imageurl + "), " + splash.tv_toin.getText());
        }
        // A further 3 s lets the splash's timers start the home screen, which next() then builds
        // from that intent.
        TestApp.idleFor(3000);
        TTDMainHomeActivity home = TestApp.next(TTDMainHomeActivity.class);
        // Twenty rounds of idling with 50 ms real sleeps, about 1 s, give the home screen's
        // network answers time to reach the main looper.
        for (int i = 0; i < 20; i++) {
            TestApp.idle();
            Thread.sleep(50);
        }
        List<Fragment> tabs = Arrays.asList(home.mPayPageFragment, home.mMallHomeFragment, home.mChatsFragment,
                home.mShopCarFragment, home.tTdMineFragment, home.mFoundFragment);
        // The label lookup relies on this list being in the same order as mTextViewList.
        int tab = tabs.indexOf(home.currentFragment);
        System.out.println("Screen: " + home.getClass().getName());
        System.out.println("Tab: " + home.mTextViewList.get(tab).getText() + " (" + home.currentFragment.getClass().getSimpleName() + ")");
        StringBuilder texts = new StringBuilder();
        texts(home.getWindow().getDecorView(), texts);
        System.out.println("Texts:" + texts);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view is skipped with its whole subtree, so texts inside gone or invisible
        // containers are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
