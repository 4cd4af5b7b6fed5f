package com.pelrolio.palmtop.component;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the view moves the focus onto it, so an EditText inside loses focus when the user
 * taps elsewhere. The touch itself is not consumed.
 */
public class FocusTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
        }
        return false;
    }
}
