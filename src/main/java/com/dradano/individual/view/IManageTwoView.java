/*
 * Address widgets: getLocationShop receives the region prefix and getShopAddress the remaining
 * detail text.
 */
package com.dradano.individual.view;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public interface IManageTwoView {

    TextView getLocationShop(); //所在省市区

    Button amendTm(); //修改位置

    EditText getShopAddress();  //店铺的详细地址
}
