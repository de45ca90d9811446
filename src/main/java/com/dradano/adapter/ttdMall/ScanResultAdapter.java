/*
 * Fills a ListView with scanned products, showing image, name, price and a coin marker.
 * addScanResult swaps in the list that getCount and getView read, and getCount treats a missing
 * list as empty. getView reuses rows through a ViewHolder kept in the view tag. It loads the image
 * with Picasso after appending an OSS resize step to the URL, and it hides the store name and
 * package-mail views on every bind.
 */
package com.dradano.adapter.ttdMall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.entity.ProductThreeEntity;

import java.util.List;
import java.util.Locale;

public class ScanResultAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private List<ProductThreeEntity> mProductThreeEntityList;

    public ScanResultAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addScanResult(List<ProductThreeEntity> list) {
        // Keeps the caller's list reference as is and does not call notifyDataSetChanged, so the
        // caller has to refresh the list view.
        mProductThreeEntityList = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mProductThreeEntityList != null) {
            count = mProductThreeEntityList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly. getCount returns 0 while no list is set, so positions are only
        // requested once one exists.
        return mProductThreeEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.scan_result_item, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the tag, so recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductThreeEntity productThreeEntity = mProductThreeEntityList.get(position);
        if (productThreeEntity == null) {
            // A null entry returns the row unchanged, so a recycled view keeps showing its
            // previous product.
            return convertView;
        }

        String imageUrl = productThreeEntity.getImage();
        if (!"".equals(imageUrl)) {
            // If the URL already carries an OSS process query, only the resize step is appended.
            // For example, "a.jpg?x-oss-process=image" becomes
            // "a.jpg?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0". Otherwise the whole
            // query is added.
            if (imageUrl.contains("?x-oss-process=image")) {
                Picasso.with(mContext).load(imageUrl + "/resize,m_fixed,h_300,w_300,limit_0")
                        .placeholder(R.mipmap.shopavatar)
                        .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                        .into(viewHolder.mIvScanResPic);
            } else {
                Picasso.with(mContext).load(imageUrl + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0")
                        .placeholder(R.mipmap.shopavatar)
                        .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                        .into(viewHolder.mIvScanResPic);
            }
        } else {
            // Cancelling first stops a pending load for the recycled row from replacing the
            // placeholder later.
            Picasso.with(mContext).cancelRequest(viewHolder.mIvScanResPic);
            viewHolder.mIvScanResPic.setImageResource(R.mipmap.shopavatar);
        }

        viewHolder.mTvProductName.setText(productThreeEntity.getName());

        // Two decimals in the default locale: a price of 12.5 shows as ¥12.50, with the decimal
        // separator following the locale.
        viewHolder.mTvProductPrice.setText("¥" + String.format(Locale.getDefault(), "%.2f", productThreeEntity.getPrice()));

        if (productThreeEntity.getCoin() > 0) {
            viewHolder.mIvProductCoin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvProductCoin.setVisibility(View.GONE);
        }

        // Both views are hidden on every bind, so no recycled row can show them.
        viewHolder.mTvPackageMail.setVisibility(View.GONE);

        viewHolder.mTvStoreName.setVisibility(View.GONE);

        return convertView;
    }

    public class ViewHolder {
        private ImageView mIvScanResPic;
        private TextView mTvProductName;
        private TextView mTvStoreName;
        private TextView mTvProductPrice;
        private ImageView mIvProductCoin;
        private TextView mTvPackageMail;

        private ViewHolder(View convertView) {
            mIvScanResPic = (ImageView) convertView.findViewById(R.id.mIvScanResPic);
            mTvProductName = (TextView) convertView.findViewById(R.id.mTvProductName);
            mTvStoreName = (TextView) convertView.findViewById(R.id.mTvStoreName);
            mTvProductPrice = (TextView) convertView.findViewById(R.id.mTvProductPrice);
            mIvProductCoin = (ImageView) convertView.findViewById(R.id.mIvProductCoin);
            mTvPackageMail = (TextView) convertView.findViewById(R.id.mTvPackageMail);
        }
    }
}
