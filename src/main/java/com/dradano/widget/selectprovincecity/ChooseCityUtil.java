/*
 * Builds the dialog from CityBean.getData(): the left picker holds every province name, and
 * setCities refills the right picker whenever the province changes. Confirming dismisses the
 * dialog and reports the displayed names at both pickers' current values.
 */
package com.dradano.widget.selectprovincecity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.dradano.R;
import com.dradano.integral.model.SelCityBean;

import java.util.List;

/**
 * 省市选择框：左列省份、右列所选省份的城市，确定后回调 {省, 市}；
 * oldCityArray 为上次选中的省市，找得到时作为初始选中项。
 */
public class ChooseCityUtil {

    public void createDialog(Activity activity, final ChooseCityInterface cityInterface, CityBean cityBean, String[] oldCityArray) {
        // Missing or empty data shows a toast and opens no dialog.
        if (cityBean == null || cityBean.getData() == null || cityBean.getData().isEmpty()) {
            Toast.makeText(activity, "暂无城市数据", Toast.LENGTH_SHORT).show();
            return;
        }
        final List<CityBean.Data> provinces = cityBean.getData();
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("选择省市");
        dialog.setContentView(R.layout.dialog_choose_two);
        final NumberPicker npProvince = (NumberPicker) dialog.findViewById(R.id.np_ChooseFirst);
        final NumberPicker npCity = (NumberPicker) dialog.findViewById(R.id.np_ChooseSecond);
        String[] provinceNames = new String[provinces.size()];
        // Index 0 unless a province name equals oldCityArray[0]; with repeated names the last
        // match wins, since the loop does not stop.
        int province = 0;
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).getName();
            if (oldCityArray != null && oldCityArray.length > 0 && provinceNames[i].equals(oldCityArray[0])) {
                province = i;
            }
        }
        ChooseNumUtil.setValues(npProvince, provinceNames);
        npProvince.setValue(province);
        setCities(npCity, provinces.get(province));
        // The old city is searched for only in the preselected province's list; if it is absent,
        // no city value is set here.
        if (oldCityArray != null && oldCityArray.length > 1) {
            String[] cities = npCity.getDisplayedValues();
            for (int i = 0; i < cities.length; i++) {
                if (cities[i].equals(oldCityArray[1])) {
                    npCity.setValue(i);
                }
            }
        }
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The new value is used as an index into provinces, the same list the names were
                // built from.
                setCities(npCity, provinces.get(newVal));
            }
        });
        dialog.findViewById(R.id.tv_ChooseCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ChooseSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cityInterface.sure(new String[]{npProvince.getDisplayedValues()[npProvince.getValue()],
                        npCity.getDisplayedValues()[npCity.getValue()]});
            }
        });
        dialog.show();
    }

    private void setCities(NumberPicker npCity, CityBean.Data province) {
        List<SelCityBean.SubBean> subs = province.getSub();
        // There is always at least one entry: a province with no sub-list gets one slot holding
        // its own name; otherwise the loop overwrites slot 0 and fills one slot per city. For
        // example, subs [A, B] give [A, B], while no subs give [province name].
        String[] cities = new String[subs == null || subs.isEmpty() ? 1 : subs.size()];
        cities[0] = province.getName();
        for (int i = 0; subs != null && i < subs.size(); i++) {
            cities[i] = subs.get(i).getName();
        }
        ChooseNumUtil.setValues(npCity, cities);
    }
}
