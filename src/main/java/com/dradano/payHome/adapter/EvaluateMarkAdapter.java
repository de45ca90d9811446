/*
 * Shows a list of plain text marks and reports the tapped one to an IMarkItem listener set through
 * setMarkselsect. The listener must be set before any row is clicked.
 */
package com.dradano.payHome.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

public class EvaluateMarkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluateMarkAdapter(List<String> data) {
        super(R.layout.activity_evaluate_mark_item, data);
    }

    private IMarkItem iMarkItem;

    public void setMarkselsect(IMarkItem iMarkItem) {
        this.iMarkItem = iMarkItem;
    }

    @Override

    protected void convert(BaseViewHolder baseViewHolder, String item) {
        final TextView mark = baseViewHolder.getView(R.id.mark_evaluate_tv);
        mark.setText(item);

        // The click passes the text currently shown in the row, which is the bound item string.
        baseViewHolder.getView(R.id.mark_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMarkItem.selectMark(mark.getText().toString());
            }
        });
    }


    public interface IMarkItem {
        void selectMark(String markItem);
    }


}
