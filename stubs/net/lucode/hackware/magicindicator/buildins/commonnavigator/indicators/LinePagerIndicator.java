// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title, as wide as the tab
// (MODE_MATCH_EDGE) or as its text (MODE_WRAP_CONTENT).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private float mLeft;
    private float mRight;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * Only the first colour is used; the library's indicator blends between the listed colours as
     * the pages scroll.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    /**
     * The line jumps to the selected title instead of sliding with the scroll.
     */
    @Override
    public void onSelected(View titleView) {
        if (titleView == null) {
            return;
        }
        mLeft = titleView.getLeft();
        mRight = titleView.getRight();
        if (mMode == MODE_WRAP_CONTENT && titleView instanceof TextView) {
            TextView text = (TextView) titleView;
            float width = text.getPaint().measureText(String.valueOf(text.getText()));
            float center = (mLeft + mRight) / 2f;
            mLeft = center - width / 2f;
            mRight = center + width / 2f;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRight > mLeft) {
            canvas.drawRect(mLeft, getHeight() - mLineHeight, mRight, getHeight(), mPaint);
        }
    }
}
