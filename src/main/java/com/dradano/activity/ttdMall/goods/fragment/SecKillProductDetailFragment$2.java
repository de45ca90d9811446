/*
 * Handles product spec events for a SecKillProductDetailFragment, overriding only nowBuy and
 * selSpec of IShowProductSpec, so joinShopCar and doNowBargainProd keep the IShowProductSpec
 * behaviour. nowBuy runs super and then passes the bean to the fragment through
 * SecKillProductDetailFragment.access$100. selSpec writes CommonUtil.showSpecName(specName) into
 * the fragment's tV_ProductAttribute.
 */
package com.dradano.activity.ttdMall.goods.fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.callBacks.IShowProductSpec;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.utils.CommonUtil;

/**
 * 产品规格回调接口
 */
public class SecKillProductDetailFragment$2 extends IShowProductSpec {
    public final SecKillProductDetailFragment this$0;

    public SecKillProductDetailFragment$2(SecKillProductDetailFragment secKillProductDetailFragment) {
        InstantFixClassMap.get(6940, 52552);
        this.this$0 = secKillProductDetailFragment;
    }

    @Override
    public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
        // A registered IncrementalChange takes the whole call, and then neither super nor
        // access$100 runs.
        IncrementalChange change = InstantFixClassMap.get(6940, 52553);
        if (change != null) {
            change._access$dispatch(52553, this, joinShopCarParamBean);
            return;
        }
        super.nowBuy(joinShopCarParamBean);
        SecKillProductDetailFragment.access$100(this.this$0, joinShopCarParamBean);
    }

    @Override
    public void selSpec(String specName) {
        IncrementalChange change = InstantFixClassMap.get(6940, 52554);
        if (change != null) {
            change._access$dispatch(52554, this, specName);
            return;
        }
        super.selSpec(specName);
        this.this$0.tV_ProductAttribute.setText(CommonUtil.showSpecName(specName));
    }

}
