package com.pelrolio.palmtop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** On/off switch of the settings rows (a checkable button). */
public class UISwitchButton extends CheckBox {
    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
