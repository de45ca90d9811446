/*
 * Shared base for the mall activities. onCreate stores the activity in mContext. Both
 * setContentView overrides call ButterKnife.bind right after the layout is set and keep the
 * returned Unbinder, and onDestroy releases it. setRequestPermission asks for the phone permission
 * and either places the call or shows a permission alert.
 */
package com.dradano.activity.ttdMall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradano.BaseActivity;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

/**
 * Base of the mall screens: their @BindView fields are bound as soon as the layout is set.
 */
public class TTdMallBaseActivity extends BaseActivity {

    /**
     * Set in onCreate; subclasses use it as their Context, so it is null until super.onCreate has
     * run.
     */
    public Activity mContext;
    /**
     * Replaced on every setContentView call; only the latest binding is released in onDestroy.
     */
    public Unbinder mBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow the layout, because ButterKnife looks the views up in the content
        // that was just set.
        mBinder = ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mBinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when setContentView was never called, for example in a screen that finds its views
        // itself.
        if (mBinder != null) {
            mBinder.unbind();
        }
    }

    /** Calls the mall's customer service, once the phone permission is granted. */
    public void setRequestPermission() {
        XPermissionUtils.requestPermissions(mContext, 8, Constant.pPHONE, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Runs only once the permission has been granted.
                OtherUtils.callPhone("400-555-0100", getLayoutInflater(), mContext, getWindowManager());
            }

            @Override
            public void onPermissionDenied() {
                // On denial, an alert about the phone permission is shown instead of placing the
                // call.
                DialogUtil.showAlertDialog(mContext, "电话", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                    }
                });
            }
        });
    }
}
