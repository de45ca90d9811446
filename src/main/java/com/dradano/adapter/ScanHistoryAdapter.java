/*
 * Shows scan history products as rows with an image, a name and a delete control. addScanHistory
 * supplies the list and setmScanHistoryInterface the delete callback. A delete tap passes the
 * row's position to that callback, and removing the item and refreshing the list are left to it.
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
import com.dradano.entity.ProductThreeEntity;

import java.util.List;

//扫描历史
public class ScanHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProductThreeEntity> mProductThreeEntityList;

    /**
     * Must be set before any delete tap, because the click handler calls it without a null check.
     */
    private ScanHistoryInterface mScanHistoryInterface;



    public interface  ScanHistoryInterface{
        /**
         * Receives the flat position of the tapped row within the current list.
         */
        void deleteScanHistoryItem(int position);

    }

    public ScanHistoryAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list by reference; the rows refresh only after notifyDataSetChanged.
     */
    public void addScanHistory(List<ProductThreeEntity> productThreeEntityList) {
        mProductThreeEntityList = productThreeEntityList;
    }

    public void setmScanHistoryInterface(ScanHistoryInterface mScanHistoryInterface) {
        this.mScanHistoryInterface = mScanHistoryInterface;
    }

    @Override
    public int getCount() {

        // A null list shows zero rows, so getItem and getView are never reached without one.
        return mProductThreeEntityList == null ? 0 : mProductThreeEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductThreeEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.scan_history_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the image and name as the recycled row last showed them, though the
        // delete listener is still replaced.
        ProductThreeEntity productThreeEntity = mProductThreeEntityList.get(position);
        if (productThreeEntity != null) {
            // As in the scan results: only an empty URL takes the local image.
            if (!"".equals(productThreeEntity.getImage())) {
                // Loads into a view resized to 80dp square, with the local image shown until the
                // load finishes.
                Picasso.with(mContext).load(productThreeEntity.getImage()).placeholder(R.mipmap.tpjzsb_img_nor)
                        .resizeDimen(R.dimen.dp_80, R.dimen.dp_80).into(viewHolder.mIvProductPic);
            } else {
                // Cancelling first keeps an earlier Picasso load aimed at this recycled image view
                // from replacing the local image when it completes.
                Picasso.with(mContext).cancelRequest(viewHolder.mIvProductPic);
                viewHolder.mIvProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
            }
            viewHolder.mTvProductName.setText(productThreeEntity.getName());
        }

        // Replaced on every bind, so the captured position belongs to this row and not to the row
        // the recycled view showed before.
        viewHolder.mRDeleteProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScanHistoryInterface.deleteScanHistoryItem(position);

            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView mIvProductPic;
        private TextView mTvProductName;
        private RelativeLayout mRDeleteProduct;

        private ViewHolder(View view) {
            mIvProductPic= (ImageView) view.findViewById(R.id.mIvProductPic);
            mTvProductName = (TextView) view.findViewById(R.id.mTvProductName);
            mRDeleteProduct= (RelativeLayout) view.findViewById(R.id.mRDeleteProduct);
        }
    }
}
