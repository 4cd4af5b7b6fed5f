package com.pelrolio.palmtop.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One call to the older business API: POSTs the JSON body to BASE_URL + path on the calling thread and
 * returns the reply text, "401" when the server refuses the caller, or null when the call fails.
 * The signed-in user (from the "user_info" preferences) goes in the UserId header and, if absent, the body.
 */
public class ApiRequest {
	public static final String BASE_URL = "http://api.property-service.example/api/";
	private final String path;
	private final String body;
	private final Context context;

	public ApiRequest(String path, String body, Context context) {
		this.path = path.startsWith("/") ? path.substring(1) : path;
		this.body = body;
		this.context = context;
	}

	public String execute() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			String userId = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", null);
			if (userId != null) conn.setRequestProperty("UserId", userId);
			String sent = body == null ? "" : body;
			if (userId != null && sent.startsWith("{") && !sent.contains("\"UserId\"")) {
				sent = sent.length() == 2 ? "{\"UserId\":\"" + userId + "\"}" : "{\"UserId\":\"" + userId + "\"," + sent.substring(1);
			}
			OutputStream os = conn.getOutputStream();
			os.write(sent.getBytes("UTF-8"));
			os.close();
			int code = conn.getResponseCode();
			if (code == 401) return "401";
			if (code != 200) return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	/** One call whose body is the given fields (name, value pairs), with the user's id first when one is given. */
	public static String send(Context context, String userId, String path, Object... fields) {
		org.json.JSONObject body = new org.json.JSONObject();
		try {
			if (userId != null) body.put("UserId", userId);
			for (int i = 0; i < fields.length; i += 2) body.put((String) fields[i], fields[i + 1]);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		return new ApiRequest(path, body.toString(), context).execute();
	}

	/** Posts the file at path (base64) to OCRM/ButlerOrder/CRM_UploadAttachment; null when it can't be read or sent. */
	public static String uploadAttachment(Context context, String userId, String path) {
		java.io.File file = new java.io.File(path);
		try {
			byte[] data = new byte[(int) file.length()];
			java.io.FileInputStream in = new java.io.FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) read += in.read(data, read, data.length - read);
			} finally {
				in.close();
			}
			org.json.JSONObject info = new org.json.JSONObject().put("UserId", userId).put("FileName", file.getName())
					.put("Content", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP));
			return new ApiRequest("OCRM/ButlerOrder/CRM_UploadAttachment", new org.json.JSONObject().put("requestInfo", info).toString(), context).execute();
		} catch (java.io.IOException | org.json.JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
