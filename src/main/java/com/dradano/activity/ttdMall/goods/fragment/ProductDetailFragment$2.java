/*
 * Receives product specification events through IShowProductSpec on behalf of a
 * ProductDetailFragment, which it keeps in this$0. Each overridden callback first runs the
 * IShowProductSpec behaviour via super. It then either forwards the same arguments to the
 * fragment's method of the same name or, for selSpec, writes the formatted spec name into the
 * fragment's tV_ProductAttribute view.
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
public class ProductDetailFragment$2 extends IShowProductSpec {
    /**
     * Fixed at construction. Every callback acts on this fragment instance.
     */
    public final ProductDetailFragment this$0;


    public ProductDetailFragment$2(ProductDetailFragment productDetailFragment) {
        InstantFixClassMap.get(6929, 52438);
        this.this$0 = productDetailFragment;
    }

    @Override
    public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
        // When an IncrementalChange is registered for this method, the call and its argument go to
        // it, and neither super nor the fragment is called.
        IncrementalChange change = InstantFixClassMap.get(6929, 52439);
        if (change != null) {
            change._access$dispatch(52439, this, joinShopCarParamBean);
            return;
        }
        super.joinShopCar(joinShopCarParamBean);
        this.this$0.joinShopCar(joinShopCarParamBean);
    }

    @Override
    public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
        IncrementalChange change = InstantFixClassMap.get(6929, 52440);
        if (change != null) {
            change._access$dispatch(52440, this, joinShopCarParamBean);
            return;
        }
        super.nowBuy(joinShopCarParamBean);
        this.this$0.nowBuy(joinShopCarParamBean);
    }

    @Override
    public void selSpec(String specName) {
        IncrementalChange change = InstantFixClassMap.get(6929, 52441);
        if (change != null) {
            change._access$dispatch(52441, this, specName);
            return;
        }
        super.selSpec(specName);
        // Works only while the fragment's views are bound.
        // ProductDetailFragment_ViewBinding.unbind() sets tV_ProductAttribute to null, after which
        // this line throws a NullPointerException. The text shown is whatever
        // CommonUtil.showSpecName returns for specName.
        this.this$0.tV_ProductAttribute.setText(CommonUtil.showSpecName(specName));
    }

    @Override
    public void doNowBargainProd(int specId, String specName, String specImage, double price,
                                 double beanCount, double cashCount) {
        IncrementalChange change = InstantFixClassMap.get(6929, 52442);
        if (change != null) {
            // The int and double arguments are boxed into Integer and Double objects so they can
            // go into the dispatch argument list alongside the strings.
            change._access$dispatch(52442, this, new Integer(specId), specName, specImage, new Double(price),
                    new Double(beanCount), new Double(cashCount));
            return;
        }
        super.doNowBargainProd(specId, specName, specImage, price, beanCount, cashCount);
        this.this$0.doNowBargainProd(specId, specName, specImage, price, beanCount, cashCount);
    }
}
