/*
 * Collects the referrer phone number and the district for the personal agent application, then
 * passes both to the payment-method screen. The district is picked in ChooseProvinceAdrActivity.
 * Its result comes back as a TO_UPDATE_ADDRESS broadcast, which the receiver registered in
 * onCreate writes into tV_DeputyDistrictBelongs. A static field holds the live instance. onCreate
 * sets it, and onDestroy clears it only if it still points at this one.
 */
package com.dradano.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.selectaddress.ChooseProvinceAdrActivity;

//申请个人代理
public class Personal_AgentApplicationPayActivity  extends BaseActivity {
    /**
     * Holds the most recent instance. onDestroy checks identity before nulling it, so a newer
     * instance created earlier keeps its reference.
     */
    public static Personal_AgentApplicationPayActivity personal_AgentApplicationPayActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal__agent_application_pay);
        // Registered with the app's broadcast permission, so only senders holding that permission
        // reach this receiver. onDestroy unregisters it.
        registerReceiver(toupdateRecevier, new IntentFilter("TO_UPDATE_ADDRESS"), TTDBroadcastAction.PERMISSION, null);
        personal_AgentApplicationPayActivity=this;
        initUI();
    }
    private EditText et_tjphone;
    private TextView tV_DeputyDistrictBelongs;
    private void initUI()
    {
        ((TextView) $(R.id.mTvTitleBar)).setText("申请个代");
        et_tjphone=(EditText)findViewById(R.id.et_tjphone);
        tV_DeputyDistrictBelongs=(TextView)findViewById(R.id.tV_DeputyDistrictBelongs);
    }

    private BroadcastReceiver toupdateRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or empty mAdr leaves the district already on screen unchanged.
            String mAdr = intent.getExtras().getString("mAdr");
            if (mAdr!=null&&!"".equals(mAdr)) {
                tV_DeputyDistrictBelongs.setText(mAdr);
            }
        }
    };


    public void DeputyDistrictBelongs(View v)
    {
        DeputyDistrictBelongs();
    }
    private void DeputyDistrictBelongs()
    {
        //选择地区，结果通过 TO_UPDATE_ADDRESS 广播返回
        Intent intent = new Intent(Personal_AgentApplicationPayActivity.this, ChooseProvinceAdrActivity.class);
        startActivity(intent);

    }

    public void topay(View v) {
        String tjphone = et_tjphone.getText().toString();
        // Only an exactly empty field is rejected here. The phone number is sent on untrimmed,
        // while the district below is trimmed.
        if (tjphone.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入推荐人手机号！", Toast.LENGTH_SHORT).show();
        } else {
            String DeputyDistrictBelongs = tV_DeputyDistrictBelongs.getText().toString().trim();
            if (DeputyDistrictBelongs.equals("")) {
                Toast.makeText(getApplicationContext(), "请选择所属区代理！", Toast.LENGTH_SHORT).show();
            } else {
                // Removes every space before sending, so "Guangdong Shenzhen" becomes
                // "GuangdongShenzhen". Personal_AgentApplicationPaysActivity receives it as the
                // sArea request value.
                DeputyDistrictBelongs=DeputyDistrictBelongs.replace(" ","");
                Intent intent = new Intent(Personal_AgentApplicationPayActivity.this, Personal_AgentApplicationPaysActivity.class);
                intent.putExtra("tjphone", tjphone);
                intent.putExtra("DeputyDistrictBelongs", DeputyDistrictBelongs);
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onDestroy() {
        if (personal_AgentApplicationPayActivity == this) {
            personal_AgentApplicationPayActivity = null;
        }
        super.onDestroy();
        unregisterReceiver(toupdateRecevier);
    }
}
