/*
 * Shows one product's evaluations in a RecyclerView, or an empty-state layout when there are none.
 * onCreateView reads the product id and type key from the arguments and the user from the login
 * cache. onViewCreated sets up the list and requests the product details, whose product_mark_id is
 * then passed to getCommentInfo to request the evaluations. Each response is acted on only when
 * its state field is "0". Parse errors are printed and leave the views as they were.
 */
package com.dradano.activity.ttdMall.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.adapter.ttdMall.ProdEvaluationAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.ProdEvaluationModel;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class CommentFragment extends Fragment {
    public RecyclerView rcV_ProdEvaluation;
    public ProdEvaluationAdapter prodEvaluationAdapter;
    public LinearLayout lL_NoProdEvaluation;
    /**
     * sUserId falls back to "0" when the cache holds no user id.
     */
    public String sProductID,sTypeKey,sUserId;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Set once a cached evaluation response has been rendered, so later cache callbacks are
     * ignored.
     */
    public boolean isInitCache = false;

    public CommentFragment() {
        super();
    }

    public static  CommentFragment newInstance() {
        return new CommentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // newInstance sets no arguments, so the caller must attach a bundle with these keys before
        // the view is created; a missing key becomes an empty string.
        sProductID = bundle.getString("sProductID", "");
        sTypeKey = bundle.getString("sTypeKey", "");
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        // A null or empty cached user id is sent as "0"; a logged-out user, for example, requests
        // details as user "0".
        sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcV_ProdEvaluation = (RecyclerView) view.findViewById(R.id.rcV_ProdEvaluation);
        lL_NoProdEvaluation = (LinearLayout) view.findViewById(R.id.lL_NoProdEvaluation);
        rcV_ProdEvaluation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcV_ProdEvaluation.setHasFixedSize(true);
        // The adapter starts without data; getCommentInfo fills it later with setNewData.
        prodEvaluationAdapter = new ProdEvaluationAdapter(null);
        rcV_ProdEvaluation.setAdapter(prodEvaluationAdapter);
        // The evaluation list is keyed by the product mark id from the product details
        MallBc.getProductDetailInfo(userLoginInfoCACHE.getToken(), sUserId, sProductID, sTypeKey, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Comparing with "0".equals also handles a missing state, which yields null
                    // and simply skips the response.
                    if ("0".equals(jsonObject.getString("state"))) {
                        String sProductMarkId = jsonObject.getJSONObject("result").getString("product_mark_id");
                        getCommentInfo(sProductMarkId);
                    }
                } catch (Exception e) {
                    // A missing result object makes getJSONObject return null, and the resulting
                    // exception lands here, so no evaluations are requested.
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

    /**
     * 商品编号查询商品评价信息
     * @param sProductMarkId String 商品编号
     */
    private void getCommentInfo(String sProductMarkId){
        // This runs only after the product detail request succeeds, because the evaluation list
        // needs the mark id from that response.
        MallBc.getUserEvaluationList(sProductMarkId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        // If result is absent, getJSONArray returns null and toString throws, so
                        // the catch below leaves the list hidden state unchanged.
                        List<ProdEvaluationModel> prodEvaluationModelList = JSON.parseArray(jsonObject.getJSONArray("result")
                                .toString(), ProdEvaluationModel.class);
                        // A null or empty list shows the no-evaluation layout and hides the
                        // RecyclerView.
                        if (prodEvaluationModelList != null && prodEvaluationModelList.size() > 0) {
                            prodEvaluationAdapter.setNewData(prodEvaluationModelList);
                            rcV_ProdEvaluation.setVisibility(View.VISIBLE);
                            lL_NoProdEvaluation.setVisibility(View.GONE);
                        } else {
                            rcV_ProdEvaluation.setVisibility(View.GONE);
                            lL_NoProdEvaluation.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                // The error text from the request is shown to the user as a toast.
                CommonUtil.showToast(getActivity(), err);
            }

            @Override
            public void onCacheSuccess(String cache) {
                // Cached data is shown only once
                if (!isInitCache) {
                    // The flag is set after onSuccess returns, and onSuccess catches its own
                    // exceptions, so even an unparsable cache marks the cache as used; network
                    // responses still go through onSuccess every time.
                    onSuccess(cache);
                    isInitCache = true;
                }
            }
        });
    }
}
