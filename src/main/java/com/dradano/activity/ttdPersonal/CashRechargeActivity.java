/*
 * Lets the user pick a recharge amount, either by tapping one of six preset sums in a grid or by
 * typing one, and checks that amount when the UnionPay row is tapped. A grid tap clears the text
 * field and stores the preset in sRechargeSum. Any edit to the field clears the grid selection and
 * that stored sum, so at most one source holds a value. doUnionPay prefers typed text, then
 * rejects an empty amount or one that parses below 0.01.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.RechargeSumAdapter;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CashRechargeActivity extends BaseActivity implements View.OnClickListener {
    private String sRechargeSum;
    private Activity mContext;
    private RechargeSumAdapter rechargeSumAdapter;
    private GridView gV_CashRecharge;
    private EditText eT_Money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_recharge);
        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("现金充值");

        gV_CashRecharge = (GridView) $(R.id.gV_CashRecharge);
        eT_Money = (EditText) $(R.id.eT_Money);

        rechargeSumAdapter = new RechargeSumAdapter(mContext);
        // -1 is the same value the text watcher sets when typed input replaces a grid choice, so
        // the grid starts with no preset chosen.
        rechargeSumAdapter.setIsSelected(-1);
        // The presets are kept in this final local so the click listener can map a tapped position
        // back to its sum, for example position 3 to "1000".
        final List<String> sumList = new ArrayList<>();
        sumList.add("100");
        sumList.add("200");
        sumList.add("500");
        sumList.add("1000");
        sumList.add("2000");
        sumList.add("5000");
        rechargeSumAdapter.addData(sumList);
        gV_CashRecharge.setAdapter(rechargeSumAdapter);
        rechargeSumAdapter.notifyDataSetChanged();
        gV_CashRecharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the field fires onTextChanged, which resets the selection and the sum,
                // so this must come before the two lines that store the tapped preset.
                eT_Money.setText("");
                rechargeSumAdapter.setIsSelected(position);
                sRechargeSum = sumList.get(position);
            }
        });

        eT_Money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including the clearing done by a grid tap, so any typing
                // drops the preset choice.
                rechargeSumAdapter.setIsSelected(-1);
                sRechargeSum = null;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        $(R.id.rL_UnionPay).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_UnionPay://银联支付

                doUnionPay();

                break;
            default:
                break;
        }
    }

    /**
     * 银联支付
     */
    private void doUnionPay() {
        // A typed amount takes precedence; otherwise the value stored by a grid tap is used.
        String sInput = eT_Money.getText().toString().trim();
        if (!TextUtils.isEmpty(sInput)) {
            sRechargeSum = sInput;
        }
        // An empty field with no grid tap, or a grid choice dropped by editing, leaves the sum
        // null and shows the "enter an amount" toast.
        if(TextUtils.isEmpty(sRechargeSum)){
            CommonUtil.showToast(mContext, "请输入要充值的金额");
            return;
        } else if (parseSum(sRechargeSum) < 0.01) {
            CommonUtil.showToast(mContext, "请输入正确的金额数");
            return;
        }

    }

    /**
     * Maps unparseable text to -1 instead of throwing, so the single below-0.01 check in
     * doUnionPay also rejects it.
     */
    private double parseSum(String sum) {
        try {
            return Double.parseDouble(sum);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
