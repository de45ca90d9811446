/*
 * Shows one count for a city that the calling screen passes in. initUI reads the "sCity" extra,
 * puts it in the title bar and finds mTvAlgebra. initData then sends the city with the argument 0
 * to personalAgentSize and writes the returned "iCount" into mTvAlgebra. The success and failure
 * callbacks both dismiss the loading dialog, and an offline start skips the request.
 */
package com.dradano;

import android.os.Bundle;
import android.widget.TextView;

import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

/**
 * @ClassName: AreaAgentInfoActivity
 * @Description: 区代理信息
 */

public class AreaAgentInfoActivity extends BaseActivity {

    public TextView mTvAlgebra;

    public String  sCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_agent_info);
        initUI();
        initData();
    }

    private void initUI() {
        // getExtras() returns null when the intent carries no extras, so starting this screen
        // without a bundle holding "sCity" throws here; AreaAgentActivity always supplies one.
        sCity = getIntent().getExtras().getString("sCity");
        TextView mTvTitleBar = (TextView) $(R.id.mTvTitleBar);
        mTvTitleBar.setText(sCity);
        mTvAlgebra = (TextView) $(R.id.mTvAlgebra);
    }

    private void initData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        // The request runs only after initUI has set sCity and mTvAlgebra, which the callback
        // uses.
        MyCallBack.personalAgentSize(sCity, 0, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object result) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    HashMap mHashMap = (HashMap) result;
                    String iRet = mHashMap.get("iRet").toString();
                    // On "0" the count string is shown exactly as received; otherwise "err" is
                    // toasted. A missing key throws inside the try and is only printed.
                    if ("0".equals(iRet)) {
                        String iCount = mHashMap.get("iCount").toString();
                        mTvAlgebra.setText(iCount);
                    } else {
                        String err = mHashMap.get("err").toString();
                        CommonUtil.showToast(AreaAgentInfoActivity.this, err);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String result) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(AreaAgentInfoActivity.this, result);
            }
        });
    }

}
