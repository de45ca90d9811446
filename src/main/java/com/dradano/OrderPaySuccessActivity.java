/*
 * Confirmation screen shown after an order is paid, with no way back: the title-bar back button is
 * hidden and the hardware back key is consumed. It reads the payment type and amounts from the
 * intent extras. It offers two exits, to the order list or the main index, and each one finishes
 * this screen.
 */
package com.dradano;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradano.fragment.EveryDayMainIndexActivity;

public class OrderPaySuccessActivity extends BaseActivity {
    private TextView mTvPayName;
    private TextView mTvPayMoney;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);

        ((TextView) $(R.id.mTvTitleBar)).setText("订单支付成功");
        View view = $(R.id.back_ibtn);
        view.setVisibility(View.GONE);

        mTvPayName = (TextView) $(R.id.mTvPayName);
        mTvPayMoney = (TextView) $(R.id.mTvPayMoney);

        Bundle bundle = getIntent().getExtras();
        int payWay = bundle.getInt("payWay", 0);
        double payCountMoney = bundle.getDouble("payCountMoney", 0);
        double payCountCoin = bundle.getDouble("payCountCoin", 0);
        // payWay 6 selects the first label; any other value, including the default 0 when the
        // extra is absent, selects the second.
        if(payWay == 6){
            mTvPayName.setText("现金+购物币");
        }else{
            mTvPayName.setText("绑定现金+购物币");
        }
        // Money keeps two decimals and coins are floored to a whole number, so 12.5 and 30.7 show
        // as "12.50元+购物币30".
        mTvPayMoney.setText(String.format("%.2f", payCountMoney)
            + "元+购物币" + (int) Math.floor(payCountCoin));
    }

    /**
     * 查看订单
     */
    public void lookOrderInfo(View view) {
        // An existing MyOrderInfoActivity held in its static field is finished first, before a new
        // one opens on item 0.
        if(MyOrderInfoActivity.myOrderInfoActivity != null){
            MyOrderInfoActivity.myOrderInfoActivity.finish();
        }
        Bundle b = new Bundle();
        b.putInt("currentItem", 0);
        readyGo(MyOrderInfoActivity.class, b);
        this.finish();
    }

    /**
     * 返回主页
     */
    public void backIndex(View view) {
        Bundle b = new Bundle();
        b.putInt("goIndex", 2);
        readyGo(EveryDayMainIndexActivity.class, b);
        this.finish();
    }

    /**
     * 屏蔽返回按钮事件
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns true so the key is consumed; other keys return false without calling super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }

        return false;
    }
}
