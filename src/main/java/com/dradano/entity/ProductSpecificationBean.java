/*
 * Holds the display, pricing and purchase-limit data for one product in a cart, along with its
 * list of specifications and the owning shop's details. Every field is public and mirrored by a
 * getter/setter pair, so either route reads and writes the same value. No method computes,
 * validates or copies anything; the class only stores what callers put in. Callers that build it
 * through the long constructor must set the identifying fields separately.
 */
package com.dradano.entity;

import java.util.List;

public class ProductSpecificationBean {

    /**
     * 商品名称
     */
    public String sProductName;
    /**
     * 产品标识符
     */
    public String productMarkId;
    /**
     * 购物车唯一标识符
     */
    public long lShoppingCarId;
    /**
     * 规格列表
     */
    public List<SpecsBean> specsBeanList;
    /**
     * 产品在购物车中的图片
     */
    public String productPicUrl;
    /**
     * 价格
     */
    public double price;
    /**
     * 现价
     */
    public double coin;
    /**
     * 健康福利
     */
    public double dWelfare;
    /**
     * 免费金额
     */
    public double freeMoney;
    /**
     * 限购数
     */
    public int limitnum;
    /**
     * 限购类型
     */
    public int limitType;
    /**
     * 限购描述
     */
    public String sLimit;
    /**
     * 商家账号ID
     */
    public String shopUserId;
    /**
     * 店铺名称
     */
    public String shopName;
    /**
     * 店铺头上图
     */
    public String shopTitlePic;

    /**
     * 产品类型
     */
    public int iProductType;

    /**
     * Kept as an int rather than a boolean. Neither constructor assigns it, so it stays 0 until
     * set directly or through setIsBargain.
     */
    public int isBargain;
    /**
     * Like isBargain, the full constructor leaves it out, so it stays 0.0 unless assigned
     * afterwards.
     */
    public double giftCoin;


    public ProductSpecificationBean() {
        super();
    }

    /**
     * Sets thirteen of the eighteen fields. productMarkId, lShoppingCarId, limitType, isBargain
     * and giftCoin are not parameters, so they stay null or 0 until set afterwards. price, coin,
     * dWelfare and freeMoney are four adjacent doubles, so passing them in the wrong order still
     * compiles. The list argument is stored as the same reference, not a copy.
     */
    public ProductSpecificationBean(String sProductName,
                                    List<SpecsBean> specsBeanList, String productPicUrl, double price,
                                    double coin, double dWelfare, double freeMoney, int limitnum,
                                    String sLimit, String shopUserId, String shopName,
                                    String shopTitlePic, int iProductType) {
        super();
        this.sProductName = sProductName;
        this.specsBeanList = specsBeanList;
        this.productPicUrl = productPicUrl;
        this.price = price;
        this.coin = coin;
        this.dWelfare = dWelfare;
        this.freeMoney = freeMoney;
        this.limitnum = limitnum;
        this.sLimit = sLimit;
        this.shopUserId = shopUserId;
        this.shopName = shopName;
        this.shopTitlePic = shopTitlePic;
        this.iProductType = iProductType;
    }

    public String getsProductName() {
        return sProductName;
    }

    public void setsProductName(String sProductName) {
        this.sProductName = sProductName;
    }

    public String getProductMarkId() {
        return productMarkId;
    }

    public void setProductMarkId(String productMarkId) {
        this.productMarkId = productMarkId;
    }

    /**
     * Accessor names keep the field's lowercase type prefix, as in getlShoppingCarId and
     * getsProductName, so code that looks properties up by name must use these spellings.
     */
    public long getlShoppingCarId() {
        return lShoppingCarId;
    }

    public void setlShoppingCarId(long lShoppingCarId) {
        this.lShoppingCarId = lShoppingCarId;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this bean's
     * specifications. It returns null if no list was ever supplied.
     */
    public List<SpecsBean> getSpecsBeanList() {
        return specsBeanList;
    }

    /**
     * Stores the reference as given, and null is accepted.
     */
    public void setSpecsBeanList(List<SpecsBean> specsBeanList) {
        this.specsBeanList = specsBeanList;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getdWelfare() {
        return dWelfare;
    }

    public void setdWelfare(double dWelfare) {
        this.dWelfare = dWelfare;
    }

    public double getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(double freeMoney) {
        this.freeMoney = freeMoney;
    }

    public int getLimitnum() {
        return limitnum;
    }

    /**
     * No range check is made here. Zero or negative limits are stored unchanged, and limitType is
     * what the surrounding code reads alongside this number.
     */
    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getsLimit() {
        return sLimit;
    }

    public void setsLimit(String sLimit) {
        this.sLimit = sLimit;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopTitlePic() {
        return shopTitlePic;
    }

    public void setShopTitlePic(String shopTitlePic) {
        this.shopTitlePic = shopTitlePic;
    }

    public int getiProductType() {
        return iProductType;
    }

    public void setiProductType(int iProductType) {
        this.iProductType = iProductType;
    }

    public int getIsBargain() {
        return isBargain;
    }

    public void setIsBargain(int isBargain) {
        this.isBargain = isBargain;
    }


    public double getGiftCoin() {
        return giftCoin;
    }

    public void setGiftCoin(double giftCoin) {
        this.giftCoin = giftCoin;
    }
}
