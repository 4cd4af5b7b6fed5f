package com.pelrolio.palmtoplib.view.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Edit box with a clear button: while it has focus and text, an "×" is drawn at the right end and
 * a tap in the clear area (its width can be set) empties the box. Every text change is reported
 * to the CallData listener.
 */
public class MaterialEditText extends AppCompatEditText {

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int clearButtonOuterWidth;
    private CallData callData;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        clearButtonOuterWidth = (int) (40 * density);
        clearPaint.setColor(0xFF999999);
        clearPaint.setStrokeWidth(2 * density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callData != null) {
                    callData.getTextLength(s.toString());
                }
            }
        });
    }

    public void setCallData(CallData callData) {
        this.callData = callData;
    }

    /** Width in pixels of the touch area of the clear button at the right end. */
    public void setClearButtonOuterWidth(int width) {
        this.clearButtonOuterWidth = width;
        invalidate();
    }

    private boolean showClear() {
        return isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showClear()) {
            float half = Math.min(getHeight(), clearButtonOuterWidth) / 6f;
            float cx = getScrollX() + getWidth() - getPaddingRight() - Math.min(clearButtonOuterWidth, getHeight()) / 2f;
            float cy = getScrollY() + getHeight() / 2f;
            canvas.drawLine(cx - half, cy - half, cx + half, cy + half, clearPaint);
            canvas.drawLine(cx - half, cy + half, cx + half, cy - half, clearPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showClear() && event.getX() >= getWidth() - getPaddingRight() - clearButtonOuterWidth) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Told the whole text after every change. */
    public interface CallData {
        void getTextLength(String length);
    }
}
