/*
 * Lists the cities of one province and saves the one the user taps as the account's address. The
 * province name arrives as the intent extra "mProvince". Its city array comes from the inherited
 * mCitiesDataMap, and the adapter also receives the province and the inherited mDistrictDataMap. A
 * tap comes back through OnCityClickListener, which sends user id, province and city to
 * MyCallBack.updateAddress. Only a reply whose iRet is "0" writes both values into
 * UserLoginInfoCACHE and replaces this screen with PersonInfoActivity.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.CityAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

import java.util.Arrays;
import java.util.HashMap;

public class CityActivity extends BaseProvinceActivity implements CityAdapter.IOnClickListener {

    public RecyclerView rV_City;
    public CityAdapter cityAdapter;
    public Activity mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Province for the whole screen, read once in initUI; the click handler sends it to the server
     * and, on success, caches it together with the chosen city.
     */
    public String mProvince;

    public CityActivity() {
        InstantFixClassMap.get(5885, 47088);
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {
        IncrementalChange change = InstantFixClassMap.get(5885, 47089);
        if (change != null) {
            change._access$dispatch(47089, this, savedInstanceState);
        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_city);
            mContext = this;
            initUI();
        }
    }

    private void initUI () {
        IncrementalChange change = InstantFixClassMap.get(5885, 47090);
        if (change != null) {
            change._access$dispatch(47090, this);
        }
        else {
            setNavTitle("选择地区");
            rV_City = (RecyclerView) $(R.id.rV_City);
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            // getExtras() must not be null here, so the starting intent has to carry extras; a
            // missing "mProvince" key yields an empty string.
            mProvince = getIntent().getExtras().getString("mProvince", "");
            // The province must be a key of mCitiesDataMap: an unknown key gives a null array,
            // which the Arrays.asList call further down cannot wrap.
            String[] mCities = mCitiesDataMap.get(mProvince);
            rV_City.setItemAnimator(new DefaultItemAnimator());
            rV_City.setLayoutManager(new LinearLayoutManager(mContext));
            rV_City.setHasFixedSize(true);
            // The adapter starts with no data; the city list is supplied by setNewData only after
            // the animation settings are in place.
            cityAdapter = new CityAdapter(null, mProvince, mDistrictDataMap);
            // The animation argument is parsed from a base-16 string at run time.
            cityAdapter.openLoadAnimation(Integer.parseInt("00000222", 16));
            cityAdapter.isFirstOnly(false);
            cityAdapter.setNewData(Arrays.asList(mCities));
            rV_City.setAdapter(cityAdapter);
            // Registering this activity as listener routes each row tap to OnCityClickListener.
            cityAdapter.setiOnClickListener(this);
        }
    }


    @Override
    public void OnCityClickListener ( final String mCity ) {
        IncrementalChange change = InstantFixClassMap.get(5885, 47091);
        if (change != null) {
            change._access$dispatch(47091, this, mCity);
        }
        else if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        }
        else {
            MyCallBack.updateAddress(userLoginInfoCACHE.getUserId(), mProvince, mCity, new HttpRequestInterfaces() {
                {
                    InstantFixClassMap.get(5902, 47195);
                }

                @Override
                public void RequestScuess ( Object obj ) {
                    IncrementalChange change = InstantFixClassMap.get(5902, 47196);
                    if (change != null) {
                        change._access$dispatch(47196, this, obj);
                    }
                    else {
                        try {
                            // The reply is expected to be a HashMap; a different type or a missing
                            // key throws, and the catch below only prints the trace, so the user
                            // sees no message.
                            HashMap hsm = (HashMap) obj;
                            // An iRet of "0" marks success; any other value shows the server text
                            // from sMsg and leaves the cache untouched.
                            if ("0".equals(hsm.get("iRet").toString())) {
                                userLoginInfoCACHE.setProvince(mProvince);
                                userLoginInfoCACHE.setCity(mCity);
                                // readyGoThenKill runs only after both cache writes, and the toast
                                // that follows still uses mContext, this activity.
                                readyGoThenKill(PersonInfoActivity.class);
                                CommonUtil.showToast(mContext, "修改成功!");
                            }
                            else {
                                CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void RequestFail ( String err ) {
                    IncrementalChange change = InstantFixClassMap.get(5902, 47197);
                    if (change != null) {
                        change._access$dispatch(47197, this, err);
                    }
                    else {
                        // A transport failure shows the error string as a toast; the cache and the
                        // screen stay as they were.
                        CommonUtil.showToast(mContext, err);
                    }
                }
            });
        }
    }
}
