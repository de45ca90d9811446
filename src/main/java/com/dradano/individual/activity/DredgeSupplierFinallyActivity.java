/*
 * Collects the pictures for a supplier application, uploads each one to OSS, and submits them with
 * the AllianceBean handed in by the caller. Each of the three grids pairs a list of local paths,
 * shown by its adapter, with a static list of remote URLs. A tap past a grid's last picture sets
 * imgtype and opens PhotoPickerActivity, and imgtype then sends the result to one of three upload
 * methods. Each upload callback posts a message through mHandler, which refreshes the matching
 * adapter or shows a failure toast. The static delete method reaches the screen through
 * openShopActivity, and onDestroy empties the static lists and the UPOPEN directory so the next
 * instance starts empty.
 */
package com.dradano.individual.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.adapter.wallet.IDCardPictureAdapter;
import com.dradano.adapter.wallet.PictureAdapter;
import com.dradano.adapter.wallet.ShopPictureAdapter;
import com.dradano.alioss.OSSDownLoadAndUploadFile1;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.DataCallback;
import com.dradano.utils.TTDImageManagerUtil;
import com.dradano.widget.MyGridView;
import com.dradano.widget.selectphoto.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DredgeSupplierFinallyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the current instance: delete builds its dialog from it, and the handler and
     * onDestroy compare against it so that work from an instance that is no longer current is
     * dropped.
     */
    public static DredgeSupplierFinallyActivity openShopActivity;
    public Button rl_submitapplication;
    public TextView read_protocol,tv_sshowinfo;

    public MyGridView gridView_photos,gridView_photos2,gridView_photoshop;
    /**
     * Static so the static delete method can refresh them; onDestroy nulls them only while this
     * instance is still the current one.
     */
    public static PictureAdapter pictureAdapter;
    public static IDCardPictureAdapter IDpictureAdapter;
    public static ShopPictureAdapter shopPictureAdapter;

    /**
     * Caps handed to the three adapters through addData. The first grid is first bound with 1 and
     * the second with 2; the click listeners then reset the caps to 2, 6 and 1, and later
     * refreshes use those values.
     */
    public int num = 1;
    public int IDnum = 2;
    public int IDshopnum = 6;
    public static final int PICK_PHOTO = 1;
    /**
     * Remote URLs of finished uploads, one static list per grid: yyzzurl for imgtype 1, idcardurl
     * for imgtype 2, shopupurl for imgtype 3. These are the lists submitapplication checks and
     * sends.
     */
    public static ArrayList<String> yyzzurl = new ArrayList<String>();//法人手持身份证照
    public static ArrayList<String> idcardurl = new ArrayList<String>();//其他证书
    public static ArrayList<String> shopupurl = new ArrayList<String>();//营业执照
    /**
     * Local paths shown by the grids, appended in the same success callbacks as the URL lists
     * above.
     */
    public ArrayList<String> uriArray2 = new ArrayList<String>();
    public ArrayList<String> idcards2 = new ArrayList<String>();
    public ArrayList<String> shoplocalurl = new ArrayList<String>();
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Screen width in pixels, kept static so the static delete dialog can size itself.
     */
    public static int mWidth = 0;
    /**
     * Grid tapped last (1, 2 or 3); it sets the picker limit and, once the picker returns, chooses
     * the upload method.
     */
    public int imgtype;
    public ImageView cB_agree;
    public AllianceBean allianceBean;
    /**
     * isagree starts true, so the agreement counts as accepted until the checkbox is tapped.
     */
    public boolean ishow=true, isagree = true;
    public int isshownear = 1;//是否显示地址

    public ArrayList<String> sShopFrontPhoto = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredge_supplier_finally);
        setNavTitle("我要成为供应商");
        initView();

        // The caller must supply the bean under "allianceBean"; without it the next line throws.
        // The coin type, the 100 discount and the shop type set here go with the bean to
        // applyAllianceShop.
        allianceBean = (AllianceBean) this.getIntent().getSerializableExtra("allianceBean");
        allianceBean.setiCoinType(0);

        //平台货币优惠百分比
        allianceBean.setiDiscount(100);

        //供应商类型
        allianceBean.setsShopType("其他");
    }

    private void initView() {
        // Stored first so that delete and the handler guard can reach this instance.
        openShopActivity = DredgeSupplierFinallyActivity.this;
        gridView_photos = (MyGridView)$(R.id.gridView_photos);
        gridView_photos2 = (MyGridView)$(R.id.gridView_photos2);
        gridView_photoshop = (MyGridView)$(R.id.gridView_photoshop);
        read_protocol = (TextView) $(R.id.read_protocol);
        tv_sshowinfo = (TextView) $(R.id.tv_sshowinfo);
        cB_agree = (ImageView) $(R.id.cB_agree);
        rl_submitapplication = (Button) $(R.id.rl_submitapplication);
        // A transparent selector removes the default pressed highlight from the grid cells.
        gridView_photos.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView_photos2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView_photoshop.setSelector(new ColorDrawable(Color.TRANSPARENT));
        pictureAdapter = new PictureAdapter(DredgeSupplierFinallyActivity.this);
        IDpictureAdapter = new IDCardPictureAdapter(DredgeSupplierFinallyActivity.this);
        shopPictureAdapter = new ShopPictureAdapter(DredgeSupplierFinallyActivity.this);

        read_protocol.setOnClickListener(this);
        cB_agree.setOnClickListener(this);
        rl_submitapplication.setOnClickListener(this);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);

        // Read once here; delete uses it for the dialog width.
        mWidth = getWindowManager().getDefaultDisplay().getWidth();
        gridView_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position equal to the list size is the cell just past the last picture. Only
                // that cell opens the picker, so taps on existing pictures do nothing here.
                // Example: with one picture in uriArray2, a tap at position 1 opens a multi-select
                // picker.
                num=2;
                imgtype=1;
                if(position==uriArray2.size()){
                    selectphotos(2);
                }
            }
        });
        // Bound with num still 1, before any tap has raised it to 2.
        pictureAdapter.addData(uriArray2,num,1);
        gridView_photos.setAdapter(pictureAdapter);

        gridView_photos2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IDnum=6;
                imgtype=2;
                if(position==idcards2.size()){
                    selectphotos(2);
                }
            }
        });
        IDpictureAdapter.addData(idcards2,IDnum,1);
        gridView_photos2.setAdapter(IDpictureAdapter);

        gridView_photoshop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The third grid holds one picture, so it opens the picker in single-select mode.
                IDshopnum=1;
                imgtype=3;
                if(position==shoplocalurl.size()){
                    selectphotos(1);
                }
            }
        });
        shopPictureAdapter.addData(shoplocalurl,IDshopnum,1);
        gridView_photoshop.setAdapter(shopPictureAdapter);

    }
    /**
     * An argument of 1 gives select_mode 0 (single); any other value gives 1 (multiple). The limit
     * is the grid's cap minus the URLs already recorded. Example: one URL in yyzzurl leaves 2-1=1.
     * Uploads still in flight are not subtracted.
     */
    private void selectphotos(int num){
        int k =(num ==1? 0 : 1);
        boolean isShow=true;
        int maxnum = 0;
        if(imgtype == 1){
            maxnum = 2-yyzzurl.size();
        }else if(imgtype == 2){
            maxnum = 6-idcardurl.size();
        }else if(imgtype == 3){
            maxnum = 1-shopupurl.size();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_camera", isShow);
        bundle.putInt("select_mode", k);//0单选 1多选
        bundle.putInt("max_num", maxnum);
        readyGoForResult(PhotoPickerActivity.class,PICK_PHOTO,bundle);

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.read_protocol://阅读协议
                bundle = new Bundle();
                bundle.putString("loadUrl", "http://agreement.example:8080/appbs/publichttp/serviceagreement_new/mepay_cooperate_shop_agreement.html");
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
            case R.id.cB_agree://同意
                // The image shows the state after the tap: while isagree is true it switches to
                // the unselected image, then the flag flips to false.
                if (isagree) {
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_nor);
                } else {
                    cB_agree.setImageResource(R.mipmap.qb_tongyik_butt_sel);
                }
                isagree = !isagree;
                break;
            case R.id.rl_submitapplication://提交申请
                submitapplication();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. imgtype still holds the grid tapped before the picker
        // opened, and it decides which list receives the files.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case PICK_PHOTO:
                    ArrayList<String> magelist = data.getStringArrayListExtra("picker_result");
                    CommonUtil.showToast(DredgeSupplierFinallyActivity.this,  "上传中，请稍候");
                    if(imgtype==1){
                        business_license(magelist);
                    }else if(imgtype==2){
                        IDcard(magelist);
                    }else if(imgtype==3){
                        upshopimg(magelist);
                    }
                    break;
            }
        }
    }

    /**
     * Starts one asynchronous upload per picked file for the second grid. An empty saved path
     * stops the loop with a toast, but uploads already started for earlier files go on. On success
     * the remote URL and the local path are appended as each upload finishes, and message 4 with
     * arg1 2 refreshes the grid. On failure arg1 1 shows a toast.
     */
    private void IDcard(final ArrayList<String> magelist) {
        for(int i = 0; i < magelist.size(); i++){
            String filename = magelist.get(i);
            final String sSaveSamllName = getname(filename);
            final String sSavePath1 = TTDImageManagerUtil.backImgPath(magelist.get(i), sSaveSamllName);
            if(TextUtils.isEmpty(sSavePath1)){
                CommonUtil.showToast(this, "云图片不可以上传...");
                return;
            }
            OSSDownLoadAndUploadFile1 OSSutils = new OSSDownLoadAndUploadFile1(this);
            OSSutils.asyncPutObjectFromLocalFile(sSavePath1, sSaveSamllName, new DataCallback<String>() {

                @Override
                public void onSuccess(String object) {
                    // delete later finds this URL again by checking whether it contains the last
                    // path segment of the local file.
                    String mResult = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                    idcardurl.add(mResult);
                    idcards2.add(sSavePath1);
                    sendmsg(2,4);
                }

                @Override
                public void onFailed(String code,String msg) {
                    sendmsg(1,4);
                }
            });
        }
    }
    /**
     * 上传店铺图片并记录云服务器返回的图片地址
     */
    private void upshopimg(final ArrayList<String> magelist){
        // Only the first picked file is used, which matches the single-select picker for this
        // grid; an empty list makes get(0) throw.
        final String filename = magelist.get(0);
        final String sSaveSamllName = getname(filename);
        final String sSavePath1 = TTDImageManagerUtil.backImgPath(magelist.get(0), sSaveSamllName);
        if(TextUtils.isEmpty(sSavePath1)){
            CommonUtil.showToast(this, "云图片不可以上传...");
            return;
        }
        OSSDownLoadAndUploadFile1 OSSutils = new OSSDownLoadAndUploadFile1(this);
        OSSutils.asyncPutObjectFromLocalFile(sSavePath1, sSaveSamllName, new DataCallback<String>() {

            @Override
            public void onSuccess(String object) {

                String mResult = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                shopupurl.add(mResult);
                shoplocalurl.add(sSavePath1);
                sendmsg(2,2);
            }

            @Override
            public void onFailed(String code,String msg) {
                sendmsg(1,2);
            }
        });

    }

    /**
     * Checks run in this order and stop at the first gap: at least one URL in shopupurl, at least
     * one in idcardurl, exactly two in yyzzurl, then the agreement flag. Example: a single URL in
     * yyzzurl fails the third check even when the other lists are filled.
     */
    private void submitapplication() {
        if(shopupurl.size()==0){
            CommonUtil.showToast(this,"请上传营业执照");
            return;
        }
        if(idcardurl.size()==0){
            CommonUtil.showToast(this,"请上传其他证书，最多6张");
            return;
        }
        if(yyzzurl.size()!=2){
            CommonUtil.showToast(this,"请上传法人手持身份证照");
            return;
        }
        if (!isagree) {
            CommonUtil.showToast(this, "请选择同意《示例积分商城商品供应协议》");
            return;
        }

        // Uploads still pending are not waited for; only the URLs already recorded are sent.
        MyCallBack.applyAllianceShop(allianceBean,shopupurl,yyzzurl,sShopFrontPhoto,idcardurl,"0",userLoginInfoCACHE.getUserId(), allianceBean.getsCompanyName(),new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                // The reply is read as a map. An iRet of "0" means accepted; any other value shows
                // the server's err text.
                HashMap hsm2 = (HashMap) object;
                if(hsm2.get("iRet").toString().equals("0")){
                    // The button is disabled and greyed so the same application cannot be sent
                    // twice. FLAG_ACTIVITY_CLEAR_TOP brings an existing home instance forward and
                    // closes the activities above it.
                    rl_submitapplication.setEnabled(false);
                    rl_submitapplication.setTextColor(Color.parseColor("#cccccc"));
                    CommonUtil.showToast(DredgeSupplierFinallyActivity.this, "提交申请成功");
                    Intent intent=new Intent(DredgeSupplierFinallyActivity.this,TTDMainHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    CommonUtil.showToast(DredgeSupplierFinallyActivity.this, hsm2.get("err").toString());
                }
            }

            @Override
            public void RequestFail(String error) {
                CommonUtil.showToast(DredgeSupplierFinallyActivity.this, error);
            }
        });
    }

    /**
     * Shows a confirm dialog. On confirm it removes entry j of magelist together with the matching
     * remote URL. type picks the URL list and the adapter: 1 is idcardurl with IDpictureAdapter, 2
     * is yyzzurl with pictureAdapter, 3 is shopupurl with shopPictureAdapter. It needs
     * openShopActivity and mWidth set by a live instance.
     */
    public static void delete(final ArrayList<String> magelist,final int j,final int type){
        //创建一个RelativeLayout实例
        RelativeLayout mView = (RelativeLayout) LayoutInflater.from(openShopActivity).inflate(R.layout.show_dialog, null);
        TextView hint_text = (TextView) mView.findViewById(R.id.dialog_text);
        hint_text.setText("确定要删除吗？");
        final Dialog dialog = new AlertDialog.Builder(openShopActivity).create();
        dialog.show();
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Example: with mWidth 1080, params.width is 1080-180=900, while the setLayout call below
        // asks for 1080-360=720.
        params.width = mWidth-(mWidth/6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER; // 表示居中显示

        dialog.getWindow().setLayout(mWidth-(mWidth/3),WindowManager.LayoutParams.WRAP_CONTENT);// 设置dialog大小

        dialog.getWindow().setAttributes(params);

        // Set after show, so the inflated layout replaces the default AlertDialog content.
        dialog.getWindow().setContentView(mView);
        dialog.setCancelable(true);
        TextView btn = (TextView) mView.findViewById(R.id.tV_cancle);
        btn.setText("取消");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                return;
            }
        });
        TextView btn2 = (TextView) mView.findViewById(R.id.tV_delete);
        btn2.setText("删除");
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                try {
                    // Matching uses only the text after the last '/'. Example: for a path ending
                    // in /u1123jpg, every URL containing u1123jpg is taken out of the chosen list.
                    String path = magelist.get(j);
                    int q = path.lastIndexOf("/");
                    path = path.substring(q + 1,path.length());
                    if(type == 1){
                        for(int i = 0; i < idcardurl.size(); i++){
                            String url = idcardurl.get(i);
                            if (url.contains(path)) {
                                idcardurl.remove(i);
                            }
                        }
                    }else if(type == 3){
                        for(int i = 0; i < shopupurl.size(); i++){
                            String url = shopupurl.get(i);
                            if (url.contains(path)) {
                                shopupurl.remove(i);
                            }
                        }
                    }else if(type == 2){
                        for(int i = 0; i < yyzzurl.size(); i++){
                            String url = yyzzurl.get(i);
                            if (url.contains(path)) {
                                yyzzurl.remove(i);
                            }
                        }
                    }
                    // The local entry is removed by index after the URL removal, then the grid
                    // refreshes. Any exception, such as j out of range, is printed and leaves the
                    // lists as they stood at that point.
                    magelist.remove(j);
                    if(type == 1){
                        IDpictureAdapter.notifyDataSetChanged();
                    }else if(type == 3){
                        shopPictureAdapter.notifyDataSetChanged();
                    }else if(type == 2){
                        pictureAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Statics are released only if no newer instance has replaced them.
        if (openShopActivity == this) {
            openShopActivity = null;
            pictureAdapter = null;
            IDpictureAdapter = null;
            shopPictureAdapter = null;
        }
        // Clears the files under the UPOPEN directory. deleteFile removes files only, so the
        // directory tree itself stays.
        String strDir = CommonUtil.getSDCardDir("UPOPEN");
        File path = new File(strDir);
        deleteFile(path);

        // The URL lists are static and would otherwise carry over into the next instance; calling
        // removeAll with the list itself empties it.
        if(yyzzurl.size()>0){
            yyzzurl.removeAll(yyzzurl);
        }
        if(idcardurl.size()>0){
            idcardurl.removeAll(idcardurl);
        }
        if(shopupurl.size()>0){
            shopupurl.removeAll(shopupurl);
        }
        if(uriArray2.size()>0){
            uriArray2.removeAll(uriArray2);
        }
        if(idcards2.size()>0){
            idcards2.removeAll(idcards2);
        }

    }

    /**
     * Recursive walk: files are deleted, while directories are descended into but kept. A null
     * listFiles result is skipped.
     */
    private void deleteFile(File file) {

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) { // 如果是目录
                File files[] = file.listFiles(); // 遍历目录下面的所有文件
                if(files!=null){
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                    }
                }
            }


        }
    }

    /**
     * Same flow as IDcard, but for the first grid: URLs go to yyzzurl, local paths go to
     * uriArray2, and message 5 refreshes pictureAdapter.
     */
    private void business_license(final ArrayList<String> magelist) {
        for(int i = 0; i < magelist.size(); i++){
            String filename = magelist.get(i);
            final String sSaveSamllName = getname(filename);
            final String sSavePath = TTDImageManagerUtil.backImgPath(magelist.get(i), sSaveSamllName);
            if(TextUtils.isEmpty(sSavePath)){
                CommonUtil.showToast(this, "云图片不可以上传...");
                return;
            }
            OSSDownLoadAndUploadFile1 OSSutils = new OSSDownLoadAndUploadFile1(this);
            OSSutils.asyncPutObjectFromLocalFile(sSavePath, sSaveSamllName, new DataCallback<String>() {

                @Override
                public void onSuccess(String object) {
                    String mResult = APPRelease.getOSSTymUserHeadIconUrl(sSaveSamllName);
                    yyzzurl.add(mResult);
                    uriArray2.add(sSavePath);
                    sendmsg(2,5);
                }

                @Override
                public void onFailed(String code,String msg) {
                    sendmsg(1,5);
                }
            });
        }

    }

    /**
     * Builds the upload name from the user id, the current time in milliseconds and the extension
     * without its dot, with spaces stripped. Example: user u1, time 123 and file a/b.jpg give
     * u1123jpg. With no dot, lastIndexOf returns -1, so the whole path is appended.
     */
    private String getname(String filename){
        String sSaveSamllName = userLoginInfoCACHE.getUserId();
        String last = filename.substring(filename.lastIndexOf(".")+1,filename.length());
        sSaveSamllName = sSaveSamllName + System.currentTimeMillis()+last;
        sSaveSamllName = sSaveSamllName.replace(" ", "");
        return sSaveSamllName;
    }

    /**
     * The first argument (1 failure, 2 success) goes into arg1. The second (2 third grid, 4 second
     * grid, 5 first grid) goes into Message.what, the field the handler switches on.
     */
    private void sendmsg(int what,int name){
        Message message = mHandler.obtainMessage();
        message.what=name;
        message.arg1=what;
        mHandler.sendMessage(message);
    }

    /**
     * Created without a Looper argument while the activity is constructed, so messages are handled
     * on the main thread, where the adapters may be touched.
     */
    public Handler mHandler = new MyHandler();
    public class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after this instance is no longer current, because the
            // static adapters may by then be null or belong to another instance.
            if (openShopActivity != DredgeSupplierFinallyActivity.this) {
                return;
            }
            switch (msg.what) {
                case 2:
                    int val = msg.arg1;
                    if(val==1){
                        CommonUtil.showToast(DredgeSupplierFinallyActivity.this, "上传失败, 请重新上传");
                    }else if(val==2){
                        // addData binds the list again with the current cap before notifying,
                        // because a click may have changed the cap since the last bind.
                        shopPictureAdapter.addData(shoplocalurl,IDshopnum,1);
                        shopPictureAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    int val1 = msg.arg1;
                    if(val1==1){
                        CommonUtil.showToast(DredgeSupplierFinallyActivity.this, "上传失败, 请重新上传");
                    }else if(val1==2){
                        IDpictureAdapter.addData(idcards2,IDnum,1);
                        IDpictureAdapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    int val2 = msg.arg1;
                    if(val2==1){
                        CommonUtil.showToast(DredgeSupplierFinallyActivity.this, "上传失败, 请重新上传");
                    }else if(val2==2){
                        pictureAdapter.addData(uriArray2,num,1);
                        pictureAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
