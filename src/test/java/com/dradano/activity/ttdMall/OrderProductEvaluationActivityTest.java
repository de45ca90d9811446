/*
 * Robolectric tests of order evaluation. An order is opened on its detail screen, evaluated with
 * text and a picked photo, then checked in the backend store and on the EvaluationActivity list.
 * Photo picking is simulated by catching the PhotoPickerActivity intent and feeding back a real
 * PNG path as picker_result, so the upload reaches TestApp.backend.store.files. One test covers
 * the older com.dradano.EvaluationActivity, which is driven through view tags instead of fields.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.entity.ProductOrderBean;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** J17: evaluating a received order, with a photo that goes to the file store, then seeing it under 我的评价. */
@RunWith(RobolectricTestRunner.class)
public class OrderProductEvaluationActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Reuses OrderDetailActivityTest.detail and checks that the right button reads 评价 before
     * clicking it, so an order in the wrong state fails here rather than at TestApp.next.
     */
    static OrderProductEvaluationActivity evaluate(JSONObject order) throws Exception {
        OrderDetailActivity detail = OrderDetailActivityTest.detail(order);
        assertEquals("评价", ((TextView) detail.findViewById(R.id.btn_Right)).getText().toString());
        click(detail, R.id.btn_Right);
        return TestApp.next(OrderProductEvaluationActivity.class);
    }

    @Test
    public void theUserEvaluatesAReceivedOrderWithAPhoto() throws Exception {
        String me = TestApp.login("13800000351", "abc123");
        // The order is created with 4, the value whose detail screen offers 评价.
        JSONObject order = MallOrders.order(me, 4);
        OrderProductEvaluationActivity screen = evaluate(order);
        ((EditText) screen.lL_EvaluationLayout.findViewWithTag("20")).setText("很甜，很新鲜");
        click(screen, R.id.rl_selectimg);
        Intent picker = TestApp.nextIntent(PhotoPickerActivity.class);
        // ImageIO writes a real 8×8 PNG to a temp file, so the upload code gets a decodable image
        // rather than an empty file.
        File photo = File.createTempFile("apple", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // receiveResult hands the path back as if the picker had returned RESULT_OK with a single
        // selection.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The upload is asynchronous. Once it finishes, its URL appears in the first entry of
        // mEvaluateList under image_list.
        waitFor(() -> ((List<?>) screen.mEvaluateList.get(0).get("image_list")).size() == 1);
        String url = (String) ((List<?>) screen.mEvaluateList.get(0).get("image_list")).get(0);
        assertNotNull(TestApp.backend.store.files.get(url.replaceFirst("^http://", "")));

        click(screen, R.id.btn_PublishEvaluation);
        // The dialog can exist before its message view does, so both are polled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tV_Message) != null);
        assertEquals("评价成功，感谢您的评价", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tV_Message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        // Confirming the dialog finishes the screen. The order moves from 4 to 5, and the stored
        // evaluation keeps the same image URL.
        assertTrue(screen.isFinishing());
        assertEquals(5, order.getIntValue("order_state"));
        assertEquals(url, TestApp.backend.store.list("evaluations").getJSONObject(0).getJSONArray("image_list").get(0));

        // The 我的评价 list is built fresh and loads from the backend. It should show a count of 1 and
        // the text just written.
        EvaluationActivity mine = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rV_Evaluation);
        waitFor(() -> OrderManageActivityTest.data(list).size() == 1);
        assertEquals("1", ((TextView) mine.findViewById(R.id.tV_EvaluationNum)).getText().toString());
        assertEquals("很甜，很新鲜", ((TextView) TestApp.row(list, 0).findViewById(R.id.tV_Content)).getText().toString());
    }

    /** The older screen (com.dradano.EvaluationActivity) uploads through the OSS v1 client; a photo a pick (its upload threads share a list). */
    @Test
    public void twoPhotosOfTheOlderEvaluationScreenAreStoredAndListed() throws Exception {
        // The older screen takes its lines as a ProductOrderBean list under hsdata, each tied to
        // the order by order number and product mark.
        JSONObject order = MallOrders.order(TestApp.login("13800000353", "abc123"), 4);
        ProductOrderBean line = new ProductOrderBean();
        line.setOrderNo(order.getString("id"));
        line.setProduct_mark_id("P1");
        Intent intent = new Intent().putExtra("hsdata", new ArrayList<>(Arrays.asList(line)));
        com.dradano.EvaluationActivity screen = Robolectric.buildActivity(com.dradano.EvaluationActivity.class, intent).setup().get();
        View rows = screen.getWindow().getDecorView();
        ((EditText) rows.findViewWithTag("20")).setText("很甜");
        // Tag 30 is the photo grid of the first line, and its adapter count is the number of
        // photos it holds.
        GridView grid = (GridView) rows.findViewWithTag("30");
        // Photos are picked one per round, and the loop waits for the grid to show n before the
        // next pick, so each pick settles before the next starts. count copies n because the
        // lambda needs an effectively final variable.
        for (int n = 1; n <= 2; n++) {
            rows.findViewById(R.id.rl_selectimg).performClick();
            File photo = File.createTempFile("apple", ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
            shadowOf(screen).receiveResult(TestApp.nextIntent(PhotoPickerActivity.class), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
            int count = n;
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        }
        // Called directly with a null View instead of clicking the publish button. The order
        // reaching 5 is the sign that publishing completed.
        screen.doPublishedEvaluation(null);
        waitFor(() -> order.getIntValue("order_state") == 5);
        // Every image URL in the stored evaluation must have a matching file in the store.
        for (Object url : TestApp.backend.store.list("evaluations").getJSONObject(0).getJSONArray("image_list")) {
            assertNotNull(TestApp.backend.store.files.get(((String) url).replaceFirst("^http://", "")));
        }

        EvaluationActivity mine = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rV_Evaluation);
        waitFor(() -> OrderManageActivityTest.data(list).size() == 1
                && "很甜".contentEquals(((TextView) TestApp.row(list, 0).findViewById(R.id.tV_Content)).getText()));
        // The evaluation row's ngV_EvaluateList shows one child per stored photo, here 2.
        assertEquals(2, ((ViewGroup) TestApp.row(list, 0).findViewById(R.id.ngV_EvaluateList)).getChildCount());
    }

    @Test
    public void anEvaluationWithoutTextIsRefused() throws Exception {
        String me = TestApp.login("13800000352", "abc123");
        JSONObject order = MallOrders.order(me, 4);
        OrderProductEvaluationActivity screen = evaluate(order);
        // Publishing with no text shows 请填写评价内容. The order stays at 4 and no evaluation is stored.
        click(screen, R.id.btn_PublishEvaluation);
        waitFor(() -> "请填写评价内容".equals(TestApp.toast()));
        assertEquals(4, order.getIntValue("order_state"));
        assertEquals(0, TestApp.backend.store.list("evaluations").size());
    }
}
