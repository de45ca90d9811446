/*
 * Stand-in for recyclerview-swipe 1.0 (com.yanzhenjie.recyclerview.swipe), which no registry serves:
 * wraps each row's content view in a horizontal row with the left menu buttons before it and the
 * right ones after it.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private SwipeMenuRecyclerView recyclerView;

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof SwipeMenuRecyclerView) this.recyclerView = (SwipeMenuRecyclerView) recyclerView;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        if (recyclerView == null || recyclerView.menuCreator == null) {
            return onCompatCreateViewHolder(content, viewType);
        }
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        recyclerView.menuCreator.onCreateMenu(left, right, viewType);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup.LayoutParams params = content.getLayoutParams();
        final VH[] holder = newHolderSlot();
        addButtons(row, left, SwipeMenuRecyclerView.LEFT_DIRECTION, holder);
        row.addView(content, new LinearLayout.LayoutParams(0, params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addButtons(row, right, SwipeMenuRecyclerView.RIGHT_DIRECTION, holder);
        holder[0] = onCompatCreateViewHolder(row, viewType);
        return holder[0];
    }

    @SuppressWarnings("unchecked")
    private VH[] newHolderSlot() {
        return (VH[]) new RecyclerView.ViewHolder[1];
    }

    private void addButtons(LinearLayout row, SwipeMenu menu, final int direction, final VH[] holder) {
        for (int i = 0; i < menu.items.size(); i++) {
            final int menuPosition = i;
            View button = menu.items.get(i).createView();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = recyclerView.menuItemClickListener;
                    int position = holder[0].getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(recyclerView, position, menuPosition, direction);
                    }
                }
            });
            row.addView(button);
        }
    }
}
