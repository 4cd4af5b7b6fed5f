/*
 * A ScrollView that tells the pull-to-refresh container when it sits at its top or bottom edge, so
 * pull-down and pull-up can start there.
 */
package com.pelrolio.palmtoplib.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ralrizo.base.PullToRefreshAndLoadmore.Pullable;

public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // Needs exactly one child at index 0. Example: a child 1500 high in a view 1000 high
        // allows pull-up once scrollY reaches 500.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }

}
