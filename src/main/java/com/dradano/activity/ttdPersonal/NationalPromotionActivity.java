/*
 * Shows the signed-in user's promotion page: earnings, counts of directly and indirectly referred
 * users, a QR code of their referral link and a share button. On creation the views are bound and
 * the user id is read from the login cache. Three server requests then start: earnings and
 * referral counts each fill their own text views, while the platform lookup chains into the
 * referral-link request, whose result is drawn as a QR code and kept in mUrl. Sharing stays inert
 * until that chain succeeds. Share outcomes return through onActivityResult to the inner listener,
 * which reports them as toasts.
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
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

import org.json.JSONObject;

/**
 * Screen activity; it also handles clicks on the promote-instructions row through onClick,
 * registered in listener().
 */
public class NationalPromotionActivity extends BaseActivity implements View.OnClickListener {
    //已激活人数
    public TextView tV_ActivatedNum;
    //未激活人数
    public TextView tV_InactiveNum;
    //推广收入
    public TextView tV_PromotionEarn;
    //直接推广人数
    public TextView tV_PromotionNum;
    //平台二维码
    public ImageView iV_PlatformQrCode;
    //间接推广人数
    public TextView tV_IndirectPromotionNum;
    //头像
    public CircleImageView cV_HeadPic;
    //账户名称
    public TextView tV_AccountName;
    //平台号
    public TextView tV_PlatformNo;

    /**
     * 分享按钮
     */
    public ImageButton shareBtn;


    /**
     * Same object as this activity, kept for callbacks and dialogs that need an Activity.
     */
    public Activity mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * Read from the cache in initData before getPlatform runs, because getPlatform sends it as the
     * user to look up.
     */
    public String sUserId;
    /**
     * Current platform id from getPlatform, as a string; it appears in the share link and in the
     * platform-number label.
     */
    public String sRefereeID;
    public String sNickName;
    //二维码宽度
    public int iQR_Width;
    //二维码高度
    public int iQR_Height;

    /**
     * Set in initUI, so it is already filled when initData starts the earnings and count requests
     * that send it.
     */
    public String mUserId;
    /**
     * Referral link from getPushUrl; stays null until that request succeeds, which is what keeps
     * the share button inert.
     */
    public String mUrl;

    /**
     * Single listener instance shared by every ShareDialog and by onActivityResult, so results
     * from any share reach the same toasts.
     */
    public IUiListener iuiListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Steps run in this order because initData reads userLoginInfoCACHE, which initUI creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_report);
        mContext = this;
        initUI();
        initData();
        listener();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        setNavTitle("全民推广");
        shareBtn = (ImageButton) $(R.id.iB_ShareIcon);
        shareBtn.setVisibility(View.VISIBLE);
        tV_PromotionEarn = (TextView) $(R.id.tV_PromotionEarn);
        tV_PromotionNum = (TextView) $(R.id.tV_PromotionNum);
        tV_ActivatedNum = (TextView) $(R.id.tV_ActivatedNum);
        tV_InactiveNum = (TextView) $(R.id.tV_InactiveNum);
        iV_PlatformQrCode = (ImageView) $(R.id.iV_PlatformQrCode);
        tV_IndirectPromotionNum = (TextView) $(R.id.tV_IndirectPromotionNum);
        cV_HeadPic = (CircleImageView) $(R.id.cV_HeadPic);
        tV_AccountName = (TextView) $(R.id.tV_AccountName);
        tV_PlatformNo = (TextView) $(R.id.tV_PlatformNo);
        // Creating the cache here lets later steps read the user id, nickname, picture, account
        // and platform id from it.
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mUserId = userLoginInfoCACHE.getUserId();
        iuiListener = new iuiListener();

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mUrl still empty the tap is ignored, for example while the platform or link
                // request is pending or after it failed.
                if (!TextUtils.isEmpty(NationalPromotionActivity.this.mUrl)) {
                    // Encrypts the account with TymLock and the mode value 4; the output becomes
                    // the phone parameter of the shared link.
                    String phone = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", NationalPromotionActivity.this.userLoginInfoCACHE.getAccount(), 4);
                    // With mUrl "U", sRefereeID "5" and sUserId "42" this yields
                    // "U?lrefereeId=5&refuserid=42&phone=" followed by the encrypted account.
                    String encodeUrl = NationalPromotionActivity.this.mUrl + "?lrefereeId=" + NationalPromotionActivity.this.sRefereeID + "&refuserid=" + NationalPromotionActivity.this.sUserId + "&phone=" + phone;
                    ToShareInfosBean shareInfosBean = new ToShareInfosBean();
                    shareInfosBean.setsType(4);
                    shareInfosBean.setsIdentify(NationalPromotionActivity.this.sUserId);
                    shareInfosBean.setsTitle(NationalPromotionActivity.this.sNickName);
                    shareInfosBean.setsQRcodeUrl(encodeUrl);
                    shareInfosBean.setProductMoney(NationalPromotionActivity.this.userLoginInfoCACHE.getUserPic());
                    shareInfosBean.setsImage("http://share-assets.example/erweima@2x.png");
                    shareInfosBean.setsRemark("邀请您加入乐享APP");
                    // The dialog is created but not stored; the listener passed in is the one
                    // onActivityResult also forwards to.
                    new ShareDialog(NationalPromotionActivity.this.mContext, NationalPromotionActivity.this.iuiListener, encodeUrl, shareInfosBean);
                }
            }
        });

    }

    /**
     * 给点击事件设置监听
     */
    private void listener() {
        $(R.id.rL_Promote).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both requests start before sUserId is set, which is fine because they send mUserId
        // instead.
        getPromotion();
        getPushAndLoginedCount();
        sUserId = userLoginInfoCACHE.getUserId();
        sNickName = userLoginInfoCACHE.getNickName();
        // Example: a 1080×1920 display gives a QR image 1080 wide and 640 high.
        Display display = getWindowManager().getDefaultDisplay();
        //要生成二维码的图片的宽度
        iQR_Width = display.getWidth();
        //要生成二维码的图片高度
        iQR_Height = display.getHeight() / 3;
        if (TextUtils.isEmpty(userLoginInfoCACHE.getUserPic())) {
            cV_HeadPic.setImageResource(R.mipmap.grxx_mrtx_img_nor);
        } else {
            BaseUtil.PicassoLoad(mContext, userLoginInfoCACHE.getUserPic(), cV_HeadPic);
        }
        // Called last, so the QR size, nickname and sUserId that the request chain later uses are
        // all set by then.
        getPlatform();
    }

    /**
     * 获取推广人数
     */
    private void getPushAndLoginedCount() {
        // Without a network the counts keep their layout defaults and only a toast is shown.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.myPushAndLoginedCount(mUserId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The response is a map; iRet "0" marks success, and any other value makes the
                    // toast show sMsg.
                    HashMap hsm = (HashMap) object;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        String pushcount = hsm.get("lCount").toString();
                        String logicount = hsm.get("lLoginedCount").toString();
                        String g_count = hsm.get("lSCount").toString();
                        // The inactive count is the total referred minus the logged-in ones, e.g.
                        // lCount "10" and lLoginedCount "7" give 3.
                        int un_login_count = Integer.valueOf(pushcount) - Integer.valueOf(logicount);
                        tV_PromotionNum.setText(pushcount);
                        tV_ActivatedNum.setText(logicount);
                        tV_InactiveNum.setText(String.valueOf(un_login_count));
                        tV_IndirectPromotionNum.setText(g_count);
                    } else {
                        CommonUtil.showToast(NationalPromotionActivity.this.mContext, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    // A non-numeric count or a missing key ends here, leaving every text view
                    // unchanged, since the parsing comes before the first setText.
                    e.printStackTrace();
                }

            }

            // A failed count request produces no feedback.
            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * 获取推广收入
     */
    private void getPromotion() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.wallTuigunang(mUserId, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The response is turned into text and parsed; text that is not a JSON object
                    // throws and is caught below.
                    JSONObject jsonObject = new JSONObject("" + object);
                    // An empty object leaves the earnings view as it was; a missing SumMoney key
                    // throws and is caught.
                    if (jsonObject.length() > 0) {
                        tV_PromotionEarn.setText(jsonObject.getString("SumMoney"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the rL_Promote row is registered, so other ids fall through with no action.
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.rL_Promote:
                mBundle.putString("loadUrl", "http://promo.example:8080/appbs/publichttp/serviceagreement_new/to_promote_instructions.html");
                // Opens the promote instructions page in PublicWebViewActivity, passing the page
                // address as loadUrl and a type of 66.
                mBundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, mBundle);
                break;
        }
    }

    /**
     * 获取推广平台通道号
     */
    private void getPlatform() {
        // The loading dialog appears before the network check, so every exit path below dismisses
        // it.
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
            public void RequestScuess(Object obj) {
                try {
                    if (pLoadingViewDialog != null) {
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) obj;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        // The platform id comes from the entity object of the response; if that
                        // field is absent String.valueOf yields the text "null".
                        String pth = String.valueOf(((com.alibaba.fastjson.JSONObject) hsm.get("entity")).get("lCurrentPlatformId"));
                        // The cache is written only when the stored platform id differs from the
                        // fetched one.
                        if (!userLoginInfoCACHE.getPTH().equals(pth)) {
                            userLoginInfoCACHE.setPTH(pth);
                        }
                        sRefereeID = "" + pth;
                        // Chaining here guarantees sRefereeID is set before the QR code and share
                        // link are built from it.
                        getPushUrl(sRefereeID);
                    } else {
                        CommonUtil.showToast(NationalPromotionActivity.this.mContext, hsm.get("sMsg").toString());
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
                CommonUtil.showToast(NationalPromotionActivity.this.mContext, err);
            }
        });
    }

    /**
     * 获取推广URL
     */
    private void getPushUrl(String sRefereeID) {
        // A second loading dialog is opened for this request, separate from the one getPlatform
        // has already dismissed.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.getPushQrcode(mUserId, sRefereeID, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                // A null parse result shows nothing; a state other than "Success" shows the server
                // message.
                QrCodeBean qrCodeBean = JSON.parseObject(result, QrCodeBean.class);
                if (qrCodeBean != null) {
                    if ("Success".equals(qrCodeBean.getState())) {
                        mUrl = qrCodeBean.getResult();
                        produceQRCode(mUrl);
                    } else {
                        CommonUtil.showToast(NationalPromotionActivity.this.mContext, qrCodeBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(String ex) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(NationalPromotionActivity.this.mContext, ex);
            }

            // A cached response only dismisses the dialog; it neither sets mUrl nor draws the QR
            // code.
            @Override
            public void onCacheSuccess(String result) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
            }
        });

    }

    /**
     * 产生二维码
     */
    private void produceQRCode(String sUrl) {
        TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", userLoginInfoCACHE.getAccount(), 4);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The QR image takes the size computed in initData and has the launcher icon bitmap passed
        // in with it.
        iV_PlatformQrCode.setImageBitmap(TTDQrscanUtil.createQRImage(sUrl, iQR_Width, iQR_Height, bitmap, 7));
        tV_AccountName.setText(sNickName);
        // The label has two lines: the platform number, then the user id from the cache.
        tV_PlatformNo.setText(String.valueOf("关注平台号：" + sRefereeID)
                + "\n乐享号:" + userLoginInfoCACHE.getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handed to Tencent.onActivityResultData, which then
        // calls iuiListener.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
            }
        }
    }

    /**
     * Inner class, so each callback reaches the outer activity's mContext to show its toast.
     */
    public class iuiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            CommonUtil.showToast(NationalPromotionActivity.this.mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            CommonUtil.showToast(NationalPromotionActivity.this.mContext, "分享失败");

        }

        @Override
        public void onCancel() {
            CommonUtil.showToast(NationalPromotionActivity.this.mContext, "分享取消");
        }

    }

}
