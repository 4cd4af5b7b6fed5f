/*
 * Pairs a picker view with an optional edit box that mirrors the chosen name. setValue records the
 * id and shows the name. getValue prefers a SpinnerTextView's own selection over the recorded id,
 * and the background and editable helpers act on the edit box when there is one.
 */
package com.pelrolio.palmtop.activity.butler;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrolio.palmtop.view.SpinnerTextView;

/** One picker of the butler base form: the shown view, the chosen id and (for the customer) the name box. */
class PickerField {
	final TextView view;
	private final EditText edit;
	/**
	 * The id from the last setValue call, which stays null until setValue runs.
	 */
	private String value;

	PickerField(TextView view, EditText edit) {
		this.view = view;
		this.edit = edit;
	}

	void setValue(String id, String name) {
		value = id;
		if (view instanceof SpinnerTextView) {
			((SpinnerTextView) view).setTextAndValue(id, name);
		} else {
			view.setText(name);
		}
		if (edit != null) {
			edit.setText(name);
		}
	}

	/**
	 * Example: for a SpinnerTextView whose selected value is null, the id last given to setValue
	 * is returned; a plain TextView always returns that id.
	 */
	String getValue() {
		return view instanceof SpinnerTextView && ((SpinnerTextView) view).getSelectValue() != null
				? ((SpinnerTextView) view).getSelectValue() : value;
	}

	void setBackground(Drawable drawable) {
		view.setBackground(drawable);
	}

	void setEnabled(boolean enabled) {
		view.setEnabled(enabled);
	}

	void setEditTextBackGround(Drawable drawable) {
		(edit != null ? edit : view).setBackground(drawable);
	}

	/**
	 * Both the enabled state and focus-by-touch follow the flag, and they apply to the edit box
	 * when there is one, otherwise to the view itself.
	 */
	void setEditable(boolean editable) {
		TextView box = edit != null ? edit : view;
		box.setEnabled(editable);
		box.setFocusableInTouchMode(editable);
	}
}
