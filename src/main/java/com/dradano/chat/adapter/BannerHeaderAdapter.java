/*
 * Supplies a single-view header for the indexed contact list. Its only behaviour is a click on its
 * top area, which opens ChatSearchActivity. The friend list and search type passed to that
 * activity are stored by setdata and read through the static accessors at click time, so setdata
 * can be called after the header view is created. The header has no per-item binding.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.chat.ChatSearchActivity;
import com.dradano.chat.contact.IndexableHeaderAdapter;
import com.dradano.entity.dal.FriendBean;

import java.io.Serializable;
import java.util.List;

public class BannerHeaderAdapter extends IndexableHeaderAdapter {
    /**
     * View type reported for this header; it is unrelated to the search type held in type.
     */
    public static final int TYPE = 2;
    public Context mContext;
    /**
     * Separate from the list given to the constructor. It stays null until setdata is called, and
     * in that case the search screen receives a null userentity extra.
     */
    public List<FriendBean> mDatas;
    /**
     * Sent as the stype extra; it stays 1 unless setdata changes it.
     */
    public int type = 1;

    // Field accessors used by the header click handler
    public static Context context(BannerHeaderAdapter adapter) {
        // When an IncrementalChange is registered, the read is forwarded to it instead of
        // returning the field.
        IncrementalChange change = InstantFixClassMap.get(5264, 43396);
        if (change != null) {
            return (Context) change._access$dispatch(43396, new Object[]{adapter});
        }
        return adapter.mContext;
    }

    public static int searchType(BannerHeaderAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(5264, 43397);
        if (change != null) {
            return ((Number) change._access$dispatch(43397, new Object[]{adapter})).intValue();
        }
        return adapter.type;
    }

    public static List searchFriends(BannerHeaderAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(5264, 43398);
        if (change != null) {
            return (List) change._access$dispatch(43398, new Object[]{adapter});
        }
        return adapter.mDatas;
    }

    public BannerHeaderAdapter(Context context, String index, String indexTitle, List datas) {
        super(index, indexTitle, datas);
        // The IncrementalChange returned here is discarded, so the body always runs.
        InstantFixClassMap.get(5264, 43391);

        mContext = context;
    }

    public void setdata(List<FriendBean> entity, int type) {
        IncrementalChange change = InstantFixClassMap.get(5264, 43392);
        if (change != null) {
            change._access$dispatch(43392, new Object[]{this, entity, Integer.valueOf(type)});
            return;
        }

        this.mDatas = entity;
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        IncrementalChange change = InstantFixClassMap.get(5264, 43393);
        if (change != null) {
            return ((Number) change._access$dispatch(43393, new Object[]{this})).intValue();
        }
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        IncrementalChange change = InstantFixClassMap.get(5264, 43394);
        if (change != null) {
            return (RecyclerView.ViewHolder) change._access$dispatch(43394, new Object[]{this, parent});
        }
        // The click listener is attached once here and not in onBindContentViewHolder, since the
        // header has nothing row-specific to bind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_contact_banner, parent, false);
        VH vh = new VH(view);
        vh.rl_top.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(5229, 43214);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change = InstantFixClassMap.get(5229, 43215);
                if (change != null) {
                    change._access$dispatch(43215, new Object[]{this, v});
                    return;
                }

                Intent in = new Intent(BannerHeaderAdapter.context(BannerHeaderAdapter.this), ChatSearchActivity.class);
                // The type extra is always 1. stype carries the current search type: 1 by default,
                // or whatever value the last setdata call passed.
                in.putExtra("type", 1);
                in.putExtra("stype", BannerHeaderAdapter.searchType(BannerHeaderAdapter.this));
                // The list is sent as a Serializable extra, so the List given to setdata must be a
                // Serializable implementation such as ArrayList.
                in.putExtra("userentity", (Serializable) BannerHeaderAdapter.searchFriends(BannerHeaderAdapter.this));
                BannerHeaderAdapter.context(BannerHeaderAdapter.this).startActivity(in);
            }
        });
        return vh;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        IncrementalChange change = InstantFixClassMap.get(5264, 43395);
        if (change != null) {
            // Without a registered IncrementalChange this method does nothing.
            change._access$dispatch(43395, new Object[]{this, holder, entity});
        }
    }

    public class VH extends RecyclerView.ViewHolder {
        public RelativeLayout rl_top;

        public VH(View itemView) {
            super(itemView);
            InstantFixClassMap.get(5261, 43385);

            rl_top = (RelativeLayout) itemView.findViewById(R.id.rl_top);
        }
    }
}
