/*
 * Shows the districts of one city in a list and, when the user taps one, sends that city and
 * district to the server as the user's new address. The city name arrives in the launching intent
 * and is looked up in the district table inherited from BaseProvinceActivity; if the lookup yields
 * nothing, the screen closes at once. A tap checks connectivity and then calls
 * MyCallBack.updateAddress. On success, the callback writes the pair into UserLoginInfoCACHE and
 * moves on to PersonInfoActivity.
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
import com.dradano.adapter.ttdPersonal.DistrictAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

import java.util.Arrays;
import java.util.HashMap;

public class DistrictActivity extends BaseProvinceActivity implements
        DistrictAdapter.DistricOnClickListener {
    public RecyclerView rV_City;
    public DistrictAdapter mDistrictAdapter;
    public Activity mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Both are read from intent extras in initUI and default to empty strings; city is both the
     * lookup key for the district table and the value sent to the server.
     */
    public String city, mProvince;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a replacement is registered for this method it takes the call and the body below is
        // skipped; the other methods here start with the same check.
        IncrementalChange change = InstantFixClassMap.get(5838, 46866);
        if (change != null) {
            change._access$dispatch(46866, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        mContext = this;
        initUI();
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(5838, 46867);
        if (change != null) {
            change._access$dispatch(46867, this);
            return;
        }
        setNavTitle("选择地区");
        rV_City = $(R.id.rV_City);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        Bundle b = getIntent().getExtras();
        city = b.getString("city", "");
        mProvince = b.getString("mProvince", "");
        String[] distri = mDistrictDataMap.get(city);
        // A null or empty array leaves nothing to pick, so the else branch finishes the activity
        // instead of showing an empty list.
        if (distri != null && distri.length > 0) {
            rV_City.setItemAnimator(new DefaultItemAnimator());
            rV_City.setLayoutManager(new LinearLayoutManager(mContext));
            rV_City.setHasFixedSize(true);
            mDistrictAdapter = new DistrictAdapter(null);
            mDistrictAdapter.openLoadAnimation(546);
            mDistrictAdapter.isFirstOnly(false);
            mDistrictAdapter.setNewData(Arrays.asList(distri));
            rV_City.setAdapter(mDistrictAdapter);
            // From here on, taps on a row reach OnDistricClickListener below with that row's
            // district string.
            mDistrictAdapter.setDistricOnClickListener(this);
        } else {
            finish();
        }
    }

    @Override
    public void OnDistricClickListener(final String mDistrict) {
        IncrementalChange change = InstantFixClassMap.get(5838, 46868);
        if (change != null) {
            change._access$dispatch(46868, this, mDistrict);
            return;
        }
        // Offline, only a toast is shown: no request is sent and the cached address is left
        // unchanged.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.updateAddress(userLoginInfoCACHE.getUserId(), city, mDistrict, new HttpRequestInterfaces() {
                {
                    InstantFixClassMap.get(5870, 47034);
                }

                @Override
                public void RequestScuess(Object object) {
                    IncrementalChange change1 = InstantFixClassMap.get(5870, 47035);
                    if (change1 != null) {
                        change1._access$dispatch(47035, this, object);
                        return;
                    }
                    try {
                        HashMap hsm = (HashMap) object;
                        // The server reports success with iRet equal to "0", and any other value
                        // shows its sMsg text. A missing iRet or sMsg key, or a result that is not
                        // a HashMap, throws inside the try and is only printed, so the user then
                        // sees no message.
                        if ("0".equals(hsm.get("iRet").toString())) {
                            // The stored fields shift one level: the chosen city goes into the
                            // province slot and the district into the city slot, matching the pair
                            // sent to the server.
                            userLoginInfoCACHE.setProvince(city);
                            userLoginInfoCACHE.setCity(mDistrict);
                            readyGoThenKill(PersonInfoActivity.class);
                            CommonUtil.showToast(mContext, "修改成功!");
                        } else {
                            CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    IncrementalChange change1 = InstantFixClassMap.get(5870, 47036);
                    if (change1 != null) {
                        change1._access$dispatch(47036, this, err);
                        return;
                    }
                    // A transport failure shows the request layer's error text and caches nothing.
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }
}
