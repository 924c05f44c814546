/*
 * Switches visibility between the list and an optional empty-state view based on the adapter's
 * item count. An observer on the current adapter re-checks the count on full changes, inserts and
 * removes. setAdapter moves the observer from the old adapter to the new one, and
 * setEmptyStateView re-checks at once. Without an empty-state view, the list's visibility is left
 * alone.
 */
package com.melvonix.android.framework.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows an empty state view instead of itself while its adapter has no items.
 */
public class BaseRecyclerView extends RecyclerView {

    @Nullable
    private View mEmptyStateView;

    /**
     * Range changes and moves are not observed because they leave the item count unchanged.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering from the replaced adapter stops its later changes from toggling this
        // view's visibility.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // Also runs for a null adapter, which counts as empty.
        updateEmptyState();
    }

    /**
     * @param emptyStateView view shown while the adapter is empty
     */
    public void setEmptyStateView(@Nullable View emptyStateView) {
        mEmptyStateView = emptyStateView;
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Returns early so the list keeps whatever visibility it had until an empty-state view is
        // set.
        if (mEmptyStateView == null) {
            return;
        }
        // With no adapter or 0 items the empty view shows and the list is gone; with 3 items the
        // reverse.
        boolean isEmpty = getAdapter() == null || getAdapter().getItemCount() == 0;
        mEmptyStateView.setVisibility(isEmpty ? VISIBLE : GONE);
        setVisibility(isEmpty ? GONE : VISIBLE);
    }
}
