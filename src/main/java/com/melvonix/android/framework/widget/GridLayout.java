/*
 * Lays items out in a grid by stacking horizontal row layouts inside this vertical one. addView
 * counts the items already placed and picks the row as that count divided by the column count,
 * creating the row if it is missing. setItemViews rebuilds the grid from a list, and getGridItemAt
 * maps an index back to its row and column.
 */
package com.melvonix.android.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvonix.android.framework.R;

import java.util.List;

public class GridLayout extends LinearLayout {

    private int mColumnCount = 1;

    public GridLayout(Context context) {
        super(context);

        setup();
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridLayout, 0, 0);
        try {
            mColumnCount = a.getInteger(R.styleable.GridLayout_columnCount, 1);
        } finally {
            a.recycle();
        }

        setup();
    }

    private LinearLayout addRowLayout() {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // super.addView keeps the row from going through the overridden addView, which would place
        // it as a grid item.
        super.addView(rowLayout);
        return rowLayout;
    }

    private LinearLayout getRowLayout(int row) {
        for (int i = 0; i < getChildCount(); i++) {
            if (i == row) {
                return (LinearLayout) getChildAt(i);
            }
        }
        return null;
    }

    private void setup() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void addView(View child) {
        // A weight of 1 gives every item in a row an equal share of its width.
        child.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // aggregate item count
        int itemCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            itemCount += ((LinearLayout) getChildAt(i)).getChildCount();
        }

        // With 3 columns and 6 items placed, row 2 does not exist yet and is added. With 7 items
        // placed, row 2 already holds one item.
        int row = itemCount / mColumnCount;
        LinearLayout rowLayout = getRowLayout(row);
        if (rowLayout == null) {
            rowLayout = addRowLayout();
        }
        rowLayout.addView(child);
    }

    public View getGridItemAt(int index) {
        final int row = index / mColumnCount;
        final int column = index % mColumnCount;

        LinearLayout rowLayout = getRowLayout(row);
        if (rowLayout == null) {
            return null;
        }

        return rowLayout.getChildAt(column);
    }

    public void setItemViews(List<View> items) {
        removeAllViews();

        for (View view: items) {
            addView(view);
        }

        if (items.size() % mColumnCount != 0) {
            // Invisible fillers keep their space, so the last row's items stay as wide as the
            // others. For example, 7 items in 3 columns add 2 fillers.
            int remainingViews = mColumnCount - items.size() % mColumnCount;
            for (int i = 0; i < remainingViews; i++) {
                View view = new View(getContext());
                addView(view);
                view.setVisibility(INVISIBLE);
            }
        }
    }

}
