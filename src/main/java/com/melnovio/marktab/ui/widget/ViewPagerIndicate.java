/*
 * Draws page titles in a horizontal row inside a scroll view and keeps them in step with a
 * ViewPager. resetText builds the title views, resetViewPager stores the pager and listens for
 * page changes, and select recolours every title and scrolls to the chosen one. A title tap moves
 * the pager, and the pager's page-change callback then calls select.
 */
package com.melnovio.marktab.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable row of page titles for a ViewPager. colors[0] is unselected, colors[1] selected.
 */
public class ViewPagerIndicate extends HorizontalScrollView {
    /**
     * The single direct child a HorizontalScrollView allows. The titles go inside it.
     */
    private final LinearLayout container;
    private int[] colors;
    private ViewPager viewPager;

    public ViewPagerIndicate(Context context) {
        this(context, null);
    }

    public ViewPagerIndicate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow wider than the screen, so it can scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One view of layoutId (a TextView root) per title, all in the unselected colour.
     */
    public void resetText(int layoutId, String[] titles, int[] colors) {
        this.colors = colors;
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            // Inflated with the container as parent but not attached, so the layout's params
            // apply. The cast fails unless the layout root is a TextView.
            TextView tv = (TextView) inflater.inflate(layoutId, container, false);
            tv.setText(titles[i]);
            tv.setTextColor(colors[0]);
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before resetViewPager do nothing.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                }
            });
            container.addView(tv);
        }
    }

    public void resetViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Marks the pager's current page as selected.
     */
    public void setOk() {
        if (viewPager != null) {
            select(viewPager.getCurrentItem());
        }
    }

    private void select(int position) {
        // Before resetText runs there are no colours and no titles, so nothing is done.
        if (colors == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            // Example: position 2 of 5 gives title 2 colors[1] and the other four colors[0].
            tv.setTextColor(i == position ? colors[1] : colors[0]);
        }
        // An out-of-range position returns null here and skips the scroll, after the loop above
        // has coloured every title as unselected.
        View current = container.getChildAt(position);
        if (current != null) {
            // Scrolls so that the title's left edge meets the row's left edge.
            // HorizontalScrollView clamps this at the end of the row.
            smoothScrollTo(current.getLeft(), 0);
        }
    }
}
