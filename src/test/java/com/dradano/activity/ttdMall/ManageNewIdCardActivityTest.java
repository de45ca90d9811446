/*
 * Exercises the ID card screens. On the list the user chooses a default or deletes a card; the
 * upload screen has a scan entry; the submit screen uploads both photos and saves a card. card
 * writes records straight into the backend store's idCards list. open waits until the list adapter
 * holds the expected count, and first reads the name shown on the top row. photo writes small PNG
 * files for the submit screen to upload.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.model.IdCardInfoModel;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** J23: the ID cards for import goods (Settings): choose the default, delete one; adding one needs the OCR licence. */
@RunWith(RobolectricTestRunner.class)
public class ManageNewIdCardActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * The card number ends with the id, so each record's number differs. is_default 1 marks the
     * default, and correct and opposite (the photo fields) start empty.
     */
    static void card(String userId, int id, String name, int isDefault) {
        TestApp.backend.store.list("idCards").add(Req.map("id", id, "user_id", userId, "name", name, "card_number", "44030519900101123" + id,
                "correct", "", "opposite", "", "is_default", isDefault, "deadline", "2030.01.01"));
    }

    static ManageNewIdCardActivity open(int cards) throws Exception {
        ManageNewIdCardActivity screen = Robolectric.buildActivity(ManageNewIdCardActivity.class).setup().get();
        // Waits on the adapter data rather than on the rows, so it returns only once the list
        // request has answered with that many cards.
        waitFor(() -> OrderManageActivityTest.data(screen.findViewById(R.id.rcV_IdCardList)).size() == cards);
        return screen;
    }

    static String first(ManageNewIdCardActivity screen) {
        // The first text of row 0, cut at the first "|": the name of the card listed first, where
        // the default is shown.
        return Mall.texts(TestApp.row((RecyclerView) screen.findViewById(R.id.rcV_IdCardList), 0)).split("\\|")[0];
    }

    @Test
    public void theUserMakesAnotherCardTheDefaultAndDeletesTheOld() throws Exception {
        String me = TestApp.login("13800000391", "abc123");
        card(me, 1, "林小满", 1);
        card(me, 2, "林大满", 0);
        ManageNewIdCardActivity screen = open(2);
        assertEquals("林小满", first(screen));
        // Clicks the default control on row 1 (林大满). After the list reloads that card is at the
        // top, so the wait checks row 0's name.
        TestApp.row((RecyclerView) screen.findViewById(R.id.rcV_IdCardList), 1).findViewById(R.id.lL_DefaultIdCard).performClick();
        waitFor(() -> "林大满".equals(first(screen)));
        assertEquals("设置成功", TestApp.toast());

        // Row 1 is now the former default 林小满. The confirm dialog's button uses the mBtnCallPhone
        // id.
        TestApp.row((RecyclerView) screen.findViewById(R.id.rcV_IdCardList), 1).findViewById(R.id.lL_DeleteIdCard).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(() -> "删除成功".equals(TestApp.toast()));
        assertEquals(1, TestApp.backend.store.list("idCards").size());
        // The deleted card is gone from both the backend store and the screen's list.
        assertEquals(1, OrderManageActivityTest.data(screen.findViewById(R.id.rcV_IdCardList)).size());
    }

    @Test
    public void theDefaultStaysSoAndWithoutTheOcrLicenceNoCardIsScanned() throws Exception {
        String me = TestApp.login("13800000392", "abc123");
        card(me, 1, "林小满", 1);
        ManageNewIdCardActivity screen = open(1);
        // The only card is already the default, so the click answers with the 已设置默认 toast.
        TestApp.row((RecyclerView) screen.findViewById(R.id.rcV_IdCardList), 0).findViewById(R.id.lL_DefaultIdCard).performClick();
        waitFor(() -> "已设置默认".equals(TestApp.toast()));

        click(screen, R.id.btn_AddNewIdCard);
        UploadIdCardActivity upload = TestApp.next(UploadIdCardActivity.class);
        // The camera permission is granted first, so no permission request stands in the way. The
        // assertion below then shows that without the OCR licence the scan starts no activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        upload.doScanIdCardInfo(null);
        TestApp.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a 40×30 ARGB bitmap as a PNG at quality 100 into the cache directory and returns
        // the file's path.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        return file.getPath();
    }

    @Test
    public void aRecognisedCardIsSavedWithBothPhotosUploadedOnSubmit() throws Exception {
        TestApp.login("13800000393", "abc123");
        // What the upload screen hands over when recognition ends before the photos' uploads.
        IdCardInfoModel card = new IdCardInfoModel();
        card.setsName("林小满");
        card.setsIdNumber("440305199001011231");
        card.setsExpiryDate("2030.01.01");
        card.setsFrontPath(photo("IDCardFront.png"));
        card.setsBackPath(photo("IDCardBack.png"));
        // The card travels as the IdCardInfoModel extra, together with isSaveIdCard set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitIdCardActivity.class)
                .putExtra("isSaveIdCard", true).putExtra("IdCardInfoModel", card);
        SubmitIdCardActivity submit = Robolectric.buildActivity(SubmitIdCardActivity.class, intent).setup().get();
        click(submit, R.id.btn_SubmitIdCardInfo);
        waitFor(() -> "添加成功".equals(TestApp.toast()));
        JSONObject saved = TestApp.backend.store.list("idCards").getJSONObject(0);
        // The saved photo fields hold URLs. Stripping the http or https scheme gives the key under
        // which the backend store's files map keeps an upload, so both photos must have been
        // uploaded.
        assertTrue(TestApp.backend.store.files.containsKey(saved.getString("correct").replaceFirst("^https?://", "")));
        assertTrue(TestApp.backend.store.files.containsKey(saved.getString("opposite").replaceFirst("^https?://", "")));
        assertTrue(submit.isFinishing());
    }
}
