package com.pelrolio.palmtoplib.utils;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * After layout, shortens the text of a TextView with an ellipsis when it takes more lines than
 * the view allows.
 */
public class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView view;
    private final String str;

    public MyOnGlobalLayoutListener(TextView view, String str) {
        this.view = view;
        this.str = str;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int maxLines = view.getMaxLines();
        if (str == null || view.getLayout() == null || maxLines <= 0 || view.getLineCount() <= maxLines) {
            return;
        }
        int lineEnd = view.getLayout().getLineEnd(maxLines - 1);
        if (lineEnd > 1 && lineEnd <= str.length()) {
            view.setText(TextUtils.concat(str.substring(0, lineEnd - 1), "…"));
        }
    }
}
