/*
 * A LinearLayoutManager that works out its own height from its items: onMeasure measures every
 * position through measureScrapChild, which writes the item's width and height including margins
 * into a shared two-slot array and hands the view back to the recycler. A vertical list takes the
 * sum of all item heights, a horizontal one the first item's height, and an exact height from the
 * parent overrides either.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class LinearAutofitLayoutManager extends LinearLayoutManager {

    /**
     * Filled by measureScrapChild and read right after by onMeasure: slot 0 is width plus
     * horizontal margins, slot 1 is height plus vertical margins.
     */
    private int mMeasuredDimension[] = new int[2];


    public LinearAutofitLayoutManager(Context context) {
        super(context);

    }

    public LinearAutofitLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int height = 0;

        // With no items there is nothing to measure, so the superclass's default measurement is
        // used.
        if (getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        for (int i = 0; i < getItemCount(); i++) {
            try {
                int position = i;

                measureScrapChild(recycler, position, widthSpec,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // horizontal: height of the first child; vertical: sum of all child heights
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                if(i == 0)
                height = mMeasuredDimension[1];
            } else {
                // Three items of 48, 48 and 60 pixels including margins give a height of 156.
                height = height + mMeasuredDimension[1];
            }
        }

        // Only an EXACTLY height spec keeps the parent's height; AT_MOST and UNSPECIFIED both take
        // the computed total.
        setMeasuredDimension(widthSpec, heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);

    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);

        if(view != null) {
            final RecyclerView.LayoutParams p =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);

            view.measure(widthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin +p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin+p.topMargin;
            // Returning the view to the recycler lets later layout passes reuse it rather than
            // inflating a new one.
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

    }

    private static final int CHILD_WIDTH = 0;
    private static final int CHILD_HEIGHT = 1;
    private static final int DEFAULT_CHILD_SIZE = 100;
    private final int[] childDimensions = new int[2];

    private int childSize = DEFAULT_CHILD_SIZE;
    private boolean hasChildSize;
}
