/*
 * Shows the logged-in user's saved ID cards in a list and lets the user set one as default, delete
 * one, or open UploadIdCardActivity to add one. onCreate starts a ManageNewIdCardAdapter with null
 * data and registers this activity as its IManageIdCard callback, so row actions come back as
 * setDefault and deleteIdCard. Every onResume starts the OCR access-token request and reloads the
 * list, so returning from the upload screen shows the new card. getIdCardList, setDefault and
 * delete all work the same way: show a loading dialog, check the network, call MallBc with the
 * cached login token, dismiss the dialog, and treat a "state" of "0" as success.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.dradano.R;
import com.dradano.adapter.ttdMall.ManageNewIdCardAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.NewIdCardModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class ManageNewIdCardActivity extends TTdMallBaseActivity implements ManageNewIdCardAdapter.IManageIdCard {

    /**
     * Assigned by ManageNewIdCardActivity_ViewBinding from the view with this id.
     */
    @BindView(R.id.rcV_IdCardList)
    public RecyclerView rcV_IdCardList;
    @BindView(R.id.btn_AddNewIdCard)
    public Button btn_AddNewIdCard;

    /**
     * Created in onCreate; getIdCardList replaces its data and delete removes single rows by
     * position.
     */
    public ManageNewIdCardAdapter manageNewIdCardAdapter;
    /**
     * Supplies the token passed to every MallBc request in this class.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;

    public ManageNewIdCardActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_new_idcard);
        setNavTitle("管理身份证");
        // Must exist before onResume, which reads the token through getIdCardList; onCreate always
        // runs first in the lifecycle.
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        rcV_IdCardList.setHasFixedSize(true);
        rcV_IdCardList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the first rows arrive from getIdCardList during onResume.
        manageNewIdCardAdapter = new ManageNewIdCardAdapter(null);
        rcV_IdCardList.setAdapter(manageNewIdCardAdapter);
        // Registering this activity routes the adapter's set-default and delete actions to the
        // overrides below.
        manageNewIdCardAdapter.setiManageIdCard(this);
        btn_AddNewIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is read back; the list refreshes because onResume runs again when this
                // screen returns.
                readyGo(UploadIdCardActivity.class);
            }
        });
    }

    /**
     * 初始化OCR的AccessToken，结果不做处理
     */
    private void initAccessToken() {
        // Both callbacks are empty, so a failed token request is silently ignored and is simply
        // retried on the next resume.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getApplicationContext());
    }

    @Override
    public void onResume() {
        // Both calls only start asynchronous work, so super.onResume runs before any result
        // arrives.
        initAccessToken();
        getIdCardList();
        super.onResume();
    }

    /*获取用户已保存的身份证列表*/
    private void getIdCardList() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, the dialog is closed at once, a toast is shown, and no request is sent.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.getIdCardList(userLoginInfoCACHE.getToken(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // Only state "0" updates the screen; any other state leaves the current
                        // list as it was, with no message.
                        if ("0".equals(jsonObject.getString("state"))) {
                            List<NewIdCardModel> newIdCardModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(),
                                    NewIdCardModel.class);
                            // A null or empty result hides the RecyclerView without clearing the
                            // adapter. For example, if the server returns an empty "result" array,
                            // the list is hidden and any previous rows stay in the adapter.
                            if (newIdCardModelList != null && newIdCardModelList.size() > 0) {
                                manageNewIdCardAdapter.setNewData(newIdCardModelList);
                                rcV_IdCardList.setVisibility(View.VISIBLE);
                            } else {
                                rcV_IdCardList.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing "result" array is only logged, and the list
                        // stays unchanged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // The error text from the callback is shown to the user unchanged.
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }


    @Override
    public void setDefault(int id) {//设置为默认身份证
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.setDefaultIdCard(userLoginInfoCACHE.getToken(), id, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        // On success the whole list is reloaded, so the default marker moves to
                        // the new card, and the server's "result" text is shown.
                        if ("0".equals(jsonObject.getString("state"))) {
                            getIdCardList();
                            CommonUtil.showToast(mContext, jsonObject.getString("result"));
                        } else if ("没有找到对应的记录".equals(jsonObject.getString("result"))) {
                            CommonUtil.showToast(mContext, "已设置默认");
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
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }

    @Override
    public void deleteIdCard(final int id, final int iPosition) {//删除该身份证
        // Builds a confirmation dialog from the call-phone layout: its phone-number text shows the
        // question and its call button becomes the delete button.
        final AlertDialog mDialog = new AlertDialog.Builder(ManageNewIdCardActivity.this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("\n确定删除该张身份证吗？\n");
        // Hides the layout's second text so that only the question is shown.
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);
        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("删除");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The dialog is closed before the request starts; the id and position are the
                // values this method received.
                delete(id, iPosition);
            }
        });
        view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);//外部是否可点
        mDialog.show();
        // Sizing runs after show(); the width is the display width in pixels.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params =
                mDialog.getWindow().getAttributes();
        // On a 1080-pixel display this asks for 900 pixels (1080 - 180), while setLayout below
        // asks for 720 (1080 - 360); both set the same window width.
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    //删除身份证
    private void delete(final int id, final int iPosition) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, nothing is removed and only a toast is shown.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MallBc.deleteIdCard(userLoginInfoCACHE.getToken(), id, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            // Removes the row locally at the position given when the dialog
                            // opened, without reloading, then redraws all rows.
                            manageNewIdCardAdapter.remove(iPosition);
                            manageNewIdCardAdapter.notifyDataSetChanged();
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
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        }
    }


}
