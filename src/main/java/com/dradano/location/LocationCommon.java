/*
 * Loads a province, city and district tree from the same download call and keeps it in public
 * lists and maps. A caller passes a LocationInfo to getLocation, and the response is parsed before
 * succeedL runs, or errL runs if the download fails or the text is not a JSON array.
 */
package com.dradano.location;

import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationCommon {
    public List<String> provinceList;
    public Map<String, String[]> mCitiesDataMap;
    public Map<String, String[]> mDistrictDataMap;
    public String[] mProvinceData;

    public LocationCommon() {
        provinceList = new ArrayList<String>();
        mCitiesDataMap = new HashMap<String, String[]>();
        mDistrictDataMap = new HashMap<String, String[]>();
    }

    public LocationInfo locationInfo;

    public interface LocationInfo{
        void succeedL();
        void errL(String err);
    }

    /**
     * The callback is stored before the request starts and must be non-null. The collections are
     * never cleared, so a second call adds every province again.
     */
    public void getLocation(LocationInfo locationInfo) {
        this.locationInfo=locationInfo;
        downloadChina();
    }

    private void downloadChina() {
        PayCallBack.downloadChina(0, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    JSONArray jsonArray = new JSONArray(object.toString());
                    // Sized to the number of provinces, but the array's entries are left unset.
                    mProvinceData = new String[jsonArray.length()];
                    initProvinceData(jsonArray);

                    // Also runs after a partial parse, because initProvinceData handles its own
                    // JSONException.
                    locationInfo.succeedL();
                } catch (JSONException e) {
                    locationInfo.errL("解析错误");
                }
            }

            @Override
            public void RequestFail(String err) {
                locationInfo.errL(err);
            }
        });
    }

    /**
     * Fills the province list and the city and district maps from the downloaded data.
     */
    private void initProvinceData(JSONArray jsonArray) {
        try {

            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObj = (JSONObject) (jsonArray.opt(j));
                String province = (String) jsonObj.get("name");
                provinceList.add(province);
                JSONArray sub = null;
                try {
                    sub = (JSONArray) jsonObj.get("sub");
                } catch (Exception e) {
                    // A province with no "sub" stays in provinceList but gets no entry in the city
                    // map.
                    continue;
                }
                String[] mCitiesDataArray = new String[sub.length()];
                for (int c = 0; c < sub.length(); c++) {
                    JSONObject city = (JSONObject) sub.opt(c);
                    String cityName = (String) city.get("name");
                    mCitiesDataArray[c] = cityName;

                    //获取区县
                    JSONArray district = null;
                    try {
                        district = (JSONArray) city.get("sub");
                    } catch (Exception e) {
                        // A city with no "sub" keeps its place in the city array but gets no
                        // district entry.
                        continue;
                    }
                    String[] mAreasDataArray = new String[district.length()];
                    for (int d = 0; d < district.length(); d++) {
                        JSONObject dis = (JSONObject) district.opt(d);
                        String disName = (String) dis.get("name");
                        mAreasDataArray[d] = disName;
                    }
                    // Districts are keyed by city name alone, so a city with the same name in a
                    // later province overwrites the earlier list.
                    mDistrictDataMap.put(cityName, mAreasDataArray);
                }
                mCitiesDataMap.put(province, mCitiesDataArray);
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

}
