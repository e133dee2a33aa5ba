package com.welrovan.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the picker: a grid of gridColumns x gridRows cells, each child in its own cell.
 */
public class PageLayout extends ViewGroup {
    public int gridColumns = 4;
    public int gridRows = 5;
    /** Cell size in pixels; 0 = share the layout's size evenly. */
    public int cellWidth;
    public int cellHeight;

    public PageLayout(Context context) {
        super(context);
    }

    int cellW(int width) {
        return cellWidth > 0 ? cellWidth : (width - getPaddingLeft() - getPaddingRight()) / gridColumns;
    }

    int cellH(int height) {
        return cellHeight > 0 ? cellHeight : (height - getPaddingTop() - getPaddingBottom()) / gridRows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cw = cellW(width);
        int ch = cellH(height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = cellW(r - l);
        int ch = cellH(b - t);
        // the grid is centred across the page
        int left = Math.max(getPaddingLeft(), (r - l - cw * gridColumns) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (!(p instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) p;
            int x = left + lp.column * cw;
            int y = getPaddingTop() + lp.row * ch;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    /** Places a child in cell (column, row). */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int column;
        public int row;

        public LayoutParams(int column, int row) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.column = column;
            this.row = row;
        }
    }
}
