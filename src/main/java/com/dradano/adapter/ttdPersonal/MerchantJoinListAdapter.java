/*
 * Binds each join-request record to a RecyclerView row through BaseQuickAdapter, filling in the
 * name, phone, company, shop, business, type, area and address text. Depending on the record's
 * wait-handle value, a row shows either a cancel-and-open pair with a status view, or a single
 * confirm button. Three buttons and a location image each send their click, with the row's
 * position, to one shared OnButtonClickListener set through setOnButtonClickListener. Clicks made
 * before a listener is set do nothing.
 */
package com.dradano.adapter.ttdPersonal;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.JoinListBean;

import java.util.List;

public class MerchantJoinListAdapter extends BaseQuickAdapter<JoinListBean.ListBean,BaseViewHolder> {

    /**
     * One listener is shared by every row. It is null until setOnButtonClickListener is called,
     * and each click handler checks for null before using it.
     */
    public OnButtonClickListener mOnButtonClickListener;

    public MerchantJoinListAdapter(@Nullable List<JoinListBean.ListBean> data) {
        super(R.layout.item_merchan_list_layout,data);
    }

    @Override
    public void convert(BaseViewHolder helper, JoinListBean.ListBean item) {
        // Each click handler reads the position when clicked, so a callback reports the row's
        // current place. It is the RecyclerView adapter position, which counts
        // any header views.
        final BaseViewHolder holder = helper;
        // Listeners are attached again on every bind, replacing the old ones, so a recycled row
        // drops the handlers it had for its earlier item.
        final Button cancel   = (Button) helper.getView(R.id.cancel);
        final Button sure     = (Button) helper.getView(R.id.sure);
        final Button open     = (Button) helper.getView(R.id.open);
        ImageView    location = (ImageView) helper.getView(R.id.location);

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLocation(holder.getAdapterPosition());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onCancel(holder.getAdapterPosition());
                }
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onSure(holder.getAdapterPosition());
                }
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onOpen(holder.getAdapterPosition());
                }
            }
        });

        // Status 1 is the only value that shows cancel, open and the status view and hides
        // confirm. Any other value, such as 0 or 2, shows only confirm.
        int status = item.getSWaithandle();
        helper.setText(R.id.name, item.getLUserName());
        helper.setText(R.id.phone, item.getSShopPhone());
        // Both branches set all four views, so a recycled row never keeps the visibility of its
        // previous item.
        if (status == 1) {
            cancel.setVisibility(View.VISIBLE);
            open.setVisibility(View.VISIBLE);
            sure.setVisibility(View.GONE);
            helper.getView(R.id.status).setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            open.setVisibility(View.GONE);
            sure.setVisibility(View.VISIBLE);
            helper.getView(R.id.status).setVisibility(View.GONE);
        }
        helper.setText(R.id.company_name, item.getSCompanyName());
        helper.setText(R.id.storeName, item.getSShopName());
        helper.setText(R.id.good_name, item.getSBusiness());
        helper.setText(R.id.type, item.getSShopType());
        helper.setText(R.id.area, item.getsPCA());
        helper.setText(R.id.address, item.getSAddress());
    }

    /**
     * Replaces any earlier listener. Passing null makes all four click callbacks do nothing.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    /**
     * Callbacks receive the adapter position read when the button was clicked.
     */
    public interface OnButtonClickListener {

        /**
         * Fired by the cancel button, which is visible only when status is 1.
         */
        void onCancel(int position);

        /**
         * Fired by the confirm button, which is visible only when status is not 1.
         */
        void onSure(int position);

        /**
         * Fired by the open button, which is visible only when status is 1.
         */
        void onOpen(int position);

        /**
         * Fired by the location image, which gets a handler on every row whatever the status.
         */
        void onLocation(int position);
    }

}
