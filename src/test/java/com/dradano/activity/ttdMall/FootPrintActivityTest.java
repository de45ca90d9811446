/*
 * Checks that each product detail viewed is recorded as a footprint through FootMarkDao, and that
 * the footprint screen lists, reopens and deletes them. The view helper opens a detail through
 * Mall.detail and asserts that the count grew by exactly one. The tests then build
 * FootPrintActivity, which shows the same records.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.dal.FootMarkDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J19: footprints: every product detail viewed is kept on the phone; the user opens one again, or clears them. */
@RunWith(RobolectricTestRunner.class)
public class FootPrintActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Compares the count before and after the view instead of using an absolute number, so the
     * check holds whatever footprints already exist. A view that adds no record, or more than one,
     * fails here.
     */
    static void view(String productId) throws Exception {
        int seen = FootMarkDao.queryAllFootMark().size();
        Mall.detail(productId);
        assertEquals(seen + 1, FootMarkDao.queryAllFootMark().size());
    }

    @Test
    public void theProductsViewedAreListedNewestFirstAndOpenAgain() throws Exception {
        TestApp.login("13800000381", "abc123");
        view("1");
        view("3");
        FootPrintActivity screen = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.smrV_FootPrint);
        assertEquals(2, list.getAdapter().getItemCount());
        // Product 3 was viewed last and shows in row 0, so the list is newest first. Row 1 is
        // therefore product 1, and that id is what the started intent carries.
        assertTrue(Mall.texts(TestApp.row(list, 0)).startsWith("纯棉毛巾|"));
        TestApp.row(list, 1).performClick();
        assertEquals("1", TestApp.nextIntent(ProductDetailInfo2Activity.class).getStringExtra("ProductId"));
    }

    @Test
    public void oneFootprintIsDeletedThenAllAreCleared() throws Exception {
        TestApp.login("13800000382", "abc123");
        view("1");
        view("2");
        FootPrintActivity screen = Robolectric.buildActivity(FootPrintActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.smrV_FootPrint);
        ViewGroup row = (ViewGroup) TestApp.row(list, 0);
        // The per-row delete control is taken as the row's last child, so this depends on the
        // child order of the row layout.
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertEquals("删除成功", TestApp.toast());
        assertEquals(1, FootMarkDao.queryAllFootMark().size());

        // The delete icon clears every footprint through a confirm dialog, whose confirm button
        // uses the mBtnCallPhone id. Afterwards the empty-state view shows, and a second press on
        // the empty list answers with the 暂无足迹 toast.
        click(screen, R.id.iB_DeleteIcon);
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        assertEquals(0, FootMarkDao.queryAllFootMark().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lL_NoFootPrint).getVisibility());
        click(screen, R.id.iB_DeleteIcon);
        assertEquals("暂无足迹", TestApp.toast());
    }
}
