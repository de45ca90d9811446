/*
 * Flattens one order into list rows: a header row, one row per product, and a footer row. A single
 * OrderTopAndBottom object backs both header and footer, so setTop and setBottom replace the same
 * field.
 */
package com.dradano.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表数据
 */
public class OrderListDataBean {
    private List<ProductOrderBean> products;
    private OrderTopAndBottom tioandbottom = new OrderTopAndBottom();

    public List<ProductOrderBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductOrderBean> products) {
        this.products = products;
    }

    public OrderTopAndBottom getBottom() {
        return tioandbottom;
    }

    public void setBottom(OrderTopAndBottom tioandbottom) {
        this.tioandbottom = tioandbottom;
    }

    public OrderTopAndBottom getTop() {
        return tioandbottom;
    }

    public void setTop(OrderTopAndBottom tioandbottom) {
        this.tioandbottom = tioandbottom;
    }

    /**
     * A null product list counts as 0 rows. Otherwise the count is the products plus header and
     * footer, so 3 products give 5.
     */
    public int size() {
        return products == null ? 0 : products.size() + 2;
    }

    public void addProduct(ProductOrderBean product) {
        if (this.products == null) {
            this.products = new ArrayList<>();
        }
        products.add(product);
    }

    /**
     * Position 0 and position size()+1 return the shared header/footer object. Positions 1 to
     * size() return products.get(position - 1), so with 3 products, position 2 gives the second
     * product. The products list must be non-null.
     */
    public Object getItem(int position) {
        return (position == 0) ? this.tioandbottom :
                (position == products.size() + 1) ? this.tioandbottom : this.products.get(position - 1);
    }

    /**
     * Returns the whole product list only at the footer position and an empty string everywhere
     * else. The products list must be non-null.
     */
    public Object getItemList(int position) {
        return (position == products.size() + 1) ? this.products : "";
    }
}
