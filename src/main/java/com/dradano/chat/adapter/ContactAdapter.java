/*
 * Supplies the two row kinds of an indexed contact list built on IndexableAdapter: letter-title
 * rows and friend rows, each inflated from its own layout through the shared inflater. A friend
 * row shows the remark when one is set and the nickname otherwise. Its avatar loads through
 * Picasso, and the loaded URL is kept as the image view's tag so that a recycled row bound to the
 * same address is not loaded again.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.chat.contact.IndexableAdapter;
import com.dradano.entity.dal.FriendBean;
import com.dradano.widget.MLImageView;

public class ContactAdapter extends IndexableAdapter<FriendBean> {

    public LayoutInflater mInflater;
    public Context mContext;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on title holders coming from onCreateTitleViewHolder, which returns
        // IndexVH.
        IndexVH vh = (IndexVH) holder;
        // An empty title gets no text and a white background, so a recycled row that showed a
        // letter is fully reset; any other title uses the colored background.
        if (indexTitle.equals("")) {
            vh.tv.setText("");
            vh.tv.setBackgroundResource(R.color.white);
        } else {
            vh.tv.setText(indexTitle);
            vh.tv.setBackgroundResource(R.color.cdfdee7);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendBean entity) {
        ContentVH vh = (ContentVH) holder;
        String mark = entity.getSMark();
        // Null and empty remarks both fall back to the nickname, e.g. remark "" with nickname "Li"
        // shows "Li".
        if (mark == null || mark.equals("")) {
            vh.tvName.setText(entity.getSNickName());
        } else {
            vh.tvName.setText(mark);
        }
        String url = entity.getSHeadImage();

        if (!"".equals(url)) {
            // 头像地址未变时不重复加载
            if (!url.equals(vh.img_avatar.getTag())) {
                Picasso.with(mContext).load(url)
                        .placeholder(R.mipmap.dd_mrtx_img_nor2)
                        .resizeDimen(R.dimen.dp_40, R.dimen.dp_40)
                        .into(vh.img_avatar);
                // The tag is set as soon as the load is queued, so the next bind with the same URL
                // skips Picasso entirely.
                vh.img_avatar.setTag(url);
            }
        } else {
            // Cancelling first keeps a load still running for the row's previous contact from
            // replacing the default image; clearing the tag lets a later non-empty URL load again.
            Picasso.with(mContext).cancelRequest(vh.img_avatar);
            vh.img_avatar.setImageResource(R.mipmap.dd_mrtx_img_nor2);
            vh.img_avatar.setTag(null);
        }
    }

    public class IndexVH extends RecyclerView.ViewHolder {
        public TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    public class ContentVH extends RecyclerView.ViewHolder {
        public TextView tvName;
        public MLImageView img_avatar;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            img_avatar = (MLImageView) itemView.findViewById(R.id.img_avatar);
        }
    }
}
