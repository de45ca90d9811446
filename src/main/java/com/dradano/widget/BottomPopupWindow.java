/*
 * Builds and shows bottom-anchored popups for a shop product. One popup is a specification picker
 * with price, stock and quantity controls. The other is a promotions sheet listing reduction,
 * free-shipping, gift and free-combination offers. Spec variants arrive as JSON strings of
 * key/value pairs: the picker groups them into per-key value lists for ProductDetailSpecAdapter,
 * and each selection is matched back to a variant by SelectProductAsRV, which stores that
 * variant's id, price, coin, welfare, image and stock in shared fields. The confirm button reads
 * those fields to build a JoinShopCarParamBean for the registered callbacks, or registers a stock
 * notice when the variant is out of stock. Both popups share mPopupWindow and dim the host window
 * while open, so the Context must be an Activity.
 */
package com.dradano.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dradano.R;
import com.dradano.activity.ttdMall.FreeCombinationProductActivity;
import com.dradano.activity.ttdMall.ShowMultiplePicActivity;
import com.dradano.adapter.ttdMall.FullConditionAdapter;
import com.dradano.adapter.ttdMall.FullGiftAdapter;
import com.dradano.adapter.ttdMall.ListConditionAdapter;
import com.dradano.adapter.ttdMall.ProductDetailSpecAdapter;
import com.dradano.bc.callBacks.IShowProductSpec;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.SendToChatBean;
import com.dradano.chat.utils.CommonUtilToChat;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.entity.SpecsBean;
import com.dradano.model.FreeCombinationConditionModel;
import com.dradano.model.FullConditionModel;
import com.dradano.model.FullGiftModel;
import com.dradano.model.FullReductionModel;
import com.dradano.model.ProductDetailModel;
import com.dradano.model.ProductSpecBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 底部弹框
 */

@SuppressLint("SetTextI18n")
public class BottomPopupWindow {
    /**
     * Receives the confirm result for picker types 1, 2, 3, 4 and 6; when null, a valid confirm
     * only dismisses the popup.
     */
    public IShowProductSpec iShowProductSpec;
    /**
     * Consulted only for picker type 5, where it receives the edited cart line instead of
     * iShowProductSpec.
     */
    public IConfirmShopCar iConfirmShopCar;
    public LayoutInflater mInflater;
    /**
     * Holds whichever popup was built last; each show method replaces it, and show() and dismiss()
     * act on that instance.
     */
    public PopupWindow mPopupWindow;
    /**
     * One entry per spec key, each holding the distinct values seen across all variants; the
     * instance is reused and cleared before each rebuild, so an adapter that already holds it sees
     * the new rows.
     */
    public List<ProductSpecBean> productSpecBeanList;
    /**
     * Only created when null, and onDismiss resets it to null just for types 5 and 6, so other
     * types reuse the adapter and the pay-type flag it was first built with.
     */
    public ProductDetailSpecAdapter productDetailSpecAdapter;
    /**
     * Set by SelectProductAsRV whenever the matched stock text is "0"; when true, the confirm
     * button files a stock notice instead of buying.
     */
    public boolean isOut_Of_Stock;//商品是否缺货了
    /**
     * JSON text of the current selection as built by SelectProductAsRV, or "" when the selection
     * map was empty.
     */
    public String selSpecStr;
    public Context mContext;
    /**
     * Starts as the product picture and is replaced by the matched variant's image; the preview
     * click and the confirm beans read it at click time.
     */
    public String sPImageUrl;
    /**
     * The matched variant's mark id, sent with stock notices and cart beans.
     */
    public String productMarkId;
    /**
     * lastPrice, lastCoin, dLastWelfare and lastSpId mirror the currently matched variant and are
     * overwritten on every successful match.
     */
    public double lastPrice;
    public double lastCoin;
    public double dLastWelfare;
    public long lastSpId;
    /**
     * Stays 1 until the adapter reports another pay type through onSelPayType; any value other
     * than 1 switches labels to the retail price plus gift coin.
     */
    public int iPayType;//1现金， 2礼金
    /**
     * giftCoin and dGiftCoin are both filled from the variant's gift coin; giftCoin feeds the
     * price label and dGiftCoin the cart bean.
     */
    public double giftCoin;
    public double dGiftCoin;
    /**
     * Retail price of the matched variant, shown and sent in place of lastPrice when iPayType is
     * not 1.
     */
    public double dRetails;
    public UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * Resets the selection state to defaults; the context is later cast to Activity by
     * setWindowAlpha and doOutOfStock, so it must be one.
     */
    public BottomPopupWindow(Context mContext) {
        isOut_Of_Stock = false;
        sPImageUrl = "";
        productMarkId = "";
        lastPrice = 0;
        lastCoin = 0;
        dLastWelfare = 0;
        lastSpId = 0;
        iPayType = 1;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        // Source of the user id and token used for stock notices and chat messages.
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
    }

    /**
     * 展示产品规格接口注册
     *
     * @param iShowProductSpec
     */
    public void setiShowProductSpec(IShowProductSpec iShowProductSpec) {
        // setiJoinShopCar also goes through here, so it replaces any handler registered earlier.
        this.iShowProductSpec = iShowProductSpec;
    }

    /**
     * 确定更改购物车的接口注册
     *
     * @param iConfirmShopCar
     */
    public void setiConfirmShopCar(IConfirmShopCar iConfirmShopCar) {
        this.iConfirmShopCar = iConfirmShopCar;
    }

    /**
     * 展示PopuWindow
     *
     * @param view
     */
    private void show(View view) {
        // Shows only a built popup that is not already visible; ADJUST_RESIZE lets the soft
        // keyboard for the quantity field resize the popup instead of covering it.
        if (null != mPopupWindow && !mPopupWindow.isShowing()) {
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        // Starts the fade of the host window behind the popup; the matching fade back runs from
        // each popup's OnDismissListener.
        setWindowAlpha(true);
    }

    /**
     * 消失PopuWindow
     */
    private void dismiss() {
        // Dismissing fires the popup's OnDismissListener, which restores the host window alpha
        // and, for types 5 and 6, drops the adapter.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置背景透明度
     *
     * @param isOpen true,透明度变为0.5。false，透明度变为1
     */
    private void setWindowAlpha(boolean isOpen) {
        // ValueAnimator needs API 11, so on older devices the host window is neither dimmed nor
        // restored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Window window = ((Activity) mContext).getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            // The host window itself is made translucent, which darkens the activity behind the
            // bottom popup.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            ValueAnimator animator;
            if (isOpen) {
                // Opening animates from 1.0 down to 0.5 and closing back to 1.0, each over 400 ms.
                animator = ValueAnimator.ofFloat(1.0f, 0.5f);//透明度1-0.5
            } else {
                animator = ValueAnimator.ofFloat(0.5f, 1.0f);//透明度0.5-1
            }


            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // Changing lp alone does nothing on screen; each frame writes it back through
                    // setAttributes so the new alpha takes effect.
                    lp.alpha = (Float) animation.getAnimatedValue();
                    window.setAttributes(lp);
                }
            });
            animator.start();
        }
    }

    /**
     * 更新商品规格
     *
     * @param rootView
     * @param mBtnConfirm
     * @param selSpecMap
     */
    private String SelectProductAsRV(List<SpecsBean> specsBeanList, View rootView,
                                     ImageButton showProductPic,
                                     TextView inventory, Button mBtnConfirm,
                                     LinkedHashMap<String, String> selSpecMap) {
        // An empty selection returns "" before any view is touched, so price, stock and button
        // keep their previous state.
        if (selSpecMap == null || selSpecMap.isEmpty()) {
            return "";
        }
        TextView tv = rootView.findViewById(R.id.mTvArgument);
        TextView mTvProductPriceCoin = rootView.findViewById(R.id.mTvProductPriceCoin);//显示价格信息
        TextView tvWelfare = rootView.findViewById(R.id.tV_Welfare);

        // Rebuilds the selection as JSON text in the map's insertion order; for instance
        // {color=red, size=L} becomes {"color":"red","size":"L"}, with values copied verbatim.
        StringBuilder sPatch = new StringBuilder();//产品的规格参数
        sPatch.append("{");
        tv.setText("");
        for (String key : selSpecMap.keySet()) {
            String value = selSpecMap.get(key);
            sPatch.append("\"").append(key).append("\":\"").append(value).append("\",");
            // The argument label lists each selected value on its own line.
            tv.append(value + "\n");
        }
        // Drops the comma after the last pair; the map is known to be non-empty here, so the last
        // character is always that comma.
        sPatch.deleteCharAt(sPatch.length() - 1);
        sPatch.append("}");
        SpecsBean specsBean;
        // Linear scan for the variant whose sp_name CommonUtil.compareToEqual judges equal to the
        // built string. Each non-matching variant seen before the match writes "0" to the stock
        // text, and the match then overwrites it and breaks. If no variant matches, the text stays
        // "0" and the product counts as out of stock.
        for (int i = 0; i < specsBeanList.size(); i++) {
            specsBean = specsBeanList.get(i);
            boolean bEqual = CommonUtil.compareToEqual(specsBean.getSp_name(), sPatch.toString());
            if (!bEqual) {
                inventory.setText("0");
                continue;
            }
            // Copies the matched variant into the shared fields that the confirm handler and
            // onSelPayType read later.
            productMarkId = specsBean.getProduct_mark_id();
            SpecsBean sPecs = specsBeanList.get(i);
            long lSpId = sPecs.getId();
            double newPrice = sPecs.getSp_price();
            double newCoin = sPecs.getSp_coin();
            double newWelfare = sPecs.getSp_welfare();//贡献值
            lastSpId = lSpId;
            sPImageUrl = sPecs.getImage();
            lastPrice = newPrice;
            lastCoin = newCoin;

            giftCoin = sPecs.getGift_coin();
            dLastWelfare = newWelfare;
            dGiftCoin = sPecs.getGift_coin();
            dRetails = sPecs.getRetails();
            String sPrice = CommonUtil.sPriceOrCoin(2, newPrice);
            String sNewCoin = CommonUtil.sPriceOrCoin(2, newCoin);
            String sNewWelfare = CommonUtil.sPriceOrCoin(2, newWelfare);
            // Cash mode shows price plus points; any other pay type shows the retail price with
            // the gift coin below it.
            if (iPayType == 1) {
                mTvProductPriceCoin.setText("¥" + sPrice + "+积分" + sNewCoin);
            } else {
                //礼金
                mTvProductPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, dRetails)
                        + "\r\n(送积分" + CommonUtil.sPriceOrCoin(2, giftCoin) + ")");
            }

            // The welfare label is only rewritten for a positive value.
            if (newWelfare > 0) {
                tvWelfare.setText("贡献值" + sNewWelfare);
            }
            inventory.setText("" + specsBean.getSp_count());
            // Asks for a 150-pixel thumbnail, extending an existing image-process query when the
            // URL already has one and starting a new query otherwise.
            if (sPImageUrl.contains("?x-oss-process=image")) {
                BaseUtil.PicassoLoad(mContext, sPImageUrl + "/resize,m_fixed,h_150,w_150,limit_0", showProductPic);
            } else {
                BaseUtil.PicassoLoad(mContext, sPImageUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", showProductPic);
            }
            break;
        }
        // Out-of-stock is decided from the stock text, so both an unmatched selection and a
        // matched variant with count 0 switch the button to the stock-notice action.
        if ("0".equals(inventory.getText().toString())) {
            isOut_Of_Stock = true;
            mBtnConfirm.setText("缺货。到货通知");
            mBtnConfirm.setBackgroundColor(Color.parseColor("#FF9329"));
        } else {
            isOut_Of_Stock = false;
            mBtnConfirm.setText("确定");
            mBtnConfirm.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
        }
        return sPatch.toString();
    }

    /**
     * 立即购买，展示商品规格
     *
     * @param productSpecificationBean
     * @param type                     1立即购买 2加入购物车 3选择商品规格 4 砍价
     */
    public void showNowBuyProductDetailPopupWindowAsRV(ProductSpecificationBean productSpecificationBean, int type) {

        // Resets stock and pay-type state on every call, because the same instance may be shown
        // repeatedly for different products.
        isOut_Of_Stock = false;
        iPayType = 1;
        View view = mInflater.inflate(R.layout.show_product_detail_cash_new_layout, null);
        ImageButton showProductPic = view.findViewById(R.id.mBtnShowProductPic);
        sPImageUrl = productSpecificationBean.getProductPicUrl();
        // Same resize suffix logic as the thumbnail in SelectProductAsRV, but at 300 pixels for
        // the initial product picture.
        if (sPImageUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoad(mContext, sPImageUrl + "/resize,m_fixed,h_300,w_300,limit_0", showProductPic);
        } else {
            BaseUtil.PicassoLoad(mContext, sPImageUrl + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0", showProductPic);
        }

        TextView tvWelfare = view.findViewById(R.id.tV_Welfare);//贡献值
        TextView inventory = view.findViewById(R.id.mTvInventory);//库存
        final EditText etNumber = view.findViewById(R.id.mEtNumber);//数量
        // Type 5 (cart edit) hides the quantity row entirely, and type 4 (bargain) locks the
        // quantity field.
        if (type == 5) {
            view.findViewById(R.id.rl_number).setVisibility(View.GONE);
        } else if (type == 4) {
            etNumber.setEnabled(false);

        }
        final TextView mTvProductPriceCoin = view.findViewById(R.id.mTvProductPriceCoin);//显示价格信息
        // Product-level price and coin fill the label first; the default selection made further
        // down overwrites them with the matched variant's values.
        lastPrice = productSpecificationBean.getPrice();
        //价格的金额
        lastCoin = productSpecificationBean.getCoin();
        String price = CommonUtil.sPriceOrCoin(2, lastPrice);
        String coin = CommonUtil.sPriceOrCoin(2, lastCoin);
        mTvProductPriceCoin.setText("¥" + price + "+积分" + coin);
        final Button mBtnConfirm = view.findViewById(R.id.mBtnConfirm);//确定
        // Never changed, so it only supplies "0" if the stock text is still empty after the
        // default selection.
        final int[] iSelectNum = {0};//规格的库存，即库存名称
        final List<SpecsBean> specsBeanList = productSpecificationBean.getSpecsBeanList();//商品的规格
        List<String> sKeyList;//key列表
        LinkedHashMap<String, String> linkedHashMap;
        //根据不同商品的第一个规格，进行判定是否是一级属性，还还是多级属性规格
        SpecsBean specsBean = specsBeanList.get(0);
        String jsonStr = specsBean.getSp_name();
        try {
            linkedHashMap = JSON.parseObject(jsonStr, new TypeReference<LinkedHashMap<String, String>>() {
            });
        } catch (Exception e) {
            linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("商品属性", jsonStr);
            //没有规格，给它重新赋值
            ReplaceJsonData(specsBeanList);
        }
        //遍历key
        sKeyList = Arrays.asList(linkedHashMap.keySet().toArray(new String[0]));
        //初始化数据
        if (productSpecBeanList == null) {
            productSpecBeanList = new ArrayList<>();
        } else {
            productSpecBeanList.clear();
        }
        //遍历
        JSONObject jsonObject;
        // Groups values by key across all variants. New beans are appended only while i is 0, and
        // later variants reuse bean j and add unseen values. For instance, variants
        // {"c":"red","s":"L"} and {"c":"blue","s":"L"} give c:[red, blue] and s:[L]. A variant
        // that fails to parse is logged and skipped.
        for (int i = 0; i < specsBeanList.size(); i++) {
            try {
                jsonObject = JSON.parseObject(specsBeanList.get(i).getSp_name());
                for (int j = 0; j < sKeyList.size(); j++) {
                    ProductSpecBean productSpecBean;
                    if (productSpecBeanList != null && productSpecBeanList.size() >= (j + 1)) {
                        productSpecBean = productSpecBeanList.get(j);
                    } else {
                        productSpecBean = new ProductSpecBean();
                    }
                    //遍历规格
                    String key = sKeyList.get(j);
                    productSpecBean.setKey(key);
                    List<String> valueList = productSpecBean.getValue();
                    if (valueList == null) {
                        valueList = new ArrayList<>();
                    }
                    String value = jsonObject.getString(key);
                    if (!valueList.contains(value)) {
                        valueList.add(value);
                    }
                    productSpecBean.setValue(valueList);
                    if (i == 0) {
                        productSpecBeanList.add(productSpecBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The third argument is true only for product type 0 that is not a bargain item and
        // carries a positive gift coin.
        if (productDetailSpecAdapter == null) {
            productDetailSpecAdapter = new ProductDetailSpecAdapter(productSpecBeanList, mContext,
                    productSpecificationBean.getiProductType() == 0 && productSpecificationBean.getIsBargain() == 0
                            && productSpecificationBean.getGiftCoin() > 0);
        }
        final RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(productDetailSpecAdapter);
        // The first variant is the default selection; the same map both fills the price and stock
        // views and tells the adapter which values to mark as selected.
        LinkedHashMap<String, String> json2Map = json2Map(specsBeanList.get(0).getSp_name());
        //初始化 默认选择第一个数据
        selSpecStr = SelectProductAsRV(specsBeanList, view, showProductPic, inventory, mBtnConfirm, json2Map);
        productDetailSpecAdapter.setSelSpecMap(json2Map);
        toDoSomeThing();
        productDetailSpecAdapter.setOnProductSpecItemClickListener(new ProductDetailSpecAdapter.OnProductSpecItemClickListener() {
            @Override
            public void onItemClick(View v, LinkedHashMap<String, String> selSpecMap) {
                // Every spec change resets the quantity to 1 before the new variant's stock is
                // applied.
                etNumber.setText("1");//选择商品，默认变为1
                selSpecStr = SelectProductAsRV(specsBeanList, view, showProductPic, inventory, mBtnConfirm, selSpecMap);
            }

            @Override
            public void onSelPayType(int payType) {
                // Switching pay type only relabels the price from the stored fields; the selection
                // is not rematched.
                iPayType = payType;
                if (payType == 1) {
                    mTvProductPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, lastPrice) + "+积分" + CommonUtil.sPriceOrCoin(2, lastCoin));
                } else {
                    mTvProductPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, dRetails)
                            + "\r\n(送积分" + CommonUtil.sPriceOrCoin(2, giftCoin) + ")");
                }
            }

        });
        // The stock text is still empty when the default selection map was empty, because
        // SelectProductAsRV then returned early.
        if (TextUtils.isEmpty(inventory.getText())) {
            inventory.setText("" + iSelectNum[0]);
        }
        // The product-level welfare replaces the value the default selection stored, and it is
        // what the confirm beans carry unless a later spec click stores a new one.
        dLastWelfare = productSpecificationBean.getdWelfare();
        if (dLastWelfare > 0) {
            mTvProductPriceCoin.setTextColor(mContext.getResources().getColor(R.color.mall_blue));

            tvWelfare.setVisibility(View.VISIBLE);
            tvWelfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, dLastWelfare));
        }

        // The limit note appears only when a limit count is set and the product supplies a
        // non-empty text for it.
        if (productSpecificationBean.getLimitnum() != 0) {
            //限购
            TextView tvLimit = view.findViewById(R.id.tV_Limit);
            String sLimit = productSpecificationBean.getsLimit();
            if (!TextUtils.isEmpty(sLimit)) {
                tvLimit.setText("(" + sLimit + ")");
            }
        }

        //减少数量
        view.findViewById(R.id.mBtnReduceNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, and the quantity never drops below 1; pressing minus
                // at 1 rewrites 1 and shows a toast.
                int number = TextUtils.isEmpty(etNumber.getText()) ? 0 : Integer.parseInt(etNumber.getText().toString());
                if (number > 1) {
                    etNumber.setText("" + --number);
                } else {
                    etNumber.setText("" + 1);
                    CommonUtil.showToast(mContext, "亲, 不能再减了");
                }
            }
        });
        //添加数量
        view.findViewById(R.id.mBtnAddNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bargain orders are fixed at one item; for other types the next quantity is
                // validated by addNum against the current stock text and the purchase limit.
                if (type == 4) {
                    CommonUtil.showToastCenter(mContext, "砍价只能砍1件商品");
                } else {
                    int number = TextUtils.isEmpty(etNumber.getText()) ? 0 : Integer.parseInt(etNumber.getText().toString());
                    addNum(etNumber, productSpecificationBean.getLimitType(), ++number, Integer.parseInt(inventory.getText().toString()), productSpecificationBean.getLimitnum());
                }
            }
        });
        //关闭
        view.findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定购买
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An out-of-stock confirm builds a chat card from the matched variant and the shop
                // details, then hands it to setStockNotice instead of buying.
                if (isOut_Of_Stock) {
                    SendToChatBean sendToChatBean = new SendToChatBean();
                    sendToChatBean.setMyId(userLoginInfoCACHE.getUserId());
                    sendToChatBean.setlToUserId(productSpecificationBean.getShopUserId());
                    sendToChatBean.setsContent(getSpName(selSpecStr, productSpecificationBean));
                    sendToChatBean.setsNickName(productSpecificationBean.getShopName());
                    sendToChatBean.setsHeadImage(productSpecificationBean.getShopTitlePic());
                    sendToChatBean.setsIdentify(productMarkId);
                    sendToChatBean.setsTitle(productSpecificationBean.getsProductName());
                    sendToChatBean.setsImage(sPImageUrl);
                    sendToChatBean.setProductMoney("" + lastPrice);
                    sendToChatBean.setProductCoins("" + lastCoin);
                    sendToChatBean.setProductWalfe("" + dLastWelfare);
                    sendToChatBean.setiProductType(productSpecificationBean.getiProductType());

                    //缺货登记
                    setStockNotice(sendToChatBean);
                } else {
                    // Checks run in order: empty input, purchase limit, non-positive count, then
                    // stock. Each failure shows a toast and returns with the popup still open. For
                    // instance, with limit type 1, limit 2 and input 3, the limit toast fires
                    // before stock is checked.
                    int newInventoryNum = Integer.parseInt(inventory.getText().toString());
                    final int iSelectNum[] = {0};
                    String iSelectNumStr = etNumber.getText().toString();
                    if (TextUtils.isEmpty(iSelectNumStr)) {
                        CommonUtil.showToast(mContext, "请正确输入数量");
                        return;
                    }
                    int iLimitType = productSpecificationBean.getLimitType();
                    int iLimitNum = productSpecificationBean.getLimitnum();
                    iSelectNum[0] = Integer.parseInt(iSelectNumStr);
                    if (iLimitType != 0 && iLimitNum >= 1 && iLimitNum < iSelectNum[0]) {
                        CommonUtil.showToast(mContext, "亲, 每个ID限购" + iLimitNum + "件");
                        return;
                    }
                    if (iSelectNum[0] <= 0) {
                        CommonUtil.showToast(mContext, "请正确输入数量");
                        return;
                    }
                    if (!(newInventoryNum > 0 && iSelectNum[0] <= newInventoryNum)) {
                        CommonUtil.showToast(mContext, "库存不足");
                        return;
                    }
                    // The popup is dismissed before the callbacks run, so for types 5 and 6
                    // onDismiss has already cleared the adapter by then.
                    dismiss();
                    JoinShopCarParamBean joinShopCarParamBean = new JoinShopCarParamBean();
                    joinShopCarParamBean.setsProductMarkId(productMarkId);
                    joinShopCarParamBean.setsProductImg(sPImageUrl);
                    joinShopCarParamBean.setsPid(lastSpId);
                    // Single-attribute products get the raw variant name back instead of the
                    // wrapped JSON text.
                    String specName = getSpName(selSpecStr, productSpecificationBean);
                    joinShopCarParamBean.setsPName(specName);
                    joinShopCarParamBean.setdSpPrice(lastPrice);
                    joinShopCarParamBean.setdSpCoin(lastCoin);
                    joinShopCarParamBean.setdSpWelfare(dLastWelfare);
                    joinShopCarParamBean.setPayType(iPayType);
                    joinShopCarParamBean.setdGiftCoin(dGiftCoin);
                    joinShopCarParamBean.setdRetails(dRetails);
                    joinShopCarParamBean.setiCount(Integer.parseInt(iSelectNumStr));
                    joinShopCarParamBean.setdShipment(productSpecificationBean.getFreeMoney());
                    // Types 2 and 6 both join the cart, type 3 reports only the selection text,
                    // and type 4 passes the spec id narrowed to int. Type 5 has no case here and
                    // is handled just below.
                    if (iShowProductSpec != null) {
                        switch (type) {
                            case 1:
                                //立即购买
                                iShowProductSpec.nowBuy(joinShopCarParamBean);
                                break;
                            case 2:
                                //加入购物车
                                iShowProductSpec.joinShopCar(joinShopCarParamBean);
                                break;
                            case 3:
                                //商品规格
                                iShowProductSpec.selSpec(selSpecStr);
                                break;
                            case 4:
                                iShowProductSpec.doNowBargainProd((int) lastSpId, specName, sPImageUrl, lastPrice, lastCoin, dLastWelfare);
                                break;

                            case 6:
                                //加入购物车
                                iShowProductSpec.joinShopCar(joinShopCarParamBean);
                                break;
                        }
                    }
                    // Cart edits report the cart line id together with the newly matched variant
                    // and pay type.
                    if (iConfirmShopCar != null) {
                        if (type == 5) {
                            iConfirmShopCar.confirmShopCar(productSpecificationBean.getlShoppingCarId(), sPImageUrl, selSpecStr,
                                    lastPrice, lastCoin, dLastWelfare, lastSpId, iPayType);
                        }
                    }
                }
            }
        });
        // Outside cart-edit mode, tapping the picture opens a viewer on whichever image is current
        // at click time.
        if (type != 5) {
            showProductPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(sPImageUrl);
                    if (arrayList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("image_index", 0);
                        bundle.putStringArrayList("image_urls", arrayList);
                        BaseUtil.readyGo(mContext, ShowMultiplePicActivity.class, bundle);
                    }
                }
            });
        }
        //PopupWindow
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set and the popup is focusable, so back press can dismiss it
        // and the quantity field can take keyboard input; outside touches do not close it.
        mPopupWindow.setAnimationStyle(R.style.SecurityAnimation);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Types 5 and 6 discard the adapter so the next call builds a fresh one; other
                // types keep it for reuse.
                if (type == 5 || type == 6) {
                    productDetailSpecAdapter.cleanMap();
                    productDetailSpecAdapter = null;
                }
                setWindowAlpha(false);
            }
        });
        //PopupWindow弹窗展示
        show(view);
    }

    private void toDoSomeThing() {

    }

    /**
     * 对商品进行增加
     */
    private void addNum(EditText editText, int iLimitType, int number, int inventoryNum, int iLimitNum) {
        // Without a limit (type 0 or limit below 1), only stock is checked; otherwise the number
        // must fit both. For instance, with limit 3, stock 2 and requested 3, the limit passes and
        // the stock toast shows.
        if (iLimitType == 0 || !(iLimitNum >= 1)) {
            //不限购
            if (inventoryNum >= number) {
                editText.setText("" + number);
            } else {
                CommonUtil.showToast(mContext, "亲, 库存不足了");
            }
        } else {
            //商品限制数量
            if (iLimitNum >= number) {
                if (inventoryNum >= number) {
                    editText.setText("" + number);
                } else {
                    CommonUtil.showToast(mContext, "亲, 库存不足了");
                }
            } else {
                //商品超出限制数量
                CommonUtil.showToast(mContext, "亲, 每个ID限购" + iLimitNum + "件");
            }
        }
    }

    /**
     * 获取有的规格名
     *
     * @param specsBeanList
     */
    private void ReplaceJsonData(List<SpecsBean> specsBeanList) {
        // Wraps each raw name into a one-key JSON object and flags it with bReset, which getSpName
        // later uses to unwrap it; the variants are changed in place.
        for (SpecsBean bean : specsBeanList) {
            bean.setSp_name("{\"商品属性\":\"" + bean.getSp_name() + "\"}");
            bean.setbReset(true);
        }
    }

    /**
     * json转换为map
     *
     * @param jsonStr
     * @return
     */
    private LinkedHashMap<String, String> json2Map(String jsonStr) {
        // Parses twice: the typed map fixes key order, and the JSONObject supplies each value
        // through getString. Any parse failure is logged and yields an empty map, which
        // SelectProductAsRV turns into "".
        LinkedHashMap<String, String> resultMap = new LinkedHashMap<>();
        try {
            LinkedHashMap<String, String> keyMap = JSON.parseObject(jsonStr, new TypeReference<LinkedHashMap<String, String>>() {
            });
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            for (String key : keyMap.keySet()) {
                resultMap.put(key, jsonObject.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * 获取产品的规格型号名称
     *
     * @param selSpNameStr
     * @param productSpecificationBean
     * @return
     */
    private String getSpName(String selSpNameStr, ProductSpecificationBean productSpecificationBean) {
        // Unwraps only when the selection contains the fixed key and the first variant was
        // rewritten by ReplaceJsonData. For instance, a raw name Standard stored as a one-key
        // object comes back as Standard; real multi-key specs return unchanged.
        if (!selSpNameStr.contains("商品属性")) {
            return selSpNameStr;
        }
        if (!productSpecificationBean.getSpecsBeanList().get(0).isbReset()) {
            return selSpNameStr;
        }
        JSONObject jsonObject = JSON.parseObject(selSpNameStr);
        return jsonObject.getString("商品属性");
    }

    /**
     * 缺货登记
     */
    private void doOutOfStock() {
        // Confirmation dialog shown after a stock notice succeeds; its single button just closes
        // it.
        AlertDialog mDialog = new android.support.v7.app.AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.out_of_stock_dialog_layout, null);
        view.findViewById(R.id.btn_Sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Sizing runs after show(). With a 1080-pixel display, mWidth / 6 is 180 and mWidth / 3 is
        // 360, giving 900 for params.width and 720 for setLayout.
        int mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 缺货登记
     */
    private void setStockNotice(final SendToChatBean toChatBean) {
        // Nothing is sent when the current user is the shop's own user, so sellers do not notify
        // themselves.
        if (!userLoginInfoCACHE.getUserId().equals(toChatBean.getlToUserId())) {
            // Registers the notice with the user token, the variant mark id and the spec name.
            // Errors and cached responses are ignored.
            MallBc.setStockNotice(userLoginInfoCACHE.getToken(), toChatBean.getsIdentify(), toChatBean.getsContent(),
                    new HttpRequestCallBack() {
                        @Override
                        public void onSuccess(String success) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(success);
                                // State "0" counts as success: the dialog is shown and a chat
                                // message with the product card goes to the shop. Any other state
                                // shows the server's result text as a toast.
                                if ("0".equals(jsonObject.getString("state"))) {
                                    doOutOfStock();
                                    //发送缺货登记信息给店铺
                                    SendToChatBean sendToChatBean = new SendToChatBean();
                                    sendToChatBean.setMyId(userLoginInfoCACHE.getUserId());
                                    sendToChatBean.setlToUserId(toChatBean.getlToUserId());
                                    sendToChatBean.setsContent(toChatBean.getsContent());
                                    sendToChatBean.setsNickName(toChatBean.getsNickName());
                                    sendToChatBean.setsHeadImage(toChatBean.getsHeadImage());
                                    sendToChatBean.setsIdentify(toChatBean.getsIdentify());
                                    sendToChatBean.setsTitle(toChatBean.getsTitle());
                                    sendToChatBean.setsImage(toChatBean.getsImage());
                                    sendToChatBean.setProductMoney(toChatBean.getProductMoney());
                                    sendToChatBean.setProductCoins(toChatBean.getProductCoins());
                                    sendToChatBean.setProductWalfe(toChatBean.getProductWalfe());
                                    sendToChatBean.setiProductType(toChatBean.getiProductType());
                                    CommonUtilToChat.sendToChat(mContext, sendToChatBean);
                                } else {
                                    CommonUtil.showToast(mContext, jsonObject.getString("result"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String err) {

                        }

                        @Override
                        public void onCacheSuccess(String cache) {

                        }
                    });
        }
    }

    /**
     * 链式窗口-商品优惠
     */
    public void showProductPreferential(List<FullReductionModel> fullReductionModelList, List<FullConditionModel> fullConditionModelList,
                                        final List<FullGiftModel> fullGiftModelList, List<FreeCombinationConditionModel> freeCombinationConditionModelList
            , final ProductDetailModel productDetailModel) {
        // Assembles the promotions sheet from up to four lists; each section is hidden when its
        // list is null or empty.
        View view = mInflater.inflate(R.layout.show_product_preferential_layout, null);

        //全场满减
        LinearLayout llFullReduce = view.findViewById(R.id.lL_FullReduce);
        TextView tvFullReduce = view.findViewById(R.id.tV_FullReduce);
        View vFullReduce = view.findViewById(R.id.vFullReduce);

        //包邮
        LinearLayout llPackageMail = view.findViewById(R.id.lL_PackageMail);
        TextView tvPackageMail = view.findViewById(R.id.tV_PackageMail);
        View vPackageMail = view.findViewById(R.id.vPackageMail);

        //满赠
        LinearLayout llFullSend = view.findViewById(R.id.lL_FullSend);
        RecyclerView rcvProductPic = view.findViewById(R.id.rcV_ProductPic);
        RecyclerView rcvProductName = view.findViewById(R.id.rcV_ProductName);
        // Each reduction rule adds text by its free-shipment flag. Flag 0 adds only reduction
        // text. Flag 1 adds reduction text when the gift is nonzero, plus shipping text. Other
        // flag values add nothing. Within each, price-only, coin-only and mixed rates pick
        // different wording.
        if (fullReductionModelList != null && fullReductionModelList.size() > 0) {
            FullReductionModel reductionModel;

            StringBuilder reductionSb = new StringBuilder();//满减的拼接文字
            StringBuilder packageMailSb = new StringBuilder();//包邮的拼接文字
            for (int i = 0; i < fullReductionModelList.size(); i++) {
                reductionModel = fullReductionModelList.get(i);
                int isFreeShipment = reductionModel.getIs_free_shipment();
                if (isFreeShipment == 0) {
                    //不包邮
                    //满1元减1元
                    if (reductionModel.getPrice_rate() > 0 && reductionModel.getCoin_rate() == 0) {
                        //余额
                        reductionSb.append("满").append(reductionModel.getConditions()).append("元减").append(reductionModel.getGift()).append("元,");
                    } else if (reductionModel.getPrice_rate() == 0 && reductionModel.getCoin_rate() > 0) {
                        //积分
                        reductionSb.append("满").append(reductionModel.getConditions()).append("积分减").append(reductionModel.getGift()).append("积分,");
                    } else {
                        //满1元+1积分减1元
                        reductionSb.append("余额+积分满").append(reductionModel.getConditions()).append("减").append(reductionModel.getGift()).append(",");
                    }
                } else if (isFreeShipment == 1) {
                    //包邮
                    if (reductionModel.getGift() != 0) {
                        //满减
                        if (reductionModel.getPrice_rate() > 0 && reductionModel.getCoin_rate() == 0) {
                            //余额
                            reductionSb.append("满").append(reductionModel.getConditions()).append("元减").append(reductionModel.getGift()).append("元,");
                        } else if (reductionModel.getPrice_rate() == 0 && reductionModel.getCoin_rate() > 0) {
                            //积分
                            reductionSb.append("满").append(reductionModel.getConditions()).append("积分减").append(reductionModel.getGift()).append("积分,");
                        } else {
                            //满1元+1积分减1元
                            reductionSb.append("余额+积分满").append(reductionModel.getConditions()).append("减").append(reductionModel.getGift()).append(",");
                        }
                    }
                    //包邮
                    if (reductionModel.getPrice_rate() > 0 && reductionModel.getCoin_rate() == 0) {
                        //余额
                        packageMailSb.append("满").append(reductionModel.getConditions()).append("元包邮,");
                    } else if (reductionModel.getPrice_rate() == 0 && reductionModel.getCoin_rate() > 0) {
                        //积分
                        packageMailSb.append("满").append(reductionModel.getConditions()).append("积分包邮,");
                    } else {
                        //满1元+1积分包邮
                        packageMailSb.append("满").append(CommonUtil.sPriceOrCoin(2, reductionModel.getConditions() * reductionModel.getPrice_rate() * 0.1)).
                                append("元+").append(CommonUtil.sPriceOrCoin(2, reductionModel.getConditions() * reductionModel.getCoin_rate() * 0.1)).append("积分包邮,");
                    }
                }
            }

            // Every fragment ends with a comma, so one trailing character is trimmed; an empty
            // builder hides the row and its divider instead.
            if (TextUtils.isEmpty(reductionSb.toString())) {
                //没有满减
                llFullReduce.setVisibility(View.GONE);
                vFullReduce.setVisibility(View.GONE);
            } else {
                tvFullReduce.setText(reductionSb.substring(0, reductionSb.length() - 1));
            }
            if (TextUtils.isEmpty(packageMailSb.toString())) {
                //没有包邮
                llPackageMail.setVisibility(View.GONE);
                vPackageMail.setVisibility(View.GONE);
            } else {
                tvPackageMail.setText(packageMailSb.substring(0, packageMailSb.length() - 1));
            }
        } else {
            llFullReduce.setVisibility(View.GONE);
            vFullReduce.setVisibility(View.GONE);
            llPackageMail.setVisibility(View.GONE);
            vPackageMail.setVisibility(View.GONE);
        }
        // The gift section needs a gift list; condition products and free combinations are shown
        // inside it only when their own lists are non-empty.
        if (fullGiftModelList != null && fullGiftModelList.size() > 0) {
            //满赠
            if (fullConditionModelList != null && fullConditionModelList.size() > 0) {
                // A "*" mark id on the first condition means any product in the shop counts, so a
                // count sentence replaces the product strip.
                if ("*".equals(fullConditionModelList.get(0).getProduct_mark_id())) {
                    TextView tvAnySend = view.findViewById(R.id.tV_AnySend);
                    tvAnySend.setVisibility(View.VISIBLE);
                    tvAnySend.setText("本店里任意买满" + fullConditionModelList.get(0).getNum() + "件商品即可获得赠品");
                } else {
                    rcvProductPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    final FullConditionAdapter fullConditionAdapter = new FullConditionAdapter(null);
                    rcvProductPic.setAdapter(fullConditionAdapter);
                    fullConditionAdapter.setNewData(fullConditionModelList);
                }
            }
            // Only the first free-combination entry is displayed and forwarded.
            if (freeCombinationConditionModelList != null && freeCombinationConditionModelList.size() > 0) {
                //自由搭配
                LinearLayout llFreeComb = view.findViewById(R.id.lL_FreeComb);
                LinearLayout llFreeComb2 = view.findViewById(R.id.lL_FreeComb2);
                TextView tvFreeComb2 = view.findViewById(R.id.tV_FreeComb2);
                RecyclerView rcvFreeComb = view.findViewById(R.id.rcV_FreeComb);
                llFreeComb.setVisibility(View.VISIBLE);
                tvFreeComb2.setVisibility(View.VISIBLE);
                llFreeComb2.setVisibility(View.VISIBLE);
                final FreeCombinationConditionModel freeCombinationConditionModel = freeCombinationConditionModelList.get(0);
                tvFreeComb2.setText("以下产品任意购买满" + freeCombinationConditionModel.getNum() + "件即可获得赠品");
                rcvFreeComb.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                ListConditionAdapter listConditionAdapter = new ListConditionAdapter(null);
                rcvFreeComb.setAdapter(listConditionAdapter);
                listConditionAdapter.setNewData(freeCombinationConditionModel.getList());
                llFreeComb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The casts to Serializable succeed only when the runtime list classes
                        // implement it.
                        bundle.putSerializable("FullReductionModelList", (Serializable) fullReductionModelList);
                        bundle.putSerializable("FreeCombinationCondition", freeCombinationConditionModel);
                        bundle.putSerializable("ListFullGift", (Serializable) fullGiftModelList);
                        bundle.putSerializable("ProductDetailModel", productDetailModel);
                        BaseUtil.readyGo(mContext, FreeCombinationProductActivity.class, bundle);
                    }
                });
            }
            // Nested scrolling is off so the gift names scroll with the sheet rather than
            // separately.
            rcvProductName.setNestedScrollingEnabled(false);
            rcvProductName.setLayoutManager(new LinearLayoutManager(mContext));
            FullGiftAdapter fullGiftAdapter = new FullGiftAdapter(null);
            rcvProductName.setAdapter(fullGiftAdapter);
            fullGiftAdapter.setNewData(fullGiftModelList);
        } else {
            llFullSend.setVisibility(View.GONE);
        }
        //关闭
        view.findViewById(R.id.iBtn_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //PopupWindow
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, 1100);
        mPopupWindow.setAnimationStyle(R.style.SecurityAnimation);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(false);
            }
        });
        //PopupWindow弹窗展示
        show(view);
    }

    /**
     * 选中规格更改购物车数据的接口
     */
    public interface IConfirmShopCar {
        /**
         * 确定修改购物车产品的接口
         * sSelSpec      选择的规格
         * dPrice        产品的现金价格
         * dCoin        产品的积分
         */
        void confirmShopCar(long lShoppingCarId, String sProductImage, String sSelSpec, double dPrice, double dCoin, double dAddWalfe, long lSpId, int iPayType);
    }

    /**
     * 加入购物车的接口 (older screens)
     */
    public interface IJoinShopCar {
        /**
         * Called by the IShowProductSpec wrapper that setiJoinShopCar installs.
         */
        void joinShopCar(JoinShopCarParamBean joinShopCarParamBean);
    }

    /**
     * Adapts the single-method interface by installing an IShowProductSpec whose joinShopCar
     * forwards to it; this replaces any handler set earlier.
     */
    public void setiJoinShopCar(final IJoinShopCar iJoinShopCar) {
        setiShowProductSpec(new IShowProductSpec() {
            @Override
            public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
                iJoinShopCar.joinShopCar(joinShopCarParamBean);
            }
        });
    }

    /**
     * 加入购物车，展示商品规格
     */
    public void showProductDetailPopupWindow(ProductSpecificationBean productSpecificationBean) {
        // Opens the picker as type 2, so a valid confirm goes to joinShopCar.
        showNowBuyProductDetailPopupWindowAsRV(productSpecificationBean, 2);
    }
}
