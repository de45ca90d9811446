/*
 * Shop-management presenter contract; setView has to precede setData, which reads the stored view.
 */
package com.dradano.individual.view;

import com.dradano.payHome.bean.ShopDetailBean;

public interface IManageP {

    void setView(IManageView iManageView,int type);//关联资源文件

    void setData(ShopDetailBean.EntityBean bean);  //设置数据
}
