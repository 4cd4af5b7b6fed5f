/*
 * Scrolls a column of 40 dp text rows with offset blank rows at each end, so the first and last
 * items can reach the middle row. Height is forced to 2*offset+1 rows, so scrollY divided by the
 * row height gives the index of the centred item. After a touch ends, a check repeats every 50 ms
 * until scrolling stops, then snaps to the nearest row and reports it. setOffset has to come
 * before setItems, which is the only place padding rows are added.
 */
package com.caltavel.worknote.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器：显示 offset*2+1 行，居中一行为选中项，停止滚动后对齐到整行并回调。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    private int offset = 1;
    /**
     * Index into items, not into the column's children; the highlighted child is selectedIndex +
     * offset.
     */
    private int selectedIndex;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Still moving since the last check, as during a fling: record the position and check
            // again in 50 ms.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Rounds to the nearest row: with 120 px rows, a stop at 190 gives round(1.58) = 2 and
            // snaps to 240.
            int index = Math.round((float) y / itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        // With offset 1 and items A and B, the children are blank, A, B, blank.
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        refreshItemColors();
    }

    /**
     * Moves the wheel to the item at position and reports it as the current selection.
     */
    public void setSeletion(final int position) {
        // The listener is told at once; the scroll is posted, so it runs on a later turn of the UI
        // thread.
        select(position);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int index) {
        // With no items, the selection and the listener are left untouched; otherwise the index is
        // clamped to the item range.
        if (items.isEmpty()) {
            return;
        }
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        refreshItemColors();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        return tv;
    }

    private void refreshItemColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.parseColor("#0288ce") : Color.GRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: offset 1 always gives exactly three rows, 120 dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The position at release is the baseline for the first check. Pending checks are
            // removed first, so only one chain of checks runs.
            lastScrollY = getScrollY();
            removeCallbacks(scrollChecker);
            postDelayed(scrollChecker, 50);
        }
        return super.onTouchEvent(ev);
    }
}
