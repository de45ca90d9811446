/*
 * Screen where a user files a return-and-refund request for one order. onCreate reads the order
 * id, shop id and the refundable caps for money, coin and welfare from the intent extras, and
 * builds a fixed list of refund reasons. doRefundResult opens a bottom popup over that list; its
 * confirm button stores the pick in iReasonType and sRefundResult and shows it in tV_RefundResult.
 * doConfirm checks the inputs and asks for confirmation. submitRefundApply then encrypts the three
 * amounts as one JSON string and sends them, with the courier details and reason, through
 * MallBc.refundGoodsMoney.
 */
package com.dradano.activity.ttdMall;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.RefundResultAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.model.RefundResultModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife through the BindView fields, and the two OnClick methods handle
 * the submit button and the reason row.
 */
public class RefundsMoneyActivity extends TTdMallBaseActivity {

    @BindView(R.id.eT_TotalPrice)
    public EditText eT_TotalPrice;
    @BindView(R.id.eT_TotalCoin)
    public EditText eT_TotalCoin;
    @BindView(R.id.eT_TotalWelfare)
    public EditText eT_TotalWelfare;
    @BindView(R.id.lL_Welfare)
    public LinearLayout lL_Welfare;
    @BindView(R.id.eT_CourierName)
    public EditText eT_CourierName;
    @BindView(R.id.eT_CourierNum)
    public EditText eT_CourierNum;
    @BindView(R.id.tV_RefundResult)
    public TextView tV_RefundResult;
    @BindView(R.id.rL_RefundResult)
    public RelativeLayout rL_RefundResult;
    @BindView(R.id.eT_RefundResult)
    public EditText eT_RefundResult;
    @BindView(R.id.btn_Confirm)
    public Button btn_Confirm;

    /**
     * Holds -1 until a reason is confirmed in the popup, and is sent as the reason type; the popup
     * also passes it to the adapter as its default entry.
     */
    public int iReasonType = -1;
    public long lShopId;
    /**
     * dPrice, dCoin and dWelfare are the upper bounds read from the extras; they feed the field
     * hints and the limit checks in doConfirm.
     */
    public double dPrice = 0;
    public double dCoin = 0;
    public double dWelfare = 0;
    public String sOrderId = "";
    /**
     * Set only by the popup's confirm button, and shown in tV_RefundResult. The request instead
     * sends the text typed in eT_RefundResult, held in a local of the same name in doConfirm.
     */
    public String sRefundResult = "";
    public RefundResultAdapter refundResultAdapter;
    public List<RefundResultModel> refundResultModelList;
    public UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds_money);
        setNavTitle("退货退款申请");

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        // getExtras() is used without a null check, so this screen expects to be started with
        // these five extras.
        Bundle bundle = getIntent().getExtras();
        sOrderId   = bundle.getString("sOrderId");
        lShopId    = bundle.getLong("lShopId");
        dPrice     = bundle.getDouble("dPrice");
        dCoin      = bundle.getDouble("dCoin");
        dWelfare   = bundle.getDouble("dWelfare");

        eT_TotalPrice.setHint("最高可退" + dPrice + "元");
        eT_TotalCoin.setHint("最高可退" + dCoin);
        // With no welfare cap the welfare row is hidden, and doConfirm skips both welfare checks.
        if (dWelfare > 0) {
            eT_TotalWelfare.setHint("最高可退" + dWelfare);
        } else {
            lL_Welfare.setVisibility(View.GONE);
        }

        // Each entry pairs the reason type sent to the server with its label. The ids are not in
        // list order: "other" is id 3 and is placed last.
        refundResultModelList = new ArrayList<>();
        refundResultModelList.add(new RefundResultModel(0, "多拍/拍错/不想要"));
        refundResultModelList.add(new RefundResultModel(1, "卖家未按约定时间发货"));
        refundResultModelList.add(new RefundResultModel(2, "商品缺货"));
        refundResultModelList.add(new RefundResultModel(5, "退运费"));
        refundResultModelList.add(new RefundResultModel(6, "颜色/图案/款式与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(7, "材质面料与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(8, "功能/效果与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(9, "做工问题"));
        refundResultModelList.add(new RefundResultModel(10, "缩水/褪色"));
        refundResultModelList.add(new RefundResultModel(11, "刺激性异味"));
        refundResultModelList.add(new RefundResultModel(12, "少件/漏发"));
        refundResultModelList.add(new RefundResultModel(13, "包装商品破损/污渍"));
        refundResultModelList.add(new RefundResultModel(14, "假冒品牌"));
        refundResultModelList.add(new RefundResultModel(15, "未按约定时间发货"));
        refundResultModelList.add(new RefundResultModel(16, "发票问题"));
        refundResultModelList.add(new RefundResultModel(17, "卖家发错货"));
        refundResultModelList.add(new RefundResultModel(3, "其它"));
    }

    /**
     * Checks run in a fixed order and show a toast for the first failure only: money, coin,
     * welfare (only when dWelfare > 0), courier name, courier number, then the chosen reason. The
     * text in eT_RefundResult is never checked, so it may be empty.
     */
    @OnClick(R.id.btn_Confirm)
    public void doConfirm(View v) {
        final String sTotalPrice = eT_TotalPrice.getText().toString().trim();
        final String sTotalCoin = eT_TotalCoin.getText().toString().trim();
        final String sTotalWelfare = eT_TotalWelfare.getText().toString().trim();
        final String sCourierName = eT_CourierName.getText().toString().trim();
        final String sCourierNum = eT_CourierNum.getText().toString().trim();
        final String sRefundResult = eT_RefundResult.getText().toString().trim();

        if (TextUtils.isEmpty(sTotalPrice)) {
            CommonUtil.showToast(mContext, "请输入需要退款的总金额");
        } else if (CommonUtil.exceedsMax(sTotalPrice, dPrice)) {
            CommonUtil.showToast(mContext, "退款的总金额不大于" + dPrice);
        } else if (TextUtils.isEmpty(sTotalCoin)) {
            CommonUtil.showToast(mContext, "请输入需要退款的总积分");
        } else if (CommonUtil.exceedsMax(sTotalCoin, dCoin)) {
            CommonUtil.showToast(mContext, "退款的总积分不大于" + dCoin);
        } else if (dWelfare > 0 && TextUtils.isEmpty(sTotalWelfare)) {
            CommonUtil.showToast(mContext, "请输入需要退款的总贡献值");
        } else if (dWelfare > 0 && CommonUtil.exceedsMax(sTotalWelfare, dWelfare)) {
            CommonUtil.showToast(mContext, "退款的总贡献值不大于" + dWelfare);
        } else if (TextUtils.isEmpty(sCourierName)) {
            CommonUtil.showToast(mContext, "请输入快递公司名称");
        } else if (TextUtils.isEmpty(sCourierNum)) {
            CommonUtil.showToast(mContext, "请输入快递单号");
        } else {
            // The label stays empty until a reason is confirmed in the popup. If that confirm
            // button is pressed with nothing picked, it writes the still-empty sRefundResult, so
            // this check keeps blocking.
            String sResultStr = tV_RefundResult.getText().toString();
            if(TextUtils.isEmpty(sResultStr)){
                CommonUtil.showToast(mContext, "请选择退款原因");
                return;
            }
            // Reuses the call-phone dialog layout as a yes/no prompt: it swaps the message text,
            // hides the second line and renames the call button. The request is sent only from
            // that button.
            final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
            ((TextView) view.findViewById(R.id.mTvPhoneNumber)).setText("您确定要申请退款吗？");
            view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
            Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
            mBtnCallPhone.setText("确定");
            mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // These are the final trimmed strings captured when the dialog was built, so
                    // edits made while the dialog is open are not sent.
                    submitRefundApply(sTotalPrice, sTotalCoin, sTotalWelfare, sCourierName, sCourierNum, sRefundResult);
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
            // The size is set after show(). For a 1080-pixel-wide display, params.width becomes
            // 1080 - 180 = 900 and setLayout is given 1080 - 360 = 720; setAttributes(params) runs
            // last.
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
            assert mDialog.getWindow() != null;
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth - mWidth / 6;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity =  Gravity.CENTER;
            mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setAttributes(params);
        }
    }

    /**
     * 提交退货申请
     */
    private void submitRefundApply(String sTotalPrice, String sTotalCoin, String sTotalWelfare, String sCourierName, String sCourierNum, String sRefundResult) {
        // The loading dialog is shown before the network check, so each path below dismisses it,
        // including the offline branch.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // The three amounts are parsed as doubles and serialised as one JSON object. An empty
            // welfare string becomes 0, which covers the case where the welfare row is hidden.
            Map<String, Double> map = new HashMap<>();
            map.put("money", Double.parseDouble(sTotalPrice));
            map.put("coin", Double.parseDouble(sTotalCoin));
            map.put("welfare", Double.parseDouble(TextUtils.isEmpty(sTotalWelfare) ? "0" : sTotalWelfare));
            //金额的AES加密
            String sRefundMoney = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", JSON.toJSONString(map), 4);
            // The 1 passed after the token is a fixed argument of refundGoodsMoney. iReasonType
            // and the typed note travel in plain form, and only the amounts are encrypted.
            MallBc.refundGoodsMoney(userLoginInfoCACHE.getToken(), 1, sOrderId, lShopId, sCourierName, sCourierNum, sRefundMoney, iReasonType, sRefundResult, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // A state of "0" means success. readyGoThenKill opens TTDMainHomeActivity
                        // with goMe = 1, and the server's result text is shown as a toast in both
                        // branches.
                        if ("0".equals(jsonObject.getString("state"))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("goMe", 1);
                            readyGoThenKill(TTDMainHomeActivity.class, bundle);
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
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, "网络请求失败");
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    /**
     * Builds a new popup and adapter each time it opens, loading the same reason list and marking
     * the currently confirmed iReasonType.
     */
    @OnClick(R.id.rL_RefundResult)
    public void doRefundResult(View view){
        final View popu = getLayoutInflater().inflate(R.layout.refund_result_popu_item, null);
        final PopupWindow popupWindow = new PopupWindow(popu, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        RecyclerView rcV_RefundList = (RecyclerView) popu.findViewById(R.id.rcV_RefundList);
        rcV_RefundList.setLayoutManager(new LinearLayoutManager(mContext));
        refundResultAdapter = new RefundResultAdapter(null);
        rcV_RefundList.setAdapter(refundResultAdapter);
        refundResultAdapter.setiDefault(iReasonType);
        refundResultAdapter.setNewData(refundResultModelList);
        // A one-element array lets the anonymous callbacks share the pending pick, because locals
        // they capture must be final.
        final RefundResultModel[] chosenResult = new RefundResultModel[1];
        refundResultAdapter.setiChooseRefundResult(new RefundResultAdapter.IChooseRefundResult() {
            @Override
            public void setRefundResult(RefundResultModel refundResultModel) {
                // A pick is only held here. The fields and tV_RefundResult change together on
                // the popup's confirm button, so closing the popup any other way keeps the
                // previous pick.
                chosenResult[0] = refundResultModel;
                refundResultAdapter.setiDefault(0);
            }
        });
        popu.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.setBackgroundAlpha(mContext, 1);
                // If nothing was picked, the fields keep their earlier values, so confirming again
                // leaves the previous reason in place.
                if (chosenResult[0] != null) {
                    sRefundResult = chosenResult[0].getsRefundResult();
                    iReasonType = chosenResult[0].getiRefundResult();
                }
                tV_RefundResult.setText(sRefundResult);
                refundResultAdapter.setiDefault(iReasonType);
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        // Focusable and outside-touchable with a background drawable, so a tap outside or Back
        // closes the popup without applying the pick.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity while the popup is open. The dismiss listener and the confirm button
        // both restore full alpha, so it is undone however the popup closes.
        CommonUtil.setBackgroundAlpha(mContext, 0.5f);
        //监听关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtil.setBackgroundAlpha(mContext, 1);
            }
        });
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Anchored to the decor view at the bottom, full width, with the platform dialog
        // animation.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
