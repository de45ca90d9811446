/*
 * Shows a refund request screen for one order. It reads the order id, shop id, three totals and
 * the product list from the launching intent's extras, lists the products and totals, and lets the
 * user pick a reason from a fixed list in a bottom popup. Submit needs a reason label, asks for
 * confirmation in a dialog, then sends the totals as encrypted JSON, the reason code and the typed
 * description through MallBc.refundGoodsMoney. The chosen reason lives in sRefundResult and
 * iReasonType, which only the popup's Confirm button changes; tV_RefundResult shows the same
 * label. A response with state "0" opens TTDMainHomeActivity with goMe=1 and closes this screen.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.RefundProdAdapter;
import com.dradano.adapter.ttdMall.RefundResultAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.model.ApplyRefundProdModel;
import com.dradano.model.RefundResultModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款申请
 */
@SuppressLint("SetTextI18n")
public class RefundApplyActivity extends TTdMallBaseActivity implements View.OnClickListener {

    @BindView(R.id.rcV_RefundProduct)
    RecyclerView rcV_RefundProduct;
    @BindView(R.id.tV_TotalPrice)
    TextView tV_TotalPrice;
    @BindView(R.id.tV_TotalCoin)
    TextView tV_TotalCoin;
    @BindView(R.id.tV_TotalWelfare)
    TextView tV_TotalWelfare;
    @BindView(R.id.lL_Welfare)
    LinearLayout lL_Welfare;
    @BindView(R.id.tV_RefundResult)
    TextView tV_RefundResult;
    @BindView(R.id.rL_RefundResult)
    RelativeLayout rL_RefundResult;//退款原因
    @BindView(R.id.btn_Submit)
    Button btn_Submit;
    @BindView(R.id.eT_RefundResult)
    EditText eT_RefundResult;
    private UserLoginInfoCACHE userLoginInfoCACHE = null;
    private String sOrderId;
    private long lShopId = 0;
    /**
     * Label of the confirmed reason. It starts empty, so pressing Confirm in the popup without
     * tapping a reason leaves the label empty and submit stays blocked.
     */
    private String sRefundResult = "";//选择退款结果
    /**
     * Code of the confirmed reason, sent to the server and passed to the reason adapter as its
     * default. It stays -1 until a reason is confirmed.
     */
    private int iReasonType = -1;//退款原因
    /**
     * Totals copied from the intent extras. They are shown on screen and also sent together as the
     * refund amount.
     */
    private double dTotalPrice = 0.00,dTotalCoin = 0.00,dTotalWelfare = 0.00;
    private RefundProdAdapter refundProdAdapter;
    private RefundResultAdapter refundResultAdapter;
    private List<RefundResultModel> refundResultModelList;//退款原因集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_apply);
       setNavTitle("退款申请");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        Bundle bundle = getIntent().getExtras();
        // Every key is read without a check, so the launching screen must supply them all. A
        // missing long or double reads as 0, and a missing string reads as null.
        sOrderId = bundle.getString("sOrderId");
        lShopId = bundle.getLong("lShopId");
        dTotalPrice = bundle.getDouble("dTotalPrice");
        dTotalCoin = bundle.getDouble("dTotalCoin");
        dTotalWelfare = bundle.getDouble("dTotalWelfare");
        ArrayList<ApplyRefundProdModel> refundProductModelList = bundle.getParcelableArrayList("RefundProductModelList");
        rcV_RefundProduct.setHasFixedSize(true);
        rcV_RefundProduct.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and is filled from the extras list by setNewData.
        refundProdAdapter = new RefundProdAdapter(null);
        rcV_RefundProduct.setAdapter(refundProdAdapter);
        refundProdAdapter.setNewData(refundProductModelList);
        tV_TotalPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, dTotalPrice));
        tV_TotalCoin.setText(CommonUtil.sPriceOrCoin(2, dTotalCoin));
        // The welfare row is hidden when its total is zero or negative, but the welfare value is
        // still sent in the refund amount map.
        if (dTotalWelfare > 0.00) {
            tV_TotalWelfare.setText(CommonUtil.sPriceOrCoin(2, dTotalWelfare));
        } else {
           lL_Welfare.setVisibility(View.GONE);
        }
        rL_RefundResult.setOnClickListener(this);
        btn_Submit.setOnClickListener(this);
        //退款原因
        refundResultModelList = new ArrayList<RefundResultModel>();
        // Codes are not in display order: 3 ("其它") is listed last and 4 does not appear. The
        // server receives the code, not the list position.
        refundResultModelList.add(new RefundResultModel(0,"多拍/拍错/不想要"));
        refundResultModelList.add(new RefundResultModel(1,"卖家未按约定时间发货"));
        refundResultModelList.add(new RefundResultModel(2,"商品缺货"));
        refundResultModelList.add(new RefundResultModel(5,"退运费"));
        refundResultModelList.add(new RefundResultModel(6,"颜色/图案/款式与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(7,"材质面料与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(8, "功能/效果与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(9,"做工问题"));
        refundResultModelList.add(new RefundResultModel(10,"缩水/褪色"));
        refundResultModelList.add(new RefundResultModel(11,"刺激性异味"));
        refundResultModelList.add(new RefundResultModel(12,"少件/漏发"));
        refundResultModelList.add(new RefundResultModel(13,"包装商品破损/污渍"));
        refundResultModelList.add(new RefundResultModel(14,"假冒品牌"));
        refundResultModelList.add(new RefundResultModel(15,"未按约定时间发货"));
        refundResultModelList.add(new RefundResultModel(16, "发票问题"));
        refundResultModelList.add(new RefundResultModel(17, "卖家发错货"));
        refundResultModelList.add(new RefundResultModel(3, "其它"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_RefundResult://退款原因
                doRefundResultPoPu();
                break;
            case R.id.btn_Submit://申请退款
                submitTip();
                break;
        }
    }

    //提示提交退款
    private void submitTip() {
        // Only the popup's Confirm button sets this label, so an empty label means no reason has
        // been confirmed yet.
        String sResultStr = tV_RefundResult.getText().toString();
        if (TextUtils.isEmpty(sResultStr)) {
            CommonUtil.showToast(mContext,"请选择退款原因");
            return;
        }
        // Reuses the call-phone dialog layout: its number text becomes the question, its second
        // text line is hidden, and its call button becomes the confirm button.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("您确定要申请退款吗？");
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("确定");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The dialog closes before the request starts, so the loading dialog shown by
                // submitRefundApply is not covered by it.
                submitRefundApply();
            }
        });
        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Width comes from the screen width. For example, on a 1080 px screen params.width is 1080
        // - 180 = 900, and the width passed to setLayout is 1080 - 360 = 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        final WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    //提交订单退款
    private void submitRefundApply() {
        // This local hides the field of the same name. It holds the typed description, while the
        // field holds the reason label, which is not sent.
        String sRefundResult = eT_RefundResult.getText().toString().trim();//退款描述
        // The loading dialog appears before the network check, so the offline path must dismiss it
        // before it returns.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        //退款金额
        Map<String, Double> map = new HashMap<>();
        map.put("money", dTotalPrice);
        map.put("coin", dTotalCoin);
        map.put("welfare", dTotalWelfare);
        // The three totals go as one JSON object with keys money, coin and welfare. It passes
        // through TymLock.AESLockWithKey, and the resulting string is what the server receives as
        // the refund amount.
        String sRefundMoney = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", JSON.toJSONString(map), 4);
        // The order and shop ids come from the extras and the reason code from the last Confirm.
        // The 0 and the two empty strings are sent as fixed values.
        MallBc.refundGoodsMoney(userLoginInfoCACHE.getToken(), 0, sOrderId, lShopId, "", "",
                sRefundMoney, iReasonType, sRefundResult, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            // State "0" means success: the home screen opens with goMe=1 and this
                            // activity finishes. Any other state shows the server's result text
                            // and keeps the screen open. A body that fails to parse is only
                            // logged, with no toast.
                            if ("0".equals(jsonObject.getString("state"))) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("goMe",1);
                                readyGoThenKill(TTDMainHomeActivity.class,bundle);
                                CommonUtil.showToast(mContext, jsonObject.getString("result"));
                            } else {
                                CommonUtil.showToast(mContext, jsonObject.getString("result"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        // On a transport failure the loading dialog is closed and a generic
                        // message is shown. The screen stays open so the user can retry.
                        CommonUtil.showToast(mContext, "网络请求失败");
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });
    }

    //退款原因
    private void doRefundResultPoPu() {
        // Each opening builds a new popup and a new adapter, and the adapter replaces the
        // refundResultAdapter field.
        View view = getLayoutInflater().inflate(R.layout.refund_result_popu_item, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView rcvRefundList = view.findViewById(R.id.rcV_RefundList);
        rcvRefundList.setLayoutManager(new LinearLayoutManager(mContext));
        refundResultAdapter = new RefundResultAdapter(null);
        rcvRefundList.setAdapter(refundResultAdapter);
        refundResultAdapter.setiDefault(iReasonType);
        refundResultAdapter.setNewData(refundResultModelList);
        // One-element arrays hold the pending choice because the anonymous listeners can only
        // capture final locals. They start from the confirmed choice, so Confirm with no tap keeps
        // it.
        final String[] sPicked = {sRefundResult};
        final int[] iPicked = {iReasonType};
        refundResultAdapter.setiChooseRefundResult(new RefundResultAdapter.IChooseRefundResult() {
            @Override
            public void setRefundResult(RefundResultModel refundResultModel) {
                // A tap only holds the choice here. The fields and the label change together on
                // Confirm, so closing by touching outside keeps the previous choice.
                sPicked[0] = refundResultModel.getsRefundResult();
                iPicked[0] = refundResultModel.getiRefundResult();
                refundResultAdapter.setiDefault(0);
            }
        });
        //确认并关闭
        view.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.setBackgroundAlpha(mContext, 1.0f);
                // Confirm copies the pending choice into both fields and the label, then marks it
                // as the adapter default. The next opening then starts from it.
                sRefundResult = sPicked[0];
                iReasonType = iPicked[0];
                tV_RefundResult.setText(sRefundResult);
                refundResultAdapter.setiDefault(iReasonType);
                popupWindow.dismiss();
            }
        });
        //设置弹出窗体可点击
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置背景颜色变暗
        CommonUtil.setBackgroundAlpha(mContext, 0.5f);
        // 监听关闭，修改背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 隐藏后将背景改回来
                CommonUtil.setBackgroundAlpha(mContext, 1f);
            }
        });
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Anchored to the activity's decor view, the full-width popup appears at the bottom of the
        // screen.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
