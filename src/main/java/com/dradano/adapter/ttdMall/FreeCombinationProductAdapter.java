/*
 * Renders each product of a deal with its name, a price line, a picture, a checkbox and a nested
 * list of the specs chosen for it. The chosen specs come from one shared list set with setList.
 * Each bind filters that list by the product's mark id, and the filtered list both feeds the
 * nested SpecAdapter and decides whether the box is ticked. Taps on the spec button and ticks go
 * to the IShowParamPop listener, which must be set before any row is tapped, since both calls
 * reach it directly.
 */
package com.dradano.adapter.ttdMall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.model.FreeCombinationConditionModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 自由组合: the products of a free-combination deal. A row's spec button opens the spec sheet; the
 * specs already chosen for that product are listed under it.
 */
public class FreeCombinationProductAdapter extends BaseQuickAdapter<FreeCombinationConditionModel.ListModel, BaseViewHolder> {
    public IShowParamPop iShowParamPop;
    /**
     * Every spec chosen so far, of all products.
     */
    public List<JoinShopCarParamBean> list;

    public interface IShowParamPop {
        void showSpec(FreeCombinationConditionModel.ListModel listModel, int position);

        void onCheckedProd(FreeCombinationConditionModel.ListModel listModel);
    }

    public FreeCombinationProductAdapter(List<FreeCombinationConditionModel.ListModel> data) {
        super(R.layout.free_combination_product_item, data);
    }

    public void setiShowParamPop(IShowParamPop iShowParamPop) {
        this.iShowParamPop = iShowParamPop;
    }

    public void setList(List<JoinShopCarParamBean> list) {
        this.list = list;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final FreeCombinationConditionModel.ListModel listModel) {
        // The price line joins the price and the coin amount, each formatted by sPriceOrCoin with
        // 2 as the first argument, in the form "¥<price>+积分<coin>".
        baseViewHolder.setText(R.id.tV_ProductName, listModel.getName())
                .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, listModel.getPrice()) + "+积分" + CommonUtil.sPriceOrCoin(2, listModel.getCoin()));
        BaseUtil.PicassoLoad3(mContext, listModel.getImage(), (ImageView) baseViewHolder.getView(R.id.iV_ProductPic));

        baseViewHolder.getView(R.id.tV_ChooseSpec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShowParamPop.showSpec(listModel, baseViewHolder.getAdapterPosition());
            }
        });
        // Matching is by equality of mark ids, and a product with a null mark id never matches, so
        // it shows no specs and an unticked box; e.g. with three chosen specs of which two carry
        // this product's mark id, the row lists those two and is ticked.
        List<JoinShopCarParamBean> chosenList = new ArrayList<>();
        if (list != null) {
            for (JoinShopCarParamBean bean : list) {
                if (listModel.getProduct_mark_id() != null && listModel.getProduct_mark_id().equals(bean.getsProductMarkId())) {
                    chosenList.add(bean);
                }
            }
        }
        CheckBox cbCheck = baseViewHolder.getView(R.id.cB_Check);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would fire the previous row's listener and report a product the user did not tick.
        cbCheck.setOnCheckedChangeListener(null);
        cbCheck.setChecked(!chosenList.isEmpty());
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only ticking is reported; unticking calls nothing.
                if (isChecked) {
                    iShowParamPop.onCheckedProd(listModel);
                }
            }
        });

        RecyclerView rcvSpec = baseViewHolder.getView(R.id.rcV_Spec);
        rcvSpec.setLayoutManager(new LinearLayoutManager(mContext));
        rcvSpec.setNestedScrollingEnabled(false);
        rcvSpec.setAdapter(new SpecAdapter(chosenList));
    }

    /**
     * One chosen spec: its values ({"颜色":"红","尺码":"L"} shows "红 L") and the count.
     */
    public static class SpecAdapter extends BaseQuickAdapter<JoinShopCarParamBean, BaseViewHolder> {

        public SpecAdapter(List<JoinShopCarParamBean> data) {
            super(R.layout.free_combination_spec_item, data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, JoinShopCarParamBean bean) {
            StringBuilder sSpec = new StringBuilder();
            try {
                // Parsing into a LinkedHashMap keeps the values in the key order of the JSON text.
                LinkedHashMap<String, String> specMap = JSON.parseObject(bean.getsPName(), new TypeReference<LinkedHashMap<String, String>>() {
                });
                for (String value : specMap.values()) {
                    sSpec.append(value).append(" ");
                }
            } catch (Exception e) {
                // If parsing fails, the raw spec text is shown as it is, so a plain string still
                // appears.
                sSpec.append(bean.getsPName()).append(" ");
            }
            // Each value is followed by a space, so {"颜色":"红","尺码":"L"} with count 2 gives "红 L
            // x2".
            baseViewHolder.setText(R.id.tV_Spec, sSpec + "x" + bean.getiCount());
        }
    }
}
