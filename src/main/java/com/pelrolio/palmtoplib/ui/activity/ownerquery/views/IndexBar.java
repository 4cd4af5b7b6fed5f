/*
 * Draws a vertical strip of the letters A to Z, each in an equal-height cell, and reports which
 * letter the finger is on. Cell sizes come from the view's measured size in onSizeChanged, and
 * both onDraw and onTouchEvent use them to map between a y position and a letter index. downIndex
 * is the shared highlighted index: touch handling or setSelectionPosition sets it and calls
 * invalidate, and onDraw paints that cell with a colored background and white text. The listener
 * gets each newly touched letter, then an empty letter with index -1 when the touch ends.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.views;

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

/**
 * 侧边字母索引栏
 */

public class IndexBar extends View
{


    /**
     * The length of this fixed 26-letter set sets the cell count for both layout and hit testing.
     */
    private static final String[] LETTERS={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    private int mCellHeight;//文字之间的高度
    private int mCellWidth;//每列的宽度
    private Paint mTextPaint;//文本画笔
    private Paint mBgPaint;//bg画笔
    private OnLetterLeftListener mLeftListener;

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#cccccc"));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(32);

        mBgPaint=new Paint();
        mBgPaint.setAntiAlias(true);

        CommonUtils.getScreenHeight(context);




    }
    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public void setOnLetterLeftListener(OnLetterLeftListener mLeftListener){
        this.mLeftListener=mLeftListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < LETTERS.length; i++) {
            String text=LETTERS[i];
            int x;
            int y;
           int textWidth = (int) (mTextPaint.measureText(text) + 0.5f);// 计算出来的宽度有小数时四舍五入取整

            Rect textBounds = new Rect();
            mTextPaint.getTextBounds(text, 0, text.length(), textBounds);
            int textHeight = textBounds.height();

            // x centers the glyph in the column, and y (set below) is the text baseline: half a
            // cell plus half the text height, moved down by i cells; e.g. cell height 40, text
            // height 24 and i = 2 give y = 20 + 12 + 80 = 112.
            x=mCellWidth/2-textWidth/2;
            //这个居中位置加上当前位置，每个传后移动的距离

            y=mCellHeight/2+textHeight/2+i*mCellHeight;

            Rect bgRect = new Rect();

            // The background covers the whole i-th cell, from i*mCellHeight down to
            // (i+1)*mCellHeight.
            bgRect.set(0,i*mCellHeight,mCellWidth,(i+1)*mCellHeight);
            // The selected cell gets white text on an orange-red fill, and continue skips the
            // default painting below.
            if (i==downIndex){
                mTextPaint.setColor(Color.parseColor("#ffffff"));
                mBgPaint.setColor(Color.parseColor("#ff4400"));
                canvas.drawRect(bgRect, mBgPaint);
                canvas.drawText(LETTERS[i], x, y, mTextPaint);
                continue;
            }
            // Both colors are reset on each pass because the paints are shared and the selected
            // branch changes them.
            mBgPaint.setColor(Color.TRANSPARENT);
            mTextPaint.setColor(Color.parseColor("#cccccc"));

            canvas.drawRect(bgRect, mBgPaint);
            canvas.drawText(LETTERS[i], x, y, mTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCellWidth=getMeasuredWidth();
        // Integer division leaves leftover pixels below the last cell that belong to no letter;
        // e.g. a height of 530 gives 20 px cells, the letters fill 520 px, and a touch at y 525
        // maps to index 26, which the range checks reject.
        mCellHeight=getMeasuredHeight()/LETTERS.length;
    }

    public interface OnLetterLeftListener{
        void onLetterClick(String letter,float y,int position);
    }
    /**
     * Index of the highlighted cell, with -1 meaning none; onDraw compares each row against it.
     */
    int downIndex=-1;

    /**
     * Highlights a cell from outside without calling the listener; a value outside 0 to 25 matches
     * no row, so nothing is highlighted.
     */
    public void setSelectionPosition(int position){
        downIndex=position;

        invalidate();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:

                // Maps the touch y to a cell; e.g. y 95 with 40 px cells gives index 2, the letter
                // C.
                int index = (int) (event.getY() / mCellHeight);
                if(index>=0&&index<LETTERS.length) {

                    if (mLeftListener != null) {
                        mLeftListener.onLetterClick(LETTERS[index], event.getY(), index);
                    }

                    downIndex=index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int i1 = (int) (event.getY() / mCellHeight);
                // During a drag the listener fires only when the finger enters a different cell,
                // so moving within one letter sends no repeat calls.
                if(i1>=0&&i1<LETTERS.length&&i1!=downIndex)
                {
                    if(mLeftListener!=null) {
                        mLeftListener.onLetterClick(LETTERS[i1], event.getY(),i1);
                    }
                    downIndex=i1;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This is cleared before the callback, so the listener receives position -1 and an
                // empty letter to mark the end of the gesture.
                downIndex=-1;
                if(mLeftListener!=null) {
                    mLeftListener.onLetterClick("", event.getY(),downIndex);
                }
                invalidate();
        }
        // Returning true for every event keeps this view receiving the MOVE and UP events of the
        // gesture.
        return true;
    }


}
