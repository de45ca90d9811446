/*
 * Tests the alliance application's last step and the printable code it leads to. The agent picks a
 * licence photo, the activity receives the picker result and submits, and the code screen shows
 * the new shop's platform id and name. The test reads the code bitmap from the image view, decodes
 * it with ZXing, and checks that the text is a registration URL with the shop id as referee and an
 * encrypted phone that decrypts to the owner's number. A second test submits with no licence and
 * expects a prompt and no loading dialog.
 */
package com.dradano.activity.ttdPay;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.Personal;
import com.dradano.individual.activity.AllianceFourActivity;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.widget.selectphoto.PhotoPickerActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tellefen.tools.TymLock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: the merchant's printable QR code after joining the alliance: it leads to registration with the platform as referee. */
@RunWith(RobolectricTestRunner.class)
public class ShowPrintCodeActivityTest {
    /**
     * The agent fills in the application; the owner's number goes in the bean and comes out of the
     * decoded code.
     */
    static final String AGENT = "13800000087", OWNER = "13800000088";
    @Rule
    public final TestApp app = new TestApp();

    /** The image is a code as drawn, not a photo: read it module by module (a photo-style search misreads about 1 in 80). */
    private static final Map<DecodeHintType, Object> PURE = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    @Test
    public void theShopsCodeLeadsToRegistrationUnderItsPlatformAndPhone() throws Exception {
        Personal.grant();
        TestApp.register(OWNER, "abc123");
        TestApp.login(AGENT, "abc123");
        AllianceBean bean = new AllianceBean();
        bean.setsShopName("优选二店");
        bean.setsMobile(OWNER);
        ArrayList<String> idPhotos = new ArrayList<>(Collections.singletonList("http://oss.example/id.png"));
        AllianceFourActivity apply = Robolectric.buildActivity(AllianceFourActivity.class,
                new Intent().putExtra("allianceBean", bean).putStringArrayListExtra("cardurl", idPhotos)).setup().get();
        // This click is expected to start the photo picker, whose intent is then answered below.
        click(apply, R.id.bt_failed_tv);
        File licence = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
        // A blank 60 by 40 PNG in the app's files directory is enough to stand for the licence
        // photo.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", licence);
        // Answers the picker's intent with RESULT_OK and the file path under picker_result, as a
        // real pick would.
        shadowOf(apply).receiveResult(TestApp.nextIntent(PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(Collections.singletonList(licence.getPath()))));
        // Submitting is only tried once the picked photo is in businessList.
        waitFor(() -> apply.businessList.size() == 1);
        click(apply, R.id.bt_xia);
        waitFor(TestApp::started);
        ShowPrintCodeActivity screen = TestApp.next(ShowPrintCodeActivity.class);
        // The shop id is looked up by name in the backend store, since the shop only exists after
        // the submit.
        String id = TestApp.backend.store.find("shops", "name", "优选二店").getString("id");
        assertEquals("平台号:" + id, screen.tV_QrCodeID.getText().toString());
        assertEquals("优选二店", screen.tV_ShopName.getText().toString());

        Bitmap code = ((BitmapDrawable) screen.iV_QrCode.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // getPixels is given the width as the row stride, so the pixels array holds the bitmap row
        // by row.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))), PURE).getText();
        // The prefix holds the shop id as referee and the literal text null for refuserid;
        // everything after phone= is the encrypted number.
        String prefix = "http://register.example:8080/appbs/TTD-register/register.html?lrefereeId=" + id + "&refuserid=null&phone=";
        assertTrue(text, text.startsWith(prefix));
        assertEquals(OWNER, TymLock.AESUnLockStringWithKey("YOUR_AES_KEY", text.substring(prefix.length()), 4));
    }

    @Test
    public void submittingBeforeTheLicenceIsUploadedAsksForItAndLeavesNoSpinner() throws Exception {
        AllianceBean bean = new AllianceBean();
        bean.setsShopName("优选二店");
        AllianceFourActivity apply = Robolectric.buildActivity(AllianceFourActivity.class,
                new Intent().putExtra("allianceBean", bean)).setup().get();
        // Submits with no photos in the intent and no licence picked; a toast asking for the
        // licence photo is expected.
        click(apply, R.id.bt_xia);
        assertEquals("请拍照营业执照", TestApp.toast());
        // Finding no LoadingViewDialog fragment shows the refusal left no spinner behind.
        assertNull(apply.getSupportFragmentManager().findFragmentByTag("LoadingViewDialog"));
    }
}
