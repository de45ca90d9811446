/*
 * ListView adapter over PublicSignalBean entries grouped by sort letter. Each row shows the public
 * name and an avatar loaded with Picasso, and a letter header appears above the first entry of
 * each group. As a SectionIndexer, it uses the character code of an entry's first sort letter as
 * the section number. getView decides on the header by checking whether
 * getPositionForSection(getSectionForPosition(position)) returns the row's own position. setdata
 * replaces the list without notifying, while updateListView replaces it and calls
 * notifyDataSetChanged.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.entity.dal.PublicSignalBean;
import com.dradano.widget.MLImageView;

import java.util.List;

public class PublicSignalAdapter extends BaseAdapter implements SectionIndexer {
    public Context mContext;
    public List<PublicSignalBean> list;

    /**
     * Stored as the row view's tag, so a recycled row skips its findViewById lookups.
     */
    public static final class ViewHolder {
        public MLImageView img_avatar;
        public TextView tvLetter;
        public TextView tvTitle;
        public TextView tv_name;

        public ViewHolder() {
            InstantFixClassMap.get(5248, 43306);
        }
    }

    public PublicSignalAdapter(Context mContext) {
        InstantFixClassMap.get(5298, 43612);
        this.list = null;
        this.mContext = mContext;
    }

    /**
     * Swaps the list reference only. The list view is not told to redraw, which updateListView
     * does.
     */
    public void setdata(List<PublicSignalBean> mList) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43613);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43613, this, mList);
        } else {
            this.list = mList;
        }
    }

    public void updateListView(List<PublicSignalBean> list) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43614);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43614, this, list);
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43615);
        // The list starts null and is not checked here, so setdata or updateListView has to run
        // before the list view asks for the count.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(43615, this)).intValue() : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43616);
        return incrementalChange != null ? incrementalChange._access$dispatch(43616, this, new Integer(position)) : this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43617);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(43617, this, new Integer(position))).longValue() : (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43618);
        if (incrementalChange != null) {
            return (View) incrementalChange._access$dispatch(43618, this, new Integer(position), convertView, arg2);
        }
        ViewHolder viewHolder;
        PublicSignalBean mContent = this.list.get(position);
        // A new row is inflated, with a null parent, only when no recycled view is passed in.
        // Otherwise the holder is read back from the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_public_signal, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.img_avatar = (MLImageView) convertView.findViewById(R.id.img_avatar);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Show the letter header only on the first item of each section.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // Example: sort letters A, A, B at positions 0, 1, 2 give sections 65, 65, 66. Section
            // 65 maps back to position 0 and section 66 to position 2, so rows 0 and 2 show a
            // header and row 1 does not.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(mContent.getSPublicName());
        String sHeadImage = mContent.getSHead();
        // An empty head URL cancels any pending Picasso load for this reused view and shows the
        // default avatar. It also clears the tag, so a later URL always starts a new load.
        if ("".equals(sHeadImage)) {
            Picasso.with(this.mContext).cancelRequest(viewHolder.img_avatar);
            viewHolder.img_avatar.setImageResource(R.mipmap.dd_mrtx_img_nor2);
            viewHolder.img_avatar.setTag(null);
        } else if (!sHeadImage.equals(viewHolder.img_avatar.getTag())) {
            Picasso.with(this.mContext).load(sHeadImage).placeholder(R.mipmap.dd_mrtx_img_nor2).resizeDimen(R.dimen.dp_40, R.dimen.dp_40).into(viewHolder.img_avatar);
            viewHolder.img_avatar.setTag(sHeadImage);
        }
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43619);
        // The section is the character code of the first sort letter, taken without changing case;
        // for example, "B" gives 66.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(43619, this, new Integer(position))).intValue() : this.list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43620);
        if (incrementalChange == null) {
            // Scans from the top and returns the first entry whose upper-cased first sort letter
            // has this code, or -1 when none does. getView calls this for every row, so each bind
            // costs up to getCount comparisons.
            for (int i = 0; i < getCount(); i++) {
                if (this.list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }
        return ((Number) incrementalChange._access$dispatch(43620, this, new Integer(section))).intValue();
    }

    private String getAlpha(String str) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43621);
        if (incrementalChange != null) {
            return (String) incrementalChange._access$dispatch(43621, this, str);
        }
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        return sortStr.matches("[A-Z]") ? sortStr : "#";
    }

    @Override
    public Object[] getSections() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5298, 43622);
        // No section labels are supplied; this returns null unless a handler is registered.
        return incrementalChange != null ? (Object[]) incrementalChange._access$dispatch(43622, this) : null;
    }
}
