/*
 * Lets the user pick one of their saved ID cards and returns its front and back image URLs to the
 * calling activity. onCreate adds a "管理" button that opens ManageNewIdCardActivity, and sets up a
 * list whose adapter reports each pick through setChoose. Every onResume reloads the list with the
 * user's token, which clears any earlier pick. When the list comes back empty on the first display
 * only, the upload screen opens. confirmIdCard accepts only a full pick, sends both URLs back with
 * RESULT_OK and finishes.
 */
package com.dradano.activity.ttdMall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.ChooseIdCardAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.NewIdCardModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class ChooseIdCardActivity extends TTdMallBaseActivity implements ChooseIdCardAdapter.IChooseIdCard {

    @BindView(R.id.mBtn)
    public Button mBtn;
    @BindView(R.id.rcV_IdCardList)
    public RecyclerView rcV_IdCardList;
    public ChooseIdCardAdapter chooseIdCardAdapter;
    /**
     * Both strings empty means nothing is chosen yet; confirmIdCard rejects that state.
     */
    public String sFaceUrl = "", sInverseUrl = "";
    // 0 on first display; 1 once the activity has been restarted
    public int iSign = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_idcard);

        setNavTitle("选择身份证");

        mBtn.setVisibility(View.VISIBLE);
        mBtn.setText("管理");
        mBtn.setTextColor(Color.parseColor("#FF4848"));
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(ManageNewIdCardActivity.class);
            }
        });

        rcV_IdCardList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; getIdCardList fills it through setNewData.
        chooseIdCardAdapter = new ChooseIdCardAdapter(null);
        rcV_IdCardList.setAdapter(chooseIdCardAdapter);
        // Registers this activity as the adapter's callback, so picks in the list reach setChoose.
        chooseIdCardAdapter.setiChooseIdCard(this);
    }

    @Override
    public void onRestart() {
        // Android calls onRestart before onResume when the user comes back from another screen.
        // For example, the list is empty, so the upload screen opens with iSign 0. The user
        // returns without uploading, and onRestart sets iSign to 1. The reload in onResume then
        // finds the list empty again but does not reopen the upload screen.
        iSign = 1;
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so cards added or removed in the manage or upload screens
        // appear here.
        getIdCardList();
        super.onResume();
    }

    private void getIdCardList() {
        final LoadingViewDialog loadingViewDialog = this.showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {

            MallBc.getIdCardList(new UserLoginInfoCACHE(mContext).getToken(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            JSONArray result = jsonObject.getJSONArray("result");

                            List<NewIdCardModel> idCardModelList =  JSON.parseArray(result.toString(), NewIdCardModel.class);
                            // The stored pick is cleared each time a list arrives, so the user
                            // must choose again after every reload before confirming.
                            sFaceUrl = "";
                            sInverseUrl = "";
                            if (idCardModelList != null && idCardModelList.size() > 0) {
                                rcV_IdCardList.setVisibility(View.VISIBLE);
                                chooseIdCardAdapter.setNewData(idCardModelList);
                            } else {
                                // An empty or null list hides the recycler view and leaves no card
                                // to choose.
                                rcV_IdCardList.setVisibility(View.GONE);
                                // No cards yet: open the upload screen, but only on first display
                                if (iSign == 0) {
                                    readyGo(UploadIdCardActivity.class);
                                }
                            }

                        } else {
                            // When the state is not "0", the "result" field is shown as the error
                            // message.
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
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                }
            });
        }
    }

    @Override
    public void setChoose(String sFaceUrl, String sInverseUrl) {
        this.sFaceUrl = sFaceUrl;
        this.sInverseUrl = sInverseUrl;
    }

    public void confirmIdCard(View view) {
        // TextUtils.isEmpty treats null and "" alike, so a pick with either side missing is
        // refused.
        if (TextUtils.isEmpty(sFaceUrl) || TextUtils.isEmpty(sInverseUrl)) {
            CommonUtil.showToast(mContext, "请先选择一张身份证");
        } else {
            Intent intent = new Intent();
            intent.putExtra("sFaceUrl", sFaceUrl);
            intent.putExtra("sInverseUrl", sInverseUrl);

            // The caller reads the two URLs from the extras "sFaceUrl" and "sInverseUrl" when the
            // result is RESULT_OK.
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }
}
