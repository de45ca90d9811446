/*
 * Base for ListView adapters that inflate a row once and then reuse it. getView creates a
 * ViewHolder, or recovers it from the row's tag, and hands the row and holder to the subclass's
 * four-argument getView. That method then fetches child views through obtainView.
 */
package com.dradano.payHome.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseAdapterUtils extends BaseAdapter {

    public Context context;

    public BaseAdapterUtils(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only a new row is inflated, from itemLayoutRes with no parent; recycled rows keep
            // the holder stored in their tag here.
            convertView = LayoutInflater.from(this.context).inflate(this.itemLayoutRes(), null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        this.getView(position, convertView, parent, holder);
        return convertView;
    }

    public abstract int itemLayoutRes();

    public abstract void getView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    public class ViewHolder {
        // caches child views by resource id
        public SparseArray<View> views = new SparseArray<>();

        public View obtainView(View convertView, int id) {
            View childView = this.views.get(id);
            // A missing id stores null, so it is looked up again on the next call.
            if (childView == null) {
                childView = convertView.findViewById(id);
                this.views.put(id, childView);
            }

            return childView;
        }
    }
}
