/*
 * Adapts a two-level shopping cart for an ExpandableListView: each group row is a store from
 * groupInfoList, and its child rows are the products stored in childrenMap under that store's id.
 * Rows are inflated once and reused through holder objects kept in the view tag, then rebound from
 * the model on every call. Checkbox and edit clicks write the new state into the GroupInfo or
 * ProductInfo model before calling CheckInterface. Quantity, delete and parameter clicks are only
 * packed into beans and handed to ModifyCountInterface or ProductItemInterface. Store names and
 * product rows start detail activities directly.
 */
package com.dradano.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.JoinStoreDetailActivity;
import com.dradano.ProductDetailInfoActivity;
import com.dradano.R;
import com.dradano.entity.GroupInfo;
import com.dradano.entity.ProductInfo;
import com.dradano.entity.ProductNumberBean;
import com.dradano.entity.ShopCarParamBean;

import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopCartExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Stores in display order; a group's position is its index here, and its getId() is the key
     * for its products in childrenMap.
     */
    private List<GroupInfo> groupInfoList;
    /**
     * Products per store, keyed by store id; getChildrenCount and getChild expect an entry for the
     * id of each group in groupInfoList.
     */
    private Map<String, List<ProductInfo>> childrenMap;
    /**
     * Used to inflate rows, load images through Picasso and start the store and product detail
     * activities.
     */
    private Context mContext;
    /**
     * Each click on a group's edit button sets this from that group's own edit state, kept in the
     * group's visibility flag, so one group's mode does not carry over to another.
     */
    private boolean isEdit = true;
    /**
     * Receives group check, child check and edit-mode changes; those clicks call it with no null
     * check, so it has to be set before rows can be clicked.
     */
    private CheckInterface checkInterface;
    /**
     * Receives plus and minus clicks; the adapter changes no count itself, it only passes the
     * count currently shown and the TextView that shows it.
     */
    private ModifyCountInterface modifyCountInterface;
    /**
     * Receives delete and dropdown clicks from product rows; it has to be set before those
     * controls are used.
     */
    private ProductItemInterface mProductItemInterface;

    /**
     * Keeps references to the given list and map; a null list gives zero groups and a null map
     * gives zero children per group.
     */
    public ShopCartExpandableListViewAdapter(List<GroupInfo> groupInfoList, Map<String, List<ProductInfo>> childrenMap, Context context) {
        this.groupInfoList = groupInfoList;
        this.childrenMap = childrenMap;
        this.mContext = context;
    }

    /**
     * Each callback runs after the adapter has already written the new state into the model:
     * checkGroup and checkChild after setChoosed, visibilityGroup after setVisibility on the
     * group.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);//组选框状态改变触发的事件
        void checkChild(int groupPosition, int childPosition, boolean isChecked);//子选框状态改变时触发的事件
        void visibilityGroup(int groupPosition,boolean isEdit);//点击编辑时子项出现OR隐藏
    }

    /**
     * Both methods get a bean with the count currently shown in the row and the product's name,
     * mark id and cart id, plus the TextView that shows that count.
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, ProductNumberBean mProductNumberBean,View showCountView);//增加数量接口

        void doDecrease(int groupPosition, int childPosition,ProductNumberBean mProductNumberBean,  View showCountView);//删减数量接口
    }

    /**
     * deleteProductItem receives the product's getlPid() value as the cart id; showParams receives
     * a bean built from the product when its dropdown arrow is tapped.
     */
    public interface ProductItemInterface {
        void deleteProductItem(long lShoppingCarId,View view);//删除商品

        void showParams(ShopCarParamBean mShopCarParamBean);//显示参数
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setmProductItemInterface(ProductItemInterface mProductItemInterface){
        this.mProductItemInterface = mProductItemInterface;
    }

    /**
     * Replaces the group list outright rather than appending, and does not notify the view; the
     * list redraws only once notifyDataSetChanged is called.
     */
    public void addGroupData(List<GroupInfo> groupInfo){
        this.groupInfoList = groupInfo;
    }

    /**
     * Replaces the whole map, also without a redraw; its keys have to match the ids of the groups
     * currently held.
     */
    public void addChildrenData(Map<String, List<ProductInfo>> childrenMap) {
        this.childrenMap =childrenMap;
    }

    @Override
    public int getGroupCount() {
        return groupInfoList==null ? 0:groupInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are found by store id, not by position: group 2 with id "15" reports the size
        // of childrenMap.get("15").
        String groupId = groupInfoList.get(groupPosition).getId();
        return childrenMap==null ? 0:childrenMap.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group position to its store id, then indexes that store's product list by
        // childPosition.
        List<ProductInfo> productInfoList = childrenMap.get(groupInfoList.get(groupPosition).getId());
        return productInfoList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions and hasStableIds returns false, so the list keeps no row identity
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(mContext, R.layout.shopcart_group_item, null);
            groupHolder.cb_check = (CheckBox) convertView.findViewById(R.id.mCbGroup);
            groupHolder.tv_group_name = (TextView) convertView.findViewById(R.id.mTvStoreName);
            groupHolder.btn_edit = (Button) convertView.findViewById(R.id.mBtnEdit);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        final GroupInfo group = (GroupInfo) getGroup(groupPosition);
        if (group != null) {
            groupHolder.tv_group_name.setText(group.getName());
            // The listener is reassigned on every bind so it captures the group shown now, not the
            // one the recycled row showed before.
            groupHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is updated before the callback, so checkGroup's listener can read
                    // the new state from the group.
                    group.setChoosed(((CheckBox) v).isChecked());
                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());
                }
            });
            // Set after the listener is attached; setChecked does not fire an OnClickListener, so
            // binding never writes back into the model.
            groupHolder.cb_check.setChecked(group.isChoosed());
            final GroupHolder holder = groupHolder;
            // Rows are recycled, so the label is set from this group's own edit state.
            groupHolder.btn_edit.setText(group.isVisibility() ? "完成" : "编辑");
            groupHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit mode toggles per group: a group whose visibility is false becomes true,
                    // its label turns to 完成 and visibilityGroup receives true; a second click
                    // reverses both.
                    isEdit = !group.isVisibility();
                    group.setVisibility(isEdit);
                    if (isEdit){
                        holder.btn_edit.setText("完成");
                        checkInterface.visibilityGroup(groupPosition,isEdit);
                    }else {
                        holder.btn_edit.setText("编辑");
                        checkInterface.visibilityGroup(groupPosition,isEdit);
                    }
                    isEdit = !isEdit;
                }
            });

            groupHolder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the store name opens the store page; the group id is parsed with
                    // Long.valueOf, so "15" passes 15 as ms_shop_id and a non-numeric id throws
                    // NumberFormatException.
                    Intent intent = new Intent(mContext, JoinStoreDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("ms_shop_id", Long.valueOf(group.getId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // A new product row is inflated once and its views are cached in a ChildHolder kept in the
        // tag.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = View.inflate(mContext, R.layout.shopcart_product_item, null);
            childHolder.mLRootView = (LinearLayout) convertView.findViewById(R.id.mLRootView);
            childHolder.cb_check = (CheckBox) convertView.findViewById(R.id.mCbChildren);
            childHolder.iv_userLess = (ImageView)convertView.findViewById(R.id.mIvUserLess);
            childHolder.iv_productPic = (ImageView) convertView.findViewById(R.id.mIvProductPic);
            childHolder.tv_productName = (TextView) convertView.findViewById(R.id.mTvProductName);
            childHolder.tv_other = (TextView) convertView.findViewById(R.id.mTvOther);
            childHolder.tv_productPrice = (TextView) convertView.findViewById(R.id.mTvProductPrice);
            childHolder.tv_productCoin = (TextView) convertView.findViewById(R.id.mTvProductCoin);
            childHolder.tv_number = (TextView) convertView.findViewById(R.id.mTvNumber);
            childHolder.rl_userProduct = (RelativeLayout) convertView.findViewById(R.id.mRUserProduct);//商品没失效
            childHolder.rl_userLessProduct = (RelativeLayout)convertView.findViewById(R.id.mRUserLessProduct);//商品失效

            childHolder.rl_updatePro = (RelativeLayout) convertView.findViewById(R.id.mRUpdateProduct);//商品的增减移
            childHolder.btn_deletePro = (Button) convertView.findViewById(R.id.mBtnDeleteProduct);
            childHolder.iv_decrease = (ImageView)convertView.findViewById(R.id.mIvReduce);
            childHolder.tv_addNumber= (TextView)convertView.findViewById(R.id.mTvAddNumber);
            childHolder.iv_increase = (ImageView)convertView.findViewById(R.id.mIvAdd);
            childHolder.tv_chooseOther = (TextView)convertView.findViewById(R.id.mTvChooseOther);
            childHolder.iv_xiaLa = (ImageView)convertView.findViewById(R.id.mIvXiala);
            childHolder.mLNum = (LinearLayout)convertView.findViewById(R.id.mLNum);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        final ProductInfo product = (ProductInfo) getChild(groupPosition, childPosition);
        if (product != null) {

            String productPic = product.getsProductImageUrl();
            // An empty URL cancels any pending load for this reused ImageView before the
            // placeholder is set, so an image requested for an earlier row cannot arrive into it
            // later.
            if (!"".equals(productPic)){
                Picasso.with(mContext).load(productPic).placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                        .into(childHolder.iv_productPic);
            }else {
                Picasso.with(mContext).cancelRequest(childHolder.iv_productPic);
                childHolder.iv_productPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }

            //编辑状态下显示商品的增减移区域
            if (product.isVisibility()){
                // The add, reduce and delete area follows the product's own visibility flag, not
                // the group's edit state.
                childHolder.rl_updatePro.setVisibility(View.VISIBLE);
            }else{
                childHolder.rl_updatePro.setVisibility(View.GONE);
            }

            //商品是否是正常状态
            if (product.getState().equals("0")){
                // State "0" marks a normal product: the strike-through bit is cleared from the
                // existing flags, which a recycled row may still carry from an invalid product,
                // and the checkbox and quantity controls are shown.
                childHolder.tv_productPrice.setPaintFlags(childHolder.tv_productPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                childHolder.tv_productCoin.setPaintFlags(childHolder.tv_productCoin.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                childHolder.cb_check.setVisibility(View.VISIBLE);
                childHolder.iv_userLess.setVisibility(View.GONE);
                childHolder.iv_increase.setVisibility(View.VISIBLE);
                childHolder.iv_decrease.setVisibility(View.VISIBLE);
                childHolder.iv_xiaLa.setVisibility(View.VISIBLE);
            }else {
                // Any other state is shown as invalid: prices are struck through, the checkbox is
                // hidden, and the plus, minus and dropdown controls become INVISIBLE so they keep
                // their space while the invalid marker shows.
                childHolder.tv_productPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                childHolder.tv_productCoin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                childHolder.cb_check.setVisibility(View.GONE);
                childHolder.iv_userLess.setVisibility(View.VISIBLE);
                childHolder.iv_increase.setVisibility(View.INVISIBLE);
                childHolder.iv_decrease.setVisibility(View.INVISIBLE);
                childHolder.iv_xiaLa.setVisibility(View.INVISIBLE);
            }

            childHolder.tv_productName.setText(product.getsMsProductName());
            childHolder.tv_other.setText(product.getsPname());
            // Price is shown with two decimals in the default locale, e.g. 12.5 becomes ￥12.50.
            childHolder.tv_productPrice.setText("￥"+String.format("%.2f",product.getdPrice()));
            // Coin is rounded down to an int, e.g. 7.9 shows 7.
            childHolder.tv_productCoin.setText(String.valueOf((int) Math.floor(product.getdCoin())));
            // The ×count label and the quantity field both start from the model's count; later
            // clicks read the count from the field's text, not from the model.
            childHolder.tv_number.setText("×"+product.getCount());
            childHolder.tv_addNumber.setText(product.getCount() + "");
            childHolder.tv_chooseOther.setText(product.getsPname());
            childHolder.cb_check.setChecked(product.isChoosed());

            // Final copy so the click listeners below reach this row's views.
            final ChildHolder holder = childHolder;
            //选择商品checkbox的响应
            childHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the choice to the product, then calls checkChild; the ×count label is
                    // refreshed from the quantity field, and the number area is shown only while
                    // checked and is INVISIBLE otherwise, keeping its space.
                    product.setChoosed(((CheckBox) v).isChecked());
                    holder.cb_check.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
                    if (((CheckBox) v).isChecked()){
                        holder.mLNum.setVisibility(View.VISIBLE);
                        holder.tv_number.setText(String.valueOf("×"+holder.tv_addNumber.getText()));
                    }else {
                        holder.mLNum.setVisibility(View.INVISIBLE);
                        holder.tv_number.setText(String.valueOf("×"+holder.tv_addNumber.getText()));
                    }
                }
            });

            //增加按钮的响应
            childHolder.iv_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNumberBean productNumberBean = new ProductNumberBean();
                    // The count sent is parsed from the displayed quantity text, so it is whatever
                    // the listener last wrote there; text that is not an integer makes
                    // Integer.valueOf throw NumberFormatException.
                    int iCount = Integer.valueOf(holder.tv_addNumber.getText().toString());
                    productNumberBean.setpName(product.getsPname());
                    productNumberBean.setiCount(iCount);
                    productNumberBean.setProductMarkId(product.getsProductMarkId());
                    // The bean's cart id is the product's getlPid() value, the same value that
                    // deleteProductItem and showParams receive.
                    productNumberBean.setlShoppingCarId(product.getlPid());
                    modifyCountInterface.doIncrease(groupPosition, childPosition,productNumberBean,holder.tv_addNumber);
                }
            });
            //删减按钮的响应
            childHolder.iv_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNumberBean productNumberBean = new ProductNumberBean();
                    // Builds the same bean as the increase button, so only the callback differs;
                    // no lower bound is checked here, and doDecrease receives the count as
                    // displayed.
                    int iCount = Integer.valueOf(holder.tv_addNumber.getText().toString());
                    productNumberBean.setpName(product.getsPname());
                    productNumberBean.setiCount(iCount);
                    productNumberBean.setProductMarkId(product.getsProductMarkId());
                    productNumberBean.setlShoppingCarId(product.getlPid());
                    modifyCountInterface.doDecrease(groupPosition, childPosition,productNumberBean,holder.tv_addNumber);
                }
            });

            //删除商品按钮的响应
            childHolder.btn_deletePro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity TextView is passed as the view argument together with the cart
                    // id.
                    mProductItemInterface.deleteProductItem(product.getlPid(),holder.tv_addNumber);
                }
            });

            //便签框下拉按钮的响应
            childHolder.iv_xiaLa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Packs the product's name, mark id, image URL, cart id, price and coin for
                    // the parameter chooser.
                    ShopCarParamBean shopCarParamBean = new ShopCarParamBean();
                    shopCarParamBean.setProductName(product.getsPname());
                    shopCarParamBean.setProductMarkId(product.getsProductMarkId());
                    shopCarParamBean.setPicImageUrl(product.getsProductImageUrl());
                    shopCarParamBean.setlShoppingCarId(product.getlPid());
                    shopCarParamBean.setPrice(product.getdPrice());
                    shopCarParamBean.setCoin(product.getdCoin());
                    mProductItemInterface.showParams(shopCarParamBean);
                }
            });

            //跳转至商品详情页
            childHolder.mLRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere else on the row opens the product details, passing
                    // getlMsProductId() as a String under ProductId.
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(product.getlMsProductId()));
                    Intent intent = new Intent(mContext, ProductDetailInfoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable list items; row taps are handled by the click listener on
        // the root layout.
        return false;
    }

    //商品组布局holder
    private class GroupHolder {
        /**
         * Views of a store row, found once when the row is inflated.
         */
        CheckBox cb_check;
        TextView tv_group_name;
        Button btn_edit;
    }

    //商品子项布局holder
    private class ChildHolder {
        /**
         * Views of a product row, cached so that rebinding a recycled row needs no findViewById.
         */
        CheckBox cb_check;
        LinearLayout mLRootView;
        ImageView iv_userLess;
        ImageView iv_productPic;
        TextView tv_productName;
        TextView tv_other;
        TextView tv_productPrice;
        TextView tv_productCoin;
        TextView tv_number;
        TextView tv_addNumber;
        RelativeLayout rl_userProduct;
        RelativeLayout rl_userLessProduct;

        RelativeLayout rl_updatePro;
        Button btn_deletePro;
        ImageView iv_decrease;
        ImageView iv_increase;
        TextView tv_chooseOther;
        ImageView iv_xiaLa;
        LinearLayout mLNum;

    }

}
