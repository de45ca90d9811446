/*
 * Stacks a RecyclerView, a letter SideBar on the right and a centered overlay that SideBar fills
 * while a letter is touched. refresh flattens the headers, the pinyin-sorted entries of mAdapter
 * with a title row before each letter group, and the footers into mItems. RealAdapter serves that
 * list and routes each row's creation, binding and click to the header adapter or IndexableAdapter
 * it came from. Setting or adding any adapter, or calling its notifyDataSetChanged, runs refresh
 * again.
 */
package com.dradano.chat.contact;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradano.chat.sortlistview.CharacterParser;
import com.dradano.chat.sortlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list sorted by pinyin initials with title rows, header and footer rows, and a letter bar.
 */
public class IndexableLayout extends FrameLayout {
    /**
     * A header view type equal to either of these would be served as a title or content row.
     */
    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 2;

    public RecyclerView mRecy;
    public SideBar mIndexBar;
    public TextView mOverlay;
    public IndexableAdapter mAdapter;
    public List<IndexableHeaderAdapter> mHeaders = new ArrayList<>();
    public List<IndexableHeaderAdapter> mFooters = new ArrayList<>();
    public List<Object[]> mItems = new ArrayList<>();
    public RealAdapter mRealAdapter = new RealAdapter();

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        mRecy.setAdapter(mRealAdapter);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pixels in one dp, truncated to int; the bar is 24 of them wide and the overlay 72
        // square.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mIndexBar = new SideBar(context, null);
        addView(mIndexBar, new LayoutParams(24 * dp, LayoutParams.MATCH_PARENT, Gravity.END));
        mOverlay = new TextView(context);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setVisibility(View.INVISIBLE);
        addView(mOverlay, new LayoutParams(72 * dp, 72 * dp, Gravity.CENTER));
        mIndexBar.setTextView(mOverlay);
        mIndexBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Finds the first title row for the touched letter and puts it at the top of the
                // list. A letter with no entries, such as "#" when every key starts with a letter,
                // leaves the list where it is.
                for (int i = 0; i < mItems.size(); i++) {
                    if ((Integer) mItems.get(i)[0] == TYPE_TITLE && s.equals(mItems.get(i)[1])) {
                        ((LinearLayoutManager) mRecy.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        refresh();
    }

    public void setOverlayStyle_MaterialDesign(int color) {
        mOverlay.setBackgroundColor(color);
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.mLayout = this;
        mHeaders.add(adapter);
        refresh();
    }

    public <T> void addFooterAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.mLayout = this;
        mFooters.add(adapter);
        refresh();
    }

    /**
     * Rebuilds the rows: each is {view type, data, original position, owning header adapter}.
     */
    public void refresh() {
        // Rows are rebuilt from scratch each time, so headers and footers appear in the order they
        // were added.
        mItems.clear();
        addHeaderRows(mHeaders);
        if (mAdapter != null && mAdapter.mDatas != null) {
            final CharacterParser parser = CharacterParser.getInstance();
            List<Object[]> entries = new ArrayList<>();
            List datas = mAdapter.mDatas;
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                // The name's pinyin is always stored on the entity; a non-empty second field
                // replaces it as the sort key and gets its own pinyin stored. getSelling turns a
                // null name into "", which files the entry under "#".
                String pinyin = parser.getSelling(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                String key = entity.getFieldIndexBy2();
                if (!TextUtils.isEmpty(key)) {
                    pinyin = parser.getSelling(key);
                    entity.setFieldPinyinIndexBy2(pinyin);
                }
                // The group letter is the key's first character upper-cased; an empty key, a digit
                // or an unconverted character goes to "#". For example "zhangsan" gives Z and
                // "123" gives #.
                String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
                if (!letter.matches("[A-Z]")) {
                    letter = "#";
                }
                // The original index i travels with the entry so that clicks can report its place
                // in mDatas.
                entries.add(new Object[]{letter, pinyin.toUpperCase(), entity, i});
            }
            Collections.sort(entries, new Comparator<Object[]>() {
                @Override
                public int compare(Object[] o1, Object[] o2) {
                    String l1 = (String) o1[0], l2 = (String) o2[0];
                    if (!l1.equals(l2)) {
                        // Groups go A to Z with "#" last, then entries within a group by
                        // upper-cased pinyin. Collections.sort is stable, so equal keys keep their
                        // mDatas order. For example, keys "ZS", "LS" and "1A" sort into the groups
                        // L, Z, #.
                        return l1.equals("#") ? 1 : l2.equals("#") ? -1 : l1.compareTo(l2);
                    }
                    return ((String) o1[1]).compareTo((String) o2[1]);
                }
            });
            String last = null;
            for (Object[] e : entries) {
                // The entries are grouped by now, so a title row is added only when the letter
                // changes, giving one title per letter present.
                if (!e[0].equals(last)) {
                    last = (String) e[0];
                    mItems.add(new Object[]{TYPE_TITLE, last, -1, null});
                }
                mItems.add(new Object[]{TYPE_CONTENT, e[2], e[3], null});
            }
        }
        // Footers go after the last entry; a header or footer adapter whose mDatas is null adds no
        // rows.
        addHeaderRows(mFooters);
        mRealAdapter.notifyDataSetChanged();
    }

    private void addHeaderRows(List<IndexableHeaderAdapter> adapters) {
        for (IndexableHeaderAdapter header : adapters) {
            if (header.mDatas == null) {
                continue;
            }
            for (int i = 0; i < header.mDatas.size(); i++) {
                mItems.add(new Object[]{header.getItemViewType(), header.mDatas.get(i), i, header});
            }
        }
    }

    /**
     * Every non-title, non-content type in mItems came from a header or footer, so a match exists.
     * When two adapters share a type, the first one's onCreateContentViewHolder serves both.
     */
    private IndexableHeaderAdapter headerFor(int viewType) {
        List<IndexableHeaderAdapter> all = new ArrayList<>(mHeaders);
        all.addAll(mFooters);
        for (IndexableHeaderAdapter header : all) {
            if (header.getItemViewType() == viewType) {
                return header;
            }
        }
        return null;
    }

    class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return (Integer) mItems.get(position)[0];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == TYPE_TITLE) {
                // Title rows return before a click listener is attached, so taps on them do
                // nothing.
                return mAdapter.onCreateTitleViewHolder(parent);
            } else if (viewType == TYPE_CONTENT) {
                holder = mAdapter.onCreateContentViewHolder(parent);
            } else {
                holder = headerFor(viewType).onCreateContentViewHolder(parent);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because the holder is reused for other
                    // rows; NO_POSITION (-1) during a pending layout change is ignored.
                    int position = holder.getAdapterPosition();
                    if (position < 0) {
                        return;
                    }
                    Object[] item = mItems.get(position);
                    if (item[3] != null) {
                        IndexableHeaderAdapter header = (IndexableHeaderAdapter) item[3];
                        if (header.mHeaderClickListener != null) {
                            header.mHeaderClickListener.onItemClick(v, position, item[1]);
                        }
                    } else if (mAdapter.mContentClickListener != null) {
                        // Entry clicks report the index in mAdapter.mDatas from before sorting,
                        // then the current row; for example, the third item of mDatas shown as row
                        // 5 gives 2 and 5.
                        mAdapter.mContentClickListener.onItemClick(v, (Integer) item[2], position, item[1]);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] item = mItems.get(position);
            // A row with an owning adapter is a header or footer row; otherwise the view type
            // tells a title from an entry.
            if (item[3] != null) {
                ((IndexableHeaderAdapter) item[3]).onBindContentViewHolder(holder, item[1]);
            } else if ((Integer) item[0] == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, (String) item[1]);
            } else {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) item[1]);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
