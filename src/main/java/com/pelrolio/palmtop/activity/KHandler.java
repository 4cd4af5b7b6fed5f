/*
 * Routes the three reply codes posted by the fetch and submit runnables to the activity's result
 * handlers on the handler's own thread. Each runnable stores its raw reply in an activity field
 * before posting, and the matching handler method reads that field.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands each reply of the meter-reading form (submit, recorders, last reading) to the screen. */
class KHandler extends Handler {
	static final int SUBMITTED = 1, RECORDERS = 2, LAST_READING = 3;
	private final OcrmCreatWorkTypeKActivity activity;

	KHandler(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before the switch, so the loader closes on every reply, including unknown
		// codes and parse failures.
		if (activity.dataLoader != null) activity.dataLoader.dismiss();
		try {
			switch (msg.what) {
				case SUBMITTED:
					activity.handleSubmitResult();
					break;
				case RECORDERS:
					activity.handleRecorderResult();
					// Once the readers have arrived, the dropdown is opened at once on the reader
					// field, so the tap that started the fetch ends with the list shown.
					if (activity.recorderDropdown != null) activity.recorderDropdown.onClick(activity.findViewById(R.id.ocrm_creat_work_type_k_tvi));
					break;
				case LAST_READING:
					activity.handleLastReadingResult();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
