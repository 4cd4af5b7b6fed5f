/*
 * Shows a dialog that the back key cannot close. Confirming starts a background thread that
 * streams the "url" into a file named by "name" under StoragePaths.tempDir, then hands that file
 * to the package installer. Declining a forced update finishes the activity. A failed download
 * shows a toast and, when forced, shows the dialog again while the screen is not finishing.
 */
package com.pelrolio.palmtop.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Offers a new version of the app: app holds "name" (file name) and "url"; on confirm the apk is
 * downloaded into the temp folder and handed to the installer. A forced update closes the screen on cancel.
 */
public class ApkUpdater {
	private final Activity activity;
	private final Map<String, String> app;
	private final boolean force;

	public ApkUpdater(Activity activity, Map<String, String> app, boolean force) {
		this.activity = activity;
		this.app = app;
		this.force = force;
	}

	public void start() {
		new AlertDialog.Builder(activity).setTitle("版本更新").setMessage("发现新版本，是否立即更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (force) activity.finish();
					}
				}).setCancelable(false).show();
	}

	private void download() {
		final File file = new File(StoragePaths.tempDir, app.get("name"));
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Creates the temp folder when it is missing; an existing folder is left as it
					// is.
					file.getParentFile().mkdirs();
					InputStream in = new URL(app.get("url")).openStream();
					FileOutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					// Copies in 8 KB blocks until read reports end of stream with -1.
					for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
					out.close();
					in.close();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					// The toast and the dialog must be created on the main thread, not on this
					// download thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
							// Skipping the dialog on a finishing screen avoids showing it on an
							// activity that is closing.
							if (force && !activity.isFinishing()) start();
						}
					});
				}
			}
		}).start();
	}
}
