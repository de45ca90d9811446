/*
 * Shows the scan result screen by inflating its layout and setting the navigation title to "Scan
 * result" in Chinese.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;

import com.dradano.BaseActivity;
import com.dradano.R;

public class ScanResultActivity extends BaseActivity{

	public ScanResultActivity() {
		
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_result);
		setNavTitle("扫描结果");
	}
}
