/*
 * Lists country names, colouring the one at index iSelected red and the rest in the normal font
 * colour. Taps go to an ICountry listener with the row position and the country's shop id. The
 * adapter only reports the tap; the caller has to call setiSelected and refresh the list for the
 * highlight to move. Data arrives through addData, and until then the count is zero.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.R;
import com.dradano.model.CountryModel;

import java.util.List;

/**
 * The countries of the cross-border shop; each stands for the shop that sells its goods. The selected
 * one (the first by default) is red.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    public Context mContext;
    public List<CountryModel> countryModelList;
    /**
     * Compared with the bound position; a value outside 0..size-1 leaves every row in the normal
     * colour.
     */
    public int iSelected = 0;
    public ICountry iCountry;

    public interface ICountry {
        void onItemClick(int iPosition, int iStoreId);
    }

    public CountryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addData(List<CountryModel> countryModelList) {
        // Stored as given with no notify call, so the caller refreshes the view after calling
        // this.
        this.countryModelList = countryModelList;
    }

    public void setiSelected(int iSelected) {
        this.iSelected = iSelected;
    }

    public void setiCountry(ICountry iCountry) {
        this.iCountry = iCountry;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.country_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CountryModel countryModel = countryModelList.get(position);
        holder.tV_CountryName.setText(countryModel.getName());
        holder.tV_CountryName.setTextColor(ContextCompat.getColor(mContext, position == iSelected ? R.color.mall_red_bg : R.color.mall_font_bg2));
        holder.lL_ClickItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than the bound position, so the
                // reported index stays current if rows shift; with no listener set the tap does
                // nothing.
                if (iCountry != null)
                    iCountry.onItemClick(holder.getAdapterPosition(), countryModel.getShopId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryModelList == null ? 0 : countryModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tV_CountryName)
        public TextView tV_CountryName;
        @BindView(R.id.lL_ClickItem)
        public LinearLayout lL_ClickItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
