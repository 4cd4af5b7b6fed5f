/*
 * Ignores its execute params and uploads the paths given to the constructor in order, one request
 * per file. Each file is sent Base64-encoded inside a JSON body with the user id and file name.
 * The first null reply, false "Result", unreadable file or malformed JSON makes the whole result
 * null.
 */
package com.pelrolio.palmtop.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.pelrolio.palmtop.net.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the given image files one by one (File/UploadImage) and hands the uploaded files' server
 * records to the callback on the main thread, or null if any upload fails.
 */
public class ImageUploadTask extends AsyncTask<String, Void, JSONArray> {
	public interface Callback {
		void onUploaded(JSONArray files);
	}

	private final Context context;
	private final Callback callback;
	private final String userId;
	private final List<String> paths;

	public ImageUploadTask(Context context, Callback callback, String userId, List<String> paths) {
		// The task holds the application context, not the screen that started it.
		this.context = context.getApplicationContext();
		this.callback = callback;
		this.userId = userId;
		this.paths = paths;
	}

	@Override
	protected JSONArray doInBackground(String... params) {
		JSONArray files = new JSONArray();
		try {
			for (String path : paths) {
				JSONObject body = new JSONObject();
				body.put("UserId", userId);
				// Takes the text after the last '/'; a path without '/' is used whole, since -1 +
				// 1 is 0.
				body.put("FileName", path.substring(path.lastIndexOf('/') + 1));
				// The whole file is held in memory, and Base64 makes it about a third larger.
				body.put("Content", Base64.encodeToString(read(path), Base64.NO_WRAP));
				String reply = new ApiRequest("File/UploadImage", body.toString(), context).execute();
				if (reply == null) return null;
				JSONObject json = new JSONObject(reply);
				// A missing "Result" or "Data" throws JSONException, which the catch turns into
				// null.
				if (!json.getBoolean("Result")) return null;
				files.put(json.getJSONObject("Data"));
			}
			return files;
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] read(String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	@Override
	protected void onPostExecute(JSONArray files) {
		// Runs on the main thread; an empty path list gives an empty array, not null.
		callback.onUploaded(files);
	}
}
