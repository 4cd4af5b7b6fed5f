/*
 * On a worker thread, reads one chosen photo whole into memory, base64-encodes it without line
 * breaks, and posts it with the user and order ids as an order image. The reply, or null on a read
 * or JSON error, goes to uploadResponseJson before UPLOADED is sent.
 */
package com.pelrolio.palmtop.activity;

import android.util.Base64;

import com.pelrolio.palmtop.net.ApiRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the photo at uploadIndex of attachmentList as an image of the order. */
class UploadImagesTask implements Runnable {
	private final PmsPendingSortAcceptDetailActivity activity;

	UploadImagesTask(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String path = (String) activity.attachmentList.get(activity.uploadIndex);
		try {
			File file = new File(path);
			// The buffer is sized from the file length cast to int.
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				// A single read may return fewer bytes than asked, so reading repeats until the
				// buffer is full.
				int read = 0;
				while (read < data.length) read += in.read(data, read, data.length - read);
			} finally {
				// Closed in finally so the stream is released even when a read throws.
				in.close();
			}
			JSONObject body = new JSONObject();
			body.put("UserId", activity.userId);
			body.put("WorkOrderId", activity.orderId);
			body.put("FileName", file.getName());
			body.put("Content", Base64.encodeToString(data, Base64.NO_WRAP));
			activity.uploadResponseJson = new ApiRequest("WorkOrderImage/UploadWorkOrderImage", body.toString(), activity).execute();
		} catch (IOException | JSONException e) {
			// Null marks this photo as failed; UPLOADED is still sent, so the handler hears back
			// in every case.
			activity.uploadResponseJson = null;
		}
		activity.messageHandler.sendEmptyMessage(MessageHandler3.UPLOADED);
	}
}
