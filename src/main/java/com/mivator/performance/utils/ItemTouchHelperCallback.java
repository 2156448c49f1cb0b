/*
 * Turns long-press drags in a RecyclerView into calls on the one adapter it was built with.
 * ItemTouchHelper first asks which directions an item may move, then reports each swap through
 * onMove and selection changes through onSelectedChanged, and calls clearView once the item
 * settles. The callback keeps no state beyond the adapter, so the adapter owns all reordering of
 * its data.
 */
package com.mivator.performance.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.mivator.performance.view.mine.view.ItemTouchHelperAdapter;

/**
 * Long-press drag reordering for a RecyclerView whose adapter is an ItemTouchHelperAdapter.
 * The adapter is told each step of a drag (onItemMove), the start of a drag (shake) and its end
 * (onUpdate). Swiping is off.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Grid layouts also allow sideways moves because neighbours sit left and right; a linear
        // list moves only up and down, and the swipe flags are 0.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the swap took place, so onItemMove must already
        // have moved the data and notified the list.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start of a drag reaches the adapter; release arrives here as the idle state and
        // is not passed on.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            adapter.shake();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs after the last onItemMove of a drag, so the adapter sees the finished
        // order.
        adapter.onUpdate();
    }
}
