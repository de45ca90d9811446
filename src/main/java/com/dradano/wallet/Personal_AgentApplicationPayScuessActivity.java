/*
 * Confirms a finished agent payment. It beeps and vibrates, then shows three things: the amount
 * with 元 appended, the order number from the intent extras, and the current device time. The back
 * key is swallowed and the title bar back button is hidden. That leaves dofinish as the way out:
 * it opens FindActivity and closes this screen.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

//申请个人代理
public class Personal_AgentApplicationPayScuessActivity  extends BaseActivity {
    private String sOrderNo;//订单号
    private String money;
    private TextView tV_paymoney;
    private TextView tV_orderno;
    private TextView tV_time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal__agent_application_pay_scuess);
        findViewById(R.id.back_ibtn).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.mTvTitleBar)).setText("付款情况");
        tV_paymoney = (TextView) findViewById(R.id.tV_paymoney);
        tV_orderno = (TextView) findViewById(R.id.tV_orderno);
        tV_time = (TextView) findViewById(R.id.tV_time);
        // Sets up the beep first, because playBeepSoundAndVibrate depends on it having been
        // prepared.
        CommonUtil.initBeepSound(this);
        CommonUtil.playBeepSoundAndVibrate(this);
        sOrderNo = getIntent().getStringExtra("sOrderNo");
        money = getIntent().getStringExtra("money");
        tV_paymoney.setText(money + "元");
        tV_orderno.setText(sOrderNo);
        // The time shown is the moment this screen is created on the device, not a value from the
        // server.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());
        tV_time.setText(date);
    }
    public void dofinish(View v)
    {
        readyGo(FindActivity.class);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back so the user cannot return to the payment screens. Other keys return false
        // without calling super, which reports them as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
