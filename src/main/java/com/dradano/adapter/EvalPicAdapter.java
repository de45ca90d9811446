/*
 * Shows a list of image URL strings as fixed-size picture cells, one per URL, with a placeholder
 * for empty entries.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dradano.R;

import java.util.List;

public class EvalPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mEvalPicList;
    private LayoutInflater mInflater;


    public EvalPicAdapter(Context mContext, List<String> mEvalPicList) {
        this.mContext = mContext;
        this.mEvalPicList = mEvalPicList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView is never reached with it.
        return null == mEvalPicList? 0: mEvalPicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEvalPicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView mIvEvalProductPic;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.eval_pic_item, null);
            mIvEvalProductPic = (ImageView) convertView.findViewById(R.id.mIvEvalProductPic);
            // The tag holds the ImageView itself instead of a holder object, because the cell has
            // only this one view to look up.
            convertView.setTag(mIvEvalProductPic);
        } else {
            mIvEvalProductPic = (ImageView) convertView.getTag();
        }

        String imageUrl = mEvalPicList.get(position);
        // An empty URL cancels any pending load on the recycled ImageView before the placeholder
        // is set, so a late image cannot replace it. Other URLs load at 80dp square.
        if (!"".equals(imageUrl)) {
            Picasso.with(mContext)
                    .load(imageUrl)
                    .placeholder(R.mipmap.tpjzsb_img_nor)
                    .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)
                    .into(mIvEvalProductPic);
        } else {
            Picasso.with(mContext).cancelRequest(mIvEvalProductPic);
            mIvEvalProductPic.setImageResource(R.mipmap.tpjzsb_img_nor);
        }
        return convertView;
    }
}
