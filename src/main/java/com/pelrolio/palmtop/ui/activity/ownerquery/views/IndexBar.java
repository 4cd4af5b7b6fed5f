/*
 * Draws the letters A to Z as a vertical column of equal-height cells and reports which cell a
 * finger is on. onSizeChanged divides the view height into one cell per letter, and onDraw paints
 * each cell, filling the one at downIndex as the highlight. onTouchEvent turns the touch Y into a
 * cell index, stores it in downIndex, notifies the listener and redraws. Lifting or cancelling the
 * touch clears the highlight and reports an empty letter with index -1. setSelectionPosition lets
 * outside code move the highlight without a touch.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prinero.life.lib.utils.CommonUtils;

public class IndexBar extends View {
    /**
     * Array order is the top-to-bottom cell order, and the index given to the listener is the
     * index into this array.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnLetterLeftListener mLeftListener;
    /**
     * Index of the highlighted cell; -1 matches no loop index in onDraw, so no cell is
     * highlighted.
     */
    int downIndex = -1;
    private Paint mTextPaint;
    private int mCellHeight;
    private int mCellWidth;
    private Paint mBgPaint;
    private int mTextWidth;
    private int mTextHeigh;
    private int mScreenHeight;


    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Paints are built once here and recoloured per cell in onDraw; setTextSize takes pixels,
        // so the letter size does not scale with screen density.
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#cccccc"));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(32);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);

        mScreenHeight = CommonUtils.getScreenHeight(context);

    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public IndexBar(Context context) {

        this(context, null);
    }


    public void setOnLetterLeftListener(OnLetterLeftListener onLetterLeftListener) {
        mLeftListener = onLetterLeftListener;
    }

    public interface OnLetterLeftListener {
        /**
         * height is the raw touch Y in view coordinates; on release the letter is "" and the index
         * is -1.
         */
        void onLetterClick(String letter, float height, int index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < LETTERS.length; i++) {
            String text = LETTERS[i];

            mTextWidth = (int) (mTextPaint.measureText(text) + 0.5f);
            Rect bounds = new Rect();
            mTextPaint.getTextBounds(text, 0, text.length(), bounds);
            mTextHeigh = bounds.height();
            // x centres the measured glyph width in the cell, and y is the baseline: cell middle
            // plus half the glyph height, offset by whole cells. For example, with cellHeight 40,
            // glyph height 22 and i = 2: y = 20 + 11 + 80 = 111.
            int x = mCellWidth / 2 - mTextWidth / 2;
            int y = mCellHeight / 2 + mTextHeigh / 2 + mCellHeight * i;

            Rect bgrect = new Rect();
            bgrect.set(0, mCellHeight * i, mCellWidth, mCellHeight * (i + 1));
            if (i == downIndex) {
                mTextPaint.setColor(Color.parseColor("#ffffff"));
                mBgPaint.setColor(Color.parseColor("#ff4400"));
                canvas.drawRect(bgrect, mBgPaint);
                canvas.drawText(LETTERS[i], x, y, mTextPaint);

            } else {
                // Unselected cells still get a rect drawn, but in transparent colour, so only the
                // text shows.
                mBgPaint.setColor(Color.TRANSPARENT);
                mTextPaint.setColor(Color.parseColor("#cccccc"));
                canvas.drawRect(bgrect, mBgPaint);
                canvas.drawText(LETTERS[i], x, y, mTextPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each cell spans the full view width. Integer division leaves the remainder unused at the
        // bottom: a height of 800 gives cells of 30 px, covering 780 px and leaving 20 px.
        mCellWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        mCellHeight = measuredHeight / LETTERS.length;
    }

    /**
     * 根据定位更新Rect的颜色
     */
    public void setSelectionPosition(int position) {
        // The position is not range-checked; a value outside 0 to 25 simply leaves no cell
        // highlighted.
        downIndex = position;
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // A touch in the leftover strip below the last cell gives index 26 and is dropped
                // by the range check.
                int index = (int) (event.getY() / mCellHeight);
                if (index >= 0 && index < LETTERS.length) {
                    if (mLeftListener != null) {
                        mLeftListener.onLetterClick(LETTERS[index], event.getY(), index);
                    }
                    downIndex = index;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int index2 = (int) (event.getY() / mCellHeight);
                // Fires only when the finger crosses into a different cell, so the listener gets
                // one call per letter change rather than one per move event.
                if (index2 >= 0 && index2 < LETTERS.length && index2 != downIndex) {
                    if (mLeftListener != null) {
                        mLeftListener.onLetterClick(LETTERS[index2], event.getY(), index2);
                    }
                    downIndex = index2;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The reset comes before the callback, so the listener receives index -1.
                downIndex = -1;
                if (mLeftListener != null) {
                    mLeftListener.onLetterClick("", event.getY(), downIndex);
                }
                invalidate();
                break;
        }

        // Every action is consumed, which keeps the MOVE and UP events of a gesture coming to this
        // view.
        return true;
    }


}
