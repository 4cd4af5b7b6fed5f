/*
 * A GridLayoutManager that measures its own height by measuring every item in turn: onMeasure asks
 * measureScrapChild for each position, which fills the shared two-slot array with the item's size
 * including margins and recycles the view, and onMeasure folds the heights into a total. An exact
 * height spec from the parent still wins over the computed total.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class GridAutofitLayoutManager extends GridLayoutManager {
    /**
     * Scratch output of measureScrapChild: slot 0 is width plus left and right margins, slot 1 is
     * height plus top and bottom margins.
     */
    private int mMeasuredDimension[] = new int[2];

    public GridAutofitLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridAutofitLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int height = 0;

        for (int i = 0; i < getItemCount(); i++) {
            try {
                int position = i;

                measureScrapChild(recycler, position, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // horizontal: height of the first child; vertical: sum of the first child height of each row
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                if(i == 0)
                    height = mMeasuredDimension[1];
            } else if (i % getSpanCount() == 0) {
                height = height + mMeasuredDimension[1];
            }
        }

        setMeasuredDimension(widthSpec, heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);

    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);

        if (view != null) {
            final RecyclerView.LayoutParams p =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            // The child's height spec comes from the given spec minus the top and bottom padding,
            // combined with the item's own layout height.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);

            view.measure(widthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
