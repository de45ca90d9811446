/*
 * Carries the details of one product being put into a user's shop car: the user, the product, its
 * shop, prices, count and delivery. Every field is public and also has a getter and setter, so
 * code can use either way and both reach the same value. The full constructor fills fifteen of the
 * eighteen fields; payType, dGiftCoin and dRetails are not among its parameters and keep their
 * defaults until their setters are called.
 */
package com.dradano.entity;

public class JoinShopCarParamBean {
    // 用户主键
    public long lMsUserId;
    // 商品主键
    public long lMsProductId;
    // 商品唯一识别码
    public String sProductMarkId;
    // 商品名称
    public String sMsProductName;
    // 商品图片
    public String sProductImg;
    // 商品id
    public long sPid;
    /**
     * Like sMsProductName, this is a String, but it is set only through the full constructor,
     * setsPName or direct assignment, and is null otherwise.
     */
    public String sPName;
    // 商品单价
    public double dSpPrice;
    // 商品促销价
    public double dSpCoin;
    // 商品福利
    public double dSpWelfare;
    // 商品数量
    public int iCount;
    // 商品邮递方式快递，自提
    public String sDelivery;
    // 商品运费
    public double dShipment;
    // 商家主键id
    public long lMsShopId;
    // 商家名称
    public String sMsShopName;
    // 支付方式
    public int payType;
    // 赠送音钞数
    public double dGiftCoin;
    // 零售价
    public double dRetails;

    /**
     * Leaves every field at its Java default: 0 for the longs and the ints, 0.0 for the doubles
     * and null for the strings, so each value has to be set afterwards.
     */
    public JoinShopCarParamBean() {

    }

    /**
     * Copies each argument straight into the field of the same name with no checks, so null
     * strings, zero ids or a zero or negative iCount are stored as given.
     */
    public JoinShopCarParamBean(long lMsUserId, long lMsProductId, String sProductMarkId, String sMsProductName, String sProductImg, long sPid, String sPName, double dSpPrice, double dSpCoin, double dSpWelfare, int iCount, String sDelivery, double dShipment, long lMsShopId, String sMsShopName) {
        this.lMsUserId = lMsUserId;
        this.lMsProductId = lMsProductId;
        this.sProductMarkId = sProductMarkId;
        this.sMsProductName = sMsProductName;
        this.sProductImg = sProductImg;
        // sPid is a long even though its name starts with s, the prefix the string fields use.
        this.sPid = sPid;
        this.sPName = sPName;
        this.dSpPrice = dSpPrice;
        this.dSpCoin = dSpCoin;
        this.dSpWelfare = dSpWelfare;
        this.iCount = iCount;
        this.sDelivery = sDelivery;
        this.dShipment = dShipment;
        this.lMsShopId = lMsShopId;
        this.sMsShopName = sMsShopName;
    }

    public long getlMsUserId() {
        return lMsUserId;
    }

    public void setlMsUserId(long lMsUserId) {
        this.lMsUserId = lMsUserId;
    }

    public long getlMsProductId() {
        return lMsProductId;
    }

    public void setlMsProductId(long lMsProductId) {
        this.lMsProductId = lMsProductId;
    }

    public String getsProductMarkId() {
        return sProductMarkId;
    }

    public void setsProductMarkId(String sProductMarkId) {
        this.sProductMarkId = sProductMarkId;
    }

    public String getsMsProductName() {
        return sMsProductName;
    }

    public void setsMsProductName(String sMsProductName) {
        this.sMsProductName = sMsProductName;
    }

    public String getsProductImg() {
        return sProductImg;
    }

    public void setsProductImg(String sProductImg) {
        this.sProductImg = sProductImg;
    }

    public long getsPid() {
        return sPid;
    }

    public void setsPid(long sPid) {
        this.sPid = sPid;
    }

    public String getsPName() {
        return sPName;
    }

    public void setsPName(String sPName) {
        this.sPName = sPName;
    }

    public double getdSpPrice() {
        return dSpPrice;
    }

    public void setdSpPrice(double dSpPrice) {
        this.dSpPrice = dSpPrice;
    }

    public double getdSpCoin() {
        return dSpCoin;
    }

    public void setdSpCoin(double dSpCoin) {
        this.dSpCoin = dSpCoin;
    }

    public double getdSpWelfare() {
        return dSpWelfare;
    }

    public void setdSpWelfare(double dSpWelfare) {
        this.dSpWelfare = dSpWelfare;
    }

    public int getiCount() {
        return iCount;
    }

    /**
     * Accepts any int, including 0 or a negative count; nothing here bounds it.
     */
    public void setiCount(int iCount) {
        this.iCount = iCount;
    }

    public double getdShipment() {
        return dShipment;
    }

    public void setdShipment(double dShipment) {
        this.dShipment = dShipment;
    }

    public long getlMsShopId() {
        return lMsShopId;
    }

    public void setlMsShopId(long lMsShopId) {
        this.lMsShopId = lMsShopId;
    }

    public String getsMsShopName() {
        return sMsShopName;
    }

    public void setsMsShopName(String sMsShopName) {
        this.sMsShopName = sMsShopName;
    }

    public String getsDelivery() {
        return sDelivery;
    }

    /**
     * Takes any string; nothing here limits it to the courier or self-pickup choices named in the
     * field's comment.
     */
    public void setsDelivery(String sDelivery) {
        this.sDelivery = sDelivery;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * Neither constructor sets payType, so it reads as 0 unless this setter or the public field is
     * used.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getdGiftCoin() {
        return dGiftCoin;
    }

    /**
     * Like payType, dGiftCoin is never set by a constructor and stays 0.0 until set here.
     */
    public void setdGiftCoin(double dGiftCoin) {
        this.dGiftCoin = dGiftCoin;
    }

    public double getdRetails() {
        return dRetails;
    }

    /**
     * dRetails is also left out of both constructors, so it stays 0.0 until set here.
     */
    public void setdRetails(double dRetails) {
        this.dRetails = dRetails;
    }
}
