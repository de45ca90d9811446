/*
 * Receives the category label list parsed from a successful type request.
 */
package com.dradano.payHome.control;

import com.dradano.payHome.bean.PayTypeBean;

import java.util.List;

public interface IPayHome {
    void getType(List<PayTypeBean.ListLabelBean> list);
}
