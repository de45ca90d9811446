package com.dradano.bc.callBacks;

import com.dradano.entity.JoinShopCarParamBean;

/**
 * What the spec sheet (BottomPopupWindow) hands back to its screen. Every step does nothing unless
 * the screen overrides it.
 */
public abstract class IShowProductSpec {

    public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
    }

    public void nowBuy(JoinShopCarParamBean joinShopCarParamBean) {
    }

    public void selSpec(String specName) {
    }

    public void doNowBargainProd(int iSpecId, String sSpecName, String sSpecImg, double dSpecPrice, double dSpecCoin, double dSpecWelfare) {
    }

    public void doBargainProd(int iSpecId, String sSpecName, String sSpecImg, double dSpecPrice, double dSpecCoin, double dSpecWelfare) {
    }

    public void addShopCarSuccess(JoinShopCarParamBean joinShopCarParamBean) {
    }

    public void isIdCardList() {
    }
}
