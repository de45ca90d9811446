package com.dradano.payHome.Interface;

import android.view.View;

import java.util.List;

/**
 * Fills one page of a DynamicSoreView: view is the inflated page, id its index, data its items.
 */
public interface IDynamicSore {
    void setGridView(View view, int id, List data);
}
