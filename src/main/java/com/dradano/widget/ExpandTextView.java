package com.dradano.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text shown on one line; a tap shows it whole, another tap folds it again.
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener {
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        setOnClickListener(this);
    }

    public void updateText(String text) {
        setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : 1);
    }
}
