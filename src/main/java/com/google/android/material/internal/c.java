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
    private int lineSpacing;
    private int itemSpacing;

    private int rowCount;
    private boolean singleLine = false;

    public c(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        d(context, attrSet);
    }

    public c(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    private void d(Context context, AttributeSet attrSet) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrSet, R.styleable.FlowLayout, 0, 0);
        lineSpacing = styledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        itemSpacing = styledAttributes.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        styledAttributes.recycle();
    }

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
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int paddingLeft;
        int i5;
        boolean z2 = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int paddingRight = z2 ? getPaddingRight() : getPaddingLeft();
        int paddingLeft2 = z2 ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        int i6 = (i3 - i) - paddingLeft2;
        int i7 = paddingRight;
        int i8 = paddingTop;
        for (int i9 = 0; i9 < getChildCount(); i9++) {
            View childAt = getChildAt(i9);
            if (childAt.getVisibility() == View.GONE) {
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    paddingLeft = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                    i5 = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
                } else {
                    i5 = 0;
                    paddingLeft = 0;
                }
                if (!this.singleLine && i7 + paddingLeft + childAt.getMeasuredWidth() > i6) {
                    i8 = paddingTop + this.lineSpacing;
                    i7 = paddingRight;
                    this.rowCount++;
                }
                childAt.setTag(R.id.row_index_key, this.rowCount - 1);
                int i10 = i7 + paddingLeft;
                int measuredWidth = i10 + childAt.getMeasuredWidth();
                paddingTop = i8 + childAt.getMeasuredHeight();
                if (z2) {
                    i10 = i6 - measuredWidth;
                    measuredWidth = i6 - i7 - paddingLeft;
                }
                childAt.layout(i10, i8, measuredWidth, paddingTop);
                i7 += paddingLeft + i5 + childAt.getMeasuredWidth() + this.itemSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        int i3;
        int size = MeasureSpec.getSize(i);
        int mode = MeasureSpec.getMode(i);
        int size2 = MeasureSpec.getSize(i2);
        int mode2 = MeasureSpec.getMode(i2);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            i3 = size;
        } else {
            i3 = Integer.MAX_VALUE;
        }
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = i3 - getPaddingRight();
        int paddingLeft2 = paddingLeft;
        int i4 = 0;
        // bottom of the last measured child
        int i5 = paddingTop;
        int rowTop = paddingTop;
        for (int i6 = 0; i6 < getChildCount(); i6++) {
            View childAt = getChildAt(i6);
            if (childAt.getVisibility() != View.GONE) {
                measureChild(childAt, i, i2);
                int i7 = 0;
                int i8 = 0;
                LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams2 = (MarginLayoutParams) layoutParams;
                    i7 = marginLayoutParams2.leftMargin;
                    i8 = marginLayoutParams2.rightMargin;
                }
                if (paddingLeft2 + i7 + childAt.getMeasuredWidth() > paddingRight && !c()) {
                    paddingLeft2 = getPaddingLeft();
                    rowTop = i5 + this.lineSpacing;
                }
                int i9 = paddingLeft2 + i7;
                int measuredWidth = i9 + childAt.getMeasuredWidth();
                i5 = rowTop + childAt.getMeasuredHeight();
                if (measuredWidth > i4) {
                    i4 = measuredWidth;
                }
                paddingLeft2 += i7 + i8 + childAt.getMeasuredWidth() + this.itemSpacing;
                if (i6 == getChildCount() - 1) {
                    i4 += i8;
                }
            }
        }
        setMeasuredDimension(a(size, mode, i4 + getPaddingRight()), a(size2, mode2, i5 + getPaddingBottom()));
    }

    private static int a(int i, int i2, int i3) {
        if (i2 == MeasureSpec.AT_MOST) {
            return Math.min(i3, i);
        }
        if (i2 != MeasureSpec.EXACTLY) {
            return i3;
        }
        return i;
    }

    protected void setItemSpacing(int i) {
        this.itemSpacing = i;
    }

    protected void setLineSpacing(int i) {
        this.lineSpacing = i;
    }

    public void setSingleLine(boolean z) {
        this.singleLine = z;
    }
}
