/*
 * Widgets ManagePresenter fills from shop data: texts for type, name, discounts, coin type and
 * phone, and three checkboxes whose backgrounds show the parking, Wi-Fi and delivery states.
 */
package com.dradano.individual.view;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public interface IManageView {

    TextView getTypeShop();  //店铺类型

    EditText getNameShop();               //店铺名字

    TextView getDiscount_tv();   //美食嗨优惠

    Button manageAmend();   //编辑修改

    TextView getMDiscount();  //折扣

    TextView getCoinType();

    EditText getMPhone();

    CheckBox getFreePark();

    CheckBox getFreeWifi();

    CheckBox getFreeDelivery();

}
