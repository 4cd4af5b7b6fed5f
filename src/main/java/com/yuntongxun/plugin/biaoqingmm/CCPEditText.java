/* Input box for message text. */
package com.yuntongxun.plugin.biaoqingmm;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Adds nothing to AppCompatEditText. Both constructors pass straight through, so it behaves
 * exactly like its parent.
 */
public class CCPEditText extends AppCompatEditText {

    public CCPEditText(Context context) {
        super(context);
    }

    public CCPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
