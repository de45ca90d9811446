/*
 * Shows a user's QR-code card. It reads the nickname, user id, avatar URL and QR link from the
 * launching Intent and fills in the avatar. Only when the QR link is non-empty does it parse the
 * referee id from the link's query and draw the code, with the launcher icon as the logo. onCreate
 * must set the layout before initUI looks up views, and initUI must store the size and strings
 * before produceQRCode reads them.
 */
package com.dradano.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.widget.CircleImageView;

/**
 * 用途：分享二维码
 */
public class ShareQrcodeActivity extends BaseActivity {
    public Activity mContext;

    public CircleImageView cV_HeadPic;//用户头像
    public TextView tV_AccountName,//用户账号名称
            tV_PlatformNo;//平台账号

    public ImageView iV_PlatformQrCode;//平台推荐二维码

    // 二维码图片宽高
    public int iQR_Width;
    public int iQR_Height;

    // 用户账号昵称
    public String sNickName;
    public String sUserPic;
    // 用户账号
    public String sUserId;
    //平台推荐二维码
    public String sQrcodeUrl;
    // 平台号
    public String sRefereeID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businese_qrcode);
        mContext = this;
        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        cV_HeadPic = (CircleImageView) $(R.id.cV_HeadPic);
        tV_AccountName = (TextView) $(R.id.tV_AccountName);
        tV_PlatformNo = (TextView) $(R.id.tV_PlatformNo);
        iV_PlatformQrCode = (ImageView) $(R.id.iV_PlatformQrCode);

        Display display = getWindowManager().getDefaultDisplay();
        // 获取屏幕的宽和高
        iQR_Width  = display.getWidth();
        // The QR target is the full display width by half its height, so a 1080x1920 display gives
        // 1080x960 pixels.
        iQR_Height = display.getHeight()/2;

        setNavTitle("二维码名片");

        sNickName= intent.getStringExtra("sNickName");
        sUserId = intent.getStringExtra("sUserId");
        sUserPic = intent.getStringExtra("sUserPic");

        // A null or empty avatar URL shows the bundled default image instead of starting a network
        // load.
        if(TextUtils.isEmpty(sUserPic)){
            cV_HeadPic.setImageResource(R.mipmap.grxx_mrtx_img_nor);//默认头像
        }else {
            BaseUtil.PicassoLoad(mContext,sUserPic,cV_HeadPic);
        }

        sQrcodeUrl = intent.getStringExtra("sQrcodeUrl");
        CommonUtil.showLog("sQrcodeUrl",sQrcodeUrl);

        // Without a QR link nothing is drawn, and the name and number labels keep their layout
        // text, since produceQRCode is the only place that fills them.
        if(sQrcodeUrl != null && !sQrcodeUrl .equals("")) {
            sRefereeID = CommonUtil.getMapValuesByUrl(sQrcodeUrl).get("lrefereeId");// 获取平台路由号
            produceQRCode();
        }
    }

    private void produceQRCode() {

        // logo图片
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        iV_PlatformQrCode.setImageBitmap(TTDQrscanUtil.createQRImage(sQrcodeUrl,iQR_Width,iQR_Height,mBitmap,5));

        tV_AccountName.setText(sNickName);
        tV_PlatformNo.setText("平台号："+sRefereeID+
                "\n天天兑号:"+sUserId);
    }

}
