/*
 * Holds one product line for an order or cart: its ids, flash-sale (seckill) data, prices,
 * quantity and flags. Every field is public and also has a getter and setter, so both paths read
 * and write the same state. Because getShopPhone and setShopPhone override the BaseInfo ones, code
 * holding a BaseInfo reference reaches this class's shopPhone. The full constructor fills 17
 * fields. is_seckill, retails, gift_coin and pay_type are only set through their setters or
 * directly.
 */
package com.dradano.entity;

/**
 * 每件商品的实体类
 */

public class ProductInfo extends BaseInfo {
    public long lPid;
    /**
     * Kept apart from lPid; the code never links the two, so set each one itself.
     */
    public long lMsProductId;/*秒杀产品的ID*/
    public String sProductMarkId;/*编号*/
    public String sMsProductName;/*秒杀产品的名称*/
    public String shopPhone;/*商家电话*/
    public String sProductImageUrl;/*图片链接*/

    /**
     * SKU id, separate from both product ids above.
     */
    public long lsPecId;/*SKU ID*/
    public String sPname;/*商品名称*/

    public double dPrice;/*价格*/
    public double dCoin;/*币值*/
    public double dWelfare;/*福利*/
    public double dShipment;/*邮费*/
    /**
     * setCount takes any int, including zero or a negative value, without checks.
     */
    public int count;/*购买的数量*/

    /**
     * Only stored here; what the index counts from is up to the caller.
     */
    public int position;/*选中处于第几个位置*/

    /**
     * A String, unlike the int flags below, so compare it by value, for example "1".equals(state),
     * not with ==.
     */
    public String state;/*0是非正式，1是正式*/

    /**
     * 是否是现货
     * 0:不是现货，1是现货
     */
    public int isSpot;
    /**
     * 是否是海淘:
     * 0：不是海淘商品，1是海淘商品
     */
    public int isImport;

    /**
     * The full constructor leaves this at 0, so a flash-sale item built that way reads as not
     * flash-sale until setIs_seckill(1) is called.
     */
    public int is_seckill;//是否是秒杀商品 1-是 0-否


    /**
     * Also left at 0.0 by the full constructor.
     */
    public double retails; //零售价
    public double gift_coin; //赠送币

    /**
     * Defaults to 0, which by the comment above means paying in coin, unless set.
     */
    public int pay_type;//购买方式 0 币值 1 金额

    /**
     * Leaves every number at 0 and every String at null, for filling through setters.
     */
    public ProductInfo() {
    }

    /**
     * Several neighbouring parameters share a type (four doubles, two longs, several Strings), so
     * a swapped argument, such as dCoin given in place of dPrice, still compiles and is stored in
     * the wrong field.
     */
    public ProductInfo(long lPid, long lMsProductId, String sProductMarkId,
                       String sMsProductName, String shopPhone, String sProductImageUrl,
                       long lsPecId, String sPname,
                       double dPrice, double dCoin, double dWelfare, double dShipment, int count, int position, String state, int isSpot, int isImport) {
        this.lPid = lPid;
        this.lMsProductId = lMsProductId;
        this.sProductMarkId = sProductMarkId;
        this.sMsProductName = sMsProductName;
        this.shopPhone = shopPhone;
        this.sProductImageUrl = sProductImageUrl;
        this.lsPecId = lsPecId;
        this.sPname = sPname;

        this.dPrice = dPrice;
        this.dCoin = dCoin;
        this.dWelfare = dWelfare;
        this.dShipment = dShipment;
        this.count = count;
        this.position = position;
        this.state = state;

        this.isSpot = isSpot;
        this.isImport = isImport;
    }

    public long getlPid() {
        return lPid;
    }

    public void setlPid(long lPid) {
        this.lPid = lPid;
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

    /**
     * Overrides the BaseInfo getter, so a call through a BaseInfo reference returns this class's
     * shopPhone.
     */
    @Override
    public String getShopPhone() {
        return shopPhone;
    }

    @Override
    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getsProductImageUrl() {
        return sProductImageUrl;
    }

    public void setsProductImageUrl(String sProductImageUrl) {
        this.sProductImageUrl = sProductImageUrl;
    }

    public long getLsPecId() {
        return lsPecId;
    }

    public void setLsPecId(long lsPecId) {
        this.lsPecId = lsPecId;
    }

    public String getsPname() {
        return sPname;
    }

    public void setsPname(String sPname) {
        this.sPname = sPname;
    }

    public double getdPrice() {
        return dPrice;
    }

    public void setdPrice(double dPrice) {
        this.dPrice = dPrice;
    }

    public double getdCoin() {
        return dCoin;
    }

    public void setdCoin(double dCoin) {
        this.dCoin = dCoin;
    }

    public double getdWelfare() {
        return dWelfare;
    }

    public void setdWelfare(double dWelfare) {
        this.dWelfare = dWelfare;
    }


    public double getdShipment() {
        return dShipment;
    }

    public void setdShipment(double dShipment) {
        this.dShipment = dShipment;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIsImport() {
        return isImport;
    }

    public void setIsImport(int isImport) {
        this.isImport = isImport;
    }

    public int getIsSpot() {
        return isSpot;
    }

    public void setIsSpot(int isSpot) {
        this.isSpot = isSpot;
    }

    /**
     * Returns 1 for a flash-sale item and 0 otherwise, as set by setIs_seckill.
     */
    public int getIs_seckill() {
        return is_seckill;
    }

    public void setIs_seckill(int is_seckill) {
        this.is_seckill = is_seckill;
    }


    public double getRetails() {
        return retails;
    }

    public void setRetails(double retails) {
        this.retails = retails;
    }

    public double getGift_coin() {
        return gift_coin;
    }

    public void setGift_coin(double gift_coin) {
        this.gift_coin = gift_coin;
    }

    /**
     * 0 means paying in coin and 1 in money, by the field's comment.
     */
    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
