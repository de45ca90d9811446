/*
 * Shows the signed-in user's favourited products in a swipeable list, or an empty-state layout
 * when there are none. initView builds the views, the swipe menu and the listeners, and initData
 * then loads the favourites over the network and attaches the adapter. Tapping a row opens one of
 * three product detail screens. Swiping reveals a delete button that asks for confirmation and
 * then calls the delete endpoint. On success the row is removed. Rows are located by position in
 * collectionProductModelList, which is shared by loading, tapping and deleting.
 */
package com.dradano.activity.ttdMall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.activity.ttdPersonal.fragment.BaseTabFragment;
import com.dradano.adapter.ttdMall.CollectionProductSwipeAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.CollectionProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OnItemSwipeClickListener;
import com.dradano.widget.LoadingViewDialog;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * Describe:商品收藏
 */
public class EnshrineProductFragment extends BaseTabFragment {
    /**
     * Set in onAttach and used for inflation, toasts and navigation; deleteProduct casts it to
     * Activity, so the host must be an Activity.
     */
    public Context mContext;
    /**
     * Supplies the token and user id for both requests; created in initView, so initData must run
     * after it.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * Either this list or llNoCollectProduct is made visible, never both, once a successful
     * response arrives.
     */
    public SwipeMenuRecyclerView smrcvCollectionProduct;
    public LinearLayout llNoCollectProduct;

    public CollectionProductSwipeAdapter collectionProductSwipeAdapter;

    /**
     * Stays null until a load succeeds; the tap and delete handlers index it by adapter position.
     */
    public List<CollectionProductModel> collectionProductModelList;  //收藏的商品列表

    public static EnshrineProductFragment newInstance() {
        return new EnshrineProductFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so initView can use it, since initView runs after attachment.
        mContext = context;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_enshrine_product, container, false);
        smrcvCollectionProduct = (SwipeMenuRecyclerView) $(layoutView, R.id.smrV_CollectionProduct);
        llNoCollectProduct = (LinearLayout) $(layoutView, R.id.lL_NoCollectProduct);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        // LinearLayoutManager defaults to a vertical list, one favourite per row.
        smrcvCollectionProduct.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置菜单创建器。
        smrcvCollectionProduct.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        smrcvCollectionProduct.setSwipeMenuItemClickListener(menuItemClickListener);

        // Created now but only attached to the RecyclerView in initData when the response has at
        // least one item.
        collectionProductSwipeAdapter = new CollectionProductSwipeAdapter(mContext);
        collectionProductSwipeAdapter.setOnItemSwipeClickListener(onItemSwipeClickListener);

        return layoutView;
    }

    @Override
    public void initData() {
        // The loading dialog is shown before the request, and each callback dismisses it after a
        // null check.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        MallBc.getEnshrineProduct(userLoginInfoCACHE.getToken(), userLoginInfoCACHE.getUserId(), new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // Only state "0" is handled; any other state leaves both views as they were,
                    // with no message.
                    if ("0".equals(jsonObject.getString("state"))) {
                        // The "result" array is serialised back to text and parsed into model
                        // objects.
                        collectionProductModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), CollectionProductModel.class);
                        // A null or empty list switches to the empty-state layout and never
                        // attaches the adapter.
                        if (collectionProductModelList != null && collectionProductModelList.size() > 0) {
                            collectionProductSwipeAdapter.addData(collectionProductModelList);
                            smrcvCollectionProduct.setAdapter(collectionProductSwipeAdapter);
                            smrcvCollectionProduct.setVisibility(View.VISIBLE);
                            llNoCollectProduct.setVisibility(View.GONE);
                        } else {
                            smrcvCollectionProduct.setVisibility(View.GONE);
                            llNoCollectProduct.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, and the loading dialog has already been
                    // dismissed by then.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // The error text from the request layer is shown to the user unchanged.
                CommonUtil.showToast(mContext, err);
            }

            // Cached responses are ignored, so only a live response fills the list.
            @Override
            public void onCacheSuccess(String cache) {

            }
        });


    }

    /**
     * 菜单创建器。
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 创建删除按钮；
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundDrawable(R.drawable.selector_click_btn_bg)
                    .setText("删\n除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(160)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // One delete item goes into the left menu; the "\n" stacks its two characters
            // vertically in a 160-wide button that fills the row height.
            swipeLeftMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的监听器
     */
    public OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {

        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // menuPosition is not checked because there is only one item; any direction other than
            // 1 does nothing.
            if (direction == 1) {
                deleteProduct(adapterPosition);
            }
        }
    };

    public OnItemSwipeClickListener onItemSwipeClickListener = new OnItemSwipeClickListener() {
        @Override
        public void onItemClick(int position) {
            // Going offline blocks navigation before the list is read.
            if (CommonUtil.isNetworkAvailable(mContext)) {
                CollectionProductModel collectionProductModel = collectionProductModelList.get(position);
                // State "0" marks a product that can still be opened; any other state only shows
                // an invalid-product toast.
                if ("0".equals(collectionProductModel.getState())) {
                    Bundle bundle = new Bundle();
                    // The product id is passed as a string under "ProductId" for every target
                    // screen.
                    bundle.putString("ProductId", String.valueOf(collectionProductModel.getId()));
                    int isSecKill = collectionProductModel.getIs_seckill();   //isseckill 是否是秒杀商品（0表示普通 1表示秒杀 ）
                    // Routing example: is_seckill 1 opens the seckill screen with the flag.
                    // is_seckill 0 with welfare 5.0 opens the merchant-zone screen, and with
                    // welfare 0 the plain detail screen. Any other is_seckill value opens nothing.
                    if (isSecKill == 1) {
                        bundle.putInt("isseckill", 1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);

                    } else if (isSecKill == 0) {
                        if (collectionProductModel.getWelfare() > 0.00) {
                            BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                        } else {
                            BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                        }
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前商品已失效");
                }
            } else {
                CommonUtil.showToast(mContext, "当前网络不可用");
            }
        }
    };


    private void deleteProduct(int position) {
        // Reuses the phone-call dialog layout, relabelling its text and buttons for the unfollow
        // confirmation.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        @SuppressLint("InflateParams") View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView mTvPhoneNumber = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        mTvPhoneNumber.setText("是否确认取消关注？");
        // The secondary text line is hidden because this prompt needs only one line.
        view.findViewById(R.id.mTvStr).setVisibility(View.GONE);

        Button mBtnCallPhone = (Button) view.findViewById(R.id.mBtnCallPhone);
        mBtnCallPhone.setText("确认");
        mBtnCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The dialog closes before the request starts, so only the loading dialog is
                // visible during deletion.
                delProduct(position);
            }
        });

        (view.findViewById(R.id.mBtnCanCleCall)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setView(view, 0, 0, 0, 0);
        // Touching outside does not close the dialog; it closes only through its two buttons.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // 设置对话框显示的大小
        int mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // On a 1080-pixel-wide display this gives 1080 - 180 = 900.
        params.width = mWidth - mWidth / 6;
        // 高度设置为wrap_content
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置Gravity
        params.gravity = Gravity.CENTER;
        // On a 1080-pixel-wide display this gives 1080 - 360 = 720, with the height wrapping the
        // content.
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * Deletes the favourite at the given position on the server and mirrors the removal locally
     * only after the server confirms it.
     */
    private void delProduct(int position) {
        // The loading dialog appears before the network check, so the offline branch must dismiss
        // it too.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(mContext)) {
            // The server identifies the favourite by its collection id, not by the product id used
            // for navigation.
            CollectionProductModel collectModel = collectionProductModelList.get(position);
            MallBc.deleteEnshrineProduct(userLoginInfoCACHE.getToken(), collectModel.getCollectionId(), new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            // The item is removed from the list and the adapter is told about that
                            // position. Rows after it shift down by one, which changes the
                            // positions later taps and deletes use.
                            collectionProductModelList.remove(position);
                            collectionProductSwipeAdapter.notifyItemRemoved(position);
                            CommonUtil.showToast(mContext, "取消成功");
                        } else {
                            // Any non-"0" state shows a failure toast and leaves the list
                            // untouched.
                            CommonUtil.showToast(mContext, "取消失败");
                        }
                    } catch (Exception e) {
                        // A malformed response is only printed, so neither toast appears.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {

                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        }
    }


}
