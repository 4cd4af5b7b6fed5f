/* Root of the chat screen; a plain frame whose height change reveals the keyboard. */
package com.yuntongxun.plugin.im.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KPSwitchRootFrameLayout extends FrameLayout {

    public KPSwitchRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
