package com.pelrolio.palmtop.activity;

import android.util.Base64;

import com.pelrolio.palmtop.net.ApiRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the patrol photo at uploadIndex (base64) as an attachment. */
class UploadNextTask implements Runnable {
	private final OcrmPendingFActivity activity;

	UploadNextTask(OcrmPendingFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File file = new File(String.valueOf(activity.pendingPaths.get(activity.uploadIndex)));
		try {
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) read += in.read(data, read, data.length - read);
			} finally {
				in.close();
			}
			JSONObject info = new JSONObject();
			info.put("UserId", activity.userId);
			info.put("FileName", file.getName());
			info.put("Content", Base64.encodeToString(data, Base64.NO_WRAP));
			activity.uploadResponse = new ApiRequest("OCRM/ButlerOrder/CRM_UploadAttachment", info.toString(), activity).execute();
		} catch (IOException | JSONException e) {
			activity.uploadResponse = null;
		}
		activity.handler.sendEmptyMessage(OcrmPendingFHandler.UPLOADED);
	}
}
