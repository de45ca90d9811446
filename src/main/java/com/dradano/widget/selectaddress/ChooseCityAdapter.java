package com.dradano.widget.selectaddress;

import android.content.Context;

/**
 * The city names of the region picker.
 */
public class ChooseCityAdapter extends ChooseProvinceAdapter {
    public ChooseCityAdapter(Context context) {
        super(context);
    }

    public void addChooseCity(String[] names) {
        addChooseProvince(names);
    }
}
