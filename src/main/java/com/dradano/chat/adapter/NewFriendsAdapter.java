/*
 * Lists incoming friend requests with name, remark and head. Every row reports taps through one
 * listener, with a position and an action string. The action is "items" for the row body,
 * "jieshou" for the accept button and "delete" for the button revealed by swiping. openItems
 * tracks which swipe rows are open, and they are closed when another row starts to open or when
 * delete is pressed.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.entity.ReqToMeEntity;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.chat.widget.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The friend requests to me: a tap shows the requester, "接受" accepts, swiping left refuses.
 */
public class NewFriendsAdapter extends RecyclerView.Adapter<NewFriendsAdapter.VH> {
    public Context mContext;
    public List<ReqToMeEntity> mDatas = new ArrayList<>();
    public OnItemClickListener clickListener;
    /**
     * Holds the swipe rows currently open: added in onOpen, removed in onClose, and emptied by
     * closeAll.
     */
    public Set<SwipeLayout> openItems = new HashSet<>();

    public NewFriendsAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list by reference without notifying; updatedata below does the same and also
     * calls notifyDataSetChanged.
     */
    public void setdata(List<ReqToMeEntity> data) {
        mDatas = data;
    }

    public void updatedata(List<ReqToMeEntity> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_new_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position is fixed when the row is bound, so every listener call gets the bound
        // position, not one looked up at tap time.
        final int finalPosition = position;
        ReqToMeEntity bean = mDatas.get(position);
        holder.tv_name.setText(bean.getsNickName());
        holder.tv_content.setText(bean.getsRemark());
        CommonUtilChat.loadImage(mContext, bean.getsHeadImage(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v, finalPosition, "items");
                }
            }
        });
        holder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v, finalPosition, "jieshou");
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open rows are closed before the listener runs, so the swiped row is already
                // closing when the delete is handled.
                closeAll();
                if (clickListener != null) {
                    clickListener.onClick(v, finalPosition, "delete");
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
                // Starting to open one row closes those recorded as open, so other rows do not
                // stay swiped open beside it.
                closeAll();
            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {
            }
        });
    }

    public void closeAll() {
        // Walks a copy because close() may report back through onClose, which removes from
        // openItems while the loop runs. The clear() afterwards also drops any row whose close did
        // not report back.
        for (SwipeLayout layout : new ArrayList<>(openItems)) {
            layout.close();
        }
        openItems.clear();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public RelativeLayout rl_item;
        public ImageView iv_head;
        public TextView tv_name, tv_content, tv_delete;
        public Button btn_accept;

        public VH(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            btn_accept = (Button) itemView.findViewById(R.id.btn_accept);
        }
    }

    /**
     * type is one of "items", "jieshou" or "delete", and position indexes mDatas as bound.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position, String type);
    }
}
