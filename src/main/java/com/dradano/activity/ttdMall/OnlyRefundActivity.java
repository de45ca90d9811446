/*
 * Collects a refund-only request for one sub-order and sends it to the server. onCreate reads the
 * order id, shop id and the refundable caps for money, coin and welfare from the intent extras,
 * then builds the fixed list of refund reasons. doRefundResult opens a bottom popup where the user
 * picks a reason, which sets the shared iReasonType and sRefundResult fields. doConfirm checks the
 * inputs in order and asks for confirmation, and only then does submitRefundApply encrypt the
 * amounts and call MallBc.refundGoodsMoney. So a reason must be picked before confirming.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
 * 仅退款申请
 */
public class OnlyRefundActivity extends TTdMallBaseActivity {
    public String sOrderId;//子单ID
    public long lShopId;// 卖家编号
    @BindView(R.id.lL_Welfare)
    public LinearLayout lL_Welfare;
    @BindView(R.id.eT_TotalPrice)
    public EditText eT_TotalPrice;//退款总金额
    @BindView(R.id.eT_TotalCoin)
    public EditText eT_TotalCoin;//退款积分数
    @BindView(R.id.eT_TotalWelfare)
    public EditText eT_TotalWelfare;//退款总贡献值
    @BindView(R.id.tV_RefundResult)
    public TextView tV_RefundResult;//退款原因
    @BindView(R.id.eT_RefundResult)
    public EditText eT_RefundResult;//退款说明
    @BindView(R.id.btn_Confirm)
    public Button btn_Confirm;//确定
    /**
     * Reason text last committed from the popup; it stays "" until the user confirms a choice
     * there.
     */
    public String sRefundResult = "";
    /**
     * -1 means no reason has been chosen yet; it is sent as the reason type and also marks the
     * preselected row in the popup.
     */
    public int iReasonType = -1;//退款原因值
    public RefundResultAdapter refundResultAdapter;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Caps read from the extras in onCreate; doConfirm validates each typed amount against them.
     */
    public double dPrice = 0,dCoin = 0,dWelfare = 0;
    public List<RefundResultModel> refundResultModelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_refund);
        setNavTitle("仅退款申请");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is read without a null check, so the starting intent must carry these
        // keys.
        sOrderId = bundle.getString("sOrderId");
        lShopId = bundle.getLong("lShopId");
        dPrice = bundle.getDouble("dPrice");
        dCoin  = bundle.getDouble("dCoin");
        dWelfare  = bundle.getDouble("dWelfare");
        //额度提示
        eT_TotalPrice.setHint("最高可退"+dPrice+"元");
        eT_TotalCoin.setHint("最高可退"+dCoin);
        // Welfare is optional: with a cap of 0 or less the row is hidden, and doConfirm skips its
        // validation.
        if (dWelfare > 0){
            eT_TotalWelfare.setHint("最高可退"+dWelfare);
        }else {
            lL_Welfare.setVisibility(View.GONE);
        }
        // Ids are not consecutive and 4 is not used. "其它" (id 3) is added last so it shows at the
        // bottom; each id is sent to the server as iReasonType.
        refundResultModelList = new ArrayList<>();
        refundResultModelList.add(new RefundResultModel(0,"多拍/拍错/不想要"));
        refundResultModelList.add(new RefundResultModel(1,"卖家未按约定时间发货"));
        refundResultModelList.add(new RefundResultModel(2,"商品缺货"));
        refundResultModelList.add(new RefundResultModel(5,"退运费"));
        refundResultModelList.add(new RefundResultModel(6,"颜色/图案/款式与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(7,"材质面料与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(8,"功能/效果与商品描述不符"));
        refundResultModelList.add(new RefundResultModel(9,"做工问题"));
        refundResultModelList.add(new RefundResultModel(10,"缩水/褪色"));
        refundResultModelList.add(new RefundResultModel(11,"刺激性异味"));
        refundResultModelList.add(new RefundResultModel(12,"少件/漏发"));
        refundResultModelList.add(new RefundResultModel(13,"包装商品破损/污渍"));
        refundResultModelList.add(new RefundResultModel(14,"假冒品牌"));
        refundResultModelList.add(new RefundResultModel(15,"未按约定时间发货"));
        refundResultModelList.add(new RefundResultModel(16,"发票问题"));
        refundResultModelList.add(new RefundResultModel(17,"卖家发错货"));
        refundResultModelList.add(new RefundResultModel(3,"其它"));
    }


    @OnClick(R.id.btn_Confirm)
    public void doConfirm(View view){
        final String sTotalPrice = eT_TotalPrice.getText().toString().trim();
        final String sTotalCoin = eT_TotalCoin.getText().toString().trim();
        final String sTotalWelfare = eT_TotalWelfare.getText().toString().trim();
        // Holds the typed description from eT_RefundResult, not the field of the same name, which
        // holds the chosen reason text.
        final String sRefundResult = eT_RefundResult.getText().toString().trim();
        // The checks run in order and stop at the first failure: money empty, money over dPrice,
        // coin empty, coin over dCoin. When CommonUtil.exceedsMax returns true, a toast names the
        // cap.
        if (TextUtils.isEmpty(sTotalPrice)){
            CommonUtil.showToast(mContext,"请输入需要退款的总金额");
        }else if (CommonUtil.exceedsMax(sTotalPrice, dPrice)){
            CommonUtil.showToast(mContext,"退款的总金额不大于"+ dPrice);
        }else if (TextUtils.isEmpty(sTotalCoin)){
            CommonUtil.showToast(mContext,"请输入需要退款的总积分");
        }else if (CommonUtil.exceedsMax(sTotalCoin, dCoin)){
            CommonUtil.showToast(mContext,"退款的总积分不大于"+ dCoin);
        }else {
            // Welfare is checked only when a cap exists. The explicit returns are needed because
            // this branch sits inside the final else.
            if(dWelfare > 0){
                if (TextUtils.isEmpty(sTotalWelfare)){
                    CommonUtil.showToast(mContext,"请输入需要退款的总贡献值");
                    return;
                }else if (CommonUtil.exceedsMax(sTotalWelfare, dWelfare)){
                    CommonUtil.showToast(mContext,"退款的总贡献值不大于"+ dWelfare);
                    return;
                }
            }
            // A reason counts as chosen only through the label text, which is filled when the
            // popup is confirmed.
            final String sResultStr = tV_RefundResult.getText().toString();
            if (TextUtils.isEmpty(sResultStr)){
                CommonUtil.showToast(mContext,"请选择退款原因");
            }else {
                // Reuses the call-phone dialog layout as a yes/no prompt: the message is replaced,
                // the secondary line is hidden and the call button becomes "确定".
                final android.support.v7.app.AlertDialog mDialog = new android.support.v7.app.AlertDialog.Builder(mContext,R.style.MyDialog).create();
                View view1 = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout,null);
                TextView mTvPhoneNumber = (TextView) view1.findViewById(R.id.mTvPhoneNumber);
                mTvPhoneNumber.setText("您确定要申请退款吗？");
                view1.findViewById(R.id.mTvStr).setVisibility(View.GONE);
                Button mBtnCallPhone = (Button) view1.findViewById(R.id.mBtnCallPhone);
                mBtnCallPhone.setText("确定");
                mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        // The validated strings were captured as finals, so later edits to the
                        // fields do not change what is submitted.
                        submitRefundApply(sTotalPrice,sTotalCoin,sTotalWelfare,sRefundResult);
                    }
                });
                view1.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                mDialog.setView(view1,0,0,0,0);
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();
                // 获取屏幕的宽度
                int mWidth = getWindowManager().getDefaultDisplay().getWidth();
                assert mDialog.getWindow() != null;
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.width = mWidth - (mWidth/6);
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                mDialog.getWindow().setLayout(mWidth - (mWidth / 3), LinearLayout.LayoutParams.WRAP_CONTENT);
                mDialog.getWindow().setAttributes(params);
            }
        }
    }


    /**
     * 提交仅退款申请
     */
    private void submitRefundApply(String sTotalPrice,String sTotalCoin,String sTotalWelfare,String sRefundResult) {
        // The loading dialog is shown first, so every exit path below dismisses it, including the
        // offline return.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext,"当前网络不可用");
            return;
        }
        // The amounts are sent as a JSON map of doubles, e.g. "12.5", "30" and "" become money
        // 12.5, coin 30.0, welfare 0.0.
        Map<String,Double> map = new HashMap<>();
        map.put("money",Double.parseDouble(sTotalPrice));
        map.put("coin",Double.parseDouble(sTotalCoin));
        // The welfare field is empty when its row was hidden, so "0" is substituted to give
        // parseDouble a number.
        if (TextUtils.isEmpty(sTotalWelfare)) {
            sTotalWelfare = "0";
        }
        map.put("welfare", Double.parseDouble(sTotalWelfare));
        // The JSON of the amounts is encrypted with TymLock.AESLockWithKey, and the resulting
        // string is passed as the money argument of the request.
        String sRefundMoney = TymLock.AESLockWithKey("YOUR_AES_KEY",JSON.toJSONString(map), 4);
        // iReasonType carries the id from the popup and sRefundResult here is the typed
        // description.
        MallBc.refundGoodsMoney(userLoginInfoCACHE.getToken(), 0, sOrderId, lShopId, "", "", sRefundMoney, iReasonType, sRefundResult, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try{
                    JSONObject jsonObject = JSON.parseObject(success);
                    // A state of "0" means success. readyGoThenKill opens TTDMainHomeActivity with
                    // goMe set to 1 and closes this screen. Both branches toast the server's
                    // "result" text.
                    if ("0".equals(jsonObject.getString("state"))) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("goMe", 1);
                        readyGoThenKill(TTDMainHomeActivity.class, bundle);
                        CommonUtil.showToast(mContext,jsonObject.getString("result"));
                    } else {
                        CommonUtil.showToast(mContext,jsonObject.getString("result"));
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
                CommonUtil.showToast(mContext,"网络请求失败");
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }


    /**
     * 退款原因
     */
    @OnClick(R.id.tv_RefundResult)
    public void doRefundResult(View view){
        // A new popup and adapter are built on every tap. The adapter gets the shared reason list
        // and is preselected with the current iReasonType.
        View refundResultView = getLayoutInflater().inflate(R.layout.refund_result_popu_item,null);
        final PopupWindow popupWindow = new PopupWindow(refundResultView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        RecyclerView rcV_RefundList = (RecyclerView) refundResultView.findViewById(R.id.rcV_RefundList);
        rcV_RefundList.setLayoutManager(new LinearLayoutManager(mContext));
        refundResultAdapter = new RefundResultAdapter(null);
        rcV_RefundList.setAdapter(refundResultAdapter);
        refundResultAdapter.setiDefault(iReasonType);
        refundResultAdapter.setNewData(refundResultModelList);
        // A one-slot array holds the tapped reason, because the anonymous listener cannot assign a
        // local variable. The choice stays pending until the popup's confirm button is pressed.
        final RefundResultModel[] chosenResult = new RefundResultModel[1];
        refundResultAdapter.setiChooseRefundResult(new RefundResultAdapter.IChooseRefundResult() {
            @Override
            public void setRefundResult(RefundResultModel refundResultModel) {
                chosenResult[0] = refundResultModel;
                refundResultAdapter.setiDefault(0);
            }
        });
        refundResultView.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the 0.5 dimming set before the popup is shown.
                CommonUtil.setBackgroundAlpha(mContext, 1.0f);
                // If nothing was tapped, the previous reason is kept. On a first open that is "",
                // which leaves the label empty, so doConfirm still asks for a reason.
                if (chosenResult[0] != null) {
                    sRefundResult = chosenResult[0].getsRefundResult();
                    iReasonType = chosenResult[0].getiRefundResult();
                }
                tV_RefundResult.setText(sRefundResult);
                // Stores the committed id in the adapter so the row shows as selected.
                refundResultAdapter.setiDefault(iReasonType);
                popupWindow.dismiss();
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets taps outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        CommonUtil.setBackgroundAlpha(mContext, 0.5f);
        // Restores full alpha however the popup closes, including outside taps and the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtil.setBackgroundAlpha(mContext, 1f);
            }
        });
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Anchored to the decor view at the bottom, so the list slides up full-width over the
        // screen.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
