/*
 * Builds a new one-element list that holds a single HotMerchantBean.ShopListBean made by its
 * no-argument constructor, so every field has its default value. Each call returns a fresh list,
 * so callers can change it without affecting later calls.
 */
package com.dradano.payHome.newpayHome;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.payHome.bean.HotMerchantBean;

import java.util.ArrayList;
import java.util.List;

public class ModelUtil {
    public ModelUtil() {
        InstantFixClassMap.get(8455, 63115);
    }

    public static List<HotMerchantBean.ShopListBean> getNoDataEntity() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8455, 63116);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(63116, new Object[0]);
        } else {
            List<HotMerchantBean.ShopListBean> list = new ArrayList<>();
            HotMerchantBean.ShopListBean entity = new HotMerchantBean.ShopListBean();
            list.add(entity);
            return list;
        }
    }
}
