/*
 * Shows a fixed list of head images in the share confirm window, one item_select_head row per
 * entry. Each image is loaded with CommonUtilChat.loadImage, with the default head as placeholder.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;

import java.util.List;

/**
 * The heads of everyone a share goes to, in the confirm window.
 */
public class ToShareImgAdapter extends RecyclerView.Adapter<ToShareImgAdapter.VH> {
    public Context mContext;
    /**
     * Every element must be a String (a path, URL or OSS name), since binding casts it. The list
     * is kept by reference, so its owner changes it and notifies the adapter.
     */
    public List<Object> mDatas;

    public ToShareImgAdapter(Context context, List<Object> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select_head, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // A null element shows the placeholder, because loadImage treats it as empty.
        CommonUtilChat.loadImage(mContext, (String) mDatas.get(position), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }
}
