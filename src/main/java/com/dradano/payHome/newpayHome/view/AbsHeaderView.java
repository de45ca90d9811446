package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * A header of the pay home list. addView adds its view to the list (toAddView), addData shows
 * data in it (toAddData); fillView builds a header straight from its data (getView), if there is
 * data.
 */
public abstract class AbsHeaderView<T> {
    protected Activity mActivity;
    protected LayoutInflater mInflate;

    public AbsHeaderView(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    public void addView(ListView listView) {
        toAddView(listView);
    }

    public void addData(T t) {
        toAddData(t);
    }

    public boolean fillView(T t, ListView listView) {
        if (t == null) {
            return false;
        }
        getView(t, listView);
        return true;
    }

    public abstract void toAddView(ListView listView);

    public abstract void toAddData(T t);

    public abstract void getView(T t, ListView listView);
}
