/*
 * Presents a confirm-order screen as one flat, position-based list: a header row, the product
 * lines, then a footer row. size and getItem map index 0 and the last index to the same
 * OrderTopBottom and every index between to a ChildrenParcelable. addProduct appends a line and
 * recomputes the count, price and coin totals on that OrderTopBottom from the whole list. As in
 * the other entity classes, each method first defers to an IncrementalChange from
 * InstantFixClassMap when one exists.
 */
package com.dradano.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderListBean {

    /**
     * Stays null until addProduct or the setter supplies a list. size reports 0 in that case.
     */
    public List<ChildrenParcelable> productOrderBeanList;
    public OrderTopBottom orderTopBottom;

    public ConfirmOrderListBean() {
        InstantFixClassMap.get(7097, 53664);
        orderTopBottom = new OrderTopBottom();
    }

    /**
     * Keeps the caller's list and OrderTopBottom references themselves, so later changes through
     * either reference show up in both places. The OrderTopBottom created on the first line is
     * replaced by bottom.
     */
    public ConfirmOrderListBean(List<ChildrenParcelable> childrenParcelableList, OrderTopBottom bottom) {
        InstantFixClassMap.get(7097, 53665);
        this.orderTopBottom = new OrderTopBottom();
        this.productOrderBeanList = childrenParcelableList;
        this.orderTopBottom = bottom;
    }

    public List<ChildrenParcelable> getProductOrderBeanList() {
        IncrementalChange change = InstantFixClassMap.get(7097, 53666);
        if (change != null) {
            return (List<ChildrenParcelable>) change._access$dispatch(53666, this);
        }
        return productOrderBeanList;
    }

    public void setProductOrderBeanList(List<ChildrenParcelable> productOrderBeanList) {
        IncrementalChange change = InstantFixClassMap.get(7097, 53667);
        if (change != null) {
            change._access$dispatch(53667, this, productOrderBeanList);
            return;
        }
        this.productOrderBeanList = productOrderBeanList;
    }

    public OrderTopBottom getOrderTopBottom() {
        IncrementalChange change = InstantFixClassMap.get(7097, 53668);
        if (change != null) {
            return (OrderTopBottom) change._access$dispatch(53668, this);
        }
        return orderTopBottom;
    }

    public void setOrderTopBottom(OrderTopBottom orderTopBottom) {
        IncrementalChange change = InstantFixClassMap.get(7097, 53669);
        if (change != null) {
            change._access$dispatch(53669, this, orderTopBottom);
            return;
        }
        this.orderTopBottom = orderTopBottom;
    }

    /**
     * 商品条目数加上头部和底部两项
     */
    public int size() {
        IncrementalChange change = InstantFixClassMap.get(7097, 53670);
        if (change != null) {
            return ((Number) change._access$dispatch(53670, this)).intValue();
        }
        // With three products, size returns 5, covering indexes 0 to 4, where 0 and 4 are the
        // header and footer.
        if (productOrderBeanList != null) {
            return productOrderBeanList.size() + 2;
        }
        return 0;
    }

    public void addProduct(ChildrenParcelable product) {
        IncrementalChange change = InstantFixClassMap.get(7097, 53671);
        if (change != null) {
            change._access$dispatch(53671, this, product);
            return;
        }
        if (productOrderBeanList == null) {
            productOrderBeanList = new ArrayList<>();
        }
        productOrderBeanList.add(product);
        // The totals are summed over every product in the list.
        // Example: count 2, dPrice 10.5 and dCoin 3 add 2 to iCount, 21.0 to dCountPrice and 6.0
        // to dCountCoin.
        int totalCount = 0;
        double totalPrice = 0;
        double totalCoin = 0;
        for (ChildrenParcelable item : productOrderBeanList) {
            totalCount += item.getCount();
            totalPrice += item.getdPrice() * item.getCount();
            totalCoin += item.getdCoin() * item.getCount();
        }
        // The totals go onto the same OrderTopBottom object that getItem returns for both the
        // header and the footer, so both rows see the new values.
        orderTopBottom.setiCount(totalCount);
        orderTopBottom.setdCountPrice(totalPrice);
        orderTopBottom.setdCountCoin(totalCoin);
    }

    public Object getItem(int position) {
        IncrementalChange change = InstantFixClassMap.get(7097, 53672);
        if (change != null) {
            return change._access$dispatch(53672, this, new Integer(position));
        }
        // With two products, index 0 returns the header, 1 and 2 return products 0 and 1 through
        // position - 1, and 3 returns the footer. Both ends return the very same object.
        if (position == 0) {
            return orderTopBottom;
        } else if (position == productOrderBeanList.size() + 1) {
            return orderTopBottom;
        }
        return productOrderBeanList.get(position - 1);
    }
}
