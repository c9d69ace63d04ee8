/*
 * Lays out three 40 by 10 children in a c given 10px item spacing and 5px line spacing, at an
 * exact width with unbounded height. It checks positions, measured height and row count, first
 * wrapped and then single-line right to left.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    private final c layout = new c(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(R.attr.itemSpacing, "10px").addAttribute(R.attr.lineSpacing, "5px").build());
    private final View[] children = new View[3];

    @Before
    public void addChildren() {
        for (int i = 0; i < children.length; i++) {
            children[i] = new View(layout.getContext());
            layout.addView(children[i], new ViewGroup.MarginLayoutParams(40, 10));
        }
    }

    /**
     * Measuring must come before layout, and the measured height becomes the layout's bottom edge.
     */
    private void layOut(int width) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        layout.layout(0, 0, width, layout.getMeasuredHeight());
    }

    @Test
    public void wrapsRowsAtItsWidthWithItsSpacing() {
        // At width 100 the first two children take 0 to 40 and 50 to 90. A third would end at 140,
        // so it opens a second row at 10 + 5 = 15, giving a height of 15 + 10 = 25.
        layOut(100);
        assertEquals(50, children[1].getLeft());
        assertEquals(0, children[2].getLeft());
        assertEquals(15, children[2].getTop());
        assertEquals(25, layout.getMeasuredHeight());
        assertEquals(0, layout.b(children[1]));
        assertEquals(1, layout.b(children[2]));
        assertEquals(2, layout.getRowCount());
    }

    @Test
    public void singleLineRightToLeftAndGoneChild() {
        layout.setSingleLine(true);
        layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        layOut(100);
        // Right to left they fill from the right edge, 60 to 100 then 10 to 50, and single-line
        // mode keeps the third on the same row at -40 to 0.
        assertEquals(60, children[0].getLeft());
        assertEquals(100, children[0].getRight());
        assertEquals(-40, children[2].getLeft());
        assertEquals(0, children[2].getTop());
        assertEquals(1, layout.getRowCount());

        children[1].setVisibility(View.GONE);
        layOut(100);
        assertEquals(-1, layout.b(children[1]));
        // The gone child takes no slot, so the third moves into 10 to 50.
        assertEquals(10, children[2].getLeft());
    }
}
