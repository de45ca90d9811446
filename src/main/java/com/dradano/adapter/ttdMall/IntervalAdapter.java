/*
 * Shows interval titles as a row of chips, colouring index iSelected red. Each tap passes the
 * current position and the whole IntervalModel to an IInterval listener. The list comes from the
 * constructor and is used as given; moving the highlight is up to the caller through setiSelected
 * and a refresh.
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
import com.dradano.model.IntervalModel;

import java.util.List;

/**
 * The interval chips above the business-zone list; the selected one is red.
 */
public class IntervalAdapter extends RecyclerView.Adapter<IntervalAdapter.ViewHolder> {
    public Context mContext;
    public List<IntervalModel> intervalModelList;
    /**
     * Starts at 0, so the first chip is red before any tap; a negative value or one past the end
     * highlights nothing.
     */
    public int iSelected = 0;
    public IInterval iInterval;

    public interface IInterval {
        void onIntervalClick(int iPosition, IntervalModel intervalModel);
    }

    public IntervalAdapter(Context mContext, List<IntervalModel> intervalModelList) {
        this.mContext = mContext;
        this.intervalModelList = intervalModelList;
    }

    public void setiInterval(IInterval iInterval) {
        this.iInterval = iInterval;
    }

    public void setiSelected(int iSelected) {
        this.iSelected = iSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.interval_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the listener hands back the model bound here; each bind installs a new
        // listener, so a recycled chip reports its new interval.
        final IntervalModel intervalModel = intervalModelList.get(position);
        holder.tV_IntervalName.setText(intervalModel.getsTitle());
        holder.tV_IntervalName.setTextColor(ContextCompat.getColor(mContext, position == iSelected ? R.color.mall_red_bg : R.color.mall_font_bg2));
        holder.tV_IntervalName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (iInterval != null)
                    iInterval.onIntervalClick(holder.getAdapterPosition(), intervalModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero chips.
        return intervalModelList == null ? 0 : intervalModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tV_IntervalName)
        public TextView tV_IntervalName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
