package com.dradano.activity.ttdPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dradano.TestApp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: the merchant's printable QR code after joining the alliance: it leads to registration with the platform as referee. */
@RunWith(RobolectricTestRunner.class)
public class ShowPrintCodeActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /** The image is a code as drawn, not a photo: read it module by module (a photo-style search misreads about 1 in 80). */
    private static final Map<DecodeHintType, Object> PURE = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    @Test
    public void theShopsCodeLeadsToRegistrationUnderItsPlatform() throws Exception {
        Intent intent = new Intent().putExtra("sQrCodeID", "1").putExtra("title", "打印商家二维码").putExtra("isNoUserid", 1)
                .putExtra("sShopName", "优选小店");
        ShowPrintCodeActivity screen = Robolectric.buildActivity(ShowPrintCodeActivity.class, intent).setup().get();
        assertEquals("平台号:1", screen.tV_QrCodeID.getText().toString());
        assertEquals("优选小店", screen.tV_ShopName.getText().toString());

        Bitmap code = ((BitmapDrawable) screen.iV_QrCode.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))), PURE).getText();
        assertTrue(text, text.startsWith("http://register.example:8080/appbs/TTD-register/register.html?lrefereeId=1&refuserid=null&phone="));
    }
}
