/*
 * Shows scan results as rows with a product image, name, price and a coin marker. addScanResult
 * supplies the list, and getView binds one entry per row into a new or recycled scan_result_item
 * view through its ViewHolder. Image loading goes through Picasso, and any URL other than an empty
 * string is fetched.
 */
package com.dradano.adapter;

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

//扫描结果
public class ScanResultAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Set by addScanResult by reference; the list view shows changes only after
     * notifyDataSetChanged.
     */
    private List<ProductThreeEntity> mProductThreeEntityList;

    public ScanResultAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addScanResult(List<ProductThreeEntity> productThreeEntityList) {
        mProductThreeEntityList = productThreeEntityList;
    }

    @Override
    public int getCount() {

        // A null list gives zero rows, so getItem and getView are only called once a list is set.
        return mProductThreeEntityList == null ? 0 : mProductThreeEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions come from the list view and stay below getCount, so the get stays in range.
        return mProductThreeEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.scan_result_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row's old content in place.
        ProductThreeEntity productThreeEntity = mProductThreeEntityList.get(position);
        if (productThreeEntity != null) {
            String imageUrl = productThreeEntity.getImage();

            if (!"".equals(imageUrl)) {
                // Any URL other than an empty string is fetched and resized to 80dp square, with
                // the local image as placeholder.
                Picasso.with(mContext).load(imageUrl).placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_80, R.dimen.dp_80).into(viewHolder.mIvScanResPic);
            } else {
                // Cancelling first keeps a load still running for this recycled image view from
                // landing after the local image is set.
                Picasso.with(mContext).cancelRequest(viewHolder.mIvScanResPic);
                viewHolder.mIvScanResPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }
            viewHolder.mTvProductName.setText(productThreeEntity.getName());
            // The price is shown with two decimals, so 9.9 becomes ￥9.90.
            viewHolder.mTvProductPrice.setText(String.valueOf("￥" + String.format("%.2f", productThreeEntity.getPrice())));

            // The coin marker shows only for a coin value above zero; zero or less sets it to
            // GONE, so it takes no space.
            if (productThreeEntity.getCoin()>0) {
                viewHolder.mIvProductCoin.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvProductCoin.setVisibility(View.GONE);
            }
            //包邮  或者  店铺名称
            viewHolder.mTvPackageMail.setVisibility(View.GONE);
            // Both views are hidden on every row, whatever the entry holds.
            viewHolder.mTvStoreName.setVisibility(View.GONE);

        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView mIvScanResPic;
        private TextView mTvProductName;
        private TextView mTvStoreName;
        private TextView mTvProductPrice;
        private ImageView mIvProductCoin;
        private TextView mTvPackageMail;

        private ViewHolder(View view) {
            mIvScanResPic = (ImageView) view.findViewById(R.id.mIvScanResPic);
            mTvProductName = (TextView) view.findViewById(R.id.mTvProductName);
            mTvStoreName = (TextView) view.findViewById(R.id.mTvStoreName);
            mTvProductPrice = (TextView) view.findViewById(R.id.mTvProductPrice);
            mIvProductCoin = (ImageView) view.findViewById(R.id.mIvProductCoin);
            mTvPackageMail = (TextView) view.findViewById(R.id.mTvPackageMail);
        }
    }
}
