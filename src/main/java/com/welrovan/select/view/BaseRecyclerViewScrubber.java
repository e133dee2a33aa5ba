package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Column of section letters beside the app grid. Touching a letter shows it in the indicator and
 * jumps the pager (or the list) to the first app of that section.
 */
public class BaseRecyclerViewScrubber extends View {
    public PagedView pagedView;
    public int pageSize;
    public RecyclerView recyclerView;
    public String[] sections = new String[0];
    /** Section letter -> index of its first app. */
    public HashMap<String, Integer> sectionMap = new HashMap<>();
    public TextView indicator;
    /** Index in sections of the marked letter; -1 when none. */
    public int markedSection = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseRecyclerViewScrubber(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** Redraws after sections / sectionMap changed; the pager's listener sets the mark again. */
    public void refreshSections() {
        markedSection = -1;
        invalidate();
    }

    /** Marks the section holding the app at index (the last section starting at or before it). */
    public void markSectionAt(int index) {
        int best = -1;
        int bestStart = -1;
        for (int i = 0; i < sections.length; i++) {
            Integer start = sectionMap.get(sections[i]);
            if (start != null && start <= index && start > bestStart) {
                best = i;
                bestStart = start;
            }
        }
        markedSection = best;
        invalidate();
    }

    public String getMarkedSection() {
        return markedSection < 0 ? null : sections[markedSection];
    }

    float rowHeight() {
        return sections.length == 0 ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / sections.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == markedSection ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            float y = getPaddingTop() + row * i + row / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(sections[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int i = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                scrollToSection(sections[Math.max(0, Math.min(i, sections.length - 1))]);
                return true;
            default:
                if (indicator != null) {
                    indicator.setVisibility(View.GONE);
                }
                return true;
        }
    }

    void scrollToSection(String section) {
        if (indicator != null) {
            indicator.setText(section);
            indicator.setVisibility(View.VISIBLE);
        }
        Integer index = sectionMap.get(section);
        if (index == null) {
            return;
        }
        if (pagedView != null && pageSize > 0) {
            pagedView.setCurrentPage(index / pageSize);
        } else if (recyclerView != null) {
            recyclerView.scrollToPosition(index);
        }
    }
}
