/*
 * Fills a shop-management form from a ShopDetailBean.EntityBean. The caller attaches the view and
 * a type with setView and a Context with setContent, then calls setData. setData writes text,
 * colours and checkbox backgrounds directly into the widgets the view returns. The Context is used
 * only to resolve colour resources.
 */
package com.dradano.individual.data;

import android.content.Context;
import android.widget.CheckBox;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.individual.view.IManageP;
import com.dradano.individual.view.IManageView;
import com.dradano.payHome.bean.ShopDetailBean;

/**
 * 1.设置空否
 * 2.设置值
 * 3.显示的Color颜色
 */

public class ManagePresenter implements IManageP {
    public IManageView iManageView;
    public int type;
    public Context context;
    /**
     * The type value that makes setData also fill the editable shop name.
     */
    public final int JUDGMENT_FREE = 0;

    public ManagePresenter() {
        InstantFixClassMap.get(8252, 61654);
    }

    //设置View
    @Override
    public void setView(IManageView iManageView, int type) {
        IncrementalChange change = InstantFixClassMap.get(8252, 61655);
        if (change != null) {
            change._access$dispatch(61655, this, iManageView, new Integer(type));
        } else {
            this.iManageView = iManageView;
            this.type = type;
        }
    }

    //设置Context
    public void setContent(Context context) {
        IncrementalChange change = InstantFixClassMap.get(8252, 61656);
        if (change != null) {
            change._access$dispatch(61656, this, context);
        } else {
            this.context = context;
        }
    }

    //设置数据
    @Override
    public void setData(ShopDetailBean.EntityBean bean) {
        IncrementalChange change = InstantFixClassMap.get(8252, 61657);
        if (change != null) {
            change._access$dispatch(61657, this, bean);
        } else {
            iManageView.getTypeShop().setText(bean.getSShopType());   //店铺的类型

            // The name is written only when type is 0, and the cursor is then moved to its end.
            // Other types leave the name field as it was.
            if (type == JUDGMENT_FREE) {
                iManageView.getNameShop().setText(bean.getSShopName());  //店铺的名字
                iManageView.getNameShop().setSelection(bean.getSShopName().length());
            }

            // A value of -1 skips both discount fields. Otherwise the value is subtracted from
            // 100: a stored 85 gives 15, shown as 15% and, multiplied by five, as 75 in the second
            // field.
            if (bean.getIOffLineDisCount() != -1) {
                int dis = 100 - bean.getIOffLineDisCount();
                iManageView.getMDiscount().setText(dis + "%");
                iManageView.getDiscount_tv().setText(dis * 5 + "");  //平台优惠
            }

            // Only 0 and 1 are mapped; any other coin type leaves the field's text unchanged.
            if (bean.getiCoinType() == 0) {
                iManageView.getCoinType().setText("通用积分");   //积分类型
            } else if (bean.getiCoinType() == 1) {
                iManageView.getCoinType().setText("专属积分");
            }

            // Colours are resolved through the Context from setContent, so setContent has to be
            // called before setData.
            iManageView.getMDiscount().setTextColor(context.getResources().getColor(R.color.font_bg));  //显示的颜色
            iManageView.getTypeShop().setTextColor(context.getResources().getColor(R.color.font_bg));
            iManageView.getCoinType().setTextColor(context.getResources().getColor(R.color.font_bg));

            iManageView.getMPhone().setText(bean.getSSevvicePhone() + "");

            setCheck(iManageView.getFreePark(), bean.getIPark());
            setCheck(iManageView.getFreeWifi(), bean.getIWifi());
            setCheck(iManageView.getFreeDelivery(), bean.getIDelivery());
        }
    }

    //设置选择那个好用
    private void setCheck(CheckBox check, int state) {
        IncrementalChange change = InstantFixClassMap.get(8252, 61658);
        if (change != null) {
            change._access$dispatch(61658, this, check, new Integer(state));
        } else {
            // A state of 0 gives the unselected background and any other value gives the selected
            // one. Only the background image changes, not the checkbox's checked state.
            if (state == 0) {
                check.setBackgroundResource(R.mipmap.lmsj_moren_butt_nor);
            } else {
                check.setBackgroundResource(R.mipmap.lmsj_moren_butt_sel);
            }
        }
    }
}
