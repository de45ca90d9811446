/*
 * Binds a list of third-level category models to grid cells, each showing the name and a picture
 * loaded through BaseUtil. The list is held by reference from the constructor and never copied or
 * replaced here, so the caller's list decides what appears. A tap first checks connectivity. If
 * the network is up, it packs the category id, the name and two fixed ints into a Bundle and opens
 * the filtered product list screen; otherwise it shows a toast saying the network is unavailable.
 */
package com.dradano.adapter.ttdMall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.model.ClassifyModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * Third-level categories; a tap opens the category's product list.
 */
public class ChildChildAdapter extends RecyclerView.Adapter<ChildChildAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Held as given; a null list gives a count of zero instead of failing.
     */
    public List<ClassifyModel.ChildModel.ChildChildModel> childChildModelList;

    public ChildChildAdapter(Context mContext, List<ClassifyModel.ChildModel.ChildChildModel> childChildModelList) {
        this.mContext = mContext;
        this.childChildModelList = childChildModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.child_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final by the click listener; each bind installs a new listener, so a
        // recycled row never opens the previous category.
        final ClassifyModel.ChildModel.ChildChildModel childChildModel = childChildModelList.get(position);
        holder.tV_ChildChildName.setText(childChildModel.getName());
        BaseUtil.PicassoLoadPic2(mContext, childChildModel.getImgUrl(), holder.iV_ProductPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The id travels as a string, e.g. id 57 is passed as "57"; the two ints that
                    // follow are fixed values the product list screen reads under these keys.
                    bundle.putString("lClassifyId", String.valueOf(childChildModel.getId()));
                    bundle.putString("sClassifyName", childChildModel.getName());
                    bundle.putInt("activityType", 4);
                    bundle.putInt("iType", 1);
                    BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return childChildModelList == null ? 0 : childChildModelList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iV_ProductPic)
        public ImageView iV_ProductPic;
        @BindView(R.id.tV_ChildChildName)
        public TextView tV_ChildChildName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
