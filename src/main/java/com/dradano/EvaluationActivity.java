/*
 * Collects a written review and up to five uploaded photos for each product of one order, then
 * posts them together to the evaluation endpoint. onCreate reads the product list from the intent
 * and builds one adapter per product. doSomething then inflates one row per product and fills
 * listhm, the shared per-row maps that hold the ids, the text and the list of image URLs. Adding
 * photos goes through selectphotos, onActivityResult and upLoadImg, whose worker threads pass URLs
 * back to MyHandler; the static UploadPicid carries the target row between these steps.
 * doPublishedEvaluation serialises listhm to JSON and sends it with the order number and user
 * details.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.adapter.ttdMall.PublishedEvaluationAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ProductOrderBean;
import com.dradano.network.CustomRequest;
import com.dradano.setting.APPRelease;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.MyGridView;
import com.dradano.widget.UISwitchButton;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品评价
 */
public class EvaluationActivity extends BaseActivity {

    /**
     * Created along with the activity on the main thread, so MyHandler's grid updates run there
     * while the upload threads only post messages to it.
     */
    private Handler mHandler = new MyHandler();

    /**
     * Container that receives one inflated row per product, added in hsdata order by doSomething.
     */
    private LinearLayout evaluation_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_activity);

        // The extra must hold the order's products; every per-row array and the size of listhm are
        // derived from its size.
        hsdata = (List<ProductOrderBean>) getIntent().getSerializableExtra("hsdata");
        // One adapter per product row, each given the total number of rows.
        simpleAdapter = new PublishedEvaluationAdapter[hsdata.size()];
        for(int i=0;i<hsdata.size();i++) {
            simpleAdapter[i] = new PublishedEvaluationAdapter(this, hsdata.size());
        }
        listhm = new ArrayList<>();
        // initUI must run before doSomething, because doSomething adds its rows to the
        // evaluation_layout found here.
        initUI();
        // The grid array has to exist before doSomething, which stores each row's grid into it by
        // index.
        gvUploadPic = new MyGridView[hsdata.size()];
        doSomething();
    }

    private UISwitchButton switchBtn;
    private Button btnPublish;
    /**
     * True means anonymous, matching the switch being checked at start; when it is true,
     * doPublishedEvaluation sends an empty user_name.
     */
    private boolean isniming = true;
    private void initUI() {
        ((TextView)findViewById(R.id.mTvTitleBar)).setText("发表评价");

        evaluation_layout = (LinearLayout) findViewById(R.id.report_evaluation_layout);

        btnPublish = (Button) findViewById(R.id.btnPublish);

        switchBtn = (UISwitchButton) findViewById(R.id.switchbtn);
        switchBtn.setChecked(true);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonUtil.showLog("---niming", "" + isChecked);
                // Mirrors the switch state into isniming; the setChecked calls only repeat the
                // state the switch already has.
                if (isChecked) {
                    switchBtn.setChecked(true);
                    isniming = true;
                } else {
                    switchBtn.setChecked(false);
                    isniming = false;
                }
            }
        });
    }

    private MyGridView[] gvUploadPic;
    private PublishedEvaluationAdapter[] simpleAdapter;
    /**
     * Parallel to hsdata: entry i holds the product id, mark id, image URL list and review text of
     * row i, and the whole list becomes evaluateList on publish.
     */
    private List<HashMap> listhm;
    private List<ProductOrderBean> hsdata;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void doSomething(){

        for(int i=0; i<hsdata.size(); i++){

            ProductOrderBean od = hsdata.get(i);
            // Raw map so one map can hold string ids, the List of URLs and the text together.
            HashMap ha = new HashMap();
            // Each row's list starts empty; later uploads and removals modify this same list
            // object.
            List<String> selimgs = new ArrayList<String>();
            ha.put("ms_product_id", od.getMs_product_id());
            ha.put("product_mark_id", od.getProduct_mark_id());
            ha.put("image_list", selimgs);
            ha.put("content", "");
            // Inserting at index i is the same as appending, because rows are created in order
            // from 0.
            listhm.add(i, ha);

            // Captured copy of the row index, used by the text watcher and the click listener
            // after the loop has moved on.
            final int finalI = i;
            RelativeLayout v = (RelativeLayout) getLayoutInflater().inflate(R.layout.publishedevaluationadapter_item, null);
            ImageView ivProductIcon = (ImageView)v.findViewById(R.id.ivProductIcon);
            final EditText etEvaluationContent = (EditText)v.findViewById(R.id.etEvaluationContent);
            gvUploadPic[i] = (MyGridView)v.findViewById(R.id.gvUploadPic);
            RelativeLayout rl_selectimg = (RelativeLayout) v.findViewById(R.id.rl_selectimg);
            // Tags join a per-view digit with the row index, so row 4's grid is tagged "34", its
            // text box "24" and its icon "14".
            gvUploadPic[i].setTag("3" + i);
            etEvaluationContent.setTag("2" + i);
            ivProductIcon.setTag("1" + i);
            etEvaluationContent.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores the text on every edit with apostrophes stripped, so "it's fine" is
                    // kept as "its fine".
                    listhm.get(finalI).put("content", editable.toString().replace("'", ""));
                }
            });

            // Must follow the assignment of gvUploadPic[i], since initLoadPic reads that slot.
            initLoadPic(i);
            ImageLoader.getInstance().displayImage("" + od.getProduct_image(), ivProductIcon);
            /**
             * 点击选择图片
             */
            rl_selectimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    List<String> selimg = (List<String>) listhm.get(finalI).get("image_list");
                    // Caps each row at five photos; a row that already has 3 opens the picker
                    // allowing 2 more.
                    if(selimg.size()<5){
                        // Records which row the picker result belongs to, because onActivityResult
                        // has no row of its own.
                        UploadPicid = finalI;
                        selectphotos(selimg.size());
                    }else{
                        CommonUtil.showToast(getApplicationContext(), "图片数5张已满！");
                    }
                }
            });


            // Full width and wrapped height, stacked under earlier rows.
            evaluation_layout.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }



    }

    /**
     * Request code that onActivityResult checks before treating a result as picked photos.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Static row pointer shared by the select click, the grid item click, upLoadImg and the
     * removal dialog; it always holds the row last tapped.
     */
    private static int UploadPicid;
    /**
     * 选择图片
     * @param num 已选图片数
     */
    private void selectphotos(int num)
    {
        int selectedMode=1;
        // Remaining slots: with num 3 the picker may return at most 2 photos.
        int maxNum=5-num;
        boolean isShow=true;
        Intent intent = new Intent(getApplicationContext(), PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", isShow);
        intent.putExtra("select_mode", selectedMode);
        intent.putExtra("max_num", maxNum);
        startActivityForResult(intent, PICK_PHOTO);
    }


    //初始化图象图片点击事件
    private void initLoadPic(final int poi) {
        gvUploadPic[poi].setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                UploadPicid = poi;
                showColorDialog(position);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the photo request is handled; the paths arrive as a string list
        // under "picker_result".
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_PHOTO) {
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            Toast.makeText(this, "上传中...", Toast.LENGTH_SHORT).show();
            upLoadImg(result);
        }
    }

    /**
     * 上传图片
     * @param uriArray 选择照片或拍照后所返回的照片的路径
     */
    private void upLoadImg(final ArrayList<String> uriArray) {
        final int row = UploadPicid;

        for(int i=0; i<uriArray.size(); i++) {

            final int finalI = i;
            // One thread per picked photo keeps the upload off the UI thread. Each success sends
            // its URL in its own message, so the grid is refreshed once per image.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String name = uriArray.get(finalI);
                    // Upload name is the user id, "Evaluation" and the file's own name (see
                    // getname).
                    String sSaveSamllName = getname(name);
                    //处理图片的地址
                    String path = TTDImageManagerUtil.backImgPath(uriArray.get(finalI), sSaveSamllName);
                    OSSDownLoadAndUploadFile osfile=new OSSDownLoadAndUploadFile();
                    boolean flg = osfile.upload(path, sSaveSamllName);
                    if (flg) {
                        // The public URL is derived from the same generated name used for the
                        // upload.
                        String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                        // The image goes into the row held in UploadPicid when this upload
                        // started, not when it finishes.
                        // what = 1 with arg1 = 2 makes MyHandler add the URL to row arg2's list and
                        // rebuild that row's grid on the UI thread.
                        mHandler.sendMessage(mHandler.obtainMessage(1, 2, row, url));
                    } else {
                        // A failure message carries only what 1 and arg1 1, so MyHandler shows a
                        // toast and leaves every row unchanged.
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        message.arg1 = 1;
                        mHandler.sendMessage(message);
                    }
                }
            }).start();
        }




    }

    //用户ID + "Evaluation" + 原文件名
    private String getname(String name) {

        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getApplicationContext());
        String sSaveSamllName = "";
        sSaveSamllName += userLoginInfoCACHE.getUserId()+"Evaluation";
        // Takes the text after the last slash; with user id 42, "/sdcard/DCIM/a.jpg" gives
        // "42Evaluationa.jpg", and a name with no slash is kept whole, since lastIndexOf returns
        // -1.
        sSaveSamllName += name.substring(name.lastIndexOf("/") + 1, name.length());
        return sSaveSamllName;

    }

    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; arg1 1 means a failed upload, arg1 2 a finished one whose
            // row is in arg2 and URL in obj.
            switch (msg.what) {
                case 1:
                    int i = msg.arg1;
                    if (i == 1) {  //上传失败
                        CommonUtil.showToast(EvaluationActivity.this, "上传失败, 请重新上传!");
                    } else if (i == 2) {
                        int row = msg.arg2;
                        // The URL is appended to the same list object stored in listhm, so
                        // publishing sees it without another put.
                        List<String> selimg = (List<String>) listhm.get(row).get("image_list");
                        selimg.add((String) msg.obj);
                        // The adapter gets the whole list again and is reattached to the row's
                        // grid, which redraws it.
                        simpleAdapter[row].addData(row, selimg);
                        gvUploadPic[row].setAdapter(simpleAdapter[row]);
                    }
                    break;
            }
        }
    }

    //修改页面图片
    private void sendmsg(int i, int type, List<String> selimg){

        // Puts type in what, the list in obj and i in arg1, leaving arg2 unset.
        Message message = mHandler.obtainMessage();
        message.what = type;
        message.obj = selimg;
        message.arg1 = i;
        mHandler.sendMessage(message);
    }

    //删除图片的提示界面
    private void showColorDialog(final int position) {

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_dialog, null);
        TextView tv = (TextView) layout.findViewById(R.id.dialog_text);
        tv.setText("确认移除已添加图片吗？");
        // The custom layout is set on the window only after show(), once the dialog has created
        // its own views.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        dialog.setCancelable(false);

        TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
        // The view with the cancel id is labelled confirm and performs the removal; the one with
        // the delete id is labelled keep and only closes.
        btnCancel.setText("确定");
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Row comes from UploadPicid, which the grid item click set just before opening
                // this dialog.
                List<String> selimg = (List<String>) listhm.get(UploadPicid).get("image_list");
                // A position beyond the current list size removes nothing.
                if(selimg.size()>position){
                    selimg.remove(position);
                    listhm.get(UploadPicid).put("image_list", selimg);
                    simpleAdapter[UploadPicid].addData(UploadPicid, selimg);
                    // Unlike an upload, removal keeps the attached adapter and just notifies it to
                    // redraw.
                    simpleAdapter[UploadPicid].notifyDataSetChanged();
                }
            }
        });

        TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
        btnOK.setText("保留");
        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }


        });
    }



    public void doPublishedEvaluation(View view) {
        // The loading dialog is shown first and dismissed on each outcome: no network, a response
        // or a request error.
        final LoadingDialog loadingDialog = CommonUtil.showLoadingDialog(this, "正在加载......");
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(), "未连接网路");
        } else {
            UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getApplicationContext());
            Map<String, String> mParams = new HashMap<String, String>();
            // The order number is read from the first product only.
            mParams.put("ms_order_id", hsdata.get(0).getOrderNo());
            mParams.put("ms_user_id", userLoginInfoCACHE.getUserId());
            String name = "";
            // Anonymous mode sends an empty user_name, but the avatar URL is still sent.
            if(!isniming){
                name = userLoginInfoCACHE.getNickName();
            }
            mParams.put("user_name", name);
            mParams.put("user_image", APPRelease.getOSSTymUserHeadIconUrl(userLoginInfoCACHE.getUserPic()));
            // Serialises every row map, so each image_list becomes a JSON array of URLs next to
            // its content and ids.
            String strProductList = JSON.toJSONString(listhm);
            mParams.put("evaluateList", strProductList);
            CustomRequest request = new CustomRequest(this, com.android.volley.Request.Method.POST, Constant.sSetEvaluationUrl, mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    try {
                        String state = jsonObject.getString("state");
                        final String result = jsonObject.getString("result");
                        // State "0" shows result in a blocking dialog; any other state only shows
                        // result as a toast.
                        if (state.equals("0")) {
                            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(EvaluationActivity.this).inflate(R.layout.show_dialog, null);
                            TextView tv = (TextView) layout.findViewById(R.id.dialog_text);
                            tv.setText(result);
                            final Dialog dialog = new AlertDialog.Builder(EvaluationActivity.this).create();
                            dialog.show();
                            dialog.getWindow().setContentView(layout);
                            dialog.setCancelable(false);

                            TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
                            btnCancel.setText("确定");
                            btnCancel.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    // Publishing is disabled before closing, so the evaluation is
                                    // not sent twice. This page and an open order-detail page are
                                    // closed.
                                    btnPublish.setClickable(false);
                                    CommonUtil.showToast(EvaluationActivity.this, result);
                                    EvaluationActivity.this.finish();
                                    // Also closes the order-detail screen through its static
                                    // reference when one is set.
                                    if (OrderDetailInfoActivity.orderDetailInfoActivity != null) {
                                        OrderDetailInfoActivity.orderDetailInfoActivity.finish();
                                    }
                                }
                            });

                        } else {
                            CommonUtil.showToast(EvaluationActivity.this, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Network or server errors give a generic toast and leave the page open for
                    // another try.
                    CommonUtil.showToast(EvaluationActivity.this, "请求失败");
                }
            });
            // The request runs on the app's shared queue; the listeners above receive its result.
            ApplicationManage.getInstance().addToRequestQueue(request);
        }
    }

}
