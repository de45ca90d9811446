/*
 * Shows identity cards as a single-choice list and reports the front and back photo values of the
 * chosen card to an IChooseIdCard listener. Each model's selected flag holds the choice:
 * setNewData preselects the default card, a tap moves the flag, and every bind of the selected row
 * calls the listener.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.model.NewIdCardModel;

import java.util.List;

//选择身份证
public class ChooseIdCardAdapter extends BaseQuickAdapter<NewIdCardModel, BaseViewHolder> {
    /**
     * This must be set before any row is bound, because convert calls it whenever it binds the
     * selected row.
     */
    public IChooseIdCard iChooseIdCard;

    public void setiChooseIdCard(IChooseIdCard iChooseIdCard) {
        this.iChooseIdCard = iChooseIdCard;
    }

    public ChooseIdCardAdapter(List<NewIdCardModel> data) {
        super(R.layout.choose_idcard_item, data);
    }

    @Override
    public void setNewData(List<NewIdCardModel> data) {
        super.setNewData(data);
        if (data != null && data.size() > 0) {
            // Only the first item with is_default equal to 1 is marked, and flags already set on
            // other items are left as they are.
            for (int i = 0; i < data.size(); i++) {
                NewIdCardModel model = data.get(i);
                if (model.getIs_default() == 1) {
                    model.setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, NewIdCardModel item) {
        helper.setText(R.id.tV_sName, item.getName())
                .setText(R.id.tV_IdCardNum, item.getCard_number())
                .setText(R.id.tV_sExpiryDate, item.getDeadline());

        final CheckBox mBoxDefaultIdCard = helper.getView(R.id.mBoxDefaultIdCard);

        final int iPosition = helper.getAdapterPosition();
        final List<NewIdCardModel> data = getData();
        // The selection is read from the adapter's list at the holder's position, which is the
        // same place the click handler writes to.
        boolean selected = data.get(iPosition).isSelected();
        mBoxDefaultIdCard.setChecked(selected);
        if (selected) {
            iChooseIdCard.setChoose(data.get(iPosition).getCorrect(), data.get(iPosition).getOpposite());
        }
        helper.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (NewIdCardModel model : data) {
                    model.setSelected(false);
                }
                // notifyDataSetChanged rebinds the rows, and the rebind of this row reports its
                // photos through setChoose. The direct call below depends on the checkbox state
                // left by the previous bind.
                data.get(iPosition).setSelected(true);
                notifyDataSetChanged();
                if (mBoxDefaultIdCard.isChecked()) {
                    iChooseIdCard.setChoose(data.get(iPosition).getCorrect(), data.get(iPosition).getOpposite());
                }
            }
        });
    }

    public interface IChooseIdCard {
        void setChoose(String sCorrectSidePhoto, String sOppositeSidePhoto);
    }

}
