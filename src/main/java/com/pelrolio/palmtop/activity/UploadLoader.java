package com.pelrolio.palmtop.activity;

import android.util.Base64;

import com.pelrolio.palmtop.net.ApiRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the complaint photo at uploadIndex (base64) as an attachment. */
class UploadLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	UploadLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File file = new File(String.valueOf(activity.pendingFiles.get(activity.uploadIndex)));
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) read += in.read(data, read, data.length - read);
			} finally {
				in.close();
			}
			info.put("UserId", activity.userId);
			info.put("FileName", file.getName());
			info.put("Content", Base64.encodeToString(data, Base64.NO_WRAP));
			body.put("requestInfo", info);
			activity.uploadResponse = new ApiRequest("OCRM/ButlerOrder/CRM_UploadAttachment", body.toString(), activity).execute();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			activity.uploadResponse = null;
		}
		activity.handler.sendEmptyMessage(ActivityHandler.UPLOADED);
	}
}
