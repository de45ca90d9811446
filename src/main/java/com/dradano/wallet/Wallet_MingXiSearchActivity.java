/*
 * Offers a bill search screen whose three click handlers each return RESULT_OK with an integer
 * "type" extra of 0, 1 or 2 and then close. A caller that started it for a result reads that extra
 * to learn which option was picked.
 */
package com.dradano.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;

public class Wallet_MingXiSearchActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_mingxi_search );

        ((TextView)findViewById(R.id.mTvTitleBar)).setText( "搜索账单" );

    }

    public void doxianjin( View view ) {
        Intent i = new Intent(  );
        i.putExtra( "type",0 );
        setResult( RESULT_OK,i );
        finish();
    }

    public void dobdxj( View view ) {
        Intent i = new Intent(  );
        i.putExtra( "type",1 );
        setResult( RESULT_OK,i );
        finish();
    }

    public void dogouwubi( View view ) {
        Intent i = new Intent(  );
        i.putExtra( "type",2 );
        setResult( RESULT_OK,i );
        finish();
    }
}
