/*
 * Mirrors a response holding a status code, a message, a total and two lists, one of shop entries
 * and one of product entries, each element type a nested static class. Every field is public and
 * also has a getter and setter pair, so direct field access and accessor-based copying reach the
 * same values. No method checks or converts anything, and each setter stores its argument as
 * given, including null. The status and total here are Strings, unlike the numeric status codes in
 * MarkBean and PayTypeBean.
 */
package com.dradano.payHome.bean;

import java.util.List;

public class HotMerchantBean {

    /**
     * The status code is text here, so compare it as a String; MarkBean and PayTypeBean hold a
     * same-named field as a number.
     */
    public String iRet;
    public String sMsg;
    /**
     * Kept as a String, so a caller needing a count must parse it and deal with null or
     * non-numeric text itself.
     */
    public String iTotal;
    /**
     * Stays null until set; getList returns this same reference, so edits to the returned list
     * change the bean's contents.
     */
    public List<ShopListBean> list;
    public List<SProductsBean> sProducts;

    public String getIRet() {
        return iRet;
    }

    public void setIRet(String iRet) {
        this.iRet = iRet;
    }

    public String getSMsg() {
        return sMsg;
    }

    public void setSMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public String getITotal() {
        return iTotal;
    }

    public void setITotal(String iTotal) {
        this.iTotal = iTotal;
    }

    public List<ShopListBean> getList() {
        return list;
    }

    public void setList(List<ShopListBean> list) {
        this.list = list;
    }

    public List<SProductsBean> getSProducts() {
        return sProducts;
    }

    public void setSProducts(List<SProductsBean> sProducts) {
        this.sProducts = sProducts;
    }

    /**
     * One shop entry mixing String, int, Integer and double fields; int fields read 0 and String
     * fields read null when never set.
     */
    public static class ShopListBean {

        public String sPrimaryKey;
        public String sShopName;
        public String sCtiy;
        public String sAccount;
        /**
         * A plain int, so an unset value and a value of 0 cannot be told apart.
         */
        public int iTicketScale;
        public String sShopType;
        /**
         * lDistance and sDistance are both Strings with separate accessors, and nothing here
         * derives one from the other or keeps them in step.
         */
        public String lDistance;
        public String sDistance;
        public int iVerify;
        public String sShopFrontPhoto;
        public String sTradeMark;
        public int iAuth;
        /**
         * Boxed, unlike the other int fields, so it can be null when unset; unboxing the getter's
         * result into an int would then throw NullPointerException.
         */
        public Integer iCoinType;
        /**
         * A double despite its i prefix, so fractional values such as 4.5 are kept rather than cut
         * to 4.
         */
        public double iScore;
        public String sBusiness;
        public String sOtherCerPhoto;

        /**
         * The iCoinType and iScore accessors use a lowercase i after get and set, unlike
         * getIVerify and the rest, so the JavaBeans introspector derives the property names
         * iCoinType and IVerify, differently cased for the two styles.
         */
        public Integer getiCoinType() {
            return iCoinType;
        }

        public void setiCoinType(Integer iCoinType) {
            this.iCoinType = iCoinType;
        }

        public double getiScore() {
            return iScore;
        }

        public void setiScore(double iScore) {
            this.iScore = iScore;
        }

        public String getSDistance() {
            return sDistance;
        }

        public void setSDistance(String sDistance) {
            this.sDistance = sDistance;
        }

        public int getIVerify() {
            return iVerify;
        }

        public void setIVerify(int iVerify) {
            this.iVerify = iVerify;
        }

        public String getSShopFrontPhoto() {
            return sShopFrontPhoto;
        }

        public void setSShopFrontPhoto(String sShopFrontPhoto) {
            this.sShopFrontPhoto = sShopFrontPhoto;
        }

        public String getSTradeMark() {
            return sTradeMark;
        }

        public void setSTradeMark(String sTradeMark) {
            this.sTradeMark = sTradeMark;
        }

        public String getSShopName() {
            return sShopName;
        }

        public void setSShopName(String sShopName) {
            this.sShopName = sShopName;
        }

        public String getSPrimaryKey() {
            return sPrimaryKey;
        }

        public void setSPrimaryKey(String sPrimaryKey) {
            this.sPrimaryKey = sPrimaryKey;
        }

        public String getSCtiy() {
            return sCtiy;
        }

        public void setSCtiy(String sCtiy) {
            this.sCtiy = sCtiy;
        }

        public String getSAccount() {
            return sAccount;
        }

        public void setSAccount(String sAccount) {
            this.sAccount = sAccount;
        }

        public int getITicketScale() {
            return iTicketScale;
        }

        public void setITicketScale(int iTicketScale) {
            this.iTicketScale = iTicketScale;
        }

        public String getSShopType() {
            return sShopType;
        }

        public void setSShopType(String sShopType) {
            this.sShopType = sShopType;
        }

        public String getLDistance() {
            return lDistance;
        }

        public void setLDistance(String lDistance) {
            this.lDistance = lDistance;
        }

        public String getSBusiness() {
            return sBusiness;
        }

        public void setSBusiness(String sBusiness) {
            this.sBusiness = sBusiness;
        }

        public int getIAuth() {
            return iAuth;
        }

        public void setIAuth(int iAuth) {
            this.iAuth = iAuth;
        }

        public String getSOtherCerPhoto() {
            return sOtherCerPhoto;
        }

        public void setSOtherCerPhoto(String sOtherCerPhoto) {
            this.sOtherCerPhoto = sOtherCerPhoto;
        }

    }

    /**
     * One product entry; its int flags default to 0 when never set, which by the field comments
     * reads as the flag being off.
     */
    public static class SProductsBean {

//        商品标签与售卖标签
        public int id;
        /**
         * image, shopTag and name are Strings that read null until set; no accessor supplies a
         * default.
         */
        public String image;
        public String shopTag;
        public String name;
        /**
         * price and coin are doubles, so sums of them carry binary rounding: adding 0.1 and 0.2
         * gives 0.30000000000000004, not 0.3.
         */
        public double price;
        public int is_seckill; //秒杀商品 0或1
        public int is_auth;//认证商品 0或1

        /**
         * Only 0 and 1 carry a stated meaning; the int type and the setter accept any other value
         * without a check.
         */
        public int welfare;//0商品,1积分商城商品
        //交易币商品标签信息
        public double coin;//现金币金额
        //促销标签
        public int is_bargain;//限时抢购
        public int is_enoughGif;//买就送
        public int is_enoughCut;//满就减

        /**
         * The three promotion flags keep their underscore names in the accessors too, as in
         * getIs_bargain, so an accessor-based tool sees names like is_bargain rather than a
         * camel-case form.
         */
        public int getIs_bargain() {
            return is_bargain;
        }

        public void setIs_bargain(int is_bargain) {
            this.is_bargain = is_bargain;
        }

        public int getIs_enoughGif() {
            return is_enoughGif;
        }

        public void setIs_enoughGif(int is_enoughGif) {
            this.is_enoughGif = is_enoughGif;
        }

        public int getIs_enoughCut() {
            return is_enoughCut;
        }

        public void setIs_enoughCut(int is_enoughCut) {
            this.is_enoughCut = is_enoughCut;
        }

        public double getCoin() {
            return coin;
        }

        public void setCoin(double coin) {
            this.coin = coin;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getWelfare() {
            return welfare;
        }

        public void setWelfare(int welfare) {
            this.welfare = welfare;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getShopTag() {
            return shopTag;
        }

        public void setShopTag(String shopTag) {
            this.shopTag = shopTag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_seckill() {
            return is_seckill;
        }

        public void setIs_seckill(int is_seckill) {
            this.is_seckill = is_seckill;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }
    }

}
