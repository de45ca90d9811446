/*
 * Lists collected products with picture, name, price and coin amount, and lets each row ask for
 * its product to be removed. The list comes from addCollectionProduct and the removal callback
 * from setmDeleteProductInterface. getView binds one ProductEntity per row into a recycled view
 * whose ViewHolder lives in the tag. The adapter deletes nothing itself: a click on a row's delete
 * area only passes that product's collection id to the callback.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.entity.ProductEntity;

import java.util.List;

public class MyCollectionProductAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProductEntity> mProductEntities;
    private DeleteProductInterface mDeleteProductInterface;

    /**
     * Called with the collection id of the product whose delete area was tapped.
     */
    public interface DeleteProductInterface {
        void deleteProduct(long collectionId);
    }

    public MyCollectionProductAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be set before any delete area is tapped, because the click handler calls it without a
     * null check.
     */
    public void setmDeleteProductInterface(DeleteProductInterface deleteProductInterface) {
        this.mDeleteProductInterface = deleteProductInterface;
    }

    public void addCollectionProduct(List<ProductEntity> productEntities) {
        this.mProductEntities = productEntities;
    }

    @Override
    public int getCount() {
        return mProductEntities == null ? 0 : mProductEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_collection_product_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProductEntity productEntity = mProductEntities.get(position);
        if (productEntity != null) {

            String pic = productEntity.getImage();
            // A non-empty image URL is loaded by Picasso, scaled to the dp_120 dimension on both
            // sides, with a placeholder shown meanwhile. An empty string cancels any request still
            // pending for this recycled ImageView, so a previous row's image cannot land in it,
            // and then shows the placeholder.
            if (!"".equals(pic)) {
                Picasso.with(mContext).load(pic).placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_120, R.dimen.dp_120)
                        .into(viewHolder.mIvProductPic);
            } else {
                Picasso.with(mContext).cancelRequest(viewHolder.mIvProductPic);
                viewHolder.mIvProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }

            viewHolder.mTvProductName.setText(productEntity.getName());
            viewHolder.mTvPackageMail.setVisibility(View.GONE);//不显示包邮
            // The price is parsed to a double and printed with two decimals after a yuan sign,
            // e.g. 12.5 becomes ￥12.50.
            viewHolder.mTvProductPrice.setText(String.valueOf("￥" + String.format("%.2f", Double.valueOf(productEntity.getPrice()))));
            double coin = productEntity.getCoin();
            // Only a positive coin value shows the coin icon, and the value is shown as its floor,
            // e.g. 3.7 shows 3. Zero or less hides the icon and sets the text to 0.
            if (coin > 0) {
                viewHolder.mIvProductCoin.setVisibility(View.VISIBLE);
                viewHolder.mTvProductCoin.setText(String.valueOf((int) Math.floor(coin)));
            } else {
                viewHolder.mIvProductCoin.setVisibility(View.GONE);
                viewHolder.mTvProductCoin.setText("0");
            }
            // The listener is replaced on every bind, so a reused row always reports the
            // collection id of the product it currently shows.
            viewHolder.mRDeleteProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteProductInterface.deleteProduct(productEntity.getCollectionId());
                }
            });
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
        private RelativeLayout mRDeleteProduct;

        private ViewHolder(View convertView) {
            this.mIvProductPic = (ImageView) convertView.findViewById(R.id.mIvProductPic);
            this.mTvProductName = (TextView) convertView.findViewById(R.id.mTvProductName);
            this.mTvPackageMail = (TextView) convertView.findViewById(R.id.mTvPackageMail);
            this.mTvProductPrice = (TextView) convertView.findViewById(R.id.mTvProductPrice);
            this.mTvProductCoin = (TextView) convertView.findViewById(R.id.mTvProductCoin);
            this.mIvProductCoin = (ImageView) convertView.findViewById(R.id.mIvProductCoin);
            this.mRDeleteProduct = (RelativeLayout) convertView.findViewById(R.id.mRDeleteProduct);
        }
    }
}
