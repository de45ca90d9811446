/*
 * Lets a merchant complete a shop's details: business type, customer-service phone, promotion
 * percentage, coin type and three free-service flags. On create it builds a list of percentage
 * choices, attaches a ManagePresenter, requests the business-type list, then wires the views and
 * loads the existing shop record by the "sPrimaryKey" extra. The loaded record seeds the percent,
 * flags and coin type, which the click, check and coin handlers later overwrite. Submitting checks
 * four text fields and sends the shop update with 100 minus the chosen percent, then opens the
 * home screen on success.
 */
package com.dradano.individual.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.fragment.TTDMainHomeActivity;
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

public class ReplenishDataActivity extends BaseActivity implements View.OnClickListener, OtherUtils.isCoinType, CompoundButton.OnCheckedChangeListener, IManageView {

    /**
     * Stays empty until the classify request in setClassifyList succeeds; selecttype checks its
     * length before opening the dialog.
     */
    public String[] types = {};
    public TextView type_select_tv, discount, coin;
    public RelativeLayout rl_deputy_district, rl_deputy_coin;
    public ImageView back_iv;
    public Button bt_xia;
    public CheckBox free_park_iv, free_wifi_iv, free_delivery_iv;
    public TextView type_select_coin;
    public EditText et_kfphone;
    /**
     * Coin type as loaded from the server, kept apart from coinType (the current choice) so coinEx
     * can colour the label by whether the choice changed.
     */
    public int isCoinType = 0;
    /**
     * Holds the strings "5" through "40", 36 entries, which are shown by the discount picker.
     */
    public List<String> disount = new ArrayList<>();
    /**
     * percent is the chosen promotion percentage used by submitData; iPark, iWifi and iDelivery
     * are 0/1 flags sent unchanged in the update; index is the picker's starting position.
     */
    public int index = 0, percent = 0, iPark = 0, iWifi = 0, iDelivery = 0, coinType = 0;
    public RelativeLayout discountRl;
    public String sPrimaryKey;
    public ManagePresenter managePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenish_data);
        // Inclusive bounds give 36 choices, from 5 to 40.
        for (int i = 5; i <= 40; i++) {
            disount.add("" + i);
        }
        managePresenter = new ManagePresenter();
        // The presenter gets this activity as its IManageView, so it reaches the widgets through
        // the getters at the bottom of this class.
        managePresenter.setView(this, 1);
        managePresenter.setContent(ReplenishDataActivity.this);

        // Started before initView; its callback only writes types, so it does not need any view to
        // exist yet.
        setClassifyList();
        initView();
    }


    private void initView() {
        discount = $(R.id.discount_num_tv);
        coin = $(R.id.discount_tv);

        discountRl = $(R.id.rl_discount);
        rl_deputy_coin = $(R.id.rl_deputy_coin);
        type_select_coin = $(R.id.type_select_coin);

        rl_deputy_district = $(R.id.rl_deputy_district);
        type_select_tv = $(R.id.type_select_tv);

        free_park_iv = $(R.id.free_park_iv);
        free_wifi_iv = $(R.id.free_wifi_iv);
        free_delivery_iv = $(R.id.free_delivery_iv);

        bt_xia = $(R.id.bt_xia);
        et_kfphone = $(R.id.et_kfphone);
        back_iv = $(R.id.back_iv);

        discountRl.setOnClickListener(this);
        rl_deputy_coin.setOnClickListener(this);
        rl_deputy_district.setOnClickListener(this);
        bt_xia.setOnClickListener(this);
        back_iv.setOnClickListener(this);

        free_park_iv.setOnCheckedChangeListener(this);
        free_wifi_iv.setOnCheckedChangeListener(this);
        free_delivery_iv.setOnCheckedChangeListener(this);

        // The launching intent must carry extras with this key; getShopDetails runs after this
        // line because it reads sPrimaryKey.
        sPrimaryKey = getIntent().getExtras().getString("sPrimaryKey");
        getShopDetails();
    }

    /**
     *  获取商铺信息
     */
    private void getShopDetails() {

        PayCallBack.shop_Detail(sPrimaryKey, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> map = (HashMap<String, Object>) object;
                try {
                    // Only a result code of "0" is used; other codes leave every field at its
                    // default. A missing "iRet" throws inside the try and is shown as a toast.
                    if ("0".equals(map.get("iRet").toString())) {

                        // Converts the response map to JSON and back with Gson to obtain a typed
                        // bean.
                        ShopDetailBean detailBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(map), ShopDetailBean.class);
                        ShopDetailBean.EntityBean bean = detailBean.getEntity();
                        managePresenter.setData(bean);
                        // Copying the loaded values means an untouched form resubmits the shop's
                        // current flags, coin type and percent.
                        iPark = bean.getIPark();
                        iWifi = bean.getIWifi();
                        iDelivery = bean.getIDelivery();
                        isCoinType = bean.getiCoinType();
                        // Both start equal, so the coin label keeps its normal colour until the
                        // user picks a different type.
                        coinType = isCoinType;
                        percent = bean.getIOffLineDisCount();
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(getApplicationContext(), e.toString() + "");
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getApplicationContext(), "网络异常");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.rl_discount:
                IndividualUtils.showDiscount(ReplenishDataActivity.this, disount, index, new IndividualUtils.IResultTv() {
                    @Override
                    public void disount(int divstr, int possion) {
                        // Traced: with index 0, a picker position of 7 stores 5, so the next
                        // opening starts from position 5.
                        if (index != possion) {
                            index = possion - 2;
                        }
                        // The shown coin figure is five times the percentage, e.g. 20 gives "100",
                        // while the other label shows "20%".
                        int coin = (5 * divstr);
                        discount.setText(divstr + "%");
                        ReplenishDataActivity.this.coin.setText(coin + "");
                        // Only this value reaches submitData; the label text is checked just for
                        // emptiness.
                        percent = divstr;
                    }
                });
                break;
            case R.id.bt_xia:
                submitData();
                break;
            case R.id.rl_deputy_coin:
                OtherUtils.showCoin(this, getWindowManager(), this);
                break;
            case R.id.rl_deputy_district:
                selecttype();
                break;
        }
    }

    private void submitData() {
        String mType = type_select_tv.getText().toString();
        String phone = et_kfphone.getText().toString();
        String coin = type_select_coin.getText().toString();
        String discount = this.discount.getText().toString();
        // Checks run in order coin, phone, type, discount; the first empty one shows its toast and
        // nothing is sent.
        if (TextUtils.isEmpty(coin)) {
            CommonUtil.showToast(this, "请选择积分");
        } else if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(this, "请输入客服电话");
        } else if (TextUtils.isEmpty(mType)) {
            CommonUtil.showToast(this, "请选择经营类型");
        } else if (TextUtils.isEmpty(discount)) {
            CommonUtil.showToast(this, "请选择促销比例");
        } else {
            // The server receives the complement of the promotion percentage, e.g. percent 20
            // sends "80".
            int idount = 100 - percent;
            MyBC.updateShop(sPrimaryKey, "", mType, idount + "", phone, iPark, iWifi, iDelivery, coinType, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) object;//上传成功之后，返回的字符串
                    // On success the home screen opens with "goMe" set to 5; in both cases the
                    // server's "sMsg" is shown.
                    if (hashMap.get("iRet").toString().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("goMe", 5);
                        readyGo(TTDMainHomeActivity.class, bundle);
                        CommonUtil.showToast(getApplicationContext(), hashMap.get("sMsg").toString());
                    } else {
                        CommonUtil.showToast(getApplicationContext(), hashMap.get("sMsg").toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(ReplenishDataActivity.this, err);
                }
            });
        }
    }

    @Override
    public void coinEx(boolean isCoin, boolean exCoin) {
        // If both flags are true, exCoin is checked second and wins, leaving coinType 1 and the
        // label "专属积分".
        if (isCoin) {
            type_select_coin.setText("通用积分");
            coinType = 0;
        }
        if (exCoin) {
            type_select_coin.setText("专属积分");
            coinType = 1;
        }

        // The label uses font_bg when the choice matches the loaded type and global_color when it
        // differs.
        if (coinType == isCoinType) {
            type_select_coin.setTextColor(ContextCompat.getColor(this, R.color.font_bg));
        } else {
            type_select_coin.setTextColor(ContextCompat.getColor(this, R.color.global_color));
        }
    }

    @SuppressWarnings("deprecation")
    private void selecttype() {
        // types stays empty until the classify request succeeds.
        if (types.length > 0) {
            setinfo(types);
        } else {
            CommonUtil.showToast(this, "暂未获取到类型");
        }
    }

    /**
     * 经营类型选择
     */
    private void setinfo(final String[] info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.loading_dialog);
        builder.setItems(info, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int possion) {
                // Only the label text changes; submitData reads the type back from this text.
                type_select_tv.setText(info[possion]);
            }
        });
        builder.show();
    }

    /**
     * 经营类型
     */
    private void setClassifyList() {
        MyCallBack.pointShopClassify(new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                // A nonzero result code shows the server's "err" value instead of filling types.
                if (!hsm.get("iRet").toString().equals("0")) {
                    CommonUtil.showToast(ReplenishDataActivity.this, hsm.get("err").toString());
                } else {
                    String s = hsm.get("classifyList").toString();//经营类型总数据
                    try {
                        // classifyList is URL-decoded as UTF-8, parsed as a JSON array, and each
                        // element's "name" becomes one type; a parse error is only printed.
                        String results = URLDecoder.decode(s, "UTF-8");
                        JSONArray jsonarray = new JSONArray(results);
                        types = new String[jsonarray.length()];
                        for (int i = 0; i < jsonarray.length(); i++) {
                            String name = JSON.parseObject(jsonarray.getString(i)).getString("name");
                            types[i] = name;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox maps its state to a 0/1 flag for the update and swaps its background to
        // match.
        switch (buttonView.getId()) {
            case R.id.free_park_iv:
                if (isChecked) {
                    iPark = 1;
                } else {
                    iPark = 0;
                }
                isCheckedNo(isChecked, free_park_iv);
                break;
            case R.id.free_wifi_iv:
                if (isChecked) {
                    iWifi = 1;
                } else {
                    iWifi = 0;
                }
                isCheckedNo(isChecked, free_wifi_iv);
                break;
            case R.id.free_delivery_iv:
                if (isChecked) {
                    iDelivery = 1;
                } else {
                    iDelivery = 0;
                }
                isCheckedNo(isChecked, free_delivery_iv);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void isCheckedNo(boolean isFalg, CheckBox checkBox) {

        // A checked box gets the selected image and an unchecked one the default image.
        if (isFalg) {
            checkBox.setBackgroundResource(R.mipmap.lmsj_xiugai_butt_sel);
        } else {
            checkBox.setBackgroundResource(R.mipmap.lmsj_moren_butt_nor);
        }

    }

    /**
     * These getters look each view up again by id through $ instead of using the fields set in
     * initView.
     */
    @Override
    public TextView getTypeShop() {
        return $(R.id.type_select_tv);
    }

    /**
     * There is no name field on this screen, so this returns null and callers must handle that.
     */
    @Override
    public EditText getNameShop() {
        return null;
    }

    @Override
    public CheckBox getFreePark() {
        return $(R.id.free_park_iv);
    }

    @Override
    public CheckBox getFreeWifi() {
        return $(R.id.free_wifi_iv);
    }

    @Override
    public CheckBox getFreeDelivery() {
        return $(R.id.free_delivery_iv);
    }

    @Override
    public Button manageAmend() {
        return $(R.id.bt_xia);
    }

    @Override
    public TextView getMDiscount() {
        return $(R.id.discount_num_tv);
    }

    @Override
    public TextView getDiscount_tv() {
        return $(R.id.discount_tv);
    }

    @Override
    public EditText getMPhone() {
        return $(R.id.et_kfphone);
    }

    @Override
    public TextView getCoinType() {
        return $(R.id.type_select_coin);
    }
}
