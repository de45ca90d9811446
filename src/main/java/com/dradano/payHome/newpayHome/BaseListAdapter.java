/*
 * Keeps a list of items of type E behind Android's BaseAdapter and answers the adapter's count,
 * item and id queries from it, leaving getView for subclasses to supply. Callers change the
 * contents through clearAll, addALL, add and removeEntity, and none of these call
 * notifyDataSetChanged. Each method first asks InstantFixClassMap.get for an IncrementalChange
 * and, when one is returned, hands its call and arguments to _access$dispatch instead of running
 * its own body.
 */
package com.dradano.payHome.newpayHome;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {
    /**
     * 数据集
     */
    public List<E> mList = new ArrayList<>();
    public Context mContext;
    /**
     * Built once from the constructor's context, for subclasses to inflate their row views.
     */
    public LayoutInflater mInflater;

    public BaseListAdapter(Context context) {
        InstantFixClassMap.get(8469, 63319);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the default empty list with the caller's own list object, so later changes through
     * either reference are seen by both; mList must not be null, or getCount and the other list
     * calls fail.
     */
    public BaseListAdapter(Context context, List<E> mList) {
        this(context);
        InstantFixClassMap.get(8469, 63320);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63321);
        // The row count is always the current list size, so an empty list gives zero rows.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(63321, this)).intValue() : mList.size();
    }

    /**
     * 清除数据
     */
    public void clearAll() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63322);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63322, this);
        } else {
            // Empties the list in place, so a list returned by getData or passed to the
            // constructor is emptied as well.
            mList.clear();
        }
    }

    /**
     * 返回数据集
     */
    public List<E> getData() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63323);
        // Returns the live list, not a copy.
        return incrementalChange != null ? (List) incrementalChange._access$dispatch(63323, this) : mList;
    }

    /**
     * 添加数据
     */
    public void addALL(List<E> data) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63324);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63324, this, data);
        } else if (data != null && data.size() != 0) {
            mList.addAll(data);
        }
    }

    public void add(E data) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63325);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63325, this, data);
        } else {
            mList.add(data);
        }
    }

    @Override
    public E getItem(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63326);
        // A position outside 0 to size minus one makes ArrayList throw IndexOutOfBoundsException.
        return incrementalChange != null ? (E) incrementalChange._access$dispatch(63326, this, new Integer(position)) : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63327);
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(63327, this, new Integer(position))).longValue() : (long) position;
    }

    public void removeEntity(E t) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8469, 63328);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63328, this, t);
        } else {
            // Removes only the first element equal to t by equals, and does nothing if there is
            // none.
            mList.remove(t);
        }
    }
}
