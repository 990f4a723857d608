/*
 * Reserves height pixels below every row in getItemOffsets and paints a rectangle into that gap in
 * onDraw. The two methods must agree on height, or lines would overlap content or leave blank
 * space.
 */
package com.melnovio.marktab.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list (the orientation argument is accepted, vertical is drawn).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public DividerItemDecoration(Context context, int orientation) {
        // Short form: a 1px light grey line.
        height = 1;
        paint.setColor(0xffdddddd);
    }

    public DividerItemDecoration(Context context, int orientation, int heightPx, int colorResId) {
        height = heightPx;
        paint.setColor(ContextCompat.getColor(context, colorResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is offset, so the first row gets no line above it.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Lines span the list's padded width, not each child's own width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child ending at y = 120 with bottomMargin 4 and height 1 gets a line
            // filling y 124 to 125.
            int top = child.getBottom() + lp.bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
