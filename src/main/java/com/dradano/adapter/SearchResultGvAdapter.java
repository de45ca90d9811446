/*
 * Binds search results to grid cells showing an image, a name, a price and a coin count.
 * addSearchResultLv supplies the list, and getView reuses recycled cells through a ViewHolder.
 * Images load through Picasso at 180dp square, and the coin marker appears only for a positive
 * coin value.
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
import com.dradano.entity.ProductTwoEntity;

import java.util.List;

//搜索结果的gridview
public class SearchResultGvAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference from addSearchResultLv; cells refresh only after notifyDataSetChanged.
     */
    private List<ProductTwoEntity> mProductTwoEntityList;

    public SearchResultGvAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addSearchResultLv(List<ProductTwoEntity> productTwoEntityList) {
        mProductTwoEntityList = productTwoEntityList;
    }

    @Override
    public int getCount() {

        // A null list gives zero cells, so the unguarded get calls below are only reached once a
        // list is set.
        return mProductTwoEntityList == null ? 0 : mProductTwoEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductTwoEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_result_gv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled cell showing its previous content.
        ProductTwoEntity productTwoEntity = mProductTwoEntityList.get(position);
        if (productTwoEntity != null) {
            String productImage = productTwoEntity.getImage();
            // Any URL other than an empty string is fetched and resized to 180dp square, with the
            // local image as placeholder.
            if (!"".equals(productImage)) {
                Picasso.with(mContext).load(productImage).placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_180, R.dimen.dp_180).into(viewHolder.mIvProductPic);
            } else {
                // Cancelling first keeps a pending load for this recycled image view from
                // overwriting the local image.
                Picasso.with(mContext).cancelRequest(viewHolder.mIvProductPic);
                viewHolder.mIvProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }
            viewHolder.mTvProductName.setText(productTwoEntity.getName());
            // The free-shipping tag is hidden on every cell.
            viewHolder.mTvPackageMail.setVisibility(View.GONE);
            // The price is shown with two decimals, so 25 becomes ￥25.00.
            viewHolder.mTvProductPrice.setText("￥" + String.format("%.2f", productTwoEntity.getPrice()));
            double coin=productTwoEntity.getCoin();
            if (coin > 0) {
                viewHolder.mIvProductCoin.setVisibility(View.VISIBLE);
                // The count is rounded down, so 12.7 shows as 12, and 0.5 shows the marker with
                // the text 0.
                viewHolder.mTvProductCoin.setText(String.valueOf((int)Math.floor(coin )));
            } else {
                // Zero or negative coin hides the marker but still writes 0, so a recycled cell
                // never keeps an older count.
                viewHolder.mIvProductCoin.setVisibility(View.GONE);
                String s = "0";
                viewHolder.mTvProductCoin.setText(s);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView mIvProductPic;
        private TextView mTvProductName;
        private TextView mTvPackageMail;
        private TextView mTvProductPrice;
        private TextView mTvProductCoin;
        private ImageView mIvProductCoin;

        private ViewHolder(View view) {
            mIvProductPic = (ImageView) view.findViewById(R.id.mIvProductPic);
            mTvProductName = (TextView) view.findViewById(R.id.mTvProductName);
            mTvPackageMail = (TextView) view.findViewById(R.id.mTvPackageMail);
            mTvProductPrice = (TextView) view.findViewById(R.id.mTvProductPrice);
            mTvProductCoin = (TextView) view.findViewById(R.id.mTvProductCoin);
            mIvProductCoin = (ImageView) view.findViewById(R.id.mIvProductCoin);
        }
    }


}
