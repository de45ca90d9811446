/*
 * Shows ID card details passed in through the launching Intent so the user can review them, then
 * submits them. On submit, the front photo and then the back photo are uploaded to OSS if they
 * have no URL yet. Each successful upload presses the submit button again, so the flow moves
 * forward through repeated clicks until idCardInfoModel holds both URLs. After that, the card is
 * either posted to the server through MallBc.addIdCard or, if the checkbox was cleared, the two
 * URLs are returned to the caller as the activity result.
 */
package com.dradano.activity.ttdMall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.IdCardInfoModel;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.UUID;

public class SubmitIdCardActivity extends TTdMallBaseActivity implements View.OnClickListener {

    @BindView(R.id.lL_Checked)
    LinearLayout lL_Checked;
    @BindView(R.id.eT_Shiper)
    EditText eT_Shiper;
    @BindView(R.id.eT_IdCardNum)
    EditText eT_IdCardNum;
    @BindView(R.id.eT_ExpiryDates)
    EditText eT_ExpiryDates;
    @BindView(R.id.btn_SubmitIdCardInfo)
    Button btn_SubmitIdCardInfo;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn_ReScan)
    Button btn_ReScan;

    /**
     * Comes from the launching Intent. The upload callbacks write photo URLs into it, and the
     * submit logic reads them back to decide its next step.
     */
    private IdCardInfoModel idCardInfoModel;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Mirrors the checkbox and starts true, so while the checkbox row is hidden the flow posts to
     * the server instead of returning a result.
     */
    private boolean bChecked = true;
    /**
     * Filled from the model only once both uploads have URLs; doUpLoadIdCardInfo rejects an empty
     * value here.
     */
    private  String sFrontPic = "";
    private  String sBackPic = "";
    /**
     * Random object names, fixed for the life of this activity instance. postHeadImage also
     * compares against them to tell which side an upload callback belongs to.
     */
    private  String FRONT_PIC = UUID.randomUUID()+"_front.jpg";
    private  String BACK_PIC = UUID.randomUUID()+"_back.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submit_id_card);
        setNavTitle("上传身份证");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // The checkbox row stays visible only when isSaveIdCard is present and false; a missing
        // key or a true value hides it.
        if(bundle.containsKey("isSaveIdCard")){
            if(bundle.getBoolean("isSaveIdCard")){
                lL_Checked.setVisibility(View.INVISIBLE);
            }
        }else{
            lL_Checked.setVisibility(View.INVISIBLE);
        }
        // Name, number and expiry fill the editable fields, while the model itself keeps the local
        // photo paths and any URLs it already has.
        idCardInfoModel = (IdCardInfoModel) bundle.getSerializable("IdCardInfoModel");
        assert idCardInfoModel != null;
        eT_Shiper.setText(idCardInfoModel.getsName());
        if(!TextUtils.isEmpty(idCardInfoModel.getsName())){
            // Puts the cursor after the prefilled name.
            eT_Shiper.setSelection(idCardInfoModel.getsName().length());
        }
        eT_IdCardNum.setText(idCardInfoModel.getsIdNumber());
        eT_ExpiryDates.setText(idCardInfoModel.getsExpiryDate());

        btn_SubmitIdCardInfo.setOnClickListener(this);
        btn_ReScan.setOnClickListener(this);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bChecked = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_SubmitIdCardInfo: // 点击上传
                // Photos without a URL are uploaded front first, then back; each upload taps submit
                // again when it succeeds. Only when both have URLs are they copied into the fields
                // used below.
                if(TextUtils.isEmpty(idCardInfoModel.getsFrontPic())){
                    postHeadImage(idCardInfoModel.getsFrontPath(), FRONT_PIC);
                    break;
                }else if(TextUtils.isEmpty(idCardInfoModel.getsBackPic())){
                    postHeadImage(idCardInfoModel.getsBackPath(), BACK_PIC);
                    break;
                }else{
                    sFrontPic = idCardInfoModel.getsFrontPic();
                    sBackPic = idCardInfoModel.getsBackPic();
                }
                // When checked, the card is posted here. When unchecked, the URLs go back to the
                // caller under sFaceUrl and sInverseUrl and the screen closes without a server
                // call.
                if(bChecked){
                    doUpLoadIdCardInfo();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("sFaceUrl", sFrontPic);
                    intent.putExtra("sInverseUrl", sBackPic);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.btn_ReScan:
                // Goes to UploadIdCardActivity and closes this screen.
                readyGoThenKill(UploadIdCardActivity.class);
                break;
            default:
                break;
        }
    }

    /** 提交身份证信息到服务器 */
    private void doUpLoadIdCardInfo(){
        String sName = eT_Shiper.getText().toString();
        String sIdNumber = eT_IdCardNum.getText().toString();
        if(TextUtils.isEmpty(sName)){
            CommonUtil.showToast(mContext, "姓名不能为空");
        }else if(TextUtils.isEmpty(sIdNumber)){
            CommonUtil.showToast(mContext, "身份证号不能为空，重新识别");
        }else if(TextUtils.isEmpty(sFrontPic)){
            CommonUtil.showToast(mContext, "正面照上传失败，请重新拍照上传");
        }else if(TextUtils.isEmpty(sBackPic)){
            CommonUtil.showToast(mContext, "背面照上传失败，请重新拍照上传");
        }else {
            // The loading dialog is dismissed on every exit path: no network, success and error.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if(loadingViewDialog != null){
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                MallBc.addIdCard(userLoginInfoCACHE.getToken(), sName, sIdNumber,
                        sFrontPic, sBackPic, idCardInfoModel.getsExpiryDate(), new HttpRequestCallBack() {
                            @Override
                            public void onSuccess(String success) {
                                if(loadingViewDialog != null){
                                    loadingViewDialog.dismiss();
                                }
                                try {
                                    JSONObject jsonObject = JSON.parseObject(success);
                                    // A state of "0" means the card was added and closes the
                                    // screen; any other state shows the server's result text. A
                                    // response that fails to parse is only logged, and the dialog
                                    // is already dismissed by then.
                                    if("0".equals(jsonObject.getString("state"))){
                                        CommonUtil.showToast(mContext, "添加成功");
                                        finish();
                                    }else{
                                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String err) {
                                if(loadingViewDialog != null){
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

    // 上传身份证照片到OSS
    private void postHeadImage(String filePath, final String fileName){
        // TTDImageManagerUtil derives the local file to send from the captured path and the object
        // name.
        String path = TTDImageManagerUtil.backImgPath(filePath, fileName);
        OSSDownLoadAndUploadFile1 downLoadAndUploadFile = new OSSDownLoadAndUploadFile1(this);
        downLoadAndUploadFile.asyncPutObjectFromLocalFile(path,fileName, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // fileName shows which side finished, so the matching URL field is set.
                if(fileName.equals(FRONT_PIC)){
                    idCardInfoModel.setsFrontPic(APPRelease.getOSSTymUserHeadIconUrl(fileName));
                }else if(fileName.equals(BACK_PIC)){
                    idCardInfoModel.setsBackPic(APPRelease.getOSSTymUserHeadIconUrl(fileName));
                }
                // Submit goes on, on the main thread, unless the user has left the screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing()){
                            btn_SubmitIdCardInfo.performClick();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // Moves the failure callback onto the UI thread before showing the toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.showToast(mContext, fileName.equals(FRONT_PIC) ? "正面照上传失败，请重新拍照上传" : "背面照上传失败，请重新拍照上传");
                    }
                });
            }
        });

    }
}
