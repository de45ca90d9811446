/*
 * Lets a merchant edit a shop's profile (name, category, service phone, offline discount, coin
 * type and the parking, Wi‑Fi and delivery flags) and then save it or move on to
 * ManageAllianceTwoActivity. On start it loads the category names and the shop record, and
 * ManagePresenter fills the form from that record. Back, next and submit all go through oldData,
 * which fetches the record again and compares it with the current form as two concatenated
 * strings. If nothing changed, the action runs at once. Otherwise a leave-or-save dialog or an
 * update request follows, and after a successful save mHandler finishes the screen or opens the
 * next one.
 */
package com.dradano.individual.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.individual.IndividualUtils;
import com.dradano.individual.data.ManagePresenter;
import com.dradano.individual.view.IManageView;
import com.dradano.payHome.bean.ShopDetailBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ManageAllianceActivity extends BaseActivity implements View.OnClickListener, IManageView, CompoundButton.OnCheckedChangeListener, OtherUtils.isCoinType{

    public ImageView back;
    public RelativeLayout rl_deputy_district;
    public RelativeLayout rl_discount;
    public RelativeLayout rl_deputy_coin;
    /**
     * Category names offered by the type picker; it stays the empty array until setClassifyList
     * succeeds, and selecttype checks its length.
     */
    public String[] types = {};
    public AlertDialog mDialog;
    public ManagePresenter managePresenter;
    /**
     * Last shop record loaded by getShopDetails; its category and flags are the baseline that the
     * type picker and checkbox handlers compare against.
     */
    public ShopDetailBean.EntityBean entityB;
    public Button mBtn;
    /**
     * Key of the shop being edited, read from the intent extras and sent with every detail and
     * update request.
     */
    public String  sPrimaryKey;
    /**
     * Navigation code handed to submitAmend from the save button: 1 means finish and 2 means open
     * the next screen after saving.
     */
    public int mWhat;
    public StringBuilder mOldDate; //原数据
    public StringBuilder mNewDate;//新数据

    /**
     * Runs on the thread that created the activity and receives the delayed message that
     * submitAmend posts after a successful save; message 1 closes the screen and message 2 opens
     * the next one with the same shop key.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                finish();
            }else if (msg.what == 2){
                Bundle bund = new Bundle();
                bund.putString("sPrimaryKey",sPrimaryKey);
                readyGo(ManageAllianceTwoActivity.class,bund);
            }
        }
    };

    /**
     * Position remembered for the discount picker; it is passed back to
     * IndividualUtils.showDiscount the next time the picker opens.
     */
    public int index =0;
    /**
     * Picker entries "5" through "40", filled in onCreate.
     */
    public List<String> disount = new ArrayList<> ();
    /**
     * Stored as 100 minus the server's offline discount, so the value is turned back with 100 -
     * percent before it is sent or compared; e.g. a server value of 85 gives percent 15.
     */
    public int percent = 0;
    public int coinType = 0;//0:通用积分  1：专属积分
    /**
     * Coin type as loaded from the server, kept apart from coinType so coinEx can tell whether the
     * selection differs from the saved one.
     */
    public int isCoinType = 0;

    /**
     * Flags for the three checkboxes, 0 or 1, sent as-is by submitAmend and included in the change
     * snapshot.
     */
    public int iPark = 0;
    public int iWifi = 0;
    public int iDelivery = 0;

    public final int JUDGMENT_FREE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_alliance);
        // Adds 36 entries, "5" to "40" inclusive.
        for (int i = 5;i<=40;i++){
            disount.add(""+i);
        }

        initView();
        managePresenter = new ManagePresenter();
        managePresenter.setView(this,0);
        managePresenter.setContent(this);
    }

    private void initView() {
        mBtn = $(R.id.bt_xia);
        back = $(R.id.back_iv);
        rl_deputy_district = $(R.id.rl_deputy_district);
        rl_discount = $(R.id.rl_discount);
        rl_deputy_coin = $(R.id.rl_deputy_coin);
        mBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        rl_deputy_district.setOnClickListener(this);
        manageAmend().setOnClickListener(this);
        getMDiscount().setOnClickListener(this);
        rl_discount.setOnClickListener(this);
        rl_deputy_coin.setOnClickListener(this);
        getFreePark().setOnCheckedChangeListener(this);
        getFreeWifi().setOnCheckedChangeListener(this);
        getFreeDelivery().setOnCheckedChangeListener(this);

        setClassifyList();

        // The launching intent must carry extras with "sPrimaryKey"; if getExtras returned null,
        // the next line would throw.
        Bundle bundle = getIntent().getExtras();
        sPrimaryKey = bundle.getString("sPrimaryKey");
        getShopDetails();
    }

    /**
     * Fetches the shop record, fills the form through the presenter and copies the flag, coin type
     * and discount fields into this activity's state. It is also called again after a successful
     * save to refresh that baseline.
     */
    private void getShopDetails() {
        PayCallBack.shop_Detail(sPrimaryKey, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap map = (HashMap) object;

                try {
                    String iret = map.get("iRet").toString();
                    if ("0".equals(iret)) {
                        // Converts the response map to JSON and back with Gson to get a typed
                        // ShopDetailBean.
                        ShopDetailBean detailBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(map), ShopDetailBean.class);
                        ShopDetailBean.EntityBean entity = detailBean.getEntity();

                        //自动填充数据、、、、
                        managePresenter.setData(entity);

                        entityB = entity;
                        iPark = entityB.getIPark();
                        iWifi = entityB.getIWifi();
                        iDelivery = entityB.getIDelivery();
                        isCoinType = entityB.getiCoinType();
                        // Example: an offline discount of 85 from the server leaves percent at 15
                        // after the next line.
                        percent = entityB.getIOffLineDisCount();
                        percent = 100 - percent ;
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(ManageAllianceActivity.this,"" + e.toString());
                }

            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(ManageAllianceActivity.this,"网络异常");
            }
        });
    }

    /**
     * Back, next (bt_xia) and submit do not act directly; each calls oldData with 0, 1 or 2, which
     * first checks for unsaved changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                oldData(0);
                break;
            case R.id.rl_deputy_district:
                selecttype();
                break;
            case R.id.rl_submitapplication:
                oldData(2);

                break;
            case R.id.bt_xia:
                oldData(1);
                break;
            case R.id.rl_discount:
                // The callback's id is traced as follows: for id 20, discount_tv shows "100" (id
                // times 5), the discount label shows "20%", and percent becomes 20, so submitAmend
                // sends 80.
                IndividualUtils.showDiscount(this, disount, index, new IndividualUtils.IResultTv() {
                    @Override
                    public void disount(int id, int index) {
                        // The remembered index is updated only when the picker reports a different
                        // position, and is then stored two lower than that position.
                        if (ManageAllianceActivity.this.index != index) {
                            ManageAllianceActivity.this.index = index - 2;
                        }
                        id = id * 5;
                        getDiscount_tv().setText(id+"");
                        getMDiscount().setText(id/5+"%");
                        percent = id / 5;
                    }
                });
                break;
            case R.id.rl_deputy_coin:
                OtherUtils.showCoin(this,getWindowManager(),this);
                break;
        }
    }

    /**
     *弹出是否保存页面
     */
    private void showHintDialog(final boolean isBack) {
        // Builds the unsaved-changes dialog. Leave discards the edits and finishes when isBack is
        // true, or otherwise opens the next screen. Save calls submitAmend with 1 or 2 so the same
        // navigation happens after the update.
        mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.issave_dialog_layout, null);
        layoutID.findViewById(R.id.btn_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (isBack){
                    finish();
                }else {
                    Bundle bund = new Bundle();
                    bund.putString("sPrimaryKey",sPrimaryKey);
                    readyGo(ManageAllianceTwoActivity.class,bund);
                }

            }
        });
        layoutID.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (isBack){
                    mWhat = 1;
                }else {
                    mWhat = 2;
                }
                submitAmend(mWhat);
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // For a 1080-pixel-wide display, the attributes get a width of 900 and setLayout is given
        // 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams param = mDialog.getWindow().getAttributes();
        param.width = mWidth - mWidth / 6;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout((mWidth-(mWidth/3)), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(param);
    }

    /**
     * Sends the current form as an update. what is 1 to finish afterwards, 2 to open the next
     * screen, and 0 (from the submit button) to stay on the screen, because a message with what 0
     * is ignored by mHandler.
     */
    private void submitAmend(final int what) {
        String nameleh = getNameShop().getText().toString();
        if (nameleh.length() > 20){
            CommonUtil.showToast(this,"商家名称不能超过20个字");
            return;
        }
        // Disabling the submit button keeps a second update from starting while this one is in
        // flight; both callbacks enable it again.
        manageAmend().setEnabled(false);
        // Turns the stored percent back into the server's discount form, e.g. percent 15 becomes
        // "85".
        int idount = 100 - percent;
        MyBC.updateShop(sPrimaryKey, getNameShop().getText().toString(),getTypeShop().getText().toString().trim(), idount + "",
                getMPhone().getText().toString(), iPark, iWifi, iDelivery,coinType,new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        manageAmend().setEnabled(true);
                        HashMap hash = (HashMap) object;
                        String ret = hash.get("iRet").toString();
                        if ("0".equals(ret)) {
                            try {
                                // Shows a success dialog that cannot be dismissed by touching
                                // outside it; the delayed runnable below closes it after 1200 ms.
                                final Dialog dialog1 = new Dialog(ManageAllianceActivity.this, R.style.loading_dialog);
                                View inflate = LinearLayout.inflate(ManageAllianceActivity.this, R.layout.manage_hit_succeed_dialog, null);
                                dialog1.setContentView(inflate);
                                dialog1.setCanceledOnTouchOutside(false);
                                dialog1.show();
                                // Reloads the record so entityB, the flags, isCoinType and percent
                                // match what was just saved.
                                getShopDetails();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog1.dismiss();
                                        // Message.obtain starts with what 0, so for what 0 the
                                        // switch leaves it at 0 and the handler takes no action.
                                        Message msg = Message.obtain ();
                                        switch (what){
                                            case 1:
                                                msg.what = 1;
                                                break;
                                            case 2:
                                                msg.what = 2;
                                                break;
                                        }
                                        mHandler.sendMessage(msg);
                                    }
                                }, 1200);
                            }catch (Exception e){
                                CommonUtil.showToast(getApplicationContext(), e.toString());
                            }
                        } else {
                            // Shows the server's sMsg when present, otherwise a generic
                            // save-failed text.
                            Object msg = hash.get("sMsg");
                            CommonUtil.showToast(getApplicationContext(), msg != null ? msg.toString() : "保存失败");
                        }
                    }
                    @Override
                    public void RequestFail(String err) {
                        manageAmend().setEnabled(true);
                        CommonUtil.showToast(getApplicationContext(),err);
                    }
                });
    }

    /**
     * 商铺类型（用户选择）
     * */
    private void selecttype() {
        // types is empty until the classify list has loaded.
        if (types.length>0){
            // Marks the picker as the shop-category picker so setinfo's click handler updates the
            // type field.
            type = 1;
            setinfo(types);
        }else {
            CommonUtil.showToast(this,"暂未获取到类型");
        }
    }

    /**
     * Picker mode read by setinfo: 1 means the shop-category picker; the branch for 2 does
     * nothing.
     */
    public int type;
    /**
     * Shows info as a list dialog. In category mode, the chosen name is written to the type field,
     * coloured font_bg when it equals the loaded category and global_color otherwise.
     */
    private void setinfo(final String[] info){
        AlertDialog.Builder build=new AlertDialog.Builder(this, R.style.loading_dialog);
        build.setItems(info, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type==1){
                    // With no record loaded yet, entityB is null and the choice always gets the
                    // global_color colour.
                    if (entityB!=null && entityB.getSShopType().equals(info[which])){
                        getTypeShop().setTextColor(ContextCompat.getColor(ManageAllianceActivity.this, R.color.font_bg));
                    }else {
                        getTypeShop().setTextColor(ContextCompat.getColor(ManageAllianceActivity.this, R.color.global_color));
                    }
                    getTypeShop().setText(info[which]);
                }else if (type==2){
                }
            }
        });
        build.show();

    }
    /**
     * Loads the category list. On a non-zero iRet it shows the server's err text, and a network
     * failure is ignored, leaving types empty.
     */
    private void setClassifyList(){
        MyCallBack.pointShopClassify(new HttpRequestInterfaces(){
            @Override
            public void RequestScuess(Object object) {
                HashMap hsm = (HashMap) object;
                String iRet = hsm.get("iRet").toString();
                if (!iRet.equals("0")) {
                    CommonUtil.showToast(ManageAllianceActivity.this, hsm.get("err").toString());
                } else {
                    String classifyList = hsm.get("classifyList").toString();
                    try {
                        // classifyList arrives URL-encoded as UTF-8 and decodes to a JSON array of
                        // objects whose "name" field is the category label.
                        final String results = URLDecoder.decode(classifyList, "UTF-8");
                        JSONArray jsonarray = new JSONArray(results);
                        // The array is sized to the response before filling, so an exception part
                        // way through leaves the remaining entries null.
                        types = new String[jsonarray.length()];

                        for (int i = 0; i<jsonarray.length();i++){
                            String json = jsonarray.getString(i);
                            String name = JSON.parseObject(json).getString("name");
                            types[i] = name;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }


    /**
     * Each view getter looks its view up by id through $ on every call instead of caching it.
     */
    @Override
    public TextView getTypeShop() {
        return (TextView) $(R.id.type_select_tv);
    }

    @Override
    public EditText getNameShop() {
        return (EditText) $(R.id.et_name_shop);
    }

    @Override
    public CheckBox getFreePark() {
        return (CheckBox) $(R.id.free_park_iv);
    }

    @Override
    public CheckBox getFreeWifi() {
        return (CheckBox) $(R.id.free_wifi_iv);
    }

    @Override
    public CheckBox getFreeDelivery() {
        return (CheckBox) $(R.id.free_delivery_iv);
    }

    @Override
    public Button manageAmend() {
        return (Button) $(R.id.rl_submitapplication);
    }

    @Override
    public TextView getMDiscount() {
        return (TextView) $(R.id.discount_num_tv);
    }

    @Override
    public TextView getDiscount_tv() {
        return (TextView) $(R.id.discount_tv);
    }

    @Override
    public EditText getMPhone() {
        return (EditText) $(R.id.et_kfphone);
    }

    @Override
    public TextView getCoinType() {
        return (TextView) $(R.id.type_select_coin);
    }

    /**
     * isCheckedNo styles a checkbox whose loaded value is 0, and isCheckedYes one whose loaded
     * value is 1. Each picks a different background pair, so the same checked state is drawn
     * differently depending on the loaded value.
     */
    private void isCheckedNo(boolean isFalg,CheckBox checkBox){
        if (isFalg){
            checkBox.setBackgroundResource(R.mipmap.lmsj_xiugai_butt_sel);
        }else {
            checkBox.setBackgroundResource(R.mipmap.lmsj_moren_butt_nor);
        }
    }
    private void isCheckedYes(boolean isFalg,CheckBox checkBox){
        if (isFalg){
            checkBox.setBackgroundResource(R.mipmap.lmsj_moren_butt_sel);
        }else {
            checkBox.setBackgroundResource(R.mipmap.lmsj_xiugai_butt_nor);
        }
    }

    /**
     * 减免
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case stores the new 0/1 flag and then restyles the box according to the flag loaded
        // in entityB.
        switch (buttonView.getId()){
            case R.id.free_park_iv:
                if (isChecked){
                    iPark = 1;
                }else {
                    iPark =0;
                }
                // Reads entityB, so this handler expects a record to have been loaded before the
                // box changes.
                if (entityB.getIPark() == 0){
                    isCheckedNo(isChecked,getFreePark());
                }else {
                    isCheckedYes(isChecked,getFreePark());
                }
                break;
            case R.id.free_wifi_iv:
                if (isChecked){
                    iWifi = 1;
                }else {
                    iWifi =0;
                }
                if (entityB.getIWifi() == 0){
                    isCheckedNo(isChecked,getFreeWifi());
                }else {
                    isCheckedYes(isChecked,getFreeWifi());
                }
                break;
            case R.id.free_delivery_iv:
                if (isChecked){
                    iDelivery = 1;
                }else {
                    iDelivery =0;
                }
                if (entityB.getIDelivery() == 0){
                    isCheckedNo(isChecked,getFreeDelivery());
                }else {
                    isCheckedYes(isChecked,getFreeDelivery());
                }
                break;
        }
    }

    /**
     * Callback from the coin picker. If both arguments are true, the second branch wins and
     * coinType ends as 1.
     */
    @Override
    public void coinEx(boolean isCoin, boolean exCoin) {
        if (isCoin){
            getCoinType().setText("通用积分");
            coinType = 0;
        }
        if (exCoin){
            getCoinType().setText("专属积分");
            coinType = 1;
        }
        // The label is coloured font_bg when the selection equals the loaded coin type and
        // global_color when it differs.
        if (coinType == isCoinType){
            getCoinType().setTextColor(ContextCompat.getColor(this,R.color.font_bg));
        }else {
            getCoinType().setTextColor(ContextCompat.getColor(this,R.color.global_color));
        }
    }

    //获取最新的数据
    public void newDate(){
        // Recomputes coinType from the visible label; a label that matches neither text leaves
        // coinType as it was.
        String sCoinType = getCoinType().getText().toString();
        if ("通用积分".equals(sCoinType)){
            coinType = 0;
        }else if("专属积分".equals(sCoinType)){
            coinType = 1;
        }

        // The fields go in the same order as in oldData's snapshot, with the discount turned back
        // into server form, so an unchanged form gives an identical string.
        mNewDate = new StringBuilder();
        mNewDate.append(iPark);
        mNewDate.append(iWifi);
        mNewDate.append(iDelivery);
        mNewDate.append(100-percent);
        mNewDate.append(coinType);
        mNewDate.append(getTypeShop().getText().toString());
        mNewDate.append(getNameShop().getText().toString());
        mNewDate.append(getMPhone().getText().toString());
    }

    //获取原始数据
    public void oldData(int type){
        // The name is checked before any request; an empty name, one that fails CommonUtil.isZh,
        // or one longer than 20 characters stops the action with a toast.
        String shopName = getNameShop().getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            CommonUtil.showCustomToast(this,"请输入商家名称");
            return;
        }
        if (!CommonUtil.isZh(shopName)) {
            CommonUtil.showCustomToast(this,"商家名称只支持中文、英文、数字、_、()");
            return;
        }else if (shopName.length()>20){
            CommonUtil.showCustomToast(this,"商家名称不能超过20个字");
            return;
        }
        // A fresh baseline is fetched from the server instead of reusing entityB. The new snapshot
        // is built only inside the callback, after mOldDate has been filled.
        mOldDate = new StringBuilder();
        PayCallBack.shop_Detail(sPrimaryKey, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap map = (HashMap) object;
                try{
                    if ("0".equals(map.get("iRet").toString())){
                        ShopDetailBean bean = OtherUtils.getGson().
                                fromJson(OtherUtils.getGson().toJson(map), ShopDetailBean.class);
                        ShopDetailBean.EntityBean entity = bean.getEntity();
                        mOldDate.append(entity.getIPark());
                        mOldDate.append(entity.getIWifi());
                        mOldDate.append(entity.getIDelivery());
                        mOldDate.append(entity.getIOffLineDisCount());
                        mOldDate.append(entity.getiCoinType());
                        mOldDate.append(entity.getSShopType());
                        mOldDate.append(entity.getSShopName());
                        mOldDate.append(entity.getSSevvicePhone());

                        // Example snapshot: park 1, Wi-Fi 0, delivery 1, discount 85 and coin type
                        // 0 give "10185" followed by the type, name and phone text.
                        newDate();//获取最新的数据
                        // type 0 is back (finish or ask before leaving), 1 is next (open the next
                        // screen or ask), and 2 is submit (report no change or send the update).
                        if (type == 0){
                            if (mOldDate.toString().equals(mNewDate.toString())){
                                finish();
                            }else {
                                showHintDialog(true);
                            }
                        }else if (type == 1){
                            if (mOldDate.toString().equals(mNewDate.toString())){
                                Bundle bund = new Bundle();
                                bund.putString("sPrimaryKey",sPrimaryKey);
                                readyGo(ManageAllianceTwoActivity.class,bund);
                            }else {
                                showHintDialog(false);
                            }
                        }else if (type == 2){
                            if (mOldDate.toString().equals(mNewDate.toString())){
                                CommonUtil.showToast(getApplicationContext(),"没有做任何修改");
                            }else {
                                // Passes 0, so after saving the screen stays open and only the
                                // baseline reloads.
                                submitAmend(0);
                            }
                        }
                    }else {
                        CommonUtil.showToast(getApplicationContext(),map.get("msg").toString());
                    }
                }catch (Exception e){
                    CommonUtil.showToast(ManageAllianceActivity.this,"" + e.toString());
                }
            }
            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(ManageAllianceActivity.this,"网络异常");
            }
        });
    }
}
