/*
 * Records an executor picked in the enquiry form's dialog. The id goes into the hand-over button's
 * tag and the name onto its text, and EnquirySubmitTask later reads that tag as ExecutorId.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.Map;

/** An executor picked: kept on the hand-over button and sent with the enquiry. */
class EnquiryExecutorItemListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryExecutorItemListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.executorDialog.dismiss();
		TextView button = (TextView) activity.findViewById(R.id.ocrm_creat_work_type_a_btn_a);
		// While this tag is still null, EnquirySubmitTask sends an empty ExecutorId.
		button.setTag(row.get("id"));
		button.setText((CharSequence) row.get("text"));
	}
}
