/*
 * Runs the camera QR-code scanner through a ScanManager and routes each decoded result one of two
 * ways. When the launching intent carries the "isSpot" key with a non-empty value, the activity is
 * in on-site mode. In that mode it reads a shopId out of the scanned text with TymLock and posts
 * that shopId with the order id to the order-ship URL. Otherwise it forwards the raw text to
 * ScanResultActivity. Codes can also be decoded from a picture chosen in the gallery, and the
 * torch is toggled through the same manager. The manager's resume and pause calls follow the
 * activity lifecycle.
 */
package com.dradano;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.Result;
import com.dradano.network.CustomRequest;
import com.dradano.scancode.ScanListener;
import com.dradano.scancode.ScanManager;
import com.dradano.scancode.zxing.decode.Utils;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;
import com.tellefen.tools.TymLock;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//此Activity实现了ScanListener扫码结果回调接口中的方法

public class ScanProductActivity extends BaseActivity implements ScanListener, View.OnClickListener {
    /**
     * Tracks the torch state only for this screen's icon; each tap flips the flag after
     * switchLight has been called.
     */
    private boolean open = false;  //判断灯是否打开
    private SurfaceView mCapturePreview;
    private View mRCaptureContainer;
    private View mRCaptureCropView;
    private ImageView mIvCaptureScanLine;
    private ImageView mIvGallery;
    private ImageView mIvRecord;
    private ImageView mIvLight;
    private TextView mTvScanHint;

    private ScanManager mScanManager;
    private int scan_Mode;
    /**
     * A non-empty value selects on-site verification in scanResult. The empty default means an
     * ordinary scan.
     */
    private String isSpot = "";
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_product);
        initUIView();
    }

    private void initUIView() {
        mCapturePreview = (SurfaceView) $(R.id.mCapturePreview);
        mRCaptureContainer = $(R.id.mRCaptureContainer);
        mRCaptureCropView = $(R.id.mRCaptureCropView);
        mIvCaptureScanLine = (ImageView) $(R.id.mIvCaptureScanLine);

        mIvGallery = (ImageView) $(R.id.mIvGallery);
        mIvRecord = (ImageView) $(R.id.mIvRecord);
        mIvLight = (ImageView) $(R.id.mIvLight);
        mTvScanHint = (TextView) $(R.id.mTvScanHint);

        Bundle bundle = getIntent().getExtras();
        // Only the presence of the "isSpot" key switches the hint text and hides the gallery and
        // history buttons. If the key is present but its value is empty, scanResult still takes
        // the ordinary path. A missing "SCAN_CODE" makes getInt return 0.
        if (bundle != null && bundle.containsKey("isSpot")) {
            isSpot = bundle.getString("isSpot", "");
            orderId = bundle.getString("orderId", "");
            scan_Mode = bundle.getInt("SCAN_CODE");

            mTvScanHint.setText("将二维码对准放入扫描框内");
            mIvGallery.setVisibility(View.GONE);
            mIvRecord.setVisibility(View.GONE);
        } else {
            // When the activity is not launched in on-site mode, it always uses the fixed mode
            // value 768.
            scan_Mode = 768;
        }

        mIvGallery.setOnClickListener(this);
        mIvRecord.setOnClickListener(this);
        mIvLight.setOnClickListener(this);

        // The manager is built last, after scan_Mode has been settled, because the mode is fixed
        // at construction.
        mScanManager = new ScanManager(this, mCapturePreview, mRCaptureContainer,
                mRCaptureCropView, mIvCaptureScanLine, scan_Mode, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvGallery:
                // The request code 1111 must match the case in onActivityResult that decodes the
                // chosen image.
                showPictures(1111);
                break;
            case R.id.mIvLight:
                if (!open) {
                    // The same switchLight call is made in both branches; only the icon differs,
                    // chosen from the state before the tap.
                    mScanManager.switchLight();
                    mIvLight.setImageResource(R.mipmap.sm_diantong_butt_sel);
                } else {
                    mScanManager.switchLight();
                    mIvLight.setImageResource(R.mipmap.sm_diantong_butt_nor);
                }
                open = !open;
                break;
            case R.id.mIvRecord:
                readyGo(ScanHistoryActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // A blank decode leaves the activity open so the user can scan again.
        String scanResult = rawResult.getText();
        if (TextUtils.isEmpty(scanResult)) {
            CommonUtil.showToast(this, "请重新扫描");
        } else {
            if (TextUtils.isEmpty(isSpot)) {
                // The bundle that comes with the scanner's result is reused to carry the text, and
                // this screen finishes so that Back does not return to the camera.
                bundle.putString("scanResult", scanResult);
                readyGo(ScanResultActivity.class, bundle);
                finish();
            } else {
                //现场的话
                try {
                    // Any failure here counts as a non-merchant code: the decode throwing, or
                    // get() on its result failing. In either case a toast is shown and the
                    // activity closes.
                    Object shopId = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", scanResult, 4).get("shopId");
                    doScanOrderShip(shopId, orderId);
                } catch (Exception e) {
                    CommonUtil.showToast(this, "非商家二维码");
                    finish();
                }

            }
        }
    }

    /**
     * 核销扫描。
     */
    private void doScanOrderShip(Object shopId,
                                 String orderId) {
        // showNetWorkTips may return null, so every dismiss below is guarded.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // With no connection, the loading dialog is closed and nothing is sent; the activity stays
        // open.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if(loadingViewDialog!=null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        }else {
            Map<String, String> mParams = new HashMap<>();
            // String.valueOf turns a null shopId into the text "null" instead of throwing.
            mParams.put("shopId", String.valueOf(shopId));
            mParams.put("orderId", orderId);
            CustomRequest customRequest = new CustomRequest(this,
                    Request.Method.POST,
                    Constant.sScanOrderShipUrl,
                    mParams,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if(loadingViewDialog!=null) {
                                    loadingViewDialog.dismiss();
                                }
                                // Both state values show the server's "result" text and close the
                                // activity. A response without these keys goes to the catch, which
                                // only logs, so the activity stays open.
                                if(response.getString("state").equals("0")){
                                    String result=response.getString("result");
                                    CommonUtil.showToast(ScanProductActivity.this, result);
                                    finish();
                                }else{
                                    String result=response.getString("result");
                                    CommonUtil.showToast(ScanProductActivity.this, result);
                                    finish();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(loadingViewDialog!=null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ScanProductActivity.this, "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }

    }

    @Override
    public void scanError(Exception e) {
        // Only errors whose message starts with "相机" (camera) hide the preview surface. The null
        // check guards exceptions that carry no message.
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            mCapturePreview.setVisibility(View.INVISIBLE);
        }
    }

    public void showPictures(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    // The picked image's file path is looked up through the MediaStore DATA
                    // column.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 获取选中图片的路径
                    Cursor cursor = getContentResolver().query(data.getData(),
                            proj, null,
                            null, null);

                    if (cursor.moveToFirst()) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String photo_path = cursor.getString(column_index);
                        if (photo_path == null) {
                            // When the provider returns no path in that column, the URI is
                            // resolved with Utils.getPath instead.
                            photo_path = Utils.getPath(getApplicationContext(),
                                    data.getData());
                        }
                        mScanManager.scanningImage(photo_path);
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        // The manager resumes before the superclass and pauses before it too, so camera work
        // follows the activity's visibility.
        mScanManager.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mScanManager.onPause();
        super.onPause();
    }
}
