/*
 * Draws the adapter's items as rows of height twice the text size, centred on the selected item,
 * and turns the selection by dragging and flinging. A drag moves scrollOffset, and once it passes
 * half a row scrollBy steps currentItem and takes one row back off the offset. Each step notifies
 * the changing listeners. On release the fling speed picks a whole number of rows, and a
 * ValueAnimator feeds the remaining distance to scrollBy in small pieces. In cyclic mode indexes
 * wrap modulo the item count; otherwise the selection stops at the first and last item.
 */
package com.ralrizo.base.pickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing the items of a {@link WheelAdapter}; the middle one is selected. Drag or
 * fling to turn it. TEXT_SIZE (pixels) sets the text size of wheels created afterwards.
 */
public class WheelView extends View {
    /**
     * Read only in the constructor, so changing it affects wheels created later. Zero or less
     * means 18 sp.
     */
    public static int TEXT_SIZE = 0;

    private WheelAdapter adapter;
    /**
     * Index into the adapter, kept within 0..count-1 whenever there are items.
     */
    private int currentItem;
    private String label;
    private boolean cyclic;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Pixel shift of the rows from their rest position. scrollBy keeps it within half a row of
     * zero, and setAdapter, setCurrentItem and the end of an animation reset it.
     */
    private float scrollOffset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 18 multiplied by scaledDensity gives 18 sp in pixels, so the default size follows the
        // user's font scale.
        float textSize = TEXT_SIZE > 0 ? TEXT_SIZE : 18 * getResources().getDisplayMetrics().scaledDensity;
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(0xFFAAAAAA);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(0xFF333333);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        // A stroke of at least one pixel, growing with screen density.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = itemsCount();
        // A shorter adapter clamps the selection to its last item, or to 0 when it is empty,
        // without notifying listeners.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap, so with 12 items an index of -1 becomes 11. Other wheels clamp, so
        // 15 becomes 11.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
        }
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getTextItem(int index) {
        return adapter == null ? null : adapter.getItem(index);
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Iterates a copy, so a listener may add listeners during the callback without breaking
        // the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // Each row is twice the text size; a 36 px text gives 72 px rows.
        return (int) (selectedPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the "0" glyph width times the longest item (at least 2 characters) times
        // 1.5, plus twice the label width. With a 10 px "0" and 4 characters that is 60 px before
        // the label.
        int chars = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
        float width = selectedPaint.measureText("0") * chars * 1.5f;
        if (label != null) {
            width += selectedPaint.measureText(label) * 2;
        }
        int w = resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // With 72 px rows and 5 visible items the wanted height is 360 px plus padding.
        int h = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Two divider lines frame the middle row; they are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = selectedPaint.getFontMetrics();
        // Offsets the baseline so the text is vertically centred on each row's y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // Draws one extra row past each visible edge, so rows sliding in during a drag are already
        // painted; 5 visible items give i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // A positive scrollOffset moves every row down.
            float y = centerY + i * itemHeight + scrollOffset;
            canvas.drawText(text, centerX, y + baseline, i == 0 ? selectedPaint : itemPaint);
        }
        if (label != null) {
            // Places the label just right of the selected text, a quarter of the text size away.
            // The shared selectedPaint's alignment is switched to LEFT for the label and restored
            // afterwards, so the next frame still centres the items.
            float textWidth = selectedPaint.measureText(adapter.getItem(currentItem) == null ? "" : adapter.getItem(currentItem));
            Paint.Align align = selectedPaint.getTextAlign();
            selectedPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textWidth / 2f + selectedPaint.getTextSize() / 4f, centerY + baseline, selectedPaint);
            selectedPaint.setTextAlign(align);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when empty or disabled lets the touch go to other views.
        if (itemsCount() == 0 || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running fling where it is, and the drag continues from that
                // offset.
                stopAnimation();
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once the finger is
                    // down on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second. The tracker is recycled here and fetched
                // again on the next gesture.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int itemHeight = itemHeight();
                // Projects the fling 0.2 s ahead and rounds it to whole rows. With 72 px rows,
                // offset 10 and speed 1000 px/s: 210 becomes 3 rows, which is 216, minus the
                // offset gives 206 px over min(600, 150 + 100) = 250 ms.
                float distance = scrollOffset + velocity * 0.2f;
                float target = Math.round(distance / itemHeight) * itemHeight - scrollOffset;
                animateBy(target, Math.min(600, 150 + (int) Math.abs(velocity) / 10));
                return true;
            default:
                return true;
        }
    }

    /** Moves the items by dy pixels, turning the selection by one item per itemHeight. */
    private void scrollBy(float dy) {
        int count = itemsCount();
        int itemHeight = itemHeight();
        scrollOffset += dy;
        while (scrollOffset > itemHeight / 2f) {
            // At the first item of a non-cyclic wheel the offset is dropped instead of stepping.
            // For example, with 72 px rows an offset of 50 elsewhere selects the previous item and
            // leaves -22.
            if (!cyclic && currentItem == 0) {
                scrollOffset = 0;
                break;
            }
            moveSelection(-1, count);
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2f) {
            if (!cyclic && currentItem == count - 1) {
                scrollOffset = 0;
                break;
            }
            moveSelection(1, count);
            scrollOffset += itemHeight;
        }
        // Stops a non-cyclic wheel from being pulled past its first or last item, even by less
        // than half a row.
        if (!cyclic && ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0))) {
            scrollOffset = 0;
        }
        invalidate();
    }

    private void moveSelection(int step, int count) {
        int old = currentItem;
        // Wraps modulo count. On a non-cyclic wheel scrollBy stops before the ends, so the wrap
        // happens only in cyclic mode.
        currentItem = ((currentItem + step) % count + count) % count;
        notifyChanged(old, currentItem);
    }

    private void animateBy(float distance, int duration) {
        stopAnimation();
        // Animates the distance from 0, and each update passes only the change since the last
        // update to scrollBy.
        animator = ValueAnimator.ofFloat(0, distance).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollBy(value - done);
                done = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps the rows back to rest when the animation ends.
                scrollOffset = 0;
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel, so the end listener's offset reset does not run
            // when a new touch interrupts the animation.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
