// Stand-in for flexbox's FlexboxLayoutManager: lays RecyclerView items out in rows that wrap, scrolling vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Every item is laid out and attached (the lists it serves are short), in adapter order, so
 * getChildAt(i) is the view of adapter position i.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Flexbox's FlexboxLayoutManager(Context) starts with WRAP, while this stub starts with
     * NOWRAP.
     */
    private int flexWrap = FlexWrap.NOWRAP;
    /**
     * Flexbox's manager defaults to STRETCH, while this stub starts at FLEX_START.
     */
    private int alignItems = AlignItems.FLEX_START;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public int getAlignItems() {
        return alignItems;
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    /** Lets a wrap_content RecyclerView take the height of its rows. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // These are plain RecyclerView params, while flexbox's manager uses its own LayoutParams
        // with flexGrow, flexShrink and alignSelf, none of which this stub reads.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        int lineStart = getPaddingLeft();
        int lineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> line = new ArrayList<>();
        int used = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = outerWidth(child);
            if (flexWrap == FlexWrap.WRAP && !line.isEmpty() && used + width > lineWidth) {
                top += layoutLine(line, lineStart, lineWidth - used, top);
                line.clear();
                used = 0;
            }
            line.add(child);
            used += width;
        }
        if (!line.isEmpty()) top += layoutLine(line, lineStart, lineWidth - used, top);
        contentHeight = top + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    /** Places one line's views from its top edge; returns the line's height. */
    private int layoutLine(List<View> line, int lineStart, int freeSpace, int top) {
        int maxAscent = 0;
        int height = 0;
        for (View child : line) {
            maxAscent = Math.max(maxAscent, ascent(child));
        }
        for (View child : line) {
            // Only BASELINE moves items here, so FLEX_END, CENTER and STRETCH all sit at the top,
            // unlike in flexbox.
            int shift = alignItems == AlignItems.BASELINE ? maxAscent - ascent(child) : 0;
            height = Math.max(height, shift + outerHeight(child));
        }
        // Only CENTER is honoured here, so FLEX_END and the SPACE_ modes start at the left, unlike
        // in flexbox.
        int x = lineStart + (justifyContent == JustifyContent.CENTER ? Math.max(0, freeSpace) / 2 : 0);
        for (View child : line) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int shift = alignItems == AlignItems.BASELINE ? maxAscent - ascent(child) : 0;
            int left = x + lp.leftMargin;
            int childTop = top + shift + lp.topMargin;
            layoutDecorated(child, left, childTop,
                    left + getDecoratedMeasuredWidth(child), childTop + getDecoratedMeasuredHeight(child));
            x += outerWidth(child);
        }
        return height;
    }

    /** Distance from the outer top edge to the baseline (the whole height for views without one). */
    private int ascent(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int baseline = child.getBaseline();
        return lp.topMargin + (baseline >= 0 ? baseline : getDecoratedMeasuredHeight(child));
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
