/*
 * Shows the personal agent application screen, where the user must agree to the agreement before
 * going on to the next step. The agreed state lives in isagree, which starts true. onClick flips
 * it when the image is tapped. topay reads it to choose between a warning toast and opening
 * Personal_AgentApplicationPayActivity. xieyi opens the agreement page in Wallet_AllWeb, passing
 * it in the loadUrl bundle entry.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

public class Personal_AgentApplicationActivity  extends BaseActivity implements View.OnClickListener {
    private ImageView cB_agree;
    /**
     * Starts true, so the user can proceed without ever tapping the agreement image.
     */
    private boolean isagree = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_agent_application_activity);
        ((TextView) $(R.id.mTvTitleBar)).setText("申请个代");
        cB_agree=(ImageView)$(R.id.cB_agree);
        cB_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cB_agree:
                // Each tap flips the flag and swaps the image to match: the _nor image means not
                // agreed, and the _sel image means agreed.
                if (isagree) {
                    isagree = false;
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_nor);
                } else {
                    isagree = true;
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_sel);
                }
                break;
        }
    }
    /**
     * This is a public handler with a single View parameter, the shape a layout onClick binding
     * needs. The same applies to xieyi.
     */
    public void topay(View v)
    {
        if(!isagree)
        {
            CommonUtil.showToast(this,"请选择同意《天天兑平台个人代理电子协议》");
        }
        else {
            readyGo(Personal_AgentApplicationPayActivity.class);
        }
    }
    public void xieyi(View v)
    {
        Bundle bundle=new Bundle();
        bundle.putString("loadUrl","http://app-service.example:8080/appbs/publichttp/serviceagreement_new/mepay_personal_agent_agreement.html");
        readyGo(Wallet_AllWeb.class,bundle);
    }
}
