package com.ralrizo.base.pickerview;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Bottom pop-up for choosing among options; the screens only hold a reference to it.
 */
public class OptionsPopupWindow extends PopupWindow {

    public OptionsPopupWindow(Context context) {
        super(context);
    }
}
