/*
 * Renders the product spec picker. In ordinary mode a pay-type header row comes first, followed by
 * one row per ProductSpecBean, each holding a flow-laid ProductDetailChildSpecAdapter. Child
 * adapters call selSpecCallBack, which stores the chosen value and its position per key in two
 * insertion-ordered maps and then notifies the listener. Stored positions are passed back into the
 * children on rebind only once every spec group has an entry.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.model.ProductSpecBean;
import com.dradano.widget.FlowLayoutManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ProductDetailSpecAdapter extends RecyclerView.Adapter {


    public static final int HEAD_VIEW = 1;
    public static final int CONTENT_VIEW = 2;
    public List<ProductSpecBean> mData;
    public Context mContext;
    public LinkedHashMap<String, String> selSpecMap;
    public LinkedHashMap<String, String> selSpecPositionMap;
    public boolean isOrdinary;
    public OnProductSpecItemClickListener listener;

    /**
     * Stays 1 until the header's radio group reports the second option.
     */
    public int payType = 1;

    public interface OnProductSpecItemClickListener{
        void onItemClick(View view, LinkedHashMap<String, String> selSpecMap);
        void onSelPayType(int payType);
    }

    public void setOnProductSpecItemClickListener(OnProductSpecItemClickListener listener) {
        this.listener = listener;
    }

    public ProductDetailSpecAdapter(List<ProductSpecBean> data, Context context, boolean isOrdinary) {
        // Both fields are still null during construction, so each map always starts empty.
        this.selSpecMap = selSpecMap == null ? new LinkedHashMap<String, String>() : this.selSpecMap;
        this.selSpecPositionMap = selSpecPositionMap == null ? new LinkedHashMap<String, String>() : this.selSpecPositionMap;
        mData = data;
        mContext = context;
        this.isOrdinary = isOrdinary;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0 && isOrdinary) {
            return HEAD_VIEW;
        } else {
            return CONTENT_VIEW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType == CONTENT_VIEW) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_product_detail_spec_layout, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.product_info_spec_header_layout, parent, false);
        }

        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        boolean offset;
        if (getItemViewType(position) == CONTENT_VIEW) {
            // In ordinary mode the header takes position 0, so rows shift by one: position 1 reads
            // mData index 0.
            offset = position != 0 && isOrdinary;
            final ProductSpecBean item = mData.get(offset ? position - 1 : position);
            viewHolder.tv.setText(item.getKey());
            RecyclerView rv = viewHolder.rv;
            rv.setFocusable(false);
            FlowLayoutManager manager = new FlowLayoutManager(mContext);
            manager.setAutoMeasureEnabled(true);
            rv.setLayoutManager(manager);

            int selPosition = -1;
            // Positions are restored only when every group has an entry. For example, with 3
            // groups and 2 selections, each child gets -1.
            if (selSpecPositionMap.size() == mData.size()) {
                selPosition = Integer.parseInt(selSpecPositionMap.get(item.getKey()));
            }
            rv.setAdapter(new ProductDetailChildSpecAdapter(this, item.getKey(), selPosition, item.getValue()));
        } else {
            viewHolder.rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                    if (checkedId == R.id.rb_pay_type_1) {
                        payType = 1;
                    } else if (checkedId == R.id.rb_pay_type_2) {
                        payType = 2;
                    }
                    if (listener != null) {
                        listener.onSelPayType(payType);
                    }
                }
            });
            // Runs after the listener is attached. Whenever this changes the checked id, the
            // listener sets payType to 1 and reports it.
            viewHolder.rgPayType.check(R.id.rb_pay_type_1);
        }
    }

    @Override
    public int getItemCount() {
        // Empty data yields no rows at all, not even the header. With 3 specs, ordinary mode
        // yields 4 rows and other modes 3.
        return mData.isEmpty() ? 0 : isOrdinary ? mData.size() + 1 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;
        public RecyclerView rv;
        public RadioGroup rgPayType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the views for this row's type are looked up; the other fields stay null.
            if (viewType == CONTENT_VIEW) {
                tv = (TextView) itemView.findViewById(R.id.tv);
                rv = (RecyclerView) itemView.findViewById(R.id.rv_child);
            } else {
                rgPayType = (RadioGroup) itemView.findViewById(R.id.rg_pay_type);

            }
        }
    }

    /**
     * Records the selection only when a listener is set. Positions are stored as strings, so
     * position 2 is stored as "2" and parsed back on bind.
     */
    public void selSpecCallBack(View v, int layoutPosition, String key, String item) {
        if (listener != null) {
            selSpecMap.put(key, item);
            selSpecPositionMap.put(key, layoutPosition + "");
            listener.onItemClick(v, selSpecMap);
        }
    }

    /**
     * After clearing, positions are no longer restored, so the children start again from -1.
     */
    public void cleanMap() {
        selSpecMap.clear();
        selSpecPositionMap.clear();
    }

    /**
     * Adopts the caller's map itself as the value map. Each key's position becomes "0", so once
     * the keys cover every group, the next bind highlights and reports each group's first chip.
     */
    public void setSelSpecMap(LinkedHashMap<String, String> map) {
        this.selSpecMap = map;
        Set<String> keys = map.keySet();
        for (String key : keys) {
            selSpecPositionMap.put(key, "0");
        }
    }
}
