/*
 * Binds each identity-card record to a list row showing name, card number and expiry, and marks
 * the default card. Taps on the default or delete areas go to the IManageIdCard listener, which
 * must be set before any tap. A tap on the row body opens the detail screen and passes it the
 * whole model. The adapter changes no data itself; the listener decides what setting a default or
 * deleting does.
 */
package com.dradano.adapter.ttdMall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.LookIdCardDetailActivity;
import com.dradano.model.NewIdCardModel;
import com.dradano.utils.BaseUtil;

import java.util.List;

public class ManageNewIdCardAdapter extends BaseQuickAdapter<NewIdCardModel, BaseViewHolder> {

    public IManageIdCard iManageIdCard;

    public void setiManageIdCard(IManageIdCard iManageIdCard) {
        this.iManageIdCard = iManageIdCard;
    }

    /**
     * The hosting screen implements this callback. The adapter reports only the tapped card's id,
     * plus the row position on delete so the caller can remove that row.
     */
    public interface IManageIdCard {
        void setDefault(int id);

        void deleteIdCard(int id, int position);
    }

    public ManageNewIdCardAdapter(List<NewIdCardModel> data) {
        super(R.layout.manage_new_idcard_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final NewIdCardModel newIdCardModel) {

        baseViewHolder.setText(R.id.tV_sName, newIdCardModel.getName())
                .setText(R.id.tV_IdCardNum, newIdCardModel.getCard_number())
                .setText(R.id.tV_sExpiryDate, newIdCardModel.getDeadline());

        CheckBox mBoxDefaultIdCard = baseViewHolder.getView(R.id.mBoxDefaultIdCard);
        TextView tV_Default = baseViewHolder.getView(R.id.tV_Default);

        // Only is_default == 1 counts as default, and every other value takes the else branch.
        // Both branches set the checkbox, colour and alpha because rows are reused, so a row that
        // showed a default card must be fully reset for a non-default one.
        if (newIdCardModel.getIs_default() == 1) {
            mBoxDefaultIdCard.setChecked(true);
            tV_Default.setAlpha(1F);
            tV_Default.setTextColor(Color.parseColor("#ff4848"));
        } else {
            tV_Default.setTextColor(Color.parseColor("#18253D"));
            tV_Default.setAlpha(0.7F);
            mBoxDefaultIdCard.setChecked(false);
        }

        baseViewHolder.getView(R.id.lL_DefaultIdCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iManageIdCard.setDefault(newIdCardModel.getId());
            }
        });

        baseViewHolder.getView(R.id.lL_DeleteIdCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not bind time, so it reflects rows removed
                // earlier. RecyclerView reports -1 when the row is no longer bound.
                iManageIdCard.deleteIdCard(newIdCardModel.getId(), baseViewHolder.getAdapterPosition());
            }
        });

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewIdCardModel", newIdCardModel);
                BaseUtil.readyGo(mContext, LookIdCardDetailActivity.class, bundle);
            }
        });

    }

}
