/*
 * Shows a merchant's collection QR code for one order and watches for its payment. initUI reads
 * amounts and ids from the intent extras, displays them, and encodes the ids into a URL drawn as a
 * square QR image. While the page is resumed, a Timer ticks each second: it posts the remaining
 * seconds to mHandler for display and, on even seconds, polls the order status. Once a reply
 * reports the order as paid, control passes to MerChantGatherSuccessActivity. A second timer task
 * closes the page at a deadline fixed when the activity is constructed, and onPause discards the
 * timer so polling stops while the page is hidden.
 */
package com.dradano.activity.ttdPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDQrscanUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商家收款二维码显示页
 */
@SuppressLint("SetTextI18n")
public class MerChantGatherQrCodeActivity extends BaseActivity {

    public Activity mContext;

    public TextView tV_Time, tV_ShopName, tV_Money, tV_PromoteMoney;
    public ImageView iV_QrCode;
    /**
     * Business amount from the extras, kept so it can be passed on to the success page.
     */
    public double dPMoney;
    public int iQR_Width;
    public String mBsQrCodeID;
    public String mUserId;
    public String mOrderID;
    public int mIPayId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_chant_gather_qr_code);


        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("商家收款码");
        tV_Time = $(R.id.tV_Time);
        tV_ShopName = $(R.id.tV_ShopName);
        tV_Money = $(R.id.tV_Money);
        tV_PromoteMoney = $(R.id.tV_PromoteMoney);
        iV_QrCode = $(R.id.iV_QrCode);

        Bundle bundle = getIntent().getExtras();
        dPMoney = bundle.getDouble("business_money", 0d);
        double dPromoteMoney = bundle.getDouble("promote_money", 0d);
        String mShopName = bundle.getString("shopName", "");
        String bsAccount = bundle.getString("bsAccount", "");
        mOrderID = bundle.getString("sOrderID", "");
        mBsQrCodeID = bundle.getString("bsQrCodeID", "");
        mUserId = bundle.getString("userId", "");
        mIPayId = bundle.getInt("iPayId", 0);

        tV_ShopName.setText(mShopName);
        tV_Money.setText(CommonUtil.sPriceOrCoin(2, dPMoney) + "元");
        tV_PromoteMoney.setText(CommonUtil.sPriceOrCoin(2, dPromoteMoney) + "元");

        Display display = getWindowManager().getDefaultDisplay();
        // The QR image is square, with each side half the display width, e.g. 540 px on a 1080 px
        // wide screen.
        iQR_Width = display.getWidth() / 2;

        Bitmap logoBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The ids go into the query string exactly as received, so the scanned URL carries this
        // order's referee, user, order and pay ids.
        String sUrl = "http://register.example:8080/appbs/pay/pay_register.html?" +
                "lrefereeid=" + mBsQrCodeID + "&recuserid=" + mUserId + "&order=" + mOrderID + "&pay=" + mIPayId;
        Log.d("MerChantGatherQrCodeAct", sUrl);
        iV_QrCode.setImageBitmap(TTDQrscanUtil.createQRImage(sUrl, iQR_Width, iQR_Width, logoBmp, 5));
    }

    // 支付成功了的轮询...
    public boolean isPlay = false;

    final void checkOrderStatus() {
        PayCallBack.checkOrderStatus(mOrderID, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // Poll replies can overlap, so once one reply has started navigation, later
                // replies are ignored.
                if (isPlay) return;
                try {
                    // A missing key or a reply that is not a map throws here and is caught below,
                    // so a bad reply just waits for the next poll.
                    HashMap<String, Object> hsMap = (HashMap<String, Object>) object;
                    if (hsMap.get("iRet").toString().equals("0")) {
                        if ("已付款".equals(hsMap.get("sStatus").toString())) {
                            // 支付成功了...
                            isPlay = true;
                            Bundle bundle = new Bundle();
                            bundle.putDouble("business_money", dPMoney);
                            readyGoThenKill(MerChantGatherSuccessActivity.class, bundle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request is dropped silently, and the next even-second tick polls again.
            @Override
            public void RequestFail(String msgError) {

            }
        });
    }

    public Timer timer = new Timer();
    /**
     * The deadline is 30 min (1,800,000 ms) after construction and is not reset on resume, so
     * pausing and resuming never extends it.
     */
    public long end = System.currentTimeMillis() + 1000 * 60 * 30;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tV_Time.setText(msg.obj.toString());
        }
    };

    @Override
    public void onResume() {

        // onPause sets timer to null, so each resume needs a fresh Timer.
        if (timer == null)
            timer = new Timer();

        if (!isPlay) {

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Remaining whole seconds, folded into 0..1799. For example, 90 s after the
                    // start, 1710 s remain, which is even, so this tick polls. Polling therefore
                    // happens about every 2 s.
                    long second = (end - System.currentTimeMillis()) / 1000 % 1800;

                    if (second % 2 == 0) {

                        // 查询是否已支付了的...
                        checkOrderStatus();
                    }
                    Message message = Message.obtain();
                    message.obj = second;  //Set the time to message
                    mHandler.sendMessage(message);  //Send the message to UIThread
                }
            }, 0, 1000);
        } else {
            if (timer != null)
                timer.cancel();
        }

        // 设置30分钟倒计时...
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs at the end time, or immediately if that time has already passed. It stops
                // every pending task before closing the page.
                if (timer != null) {
                    timer.cancel();
                    finish();
                }
            }
        }, new Date(end));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops polling and the pending close task while the page is not shown.
        if (timer != null) {
            // Cancelling also drops the deadline task. It is scheduled again on the next resume
            // with the same end time.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the timer if the page is destroyed without a prior onPause having nulled it.
        if (timer != null)
            timer.cancel();
    }
}
