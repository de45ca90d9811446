/*
 * Wraps ListView's item-click callback so that listeners receive the MPayListView itself instead
 * of a generic AdapterView.
 */
package com.dradano.widget.selectaddress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The list of the region pickers; its row taps report the list itself.
 */
public class MPayListView extends ListView {
    public interface OnItemClickListener {
        void onItemClick(MPayListView parent, View view, int position, long id);
    }

    public MPayListView(Context context) {
        super(context);
    }

    public MPayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses ListView's single item-click slot, so it replaces any listener set before; position, id
     * and the row view are passed through unchanged.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(MPayListView.this, view, position, id);
            }
        });
    }
}
