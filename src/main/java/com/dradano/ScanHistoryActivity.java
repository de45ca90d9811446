/*
 * Shows a list of past scans in a sliding list view whose rows slide open from the right, and asks
 * for confirmation before an entry is removed. The adapter receives this activity as its callback,
 * so a delete request from a row comes back through deleteScanHistoryItem. Tapping a row only
 * shows a toast with its position. The confirmation is a custom dialog whose width is set after it
 * is shown.
 */
package com.dradano;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.adapter.ScanHistoryAdapter;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.SlideListView;

/**
 * Acts as both the click listener for the list and the callback the adapter uses to ask for a
 * row's removal.
 */
public class ScanHistoryActivity extends BaseActivity implements ScanHistoryAdapter.ScanHistoryInterface,
        AdapterView.OnItemClickListener {

    private SlideListView mScanHistorySlideListView;
    private ScanHistoryAdapter mScanHistoryAdapter;
    private LinearLayout mLNoOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history);
        ((TextView) $(R.id.mTvTitleBar)).setText("历史纪录");
        mScanHistorySlideListView = (SlideListView) $(R.id.mScanHistorySlideListView);
        mLNoOrderInfo = (LinearLayout) $(R.id.mLNoOrderInfo);
        // The slide mode has to be set before the adapter is attached, so that rows are built with
        // the right-hand slide behaviour already active.
        mScanHistorySlideListView.initSlideMode(SlideListView.MOD_RIGHT);
        // Passing this activity to the adapter wires row delete actions back to
        // deleteScanHistoryItem.
        mScanHistoryAdapter = new ScanHistoryAdapter(this);
        mScanHistorySlideListView.setAdapter(mScanHistoryAdapter);
        initData();

        mScanHistorySlideListView.setOnItemClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only reports the tapped position, for example "click:2" for the third row; it does not
        // open any detail screen.
        CommonUtil.showToast(this, "click:" + position);
    }

    @Override
    public void deleteScanHistoryItem(int position) {
        // Reuses the phone-call dialog layout for this prompt: the number field holds the
        // question, and the call button is relabelled as the delete action.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);

        ((TextView) view.findViewById(R.id.mTvPhoneNumber)).setText("是否删除此商品？");
        // The layout's secondary text line is hidden because the prompt needs only the question
        // line.
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        // This handler closes the dialog and does nothing else, so the adapter's data and the list
        // stay as they were.
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Passing zero spacing to setView stops the dialog frame from adding padding around the
        // custom layout.
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // 设置自定义对话框的宽和高
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }
}
