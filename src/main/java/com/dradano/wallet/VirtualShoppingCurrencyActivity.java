/*
 * Shows the virtual shopping currency menu. Its four public View handlers, Litecoin, PPCoin,
 * Terracion and Namecoin, each show the same 敬请期待 toast and do nothing more. onCreate only loads
 * the layout and sets the title.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

public class VirtualShoppingCurrencyActivity  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_shopping_currency);
        ((TextView) $(R.id.mTvTitleBar)).setText("虚拟购物币");
    }
    public void Litecoin(View v)
    {
        CommonUtil.showToast(getApplicationContext(),"敬请期待！");
    }
    public void PPCoin(View v)
    {
        CommonUtil.showToast(getApplicationContext(),"敬请期待！");
    }
    public void Terracion(View v)
    {
        CommonUtil.showToast(getApplicationContext(),"敬请期待！");
    }
    public void Namecoin(View v)
    {
        CommonUtil.showToast(getApplicationContext(),"敬请期待！");
    }
}
