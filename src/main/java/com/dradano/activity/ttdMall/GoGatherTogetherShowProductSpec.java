/*
 * Bridges the spec popup's callbacks to the single-shop gather screen. After the base handling of
 * an add-to-cart choice, it forwards the chosen spec to the owning activity, which posts it to the
 * cart. Buy-now and bargain choices get only the base behaviour.
 */
package com.dradano.activity.ttdMall;

import com.dradano.bc.callBacks.IShowProductSpec;
import com.dradano.entity.JoinShopCarParamBean;

public class GoGatherTogetherShowProductSpec extends IShowProductSpec {
   private final GoGatherTogetherSingleActivity activity;

    public GoGatherTogetherShowProductSpec(GoGatherTogetherSingleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean){
        super.joinShopCar(joinShopCarParamBean);
         // Runs after the base handling, so the activity sees the bean as the base left it.
         activity.joinProdToShopCar(joinShopCarParamBean);
    }

    @Override
    public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
        super.nowBuy(joinShopCarParamBean);
    }

    @Override
    public void doNowBargainProd(int iSpecId, String sPecName, String sPecImage, double dPrice, double dCoin,
                                 double dWelfare) {
        super.doNowBargainProd(iSpecId, sPecName, sPecImage, dPrice, dCoin, dWelfare);

    }


}
