/*
 * Hosts ClassifyInComeDetailFragment in fl_classify_detail and adds a header button that switches
 * between a filter state and a done state. initUI copies the title, role and show flag from the
 * intent extras into fields, sets isAll, attaches the fragment and wires the button to the
 * inherited switchBtn. The overrides setChangeStatus and setStatus each relabel the button and
 * attach the fragment again into the same container.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.ScreenBaseActivity;
import com.dradano.activity.ttdPersonal.fragment.ClassifyInComeDetailFragment;

/**
 * 分类收益明细页面
 */
public class ClassIfyInComeDetailActivity extends ScreenBaseActivity  {

    public Activity mContext;
    public Button mBut;

    public ClassIfyInComeDetailActivity() {
        InstantFixClassMap.get(5881, 47075);
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        IncrementalChange change = InstantFixClassMap.get(5881, 47076);
        if (change != null) {
            change._access$dispatch(47076, this, savedInstanceState);
        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_classify_in_come_detail);
            mContext = this;
            initUI();
        }
    }

    private void initUI () {
        IncrementalChange change = InstantFixClassMap.get(5881, 47077);
        if (change != null) {
            change._access$dispatch(47077, this);
        }
        else {
            // getExtras() must be non-null here; absent keys fall back to the default title, role
            // 0 and show flag false.
            Bundle bundle = getIntent().getExtras();
            setNavTitle(bundle.getString("sTitle", "分类收益"));
            // isAll, iRole and mIsShow are inherited fields, all set before the fragment is
            // attached below.
            isAll = 2;
            iRole = bundle.getInt("iRole",0);
            mIsShow = bundle.getBoolean("isShow",false);
            this.switchLayout(ClassifyInComeDetailFragment.getInstance(), R.id.fl_classify_detail);
            // mBut is assigned only here, so setChangeStatus and setStatus rely on initUI having
            // run first.
            mBut = (Button) $(R.id.mBtn);
            mBut.setVisibility(View.VISIBLE);
            mBut.setText("筛选");
            mBut.setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(6095, 48120);
                }

                @Override public void onClick ( View view ) {
                    IncrementalChange change = InstantFixClassMap.get(6095, 48121);
                    if (change != null) {
                        change._access$dispatch(48121, this, view);
                    }
                    else {
                        switchBtn();
                    }
                }
            });
        }
    }
    @Override
    public void setChangeStatus() {
        IncrementalChange change = InstantFixClassMap.get(5881, 47078);
        if (change != null) {
            change._access$dispatch(47078, this);
        }
        else {
            // Switches the label to done for the changed state, then refills the fragment
            // container.
            mBut.setText("完成");
            this.switchLayout(ClassifyInComeDetailFragment.getInstance(), R.id.fl_classify_detail);
        }
    }
    @Override
    public void setStatus() {
        IncrementalChange change = InstantFixClassMap.get(5881, 47079);
        if (change != null) {
            change._access$dispatch(47079, this);
        }
        else {
            // Restores the filter label that initUI first set, then refills the container.
            mBut.setText("筛选");
            this.switchLayout(ClassifyInComeDetailFragment.getInstance(), R.id.fl_classify_detail);
        }
    }
}
