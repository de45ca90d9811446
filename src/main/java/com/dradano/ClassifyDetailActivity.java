/*
 * Shows a paged grid of products for one category, sorted either by the default order or by sales,
 * with a tab for each. Both loaders build a URL from a base taken from the extras, the category id
 * and the page number. They fetch JSON through MyJsonObjectRequest and append the parsed
 * ProductTwoEntity items to one shared list shown by the grid adapter. Pull-up loads the next page
 * with whichever loader the current sort uses, and tapping a tab resets the page and flags and
 * reloads from page 1. Tapping an item opens either the seckill or the normal product detail
 * screen.
 */
package com.dradano;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dradano.adapter.SearchResultGvAdapter;
import com.dradano.entity.ProductTwoEntity;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.refresh.PullToRefreshBase;
import com.dradano.widget.refresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassifyDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private MyJsonObjectRequest jsonObjectRequest;

	private PullToRefreshScrollView mPullToRefreshScrollView;
	private MyGridView mGvClassifyDetail;
	private SearchResultGvAdapter mSearchResultGvAdapter;
	private LinearLayout mLNoProuduct;

	private TextView mTv1;
	private TextView mTv2;
	private View v1;
	private View v2;

	/**
	 * When this is 0, the id segment is left out of the request URL.
	 */
	private int classifyDetailId = 0; // 分类Id
	/**
	 * 1-based page of the current request; pull-up advances it and rollBackPage steps it back when
	 * that request fails.
	 */
	private int page = 1;
	/**
	 * Chooses the loader used by pull-up: 1 calls initData and 2 calls doSales.
	 */
	private int defaultComp = 1; // 默认排序是1，按销量排序2，
	private String classifyDetailUrL = "";
	private String hotClassifyDetailUrL = "";
	/**
	 * True for a fresh load that replaces the list; it is set false on the first pull-up and reset
	 * only by the tabs.
	 */
	private boolean isPullDownToRefresh = true;
	/**
	 * Cleared when a load-more returns no items; after that, pull-up only shows the all-loaded
	 * toast until a tab is tapped.
	 */
	private boolean isPullDown = true;

	/**
	 * Holds every page fetched since the last fresh load; the adapter is handed this whole list
	 * each time.
	 */
	private List<ProductTwoEntity> productTwoEntityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify_detail);
		mPullToRefreshScrollView = (PullToRefreshScrollView) $(R.id.mPullToRefreshScrollView);
		mGvClassifyDetail = (MyGridView) $(R.id.mGvClassifyDetail);
		mLNoProuduct = (LinearLayout) $(R.id.mLNoProuduct);
		mTv1 = (TextView) $(R.id.mTv1);
		mTv2 = (TextView) $(R.id.mTv2);
		v1 = $(R.id.v1);
		v2 = $(R.id.v2);

		Bundle bundle = getIntent().getExtras();
		// Extras are read without a null check; both base URLs default to empty when absent.
		classifyDetailId = bundle.getInt("classifyDetailId", 0);
		String classifyDetailName = bundle.getString("classifyDetailName");
		((TextView) $(R.id.mTvTitleBar)).setText(classifyDetailName);
		classifyDetailUrL = bundle.getString("classifyDetailUrL", "");
		hotClassifyDetailUrL = bundle.getString("hotClassifyDetailUrL", "");

		jsonObjectRequest = new MyJsonObjectRequest(this);

		mSearchResultGvAdapter = new SearchResultGvAdapter(this);
		productTwoEntityList = new ArrayList<ProductTwoEntity>();

		$(R.id.mRComprehensive).setOnClickListener(this);
		$(R.id.mRSales).setOnClickListener(this);
		mGvClassifyDetail.setOnItemClickListener(this);

		// The first load uses the default sort at page 1.
		initData();

		mPullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// page is advanced before the request. A failed fetch rolls it back; an
						// empty one does not.
						if (isPullDown) {
							isPullDownToRefresh = false;
							page++;
							if (defaultComp == 1) {
								initData();
							} else if (defaultComp == 2) {
								doSales();
							}

						} else {
							CommonUtil.showToast(ClassifyDetailActivity.this,
									"全部数据已加载完！");
						}

						// Ends the refresh animation at once, without waiting for the request
						// started above.
						mPullToRefreshScrollView.onRefreshComplete();
					}
				});
	}

	/**
	 * 获取分类详情列表
	 */
	private void initData() {
		// Fresh loads clear the list first so page 1 replaces it rather than appending to it.
		if (isPullDownToRefresh) {
			if (productTwoEntityList != null && productTwoEntityList.size() > 0) {
				productTwoEntityList.clear();
			}
		}

		final LoadingViewDialog loadingViewDialog = showNetWorkTips();
		if (!CommonUtil.isNetworkAvailable(this)) {
			if (loadingViewDialog != null) {
				loadingViewDialog.dismiss();
			}
			CommonUtil.showToast(this, "网络未连接, 请检查");
			rollBackPage();
		} else {
			String classifyUrL = "";
			// For example, with id 12 on page 3 the URL is base + "12/3"; with id 0 it is base +
			// "3".
			if (classifyDetailId == 0) {
				classifyUrL = classifyDetailUrL + page;
			} else {
				classifyUrL = classifyDetailUrL + classifyDetailId + "/" + page;
			}
			jsonObjectRequest.get(classifyUrL,
					new Ly_CallBackListener<JSONObject>() {

						@Override
						public void onSuccessResponse(JSONObject response) {
							try {
								if (loadingViewDialog != null) {
									loadingViewDialog.dismiss();
								}
								String state = response.getString("state");
								// State "0" means success, and result must then be a JSON array of
								// products.
								if (state.equals("0")) {
									JSONArray jsonArray = response
											.getJSONArray("result");
									List<ProductTwoEntity> productTwoEntityLists = JSON
											.parseArray(jsonArray.toString(),
													ProductTwoEntity.class);

									// Non-empty pages are appended, and the adapter and grid are
									// reset with the full list each time.
									if (productTwoEntityLists != null
											&& productTwoEntityLists.size() > 0) {
										productTwoEntityList
												.addAll(productTwoEntityLists);
										mGvClassifyDetail
												.setVisibility(View.VISIBLE);
										mLNoProuduct.setVisibility(View.GONE);
										mSearchResultGvAdapter
												.addSearchResultLv(productTwoEntityList);
										mGvClassifyDetail
												.setAdapter(mSearchResultGvAdapter);
										mSearchResultGvAdapter
												.notifyDataSetChanged();
									} else {
										// An empty page means there are no products on a fresh
										// load, and end of data on a load-more.
										if (isPullDownToRefresh) {
											mGvClassifyDetail
													.setVisibility(View.GONE);
											mLNoProuduct
													.setVisibility(View.VISIBLE);
										} else {
											isPullDown = false;
											CommonUtil.showToast(
													ClassifyDetailActivity.this,
													"全部数据已加载完！");
										}
									}
								} else {
									// Any other state hides the grid, shows the empty view and
									// undoes the page step.
									mGvClassifyDetail.setVisibility(View.GONE);
									mLNoProuduct.setVisibility(View.VISIBLE);
									rollBackPage();
								}
							} catch (Exception e) {
								e.printStackTrace();
								rollBackPage();
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							CommonUtil
									.showToast(ClassifyDetailActivity.this,
											"请求失败");
							rollBackPage();
						}
					});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// is_seckill 1 opens the seckill screen with isseckill set, 0 opens the normal detail
		// screen, and any other value does nothing.
		ProductTwoEntity productTwoEntity = (ProductTwoEntity) mSearchResultGvAdapter
				.getItem(position);
		if (productTwoEntity != null) {
			Bundle bundle = new Bundle();
			bundle.putString("ProductId",
					String.valueOf(productTwoEntity.getId()));

			int isSecKill = productTwoEntity.getIs_seckill();
			if (isSecKill == 1) {
				bundle.putInt("isseckill", 1);
				readyGo(SecKillProductDetailActivity.class, bundle);
			} else if (isSecKill == 0) {
				readyGo(ProductDetailInfoActivity.class, bundle);
			}
		} else {
			CommonUtil.showToast(this, "暂无此商品");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mRComprehensive: // 综合
			// Each tab resets paging state before loading, so the new sort starts from page 1 with
			// the list cleared.
			defaultComp = 1;
			page = 1;
			isPullDown = true;
			isPullDownToRefresh = true;

			mTv1.setTextColor(Color.parseColor("#FFD006"));
			v1.setVisibility(View.VISIBLE);
			mTv2.setTextColor(Color.parseColor("#FFFFFF"));
			v2.setVisibility(View.GONE);
			doComprehensive();
			break;

		case R.id.mRSales: // 销量
			defaultComp = 2;
			page = 1;
			isPullDown = true;
			isPullDownToRefresh = true;

			mTv1.setTextColor(Color.parseColor("#FFFFFF"));
			v1.setVisibility(View.GONE);
			mTv2.setTextColor(Color.parseColor("#FFD006"));
			v2.setVisibility(View.VISIBLE);
			doSales();
			break;
		}
	}

	/**
	 * 综合
	 */
	private void doComprehensive() {
		// The default sort uses the same loader that pull-up uses under sort 1.
		initData();
	}

	/**
	 * Undoes a pull-up's page++ when its request fails; fresh loads are left alone and page never
	 * drops below 1. For example, a failed pull-up to page 3 returns page to 2.
	 */
	private void rollBackPage() {
		if (!isPullDownToRefresh && page > 1) {
			page--;
		}
	}

	/**
	 * 获取热卖商品信息
	 */
	private void doSales() {
		// Mirrors initData but builds the URL from the sales base; the list, flags and rollback
		// rules are the same.
		if (isPullDownToRefresh) {
			if (productTwoEntityList != null && productTwoEntityList.size() > 0) {
				productTwoEntityList.clear();
			}
		}

		final LoadingViewDialog loadingViewDialog = showNetWorkTips();
		if (!CommonUtil.isNetworkAvailable(this)) {
			if (loadingViewDialog != null) {
				loadingViewDialog.dismiss();
			}
			CommonUtil.showToast(this, "网络未连接, 请检查");
			rollBackPage();
		} else {
			String hotClassifyUrL = "";
			if (classifyDetailId == 0) {
				hotClassifyUrL = hotClassifyDetailUrL + page;
			} else {
				hotClassifyUrL = hotClassifyDetailUrL + classifyDetailId + "/"
						+ page;
			}

			jsonObjectRequest.get(hotClassifyUrL,
					new Ly_CallBackListener<JSONObject>() {

						@Override
						public void onSuccessResponse(JSONObject response) {
							try {
								if (loadingViewDialog != null) {
									loadingViewDialog.dismiss();
								}
								String state = response.getString("state");
								if (state.equals("0")) {
									JSONArray jsonArray = response
											.getJSONArray("result");
									List<ProductTwoEntity> productTwoEntityLists = JSON
											.parseArray(jsonArray.toString(),
													ProductTwoEntity.class);
									if (productTwoEntityLists != null
											&& productTwoEntityLists.size() > 0) {
										productTwoEntityList
												.addAll(productTwoEntityLists);
										mGvClassifyDetail
												.setVisibility(View.VISIBLE);
										mLNoProuduct.setVisibility(View.GONE);
										mSearchResultGvAdapter
												.addSearchResultLv(productTwoEntityList);
										mGvClassifyDetail
												.setAdapter(mSearchResultGvAdapter);
										mSearchResultGvAdapter
												.notifyDataSetChanged();
									} else {
										if (isPullDownToRefresh) {
											mGvClassifyDetail
													.setVisibility(View.GONE);
											mLNoProuduct
													.setVisibility(View.VISIBLE);
										} else {
											isPullDown = false;
											CommonUtil.showToast(
													ClassifyDetailActivity.this,
													"全部数据已加载完！");
										}
									}
								} else {
									mGvClassifyDetail.setVisibility(View.GONE);
									mLNoProuduct.setVisibility(View.VISIBLE);
									rollBackPage();
								}
							} catch (Exception e) {
								e.printStackTrace();
								rollBackPage();
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							CommonUtil
									.showToast(ClassifyDetailActivity.this,
											"请求失败");
							rollBackPage();
						}
					});
		}
	}

}
