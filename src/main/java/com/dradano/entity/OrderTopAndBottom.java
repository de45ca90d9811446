/*
 * Holds order-level data shown above and below an order's product rows: ids, shop contact, state,
 * counts, money amounts, shipping details and two flags. OrderListDataBean returns one instance
 * for both the first and last row of an order. That single object therefore carries both the
 * header values and the footer values.
 */
package com.dradano.entity;

/**
 * 这是订单列表顶部布局 和 底部布局
 */
public class OrderTopAndBottom {
    /** 订单ID */
    private String oid;
    /** 商家ID */
    private int shopId;
    /** 商家名称 */
    private String shopName;
    /** 商家电话 */
    private String shopPhone;
    /** 订单状态 */
    private int orderstate;
    /** 产品数量 */
    private int number;
    /** 应付款 */
    private double money;
    /** 使用金币 */
    private double score;
    /** 运费 */
    private double yunfei;
    /**
     * Plain int with no check. This class does not interpret its values.
     */
    private int refund;
    /*
    * 在退款中显示一个退款产品的总件数
     */
    private int productNum;
    /*
    * 在退款中显示这个订单的产品总件数
    */
    private int productNumall;
    /**
     * Product name held on the header/footer object itself, separate from the per-product
     * ProductOrderBean rows.
     */
    private String productName;
    /* 快递名称 */
    private String shipment_name;
    /* 快递单号 */
    private String shipment_code;
    // 是否为秒杀
    private int isSeckill;
    /* 是否为面对面交易 0-不是，1-是 */
    private int isSpot;

    /**
     * Leaves every field at its Java default, with null strings and zero numbers. This is also the
     * state of the instance OrderListDataBean creates for its header/footer.
     */
    public OrderTopAndBottom() {
        super();
    }

    /**
     * Takes seventeen arguments in field order. Several neighbours share a type, such as the
     * doubles money, score and yunfei or the ints refund, productNum and productNumall, so a
     * swapped argument still compiles.
     */
    public OrderTopAndBottom(String oid, int shopId, String shopName, String shopPhone, int orderstate, int number,
                             double money, double score, double yunfei, int refund, int productNum, int productNumall, String productName,
                             String shipment_name, String shipment_code, int isSeckill, int isSpot) {
        super();
        this.oid = oid;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopPhone = shopPhone;
        this.orderstate = orderstate;
        this.number = number;
        this.money = money;
        this.score = score;
        this.yunfei = yunfei;
        this.refund = refund;
        this.productNum = productNum;
        this.productNumall = productNumall;
        this.productName = productName;
        this.shipment_name = shipment_name;
        this.shipment_code = shipment_code;
        this.isSeckill = isSeckill;
        this.isSpot = isSpot;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public int getOrderstate() {
        return orderstate;
    }

    /**
     * Stored as given. No set of valid states is checked here.
     */
    public void setOrderstate(int orderstate) {
        this.orderstate = orderstate;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Amounts are doubles, so any arithmetic on them carries binary rounding unless it goes
     * through PriceCalculate.add.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getYunfei() {
        return yunfei;
    }

    public void setYunfei(double yunfei) {
        this.yunfei = yunfei;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNumall() {
        return productNumall;
    }

    public void setProductNumall(int productNumall) {
        this.productNumall = productNumall;
    }

    public String getShipment_name() {
        return shipment_name;
    }

    public void setShipment_name(String shipment_name) {
        this.shipment_name = shipment_name;
    }

    public String getShipment_code() {
        return shipment_code;
    }

    public void setShipment_code(String shipment_code) {
        this.shipment_code = shipment_code;
    }

    public int getIsSeckill() {
        return isSeckill;
    }

    /**
     * Any int is accepted. No value is given meaning in this class.
     */
    public void setIsSeckill(int isSeckill) {
        this.isSeckill = isSeckill;
    }

    public int getIsSpot() {
        return isSpot;
    }

    /**
     * Any int is accepted, although the field comment names only 0 and 1.
     */
    public void setIsSpot(int isSpot) {
        this.isSpot = isSpot;
    }
}
