/*
 * Drives a two-level shopping-cart list in which each shop is a group row and each cart product is
 * a child row. Views are recycled through GroupHolder and ChildHolder tags, and every bind resets
 * visibility, strike-through and colours from the model, so no state is left over from a previous
 * row. The model flags are updated inside the adapter first. Checkbox, quantity, delete and
 * specification actions are then handed to the host through three callback interfaces, which must
 * be set before the user can touch a row. When a shop enters edit mode, its details are fetched in
 * the background and kept in shopInfoById, which the specification click later reads by group id.
 */
package com.dradano.adapter.ttdMall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.ttdMall.GoGatherTogetherSingleActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.GroupInfo;
import com.dradano.entity.ProductInfo;
import com.dradano.entity.ProductNumberBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.model.FullGiftModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint warning about concatenated text in setText, which the price, count and
 * promotion labels below rely on throughout.
 */
@SuppressLint("SetTextI18n")
public class ShopCartExpandableListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, load images, read colours, start activities and build the login cache
     * for the shop request.
     */
    public Context mContext;
    /**
     * Held by reference and read again on every adapter call, so the host changes this list in
     * place and then notifies the list of the change.
     */
    public List<GroupInfo> groupInfoList;
    /**
     * Keyed by GroupInfo.getId(). Each value is the ordered product list for that shop, and child
     * positions index into it.
     */
    public Map<String, List<ProductInfo>> childrenMap;

    /**
     * Shared across all groups and overwritten by every edit-button click. The per-group edit
     * state lives on GroupInfo.isVisibility(), which is what binding reads.
     */
    public boolean isEdit = true;

    /**
     * The adapter stores the new checked or edit state on the GroupInfo or ProductInfo before
     * calling these methods. Listeners only use this callback when the user clicks, and none of
     * them check it for null.
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);

        /**
         * GroupItem非编辑状态下组元素中的内容view消失。
         *
         * @param groupPosition 组元素的位置
         * @param isEdit        是否处于编辑状态
         *                      true：是；false：否
         */
        void visibilityGroup(int groupPosition, boolean isEdit);
    }

    /**
     * Must be set through setCheckInterface before any checkbox or edit button is clicked, since
     * the click listeners call it directly.
     */
    public CheckInterface checkInterface;

    /**
     * 购物车中商品增减必须实现的接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加当前商品的购买数量
         *
         * @param groupPosition 组元素的位置
         * @param childPosition 子元素的位置
         * @param pN            需要更新提交给服务器商品，整合对象
         * @param showCountView 购物车中商品数量显示TextView
         */
        void doIncrease(int groupPosition, int childPosition, ProductNumberBean pN,
                        View showCountView);

        /**
         * 购物车中商品数量减少
         *
         * @param groupPosition 组元素的位置
         * @param childPosition 子元素的位置
         * @param pN            需要更新提交给服务器商品，整合对象
         * @param showCountView 购物车中商品数量显示TextView
         */
        void doDecrease(int groupPosition, int childPosition, ProductNumberBean pN,
                        View showCountView);

        /**
         * 手动更新购买的商品数量
         *
         * @param groupPosition 组元素的位置
         * @param childPosition 子元素的位置
         * @param pN            需要更新提交给服务器商品，整合对象
         * @param showCountView 购物车中商品数量显示TextView
         */
        void manualUpdateNum(int groupPosition, int childPosition, ProductNumberBean pN,
                             View showCountView);
    }

    /**
     * Receives each quantity change as a new ProductNumberBean along with the row's count
     * TextView. It is called without a null check.
     */
    public ModifyCountInterface modifyCountInterface;

    /**
     * 购物车中商品项操作的接口
     */
    public interface ProductItemInterface {
        /**
         * 删除此 商品项 item
         *
         * @param lPid          购物车商品项的ID值
         * @param showCountView 删除显示的TextView
         */
        void deleteProductItem(long lPid, View showCountView);

        /**
         * 选中商品显示属性的事件 ( 商品属性列表 )
         *
         * @param productSpecificationBean 商品属性数据整合在此JavaBean中
         */
        void showParams(ProductSpecificationBean productSpecificationBean);
    }

    /**
     * Receives delete and specification requests from child rows. It must be set before those
     * buttons are used.
     */
    public ProductItemInterface mProductItemInterface;

    /**
     * 商品项item操作的接口初始化
     * 其中即商品属性展示接口
     *
     * @param productItemInterface 接口
     */
    public void setmProductItemInterface(ProductItemInterface productItemInterface) {
        this.mProductItemInterface = productItemInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * Stores the lists and context as given. Nothing is built here, because counts and rows are
     * derived on demand by the getters and view methods.
     */
    public ShopCartExpandableListViewAdapter(List<GroupInfo> groupInfoList,
                                             Map<String, List<ProductInfo>> childrenMap,
                                             Context mContext) {
        this.groupInfoList = groupInfoList;
        this.childrenMap = childrenMap;
        this.mContext = mContext;
    }

    /**
     * Returns zero when no group list was supplied, so the list shows nothing instead of failing.
     */
    @Override
    public int getGroupCount() {
        int groupCount = 0;
        if (groupInfoList != null) {
            groupCount = groupInfoList.size();
        }
        return groupCount;
    }

    /**
     * Finds the children through the group's id, not its position. When childrenMap is non-null,
     * every group id must have a list in it, because the size is read straight from the lookup.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        String groupId = groupInfoList.get(groupPosition).getId();
        int childCount;
        if (childrenMap == null) {
            childCount = 0;
        } else {
            childCount = childrenMap.get(groupId).size();
        }
        return childCount;
    }

    /**
     * Yields null for a missing or empty group list. getGroupView then returns the row without
     * binding anything.
     */
    @Override
    public Object getGroup(int groupPosition) {
        GroupInfo groupInfo = null;
        if (groupInfoList != null) {
            if (groupInfoList.size() > 0) {
                groupInfo = groupInfoList.get(groupPosition);
            }
        }
        return groupInfo;
    }

    /**
     * Returns null when the map is empty, the group has no list, or that list is empty, and
     * getChildView then skips binding. A non-empty list is indexed directly, so childPosition must
     * be within it.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ProductInfo productInfo = null;
        if (childrenMap != null) {
            if (childrenMap.size() > 0) {
                String groupId = groupInfoList.get(groupPosition).getId();
                List<ProductInfo> childItem = childrenMap.get(groupId);
                if (childItem != null) {
                    if (childItem.size() > 0) {
                        productInfo = childItem.get(childPosition);
                    }
                }
            }
        }
        return productInfo;
    }

    /**
     * Positions double as ids. The group index serves as the group id, and only the child index is
     * used for a child, so child ids repeat across groups.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions that shift when rows are added or removed, so they are declared
     * unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The collapsed promotion text is this many lines tall. It is applied on every group bind and
     * used as the target height when collapsing.
     */
    public int maxDescripLine = 1;
    /**
     * Duration in milliseconds shared by the arrow rotation and the height animation of the
     * promotion text.
     */
    public int durationMillis = 200;

    /**
     * 判断点击的是否是当前展开的组，绘制组布局
     *
     * @param groupPosition 组元素的位置
     * @param isExpanded    组是否展开
     * @param convertView   组元素对应的布局
     * @param parent        parent
     * @return 绘制后的布局
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder groupHolder;
        // The holder is created once per inflated view and kept as its tag, so a recycled row
        // reuses its looked-up child views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.shopcart_group_item, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // A null group only happens when the list is missing or empty. In that case the recycled
        // view is returned with its old content.
        final GroupInfo group = (GroupInfo) getGroup(groupPosition);
        if (group != null) {
            groupHolder.tv_group_name.setText(group.getName());

            // The shop's promotion list. Its size decides whether the promotion bar is shown, and
            // the same array is passed on by the gather-order click below.
            final JSONArray jsonArray = group.getActivity();
            if (jsonArray != null) {
                if (jsonArray.size() > 0) {
                    groupHolder.rL_BigTop.setVisibility(View.VISIBLE);
                    StringBuilder fullReduceStr = new StringBuilder();

                    // Builds one phrase per qualifying promotion. With conditions "100", gift
                    // "10", price_rate 5 and coin_rate 0, it appends "满100元减10元,". With both rates
                    // positive, or both zero, it uses the combined "余额+积分满…减…," form.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject fullProd = jsonArray.getJSONObject(i);
                        int iPriceRate = fullProd.getIntValue("price_rate");//现金折扣:
                        int iCoinRate = fullProd.getIntValue("coin_rate");//积分折扣:
                        // Only two cases add text: free shipment 1 with a gift other than "0", or
                        // free shipment 0. Any other entry adds nothing, and the two cases build
                        // identical phrases.
                        int isFreeShipment = fullProd.getIntValue("is_free_shipment");//是否满送: 1 是 0 否
                        if (isFreeShipment == 1 && !"0".equals(fullProd.getString("gift"))) {
                            if (iPriceRate > 0 && iCoinRate == 0) {  //满123元减456元,   没有积分减
                                fullReduceStr.append("满").append(fullProd.getString("conditions")).append("元减").append(fullProd.getString("gift")).append("元,");
                            } else if (iPriceRate == 0 && iCoinRate > 0) //没有余额减  有积分减 -- 满520 积分减 1314
                            {
                                fullReduceStr.append("满").append(fullProd.getString("conditions")).append("积分减").append(fullProd.getString("gift")).append("积分,");
                            } else {
                                fullReduceStr.append("余额+积分满").append(fullProd.getString("conditions")).append("减").append(fullProd.getString("gift")).append(",");
                            }
                        } else if (isFreeShipment == 0) {
                            if (iPriceRate > 0 && iCoinRate == 0) {  //满123元减456元,   没有积分减
                                fullReduceStr.append("满").append(fullProd.getString("conditions")).append("元减").append(fullProd.getString("gift")).append("元,");
                            } else if (iPriceRate == 0 && iCoinRate > 0) //没有余额减  有积分减 -- 满520 积分减 1314
                            {
                                fullReduceStr.append("满").append(fullProd.getString("conditions")).append("积分减").append(fullProd.getString("gift")).append("积分,");
                            } else {
                                fullReduceStr.append("余额+积分满").append(fullProd.getString("conditions")).append("减").append(fullProd.getString("gift")).append(",");
                            }
                        }
                    }

                    // 去掉末尾的逗号
                    String endFull = fullReduceStr.length() > 0 ? fullReduceStr.substring(0, fullReduceStr.length() - 1) : "";
                    // The trailing comma was removed just above. If no entry qualified, the bar
                    // stays visible with empty text.
                    groupHolder.tV_FullReduce.setText(endFull);
                    // Each bind forces the one-line collapsed height, so a recycled view does not
                    // keep the height from an earlier expansion.
                    groupHolder.tV_FullReduce.setHeight(groupHolder.tV_FullReduce.getLineHeight() * maxDescripLine);
                } else {
                    groupHolder.rL_BigTop.setVisibility(View.GONE);
                }
            } else {
                groupHolder.rL_BigTop.setVisibility(View.GONE);
            }

            //改变组元素内的复选框的状态
            groupHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                // A click listener is used rather than a checked-change listener, so the
                // setChecked call during binding does not fire the callback.
                @Override
                public void onClick(View v) {
                    group.setChoosed(((CheckBox) v).isChecked());
                    checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());// 暴露组选接口
                }
            });
            // Applied after the listener is attached. Because the listener only reacts to clicks,
            // this restores the group's stored state without notifying the host.
            groupHolder.cb_check.setChecked(group.isChoosed());

            // Rows are recycled and reloaded shops start out of edit mode, so the label is set from
            // this group's own edit state.
            groupHolder.btn_edit.setText(group.isVisibility() ? "完成" : "编辑");
            //是否处于编辑状态改变Button显示的TEXT && 点击进入下个编辑状态
            groupHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this group's own edit flag. Entering edit mode also starts the
                    // shop-detail request, which fills shopInfoById for the specification popup.
                    // getShopInfo parses the group id as a long, so the id must be numeric.
                    isEdit = !group.isVisibility();
                    if (isEdit) {
                        getShopInfo(Long.parseLong(group.getId()));  //得到店铺名 ID值 等属性
                        groupHolder.btn_edit.setText("完成");
                        // 暴露出这个方法，刷新一次控件
                        checkInterface.visibilityGroup(groupPosition, isEdit);
                    } else {
                        groupHolder.btn_edit.setText("编辑");
                        checkInterface.visibilityGroup(groupPosition, isEdit);
                    }
                    // The group flag is what the next bind uses to label the button. After this
                    // line, the shared isEdit field holds the opposite of the state just stored.
                    group.setVisibility(isEdit);
                    isEdit = !isEdit;
                }
            });

            groupHolder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The shop id is sent as a long under "ms_shop_id", so group ids must be
                    // numeric strings here too.
                    bundle.putLong("ms_shop_id", Long.parseLong(group.getId()));
                    BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                }
            });

            //满减点击事件
            groupHolder.lL_FullReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the holder, not on GroupInfo, so it belongs to whichever
                    // group the recycled row currently shows.
                    groupHolder.expanded = !groupHolder.expanded;

                    // Stops any running height animation first, so the start height read on the
                    // next line is the real current height and not a mid-animation one.
                    groupHolder.tV_FullReduce.clearAnimation();
                    final int startValue = groupHolder.tV_FullReduce.getHeight();
                    final int deltaValue;

                    if (groupHolder.expanded) {
                        // Expands to the full text height. For example, with a line height of 40,
                        // 3 lines and a current height of 40, the delta is 80 and the text grows
                        // to 120.
                        deltaValue = groupHolder.tV_FullReduce.getLineHeight() * groupHolder.tV_FullReduce.getLineCount() - startValue;

                        // Turns the arrow by 180 degrees around its centre. fillAfter keeps it
                        // flipped after the animation ends, until the collapse rotates it back
                        // from 180 to 0.
                        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(durationMillis);
                        animation.setFillAfter(true);
                        groupHolder.iV_more.startAnimation(animation);
                    } else {
                        // Collapses back to maxDescripLine lines. From the expanded 120 in the
                        // example above, the delta is 40 − 120 = −80.
                        deltaValue = groupHolder.tV_FullReduce.getLineHeight() * maxDescripLine - startValue;

                        RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(durationMillis);
                        animation.setFillAfter(true);
                        groupHolder.iV_more.startAnimation(animation);
                    }

                    // Sets the height on each animation frame as start + delta × progress. For
                    // example, at progress 0.5 with start 40 and delta 80, the height is 80.
                    Animation animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            groupHolder.tV_FullReduce.setHeight((int) (startValue + deltaValue * interpolatedTime));
                        }
                    };
                    animation.setDuration(durationMillis);
                    groupHolder.tV_FullReduce.startAnimation(animation);
                }
            });

            //凑单点击事件
            groupHolder.lL_Point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId",group.getId());
                    // Uses the promotion array captured at bind time, serialised as JSON text,
                    // together with the shop id string.
                    bundle.putString("ReduceJsonArray",jsonArray.toString());
                    BaseUtil.readyGo(mContext, GoGatherTogetherSingleActivity.class, bundle);
                }
            });

        }
        return convertView;
    }

    /**
     * 商品信息面板
     *
     * @param groupPosition 组元素的位置
     * @param childPosition 商品条目的位置
     * @param isLastChild   是否是组元素的下的子项最后一个。
     * @param convertView   子项的布局view
     * @param parent        parent
     * @return 商品信息条目数据面板
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        // Same holder pattern as the group row. The tag holds the ChildHolder for a recycled view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.shopcart_product_item, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Null only when the group's product list is missing or empty. The recycled row is then
        // returned unchanged.
        final ProductInfo product = (ProductInfo) getChild(groupPosition, childPosition);
        if (product != null) {
            String productPic = product.getsProductImageUrl();

            // If the URL already carries the image-processing query, the resize step is chained
            // onto it. Otherwise the query is added. For example, "a.jpg" becomes
            // "a.jpg?x-oss-process=image/resize,m_fixed,h_250,w_250,limit_0".
            if ( productPic.contains("?x-oss-process=image"))
            {
                BaseUtil.PicassoLoad(mContext,productPic + "/resize,m_fixed,h_250,w_250,limit_0", childHolder.iv_productPic);
            }
            else {
                BaseUtil.PicassoLoad(mContext, productPic+"?x-oss-process=image/resize,m_fixed,h_250,w_250,limit_0",childHolder.iv_productPic);
            }

            // The quantity editor is shown or hidden from the product's stored flag on each bind.
            // Checkbox clicks change the visibility but not this flag.
            if (product.isVisibility()) {
                childHolder.rl_updatePro.setVisibility(View.VISIBLE);
            } else {
                childHolder.rl_updatePro.setVisibility(View.GONE);
            }

            //判断商品是否有效分别处理各个布局。
            if ("0".equals( product.getState())) {    /* 0 有效 */
                // A valid product ("0" state) clears the strike-through bit with AND-NOT. A
                // recycled row may still carry the bit from an invalid product.
                childHolder.tv_productPrice.getPaint().setFlags(childHolder.tv_productPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                childHolder.tv_productCoin.getPaint().setFlags(childHolder.tv_productCoin.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                childHolder.tV_Welfare.getPaint().setFlags(childHolder.tV_Welfare.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                childHolder.cb_check.setVisibility(View.VISIBLE);
                childHolder.iv_userLess.setVisibility(View.GONE);
                childHolder.iv_increase.setVisibility(View.VISIBLE);
                childHolder.iv_decrease.setVisibility(View.VISIBLE);
                childHolder.rL_Xiala.setVisibility(View.VISIBLE);

            } else {   //失效
                // An invalid product sets strike-through by OR-ing the flag in. The checkbox is
                // removed, and the count buttons and specification area become INVISIBLE, so they
                // keep their space in the layout.
                childHolder.tv_productPrice.getPaint().setFlags(childHolder.tv_productPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
                childHolder.tv_productCoin.getPaint().setFlags(childHolder.tv_productCoin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
                childHolder.tV_Welfare.getPaint().setFlags(childHolder.tV_Welfare.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
                childHolder.cb_check.setVisibility(View.GONE);
                childHolder.iv_userLess.setVisibility(View.VISIBLE);
                childHolder.iv_increase.setVisibility(View.INVISIBLE);
                childHolder.iv_decrease.setVisibility(View.INVISIBLE);
                childHolder.rL_Xiala.setVisibility(View.INVISIBLE);
            }

            // A positive contribution value switches the row to the blue icon and price colours
            // and shows the "贡献值" label. Otherwise the label is cleared and red is used. Both
            // branches set every field, so recycling leaves nothing behind.
            double dWelfare = product.getdWelfare();
            //大于0公益
            if (dWelfare > 0) {
                childHolder.tV_Welfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, dWelfare));
                childHolder.iV_CoinIcon.setImageResource(R.mipmap.gouwuka_blue);
                int mBlue = mContext.getResources().getColor(R.color.mall_blue);
                childHolder.tv_productPrice.setTextColor(mBlue);
                childHolder.tv_productCoin.setTextColor(mBlue);

            } else {
                childHolder.tV_Welfare.setText("");
                childHolder.iV_CoinIcon.setImageResource(R.mipmap.gouwuka_red);
                int mRed = mContext.getResources().getColor(R.color.mall_red_bg);
                childHolder.tv_productPrice.setTextColor(mRed);
                childHolder.tv_productCoin.setTextColor(mRed);
            }
            childHolder.tv_productName.setText(product.getsMsProductName());
            String spName = CommonUtil.showSpecName(product.getsPname());
            childHolder.tv_productName.setText(product.getsMsProductName());
            childHolder.tv_other.setText(spName);

            // Pay type 2 shows the gift points and the retail price on two lines in the price view
            // and hides the coin icon and text. Any other type shows the price and coin amount
            // separately, which brings those views back.
            int payType = product.getPay_type();
            if (payType == 2) {
                // 赠送积分价格显示
                childHolder.tv_productPrice.setText("(送积分" + CommonUtil.sPriceOrCoin(2, product.getGift_coin()) + ")" + "\n¥" + CommonUtil.sPriceOrCoin(2, product.getRetails()));
                childHolder.iV_CoinIcon.setVisibility(View.GONE);
                childHolder.tv_productCoin.setVisibility(View.GONE);
            } else {
                // 一般价格显示

                Log.d("msg", "ShopCartExpandableListViewAdapter -> getChildView: " + product.getsMsProductName() + " - " + product.getdPrice());

                childHolder.tv_productPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, product.getdPrice()));
                childHolder.iV_CoinIcon.setVisibility(View.VISIBLE);
                childHolder.tv_productCoin.setVisibility(View.VISIBLE);
                childHolder.tv_productCoin.setText(CommonUtil.sPriceOrCoin(2, product.getdCoin()));
            }
            // tv_addNumber must hold only the integer count, because the count click handlers
            // parse it with Integer.parseInt. tv_number shows the same value with a "×" prefix.
            childHolder.tv_number.setText("×" + product.getCount());
            childHolder.tv_addNumber.setText(String.valueOf(product.getCount()));
            childHolder.tv_chooseOther.setText(spName);
            childHolder.cb_check.setChecked(product.isChoosed());


            // The gift list is attached only to the last child of each group, where
            // getChildrenCount equals childPosition + 1. Every other child hides it.
            if (getChildrenCount(groupPosition) == (childPosition + 1)) {
                JSONArray fullGiftArray = product.getFullGift();
                //判断是否有赠品显示
                if (fullGiftArray != null)
                {
                    if (fullGiftArray.size() > 0)
                    {

                        childHolder.lL_ShowName.setVisibility(View.VISIBLE);
                        // The gift JSON is re-parsed into FullGiftModel objects by fastjson on
                        // every bind. A new layout manager and a new adapter are set each time, so
                        // the recycled RecyclerView never shows another row's gifts.
                        List<FullGiftModel> fullGiftModelList = JSON.parseArray(fullGiftArray.toString(), FullGiftModel.class);
                        childHolder.rcV_ProductName.setLayoutManager(new LinearLayoutManager(mContext));
                        // The adapter is constructed with null and then handed the parsed list
                        // through setNewData.
                        FullGiftAdapter fullGiftAdapter = new FullGiftAdapter(null);
                        childHolder.rcV_ProductName.setAdapter(fullGiftAdapter);
                        fullGiftAdapter.setNewData(fullGiftModelList);

                    } else {
                        childHolder.lL_ShowName.setVisibility(View.GONE);
                    }
                } else {
                    childHolder.lL_ShowName.setVisibility(View.GONE);
                }
            } else {
                childHolder.lL_ShowName.setVisibility(View.GONE);
            }

            //商品条目 复选框触发的事件
            childHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //商品条目 复选框触发的事件
                    // Stores the checked state on the product and then reports it to the host, so
                    // the host reads the updated model.
                    product.setChoosed(((CheckBox) v).isChecked());
                    childHolder.cb_check.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked()); // 暴露子选接口

                    // Shows or hides the quantity editor to match the checkbox. Both branches copy
                    // the current count from tv_addNumber into the "×" label, which picks up any
                    // count the host wrote into that view.
                    if (((CheckBox) v).isChecked())
                    // 子条目中显示数量的布局隐藏再显示
                    {
                        childHolder.rl_updatePro.setVisibility(View.VISIBLE);
                        childHolder.tv_number.setText("×" + childHolder.tv_addNumber.getText());
                    } else {
                        childHolder.rl_updatePro.setVisibility(View.GONE);
                        childHolder.tv_number.setText("×" + childHolder.tv_addNumber.getText());
                    }
                }
            });
            //增加商品数量
            childHolder.iv_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNumberBean productNumberBean = new ProductNumberBean();
                    // Reads the count from the view, not from the product, so changes written to
                    // tv_addNumber by the host are the starting point. The increase passes the
                    // current count unchanged. For example, with 3 shown, it sends 3.
                    int iCount = Integer.parseInt(childHolder.tv_addNumber.getText().toString());

                    productNumberBean.setpName(product.getsPname());
                    productNumberBean.setiCount(iCount);
                    productNumberBean.setProductMarkId(product.getsProductMarkId());
                    productNumberBean.setlShoppingCarId(product.getlPid());
                    modifyCountInterface.doIncrease(groupPosition, childPosition, productNumberBean, childHolder.tv_addNumber);//暴露增加接口
                }
            });
            //手动设置商品数量
            childHolder.tv_addNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNumberBean productNumberBean = new ProductNumberBean();
                    int iCount = Integer.parseInt(childHolder.tv_addNumber.getText().toString());
                    productNumberBean.setpName(product.getsPname());
                    productNumberBean.setiCount(iCount);
                    productNumberBean.setProductMarkId(product.getsProductMarkId());
                    productNumberBean.setlShoppingCarId(product.getlPid());
                    // Manual edit also sends the displayed count as it is and leaves entry of the
                    // new value to the host through manualUpdateNum.
                    modifyCountInterface.manualUpdateNum(groupPosition, childPosition, productNumberBean, childHolder.tv_addNumber);
                }
            });

            //减少购物车中商品数量
            childHolder.iv_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductNumberBean productNumberBean = new ProductNumberBean();
                    int iCount = Integer.parseInt(childHolder.tv_addNumber.getText().toString());
                    productNumberBean.setpName(product.getsPname());
                    // The decrease sends the count already reduced by one. For example, with 3
                    // shown, it sends 2. No lower bound is checked here, so 1 becomes 0.
                    productNumberBean.setiCount(iCount - 1);
                    productNumberBean.setProductMarkId(product.getsProductMarkId());
                    productNumberBean.setlShoppingCarId(product.getlPid());
                    modifyCountInterface.doDecrease(groupPosition, childPosition, productNumberBean, childHolder.tv_addNumber);//暴露减少接口
                }
            });
            //删除商品项
            childHolder.btn_deletePro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the cart line id and the count view. Removing the row from the lists
                    // is left to the host.
                    mProductItemInterface.deleteProductItem(product.getlPid(), childHolder.tv_addNumber);
                }
            });
            //显示购物车商品的属性值
            childHolder.rL_Xiala.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
                    productSpecificationBean.setsProductName(product.getsPname());
                    productSpecificationBean.setProductMarkId(product.getsProductMarkId());
                    productSpecificationBean.setlShoppingCarId(product.getlPid());
                    productSpecificationBean.setProductPicUrl(product.getsProductImageUrl());
                    productSpecificationBean.setPrice(product.getdPrice());
                    productSpecificationBean.setCoin(product.getdCoin());
                    productSpecificationBean.setdWelfare(product.getdWelfare());
                    // These three values stay "" until getShopInfo has succeeded for this
                    // product's group in edit mode.
                    String[] shopInfo = shopInfoById.get(groupInfoList.get(groupPosition).getId());
                    // Index 0 of the stored array is the shop name, index 1 the merchant user id
                    // and index 2 the decoded title image URL, matching the order in which
                    // getShopInfo stores them.
                    productSpecificationBean.setShopUserId(shopInfo != null ? shopInfo[1] : "");
                    productSpecificationBean.setShopName(shopInfo != null ? shopInfo[0] : "");
                    productSpecificationBean.setShopTitlePic(shopInfo != null ? shopInfo[2] : "");
                    // Product type is 2 when there is a positive contribution value and 0
                    // otherwise, the same test that picks the blue or red styling.
                    productSpecificationBean.setiProductType(product.getdWelfare() > 0 ? 2 : 0);
                    productSpecificationBean.setGiftCoin(product.getGift_coin());
                    mProductItemInterface.showParams(productSpecificationBean);
                }
            });

            childHolder.mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only valid products open a detail screen. A positive contribution value
                    // picks the zone detail activity, and any other product opens the standard
                    // detail. The product id is passed as a decimal string.
                    if ("0".equals( product.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ProductId", String.valueOf(product.getlMsProductId()));
                        if (product.getdWelfare() > 0){
                            BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                        } else {
                            BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                        }
                    } else {
                        CommonUtil.showToast(mContext ,"此商品已失效");
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Children are not selectable as list items. Their clicks are handled by the listeners
     * attached to the views inside each row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Shop name, merchant user id and title image by shop id, filled by getShopInfo.
     */
    private final Map<String, String[]> shopInfoById = new HashMap<>();

    //请求店铺信息
    private void getShopInfo(final long msShopId) {
        // The request path is the shop id, a slash, and the cached user id. For example, shop 12
        // with user "u7" gives "12/u7".
        UserLoginInfoCACHE userLoginInfoCACE = new UserLoginInfoCACHE(mContext);
        String userId = userLoginInfoCACE.getUserId();
        MallBc.getShopDetailInfo(msShopId + "/" + userId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jb = JSON.parseObject(result);
                    // Only state "0" counts as success. Any other state leaves the stored shop info
                    // unchanged.
                    if ("0".equals(jb.getString("state"))) {
                        JSONObject jsonObject = jb.getJSONObject("result");
                        if (jsonObject != null) {
                            if (jsonObject.size() > 0) {
                                String sShopName = jsonObject.getString("name");
                                // Read through toString, so a numeric or a text merchant id both
                                // become a string. A missing key would throw and land in the catch
                                // below.
                                String shopUserId = jsonObject.get("lMerUserId").toString();
                                // The title image arrives URL-encoded and is decoded as UTF-8
                                // before being stored.
                                String titleImg = URLDecoder.decode(jsonObject.getString("titleImg"), "UTF-8");
                                // The key is the parsed id turned back into a string. For example,
                                // a group id of "012" is stored as "12" and would not be found by
                                // the lookup in the specification click, which uses the raw group
                                // id.
                                shopInfoById.put(String.valueOf(msShopId), new String[]{sShopName, shopUserId, titleImg});
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure leaves the stored shop info as it was.
                    e.printStackTrace();
                }
            }

            // Errors and cached responses are ignored, so shopInfoById keeps any earlier entry,
            // and the specification popup falls back to empty strings.
            @Override
            public void onError(String result) {

            }

            @Override
            public void onCacheSuccess(String result) {

            }
        });
    }

    /**
     * 组布局中相关定义变量 GroupHolder、
     ************** 每一个条目数据布局item
     */
    public class GroupHolder {
        /**
         * Looked-up views of a group row plus the collapse flag for its promotion text. The holder
         * is created only by getGroupView and kept as the view's tag.
         */
        public CheckBox cb_check;
        public TextView tv_group_name;
        public Button btn_edit;
        public RelativeLayout rL_BigTop;
        public TextView tV_FullReduce;
        public ImageView iV_more;
        public LinearLayout lL_FullReduce, lL_Point;
        /**
         * True while the promotion text is expanded. It is flipped before each animation and
         * decides which direction the next click goes.
         */
        private boolean expanded;

        /**
         * Private, so only this adapter can build holders from the inflated shopcart_group_item
         * layout.
         */
        private GroupHolder(View view) {
            cb_check = (CheckBox) view.findViewById(R.id.mCbGroup);
            tv_group_name = (TextView) view.findViewById(R.id.mTvStoreName);
            btn_edit = (Button) view.findViewById(R.id.mBtnEdit);
            rL_BigTop = (RelativeLayout) view.findViewById(R.id.rL_BigTop);
            lL_FullReduce = (LinearLayout) view.findViewById(R.id.lL_FullReduce);
            lL_Point = (LinearLayout) view.findViewById(R.id.lL_Point);
            tV_FullReduce = (TextView) view.findViewById(R.id.tV_FullReduce);
            iV_more = (ImageView) view.findViewById(R.id.iV_more);
        }
    }

    /**
     * 子布局 (ChildView) 的组成
     *********************** 每一个 属性条目 结合性数据布局 item ***************************************
     *********************************************************************************************
     */

    public class ChildHolder {
        /**
         * Looked-up views of a product row. Several of them, such as rl_userProduct,
         * rl_userLessProduct and mLNum, are looked up here but never read by the binding code.
         */
        public CheckBox cb_check;
        public ImageView iv_userLess, iv_productPic, iV_CoinIcon, iv_decrease, iv_increase;
        public TextView tv_productName, tv_productPrice, tv_productCoin, tV_Welfare, tv_number,
                tv_addNumber, tv_other, tv_chooseOther;
        public RelativeLayout rl_userProduct, rl_userLessProduct, rl_updatePro, rL_Xiala;
        public Button btn_deletePro;
        public LinearLayout mLNum, mLayout, lL_ShowName;
        public RecyclerView rcV_ProductName;

        /**
         * Private constructor that resolves every view once from the inflated
         * shopcart_product_item layout, so binding does no further lookups.
         */
        private ChildHolder(View view) {
            cb_check = (CheckBox) view.findViewById(R.id.mCbChildren);
            mLayout = (LinearLayout) view.findViewById(R.id.goodsLayout);
            iv_userLess = (ImageView) view.findViewById(R.id.mIvUserLess);
            iv_productPic = (ImageView) view.findViewById(R.id.mIvProductPic);
            iV_CoinIcon = (ImageView) view.findViewById(R.id.iV_CoinIcon);
            tv_productName = (TextView) view.findViewById(R.id.mTvProductName);
            tv_other = (TextView) view.findViewById(R.id.mTvOther);
            tv_productPrice = (TextView) view.findViewById(R.id.mTvProductPrice);
            tv_productCoin = (TextView) view.findViewById(R.id.mTvProductCoin);
            tv_number = (TextView) view.findViewById(R.id.mTvNumber);
            rl_userProduct = (RelativeLayout) view.findViewById(R.id.mRUserProduct);
            rl_userLessProduct = (RelativeLayout) view.findViewById(R.id.mRUserLessProduct);
            rl_updatePro = (RelativeLayout) view.findViewById(R.id.mRUpdateProduct);
            btn_deletePro = (Button) view.findViewById(R.id.mBtnDeleteProduct);
            iv_decrease = (ImageView) view.findViewById(R.id.mIvReduce);
            tv_addNumber = (TextView) view.findViewById(R.id.mTvAddNumber);
            iv_increase = (ImageView) view.findViewById(R.id.mIvAdd);
            tv_chooseOther = (TextView) view.findViewById(R.id.mTvChooseOther);
            tV_Welfare = (TextView) view.findViewById(R.id.tV_Welfare);
            rL_Xiala = (RelativeLayout) view.findViewById(R.id.rL_Xiala);
            mLNum = (LinearLayout) view.findViewById(R.id.mLNum);
            lL_ShowName = (LinearLayout) view.findViewById(R.id.lL_ShowName);
            rcV_ProductName = (RecyclerView) view.findViewById(R.id.rcV_ProductName);
        }
    }

}
