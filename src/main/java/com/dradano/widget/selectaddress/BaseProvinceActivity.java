/*
 * Loads a three-level region list (provinces, their cities, each city's districts) from a JSON
 * text file into shared fields during onCreate, then requests the permission named by
 * Constant.pWRITE. Subclasses read mProvinceData, mCitiesDataMap and mDistrictDataMap after
 * calling super.onCreate, so every screen built on this class parses the file again for itself. It
 * also supplies helpers for starting another activity with optional extras, finishing on start,
 * typed view lookup, and a toolbar whose home button finishes the screen. Each method first asks
 * InstantFixClassMap for a change object; when one is returned, the call goes to it and the local
 * body is skipped.
 */
package com.dradano.widget.selectaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.location.CityLocationUtils;
import com.dradano.utils.Constant;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseProvinceActivity extends AppCompatActivity {
    /**
     * Province names in file order. This stays null if the file text fails to parse as an array,
     * or if the array is empty.
     */
    public String[] mProvinceData;
    /**
     * Maps a province name to its city names. A province whose object has no usable "sub" array
     * gets no entry here.
     */
    public Map<String, String[]> mCitiesDataMap = new HashMap<String, String[]>();
    /**
     * Maps a city name to its district names, keyed by the city name alone, so a later city with
     * the same name replaces the earlier entry.
     */
    public Map<String, String[]> mDistrictDataMap = new HashMap<String, String[]>();

    public BaseProvinceActivity() {
        super();
        InstantFixClassMap.get(4845, 40732);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(4845, 40733);
        if (change != null) {
            change._access$dispatch(40733, this, savedInstanceState);
        } else {
            // Data is parsed before the permission request, so subclasses can use the maps as soon
            // as super.onCreate returns.
            super.onCreate(savedInstanceState);
            initProvinceData();
            setRequestPermission();
        }
    }

    private void setRequestPermission() {
        IncrementalChange change = InstantFixClassMap.get(4845, 40734);
        if (change != null) {
            change._access$dispatch(40734, this);
        } else {
            // Uses request code 1. The grant and denial callbacks take no action of their own
            // beyond the dispatch check.
            XPermissionUtils.requestPermissions(this, 1, Constant.pWRITE,
                    new XPermissionUtils.OnPermissionListener() {
                        {
                            InstantFixClassMap.get(4830, 40676);
                        }

                        @Override
                        public void onPermissionGranted() {
                            IncrementalChange change = InstantFixClassMap.get(4830, 40677);
                            if (change != null) {
                                change._access$dispatch(40677, this);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            IncrementalChange change = InstantFixClassMap.get(4830, 40678);
                            if (change != null) {
                                change._access$dispatch(40678, this);
                            }
                        }
                    });
        }
    }

    /**
     * Example: [{name:"P",sub:[{name:"C",sub:[{name:"D"}]}]}] gives mProvinceData {"P"},
     * mCitiesDataMap P→{"C"} and mDistrictDataMap C→{"D"}. A JSONException from the file text or
     * from a missing "name" ends parsing at the outer catch, and whatever was stored up to that
     * point is kept.
     */
    public void initProvinceData() {
        IncrementalChange change = InstantFixClassMap.get(4845, 40735);
        if (change != null) {
            change._access$dispatch(40735, this);
        } else {
            try {
                //用json存放解析
                JSONArray provinces = new JSONArray(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"));
                // An empty array leaves mProvinceData null and both maps empty.
                if (provinces != null && provinces.length() > 0) {
                    mProvinceData = new String[provinces.length()];
                    for (int i = 0; i < provinces.length(); i++) {
                        JSONObject jsonObject = (JSONObject) provinces.opt(i);
                        String province = (String) jsonObject.get("name");
                        mProvinceData[i] = province;
                        JSONArray jsonCity;
                        // A province without a "sub" array (or with a non-array value) keeps its
                        // name in mProvinceData but gets no city entry. The province screen then
                        // treats that province as a final choice.
                        try {
                            jsonCity = (JSONArray) jsonObject.get("sub");
                        } catch (Exception e) {
                            continue;
                        }
                        String[] mCitiesDataArray = new String[jsonCity.length()];
                        for (int j = 0; j < jsonCity.length(); j++) {
                            JSONObject jsonObject2 = (JSONObject) jsonCity.opt(j);
                            String city = (String) jsonObject2.get("name");
                            mCitiesDataArray[j] = city;
                            JSONArray areas;
                            // In the same way, a city without districts stays in its province's
                            // city array but gets no district entry, which the city screen reads
                            // as a final choice.
                            try {
                                areas = (JSONArray) jsonObject2.get("sub");
                            } catch (Exception e) {
                                continue;
                            }
                            String[] mAreasDataArray = new String[areas.length()];
                            for (int x = 0; x < areas.length(); x++) {
                                JSONObject jsonObject3 = (JSONObject) areas.opt(x);
                                String area = (String) jsonObject3.get("name");
                                mAreasDataArray[x] = area;
                            }
                            mDistrictDataMap.put(city, mAreasDataArray);
                        }
                        // The array is stored only after all of the province's cities are
                        // processed, so it is complete when put into the map.
                        mCitiesDataMap.put(province, mCitiesDataArray);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts clazz without finishing this screen. A null bundle simply adds no extras.
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        IncrementalChange change = InstantFixClassMap.get(4845, 40736);
        if (change != null) {
            change._access$dispatch(40736, this, clazz, bundle);
        } else {
            Intent intent = new Intent(this, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * Starts clazz and finishes this screen, so back navigation skips it.
     */
    public void readyGoThenKill(Class<?> clazz) {
        IncrementalChange change = InstantFixClassMap.get(4845, 40737);
        if (change != null) {
            change._access$dispatch(40737, this, clazz);
        } else {
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Same as the one-argument form, but adds extras when the bundle is non-null.
     */
    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        IncrementalChange change = InstantFixClassMap.get(4845, 40738);
        if (change != null) {
            change._access$dispatch(40738, this, clazz, bundle);
        } else {
            Intent intent = new Intent(this, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * The result is cast to whatever view type the caller assigns it to, so a wrong target type
     * fails with ClassCastException at the call site.
     */
    public <T extends View> T $(int resId) {
        IncrementalChange change = InstantFixClassMap.get(4845, 40739);
        return change != null ?
                (T) change._access$dispatch(40739, this, new Integer(resId)) :
                (T) super.findViewById(resId);
    }

    /**
     * Expects the layout to contain R.id.toolbar and R.id.tV_NavTitle. The text goes into the
     * TextView, and the toolbar's own title is set empty, leaving only that text. The toolbar then
     * becomes the action bar with the up arrow shown.
     */
    public void setNavTitle(CharSequence resId) {
        IncrementalChange change = InstantFixClassMap.get(4845, 40740);
        if (change != null) {
            change._access$dispatch(40740, this, resId);
        } else {
            Toolbar toolbar = $(R.id.toolbar);
            ((TextView) $(R.id.tV_NavTitle)).setText(resId);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            assert getSupportActionBar() != null;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so the home branch reports the event as consumed after finishing. Other
        // items return the superclass result.
        boolean handled = true;
        IncrementalChange change = InstantFixClassMap.get(4845, 40741);
        if (change != null) {
            handled = (Boolean) change._access$dispatch(40741, this, item);
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The signature fits an XML onClick handler. The view is ignored and the screen finishes.
     */
    public void doBack(View view) {
        IncrementalChange change = InstantFixClassMap.get(4845, 40742);
        if (change != null) {
            change._access$dispatch(40742, this, view);
        } else {
            finish();
        }
    }
}
