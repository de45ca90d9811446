/*
 * Shows nearby shops in a list and, when there are none, one placeholder row explaining why.
 * setType switches the adapter into empty mode, filling the list with a single blank bean and
 * raising isNoData, and setData switches back by replacing the list with real shops and clearing
 * the flag. getView reads isNoData and the row count together to pick between the empty layout and
 * the shop-row layout. Clicks on the empty row's button go out through OnItemClickListener, while
 * clicks on a shop row open NearbyShopDetailActivity directly. Each method first asks
 * InstantFixClassMap for a replacement and, if one is returned, forwards the call to it and skips
 * its own body.
 */
package com.dradano.payHome.newpayHome;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelingAdapter extends BaseListAdapter<HotMerchantBean.ShopListBean> {
    public static final int ONE_SCREEN_COUNT = 3;
    public static final int NO_LOCATION_PERMISSION = 5;
    public OnItemClickListener onItemClickListener;
    /**
     * Chooses which empty message getView shows: 2 or 4 for no search results, 3 for no merchants
     * in the area, NO_LOCATION_PERMISSION (5) for missing location access. Any other value keeps
     * the empty layout's default image and text.
     */
    public int type;
    /**
     * True only between setType and the next setData. getView needs both this flag and a count of
     * exactly one to draw the empty row.
     */
    public boolean isNoData;

    public TravelingAdapter(Context context) {
        super(context);
    }

    public TravelingAdapter(Context context, List<HotMerchantBean.ShopListBean> data) {
        super(context, data);
    }

    /**
     * Call this to show the empty state for a reason code. The old rows are cleared before the one
     * placeholder is added, so the count becomes exactly one, which is the count getView checks
     * for.
     */
    public void setType(int type) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8440, 63071);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63071, new Object[]{this, new Integer(type)});
            return;
        }
        this.type = type;
        clearAll();
        addALL(createEmptyList(1));
        isNoData = true;
        notifyDataSetChanged();
    }

    /**
     * Leaves empty mode by clearing isNoData before the rows are replaced. An empty list therefore
     * gives zero rows, not the placeholder.
     */
    public void setData(List<HotMerchantBean.ShopListBean> shopListBeans) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8440, 63072);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63072, new Object[]{this, shopListBeans});
            return;
        }
        isNoData = false;
        clearAll();
        addALL(shopListBeans);
        notifyDataSetChanged();
    }

    /**
     * Builds groupViewCount beans from the default constructor. For zero or a negative count the
     * list comes back empty. Because these beans have no shop name, any that reach the normal row
     * branch are drawn invisible.
     */
    public List<HotMerchantBean.ShopListBean> createEmptyList(int groupViewCount) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8440, 63073);
        if (incrementalChange != null) {
            return (List) incrementalChange._access$dispatch(63073, new Object[]{this, new Integer(groupViewCount)});
        }
        List emptyList = new ArrayList();
        if (groupViewCount > 0) {
            for (int i = 0; i < groupViewCount; i++) {
                emptyList.add(new HotMerchantBean.ShopListBean());
            }
        }

        return emptyList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8440, 63074);
        if (incrementalChange != null) {
            return (View) incrementalChange._access$dispatch(63074, new Object[]{this, new Integer(position), convertView, parent});
        }
        // The empty layout is inflated new on every call and convertView is ignored, because its
        // content depends on the current type.
        if (isNoData && getCount() == 1) {
            convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
            // The placeholder root gets list layout params with a height of zero.
            AbsListView.LayoutParams listLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.rl_root_view);
            layout.setLayoutParams(listLayoutParams);
            TextView goToPhoneTv = (TextView) convertView.findViewById(R.id.pay_home_phone_tv);
            TextView emptyTxtTv = (TextView) convertView.findViewById(R.id.tv_nodatas);
            ImageView emptyIv = (ImageView) convertView.findViewById(R.id.iv_empty);

            // Since getCount is one here, only row 0 normally reaches the else branch. Any later
            // position keeps its space but stays hidden.
            if (position > 0) {
                layout.setVisibility(View.INVISIBLE);
            } else {
                if (type == 2 || type == 4) {
                    emptyIv.setImageResource(R.mipmap.pay_ttd_home_empty);
                    emptyTxtTv.setText("没有搜索到相关的店铺");
                    goToPhoneTv.setVisibility(View.GONE);
                } else if (type == 3) {
                    emptyIv.setImageResource(R.mipmap.pay_ttd_home_empty);
                    emptyTxtTv.setText("此区域没有联盟商家");
                    goToPhoneTv.setVisibility(View.VISIBLE);
                } else if (type == NO_LOCATION_PERMISSION) {
                    emptyIv.setImageResource(R.mipmap.no_location_permission);
                    emptyTxtTv.setText("定位失败，请打开app定位权限");
                    goToPhoneTv.setVisibility(View.VISIBLE);
                    goToPhoneTv.setText("立即开启");
                }
                // The button is rebound on every call so it matches the current type. With no
                // permission it asks the listener to open location settings, and in every other
                // case it reports a plain item click.
                if (type == NO_LOCATION_PERMISSION) {
                    goToPhoneTv.setOnClickListener(new View.OnClickListener() {
                        {
                            InstantFixClassMap.get(8442, 63080);
                        }

                        public void onClick(View v) {
                            IncrementalChange incrementalChange = InstantFixClassMap.get(8442, 63081);
                            if (incrementalChange != null) {
                                incrementalChange._access$dispatch(63081, new Object[]{this, v});
                                return;
                            }
                            // A listener may never have been set, so a null check keeps the click
                            // from failing.
                            if (onItemClickListener != null) {
                                onItemClickListener.onOpenLocationClick();
                            }
                        }
                    });
                } else {
                    goToPhoneTv.setOnClickListener(new View.OnClickListener() {
                        {
                            InstantFixClassMap.get(8450, 63100);
                        }

                        public void onClick(View v) {
                            IncrementalChange incrementalChange = InstantFixClassMap.get(8450, 63101);
                            if (incrementalChange != null) {
                                incrementalChange._access$dispatch(63101, new Object[]{this, v});
                                return;
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick();
                            }
                        }
                    });
                }
            }
        } else {
            ViewHolder viewHolder = null;
            // A recycled view is reused only if it is a LinearLayout, meaning it came from this
            // branch and carries a ViewHolder tag. A null view or an empty-state view is inflated
            // fresh instead.
            if ((convertView == null) || ((!(convertView instanceof LinearLayout)))) {
                convertView = mInflater.inflate(R.layout.pay_hot_merchant_recommend_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Declared final so that the row click listener below can capture this row's bean.
            final HotMerchantBean.ShopListBean data = getItem(position);
            viewHolder.llRootView.setVisibility(View.VISIBLE);
            // A bean without a shop name, such as a placeholder from createEmptyList, keeps its
            // row space but is hidden. Its divider view3 is removed.
            if (TextUtils.isEmpty(data.getSShopName())) {
                viewHolder.llRootView.setVisibility(View.INVISIBLE);
                viewHolder.view3.setVisibility(View.GONE);
            } else {
                viewHolder.llRootView.setVisibility(View.VISIBLE);
                viewHolder.view3.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getSShopFrontPhoto())) {
                    // A photo URL that already ends with the 700 by 700 resize query is loaded
                    // unchanged. Any other URL gets the 380 by 530 resize query appended.
                    if (data.getSShopFrontPhoto().contains("?x-oss-process=image/resize,m_fixed,h_700,w_700,limit_0")) {
                        BaseUtil.PicassoLoad(mContext, data.getSShopFrontPhoto(), viewHolder.imageView);
                    } else {
                        BaseUtil.PicassoLoad(mContext, data.getSShopFrontPhoto() + "?x-oss-process=image/resize,m_fixed,h_380,w_530,limit_0", viewHolder.imageView);
                    }
                } else {
                    viewHolder.imageView.setImageResource(R.mipmap.pay_home_emp_ic);
                }
                //如果距离超过100公里不显示距离
                if (Long.parseLong(data.getLDistance())/1000l>100l){
                    // The raw distance is divided by 1000 using long integer division, so the
                    // remainder is dropped. For example, "100999" gives 100, which is not over
                    // 100, so the distance is shown; "101000" gives 101 and the distance is
                    // hidden. The shown text comes from getSDistance, not from the parsed number.
                    viewHolder.tV_Distance.setVisibility(View.GONE);
                }else {
                    viewHolder.tV_Distance.setVisibility(View.VISIBLE);
                    viewHolder.tV_Distance.setText("" + data.getSDistance());
                }

                // The rating bar only displays the score here. Making it not clickable keeps taps
                // from changing the shown value.
                viewHolder.rationgbar_rv.setClickable(false);
                viewHolder.rationgbar_rv.setStar((float) data.getiScore());
                viewHolder.name.setText("" + data.getSShopName());
                // This local type is the bean's coin type and hides the adapter's type field for
                // the rest of this block. A value of 0 picks the general points text, 1 the
                // exclusive points text with the zcg4A colour, and any other value the third
                // points wording.
                int type = data.getiCoinType();
                if (type == 0) {
                    viewHolder.area_discount_tv.setText("赠送消费额x" + data.getITicketScale() + "%通用积分");
                    viewHolder.area_discount_tv.setTextColor(ContextCompat.getColor(mContext, R.color.global_color));
                } else if (type == 1) {
                    viewHolder.area_discount_tv.setText("送" + data.getITicketScale() + "%专属积分");
                    viewHolder.area_discount_tv.setTextColor(ContextCompat.getColor(mContext, R.color.zcg4A));
                } else {
                    viewHolder.area_discount_tv.setText("送" + data.getITicketScale() + "%乐兑积分");
                    viewHolder.area_discount_tv.setTextColor(ContextCompat.getColor(mContext, R.color.global_color));
                }
                // Only an auth value of exactly 2 shows the badge. Every bound row sets the badge
                // visibility explicitly, so a recycled row never keeps a badge from its previous
                // shop.
                if (data.getIAuth() == 2) {
                    viewHolder.is_iAuth_tv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.is_iAuth_tv.setVisibility(View.GONE);
                }
                // A new listener is set on each bind, so a recycled row opens its current shop and
                // not the previous one.
                convertView.setOnClickListener(new View.OnClickListener() {
                    {
                        InstantFixClassMap.get(8443, 63082);
                    }

                    public void onClick(View v) {
                        IncrementalChange incrementalChange = InstantFixClassMap.get(8443, 63083);
                        if (incrementalChange != null) {
                            incrementalChange._access$dispatch(63083, new Object[]{this, v});
                            return;
                        }
                        // Navigation happens only when a network is available; otherwise a toast
                        // is shown and nothing is opened. The detail screen receives the shop's
                        // primary key, shop type and front photo URL in a Bundle.
                        if (CommonUtil.isNetworkAvailable(mContext)) {
                            Bundle b = new Bundle();
                            b.putString("sPrimaryKey", data.getSPrimaryKey());
                            b.putString("type", data.getSShopType());
                            b.putString("img", data.getSShopFrontPhoto());
                            BaseUtil.readyGo(mContext, NearbyShopDetailActivity.class, b);
                        } else {
                            CommonUtil.showToast(mContext, "当前网络不可用");
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Both the empty-state button and later taps read this field when they fire, so a listener set
     * after binding still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8440, 63075);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63075, new Object[]{this, onItemClickListener});
            return;
        }
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the row's child views under the tag of the inflated LinearLayout, so recycled rows
     * skip repeated findViewById lookups.
     */
    public static class ViewHolder {
        public LinearLayout llRootView;
        public ImageView imageView;
        public RatingBarView rationgbar_rv;
        public TextView name;
        public TextView area_discount_tv;
        public TextView tV_Distance;
        public TextView is_iAuth_tv;
        public View view3;

        public ViewHolder(View view) {
            InstantFixClassMap.get(8506, 63491);
            llRootView = ((LinearLayout) view.findViewById(R.id.ll_root_view));
            imageView = ((ImageView) view.findViewById(R.id.area_photo_iv));
            rationgbar_rv = ((RatingBarView) view.findViewById(R.id.rationgbar_rv));
            name = ((TextView) view.findViewById(R.id.company_name_tv));
            area_discount_tv = ((TextView) view.findViewById(R.id.area_discount_tv));
            tV_Distance = ((TextView) view.findViewById(R.id.tV_Distance));
            is_iAuth_tv = ((TextView) view.findViewById(R.id.is_iAuth_tv));
            view3 = view.findViewById(R.id.view3);
        }
    }

    /**
     * Receives events from the empty-state button only. onOpenLocationClick fires when type is
     * NO_LOCATION_PERMISSION, and onItemClick fires for every other empty type.
     */
    public static abstract interface OnItemClickListener {
        public abstract void onItemClick();

        public abstract void onOpenLocationClick();
    }
}
