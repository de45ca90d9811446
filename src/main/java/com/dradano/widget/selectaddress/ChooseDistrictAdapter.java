package com.dradano.widget.selectaddress;

import android.content.Context;

/**
 * The district names of the region picker.
 */
public class ChooseDistrictAdapter extends ChooseProvinceAdapter {
    public ChooseDistrictAdapter(Context context) {
        super(context);
    }

    public void addChooseDistrict(String[] names) {
        addChooseProvince(names);
    }
}
