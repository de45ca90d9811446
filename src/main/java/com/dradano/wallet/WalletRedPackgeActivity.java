package com.dradano.wallet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.chat.widget.PopupWindowChatRedPacketSend;
import com.dradano.utils.TTDBroadcastAction;

public class WalletRedPackgeActivity extends BaseActivity {
    public ImageButton back_ibtnc;
    public int type=1;
    public BroadcastReceiver todoRecevier = new TodoReceiver(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_red_packge);
        back_ibtnc = (ImageButton) $(R.id.back_ibtnc);
        // Only senders that hold the permission in TTDBroadcastAction.PERMISSION reach the
        // receiver. Each onCreate registration is undone by the unregister call in onDestroy.
        registerReceiver(todoRecevier, new IntentFilter("TO_DOCHATCONTACTS203"), TTDBroadcastAction.PERMISSION, null);
        back_ibtnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==1){
                    finish();
                }

            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so the extras below are read from the intent
        // that just arrived.
        setIntent(intent);
        String number=getIntent().getStringExtra("redpnums");
        String money=getIntent().getStringExtra("redcoins");
        type=2;
        sendred();

    }

    public void myredpackge(View view){
        readyGo(WalletMyRedPackgeActivity.class);
    }
    public void sendredpackge(View view){
        readyGo(WalletSendRedPackgeActivity.class);
    }
    private void sendred(){
        new PopupWindowChatRedPacketSend(WalletRedPackgeActivity.this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When type is 2, the back key is reported as handled and never reaches the default
        // handling. Any other key, or back with type 1, goes to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK&&type==2){
            // back key is consumed while sending a red packet
        }else{
            return super.onKeyDown(keyCode,event);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, so the receiver stays registered only for
        // this activity's lifetime.
        unregisterReceiver(todoRecevier);
    }


}
