/*
 * Carries one shopping-cart line as a plain data holder: the cart entry id, the item count, the
 * product identifier and the product name. Fields are public and also have getter/setter pairs, so
 * both routes read and write the same state. Nothing is checked or derived.
 */
package com.dradano.entity;

public class ProductNumberBean {
    /**
     * 购物车唯一id
     */
    public long lShoppingCarId;
    /**
     * 商品数量
     */
    public int iCount;
    /**
     * 产品标识符
     */
    public String productMarkId;
    /**
     * （账号）商家产品名字
     */
    public String pName;

    public ProductNumberBean() {
        super();
    }

    /**
     * Fills all four fields in one call. The no-arg form leaves the id and count at 0 and both
     * strings null.
     */
    public ProductNumberBean(long lShoppingCarId, int iCount,
                             String productMarkId, String pName) {
        super();
        this.lShoppingCarId = lShoppingCarId;
        this.iCount = iCount;
        this.productMarkId = productMarkId;
        this.pName = pName;
    }

    public long getlShoppingCarId() {
        return lShoppingCarId;
    }

    public void setlShoppingCarId(long lShoppingCarId) {
        this.lShoppingCarId = lShoppingCarId;
    }

    public int getiCount() {
        return iCount;
    }

    public void setiCount(int iCount) {
        this.iCount = iCount;
    }

    public String getProductMarkId() {
        return productMarkId;
    }

    public void setProductMarkId(String productMarkId) {
        this.productMarkId = productMarkId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }


}
