/*
 * Feeds an expandable list of categories: each group row shows a category name with an up or down
 * arrow for its expanded state, and each child row shows a subcategory name. One child, at
 * lastGroupPosition and lastChildPosition, is drawn with a visible icon and red text, while the
 * others hide the icon and use the normal colour. Callers move that mark through
 * setLastGroupPosition, which redraws the list. Both row kinds reuse recycled views through
 * holders kept in the view tag.
 */
package com.dradano.integral.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.ProductFilterResultBean;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class FilterClassifyAdapter extends BaseExpandableListAdapter {

    public Context mContext;
    public List<ProductFilterResultBean.ResultBean.SortListBean> mList;
    /**
     * -1 matches no real position, so no child is marked until setLastGroupPosition is called.
     */
    public int lastGroupPosition = -1;
    public int lastChildPosition = -1;


    public FilterClassifyAdapter(Context context, List<ProductFilterResultBean.ResultBean.SortListBean> list) {
        mContext = context;

        mList = list;

    }


    /**
     * 设置上次点击的position
     */
    public void setLastGroupPosition(int lastGroupPosition, int lastChildPosition) {
        this.lastGroupPosition = lastGroupPosition;
        this.lastChildPosition = lastChildPosition;

        // Redrawing lets the previously marked child lose its mark and the new one gain it in one
        // pass.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getChilds().size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mList.get(groupPosition).getName();
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getChilds().get(childPosition).getName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups (the second child of every
        // group has id 1). hasStableIds returns false, so the list does not treat these ids as
        // lasting across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder = null;


        // A fresh row is inflated once and its views are cached in a holder stored as the tag; a
        // recycled row reads that holder back instead of looking its views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_filter_classify_group_item, parent, false);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.setTextView((TextView) convertView.findViewById(R.id.tv));
            groupViewHolder.setImageView((ImageView) convertView.findViewById(R.id.iv));
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.getTextView().setText(mList.get(groupPosition).getName());

        ImageView imageView = groupViewHolder.getImageView();

        // The arrow is set on every bind because a recycled row may still show the other arrow
        // from an earlier group.
        if (isExpanded) {
            imageView.setImageResource(R.mipmap.ty_jiantoushang_icon_nor);

        } else {
            imageView.setImageResource(R.mipmap.ty_jiantouxia_icon_nor);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder = null;


        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_filter_classify_child_item, parent, false);

            childViewHolder = new ChildViewHolder();
            childViewHolder.setTextView((TextView) convertView.findViewById(R.id.tv));
            childViewHolder.setImageView((ImageView) convertView.findViewById(R.id.iv));
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        TextView textView = childViewHolder.getTextView();
        // A failed lookup blanks the text and logs instead of crashing the list. An empty name
        // blanks the text, so a recycled view does not keep its earlier text.
        try {
            String name = mList.get(groupPosition).getChilds().get(childPosition).getName();

            textView.setText(TextUtils.isEmpty(name) ? "" : name);
        } catch (Exception e) {
            textView.setText("");
            CommonUtil.showLog("e", e.toString());
        }

        ImageView imageView = childViewHolder.getImageView();

        // Both indices must match because child positions repeat across groups; with the defaults
        // -1, -1 no row matches. Both branches set visibility and colour, so a recycled row never
        // keeps another row's mark.
        if (groupPosition == lastGroupPosition && childPosition == lastChildPosition) {
            imageView.setVisibility(View.VISIBLE);

            textView.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));

        } else {
            // GONE rather than INVISIBLE, so the icon takes no space in unmarked rows.
            imageView.setVisibility(View.GONE);

            textView.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg));

        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take taps, so a child click listener on the list can
        // fire.
        return true;
    }


    /**
     * Caches the name text and arrow icon of a group row so getGroupView skips view lookups on
     * reuse.
     */
    public static class GroupViewHolder {
        public TextView textView;
        public ImageView imageView;

        public GroupViewHolder() {
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /**
     * Plays the same role for child rows, holding the name text and the mark icon.
     */
    public static class ChildViewHolder {
        public TextView textView;
        public ImageView imageView;

        public ChildViewHolder() {
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
