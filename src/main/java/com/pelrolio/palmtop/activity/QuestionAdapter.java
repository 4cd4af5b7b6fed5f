/*
 * Adapts the activity's questions list, whose entries are PreCheckInfo objects. Each row holds a
 * check box labelled with the description and formatted position, which writes ticks back into its
 * PreCheckInfo. Beside it, a 查看 text opens the question screen with that object as the "preCheck"
 * extra. Count and items are read from the activity's list on every call.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.activity.v2.model.PreCheckInfo;
import com.pelrolio.palmtop.util.CommonUtils;

/** The questions to choose from: a tick per question (its description and position) and "查看" to see it in full. */
class QuestionAdapter extends BaseAdapter {
	private final PmsCreateGCWBQuestionListActivity activity;

	QuestionAdapter(PmsCreateGCWBQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PreCheckInfo info = (PreCheckInfo) activity.questions.get(position);
		// convertView is never reused. A new row and new views are built on each call, so no
		// listener from an earlier row can carry over to another question.
		LinearLayout row = new LinearLayout(activity);
		row.setPadding(16, 16, 16, 16);
		CheckBox box = new CheckBox(activity);
		box.setText(info.getDescription() + "（" + CommonUtils.formatPosition(info.getPosition()) + "）");
		// setChecked runs before the listener is attached, so restoring the saved tick does not
		// write back to the model.
		box.setChecked(info.isSelected());
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				info.setSelected(checked);
			}
		});
		// Width 0 with weight 1 lets the check box take all the width the 查看 text leaves.
		row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView show = new TextView(activity);
		show.setText("查看");
		show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, PmsCreateGCWBQuestionShowActivity.class).putExtra("preCheck", info));
			}
		});
		row.addView(show);
		return row;
	}
}
