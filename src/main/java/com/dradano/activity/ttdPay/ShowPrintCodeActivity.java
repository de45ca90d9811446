/*
 * Displays a QR code for a registration link that carries a platform ID and an encrypted phone
 * number, and can save a screenshot of the screen. initUI reads the title, ID, shop name and shop
 * phone from the intent extras. When no shop name is given, the logged-in account supplies the
 * phone; otherwise the shop name and ID are shown and the shop phone is used. The share button
 * requests storage permission, then writes the window's drawing cache as a PNG and asks the media
 * scanner to index it, while a refusal opens a dialog whose result triggers the request again.
 * Back and the toolbar home button both go to TTDMainHomeActivity with goMe set to 5.
 */
package com.dradano.activity.ttdPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;
import com.tellefen.tools.TymLock;

import java.io.File;
import java.io.FileOutputStream;

/**
 * <p>描述：显示二维码界面 </p>
 */
@SuppressLint("SetTextI18n")
public class ShowPrintCodeActivity extends BaseActivity {

    public Activity mContext;
    public ImageButton iB_ShareIcon;
    public TextView tV_ShopName,tV_QrCodeID;
    public ImageView iV_QrCode;
    public UserLoginInfoCACHE userLoginInfoCACHE;


    /**
     * Side of the square QR bitmap in pixels, computed in initUI from the screen width.
     */
    public int iQR_Width;

   public int isNoUserid = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_print_code);
        mContext = this;
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns true to mark the item handled, and every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            Bundle bundle = new Bundle();
            bundle.putInt("goMe",5);
            readyGoThenKill(TTDMainHomeActivity.class, bundle);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the default back handling does not run, and the main home
        // screen is opened with the same bundle as the toolbar home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putInt("goMe",5);
            readyGoThenKill(TTDMainHomeActivity.class, bundle);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void initUI(){
        // getExtras() is used without a null check, so the activity must be started with extras.
        Bundle bundle = getIntent().getExtras();
        String mTitle = bundle.getString("title","");
        isNoUserid = bundle.getInt("isNoUserid",0);

        setNavTitle(mTitle);
        iB_ShareIcon = $(R.id.iB_ShareIcon);
        iB_ShareIcon.setImageResource(R.mipmap.dayin_xiazai_share);
        iB_ShareIcon.setVisibility(View.VISIBLE);
        tV_ShopName = $(R.id.tV_ShopName);
        tV_QrCodeID = $(R.id.tV_QrCodeID);
        iV_QrCode = $(R.id.iV_QrCode);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Leaves a 20-pixel margin, so a 1080-pixel-wide screen gives a 1060 by 1060 code.
        iQR_Width = metric.widthPixels-20;

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        String sQrCodeID = bundle.getString("sQrCodeID", "");
        String sShopName = bundle.getString("sShopName", "");
        String sShopPhone = bundle.getString("sShopPhone", "");

        // An empty shop name selects sign 1, the account phone, and keeps the name and ID labels
        // at their layout visibility; otherwise sign 2 uses the shop phone and shows both labels.
        if (TextUtils.isEmpty(sShopName)) {
            produceQRCode(1, sQrCodeID,sShopPhone);
        }else {
            tV_QrCodeID.setVisibility(View.VISIBLE);
            tV_ShopName.setVisibility(View.VISIBLE);
            tV_QrCodeID.setText("平台号:" + sQrCodeID);
            tV_ShopName.setText(sShopName);

            produceQRCode(2, sQrCodeID, sShopPhone);
        }

        iB_ShareIcon.setOnClickListener(myOnClickListener);
    }


    private void produceQRCode(int iSign, String sQrCodeID, String sShopPhone) {

        //加密后的手机号
        String phone = "";
        // A sign other than 1 or 2 leaves the phone empty.
        if (iSign == 1) {
            phone = TymLock.AESLockWithKey("YOUR_AES_KEY", userLoginInfoCACHE.getAccount(), 4);
        }
        else if (iSign == 2) {
            phone = TymLock.AESLockWithKey("YOUR_AES_KEY",sShopPhone,4);
        }

        // The ID and the encrypted phone go into the query string of a fixed registration page.
        String content =  "http://register.example:8080/appbs/TTD-register/register.html?lrefereeId=" + sQrCodeID + "&refuserid=null&phone=" + phone;
        // Draws a square code iQR_Width pixels on each side, with null and 5 passed to
        // TTDQrscanUtil unchanged.
        iV_QrCode.setImageBitmap(TTDQrscanUtil.createQRImage(content, iQR_Width, iQR_Width,null ,5));
    }

    public View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           setRequestPermission();
        }
    };

    private void setRequestPermission(){
        // 12 is the request code for this storage permission request.
        XPermissionUtils.requestPermissions(mContext, 12, Constant.pSTORAGE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                int width = getWindow().getDecorView().getRootView().getWidth();
                int height = getWindow().getDecorView().getRootView().getHeight();
                Bitmap mBitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                View view = getWindow().getDecorView().getRootView();
                // The drawing cache must be enabled and built before getDrawingCache returns the
                // rendered screen.
                view.setDrawingCacheEnabled(true);
                //启用DrawingCache并创建位图
                view.buildDrawingCache();
                Bitmap temBitmap = view.getDrawingCache();

                // The file is saved in a TTDPictures folder at the root of external storage, and
                // mkdir creates only that one folder level.
                File appDir = new File(Environment.getExternalStorageDirectory(), "TTDPictures");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // The current time in milliseconds names the file, so repeated saves do not
                // overwrite each other.
                String fileName = System.currentTimeMillis() + ".png";
                File file = new File(appDir, fileName);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    temBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    CommonUtil.showToastCenter(mContext, "保存成功，请到图库查看");
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToastCenter(mContext,  "未能截取到图片信息");
                }
                // The media scan broadcast makes the new PNG show up in the gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            }

            @Override
            public void onPermissionDenied() {
                // The dialog's callback starts its intent with request code 123, which
                // onActivityResult matches to ask for the permission again.
                DialogUtil.showAlertDialog(mContext, "存储", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, 123);
                    }
                });
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 123 comes back from the permission dialog, so the permission check reruns: it
        // saves on grant or shows the dialog again on refusal.
        if (requestCode == 123) {
            setRequestPermission();
        }
    }
}
