/*
 * Groups RecyclerView items by their suspension tag and marks the start of each group with a title
 * band. startsGroup decides which positions begin a group. getItemOffsets reserves a 30dp gap
 * above those items, and onDraw paints a light grey band with the tag in dark grey inside that
 * gap. The list is held by reference, so after the list is replaced setDatas must be called to
 * keep positions in step with the adapter.
 */
package com.pelrolio.palmtop.utils.indexbar.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Draws a section title above the first item of each group (items whose suspension tag
 * changes), for lists of ISuspensionInterface.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be in the same order as the adapter's items. While it is null, no titles are drawn.
     */
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPadding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPadding = (int) (10 * density);
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    /**
     * A position starts a group when it is in range, shows a suspension, has a non-null tag, and
     * is either first or differs in tag from the item before it. For example, tags A, A, B give
     * titles at positions 0 and 2.
     */
    private boolean startsGroup(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is used as the data index that startsGroup checks.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, startsGroup(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (!startsGroup(position)) {
                continue;
            }
            // The band fills the gap made by getItemOffsets and ends at the child's top edge.
            int bottom = child.getTop();
            mPaint.setColor(Color.parseColor("#FFEEEEEE"));
            c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
            mPaint.setColor(Color.parseColor("#FF666666"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // The text is inset by mPadding from the left and centred vertically in the band by
            // the same ascent and descent offset that IndexBar uses.
            c.drawText(mDatas.get(position).getSuspensionTag(), left + mPadding,
                    bottom - mTitleHeight / 2f - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
