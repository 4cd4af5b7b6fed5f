/*
 * Gives error feedback on input fields by sliding each given EditText sideways in a quick
 * oscillation and vibrating the device once; the animation and vibrator are set up once per helper
 * and reused by every shake call.
 */
package com.pelrolio.palmtoplib.utils;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * editText抖动辅助类
 */

public class EditTextShakeHelper {
    private Animation shakeAnimation;
    private Vibrator shakeVibrator;

    public EditTextShakeHelper(Context mContext) {
        shakeVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
        shakeAnimation.setDuration(300);
        // CycleInterpolator(8) turns the 0 to 10 pixel translation into eight back-and-forth
        // swings within the 300 ms.
        shakeAnimation.setInterpolator(new CycleInterpolator(8));
    }

    public void shake(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.startAnimation(shakeAnimation);
        }
        // Pattern {0, 500} means no delay, then vibrate for 500 ms; repeat index -1 plays it once.
        shakeVibrator.vibrate(new long[]{0, 500}, -1);
    }
}
