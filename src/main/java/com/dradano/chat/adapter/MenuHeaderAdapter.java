/*
 * Binds the menu rows that sit as a header above the indexed contact list. Each entity supplies
 * its title and icon. The row titled "新的朋友" also shows a badge with a count read from shared
 * preferences on every bind, so any rebind picks up the latest stored value.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.contact.IndexableHeaderAdapter;
import com.dradano.chat.entity.MenuEntity;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.util.List;

/**
 * The menu rows above the contacts (add contact, invite, new friends, groups, public accounts);
 * "新的朋友" shows how many friend requests wait.
 */
public class MenuHeaderAdapter extends IndexableHeaderAdapter<MenuEntity> {
    /**
     * This is the view type this header reports to the indexable list. It is constant, so every
     * row of this header uses the same layout.
     */
    public static final int TYPE = 1;
    public Context mContext;

    public MenuHeaderAdapter(Context context, String index, String indexTitle, List<MenuEntity> datas) {
        super(index, indexTitle, datas);
        mContext = context;
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_menu_header, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, MenuEntity entity) {
        VH vh = (VH) holder;
        vh.tv_title.setText(entity.getMenuTitle());
        vh.iv_icon.setImageResource(entity.getMenuIconRes());
        // The count is read at bind time, not cached, so calling a notify method after the stored
        // "fnums" changes refreshes the badge.
        String fnums = new TTDSharedPreferencesUtil(mContext).getDataByName2("fnums");
        // The badge shows only for that one title, and only for a non-empty count other than "0".
        // "3" shows "3", while "" or "0" hide it; the text is still set either way.
        boolean show = entity.getMenuTitle().equals("新的朋友") && !TextUtils.isEmpty(fnums) && !fnums.equals("0");
        vh.tv_num.setVisibility(show ? View.VISIBLE : View.GONE);
        vh.tv_num.setText(fnums);
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_title, tv_num;

        public VH(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
