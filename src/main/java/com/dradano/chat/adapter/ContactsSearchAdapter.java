/*
 * Lists phone contacts for searching and adding, filtered by name or number. setdata keeps the
 * full list in mDatas and copies it into items, the list actually shown. The Filter reads mDatas,
 * replaces items with the matches, reports "noresult" or "haveresult" through onClick2 and
 * refreshes the view. Each row shows the contact name, a nickname or invite line, the avatar, and
 * one of three states chosen from the registration and friend flags. The add and request buttons
 * report type 1 or 2 through onClick.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.R;
import com.dradano.chat.entity.PhoneInfo;
import com.dradano.widget.MLImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人的adapter
 */
public class ContactsSearchAdapter extends RecyclerView.Adapter<ContactsSearchAdapter.VH> implements Filterable {
    public Context mContext;

    /**
     * Optional: every use checks it for null, so rows and filtering still work without a listener.
     */
    public OnItemClickListener clickListener;
    /**
     * Full unfiltered list, assigned by setdata and scanned by the filter; setdata has to run
     * before any filtering starts.
     */
    public List<PhoneInfo> mDatas;
    /**
     * Rows currently shown; adapter positions index into this list, not into mDatas.
     */
    public List<PhoneInfo> items = new ArrayList<>();

    public ContactsSearchAdapter(Context context) {
        mContext = context;
    }

    public void setdata(List<PhoneInfo> data) {
        mDatas = data;
        // items is cleared and refilled instead of replaced, so it stays the same list object that
        // the click handlers and the filter use.
        items.clear();
        items.addAll(data);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_add_contact, parent, false));
        // Listeners are attached once per holder here rather than on every bind; the position is
        // read at click time, so it matches the item the row shows now.
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the data changed without a layout
                // pass yet, so the click is dropped instead of indexing items with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v, 1, items.get(position));
                }
            }
        });
        holder.btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v, 2, items.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PhoneInfo bean = items.get(position);
        holder.tv_phonename.setText(bean.getsName());
        String nn = bean.getsNickName();
        // A contact without a nickname gets the invite text; otherwise the nickname follows the
        // app label.
        if (nn == null || nn.equals("")) {
            holder.tv_content.setText("邀请加入天天兑");
        } else {
            holder.tv_content.setText("天天兑：" + nn);
        }
        String url = bean.getsHeadImage();

        // Same tag scheme as ContactAdapter.onBindContentViewHolder, with a null URL also taking
        // the default-image branch.
        if (url == null || "".equals(url)) {
            Picasso.with(mContext).cancelRequest(holder.img_avatar);
            holder.img_avatar.setImageResource(R.mipmap.dd_mrtx_img_nor2);
            holder.img_avatar.setTag(null);

        } else {
            if (!url.equals(holder.img_avatar.getTag())) {
                Picasso.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.dd_mrtx_img_nor2)
                        .resizeDimen(R.dimen.dp_40, R.dimen.dp_40)
                        .into(holder.img_avatar);
                holder.img_avatar.setTag(url);
            }
        }
        // Registered friends show only the added label, registered non-friends only the add
        // button, unregistered contacts only the invite button; every branch sets all three views
        // because a recycled holder keeps the previous row's visibility.
        boolean bReg = bean.isbReg();
        if (bReg) {
            boolean bFriend = bean.isbFriend();
            if (bFriend) {
                holder.btn_request.setVisibility(View.GONE);
                holder.btn_add.setVisibility(View.GONE);
                holder.tv_added.setVisibility(View.VISIBLE);
            } else {
                holder.btn_request.setVisibility(View.GONE);
                holder.btn_add.setVisibility(View.VISIBLE);
                holder.tv_added.setVisibility(View.GONE);
            }
        } else {
            holder.btn_request.setVisibility(View.VISIBLE);
            holder.btn_add.setVisibility(View.GONE);
            holder.tv_added.setVisibility(View.GONE);
        }


    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Runs on a worker thread, as Filter does; matching is a plain, case-sensitive
                // contains on name or phone number, e.g. "138" matches number "13812345678".
                List<PhoneInfo> temp = new ArrayList<>();
                for (PhoneInfo bean : mDatas) {
                    if (bean.getsName().contains(constraint) ||
                            bean.getsPhoneNum().contains(constraint)) {
                        temp.add(bean);
                    }
                }

                FilterResults results = new FilterResults();
                results.count = temp.size();
                results.values = temp;
                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so items is only changed there and never
                // while the worker scans mDatas.
                ArrayList<PhoneInfo> datas = (ArrayList<PhoneInfo>) results.values;
                items.clear();
                // An empty match still clears items and notifies, so the list shows no rows while
                // the listener is told "noresult".
                if (results.count == 0) {

                    if (clickListener != null) {
                        clickListener.onClick2("noresult");
                    }
                } else {
                    items.addAll(datas);
                    if (clickListener != null) {
                        clickListener.onClick2("haveresult");
                    }
                }
                notifyDataSetChanged();

            }
        };
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView tv_phonename;
        public MLImageView img_avatar;
        public TextView tv_content;
        public Button btn_add;
        public Button btn_request;
        public TextView tv_added;


        public VH(View itemView) {
            super(itemView);
            tv_phonename = (TextView) itemView.findViewById(R.id.tv_phonename);
            img_avatar = (MLImageView) itemView.findViewById(R.id.img_avatar);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            btn_add = (Button) itemView.findViewById(R.id.btn_add);
            btn_request = (Button) itemView.findViewById(R.id.btn_request);
            tv_added = (TextView) itemView.findViewById(R.id.tv_added);
        }
    }

    public interface OnItemClickListener {
        /**
         * 接口
         * type=1 添加好友
         * type=2 邀请好友
         */
        void onClick(View view, int type, PhoneInfo phoneinfo);

        void onClick2(String s);

    }
}
