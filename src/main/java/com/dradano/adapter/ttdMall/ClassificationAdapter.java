/*
 * Shows second-level categories; each row binds a name, a picture and a nested three-column grid
 * of its own third-level categories. The list starts null, so the adapter reports zero rows until
 * addData hands it one. Each bind then builds a fresh ChildChildAdapter over that row's child
 * list.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.R;
import com.dradano.model.ClassifyModel;
import com.dradano.utils.BaseUtil;

import java.util.List;

/**
 * The second-level categories of the chosen top category, each with its picture and a grid of its
 * third-level categories (ChildChildAdapter).
 */
public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.ViewHolder> {
    public Context mContext;
    public List<ClassifyModel.ChildModel> childModelList;

    public ClassificationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the shown categories; the caller sets the adapter again to refresh.
     */
    public void addData(List<ClassifyModel.ChildModel> childModelList) {
        this.childModelList = childModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.classification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassifyModel.ChildModel childModel = childModelList.get(position);
        holder.tvChildName.setText(childModel.getName());
        BaseUtil.PicassoLoadPic2(mContext, childModel.getImgUrl(), holder.iV);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous category's grid; with three columns, seven children fill three rows
        // (3, 3, 1).
        holder.rcvChildProd.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is off so the inner grid does not take the scroll gestures of the outer
        // list.
        holder.rcvChildProd.setNestedScrollingEnabled(false);
        holder.rcvChildProd.setAdapter(new ChildChildAdapter(mContext, childModel.getChilds()));
    }

    @Override
    public int getItemCount() {
        return childModelList == null ? 0 : childModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iV)
        public ImageView iV;
        @BindView(R.id.tV_ChildName)
        public TextView tvChildName;
        @BindView(R.id.rcV_ChildProd)
        public RecyclerView rcvChildProd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
