/*
 * Shows a QR code and saves a screenshot of the screen to the gallery. With an empty sShopName
 * extra, it draws a referral link for sQrCodeID and the current user. Otherwise it shows the shop
 * name and id rows and draws a code whose text is "money" followed by the id and shop phone
 * encrypted with TymLock. The save button grabs the root view's drawing cache, writes it as a PNG
 * in a folder on external storage, inserts it into the MediaStore and asks the media scanner to
 * index it.
 */
package com.dradano.wallet.consumption;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.APPRelease;
import com.dradano.utils.TTDQrscanUtil;
import com.tellefen.tools.TymLock;

import java.io.File;
import java.io.FileOutputStream;

public class ShowDaYinActivity extends BaseActivity {

    private RelativeLayout rl_pname, rl_pid;
    private TextView tv_pid, tv_pname;


    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Filled from the intent extras in onCreate.
     */
    private String sQrCodeID = "";
    private ImageView erweima_iv, erweima_iv2;

    private String sShopName = "", sShopPhone = "";
    private int iQR_Width;
    private Button savebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_da_yin);
        ((TextView) $(R.id.mTvTitleBar)).setText("二维码");
        erweima_iv = (ImageView) $(R.id.erweima_iv);
        erweima_iv2 = (ImageView) $(R.id.erweima_iv2);

        rl_pname = (RelativeLayout) $(R.id.rl_pname);
        rl_pid = (RelativeLayout) $(R.id.rl_pid);

        tv_pname = (TextView) $(R.id.tv_pname);
        tv_pid = (TextView) $(R.id.tv_pid);


        sShopName = getIntent().getStringExtra("sShopName");
        sQrCodeID = getIntent().getStringExtra("sQrCodeID");
        sShopPhone = getIntent().getStringExtra("sShopPhone");

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The code is drawn square, 20 pixels narrower than the screen; a 1080-pixel-wide screen
        // gives 1060x1060.
        iQR_Width = metric.widthPixels - 20;

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // An empty shop name selects the referral code. A non-empty one shows the name and id rows
        // and the encrypted code.
        if (sShopName.equals("")) {
            produceQRCode();

        } else {
            rl_pid.setVisibility(View.VISIBLE);
            rl_pname.setVisibility(View.VISIBLE);
            tv_pid.setText(sQrCodeID);
            tv_pname.setText(sShopName);
            produceQRCode2();

        }

        savebtn = (Button) findViewById(R.id.saveBtn);
        savebtn.setVisibility(View.VISIBLE);
        savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveCurrentImage();
            }
        });

    }

    /**
     * Captures the whole window as it looks now, including the title bar and the save button, at
     * the root view's size.
     */
    private void saveCurrentImage() {
        //获取当前屏幕的大小
        int width = getWindow().getDecorView().getRootView().getWidth();
        int height = getWindow().getDecorView().getRootView().getHeight();
        //生成相同大小的图片
        Bitmap temBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //找到当前页面的跟布局
        View view =  getWindow().getDecorView().getRootView();
        //设置缓存
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        //从缓存中获取当前屏幕的图片
        temBitmap = view.getDrawingCache();
        saveImageToGallery(temBitmap);
    }
    public void saveImageToGallery(Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "TTDPictures");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names the file by the current time in milliseconds, so each save gets a new name unless
        // two saves fall in the same millisecond.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(this, "未能截取到图片信息!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Returning here skips the gallery insert and the scan broadcast, but the finally
            // block still closes the stream.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 把文件插入到系统图库
        try {
            // insertImage copies the file into the system gallery and returns its URI string, or
            // null; null selects the failure toast.
            String saveImg = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            if(saveImg != null){
                Toast toast = Toast.makeText(this, "保存成功请到图库查看!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else{
                Toast toast = Toast.makeText(this, "未能截取到图片信息!", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 再次通知系统相册刷新相册
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    private void produceQRCode() {
        // A null id, or the id "0" (no id), draws no code and leaves the image empty.
        if (sQrCodeID == null || sQrCodeID.equals("0")) {

        } else {
            erweima_iv.setVisibility(View.VISIBLE);
            String lUserID = userLoginInfoCACHE.getUserId();
            String content = APPRelease.SALESMANBUSINESE_QRCODE_URL
                    + "?lrefereeId=" + sQrCodeID + "&refuserid=" + lUserID;
            erweima_iv.setImageBitmap(TTDQrscanUtil.createQRImage(content,
                    iQR_Width, iQR_Width, null));
        }
    }

    private void produceQRCode2() {
        // Uses the same null or "0" check as produceQRCode; such an id draws nothing into
        // erweima_iv2.
        if (sQrCodeID == null || sQrCodeID.equals("0")) {

        } else {
            erweima_iv2.setVisibility(View.VISIBLE);
            // The plaintext has the form {id|phone}, for example {123|555} for id 123 and phone
            // 555. It is encrypted with third argument 4 before the "money" prefix is added.
            String content = "money"
                    + TymLock.AESLockWithKey("YOUR_QR_KEY", "{" + sQrCodeID + "|"
                    + sShopPhone + "}", 4);

            erweima_iv2.setImageBitmap(TTDQrscanUtil.createQRImage(content,
                    iQR_Width, iQR_Width, null));
        }
    }

}
