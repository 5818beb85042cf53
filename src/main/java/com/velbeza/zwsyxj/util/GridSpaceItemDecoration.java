/*
 * Sets each grid cell's margins from its adapter position. The column comes from position modulo
 * spanCount, and each cell takes a share of the horizontal gap so all columns stay the same width.
 * Only rows after the first get a top gap. This assumes every item spans exactly one column.
 */
package com.velbeza.zwsyxj.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: horizontalSpacing between columns, verticalSpacing between
 * rows, none at the outer edges. The column gaps are shared out so every cell keeps the same width.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpaceItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no position, so its offsets are left at zero.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // With spanCount 3 and a spacing of 30, the columns get left and right margins of 0/20,
        // 10/10 and 20/0. Every cell loses 20 in total, and each pair of neighbours adds up to a
        // 30 gap.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // The first spanCount positions form the top row, which gets no top gap.
        outRect.top = position < spanCount ? 0 : verticalSpacing;
    }
}
