/*
 * Collects a supplier application (shop name, phone with SMS code, customer service phone, region,
 * street address, ID card photos and business license photos) and posts it as one encrypted
 * request. The shop location comes from the AMap client at startup or from
 * Personal_LocationActivity. Each picked photo is uploaded on its own thread; its remote URL goes
 * into a static list (yyzzurl or idcardurl) and its local path into the list shown by a photo
 * grid. Worker threads report back through mHandler with codes 123 (SMS), 3 (submit), 4 (ID
 * upload) and 5 (license upload). onDestroy empties all four lists and a local image folder.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.IDCardPictureAdapter;
import com.dradano.adapter.wallet.PictureAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.selectphoto.PhotoPickerActivity;
import com.tellefen.tools.TymLock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Personal_SupplierActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_showaddress, tv_islocation, tv_sshowinfo;
    private RelativeLayout rl_shopaddress;
    private Button rl_submitapplication, checkcodeBtn;
    /**
     * Created in dlocation and stopped in every branch of the listener, so only the first location
     * result is used.
     */
    AMapLocationClient mLocationClient = null;
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * provinceandcity holds the region prefix and address the street part; both are filled by the
     * location callback or the picker result, and submit refuses an empty region.
     */
    private String provinceandcity = "", address = "";
    private EditText et_shopaddress, et_name, et_phone, et_kfphone, et_tjphone, et_yanzhengma;
    private ImageView cB_agree;
    private GridView gridView_photos, gridView_photos2;
    private final static int PICK_PHOTO = 1;
    /**
     * These adapters are static so the static delete method can refresh them; each onCreate
     * replaces them with adapters bound to the new instance.
     */
    private static PictureAdapter pictureAdapter;
    private static IDCardPictureAdapter IDpictureAdapter;
    /**
     * Local paths of uploaded images, backing the grids; uriArray2 feeds the license grid and
     * idcards2 the ID grid, and their sizes decide which grid cell opens the picker.
     */
    private ArrayList<String> uriArray2 = new ArrayList<>();
    private ArrayList<String> idcards2 = new ArrayList<>();
    /**
     * Remote URLs of uploaded images, sent as sBusinessLicensePic and sIdPic; static so delete can
     * prune them without an instance.
     */
    private static ArrayList<String> yyzzurl = new ArrayList<>();
    private static ArrayList<String> idcardurl = new ArrayList<>();
    /**
     * num and IDnum are the slot limits passed to the adapters (9 license, 2 ID); imgtype records
     * which grid opened the picker so onActivityResult knows where the photos go (1 license, 2
     * ID).
     */
    private int num = 9;
    private int IDnum = 2, imgtype;
    /**
     * Both stay 0 until a location fix or the picker result sets them, so a submit without either
     * sends "0.0".
     */
    private double getlatituded = 0, getlongituded = 0;
    private TTDImageManagerUtil tymImageManagerUtil = new TTDImageManagerUtil();
    /**
     * Created lazily on first use and shared by sendcode and submit; the handler dismisses it when
     * a reply arrives.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * Starts true, so the agreement counts as accepted until the user taps cB_agree to clear it.
     */
    private boolean isagree = true;
    /**
     * Gives the static delete method a context for inflating its layout and building its dialog;
     * reassigned on each onCreate.
     */
    private static Personal_SupplierActivity supplierActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_supplieractivity);
        // The adapters are built before initUI because initUI binds them to the grids; location
        // starts last because its callback writes to views that initUI looks up.
        pictureAdapter = new PictureAdapter(this);
        IDpictureAdapter = new IDCardPictureAdapter(this);
        supplierActivity = this;
        initUI();
        dlocation();
    }

    private void initUI() {
        ((TextView) $(R.id.mTvTitleBar)).setText("我要成为供应商");
        tv_showaddress = (TextView) $(R.id.tv_showaddress);
        tv_islocation = (TextView) $(R.id.tv_islocation);
        tv_sshowinfo = (TextView) $(R.id.tv_sshowinfo);
        cB_agree = (ImageView) $(R.id.cB_agree);
        et_name = (EditText) $(R.id.et_name);
        et_phone = (EditText) $(R.id.et_phone);
        et_kfphone = (EditText) $(R.id.et_kfphone);
        et_shopaddress = (EditText) $(R.id.et_shopaddress);
        et_tjphone = (EditText) $(R.id.et_tjphone);
        rl_shopaddress = (RelativeLayout) $(R.id.rl_shopaddress);
        rl_submitapplication = (Button) $(R.id.rl_submitapplication);
        et_yanzhengma = (EditText) $(R.id.et_yanzhengma);
        checkcodeBtn = (Button) $(R.id.checkcodeBtn);
        gridView_photos = (GridView) $(R.id.gridView_photos);
        gridView_photos.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView_photos2 = (GridView) $(R.id.gridView_photos2);
        gridView_photos2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Only a tap at position equal to the current photo count opens the picker; taps on
        // existing photos do nothing here.
        gridView_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                num = 9;
                imgtype = 1;
                if (position == uriArray2.size()) {
                    // Passing 2 makes selectphotos use select mode 1; 2 is the only value this
                    // file passes.
                    selectphotos(2);
                }
            }
        });
        pictureAdapter.addData(uriArray2, num, 1);
        gridView_photos.setAdapter(pictureAdapter);

        // Same pattern as the license grid, but it sets imgtype 2 so picked photos go to the ID
        // upload path.
        gridView_photos2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                IDnum = 2;
                imgtype = 2;
                if (position == idcards2.size()) {
                    selectphotos(2);
                }
            }
        });
        IDpictureAdapter.addData(idcards2, IDnum, 1);
        gridView_photos2.setAdapter(IDpictureAdapter);
        rl_shopaddress.setOnClickListener(this);
        rl_submitapplication.setOnClickListener(this);
        cB_agree.setOnClickListener(this);
        checkcodeBtn.setOnClickListener(this);
    }

    /**
     * Public with a View parameter, the form used by a layout android:onClick handler; it opens
     * the agreement page in Wallet_AllWeb through the "loadUrl" bundle key.
     */
    public void xieyi(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", "http://appbs.shop.example:8080/appbs/publichttp/serviceagreement_new/coin_shop_product_supply_agreement.html");
        readyGo(Wallet_AllWeb.class, bundle);
    }

    /**
     * Asks for confirmation and, if confirmed, drops the photo at position from arrayList and its
     * uploaded URL from the matching static list (type 1 for ID, any other value for license),
     * then refreshes that grid's adapter.
     */
    public static void delete(ArrayList<String> arrayList, int position, int type) {
        RelativeLayout dialog_layout = (RelativeLayout) LayoutInflater.from(supplierActivity).inflate(R.layout.show_dialog, null);
        //设置对话框显示的内容
        TextView contentDialog = (TextView) dialog_layout.findViewById(R.id.dialog_text);
        contentDialog.setText("确定要删除吗？");
        final Dialog dialog = new AlertDialog.Builder(supplierActivity).create();
        dialog.show();
        // Set after show(), because AlertDialog installs its default content when it is first
        // shown and would replace a layout set earlier.
        dialog.getWindow().setContentView(dialog_layout);
        TextView cancelText = (TextView) dialog_layout.findViewById(R.id.tV_cancle);
        cancelText.setText("取消");
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView okText = (TextView) dialog_layout.findViewById(R.id.tV_delete);
        okText.setText("删除");
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                try {
                    //截取出图片出名字
                    String name = arrayList.get(position);
                    // Keeps only the file name after the last '/'. Upload URLs are built from
                    // getname, which appends this same name, so the contains test below finds the
                    // URL of this photo.
                    name = name.substring(name.lastIndexOf("/") + 1, name.length());
                    if (type == 1) {
                        for (int i = 0; i < idcardurl.size(); i++) {
                            if (idcardurl.get(i).contains(name)) {
                                idcardurl.remove(i);
                            }
                        }
                    } else {
                        for (int i = 0; i < yyzzurl.size(); i++) {
                            if (yyzzurl.get(i).contains(name)) {
                                yyzzurl.remove(i);
                            }
                        }
                    }
                    //删除此条数据
                    arrayList.remove(position);
                    if (type == 1) {
                        IDpictureAdapter.notifyDataSetChanged();
                    } else {
                        pictureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("---Exception", e.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes taps from the four views registered in initUI; xieyi is wired separately.
        switch (v.getId()) {
            case R.id.cB_agree:
                // Toggles the flag and swaps the checkbox image; submitapplication reads this
                // flag.
                if (isagree) {
                    isagree = false;
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_nor);
                } else {
                    isagree = true;
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_sel);
                }
                break;
            case R.id.checkcodeBtn:
                sendcode();
                break;
            case R.id.rl_shopaddress:
                shopaddress();
                break;
            case R.id.rl_submitapplication:
                submitapplication();
                break;
            default:
                break;
        }
    }


    /**
     * Validates the phone field (non-empty, then format via TTDCommonUtil), shows the loading
     * dialog and requests a code on a worker thread; the reply reaches the handler as message 123.
     */
    private void sendcode() {
        final String phone = et_phone.getText().toString();
        if (phone.equals("")) {
            CommonUtil.showToast(this, "请输入结算钱包手机号");
        } else {
            boolean isphone = new TTDCommonUtil().isVerification(phone, "phone");
            if (!isphone) {
                CommonUtil.showToast(this, "请输入正确的手机号");
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
                }
                loadingDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("sPhone", phone);
                        hashMap.put("sChannel", 1);
                        String url = "http://203.0.113.10:23240/?sBusiness=phonesms&sMethod=SendCode";
                        TTDHttpRequestUtil ttdHttpRequestUtil = new TTDHttpRequestUtil();
                        // Runs off the main thread because Android forbids network calls there;
                        // the raw result string is passed on, and the handler treats "" as a
                        // failed request.
                        String result = ttdHttpRequestUtil.doHttpsPost(url, hashMap);

                        Message message = mHandler.obtainMessage();
                        message.what = 123;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                }).start();
            }
        }
    }

    /**
     * Computes how many more photos the picker may return from the URLs already uploaded, for
     * example 3 license URLs leave 9 - 3 = 6, and 1 ID URL leaves 2 - 1 = 1; an imgtype other than
     * 1 or 2 leaves 0.
     */
    private void selectphotos(int sele) {
        int selectedMode;
        if (sele == 1) {
            selectedMode = 0;
        } else {
            selectedMode = 1;
        }
        boolean showCamera = true;
        int maxNum = 0;
        if (imgtype == 1) {
            maxNum = 9 - yyzzurl.size();
        } else if (imgtype == 2) {
            maxNum = 2 - idcardurl.size();
        }
        Intent intent = new Intent(getApplicationContext(), PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", showCamera);
        intent.putExtra("select_mode", selectedMode);
        intent.putExtra("max_num", maxNum);
        // The result comes back to onActivityResult under PICK_PHOTO.
        startActivityForResult(intent, PICK_PHOTO);
    }

    /**
     * Starts one upload thread per picked path, so uploads may finish in any order; each success
     * or failure posts its own message 4 to the handler.
     */
    private void IDcard(final ArrayList<String> idcards) {
        for (int i = 0; i < idcards.size(); i++) {
            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String name = idcards.get(finalI);
                    // The remote object name is the user id followed by the file name; backImgPath
                    // gets the local file to upload from the picked path and that name.
                    String sSaveSamllName = getname(name);
                    String path = tymImageManagerUtil.backImgPath(idcards.get(finalI), sSaveSamllName);
                    OSSDownLoadAndUploadFile ossFunction = new OSSDownLoadAndUploadFile();
                    boolean flg = ossFunction.upload(path, sSaveSamllName);
                    if (flg) {
                        String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                        // The list updates run on the main thread, where the handler and the grid
                        // also read the lists; they are posted before the message so the handler
                        // sees the new path.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                idcardurl.add(url);
                                idcards2.add(path);
                            }
                        });
                        sendmsg(2, 4);
                    } else {
                        sendmsg(1, 4);
                    }
                }
            }).start();
        }

    }

    /**
     * Packs the outcome into arg1 (1 failure, 2 success) and the upload kind into what (4 ID, 5
     * license).
     */
    private void sendmsg(int i, int type) {
        Message message = mHandler.obtainMessage();
        message.what = type;
        message.arg1 = i;
        mHandler.sendMessage(message);
    }

    /**
     * The upload path never creates the dialog, so the null check lets upload replies arrive
     * before any SMS or submit request.
     */
    private void dismissdialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same flow as IDcard for license photos, reporting through message 5 and filling yyzzurl and
     * uriArray2.
     */
    private void business_license(final ArrayList<String> uriArray) {
        for (int i = 0; i < uriArray.size(); i++) {
            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String name = uriArray.get(finalI);
                    String sSaveSamllName = getname(name);
                    String path = tymImageManagerUtil.backImgPath(uriArray.get(finalI), sSaveSamllName);
                    OSSDownLoadAndUploadFile ossFunction = new OSSDownLoadAndUploadFile();
                    boolean flg = ossFunction.upload(path, sSaveSamllName);
                    if (flg) {
                        String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                yyzzurl.add(url);
                                uriArray2.add(path);
                            }
                        });
                        sendmsg(2, 5);
                    } else {
                        sendmsg(1, 5);
                    }
                }
            }).start();
        }
    }

    /**
     * Builds the upload name as user id plus the last path segment; for example, user "1001" and
     * path "/sdcard/DCIM/p.jpg" give "1001p.jpg".
     */
    private String getname(String name) {
        String sSaveSamllName = "";
        String lUserIdID = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        sSaveSamllName = sSaveSamllName + lUserIdID;
        sSaveSamllName = sSaveSamllName + name.substring(name.lastIndexOf("/") + 1, name.length());
        return sSaveSamllName;
    }

    private void shopaddress() {
        // Request code 12 is handled in onActivityResult, which reads the chosen address and
        // coordinates.
        readyGoForResult(Personal_LocationActivity.class, 12);
    }

    /**
     * Checks each field in order and stops at the first failure with a toast; only when every
     * check passes does it send the request on a worker thread, answered as message 3.
     */
    private void submitapplication() {
        final String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            CommonUtil.showToast(this, "请输入店铺名称");
        } else {
            final String phone = et_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                CommonUtil.showToast(this, "请输入手机号");
            } else {
                boolean isphone = new TTDCommonUtil().isVerification(phone, "phone");
                if (!isphone) {
                    CommonUtil.showToast(this, "请输入正确的手机号");
                } else {
                    final String pcode = et_yanzhengma.getText().toString();
                    if (TextUtils.isEmpty(pcode)) {
                        CommonUtil.showToast(this, "请输入手机验证码");
                    } else {
                        final String kfphone = et_kfphone.getText().toString();
                        if (TextUtils.isEmpty(kfphone)) {
                            CommonUtil.showToast(this, "请输入客服电话");
                        } else {
                            if (provinceandcity == null || provinceandcity.equals("")) {
                                CommonUtil.showToast(this, "请选择店铺地区");
                            } else {
                                String addresss = et_shopaddress.getText().toString();
                                if (addresss == null || addresss.equals("")) {
                                    CommonUtil.showToast(this, "请输入店铺地址");
                                } else {
                                    // Keeps only the part after the first "市", so "A省B市C路" becomes
                                    // "C路"; an address with "省" but no "市" splits into one piece
                                    // and is kept whole.
                                    if (addresss.contains("省") || addresss.contains("市")) {
                                        String[] address2 = addresss.split("市");
                                        // 没有"市"之后的部分时保留原地址
                                        if (address2.length > 1) {
                                            addresss = address2[1];
                                        }
                                    }
                                    // Exactly two ID photos must be uploaded, but one license
                                    // photo is enough.
                                    if (idcardurl.size() != 2) {
                                        CommonUtil.showToast(this, "请上传正反身份证照");
                                    } else {
                                        if (yyzzurl.size() == 0) {
                                            CommonUtil.showToast(this, "请上传营业执照");
                                        } else {
                                            if (!isagree) {
                                                CommonUtil.showToast(this, "请选择同意《示例购物币商城商品供应协议》");
                                            } else {
                                                if (loadingDialog == null) {
                                                    loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
                                                }
                                                loadingDialog.show();
                                                // Copied into a final local so the anonymous
                                                // Runnable can capture it, since addresss is
                                                // reassigned above.
                                                final String finalAddresss = addresss;
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // All fields go into one map, which
                                                        // TymLock.AESLockWithKey encrypts into the single
                                                        // sCondition form value; the handler decrypts the
                                                        // reply with the same key and the same mode argument
                                                        // 4.
                                                        HashMap<String, Object> param = new HashMap<>();
                                                        param.put("sMobile", phone);
                                                        param.put("sShopType", "其他");
                                                        param.put("sShopName", name);
                                                        param.put("iDiscount", 100);
                                                        param.put("sCustomerServiceMobile", kfphone);
                                                        param.put("sAddress", provinceandcity + finalAddresss);
                                                        param.put("sCity", "美支付供应商");
                                                        param.put("sBusinessLicensePic", yyzzurl);
                                                        param.put("sIdPic", idcardurl);
                                                        // iX carries the longitude and iY the latitude, both
                                                        // sent as decimal strings.
                                                        param.put("iX", getlongituded + "");
                                                        param.put("iY", getlatituded + "");
                                                        param.put("sPhoneCode", pcode);
                                                        param.put("sHandlephone", new UserLoginInfoCACHE(getApplicationContext()).getAccount());
                                                        param.put("lUserID", new UserLoginInfoCACHE(getApplicationContext()).getUserId());
                                                        String key = "APPLY_AES_KEY_PLACEHOLDER";
                                                        String sCondiction = TymLock.AESLockWithKey(key, param, 4);
                                                        final List<NameValuePair> ps = new ArrayList<>();
                                                        ps.add(new BasicNameValuePair("sCondition", sCondiction));
                                                        String url = "http://apply.example/GetDataInterface/ApplyShop/ApplyShop.aspx";
                                                        TTDHttpRequestUtil ttdHttpRequestUtil = new TTDHttpRequestUtil();
                                                        String result = ttdHttpRequestUtil.Post_SubmitAdd(url, ps);
                                                        // Message 3 carries the raw reply; an empty string
                                                        // marks a failed request.
                                                        Message message = mHandler.obtainMessage();
                                                        message.what = 3;
                                                        message.obj = result;
                                                        mHandler.sendMessage(message);
                                                    }
                                                }).start();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created as a field on the main thread, so its no-argument constructor binds it to the main
     * looper and every case below may touch views.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // On iRet "0", the submit button is disabled and greyed so the same application
                // cannot be sent again, and the returned err, account and platform number are
                // shown. Any decrypt failure or missing key drops to the generic failure toast.
                case 3:
                    dismissdialog();
                    String result2 = msg.obj.toString();
                    if (result2.equals("")) {
                        CommonUtil.showToast(Personal_SupplierActivity.this, "请求失败");
                    } else {
                        try {
                            String key2 = "APPLY_AES_KEY_PLACEHOLDER";
                            HashMap hsm2 = TymLock.AESUnLockWithKey(key2, result2, 4);
                            if (hsm2.get("iRet").toString().equals("0")) {
                                rl_submitapplication.setEnabled(false);
                                rl_submitapplication.setTextColor(Color.parseColor("#cccccc"));
                                String err = hsm2.get("err").toString();
                                String account = hsm2.get("sAccount").toString();
                                String qrCodeId = hsm2.get("sQrCodeID").toString();
                                String i4 = err + " " + "帐号：" + account + ",平台号：" + qrCodeId;
                                tv_sshowinfo.setText(i4);
                                CommonUtil.showToast(Personal_SupplierActivity.this, "提交申请成功");
                            } else {
                                CommonUtil.showToast(Personal_SupplierActivity.this, hsm2.get("err").toString());
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(Personal_SupplierActivity.this, "请求失败");
                        }
                    }
                    break;
                // On success, starts a 60 s countdown ticking every second that locks the code
                // button; the server's sMsg is shown in both outcomes.
                case 123:
                    dismissdialog();
                    String result22 = msg.obj.toString();
                    if (result22.equals("")) {
                        CommonUtil.showToast(Personal_SupplierActivity.this, "请求失败");
                    } else {
                        try {
                            String key2 = "SMS_AES_KEY_PLACEHOLDER";
                            HashMap hsm2 = TymLock.AESUnLockWithKey(key2, result22, 0);
                            if (hsm2.get("iRet").toString().equals("0")) {
                                myCount = new MyCount(60000, 1000);
                                myCount.start();
                                CommonUtil.showToast(Personal_SupplierActivity.this, hsm2.get("sMsg").toString());
                            } else {
                                CommonUtil.showToast(Personal_SupplierActivity.this, hsm2.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(Personal_SupplierActivity.this, "请求失败");
                        }
                    }
                    break;
                // On success, the adapter gets the updated path list and is told to redraw;
                // message 5 below does the same for the license grid.
                case 4:
                    int i = msg.arg1;
                    dismissdialog();
                    if (i == 1) {
                        CommonUtil.showToast(Personal_SupplierActivity.this, "上传失败, 请重新上传");
                    } else if (i == 2) {
                        IDpictureAdapter.addData(idcards2, IDnum, 1);
                        IDpictureAdapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    int y = msg.arg1;
                    dismissdialog();
                    if (y == 1) {
                        CommonUtil.showToast(Personal_SupplierActivity.this, "上传失败, 请重新上传");
                    } else if (y == 2) {
                        pictureAdapter.addData(uriArray2, num, 1);
                        pictureAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Workers post to this field, so it must exist before any thread starts; field initialization
     * during construction ensures that.
     */
    private Handler mHandler = new MyHandler();

    /**
     * 实现实时位置回调监听
     */
    private class MyLocationListenner implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {// 接收位置的回调信息
            if (amapLocation == null) {// 如果位置信息为空则进来
                if (mLocationClient != null) {// 是否为空
                    mLocationClient.stopLocation(); // 停止定位机制
                }
                rl_shopaddress.setEnabled(true);
                tv_islocation.setText("重新定位");
                tv_showaddress.setText("定位失败");
            } else {
                if (amapLocation != null) {
                    // An error code of 0 means a usable fix; any other code takes the failure
                    // branch below.
                    if (amapLocation.getErrorCode() == 0) {
                        tv_showaddress.setText("");
                        tv_islocation.setText("");
                        String province = amapLocation.getProvince();// 获取省
                        String city = amapLocation.getCity();// 获取市

                        getlatituded = amapLocation.getLatitude();
                        getlongituded = amapLocation.getLongitude();

                        // Null province or city becomes "" so the combined region never contains
                        // the text "null".
                        if (province == null) {
                            province = "";
                        }
                        if (city == null) {
                            city = "";
                        }
                        String addre = province + city;
                        provinceandcity = addre;
                        tv_showaddress.setText(addre);
                        String address2 = amapLocation.getAddress();
                        // Fills the street field with the text after the first "市", or "" if
                        // nothing follows; an address with neither "省" nor "市" leaves the field
                        // unchanged.
                        if (address2.contains("省") || address2.contains("市")) {
                            address2 = address2.split("市").length > 1 ? address2.split("市")[1] : "";
                            address = address2;
                            et_shopaddress.setText(address);
                        }
                    } else {
                        tv_showaddress.setText("定位失败");
                        rl_shopaddress.setEnabled(true);
                        tv_islocation.setText("重新定位");
                    }
                }
                if (mLocationClient != null) {// 是否为空
                    mLocationClient.stopLocation(); // 停止定位机制
                }
            }
        }
    }

    /**
     * Registers the listener before passing the client to TTDCommonUtil.setlocation, so the first
     * result reaches MyLocationListenner.
     */
    private void dlocation() {
        //声明定位回调监听器
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(myListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker or location screen changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PHOTO) {
                //选择图片返回后开始上传
                ArrayList<String> photos = data.getStringArrayListExtra("picker_result");
                // Upload progress shows only this toast; no loading dialog is opened for uploads.
                CommonUtil.showToast(this, "上传中，请稍候");
                if (imgtype == 1) {
                    business_license(photos);
                } else if (imgtype == 2) {
                    IDcard(photos);
                }
            } else if (requestCode == 12) {
                // latng is read as "latitude,longitude", for example "30.5,114.3" gives latitude
                // 30.5 and longitude 114.3; without a comma the coordinates are kept.
                String laddress = data.getStringExtra("laddress");
                String latng = data.getStringExtra("latng");
                if (latng.contains(",")) {
                    getlatituded = Double.valueOf(latng.split(",")[0]);
                    getlongituded = Double.valueOf(latng.split(",")[1]);
                }
                // Splits at "市": "A省B市C路" sets the region to "A省B市" and the street to "C路".
                // Without "市" the region and street are left as they were.
                if (laddress.contains("市")) {
                    String[] parts = laddress.split("市");
                    String city = parts[0];
                    provinceandcity = city + "市";
                    tv_showaddress.setText(provinceandcity);
                    address = parts.length > 1 ? parts[1] : "";
                    et_shopaddress.setText(address);
                }
            }
        }
    }

    /**
     * Replaced on each successful code request and cancelled in onDestroy, so its callbacks stop
     * once the screen is gone.
     */
    private MyCount myCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
        }
        // Deletes the files under the local "UPOPEN" folder, then empties the lists; the static
        // URL lists would otherwise carry over to the next instance.
        String wjj = CommonUtil.getSDCardDir("UPOPEN");
        File file = new File(wjj);
        deleteFile(file);
        if (yyzzurl.size() > 0) {
            yyzzurl.removeAll(yyzzurl);
        }
        if (idcardurl.size() > 0) {
            idcardurl.removeAll(idcardurl);
        }
        if (uriArray2.size() > 0) {
            uriArray2.removeAll(uriArray2);
        }
        if (idcards2.size() > 0) {
            idcards2.removeAll(idcards2);
        }
    }

    /**
     * Walks the tree recursively and deletes only regular files, so directories remain, empty.
     */
    private void deleteFile(File file) {
        if (file.exists()) { //判断文件是否存在
            if (file.isFile()) { //判断是否是文件
                file.delete(); //删除文件
            } else if (file.isDirectory()) { //否则如果它是一个目录
                File[] files = file.listFiles(); //声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { //遍历目录下所有的文件
                    deleteFile(files[i]); //把每个文件用这个方法进行迭代
                }
            }
        }
    }

    /**
     * With the 60000 ms and 1000 ms used here, the button stays disabled for about a minute and
     * shows the remaining whole seconds (millisUntilFinished / 1000) on each tick.
     */
    public class MyCount extends CountDownTimer {
        /**
         * 参数 millisInFuture 表示以毫秒为单位 倒计时的总数
         * <p>
         * 例如 millisInFuture=1000 表示1秒
         * <p>
         * countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         * <p>
         * 例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's background and text and makes it clickable again so a new code
            // can be requested.
            checkcodeBtn.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            checkcodeBtn.setText("   重新获取   ");
            checkcodeBtn.setClickable(true);
            checkcodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            checkcodeBtn.setBackgroundResource(R.drawable.binding_cash_btn2);
            checkcodeBtn.setText("  " + millisUntilFinished / 1000 + "秒后重新获取  ");
            checkcodeBtn.setClickable(false);
            checkcodeBtn.setEnabled(false);
        }
    }
}
