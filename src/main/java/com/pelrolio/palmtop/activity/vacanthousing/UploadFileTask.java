/*
 * Reads the local file at activity.uploadIndex whole, encodes it as base64 without line breaks and
 * posts it with the UserId and the file name. It stores the reply in activity.uploadResponse, then
 * sends UPLOADED to the handler, which moves on from that result.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import android.util.Base64;

import com.pelrolio.palmtop.net.ApiRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the photo at uploadIndex (base64). */
class UploadFileTask implements Runnable {
	private final VacantHousing activity;

	UploadFileTask(VacantHousing activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File file = new File(String.valueOf(activity.localFiles.get(activity.uploadIndex)));
		JSONObject body = new JSONObject();
		try {
			// The buffer is sized from the file length, cast to int, so one photo must be under 2
			// GB to fit.
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				// Loops because a single read call may return fewer bytes than asked. Each pass
				// fills the rest of the buffer from the offset reached so far.
				int read = 0;
				while (read < data.length) read += in.read(data, read, data.length - read);
			} finally {
				in.close();
			}
			body.put("UserId", activity.userPrefs.getString("UserId", ""));
			body.put("FileName", file.getName());
			body.put("Content", Base64.encodeToString(data, Base64.NO_WRAP));
			activity.uploadResponse = new ApiRequest("OCRM/EmptyHouse/UploadFile", body.toString(), activity).execute();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			// On a read or JSON failure the reply is set to null, so the handler sees a failed
			// upload rather than the previous file's reply.
			activity.uploadResponse = null;
		}
		// UPLOADED is sent whether or not the upload worked, so the handler is always told and the
		// flow continues.
		activity.handler.sendEmptyMessage(UploadHandler.UPLOADED);
	}
}
