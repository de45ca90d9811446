/*
 * Binds video entries to rows showing the title, the content and an icon loaded with Universal
 * Image Loader. Every row gets a VideoShowItemClickListener built from this adapter and the bound
 * position. setdata swaps the list and refreshes in one step; until it is called the count is
 * zero.
 */
package com.dradano.adapter.ttdPersonal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradano.R;
import com.dradano.entity.VideosInfoBean;
import com.dradano.utils.OtherUtils;

import java.util.List;

/**
 * The training videos: icon, title and content of each; a tap reports the row to the listener.
 */
public class VideoShowListAdapter extends RecyclerView.Adapter<VideoShowListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<VideosInfoBean> mList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(int i);
    }

    public VideoShowListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setdata(List<VideosInfoBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns whatever setClickListener stored, or null if none was set.
     */
    public OnItemClickListener getIOnChangeShowStateClickListener() {
        return mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.video_show_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideosInfoBean bean = mList.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        // Rows without an icon cancel any pending load and clear the image; otherwise a recycled
        // row could keep, or later receive, the previous video's icon.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            ImageLoader.getInstance().displayImage(bean.getIcon(), holder.iv_icon, OtherUtils.setimgloadOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.iv_icon);
            holder.iv_icon.setImageDrawable(null);
        }
        // The position is the one at bind time; a new listener is attached on every bind, so a
        // recycled row carries its current position.
        holder.itemView.setOnClickListener(new VideoShowItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_content;

        ViewHolder(View v) {
            super(v);
            iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
        }
    }
}
