/*
 * Shows shop categories as icon-and-name cells in a plain BaseAdapter, reusing inflated cells
 * through a ViewHolder stored in the view's tag. A tap on a cell passes that category's bean to
 * the IsortType callback supplied by the host, which decides what happens next.
 */
package com.dradano.payHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.payHome.bean.PayTypeBean;
import com.dradano.utils.BaseUtil;

import java.util.List;

public class SortButtonAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater inflater;
    public List<PayTypeBean.ListLabelBean> data;
    public IsortType isortType;

    public SortButtonAdapter(Context context, List<PayTypeBean.ListLabelBean> data, IsortType mIsortType) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.isortType = mIsortType;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the category bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh cell is inflated and has its views looked up. A recycled cell brings its
        // holder back through the tag, so text, icon and listener are reset on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.search_nearby_shop_item, null);
            holder = new ViewHolder();
            holder.icon = view.findViewById(R.id.shop_type_iv);
            holder.name = view.findViewById(R.id.tV_ShopTypeName);
            holder.lL_ClickItem = view.findViewById(R.id.lL_ClickItem);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(data.get(position).getSName());
        BaseUtil.PicassoLoad(mContext, data.get(position).getSSmallPic(), holder.icon);
        holder.lL_ClickItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reattached on each bind, so it reads the position of this
                // binding rather than the one the recycled cell last showed.
                isortType.iTypeItem(data.get(position));
            }
        });
        return view;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView name;
        public LinearLayout lL_ClickItem;

        public ViewHolder() {
        }
    }

    public interface IsortType {
        void iTypeItem(PayTypeBean.ListLabelBean typeBean);
    }
}
