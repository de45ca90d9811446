/*
 * Shows the signed-in user a QR code for a platform number and lets them share a link built from
 * it. On creation, the platform number comes from the "sPlatformId" intent extra. When that extra
 * is zero or absent, it comes from a server lookup of the user's info instead. The number is then
 * sent to request a push URL, which is drawn as a QR bitmap with the launcher icon as its logo.
 * The fetched URL is kept in mUrl, and the share button needs it before it opens the share dialog.
 * Share results return through onActivityResult to the Tencent SDK and end in the inner listener's
 * toasts.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ShareDialog;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.entity.QrCodeBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.LoadingViewDialog;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 业务员开展业务界面
 */

public class SalesmanBusineseQrcodeActivity extends BaseActivity {
    public Activity mContext;
    public TextView tV_AccountName, tV_PlatformNo;
    public ImageView iV_PlatformQrCode;
    public CircleImageView cV_HeadPic;
    public ImageButton shareBtn;
    /**
     * sRefereeID holds the platform number as text. It is set in initUI or getPlatform before
     * getPushUrl runs, and is reused in the share link and the label.
     */
    public String sNickName, sUserId, sRefereeID;
    public int iQR_Width, iQR_Height;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * mUrl stays null until getPushUrl succeeds, and the share click does nothing while it is
     * empty.
     */
    public String mUrl;
    /**
     * stype starts at 1 and becomes 2 only for the platform QR type.
     */
    public int stype = 1;
    public IUiListener iuiListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businese_qrcode);
        mContext = this;
        initUI();

    }

    /**
     * The title depends on the "QrType" extra. An unknown or missing type leaves the title
     * unchanged, but all later setup still runs.
     */
    private void initUI() {
        Intent intent = getIntent();
        String sQrType = intent.getStringExtra("QrType");
        if ("PlatformQrCode".equals(sQrType)) { // 平台
            setNavTitle("平台号二维码");
            stype = 2;
        } else if ("PersonQrCode".equals(sQrType)) { // 个人
            setNavTitle("我的二维码");
        } else if ("PromoteQrCode".equals(sQrType)) { // 推广
            setNavTitle("全民推广二维码");
        }

        cV_HeadPic = (CircleImageView) $(R.id.cV_HeadPic);
        tV_AccountName = (TextView) $(R.id.tV_AccountName);
        tV_PlatformNo = (TextView) $(R.id.tV_PlatformNo);
        iV_PlatformQrCode = (ImageView) $(R.id.iV_PlatformQrCode);

        shareBtn = (ImageButton) $(R.id.iB_ShareIcon);
        shareBtn.setVisibility(View.VISIBLE);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sNickName = userLoginInfoCACHE.getNickName();
        sUserId = userLoginInfoCACHE.getUserId();

        iuiListener = new iuiListener();

        // The QR target is the full display width by half its height. For example, a 1080x1920
        // display gives 1080x960 for createQRImage.
        Display display = getWindowManager().getDefaultDisplay();
        iQR_Width = display.getWidth();
        iQR_Height = display.getHeight() / 2;

        // A missing extra reads as 0, so a missing extra and an explicit 0 both lead to the server
        // lookup.
        int sRefereeIDs = intent.getIntExtra("sPlatformId", 0);
        if (sRefereeIDs == 0) {
            getPlatform();
        } else {
            sRefereeID = "" + sRefereeIDs;
            getPushUrl(sRefereeID);
        }

        if (TextUtils.isEmpty(userLoginInfoCACHE.getUserPic())) {
            cV_HeadPic.setImageResource(R.mipmap.grxx_mrtx_img_nor);
        } else {
            BaseUtil.PicassoLoad(mContext, userLoginInfoCACHE.getUserPic(), cV_HeadPic);
        }

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUrl)) {
                    String phone = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", userLoginInfoCACHE.getAccount(), 4);
                    String sUrl = mUrl + "?lrefereeId=" + sRefereeID + "&refuserid=" + sUserId + "&phone=" + phone;
                    ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
                    toShareInfosBean.setsType(4);
                    toShareInfosBean.setsIdentify(sUserId);
                    toShareInfosBean.setsTitle(sNickName);
                    toShareInfosBean.setsQRcodeUrl(sUrl);
                    // The bean's product-money field carries the user's avatar URL here.
                    toShareInfosBean.setProductMoney(userLoginInfoCACHE.getUserPic());

                    toShareInfosBean.setsImage("http://images.example/erweima@2x.png");
                    toShareInfosBean.setsRemark("邀请您加入示例APP");
                    // The dialog gets the same listener that onActivityResult passes to the
                    // Tencent SDK.
                    new ShareDialog(mContext, iuiListener, sUrl, toShareInfosBean);
                }
            }
        });
    }

    /**
     * 获取平台号
     */
    private void getPlatform() {
        // The loading dialog is dismissed on every exit: no network, success and failure. On
        // success it is dismissed before any parsing, so a parse exception cannot leave it
        // showing.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        ChatCallBack.getUserInfoByID(14, sUserId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    // Only an iRet of "0" counts as success; any other value shows sMsg. A missing
                    // key throws, and the exception is caught below with no toast.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        JSONObject pEntity = (JSONObject) hsm.get("entity");
                        String pth = String.valueOf(pEntity.get("lCurrentPlatformId"));
                        // 保存平台号
                        if (!userLoginInfoCACHE.getPTH().equals(pth)) {
                            userLoginInfoCACHE.setPTH(pth);
                        }
                        sRefereeID = "" + pth;
                        // The second request is chained here, so the QR code appears only after
                        // both calls succeed.
                        getPushUrl(sRefereeID);
                    } else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }


    /**
     * 获取推送二维码
     */
    private void getPushUrl(String sRefereeID) {
        // When called from getPlatform, this opens a second loading dialog after the first has
        // already been dismissed.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        MyCallBack.getPushQrcode(sUserId, sRefereeID, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }

                // If parsing yields null, nothing happens beyond dismissing the dialog.
                QrCodeBean bean = JSON.parseObject(success, QrCodeBean.class);
                if (bean != null) {
                    // The state must match "Success" exactly, including case. Otherwise the
                    // server's message is shown and mUrl stays unset.
                    if ("Success".equals(bean.getState())) {
                        mUrl = bean.getResult();
                        produceQRCode(mUrl);
                    } else {
                        CommonUtil.showToast(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * The labels are filled only here, so the name and platform number stay blank until a push URL
     * arrives.
     */
    private void produceQRCode(String url) {
        TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", userLoginInfoCACHE.getAccount(), 4);
        Bitmap logoBm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        iV_PlatformQrCode.setImageBitmap(TTDQrscanUtil.createQRImage
                (url, iQR_Width, iQR_Height, logoBm, 5));

        tV_AccountName.setText(sNickName);

        // For platform 7 and user 42 the label reads "平台号：7" on one line and "示例号:42" on the next.
        tV_PlatformNo.setText("平台号：" + sRefereeID + "\n示例号:" + userLoginInfoCACHE.getUserId());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results are not forwarded to the SDK, but the superclass always
        // receives the call.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One instance is created in initUI and shared by the share dialog and onActivityResult.
     */
    public class iuiListener implements IUiListener {
        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(mContext, "分享失败");
        }
    }
}
