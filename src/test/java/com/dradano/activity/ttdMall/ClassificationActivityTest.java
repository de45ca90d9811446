/*
 * Opens the category screen and waits for its two top categories. It checks that the branch list
 * follows the selected top category, then follows a third-level leaf into the filtered product
 * list and checks the extras that list is opened with.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.PublicFilterProductListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the category tree; a third-level category opens its product list. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aTopCategoryShowsItsBranchesAndALeafOpensItsList() throws Exception {
        ClassificationActivity screen = Robolectric.buildActivity(ClassificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassificationActivity.class).putExtra("sTitleName", "分类")).setup().get();
        ViewGroup tops = screen.findViewById(R.id.mChildLinear);
        waitFor(() -> tops.getChildCount() == 2);
        assertEquals("食品|家居|", Mall.texts(tops));
        RecyclerView branches = screen.findViewById(R.id.rcV_Classification);
        // Before any tap, the first top category's branches show, led by 水果.
        assertEquals("水果", Mall.texts(TestApp.row(branches, 0)).split("\\|")[0]);
        // Tapping 家居 reloads the branches. Its first branch, 日用, holds a nested list whose first
        // leaf is 毛巾.
        tops.getChildAt(1).performClick();
        View branch = TestApp.row(branches, 0);
        assertEquals("日用", Mall.texts(branch).split("\\|")[0]);
        View leaf = TestApp.row((RecyclerView) branch.findViewById(R.id.rcV_ChildProd), 0);
        assertEquals("毛巾", Mall.texts(leaf).split("\\|")[0]);
        leaf.performClick();
        // The leaf's id 7 arrives as a string extra and activityType as the int 4.
        Intent list = TestApp.next(PublicFilterProductListActivity.class).getIntent();
        assertEquals("7", list.getStringExtra("lClassifyId"));
        assertEquals(4, list.getIntExtra("activityType", 0));
    }
}
