/*
 * Binds GatherProductModel items to gather_together_single_item cards that show a picture, a name,
 * a ¥ price and a coin amount, with two click targets on each card. Tapping the card opens
 * ProductDetailInfo2Activity for the product id. Tapping iBtn_JoinCar hands the model to the
 * IJoinCar callback that the host registers through setiJoinCar. Both targets check the network
 * first and show a 当前网络不可用 (network unavailable) toast when offline. Each field the listeners read
 * goes through a static accessor that first consults the patch map.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.model.GatherProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class GoGatherTogetherSingleAdapter extends BaseQuickAdapter<GatherProductModel, BaseViewHolder> {
    /**
     * Callback for the join button; it stays null until setiJoinCar is called.
     */
    public IJoinCar iJoinCar;

    /**
     * Implemented by whoever registers through setiJoinCar, to receive the model of the card whose
     * join button was tapped.
     */
    public interface IJoinCar {
        void joinCar(GatherProductModel gatherProductModel);
    }

    // Accessors for the item listeners, routed through the Instant Run patch map
    public static Context cardNetworkCheckContext(GoGatherTogetherSingleAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56461);
        return change != null ? (Context) change._access$dispatch(56461, adapter) : adapter.mContext;
    }

    public static Context productDetailContext(GoGatherTogetherSingleAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56462);
        return change != null ? (Context) change._access$dispatch(56462, adapter) : adapter.mContext;
    }

    public static Context cardToastContext(GoGatherTogetherSingleAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56463);
        return change != null ? (Context) change._access$dispatch(56463, adapter) : adapter.mContext;
    }

    public static Context joinCarNetworkCheckContext(GoGatherTogetherSingleAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56464);
        return change != null ? (Context) change._access$dispatch(56464, adapter) : adapter.mContext;
    }

    /**
     * Returns the iJoinCar field, or the dispatched result when a patch is present, for the
     * join-button listener.
     */
    public static IJoinCar joinCarListener(GoGatherTogetherSingleAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56465);
        return change != null ? (IJoinCar) change._access$dispatch(56465, adapter) : adapter.iJoinCar;
    }

    public static Context joinCarToastContext(GoGatherTogetherSingleAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56466);
        return change != null ? (Context) change._access$dispatch(56466, adapter) : adapter.mContext;
    }

    /**
     * Must be called before any join-button tap, because the listener calls joinCar on this field
     * without checking it for null.
     */
    public void setiJoinCar(IJoinCar iJoinCar) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56458);
        if (change != null) {
            change._access$dispatch(56458, this, iJoinCar);
        } else {
            this.iJoinCar = iJoinCar;
        }
    }

    public GoGatherTogetherSingleAdapter(@Nullable List<GatherProductModel> data) {
        super(R.layout.gather_together_single_item, data);
        InstantFixClassMap.get(7516, 56457);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final GatherProductModel gatherProductModel) {
        IncrementalChange change = InstantFixClassMap.get(7516, 56459);
        if (change != null) {
            change._access$dispatch(56459, this, baseViewHolder, gatherProductModel);
            return;
        }
        // The query requests a fixed 300 by 300 resize, larger than the 60 by 60 thumbnails used
        // in the gift rows.
        BaseUtil.PicassoLoadPic(this.mContext, gatherProductModel.getImage() + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0", (ImageView) baseViewHolder.getView(R.id.iV_ProductPic));
        baseViewHolder.setText(R.id.tV_ProductName, gatherProductModel.getName());
        // Price and coin both pass through sPriceOrCoin with a first argument of 2; only the price
        // gets the ¥ prefix.
        baseViewHolder.setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, gatherProductModel.getPrice()));
        baseViewHolder.setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2, gatherProductModel.getCoin()));
        baseViewHolder.getView(R.id.cardView).setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(7418, 55972);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change1 = InstantFixClassMap.get(7418, 55973);
                if (change1 != null) {
                    change1._access$dispatch(55973, this, v);
                    return;
                }
                if (CommonUtil.isNetworkAvailable(GoGatherTogetherSingleAdapter.cardNetworkCheckContext(GoGatherTogetherSingleAdapter.this))) {
                    Bundle bundle = new Bundle();
                    // The product id here comes from getId, turned into a string by concatenation,
                    // rather than from a product_mark_id as in the other adapters; for example, an
                    // id of 42 is sent as "42".
                    bundle.putString("ProductId", gatherProductModel.getId() + "");
                    BaseUtil.readyGo(GoGatherTogetherSingleAdapter.productDetailContext(GoGatherTogetherSingleAdapter.this), ProductDetailInfo2Activity.class, bundle);
                } else {
                    CommonUtil.showToast(GoGatherTogetherSingleAdapter.cardToastContext(GoGatherTogetherSingleAdapter.this), "当前网络不可用");
                }
            }
        });
        baseViewHolder.getView(R.id.iBtn_JoinCar).setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(7453, 56135);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change1 = InstantFixClassMap.get(7453, 56136);
                if (change1 != null) {
                    change1._access$dispatch(56136, this, v);
                } else if (CommonUtil.isNetworkAvailable(GoGatherTogetherSingleAdapter.joinCarNetworkCheckContext(GoGatherTogetherSingleAdapter.this))) {
                    // Only taps made while online reach the callback, and the model passed is the
                    // one captured when this card was bound; it is not looked up again by
                    // position.
                    GoGatherTogetherSingleAdapter.joinCarListener(GoGatherTogetherSingleAdapter.this).joinCar(gatherProductModel);
                } else {
                    CommonUtil.showToast(GoGatherTogetherSingleAdapter.joinCarToastContext(GoGatherTogetherSingleAdapter.this), "当前网络不可用");
                }
            }
        });
    }
}
