/*
 * Builds a review form with one row per product of an order and collects each row's text and up to
 * five photos. It uploads the photos to OSS object storage and then posts all the reviews to the
 * mall service. initUI reads the user session and intent extras and sizes the per-row adapter and
 * grid arrays, so it must run before setEvaluationData, which fills those arrays. The maps in
 * mEvaluateList are the one shared store that the text watchers, upload callbacks, delete dialog
 * and publish call all read or write. Picked photos return through onActivityResult into
 * upLoadImg, whose callbacks post to EvaluationHandler to refresh the row's grid.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.PublishedEvaluationAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.WaitForEvaluateModel;
import com.dradano.setting.APPRelease;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.UISwitchButton;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@SuppressLint("HandlerLeak")
public class OrderProductEvaluationActivity extends TTdMallBaseActivity {

    /**
     * Request code passed to the photo picker and matched again in onActivityResult.
     */
    public static final int PICK_PHOTO = 1;

    @BindView(R.id.uiSwitchBtn)
    public UISwitchButton uiSwitchBtn;

    @BindView(R.id.lL_EvaluationLayout)
    public LinearLayout lL_EvaluationLayout;

    /**
     * Sent as the anonymity flag on publish; it starts true and is flipped by the switch listener.
     */
    public boolean bIsAnonymous = true;

    public String sUserId, sUserName, sToken, sUserPic, sOrderNum;
    /**
     * Products passed in by the caller; index i here matches index i in mEvaluateList,
     * publishedEvaluationAdapters and gvUploadPic.
     */
    public List<WaitForEvaluateModel.Product> mEvaluateModelList;
    /**
     * One map per product with keys ms_product_id, product_mark_id, image_list (uploaded image
     * URLs) and content; publish sends this list as the review payload.
     */
    public List<HashMap<String, Object>> mEvaluateList;

    public PublishedEvaluationAdapter[] publishedEvaluationAdapters;

    public MyGridView[] gvUploadPic;
    /**
     * Row index of the product that last opened the photo picker or tapped a thumbnail. Delete
     * callbacks read it when they run; uploads copy it when they start.
     */
    public int iUploadPicId;

    /**
     * Built during activity construction on the main thread, so the handler is bound to that
     * thread's looper and upload results are handled there.
     */
    public Handler mHandler = new EvaluationHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product_evaluation);
        initUI();
        setEvaluationData();
    }

    private void initUI() {
        setNavTitle("发表评价");
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sUserId = userLoginInfoCACHE.getUserId();
        sUserName = userLoginInfoCACHE.getNickName();
        sToken = userLoginInfoCACHE.getToken();
        sUserPic = userLoginInfoCACHE.getUserPic();
        Bundle bundle = getIntent().getExtras();
        // A missing order number becomes an empty string.
        sOrderNum = bundle.getString("sOrderNum", "");
        mEvaluateModelList = bundle.getParcelableArrayList("EvaluateModelList");
        if (mEvaluateModelList != null && mEvaluateModelList.size() > 0) {
            publishedEvaluationAdapters = new PublishedEvaluationAdapter[mEvaluateModelList.size()];
            int size = mEvaluateModelList.size();
            for (int i = 0; i < size; i++) {
                // Every adapter is given the product count, not its own row index.
                publishedEvaluationAdapters[i] = new PublishedEvaluationAdapter(mContext, size);
            }
            mEvaluateList = new ArrayList<>();
            gvUploadPic = new MyGridView[mEvaluateModelList.size()];
        }

        uiSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    uiSwitchBtn.setChecked(true);
                } else {
                    uiSwitchBtn.setChecked(false);
                }
                // The flag is toggled rather than copied from isChecked, so starting from true the
                // first change makes it false and the second makes it true again.
                bIsAnonymous = !bIsAnonymous;
            }
        });
    }

    private void setEvaluationData() {
        int size = mEvaluateModelList.size();
        for (int i = 0; i < size; i++) {
            // Final copy of the row index captured by this row's listeners, so each one addresses
            // its own map and grid.
            final int iPosition = i;
            WaitForEvaluateModel.Product product = mEvaluateModelList.get(i);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ms_product_id", product.getMs_product_id());
            hashMap.put("product_mark_id", product.getProduct_mark_id());
            hashMap.put("image_list", new ArrayList<String>());
            hashMap.put("content", "");
            // Rows are inserted in order, so index i equals the product's index in
            // mEvaluateModelList.
            mEvaluateList.add(i, hashMap);
            RelativeLayout rLView = (RelativeLayout) getLayoutInflater().inflate(R.layout.publishedevaluationadapter_item, null);
            ImageView ivProductIcon = (ImageView) rLView.findViewById(R.id.ivProductIcon);
            EditText etEvaluationContent = (EditText) rLView.findViewById(R.id.etEvaluationContent);
            gvUploadPic[i] = (MyGridView) rLView.findViewById(R.id.gvUploadPic);
            RelativeLayout rLSelectImg = (RelativeLayout) rLView.findViewById(R.id.rl_selectimg);
            // The OSS image-processing query asks for a fixed 200 by 200 thumbnail instead of the
            // full image.
            BaseUtil.PicassoLoad(mContext, product.getProduct_image() + "?x-oss-process=image/resize,m_fixed,h_200,w_200,limit_0", ivProductIcon);
            // Each tag is a view-kind digit followed by the row index; row 2 gives "32", "22" and
            // "12".
            gvUploadPic[i].setTag("3" + i);
            etEvaluationContent.setTag("2" + i);
            ivProductIcon.setTag("1" + i);

            etEvaluationContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Single quotes are stripped before storing, so "it's good" is saved as "its
                    // good".
                    mEvaluateList.get(iPosition).put("content", s.toString().replace("'", ""));
                }
            });
            gvUploadPic[iPosition].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Records the row before opening the dialog, because the delete confirm reads
                    // iUploadPicId to find the list.
                    iUploadPicId = iPosition;
                    showColorDialog(position);
                }
            });
            rLSelectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> imageList = (List<String>) mEvaluateList.get(iPosition).get("image_list");
                    // Caps each row at five images and asks the picker only for the free slots;
                    // with 2 uploaded, max_num is 3.
                    if (imageList.size() < 5) {
                        iUploadPicId = iPosition;
                        int selectedMode = 1;
                        int maxNum = 5 - imageList.size();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_show_camera", true);
                        bundle.putInt("select_mode", selectedMode);
                        bundle.putInt("max_num", maxNum);
                        readyGoForResult(PhotoPickerActivity.class, PICK_PHOTO, bundle);
                    } else {
                        CommonUtil.showToast(mContext, "图片数5张已满");
                    }
                }
            });
            lL_EvaluationLayout.addView(rLView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO) {
            CommonUtil.showToast(mContext, "上传中...");
            ArrayList<String> uriArray = data.getStringArrayListExtra("picker_result");
            upLoadImg(uriArray);
        }
    }

    private void upLoadImg(final ArrayList<String> uriArray) {
        // The row is copied now so that callbacks finishing after another row has opened the
        // picker still append to this row.
        final int iRow = iUploadPicId;
        int size = uriArray.size();
        for (int i = 0; i < size; i++) {
            String sPath = uriArray.get(i);
            // Keeps the extension from the last dot; "/sdcard/DCIM/a.b.jpg" gives ".jpg".
            String newPath = sPath.substring(sPath.lastIndexOf("."), sPath.length());
            // The object name is the user id, a random UUID and the extension, with spaces
            // removed, so each upload gets its own name.
            final String sSaveSmallName = (sUserId + UUID.randomUUID() + newPath).replace(" ", "");
            final String newPicUrl = TTDImageManagerUtil.backImgPath(sPath, sSaveSmallName);
            // An empty converted path ends the loop: uploads already started for earlier images go
            // on, and later images are skipped.
            if (TextUtils.isEmpty(newPicUrl)) {
                CommonUtil.showToast(getApplicationContext(), "请选择有效图片！");
                return;
            }
            // Each image is uploaded by its own async call, so image_list grows in completion
            // order, not in selection order.
            new OSSDownLoadAndUploadFile1(this).asyncPutObjectFromLocalFile(
                    newPicUrl, sSaveSmallName, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSmallName);
                            // Appends to the list instance held in the map; putting it back stores
                            // the same reference.
                            List<String> imageList = (List<String>) mEvaluateList.get(iRow).get("image_list");
                            imageList.add(url);
                            mEvaluateList.get(iRow).put("image_list", imageList);
                            // Hands the live list and the copied row to EvaluationHandler, which
                            // rebinds that row's grid.
                            Message message = mHandler.obtainMessage();
                            message.what = 200;
                            message.arg1 = iRow;
                            message.obj = imageList;
                            mHandler.sendMessage(message);
                        }

                        @Override
                        public void onFailed(String errCode, String errMsg) {
                            // A failure message carries no row; the handler only shows a retry
                            // toast.
                            Message message = mHandler.obtainMessage();
                            message.what = 400;
                            mHandler.sendMessage(message);
                        }
                    });
        }
    }

    /**
     * position is the index of the tapped thumbnail in the row's grid.
     */
    private void showColorDialog(final int position) {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutId = getLayoutInflater().inflate(R.layout.delete_product_pic_dialog, null);
        layoutId.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The row is read when Confirm is pressed, from the value set by the last grid
                // tap.
                List<String> imageList = (List<String>) mEvaluateList.get(iUploadPicId).get("image_list");
                // Deletes only if the index still exists in the list, so a stale position does
                // nothing.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    mEvaluateList.get(iUploadPicId).put("image_list", imageList);
                    // Rebinds the adapter with the shortened list, then refreshes the grid.
                    publishedEvaluationAdapters[iUploadPicId].addData(iUploadPicId, imageList);
                    publishedEvaluationAdapters[iUploadPicId].notifyDataSetChanged();
                }
            }
        });
        layoutId.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutId, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Worked example: on a 1080-pixel-wide display, params.width becomes 900 (five sixths),
        // setLayout asks for 720 (two thirds), and then params is applied.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }


    @OnClick(R.id.btnPublishEvaluation)
    public void doPublishEvaluation(View view) {
        // The loading dialog may be null, so every path checks before dismissing it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // The whole mEvaluateList is sent, including rows whose content is empty or whose
            // image_list is empty.
            MallBc.publishEvaluation(sToken, sUserId, bIsAnonymous, sOrderNum, sUserName, sUserPic, mEvaluateList, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        String result = jsonObject.getString("result");
                        // State "0" shows the server's result text in a dialog that outside
                        // touches cannot close; its Confirm closes the dialog and finishes the
                        // activity. Any other state shows result in a toast.
                        if ("0".equals(jsonObject.getString("state"))) {
                            final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
                            View layoutId = getLayoutInflater().inflate(R.layout.show_publish_eval_dialog, null);
                            ((TextView) layoutId.findViewById(R.id.tV_Message)).setText(result);
                            layoutId.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                    finish();
                                }
                            });
                            mDialog.setView(layoutId, 0, 0, 0, 0);
                            mDialog.setCanceledOnTouchOutside(false);
                            mDialog.show();
                            // Same sizing as the delete dialog: five sixths of the display width
                            // in params, two thirds in setLayout.
                            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
                            assert mDialog.getWindow() != null;
                            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                            params.width = mWidth - (mWidth / 6);
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            params.gravity = Gravity.CENTER;
                            mDialog.getWindow().setLayout(mWidth - (mWidth / 3), ViewGroup.LayoutParams.WRAP_CONTENT);
                            mDialog.getWindow().setAttributes(params);
                        } else {
                            CommonUtil.showToast(mContext, result);
                        }
                    } catch (Exception e) {
                        // A response that fails to parse is only logged; the loading dialog has
                        // already been dismissed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    // Network or server errors dismiss the loading dialog and show the error text
                    // as a toast.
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
