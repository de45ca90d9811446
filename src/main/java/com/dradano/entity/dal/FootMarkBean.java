/*
 * Plain row object for FOOT_MARK_BEAN holding one product entry: ids, picture, name, three double
 * amounts, a state string and a long time value. FootMarkBeanDao builds it with the ten-argument
 * constructor and reads it back through the getters.
 */
package com.dradano.entity.dal;

public class FootMarkBean {

    /**
     * The only nullable numeric field; it stays null until an insert stores the row id here.
     */
    public Long id;
    public int productId;
    public String msSortId;
    public String productPic;
    public String productName;
    /**
     * These three doubles go to REAL NOT NULL columns and are 0.0 unless set, as is any primitive
     * field here.
     */
    public double productPrice;
    public double productCoin;
    public double productWelfare;
    public String productState;
    /**
     * Kept as a long end to end, bound with bindLong and read with getLong, so no value is
     * narrowed.
     */
    public long addTime;

    public FootMarkBean() {
    }

    public FootMarkBean(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow column order 0 to 9, which FootMarkBeanDao.readEntity depends on;
     * reordering them would mix up same-typed values such as the three doubles without a compile
     * error.
     */
    public FootMarkBean(Long id, int productId, String msSortId, String productPic, String productName, double productPrice, double productCoin, double productWelfare, String productState, long addTime) {
        this.id = id;
        this.productId = productId;
        this.msSortId = msSortId;
        this.productPic = productPic;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productCoin = productCoin;
        this.productWelfare = productWelfare;
        this.productState = productState;
        this.addTime = addTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getMsSortId() {
        return msSortId;
    }

    public void setMsSortId(String msSortId) {
        this.msSortId = msSortId;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getProductCoin() {
        return productCoin;
    }

    public void setProductCoin(double productCoin) {
        this.productCoin = productCoin;
    }

    public double getProductWelfare() {
        return productWelfare;
    }

    public void setProductWelfare(double productWelfare) {
        this.productWelfare = productWelfare;
    }

    public String getProductState() {
        return productState;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
