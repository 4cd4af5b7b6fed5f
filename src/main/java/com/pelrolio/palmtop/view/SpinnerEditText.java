package com.pelrolio.palmtop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A form's name field that is typed in or filled from a picked row (the butler move-out customer). */
public class SpinnerEditText extends EditText {
	public SpinnerEditText(Context context) {
		super(context);
	}

	public SpinnerEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
