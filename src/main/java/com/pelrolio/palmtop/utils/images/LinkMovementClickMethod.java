/*
 * Shared LinkMovementMethod that fires a ClickableSpan only when the finger lifts on a span within
 * 500 ms of the last touch-down on a span, so longer presses do not click. Touch-down selects the
 * span's text, which ImageClickableSpan reads. Touches that miss every span clear the selection
 * and fall through to the default handling.
 */
package com.pelrolio.palmtop.utils.images;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod
{
	private static final long CLICK_DELAY = 500;
	/**
	 * Time of the last touch-down on a span; one value is shared by every TextView that uses the
	 * single instance.
	 */
	private long lastClickTime;
	
	private static LinkMovementClickMethod sInstance;
	

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
    	
        int action = event.getAction();
        
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // The touch point is moved into layout coordinates by removing padding and adding
            // scroll, then mapped to a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                	// 按下与抬起间隔小于CLICK_DELAY时才算点击
                	long nowTime = System.currentTimeMillis();
                	long intervalTime = nowTime - lastClickTime;
                	// E.g. down at 1000 ms and up at 1400 ms clicks; up at 1600 ms does not, but
                	// the event is still consumed.
                	if(intervalTime < CLICK_DELAY){
                		link[0].onClick(widget);
                	}
                } else if (action == MotionEvent.ACTION_DOWN) {                                        
                    Selection.setSelection(buffer,
                                           buffer.getSpanStart(link[0]),
                                           buffer.getSpanEnd(link[0]));

                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }
}
