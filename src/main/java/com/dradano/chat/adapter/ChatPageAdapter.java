/*
 * Lists conversations, one swipeable row each, with an optional footer view after the last one.
 * Each row shows a display name, a preview of the last message, a short time, an unread badge, pin
 * state and an avatar. Taps go to an OnItemClickListener with an action string: "item", "top",
 * "notop" or "hide". The openItems set, filled and emptied by each row's swipe callbacks, lets
 * closeAll shut every open row before a new swipe opens or a pin or delete button acts.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.widget.SwipeLayout;
import com.dradano.entity.dal.ChatInfoEntity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The conversation list: a row per chat, swiped left to pin or delete it.
 */
public class ChatPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chat rows use view type 0; only the footer uses this value.
     */
    public static final int TYPE_FOOTER = 1;
    public Context mContext;
    public List<ChatInfoEntity> mDatas = new ArrayList<>();
    public OnItemClickListener clickListener;
    public View mFooterView;
    /**
     * Holds the SwipeLayouts currently reported as open; all rows share it.
     */
    public Set<SwipeLayout> openItems = new HashSet<>();

    public ChatPageAdapter(Context context) {
        mContext = context;
    }

    public void updates(List<ChatInfoEntity> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setdata(List<ChatInfoEntity> datas) {
        // Unlike updates, swaps the list without a redraw.
        mDatas = datas;
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index mDatas.size(): with 5 chats it is position 5. Without a footer
        // getItemCount stops at 5, so that index is never asked for.
        return position == mDatas.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Wraps the single footer view as it is; the empty anonymous subclass is needed
            // because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_chat_page, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder needs no binding.
        if (!(viewHolder instanceof VH)) {
            return;
        }
        VH holder = (VH) viewHolder;
        // The click handlers re-read mDatas at this index when tapped, so they act on whatever
        // chat holds the index at that moment.
        final int finalPosition = position;
        final ChatInfoEntity cf = mDatas.get(position);
        // A null fType counts as 1.
        int ftype = cf.getFType() == null ? 1 : cf.getFType();
        String name = cf.getSMark();
        // The remark is shown unless it is empty or the type is 888 or 889, which always use the
        // nickname.
        if (TextUtils.isEmpty(name) || ftype == 888 || ftype == 889) {
            name = cf.getSNickName();
        }
        holder.tv_name.setText(name);
        holder.tv_content.setText(CommonUtilChat.preview(cf.getIType(), cf.getSContent()));
        // The stored time is divided by 1000 before formatTime treats it as milliseconds; a null
        // time shows nothing.
        holder.tv_time.setText(cf.getLAddTime() == null ? "" : formatTime(cf.getLAddTime() / 1000));
        int notRead = cf.getNotReadNum() == null ? 0 : cf.getNotReadNum();
        holder.tv_num.setVisibility(notRead > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped, so 150 shows 99+; a count of 0 or less hides the badge.
        holder.tv_num.setText(notRead > 99 ? "99+" : "" + notRead);
        // A chat is pinned only when isTop is 1; that sets the tinted background and the unpin
        // label.
        boolean isTop = cf.getIsTop() != null && cf.getIsTop() == 1;
        holder.rl_item.setBackgroundResource(isTop ? R.color.cdfdee7 : R.color.white);
        holder.tv_top.setText(isTop ? "取消置顶" : "置顶");
        // Type 998 gets the group placeholder avatar, every other type the personal one.
        int placeholder = ftype == 998 ? R.mipmap.qunliao_mrtx_img_nor : R.mipmap.dd_mrtx_img_nor2;
        String url = cf.getSHeadImage();
        if (TextUtils.isEmpty(url)) {
            holder.iv_head.setImageResource(placeholder);
        } else if (url.startsWith("http")) {
            Picasso.with(mContext).load(url).placeholder(placeholder).resizeDimen(R.dimen.dp_42, R.dimen.dp_42).into(holder.iv_head);
        } else {
            Picasso.with(mContext).load(new File(url)).placeholder(placeholder).resizeDimen(R.dimen.dp_42, R.dimen.dp_42).into(holder.iv_head);
        }
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(mDatas.get(finalPosition), finalPosition, "item");
                }
            }
        });
        holder.tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open swipe menu is closed before the action is reported.
                closeAll();
                if (clickListener != null) {
                    ChatInfoEntity item = mDatas.get(finalPosition);
                    boolean top = item.getIsTop() != null && item.getIsTop() == 1;
                    // The action follows the pin state at click time: a pinned chat sends notop,
                    // any other sends top.
                    clickListener.onClick(item, finalPosition, top ? "notop" : "top");
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAll();
                // A chat whose target user id equals "28" is never reported for hiding, though the
                // swipe still closes.
                if (clickListener != null && !mDatas.get(finalPosition).getLToUserId().equals("28")) {
                    clickListener.onClick(mDatas.get(finalPosition), finalPosition, "hide");
                }
            }
        });
        holder.swipeLayout.setSwipeChangeListener(new SwipeLayout.OnSwipeChangeListener() {
            @Override
            public void onDraging(SwipeLayout swipeLayout) {
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                openItems.add(swipeLayout);
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                openItems.remove(swipeLayout);
            }

            @Override
            public void onStartOpen(SwipeLayout swipeLayout) {
                // Starting to open any row closes all open rows, so only the row being opened
                // stays open.
                closeAll();
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {
            }
        });
    }

    public void closeAll() {
        // Loops over a copy because close may call onClose, which removes from openItems during
        // the loop; the clear afterwards drops any entry whose close did not report back.
        for (SwipeLayout layout : new ArrayList<>(openItems)) {
            layout.close();
        }
        openItems.clear();
    }

    /**
     * Compares the yyyyMMdd strings of the time and of now in the default time zone: the same
     * calendar day gives HH:mm, any other day MM-dd without the year.
     */
    public static String formatTime(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(time);
        if (day.format(date).equals(day.format(new Date()))) {
            return new SimpleDateFormat("HH:mm").format(date);
        }
        return new SimpleDateFormat("MM-dd").format(date);
    }

    public class VH extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public RelativeLayout rl_item;
        public ImageView iv_head;
        public TextView tv_name, tv_content, tv_time, tv_num, tv_top, tv_delete;

        public VH(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_top = (TextView) itemView.findViewById(R.id.tv_top);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnItemClickListener {
        void onClick(ChatInfoEntity cf, int position, String type);
    }
}
