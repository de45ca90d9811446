/*
 * Builds the home screen. When the view is created, it requests banner ads, category tiles and a
 * product list through the shared Ly_JsonObjectRequest. Each response fills its own view only when
 * its state is "0" and the parsed result list is not empty. Every resume reloads the seckill strip
 * and drives a one-second Handler tick that counts down each item's start and remaining time,
 * switching or removing items in the shared list and adapter. Taps on banners, category tiles and
 * header buttons start other activities through readyGo, with Bundle extras where needed.
 */
package com.dradano.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.dradano.ClassifyDetailActivity;
import com.dradano.JoinStoreDetailActivity;
import com.dradano.ProductDetailInfoActivity;
import com.dradano.R;
import com.dradano.ScanProductActivity;
import com.dradano.SearchActivity;
import com.dradano.SecKillProductDetailActivity;
import com.dradano.SeckillHistoryActivity;
import com.dradano.adapter.HomePageCategoryAdapter;
import com.dradano.adapter.HomePageProductAdapter;
import com.dradano.adapter.SecondToRecyclerAdapter;
import com.dradano.entity.AdEntity;
import com.dradano.entity.CategoryEntity;
import com.dradano.entity.HomeSecKillProductEntity;
import com.dradano.entity.ProductSortEntity;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_JsonObjectRequest;
import com.dradano.utils.Constant;
import com.dradano.widget.BannerLayout;
import com.dradano.widget.MyGridView;
import com.dradano.widget.MyListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明 首页
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String TAG = "HomePageFragment";
	private static HomePageFragment mHomePageFragmentInstance;

	/**
	 * Lazily creates one static instance and returns that same object on every later call.
	 */
	public static HomePageFragment getInstance() {
		if (mHomePageFragmentInstance == null) {
			mHomePageFragmentInstance = new HomePageFragment();
		}
		return mHomePageFragmentInstance;
	}

	private BannerLayout mBannerLayout;
	/**
	 * Filled by loadAd and read by the banner click listener, which uses the banner position as an
	 * index into this list.
	 */
	private List<AdEntity> adEntityList;

	private RecyclerView mRecyclerViewHorizontal;
	private SecondToRecyclerAdapter mSecondToRecyclerAdapter;

	private MyGridView mGvChildrenCategory;
	private HomePageCategoryAdapter mHomePageCategoryAdapter;
	/**
	 * Filled by loadCategory; onItemClick indexes it by grid position for every tile except
	 * position 9.
	 */
	private List<CategoryEntity> categoryEntityList;

	private MyListView mMyListView;
	private HomePageProductAdapter mHomePageProductAdapter;
	private Ly_JsonObjectRequest ly_jsonObjectRequest;
	private ImageLoader mimageLoader;



	/**
	 * Shown instead of the seckill strip when that request reports a non-zero state or an empty
	 * list.
	 */
	private LinearLayout mLNoNullScsy;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homepage_layout, container, false);
		// Views and adapters must exist before initData runs, because the request callbacks write
		// into them.
		initUIView(view);
		initData();
		addListener(view);
		// Set to 1 so the onResume that follows this view creation raises it to 2, which
		// loadSecondTo treats as the first load for this view.
		isresume=1;
		return view;
	}

	private void initUIView(View view) {
		mBannerLayout = (BannerLayout) view.findViewById(R.id.mBannerLayout);

		mRecyclerViewHorizontal = (RecyclerView) view.findViewById(R.id.mRecyclerViewHorizontal);

		mGvChildrenCategory = (MyGridView) view.findViewById(R.id.mGvChildrenCategory);

		mMyListView = (MyListView) view.findViewById(R.id.mMyListView);

		mLNoNullScsy = (LinearLayout) view.findViewById(R.id.mLNoNullScsy);


		mSecondToRecyclerAdapter = new SecondToRecyclerAdapter(getActivity());
		mHomePageCategoryAdapter = new HomePageCategoryAdapter(getActivity());
		mHomePageProductAdapter= new HomePageProductAdapter(getActivity());
		ly_jsonObjectRequest = new Ly_JsonObjectRequest(getActivity());
		mimageLoader = ImageLoader.getInstance();
		// PauseOnScrollListener suspends image loading while the list scrolls and while it flings.
		mMyListView.setOnScrollListener(new PauseOnScrollListener(mimageLoader,true,true));

	}

	private void addListener(View view) {
		view.findViewById(R.id.mLRefreshSecond).setOnClickListener(this);
		view.findViewById(R.id.mIBtnScan).setOnClickListener(this);
		view.findViewById(R.id.mRSearchProduct).setOnClickListener(this);
		mGvChildrenCategory.setOnItemClickListener(this);
		mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
			@Override
			public void onItemClick(int position) {
				int size=adEntityList.size();
				if (adEntityList!=null&&size>0) {
					AdEntity adObj = adEntityList.get(position);
					if (adObj!=null) {
						Bundle mBundle = new Bundle();
						// Origin "2" treats the url as a product id and picks the screen from
						// is_seckill: 1 opens the seckill detail, 0 the normal detail, and any
						// other value opens nothing. Origin "3" parses the url as a long shop id.
						// Other origins do nothing.
						String origin = adObj.getOrigin();
						if (origin.equals("2")) {
							mBundle.putString("ProductId", String.valueOf(adObj.getUrl()));
							int isSecKill = adObj.getIs_seckill();
							if (isSecKill == 1) {
								mBundle.putInt("isseckill", 1);
								readyGo(SecKillProductDetailActivity.class, mBundle);
							} else if (isSecKill == 0) {
								readyGo(ProductDetailInfoActivity.class, mBundle);
							}
						} else if (origin.equals("3")) {
							mBundle.putLong("ms_shop_id", Long.valueOf(adObj.getUrl()));
							readyGo(JoinStoreDetailActivity.class, mBundle);
						}
					}
				}
			}
		});
	}

	private void initData() {
		// The three requests write to separate fields and views, so the order in which they
		// complete does not matter.
		loadAd();
		loadCategory();
		loadProduct();
	}

	//加载banner轮播图片数据
	private void loadAd() {
		ly_jsonObjectRequest.get(Constant.sAdListUrl, new Ly_CallBackListener<JSONObject>() {
			@Override
			public void onSuccessResponse(JSONObject response) {
				String state = null;
				try {
					state = response.getString("state");
					// State "0" marks success; any other state, or a failed request, leaves the
					// banner as it was.
					if (state.equals("0")) {
						JSONArray jsonArray = (JSONArray) response.get("result");
						adEntityList = JSON.parseArray(jsonArray.toString(), AdEntity.class);
						int size=adEntityList.size();
						if (adEntityList!=null&&size>0) {
							mBannerLayout.setAdViewUrls(adEntityList);
						}else{
							// An empty result list shows this fallback image instead of banner
							// pages.
							mBannerLayout.setBackgroundResource(R.mipmap.tpjzsb_img_nor);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});
	}



	/**
	 * 加载商品分类
	 */
	private void loadCategory() {
		ly_jsonObjectRequest.get(Constant.sIndexSortUrl, new Ly_CallBackListener<JSONObject>() {
			@Override
			public void onSuccessResponse(JSONObject response) {
				String state = null;
				try {
					state = response.getString("state");
					if (state.equals("0")) {
						JSONArray jsonArray = response.getJSONArray("result");
						categoryEntityList = JSON.parseArray(jsonArray.toString(), CategoryEntity.class);
						int size=categoryEntityList.size();
						if (categoryEntityList != null&&size>0) {
							// The adapter is attached again on every successful response before it
							// is notified.
							mHomePageCategoryAdapter.addCategory(categoryEntityList);
							mGvChildrenCategory.setAdapter(mHomePageCategoryAdapter);
							mHomePageCategoryAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});
	}

	//秒杀
	private int type=1;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment. Each
	 * tick runs there and schedules the next one a second later.
	 */
	private Handler handler_timeCurrent = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			for (int i = 0; i < homeSecKillProductEntityList.size(); i++) {
				int state = homeSecKillProductEntityList.get(i).getState();
				if (state == 2) {
					type=2;
				}
				// State 0 is a pending item. Its diffTime drops by one each tick; when diffTime -
				// 1 reaches 0, the item moves to state 1 and the adapter hears of it through
				// setisgo, with diffTime left at 1.
				if (state == 0) {
					type=0;
					long diff = homeSecKillProductEntityList.get(i).getDiffTime() - 1;
					if (diff > 0) {
						homeSecKillProductEntityList.get(i).setDiffTime(diff);
					} else if (diff == 0) {
						homeSecKillProductEntityList.get(i).setState(1);
						mSecondToRecyclerAdapter.setisgo(i);
					}
				}
				// State 1 is a running item. Its keep_time drops while keep_time - 1 stays at or
				// above diffTime. For example, keep_time 3 and diffTime 1 give 2, then 1; the next
				// tick computes 0 - 1 = -1 and moves the item to state 2.
				if (state == 1) {
					type=1;
					long keep = homeSecKillProductEntityList.get(i).getKeep_time() - 1;
					long diffs = homeSecKillProductEntityList.get(i).getDiffTime();
					if (keep - diffs > -1) {
						homeSecKillProductEntityList.get(i).setKeep_time(keep);
					} else if (keep - diffs < 0) {
						homeSecKillProductEntityList.get(i).setState(2);
						type=2;
						mSecondToRecyclerAdapter.setisgone(i);
						mSecondToRecyclerAdapter.notifyItemRemoved(i);
						homeSecKillProductEntityList.remove(i);
						mSecondToRecyclerAdapter.addSecond(homeSecKillProductEntityList);
						// Removing the item shifts later items down one index, so i steps back to
						// visit the item now at this index.
						i--;
					}
				}
			}
			// When the last item is removed, type ends at 2 and becomes 3. The next tick sees an
			// empty list, reschedules and becomes 4. The tick after that reads 4 and stops the
			// chain.
			if (type != 4){
				mSecondToRecyclerAdapter.addData(homeSecKillProductEntityList);
				mSecondToRecyclerAdapter.notifyDataSetChanged();
				handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
			}
			if (type >1){
				type++;
			}
		}
	};

	/**
	 * Replaced by each successful seckill response; the tick handler reads and edits this same
	 * list in place.
	 */
	private List<HomeSecKillProductEntity> homeSecKillProductEntityList;
	private void loadSecondTo() {
		type=1;
		ly_jsonObjectRequest.get(Constant.seckillProductsUrl, new Ly_CallBackListener<JSONObject>() {
			@Override
			public void onSuccessResponse(JSONObject response) {
				String state = null;
					try {
						state = response.getString("state");
						if (state.equals("0")){
							JSONArray jsonArray=response.getJSONArray("result");
							homeSecKillProductEntityList= JSON.parseArray(jsonArray.toString(),HomeSecKillProductEntity.class);
							int size=homeSecKillProductEntityList.size();
							if (homeSecKillProductEntityList!=null&&size>0){
								mRecyclerViewHorizontal.setVisibility(View.VISIBLE);	//秒杀
								mLNoNullScsy.setVisibility(View.GONE);	//没有数据

								// Ticks queued by an earlier load are cleared first. Otherwise two
								// self-rescheduling chains would both count down the shared list,
								// twice per second.
								handler_timeCurrent.removeCallbacksAndMessages(null);
								mSecondToRecyclerAdapter.addSecond(homeSecKillProductEntityList);
								// isresume is 2 only on the first resume after the view is created,
								// so the layout manager and adapter are attached once per view.
								// Later resumes reuse them.
								if (isresume<3){
									LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomePageFragment.this.getContext());
									linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
									mRecyclerViewHorizontal.setLayoutManager(linearLayoutManager);
									mRecyclerViewHorizontal.setHasFixedSize(true);
									mRecyclerViewHorizontal.setAdapter(mSecondToRecyclerAdapter);
								}
								// Starts the first tick one second after the strip is filled.
								handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
							}else{
								mRecyclerViewHorizontal.setVisibility(View.GONE);	//秒杀
								mLNoNullScsy.setVisibility(View.VISIBLE);	//没有数据
							}
						}else{
							mRecyclerViewHorizontal.setVisibility(View.GONE);	//秒杀
							mLNoNullScsy.setVisibility(View.VISIBLE);	//没有数据
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});

	}

	/**
	 * 加载商品
	 */
	private void loadProduct() {
		ly_jsonObjectRequest.get(Constant.shopinfo, new Ly_CallBackListener<JSONObject>() {
			@Override
			public void onSuccessResponse(JSONObject response) {
				String state = null;
				try {
					state = response.getString("state");
					if (state.equals("0")) {
						JSONArray jsonArray = response.getJSONArray("result");
						// Unlike the banner and category lists, this list is local and is handed
						// to the adapter together with the shared ImageLoader.
						List<ProductSortEntity> productSortEntityList = JSON.parseArray(jsonArray.toString(), ProductSortEntity.class);
						int size=productSortEntityList.size();
						if (productSortEntityList != null&&size>0) {
							mHomePageProductAdapter.addShopProduct(productSortEntityList,mimageLoader);
							mMyListView.setAdapter(mHomePageProductAdapter	);
							mHomePageProductAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each header control opens its screen with no extras.
		switch (v.getId()) {
			case R.id.mLRefreshSecond:
				readyGo(SeckillHistoryActivity.class);
				break;
			case R.id.mIBtnScan:
				readyGo(ScanProductActivity.class);
				break;
			case R.id.mRSearchProduct:
				readyGo(SearchActivity.class);
				break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		switch (parent.getId()) {
			case R.id.mGvChildrenCategory:
				Bundle mBundle = new Bundle();
				// Position 9 always opens the coin zone with id 0 and the coin URLs, whatever
				// categoryEntityList holds there; every other position reads the entity at its own
				// index.
				if (position == 9) {//第10项进入购物币专区
					mBundle.putInt("classifyDetailId", 0);
					mBundle.putString("classifyDetailName", "购物币专区");
					mBundle.putString("classifyDetailUrL", Constant.sCoinProductsUrl);
					mBundle.putString("hotClassifyDetailUrL", Constant.sHotCoinProductUrl);
				} else {
					CategoryEntity categoryEntity=categoryEntityList.get(position);
					if (categoryEntity != null) {
						mBundle.putInt("classifyDetailId", categoryEntity.getId());
						mBundle.putString("classifyDetailName", categoryEntity.getName());
						mBundle.putString("classifyDetailUrL", Constant.sProductListByMainSort);
						mBundle.putString("hotClassifyDetailUrL", Constant.sHotProductListBySortUrl);
					}
				}

				readyGo(ClassifyDetailActivity.class, mBundle);
				break;
		}

	}

	/**
	 * Counts resumes since the view was created: onCreateView sets 1, each onResume adds one
	 * before loadSecondTo reads it, and onDestroy sets 1 again.
	 */
	private int isresume=1;
	@Override
	public void onResume() {
		super.onResume();
		isresume=isresume+1;
		// The seckill strip reloads on every resume, while the other sections load once per
		// created view.
		loadSecondTo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any queued tick, so the countdown chain stops with the fragment.
		handler_timeCurrent.removeCallbacksAndMessages(null);
		isresume=1;
	}
}
