/*
 * Shows the result of a completed payment: the amount paid in money and points, any contribution
 * value and any gifted points, all read from intent extras, plus a two-column grid of suggested
 * products. onCreate sets up the grid with an empty adapter, fills the summary texts, then calls
 * loadLikeData. loadLikeData collects sort ids from the stored footmarks, sends them to
 * MallBc.getLikeProd, and either fills the adapter or hides the section. The back key and the
 * title-bar home item are both consumed, so the user leaves through lookOrderInfo or backIndex.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.LikeProd2Adapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.model.LikeProdModel;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("SetTextI18n")
public class OrderPaySuccessActivity extends TTdMallBaseActivity {

    @BindView(R.id.tV_CountTotal)
    public TextView tvCountTotal;
    @BindView(R.id.tV_CountWelfare)
    public TextView tvCountWelfare;
    @BindView(R.id.tV_CountGiftCoin)
    public TextView tvCountGiftCoin;
    @BindView(R.id.tV_ShowTips)
    public TextView tvShowTips;
    @BindView(R.id.rcV_Product)
    public RecyclerView rcvProduct;
    @BindView(R.id.lL_LikeProd)
    public LinearLayout llLikeProd;

    public LikeProd2Adapter likeProd2Adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);
        setNavTitleNoBack("订单支付成功");
        // Two columns. Nested scrolling is turned off so the grid does not scroll on its own
        // inside a scrolling parent.
        rcvProduct.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts with no data; loadLikeData supplies the list through setNewData once the request
        // returns.
        likeProd2Adapter = new LikeProd2Adapter(null);
        rcvProduct.setAdapter(likeProd2Adapter);
        rcvProduct.setNestedScrollingEnabled(false);

        Bundle bundle = this.getIntent().getExtras();
        assert bundle != null;
        // Each amount defaults to 0 when its extra is missing, and a value of 0 or less leaves out
        // or hides its part below.
        double payCountMoney = bundle.getDouble("payCountMoney", 0);
        double payCountCoin = bundle.getDouble("payCountCoin", 0);
        double payCountWelfare = bundle.getDouble("payCountWelfare", 0);
        double payTotalGiftCoin = bundle.getDouble("TotalGiftCoin", 0);

        // Joins money and points. With payCountMoney 12 and payCountCoin 300, the text is ¥ plus
        // the formatted 12, then +积分 plus the formatted 300. With only points it starts with +积分,
        // and with neither it is empty.
        StringBuilder sCountTotal = new StringBuilder();
        if (payCountMoney > 0) {
            sCountTotal.append("¥").append(CommonUtil.sPriceOrCoin(2, payCountMoney));
        }

        if (payCountCoin > 0) {
            sCountTotal.append("+积分").append(CommonUtil.sPriceOrCoin(2, payCountCoin));
        }

        tvCountTotal.setText(sCountTotal);
        if (payCountWelfare > 0) {
            String sCountWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, payCountWelfare);
            tvCountWelfare.setText(sCountWelfare);
        } else {
            tvCountWelfare.setVisibility(View.GONE);
        }

        // The tips view is shown only together with a gift-point message.
        if (payTotalGiftCoin > 0) {
            String sCount = "恭喜您将获赠" + CommonUtil.sPriceOrCoin(2, payTotalGiftCoin) + "积分";
            tvCountGiftCoin.setText(sCount);
            tvShowTips.setVisibility(View.VISIBLE);
        } else {
            tvCountGiftCoin.setVisibility(View.GONE);
        }

        loadLikeData();
    }

    // 查看订单
    public void lookOrderInfo(View view) {
        Bundle bundle = new Bundle();
        // Index 0 opens the all-orders tab of OrderManageActivity.
        bundle.putInt("iCurrentItem", 0);
        readyGoThenKill(OrderManageActivity.class, bundle);
    }

    // 返回首页
    public void backIndex(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("goIndex", 2);
        readyGoThenKill(TTDMainHomeActivity.class, bundle);
    }

    /**
     * 重写返回键方法
     *
     * @param keyCode keyCode
     * @param event   event
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the user must leave through the on-screen actions. Every other key
        // returns false without reaching the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 屏蔽返回键
                return true;
        }
        return false;
    }

    // 猜你喜欢的商品数据
    private void loadLikeData() {
        try {
            // Each footmark holds its sort ids as a JSON array string, and all of them are
            // flattened into one list.
            List<FootMarkBean> footMarkBeanList = FootMarkDao.queryAllFootMark();
            if (null != footMarkBeanList && footMarkBeanList.size() > 0) {
                llLikeProd.setVisibility(View.VISIBLE);
                ArrayList<String> arrayList = new ArrayList<>();
                for (FootMarkBean footMarkBean : footMarkBeanList) {
                    JSONArray jsonArray = JSON.parseArray(footMarkBean.getMsSortId());
                    if (jsonArray.size() > 0) {
                        int len = jsonArray.size();
                        for (int i = 0; i < len; i++) {
                            arrayList.add(jsonArray.getString(i));
                        }
                    }
                }

                // Set.add returns false for a repeat, so this keeps the first occurrence of each
                // id in its original order; for example, [3,5] and [5,7] give 3,5,7.
                Set<String> set = new HashSet<>();
                ArrayList<String> sSortIdList = new ArrayList<>();
                for (String orderGoodsIdBean : arrayList) {
                    boolean isBoolean = set.add(orderGoodsIdBean);
                    if (isBoolean) {
                        sSortIdList.add(orderGoodsIdBean);
                    }
                }

                String[] sSortId = sSortIdList.toArray(new String[sSortIdList.size()]);
                // Arrays.toString gives [3, 5, 7], and dropping the spaces makes [3,5,7], so the
                // request path becomes 1/[3,5,7].
                String sSort = Arrays.toString(sSortId).replace(" ", "");
                MallBc.getLikeProd("1" + "/" + sSort, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            // A state of 0 with a non-empty result fills the grid. Any other
                            // state, an empty result or a parse failure hides the section.
                            if ("0".equals(jsonObject.getString("state"))) {
                                List<LikeProdModel> likeProdModelList = JSON.parseArray(
                                        jsonObject.getJSONArray("result").toString(), LikeProdModel.class);
                                if (null != likeProdModelList && likeProdModelList.size() > 0) {
                                    likeProd2Adapter.setNewData(likeProdModelList);
                                } else {
                                    llLikeProd.setVisibility(View.GONE);
                                }
                            } else {
                                llLikeProd.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            llLikeProd.setVisibility(View.GONE);
                        }
                    }

                    // Errors and cached replies change nothing, so the section keeps its
                    // visibility and its current data.
                    @Override
                    public void onError(String err) {
                    }

                    @Override
                    public void onCacheSuccess(String cache) {
                    }
                });
            } else {
                llLikeProd.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            // Any failure while reading or parsing the footmarks hides the section instead of
            // sending a request.
            llLikeProd.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home item is consumed with no action, in line with the blocked back key.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
