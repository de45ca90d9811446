/*
 * Lists vote entries, each with a numbered badge, a name, a vote count and a vote button. The
 * badge colour and number come from the entry's index in mData, and the colour cycles through
 * mColors. The button is selected and relabelled when the entry is already voted. Tapping the
 * button records the row in mSelectedPosition and, only for entries not yet voted, passes the
 * entry id and position to the listener set through setOnDoAssociationVoteListener.
 */
package com.dradano.adapter.ttdPay;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.VoteTotalBean;

import java.util.List;

public class AssociationVoteAdapter extends BaseQuickAdapter<VoteTotalBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Five badge background colours, reused in turn by row index.
     */
    public int[] mColors = new int[]{
            R.color.c0EA9E2, R.color.cF57335, R.color.c8F4EE4, R.color.c23B57D, R.color.cFC5E49
    };

    /**
     * Stays -1 until the first tap on a vote button. After that it holds the tapped row's
     * position, even when that entry was already voted.
     */
    public int mSelectedPosition = -1;
    public OnDoAssociationVoteListener mVoteListener;

    public AssociationVoteAdapter(@Nullable List<VoteTotalBean.ResultBean.ListBean> data) {
        super(R.layout.item_association_vote, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final VoteTotalBean.ResultBean.ListBean item) {
        TextView tvSn = helper.getView(R.id.tv_sn);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvVoteNum = helper.getView(R.id.tv_vote_num);
        TextView tvVoteBtn = helper.getView(R.id.tv_vote_btn);
        // The position is looked up with indexOf, so equal items share the first match's index. It
        // also sets the zero-padded badge number: position 0 shows "01" and position 9 shows "10".
        final int position = getItemPosition(item);

        //背景颜色
        int colorPosition = position % mColors.length;
        // Position 7 gives 7 % 5 = 2, so it uses the third colour; position 5 wraps back to the
        // first.
        int colorId = mColors[colorPosition];
        tvSn.setBackgroundResource(colorId);

        //序号
        tvSn.setText(position < 9 ? "0" + (position + 1) : "" + (position + 1));
        //名称
        tvName.setText(item.getName());
        //票数
        tvVoteNum.setText(String.valueOf(item.getCount()));

        if (item.isIsVote()) {
            tvVoteBtn.setSelected(true);
            tvVoteBtn.setText("已投票");
        } else {
            tvVoteBtn.setSelected(false);
            tvVoteBtn.setText("投票");
        }

        //点击投票
        tvVoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPosition = position;
                // A tap on an already-voted entry, or a tap with no listener set, only updates
                // mSelectedPosition.
                if (!item.isIsVote() && mVoteListener != null) {
                    mVoteListener.onDoAssociationVote(item.getId(), mSelectedPosition);
                }
            }
        });
    }

    /**
     * Returns -1 when the item is null or mData is null or empty.
     */
    private int getItemPosition(VoteTotalBean.ResultBean.ListBean item) {
        return item != null && mData != null && !mData.isEmpty() ? mData.indexOf(item) : -1;
    }

    public static interface OnDoAssociationVoteListener {
        void onDoAssociationVote(int associationId, int associationPosition);
    }

    public void setOnDoAssociationVoteListener(OnDoAssociationVoteListener l) {
        mVoteListener = l;
    }
}
