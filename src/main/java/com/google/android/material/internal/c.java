/*
 * Flow layout that places visible children left to right and wraps to a new row when the next
 * child would cross the end padding. It puts itemSpacing between children and lineSpacing between
 * rows. onMeasure walks the children with the wrapping rule to find the size it needs, and
 * onLayout walks them again to place them, mirroring positions for right-to-left direction.
 * onLayout also stores each child's row index as a view tag, which b reads back, and sets
 * rowCount. With singleLine set, neither pass wraps.
 */
package com.google.android.material.internal;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class c extends ViewGroup {
    /**
     * Pixel sizes read from the FlowLayout attributes; both default to 0.
     */
    private int lineSpacing;
    private int itemSpacing;

    /**
     * Written only by onLayout, so it reflects the last layout pass; it stays 0 before the first
     * one and with no children.
     */
    private int rowCount;
    private boolean singleLine = false;

    public c(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        loadFromAttributes(context, attrSet);
    }

    public c(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    private void loadFromAttributes(Context context, AttributeSet attrSet) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrSet, R.styleable.FlowLayout, 0, 0);
        lineSpacing = styledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        itemSpacing = styledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        styledAttributes.recycle();
    }

    /**
     * Returns the row index that onLayout tagged onto the child, or -1 for a GONE child or a view
     * without an Integer tag, such as one never laid out here.
     */
    public int b(View view) {
        Object tag = view.getTag(R.id.row_index_key);
        return !(tag instanceof Integer) ? -1 : ((Integer) tag);
    }

    public boolean c() {
        return this.singleLine;
    }

    protected int getItemSpacing() {
        return this.itemSpacing;
    }

    protected int getLineSpacing() {
        return this.lineSpacing;
    }

    protected int getRowCount() {
        return this.rowCount;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int startMargin;
        int endMargin;
        boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();
        int childBottom = getPaddingTop();
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        // The end limit is relative to this view's own left edge, since child positions are local
        // to it.
        int maxChildEnd = (right - left) - paddingEnd;
        int childStart = paddingStart;
        int rowTop = childBottom;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // A GONE child is tagged -1 and takes up no space.
            if (childAt.getVisibility() == View.GONE) {
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    startMargin = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                    endMargin = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
                } else {
                    endMargin = 0;
                    startMargin = 0;
                }
                // Only the start margin and the width are checked against the limit. For example,
                // with a width of 100, zero padding and margins, itemSpacing 10 and three 40-wide
                // children, the first is placed at 0..40 and the second at 50..90; the third would
                // reach 140, so it wraps.
                if (!this.singleLine && childStart + startMargin + childAt.getMeasuredWidth() > maxChildEnd) {
                    // The new row starts lineSpacing below the bottom of the most recently placed
                    // child.
                    rowTop = childBottom + this.lineSpacing;
                    childStart = paddingStart;
                    this.rowCount++;
                }
                // The row index is zero-based, so the first row is tagged 0.
                childAt.setTag(R.id.row_index_key, this.rowCount - 1);
                int childLeft = childStart + startMargin;
                int childRight = childLeft + childAt.getMeasuredWidth();
                childBottom = rowTop + childAt.getMeasuredHeight();
                // Mirrors the span across maxChildEnd. With zero padding and margins, the first
                // child at 0..40 in a width of 100 moves to 60..100.
                if (isRtl) {
                    childLeft = maxChildEnd - childRight;
                    childRight = maxChildEnd - childStart - startMargin;
                }
                childAt.layout(childLeft, rowTop, childRight, childBottom);
                // Advances past both margins, the width and itemSpacing, so the next child's
                // position already includes the gap.
                childStart += startMargin + endMargin + childAt.getMeasuredWidth() + this.itemSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // UNSPECIFIED width means no limit, so the children stay on one row unless the parent
        // constrains the width.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            maxWidth = widthSize;
        } else {
            maxWidth = Integer.MAX_VALUE;
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int maxRight = maxWidth - getPaddingRight();
        int childStart = paddingLeft;
        int maxChildRight = 0;
        // bottom of the last measured child
        int childBottom = paddingTop;
        int rowTop = paddingTop;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                // The parent's specs are passed through unchanged, so each child is measured
                // against the full width and height, not the space left in its row.
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                int leftMargin = 0;
                int rightMargin = 0;
                LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    leftMargin = marginLayoutParams.leftMargin;
                    rightMargin = marginLayoutParams.rightMargin;
                }
                // Same wrapping rule as onLayout, but with left and right margins and left padding
                // instead of start and end.
                if (childStart + leftMargin + childAt.getMeasuredWidth() > maxRight && !c()) {
                    childStart = getPaddingLeft();
                    rowTop = childBottom + this.lineSpacing;
                }
                int childLeft = childStart + leftMargin;
                int childRight = childLeft + childAt.getMeasuredWidth();
                childBottom = rowTop + childAt.getMeasuredHeight();
                if (childRight > maxChildRight) {
                    maxChildRight = childRight;
                }
                childStart += leftMargin + rightMargin + childAt.getMeasuredWidth() + this.itemSpacing;
                // The right margin of the last child is added to the width only when that child is
                // not GONE, because the block is skipped for GONE children.
                if (i == getChildCount() - 1) {
                    maxChildRight += rightMargin;
                }
            }
        }
        // The needed width is the widest right edge plus right padding. The needed height is the
        // last child's bottom plus bottom padding.
        setMeasuredDimension(resolveDimension(widthSize, widthMode, maxChildRight + getPaddingRight()), resolveDimension(heightSize, heightMode, childBottom + getPaddingBottom()));
    }

    /**
     * AT_MOST caps the desired size, EXACTLY uses the given size, and UNSPECIFIED uses the desired
     * size. For example, AT_MOST 300 with a desired size of 350 gives 300.
     */
    private static int resolveDimension(int size, int mode, int desiredSize) {
        if (mode == MeasureSpec.AT_MOST) {
            return Math.min(desiredSize, size);
        }
        if (mode != MeasureSpec.EXACTLY) {
            return desiredSize;
        }
        return size;
    }

    /**
     * Setters only store the value and do not request layout, so the change shows on the next
     * measure and layout pass.
     */
    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
