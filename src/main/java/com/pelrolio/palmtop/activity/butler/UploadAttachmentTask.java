package com.pelrolio.palmtop.activity.butler;

import android.util.Base64;

import com.pelrolio.palmtop.net.ApiRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the form's photo at uploadIndex (base64) as an order attachment. */
class UploadAttachmentTask implements Runnable {
	private final ButlerCreateCustomerComplaintsActivity activity;
	private final ButlerCreateCustomerRepairActivity repair;

	UploadAttachmentTask(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
		this.repair = null;
	}

	/** For the repair form: its photo at uploadIndex; the reply goes to its handler. */
	UploadAttachmentTask(ButlerCreateCustomerRepairActivity repair) {
		this.activity = null;
		this.repair = repair;
	}

	@Override
	public void run() {
		if (repair != null) {
			repair.uploadResponse = upload(repair, repair.userId, String.valueOf(repair.attachments.get(repair.uploadIndex)));
			repair.handler.sendEmptyMessage(CreateHandler.UPLOADED);
			return;
		}
		File file = new File(String.valueOf(activity.attachments.get(activity.uploadIndex)));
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
		activity.uiHandler.sendEmptyMessage(UiHandler.UPLOADED);
	}

	private static String upload(android.content.Context context, String userId, String path) {
		File file = new File(path);
		try {
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) read += in.read(data, read, data.length - read);
			} finally {
				in.close();
			}
			JSONObject info = new JSONObject().put("UserId", userId).put("FileName", file.getName())
					.put("Content", Base64.encodeToString(data, Base64.NO_WRAP));
			return new ApiRequest("OCRM/ButlerOrder/CRM_UploadAttachment", new JSONObject().put("requestInfo", info).toString(), context).execute();
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
