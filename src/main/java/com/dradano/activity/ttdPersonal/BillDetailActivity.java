/*
 * Shows the bill detail page: BillDetaiFragment fills fl_bill_detai, and a nav button labelled 筛选
 * toggles through the inherited switchBtn. setChangeStatus and setStatus override base hooks; each
 * sets the button to 完成 or 筛选 and installs the fragment from getInstance again.
 */
package com.dradano.activity.ttdPersonal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.R;
import com.dradano.ScreenBaseActivity;
import com.dradano.activity.ttdPersonal.fragment.BillDetaiFragment;

/**
 * 账单明细
 */
public class BillDetailActivity extends ScreenBaseActivity {

    @BindView(R.id.mBtn)
    public Button mMBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Must follow setContentView so mMBtn can be found, and precede initView, which uses it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("账单明细");
        isAll = 1;
        mMBtn.setVisibility(View.VISIBLE);
        mMBtn.setText("筛选");
        switchLayout(BillDetaiFragment.getInstance(), R.id.fl_bill_detai);
    }

    @OnClick(R.id.mBtn)
    public void onViewClicked() {
        switchBtn();
    }

    @Override
    public void setChangeStatus() {
        mMBtn.setText("完成");
        switchLayout(BillDetaiFragment.getInstance(), R.id.fl_bill_detai);
    }

    @Override
    public void setStatus() {
        mMBtn.setText("筛选");
        switchLayout(BillDetaiFragment.getInstance(), R.id.fl_bill_detai);
    }
}
