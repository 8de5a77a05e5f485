/*
 * Adds spacing under each RecyclerView row through the item-decoration offsets.
 */
package com.selvazo.itop.adv.helper.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given height in pixels below every row.
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyclerDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the last row also gets the gap and no gap appears
        // above the first row.
        outRect.bottom = space;
    }
}
