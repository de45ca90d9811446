/*
 * RecyclerView adapter that shows PSInfosEntity.Sub entries, each as a title plus a picture loaded
 * with Picasso. Tapping an entry's row opens its sSubUrl in PublicWebViewActivity. The constructor
 * stores the given list reference as-is, and getItemCount treats a null list as empty.
 * onCreateViewHolder inflates item_public_signal_infos, MyHolder looks up the row's views once,
 * and onBindViewHolder fills them for each position. The row click handler reaches the adapter's
 * context through the static context method.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.chat.entity.PSInfosEntity;
import com.dradano.widget.MLImageView;

import java.util.List;

public class PSInfosAdapter extends RecyclerView.Adapter<PSInfosAdapter.MyHolder> {
    public Context mContext;
    public List<PSInfosEntity.Sub> mList;

    /**
     * Caches the four child views of one inflated row, so binding a reused row needs no further
     * findViewById calls.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public MLImageView cv_subpic;
        public RelativeLayout rl_subinfos;
        public TextView tv_subtitle;
        public View view_bottom;

        public MyHolder(View itemView) {
            super(itemView);
            InstantFixClassMap.get(5306, 43674);
            this.tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            this.cv_subpic = (MLImageView) itemView.findViewById(R.id.cv_subpic);
            this.rl_subinfos = (RelativeLayout) itemView.findViewById(R.id.rl_subinfos);
            this.view_bottom = itemView.findViewById(R.id.view_bottom);
        }
    }

    // Gives the item click listener access to the adapter's context.
    public static Context context(PSInfosAdapter adapter) {
        // When InstantFixClassMap.get returns a handler, the call and its result go through that
        // handler instead of reading mContext. Every method here starts with the same check.
        IncrementalChange incrementalChange = InstantFixClassMap.get(5235, 43242);
        if (incrementalChange != null) {
            return (Context) incrementalChange._access$dispatch(43242, adapter);
        }
        return adapter.mContext;
    }

    public PSInfosAdapter(Context mContext, List<PSInfosEntity.Sub> mList) {
        InstantFixClassMap.get(5235, 43236);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5235, 43237);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(43237, this)).intValue();
        }
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        if (this.mList != null) {
            return this.mList.size();
        }
        return 0;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5235, 43238);
        if (incrementalChange != null) {
            return (MyHolder) incrementalChange._access$dispatch(43238, this, parent, new Integer(viewType));
        }
        // Passing the parent with attachToRoot set to false gives the row its layout params from
        // the RecyclerView, while the RecyclerView itself attaches it.
        return new MyHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_public_signal_infos, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5235, 43239);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43239, this, holder, new Integer(position));
            return;
        }
        // A null entry skips all binding, so the holder keeps the text, image and click listener
        // from its previous use.
        final PSInfosEntity.Sub sub = this.mList.get(position);
        if (sub != null) {
            holder.tv_subtitle.setText(sub.getsSubTitle());
            // Picasso shows the shopavatar image while loading and again if loading fails. It
            // resizes the picture to the dp_40 dimension in both directions.
            Picasso.with(this.mContext).load(sub.getsSubPic()).placeholder(R.mipmap.shopavatar).error(R.mipmap.shopavatar).resizeDimen(R.dimen.dp_40, R.dimen.dp_40).into(holder.cv_subpic);
            // A fresh listener is set on every bind and captures this bind's sub. A reused holder
            // therefore opens the URL of the entry bound to it most recently.
            holder.rl_subinfos.setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(5319, 43723);
                }

                @Override
                public void onClick(View v) {
                    IncrementalChange incrementalChange = InstantFixClassMap.get(5319, 43724);
                    if (incrementalChange != null) {
                        incrementalChange._access$dispatch(43724, this, v);
                        return;
                    }
                    Intent intent = new Intent(PSInfosAdapter.context(PSInfosAdapter.this), PublicWebViewActivity.class);
                    intent.putExtra("loadUrl", sub.getsSubUrl());
                    intent.putExtra("type", 66);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PSInfosAdapter.context(PSInfosAdapter.this).startActivity(intent);
                }
            });
            // The view_bottom divider is hidden only on the last row. With three entries,
            // positions 0 and 1 show it and position 2 hides it. Both branches set visibility
            // explicitly because holders are reused.
            if (position == this.mList.size() - 1) {
                holder.view_bottom.setVisibility(View.GONE);
            } else {
                holder.view_bottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
