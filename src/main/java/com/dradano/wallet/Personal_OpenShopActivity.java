/*
 * Runs a shop-opening application form. On start it fetches the list of shop categories, begins a
 * location fix to prefill the region and address, and listens for a broadcast that fills in the
 * district. The user picks three photo groups: business licence, ID cards and shop front. Each
 * picked image is resized and uploaded on its own worker thread. Uploaded URLs go into static
 * lists and local paths into display lists, and a handler message refreshes the matching grid.
 * Submitting checks the fields in a fixed order, sends one encrypted request and, on success,
 * unlocks printing of the shop's codes.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.IDCardPictureAdapter;
import com.dradano.adapter.wallet.PictureAdapter;
import com.dradano.adapter.wallet.ShopPictureAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.wallet.consumption.ShowDaYinActivity;
import com.dradano.widget.MyGridView;
import com.dradano.widget.selectaddress.ChooseProvinceAdrActivity;
import com.dradano.widget.selectphoto.PhotoPickerActivity;
import com.dradano.widget.selectprovincecity.ChooseNumInterface;
import com.dradano.widget.selectprovincecity.ChooseNumUtil;
import com.tellefen.tools.TymLock;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 开店页面
 */
@SuppressLint("HandlerLeak")
public class Personal_OpenShopActivity extends BaseActivity implements View.OnClickListener {
    private TextView tV_showtype;
    private TextView tv_showaddress;
    private TextView tV_DeputyDistrictBelongs;
    private TextView tv_islocation;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_kfphone;
    private EditText et_shopaddress;
    private EditText et_tjphone;
    private EditText et_yanzhengma;
    private RelativeLayout rl_selecttype;
    private RelativeLayout rl_shopaddress;
    private RelativeLayout rl_DeputyDistrictBelongs;
    private RelativeLayout rl_zhekou;
    private Button rl_submitapplication;
    private MyGridView gridView_photos;
    private MyGridView gridView_photos2;
    private MyGridView gridView_photoshop;
    /**
     * The three adapters are static so that the static delete() can refresh them. onCreate
     * replaces them each time the activity is created.
     */
    private static PictureAdapter pictureAdapter = null;
    private static IDCardPictureAdapter IDpictureAdapter = null;
    private static ShopPictureAdapter shopPictureAdapter = null;
    /**
     * Request code for the photo picker. The returned list is routed by imgtype, not by this code.
     */
    private static final int PICK_PHOTO = 0x01;
    /**
     * Server URLs of uploaded licence images. The list is static so delete() can edit it, and
     * onDestroy empties it. Submission needs at least one entry.
     */
    private static ArrayList<String> yyzzurl = new ArrayList<>();  //保存到服务器的营业执照
    /**
     * Server URLs of uploaded ID images. Submission needs exactly two. Entries are added in the
     * order uploads finish, not the order the images were picked.
     */
    private static ArrayList<String> idcardurl = new ArrayList<>();  //保存到服务器的身份证
    /**
     * Server URL of the shop-front image. It is set by upshopimg and reset to "" by delete() with
     * type 3. Submission needs it non-empty.
     */
    private static String shopupurl; //保存到服务器的店铺
    /**
     * Tells setinfo which TextView receives the chosen entry: 1 is the shop type, 2 is the
     * district. selecttype sets it to 1 before opening the list.
     */
    private int type; //判断点击的类型
    private Button checkcodeBtn;
    private TextView tV_zhekou;
    /**
     * Static handle to the running instance. delete() uses it as the dialog context, so it must be
     * set in onCreate before any grid can request a deletion.
     */
    private static Personal_OpenShopActivity openShopActivity;
    AMapLocationClient mLocationClient = null;
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Region prefix ("province+city"). It is set by the location callback or by the address
     * screen's result, must be non-empty to submit, and is prepended to the street address in the
     * request.
     */
    private String provinceandcity = ""; //省市
    private String address = ""; //地址
    /**
     * Category names from the server. The field stays null until setClassifyList parses a
     * response.
     */
    private String[] types;   //所有的类别
    /**
     * Local paths of the uploaded images, shown by the grids. In each grid the tile at index
     * size() is the "add" tile.
     */
    private ArrayList<String> uriArray2 = new ArrayList<>(); //营业执照 显示到本地
    private ArrayList<String> idcards2 = new ArrayList<>();  //身份证 显示到本地
    private ArrayList<String> shoplocalurl = new ArrayList<>(); //店铺 显示到本地
    /**
     * Slot limits passed to the adapters: 1 licence image, 2 ID images, 1 shop image. The grid
     * click handlers reset them.
     */
    private int num = 1;
    private int IDnum = 2;
    private int IDshopnum = 1;
    /**
     * Both coordinates stay 0.0 until a location fix or the address screen provides them. Latitude
     * is sent as iY and longitude as iX.
     */
    private double getlatituded = 0.0;    //纬度
    private double getlongituded = 0.0;   //经度
    private TTDImageManagerUtil tymImageManagerUtil = new TTDImageManagerUtil();
    private LoadingDialog loadingDialog = null;
    /**
     * Sent as iShowNearby: 1 means show, 0 means hide. It is flipped together with ishow, so the
     * two always agree.
     */
    private int isshownear = 1;   //是否显示在附近
    private ImageView iV_checkd, cB_agree;  //选择开关
    /**
     * Photo group of the picker in progress: 1 licence, 2 ID card, 3 shop front. The grid click
     * handler sets it before selectphotos(), and onActivityResult reads it back.
     */
    private int imgtype;
    private boolean ishow = true;  //是否显示在附近
    private boolean isagree = true;  //是否同意协议
    private Button bt_dayin;   //打印收款码按钮
    /**
     * These three are filled only from a successful submit response and are passed to the print
     * dialog.
     */
    private String sQrCodeID = "";
    private String sShopName = "";
    private String sShopPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_openshopactivity);
        //注册一个监听当前所属地区改变的广播
        registerReceiver(toupdateRecevier, new IntentFilter("TO_UPDATE_ADDRESS"), TTDBroadcastAction.PERMISSION, null);
        // The adapters must exist before initUI binds them to the grids. The address receiver
        // registered just above requires broadcasters to hold TTDBroadcastAction.PERMISSION and is
        // unregistered in onDestroy.
        pictureAdapter = new PictureAdapter(this);
        IDpictureAdapter = new IDCardPictureAdapter(this);
        shopPictureAdapter = new ShopPictureAdapter(this);
        // Set before any grid exists, so delete() always has a context while this screen is shown.
        openShopActivity = this;
        initUI();
        // The location fix and the category request both run in the background. Their results
        // arrive later through the listener and mHandler.
        dlocation();
        getClassifyList();
    }

    /**
     * Offers two print choices. The "cancel" button is relabelled to print the download code and
     * passes an empty shop name. The other button prints the payment code with the shop name and
     * phone. The dialog cannot be cancelled, so the user must pick one. The parameters shadow the
     * fields of the same names.
     */
    private void showdialog(String sQrCodeID, String sShopName, String sShopPhone) {
        LayoutInflater factory2 = LayoutInflater.from(this);
        RelativeLayout layout = (RelativeLayout) factory2.inflate(
                R.layout.show_dialog, null);
        TextView tV_showtext = (TextView) layout.findViewById(R.id.dialog_text);
        tV_showtext.setText("选择打印");
        //构建AlertDialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The custom layout replaces the window content after show(), so the builder needs no
        // title, message or buttons.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        dialog.setCancelable(false);

        TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
        btnCancel.setText("打印下载码");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Bundle bundle = new Bundle();
                bundle.putString("sQrCodeID", sQrCodeID);
                bundle.putString("sShopName", "");
                readyGo(ShowDaYinActivity.class, bundle);
            }
        });


        TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
        btnOK.setText("打印收款码");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Bundle bundle = new Bundle();
                bundle.putString("sQrCodeID", sQrCodeID);
                bundle.putString("sShopName", sShopName);
                bundle.putString("sShopPhone", sShopPhone);
                readyGo(ShowDaYinActivity.class, bundle);
            }
        });
    }

    //获取支持的所有类型
    private void getClassifyList() {
        // The request runs off the main thread, and its raw result is posted as message 1 so that
        // setClassifyList runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://mepay.shop.example/GetDataInterface/PointShop/Index_Classify.aspx";
                String result = new TTDHttpRequestUtil().Post_Submit(url);
                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    //分析获取的支持类型
    private void setClassifyList(String result) {
        // An empty result, a non-"0" iRet or a decryption error each show a toast and leave types
        // unchanged. On success, classifyList holds URL-encoded JSON. For example, it decodes to
        // [{"name":"A"},{"name":"B"}], which gives types = {"A","B"}.
        String s = "";
        if (TextUtils.isEmpty(result)) {
            CommonUtil.showToast(this, "请求失败");
            return;
        } else {
            try {
                // The response is decrypted into a map with key mode 4. The keys read here are
                // iRet, err and classifyList.
                HashMap hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY_HERE", result, 4);
                if (!hsm.get("iRet").toString().equals("0")) {
                    CommonUtil.showToast(this, hsm.get("err").toString());
                    return;
                } else {
                    s = hsm.get("classifyList").toString();
                }
            } catch (Exception e) {
                CommonUtil.showToast(this, "请求失败");
                return;
            }

            // Decoding or parsing errors are silently ignored. types keeps whatever was allocated
            // and filled before the error.
            try {
                String results = URLDecoder.decode(s, "UTF-8");
                JSONArray jsonarray = new JSONArray(results);
                types = new String[jsonarray.length()];

                for (int i = 0; i < jsonarray.length(); i++) {
                    String name = JSON.parseObject(jsonarray.getString(i)).getString("name");
                    types[i] = name;
                }
            } catch (Exception e) {
            }
        }
    }

    //设置支持的类型
    private void setinfo(final String[] info) {
        // Shows the names as a plain list dialog. A tap writes the chosen name into the field
        // selected by the current value of type.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.waitDialog);
        //直接设置相关内容
        builder.setItems(info, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    tV_showtype.setText(info[which]);
                } else if (type == 2) {
                    tV_DeputyDistrictBelongs.setText(info[which]);
                }
            }
        });
        builder.show();
    }

    //初始化所有控件
    private void initUI() {
        // Binds views through the base class's $ lookup, then sets up the three photo grids. Each
        // grid's click handler sets its slot limit and imgtype before the picker opens, because
        // onActivityResult uses imgtype to route the result.
        TextView mTvTitle = (TextView) $(R.id.mTvTitleBar);
        mTvTitle.setText("我要开店");
        bt_dayin = (Button) $(R.id.saveBtn);
        bt_dayin.setText("打印");
        bt_dayin.setVisibility(View.VISIBLE);
        bt_dayin.setEnabled(false);
        tV_showtype = (TextView) $(R.id.tV_showtype);
        tv_showaddress = (TextView) $(R.id.tv_showaddress);
        tV_DeputyDistrictBelongs = (TextView) $(R.id.tV_DeputyDistrictBelongs);
        tv_islocation = (TextView) $(R.id.tv_islocation);
        tv_sshowinfo = (TextView) $(R.id.tv_sshowinfo);
        et_name = (EditText) $(R.id.et_name);
        et_phone = (EditText) $(R.id.et_phone);
        et_kfphone = (EditText) $(R.id.et_kfphone);
        et_shopaddress = (EditText) $(R.id.et_shopaddress);
        rl_selecttype = (RelativeLayout) $(R.id.rl_selecttype);
        rl_shopaddress = (RelativeLayout) $(R.id.rl_shopaddress);
        rl_DeputyDistrictBelongs = (RelativeLayout) $(R.id.rl_DeputyDistrictBelongs);
        rl_submitapplication = (Button) $(R.id.rl_submitapplication);
        et_tjphone = (EditText) $(R.id.et_tjphone);
        gridView_photos = (MyGridView) $(R.id.gridView_photos);
        gridView_photos2 = (MyGridView) $(R.id.gridView_photos2);
        gridView_photoshop = (MyGridView) $(R.id.gridView_photoshop);
        gridView_photos.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView_photos2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView_photoshop.setSelector(new ColorDrawable(Color.TRANSPARENT));
        checkcodeBtn = (Button) $(R.id.checkcodeBtn);
        et_yanzhengma = (EditText) $(R.id.et_yanzhengma);
        rl_zhekou = (RelativeLayout) $(R.id.rl_zhekou);
        tV_zhekou = (TextView) $(R.id.tV_zhekou);
        iV_checkd = (ImageView) $(R.id.iV_checkd);
        cB_agree = (ImageView) $(R.id.cB_agree);

        //营业执照点击事件
        gridView_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                num = 1;
                imgtype = 1;
                // Only a tap on the trailing "add" tile opens the picker. For example, with one
                // licence image shown, position 0 is the image and position 1 is the add tile.
                if (i == uriArray2.size()) {
                    // Argument 2 makes selectphotos use select mode 1. The shop grid passes 1,
                    // which gives mode 0.
                    selectphotos(2);
                }
            }
        });
        // The adapter gets the live list object. Upload callbacks add to this same list, and the
        // handler then calls addData again and notifies.
        pictureAdapter.addData(uriArray2, num, 2);
        gridView_photos.setAdapter(pictureAdapter);

        //身份证点击选择图片
        gridView_photos2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IDnum = 2;
                imgtype = 2;
                // Here idcards2.size() is the count of ID images already uploaded, so the add tile
                // moves right after each success.
                if (i == idcards2.size()) {
                    selectphotos(2);
                }
            }
        });
        IDpictureAdapter.addData(idcards2, IDnum, 2);
        gridView_photos2.setAdapter(IDpictureAdapter);

        //店铺照片点击选择
        gridView_photoshop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IDshopnum = 1;
                imgtype = 3;
                // The shop grid allows a single image, so once shoplocalurl holds one path the add
                // tile sits at index 1.
                if (i == shoplocalurl.size()) {
                    selectphotos(1);
                }
            }
        });
        shopPictureAdapter.addData(shoplocalurl, IDshopnum, 2);
        gridView_photoshop.setAdapter(shopPictureAdapter);

        // Every remaining control shares this activity's onClick, which switches on the view id.
        rl_selecttype.setOnClickListener(this);
        rl_shopaddress.setOnClickListener(this);
        rl_DeputyDistrictBelongs.setOnClickListener(this);
        rl_submitapplication.setOnClickListener(this);
        iV_checkd.setOnClickListener(this);
        cB_agree.setOnClickListener(this);
        rl_zhekou.setOnClickListener(this);
        checkcodeBtn.setOnClickListener(this);
        bt_dayin.setOnClickListener(this);
    }

    /**
     * 删除图片功能
     */
    public static void delete(final ArrayList<String> arrayList, final int position, final int type) {
        // Static, so callers need no instance. It relies on openShopActivity and the static lists
        // and adapters. Its type codes differ from imgtype: here 1 is ID card, 2 is licence and 3
        // is shop front.
        LayoutInflater factory2 = LayoutInflater.from(openShopActivity);
        RelativeLayout layout = (RelativeLayout) factory2.inflate(
                R.layout.show_dialog, null);
        TextView tV_showtext = (TextView) layout.findViewById(R.id.dialog_text);
        tV_showtext.setText("确定要删除吗？");
        //构建AlertDialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(openShopActivity);

        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(layout);

        TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });


        TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
        btnOK.setText("删除");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                try {
                    // The local path is reduced to the text after its last '/'. For example,
                    // "/x/y/a.jpg" gives "a.jpg". Uploaded names are userId plus this file name
                    // (see getname), so a contains() match finds the uploaded URL.
                    String name = arrayList.get(position);
                    name = name.substring(name.lastIndexOf("/") + 1, name.length());
                    if (type == 1) {
                        for (int i = 0; i < idcardurl.size(); i++) {
                            if (idcardurl.get(i).contains(name)) {
                                idcardurl.remove(i);
                            }
                        }
                    } else if (type == 3) {
                        // The shop group holds one URL as a plain string, so clearing it removes
                        // the upload.
                        shopupurl = "";
                    } else if (type == 2) {
                        for (int i = 0; i < yyzzurl.size(); i++) {
                            if (yyzzurl.get(i).contains(name)) {
                                yyzzurl.remove(i);
                            }
                        }
                    }
                    // The local path is removed after the server URL. The adapter for that group
                    // is then refreshed so the add tile returns.
                    arrayList.remove(position);
                    if (type == 1) {
                        IDpictureAdapter.notifyDataSetChanged();
                    } else if (type == 3) {
                        shopPictureAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        pictureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case maps one clickable view to its action. The two checkbox images toggle their
        // flag and swap the image between the _sel and _nor resources.
        switch (v.getId()) {
            case R.id.cB_agree:  //同意协议
                // While isagree is false, submitapplication stops with a toast before any request
                // is sent.
                if (isagree) {
                    isagree = false;
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_nor);
                } else {
                    isagree = true;
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_sel);
                }
                break;
            case R.id.rl_DeputyDistrictBelongs:
                DeputyDistrictBelongs();
                break;
            case R.id.rl_selecttype:   //选择所属类型
                selecttype();
                break;
            case R.id.checkcodeBtn:  //发送验证码
                sendcode();
                break;
            case R.id.rl_zhekou:  //结算折扣
                chooseNumDialog();
                break;
            case R.id.rl_shopaddress:   //店铺地址
                shopaddress();
                break;
            case R.id.iV_checkd:    //是否显示在附近
                if (ishow) {
                    isshownear = 0;
                    ishow = false;
                    iV_checkd.setImageResource(R.mipmap.qb_tongyik_butt_nor);
                } else {
                    isshownear = 1;
                    ishow = true;
                    iV_checkd.setImageResource(R.mipmap.qb_tongyik_butt_sel);
                }
                break;
            case R.id.rl_submitapplication:   //提交申请
                submitapplication();
                break;
            // saveBtn is relabelled as the print button. It is disabled until a submit succeeds.
            case R.id.saveBtn:  //打印
                showdialog(sQrCodeID, sShopName, sShopPhone);
                break;
        }
    }

    public void chooseNumDialog() {
        // Offers the digits 0–9. The callback joins the first two chosen values into the discount
        // text, for example 8 and 5 give "85".
        Object[] nums = new Object[]{
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
        };
        ChooseNumUtil numUtil = new ChooseNumUtil();
        numUtil.createDialog(this, new ChooseNumInterface() {
            @Override
            public void sure(Object[] newCityArray) {
                tV_zhekou.setText(newCityArray[0] + "" + newCityArray[1]);
            }
        }, nums);
    }

    //获取验证码
    private void sendcode() {
        // The phone number must be non-empty and pass the "phone" check before any request is
        // made. The loading dialog is created once and reused, and handler case 123 dismisses it.
        final String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(this, "请输入结算钱包手机号");
            return;
        } else {
            boolean isphone = new TTDCommonUtil().isVerification(phone, "phone");
            if (!isphone) {
                CommonUtil.showToast(this, "请输入正确的手机号");
                return;
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
                }
                loadingDialog.show();
                // The request runs on a worker thread. Its result is posted as message 123, and on
                // success that handler starts the 60-second resend countdown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap hashMap = new HashMap();
                        hashMap.put("sPhone", phone);
                        hashMap.put("sChannel", 1);
                        String url = "http://203.0.113.10:23240/?sBusiness=phonesms&sMethod=SendCode";
                        String result = TTDHttpRequestUtil.doHttpsPost(url, hashMap);
                        Message message = mHandler.obtainMessage();
                        message.what = 123;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }
                }).start();
            }
        }
    }

    private void selectphotos(int sele) {
        // sele 1 gives select mode 0, and any other value gives mode 1. The picker receives both
        // the mode and the number of slots still free.
        int selectedMode;
        if (sele == 1) {
            selectedMode = 0;
        } else {
            selectedMode = 1;
        }
        //是否显示拍照
        boolean showCamera = true;
        //最大选择图片数量
        int maxNum = 0;
        // The free slots equal the group limit minus what is already uploaded. For example, with
        // one ID URL stored, maxNum = 2 - 1 = 1. The shop group counts local paths because its
        // upload is a single string, not a list.
        if (imgtype == 1) {
            maxNum = 1 - yyzzurl.size();
        } else if (imgtype == 2) {
            maxNum = 2 - idcardurl.size();
        } else if (imgtype == 3) {
            maxNum = 1 - shoplocalurl.size();
        }

        Intent intent = new Intent(getApplicationContext(), PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", showCamera);
        intent.putExtra("select_mode", selectedMode);
        intent.putExtra("max_num", maxNum);
        // The result comes back to onActivityResult under PICK_PHOTO, where imgtype selects the
        // upload routine.
        startActivityForResult(intent, PICK_PHOTO);
    }

    //压缩身份证
    private void IDcard(final ArrayList<String> idcards) {
        // Starts one worker thread per picked image. Each one names the file with getname, has
        // backImgPath write a resized copy and return its path, then uploads that copy. Success
        // posts the list updates to the UI thread and then sends message 4 with arg1 2. Failure
        // sends arg1 1.
        for (int i = 0; i < idcards.size(); i++) {
            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String name = idcards.get(finalI);
                    String sSaveSamllName = getname(name);
                    String path = TTDImageManagerUtil.backImgPath(idcards.get(finalI), sSaveSamllName);
                    OSSDownLoadAndUploadFile oss = new OSSDownLoadAndUploadFile();
                    boolean flg = oss.upload(path, sSaveSamllName);
                    if (flg) {   //上传图片成功
                        String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                        // The lists are changed only on the main thread. The runOnUiThread post is
                        // queued on the main looper before the sendmsg below, so the handler
                        // refreshes the adapter after the new entries are in place.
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

    //压缩店铺照片
    private void upshopimg(final ArrayList<String> shoplocalurls) {
        // Only the first picked path is used, because the shop group allows a single image. The
        // result is reported as message 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = shoplocalurls.get(0);
                String sSaveSamllName = getname(name);
                String path = TTDImageManagerUtil.backImgPath(shoplocalurls.get(0), sSaveSamllName);
                OSSDownLoadAndUploadFile oss = new OSSDownLoadAndUploadFile();
                boolean flg = oss.upload(path, sSaveSamllName);
                if (flg) {   //上传图片成功
                    String url = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // shopupurl is replaced, not appended to, because the shop group holds
                            // one URL.
                            shopupurl = url;
                            shoplocalurl.add(path);
                        }
                    });
                    sendmsg(2, 2);
                } else {
                    sendmsg(1, 2);
                }
            }
        }).start();
    }

    //发送消息
    private void sendmsg(int i, int type) {
        // what carries the photo group (2 shop, 4 ID card, 5 licence). arg1 carries the outcome: 1
        // failed, 2 succeeded.
        Message message = mHandler.obtainMessage();
        message.what = type;
        message.arg1 = i;
        mHandler.sendMessage(message);
    }

    private void dismissdialog() {
        // Does nothing when no loading dialog was ever created. The upload handlers call it
        // whether or not a dialog is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //压缩营业执照
    private void business_license(final ArrayList<String> uriArray) {
        // Follows the same steps as IDcard, but stores into yyzzurl and uriArray2 and reports as
        // message 5.
        for (int i = 0; i < uriArray.size(); i++) {
            final int finalI = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String name = uriArray.get(finalI);
                    String sSaveSamllName = getname(name);
                    String path = TTDImageManagerUtil.backImgPath(uriArray.get(finalI), sSaveSamllName);
                    OSSDownLoadAndUploadFile oss = new OSSDownLoadAndUploadFile();
                    boolean flg = oss.upload(path, sSaveSamllName);
                    if (flg) {   //上传图片成功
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

    //用户ID加文件名作为上传的文件名
    private String getname(String name) {
        // Builds the upload name from the cached user id followed by the file name after the last
        // '/'. For example, user 42 and "/a/b/c.jpg" give "42c.jpg". delete() depends on this
        // suffix to match URLs.
        String uid = "";
        UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getApplicationContext());
        uid = uid + userLoginInfoCACHE.getUserId();
        String sSaveSamllName = uid + name.substring(name.lastIndexOf("/") + 1, name.length());
        return sSaveSamllName;
    }

    //所属区域代理商
    private void DeputyDistrictBelongs() {
        // Opens a plain activity with no result. The district text is filled later by
        // toupdateRecevier when a TO_UPDATE_ADDRESS broadcast carries mAdr.
        startActivity(new Intent(this, ChooseProvinceAdrActivity.class));
    }

    //地址
    private void shopaddress() {
        // Request code 12 is handled in onActivityResult, which reads "laddress" and "latng".
        Intent intent = new Intent(this, Personal_LocationActivity.class);
        startActivityForResult(intent, 12);
    }

    //类型
    private void selecttype() {
        // Needs more than one category. A response with a single entry also shows the "not yet
        // loaded" toast.
        if (types != null && types.length > 1) {
            type = 1;
            setinfo(types);
        } else {
            CommonUtil.showToast(this, "暂未获取到类型");
        }
    }

    //协议
    public void xieyi(View v) {
        // Takes a View so it can serve as a click handler. It opens the agreement page in
        // Wallet_AllWeb.
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", "http://appbs.mall.example:8080/appbs/publichttp/serviceagreement_new/mepay_cooperate_shop_agreement.html");
        readyGo(Wallet_AllWeb.class, bundle);
    }

    //提交申请
    private void submitapplication() {
        // Checks the fields in a fixed order and stops at the first missing or invalid one with a
        // toast. If all pass, it sends one encrypted request on a worker thread, and handler case
        // 3 handles the response.
        String DeputyDistrictBelongs = tV_DeputyDistrictBelongs.getText().toString();
        if (TextUtils.isEmpty(DeputyDistrictBelongs)) {
            CommonUtil.showToast(this, "请选择所属区代理");
            return;
        } else {
            // A space-separated district keeps only its first two parts, joined without a space.
            // For example, "P C" becomes "PC", and with three parts the third is dropped.
            if (DeputyDistrictBelongs.contains(" ")) {
                String pr = DeputyDistrictBelongs.split(" ")[0];
                String ci = DeputyDistrictBelongs.split(" ")[1];
                DeputyDistrictBelongs = pr + ci;
            }
        }
        final String type = tV_showtype.getText().toString();
        if (TextUtils.isEmpty(type)) {
            CommonUtil.showToast(this, "请选择类型");
            return;
        }
        final String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            CommonUtil.showToast(this, "请输入店铺名称");
            return;
        }
        final String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(this, "请输入结算钱包手机号");
            return;
        } else {
            // The same phone check as in sendcode runs again here, because the number can be
            // edited after the code is sent.
            boolean isphone = new TTDCommonUtil().isVerification(phone, "phone");
            if (!isphone) {
                CommonUtil.showToast(this, "请输入正确的手机号");
                return;
            }
        }
        final String pcode = et_yanzhengma.getText().toString();
        if (TextUtils.isEmpty(pcode)) {
            CommonUtil.showToast(this, "请输入手机验证码");
            return;
        }
        final String zhekou = tV_zhekou.getText().toString();
        if (TextUtils.isEmpty(zhekou)) {
            CommonUtil.showToast(this, "请输入结算折扣");
            return;
        }
        final String kfphone = et_kfphone.getText().toString();
        if (TextUtils.isEmpty(kfphone)) {
            CommonUtil.showToast(this, "请输入店家服务电话");
            return;
        }

        // provinceandcity comes from the location fix or the address screen. It cannot be typed in
        // directly.
        if (provinceandcity == null || provinceandcity.equals("")) {
            CommonUtil.showToast(this, "请选择店铺地区");
            return;
        }
        String addresss = et_shopaddress.getText().toString();
        if (TextUtils.isEmpty(addresss)) {
            CommonUtil.showToast(this, "请输入店铺地址");
            return;
        } else {
            // Removes a region prefix the user may have typed. Text containing 省 or 市 keeps only
            // the piece after the first 市, for example "X市Y路" becomes "Y路". Text with only 省 stays
            // whole.
            if (addresss.contains("省") || addresss.contains("市")) {
                addresss = addresss.split("市").length > 1 ? addresss.split("市")[1] : addresss;
            }
        }
        // The photo checks need one shop URL, exactly two ID URLs and at least one licence URL,
        // all already uploaded.
        if (TextUtils.isEmpty(shopupurl)) {
            CommonUtil.showToast(this, "请上传店家门头照");
            return;
        }

        if (idcardurl.size() != 2) {
            CommonUtil.showToast(this, "请上传店主手持正反身份证照");
            return;
        }

        if (yyzzurl.size() == 0) {
            CommonUtil.showToast(this, "请上传营业执照");
            return;
        }
        if (!isagree) {
            CommonUtil.showToast(this, "请选择同意《天天兑合作商家协议》");
            return;
        } else {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
            }
            loadingDialog.show();
            // Final copies let the worker thread capture values that were reassigned above.
            final String finalAddresss = addresss;
            final String finalDeputyDistrictBelongs = DeputyDistrictBelongs;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The licence and ID fields are sent as lists. The whole map is encrypted with
                    // key mode 4 into the single sCondition form field.
                    HashMap hashMap = new HashMap();
                    hashMap.put("sMobile", phone);
                    hashMap.put("sShopType", type);
                    hashMap.put("sShopName", name);
                    hashMap.put("iDiscount", zhekou);
                    hashMap.put("sCustomerServiceMobile", kfphone);
                    hashMap.put("sAddress", provinceandcity + finalAddresss);
                    hashMap.put("sCity", finalDeputyDistrictBelongs);
                    hashMap.put("sBusinessLicensePic", yyzzurl);
                    hashMap.put("sIdPic", idcardurl);
                    hashMap.put("sLogoPic", shopupurl);
                    hashMap.put("iShowNearby", isshownear);
                    hashMap.put("iX", getlongituded + "");
                    hashMap.put("iY", getlatituded + "");
                    hashMap.put("sPhoneCode", pcode);
                    // The account and user id are read from the login cache on the worker thread
                    // at send time.
                    hashMap.put("sHandlephone", new UserLoginInfoCACHE(getApplicationContext()).getAccount());
                    hashMap.put("lUserID", new UserLoginInfoCACHE(getApplicationContext()).getUserId());
                    String sCondiction = TymLock.AESLockWithKey("YOUR_AES_KEY_HERE", hashMap, 4);
                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("sCondition", sCondiction));
                    String url = "http://shenqing.shop.example/GetDataInterface/ApplyShop/ApplyShop.aspx";
                    String result = new TTDHttpRequestUtil().Post_SubmitAdd(url, params);
                    Message message = mHandler.obtainMessage();
                    // The raw result goes to handler case 3, which decrypts it on the main thread.
                    message.what = 3;
                    message.obj = result;
                    mHandler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * 设置初始化
     */
    private void dlocation() {
        // 定位初始化
        mLocationClient = new AMapLocationClient(this);
        // The listener is attached before setlocation receives the client, so any fix the client
        // produces reaches MyLocationListenner.
        mLocationClient.setLocationListener(myListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, including a cancelled picker, are ignored.
        if (resultCode == this.RESULT_OK) {
            if (requestCode == PICK_PHOTO) {
                final ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                CommonUtil.showToast(this, "上传中，请稍候");
                // imgtype still holds the value set by the grid that opened the picker, which
                // decides where the paths are uploaded.
                if (imgtype == 1) {
                    business_license(result); //营业执照
                } else if (imgtype == 2) {
                    IDcard(result);  //身份证
                } else if (imgtype == 3) {
                    upshopimg(result);   //店铺照片
                }
            } else if (requestCode == 12) {
                String laddress = data.getStringExtra("laddress");
                String latng = data.getStringExtra("latng");
                // latng is "latitude,longitude". For example, "22.5,113.9" gives latitude 22.5 and
                // longitude 113.9. Without a comma the old coordinates stay.
                if (latng.contains(",")) {
                    getlatituded = Double.valueOf(latng.split(",")[0]);
                    getlongituded = Double.valueOf(latng.split(",")[1]);
                }
                // The text is split at 市. Everything up to the first 市 becomes the region, and the
                // piece after it becomes the street address. For example, "A省B市C路" gives "A省B市"
                // and "C路". With no 市 nothing changes.
                if (laddress.contains("市")) {
                    provinceandcity = laddress.split("市")[0] + "市";
                    tv_showaddress.setText(provinceandcity);
                    address = laddress.split("市").length > 1 ? laddress.split("市")[1] : "";
                    et_shopaddress.setText(address);
                }
            }
        }
    }

    /**
     * The resend countdown for the code button. It is cancelled in onDestroy so it stops updating
     * a destroyed view.
     */
    private MyCount count;

    @Override
    protected void onDestroy() {
        // The static URL lists and local path lists outlive the activity, so they are emptied
        // here. A later instance then starts with no images. removeAll on the list itself empties
        // it. The UPOPEN folder on the SD card is also cleared.
        super.onDestroy();
        if (count != null) {
            count.cancel();
        }
        //注销广播消息
        unregisterReceiver(toupdateRecevier);
        String wjj = CommonUtil.getSDCardDir("UPOPEN");
        deleteFile(new File(wjj));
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

    //删除本地文件
    private void deleteFile(File file) {
        // Deletes files and recurses into directories. Directories are emptied but not removed
        // themselves.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
        }
    }

    //创建一个广播接收者用于刷新地址
    private BroadcastReceiver toupdateRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing mAdr leaves the district text unchanged.
            String mAdr = intent.getExtras().getString("mAdr");
            if (mAdr != null && !"".equals(mAdr)) {
                tV_DeputyDistrictBelongs.setText(mAdr);
            }
        }
    };

    /*
 * 定位SDK监听函数
 */
    private class MyLocationListenner implements AMapLocationListener {
        /**
         * Handles a one-shot fix: every path stops the client. A null or failed fix shows "定位失败",
         * re-enables the address row and offers relocation. A fix with error code 0 sets the
         * coordinates and provinceandcity, with a null province or city treated as "".
         */
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                rl_shopaddress.setEnabled(true);
                tv_islocation.setText("重新定位");
                tv_showaddress.setText("定位失败");
            } else {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        tv_showaddress.setText("");
                        tv_islocation.setText("");
                        String province = amapLocation.getProvince();
                        String city = amapLocation.getCity();
                        getlatituded = amapLocation.getLatitude();
                        getlongituded = amapLocation.getLongitude();
                        if (province == null) {
                            province = "";
                        }
                        if (city == null) {
                            city = "";
                        }
                        provinceandcity = province + city;
                        tv_showaddress.setText(provinceandcity);
                        String add = amapLocation.getAddress();
                        // The street part is the text between the first and second 市 of the full
                        // address, or "" when nothing follows the first 市.
                        if (add.contains("省") || add.contains("市")) {
                            address = add.split("市").length > 1 ? add.split("市")[1] : "";
                            et_shopaddress.setText(address);
                        }
                    } else {
                        tv_showaddress.setText("定位失败");
                        rl_shopaddress.setEnabled(true);
                        tv_islocation.setText("重新定位");
                    }
                }
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so every message is handled on the
     * main looper. Workers post results here by what code: 1 categories, 2 shop photo, 3 submit, 4
     * ID card, 5 licence, 123 SMS code.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  //获取所有的类别
                    setClassifyList(msg.obj.toString());
                    break;
                case 2:   //压缩店铺照片
                    // arg1 1 means the upload failed and the user must pick again. arg1 2 re-binds
                    // the shop list and refreshes the grid.
                    int x = msg.arg1;
                    dismissdialog();
                    if (x == 1) {
                        CommonUtil.showToast(Personal_OpenShopActivity.this, "上传失败, 请重新上传");
                    } else if (x == 2) {
                        shopPictureAdapter.addData(shoplocalurl, IDshopnum, 2);
                        shopPictureAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:   //提交申请
                    dismissdialog();
                    final String result2 = msg.obj.toString();
                    if (TextUtils.isEmpty(result2)) {
                        CommonUtil.showToast(Personal_OpenShopActivity.this, "请求失败");
                        return;
                    } else {
                        try {
                            HashMap hsm2 = TymLock.AESUnLockWithKey("YOUR_AES_KEY_HERE", result2, 4);
                            // On success, submit is disabled and greyed so the same form cannot be
                            // sent twice. The returned ids are stored, print is enabled and the
                            // print dialog opens right away.
                            if (hsm2.get("iRet").toString().equals("0")) {  //成功
                                rl_submitapplication.setEnabled(false);
                                rl_submitapplication.setTextColor(Color.parseColor("#cccccc"));
                                sQrCodeID = hsm2.get("sQrCodeID").toString();
                                sShopName = hsm2.get("sShopName").toString();
                                sShopPhone = hsm2.get("sShopPhone").toString();
                                bt_dayin.setEnabled(true);

                                showdialog(sQrCodeID, sShopName, sShopPhone);//打印收款码


                            } else {
                                // Any iRet other than "0" shows the server's err text. A missing
                                // key or a decryption error falls through to the generic failure
                                // toast.
                                CommonUtil.showToast(Personal_OpenShopActivity.this, hsm2.get("err").toString());
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(Personal_OpenShopActivity.this, "请求失败");
                        }
                    }
                    break;
                case 4:  //压缩身份证
                    int i = msg.arg1;
                    dismissdialog();
                    if (i == 1) {
                        CommonUtil.showToast(Personal_OpenShopActivity.this, "上传失败, 请重新上传");
                    } else if (i == 2) {
                        // Re-binds the same idcards2 list with the ID limit before notifying, so
                        // the add tile disappears once two images are present.
                        IDpictureAdapter.addData(idcards2, IDnum, 2);
                        IDpictureAdapter.notifyDataSetChanged();
                    }
                    break;
                case 5:  //压缩营业执照
                    int y = msg.arg1;
                    dismissdialog();
                    if (y == 1) {
                        CommonUtil.showToast(Personal_OpenShopActivity.this, "上传失败, 请重新上传");
                    } else if (y == 2) {
                        // Like case 4, but for the licence grid with its limit of one image.
                        pictureAdapter.addData(uriArray2, num, 2);
                        pictureAdapter.notifyDataSetChanged();
                    }
                    break;
                case 123:  //发送验证码
                    dismissdialog();
                    final String result22 = msg.obj.toString();
                    if (TextUtils.isEmpty(result22)) {
                        CommonUtil.showToast(Personal_OpenShopActivity.this, "请求失败");
                        return;
                    } else {
                        try {
                            // The SMS response uses its own key with mode 0, and its sMsg text is
                            // shown on success and failure alike. Only iRet "0" starts a 60 s
                            // countdown ticking every 1 s.
                            HashMap hsm2 = TymLock.AESUnLockWithKey("YOUR_SMS_AES_KEY_HERE", result22, 0);
                            if (hsm2.get("iRet").toString().equals("0")) {  //成功
                                count = new MyCount(60000, 1000);
                                count.start();
                                CommonUtil.showToast(Personal_OpenShopActivity.this, hsm2.get("sMsg").toString());
                            } else {
                                CommonUtil.showToast(Personal_OpenShopActivity.this, hsm2.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            CommonUtil.showToast(Personal_OpenShopActivity.this, "请求失败");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Assigned when the activity is constructed, so it exists before onCreate starts any worker
     * thread that posts to it.
     */
    private Handler mHandler = new MyHandler();

    /**
     * Locks the code button while counting. onTick shows whole seconds left, for example 59000 ms
     * gives "59秒后重新获取". onFinish restores the style and re-enables it.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            checkcodeBtn.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);// 获取验证码
            checkcodeBtn.setText("   重新获取   ");
            checkcodeBtn.setClickable(true);
            checkcodeBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            checkcodeBtn.setBackgroundResource(R.drawable.binding_cash_btn2);// 获取验证码
            checkcodeBtn.setText("  " + millisUntilFinished / 1000 + "秒后重新获取  ");
            checkcodeBtn.setClickable(false);
            checkcodeBtn.setEnabled(false);
        }
    }

    /**
     * Bound in initUI.
     */
    private TextView tv_sshowinfo;
}
