/*
 * Lists filter category names, painting the row at iSelected red, and passes taps to an IClick
 * listener with the tapped position and the category's id. The selection is not changed on tap
 * here; the owner sets iSelected and refreshes. With the default of -1 no position matches, so
 * every row starts in the normal colour.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.R;
import com.dradano.model.FilterModel;

import java.util.List;

/**
 * The shop's product categories in the filter popup; the selected one is red (-1: none).
 */
public class FilterProductAdapter extends RecyclerView.Adapter<FilterProductAdapter.ViewHolder> {
    public Context mContext;
    public List<FilterModel> filterModelList;
    public int iSelected = -1;
    public IClick iClick;

    public interface IClick {
        void onFilterClick(int position, int iStoreId);
    }

    public FilterProductAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addData(List<FilterModel> filterModelList) {
        // Stored by reference without a notify call; a null list shows no rows.
        this.filterModelList = filterModelList;
    }

    public void setiSelected(int iSelected) {
        this.iSelected = iSelected;
    }

    public void setiClick(IClick iClick) {
        this.iClick = iClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.filter_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FilterModel filterModel = filterModelList.get(position);
        holder.tV_SpeciesName.setText(filterModel.getName());
        // Both branches set a colour on every bind, so a recycled view that was red turns back to
        // the normal colour.
        holder.tV_SpeciesName.setTextColor(ContextCompat.getColor(mContext, position == iSelected ? R.color.mall_red_bg : R.color.mall_font_bg2));
        holder.tV_SpeciesName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getAdapterPosition at tap time, and the second argument
                // is the model's getId value.
                if (iClick != null)
                    iClick.onFilterClick(holder.getAdapterPosition(), filterModel.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterModelList == null ? 0 : filterModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tV_SpeciesName)
        public TextView tV_SpeciesName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
