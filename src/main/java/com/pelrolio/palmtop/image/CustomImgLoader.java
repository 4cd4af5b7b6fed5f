/*
 * Serves bitmaps by URL. A cache hit is returned at once. A miss records the caller's callback,
 * queues the URL for a background worker and returns null. The worker drains the queue, reading
 * each image from file or else downloading it, and posts the result to a handler. The handler
 * caches the image and notifies that URL's callbacks. The worker ends when the queue is empty, and
 * a new one is started on the next miss.
 */
package com.pelrolio.palmtop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class CustomImgLoader {
	
	private BlockingQueue<String> urlQueue;
	private DownloadImgThread thread;
	private ImageManager imgManager;
	private CallbackManager manager;
	
	public static final int SUCCESS_DOWM = 1;
	public static final String IMG_URL = "img_url";
	public static final String IMG = "img";
	
	public CustomImgLoader(Context ctx) {
		// The queue holds at most 20 URLs, and put blocks the caller while it is full.
		urlQueue = new ArrayBlockingQueue<String>(20);
		thread = new DownloadImgThread();
		manager = new CallbackManager();
		imgManager = new ImageManager(ctx);
	}
	
	public Bitmap get(String url, ImageLoaderCallback callback)  {
		try {
			if(imgManager.contains(url)) {
				Bitmap map = imgManager.getFromCache(url);
				if(map != null) {
					return map;
				}
			}
			
			Log.i("加载图片", "网络下载");
			manager.put(url, callback);
			startDownloadThread(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private void startDownloadThread(String url) throws Exception {
		// A URL that is already waiting is not queued twice.
		if(!urlQueue.contains(url))  {
			urlQueue.put(url);
		}
		Thread.State s = thread.getState();
		// A Thread can be started only once, so a finished worker is replaced rather than
		// restarted.
		if(s == Thread.State.NEW) {
			thread.start();
		}else if(s == Thread.State.TERMINATED) {
			thread = new DownloadImgThread();
			thread.start();
		}
		
	}
	
	private class DownloadImgThread extends Thread {
		private boolean isRun = true;
		
		public void run() {
			try {
				while(isRun) {
					String urlKey = urlQueue.poll();
					if(urlKey == null) {
						break;
					}
					Bitmap bmp = null;
					if(imgManager.getFromFile(urlKey) == null)
						bmp = imgManager.downloadFromNet(urlKey);
					else 
						bmp = imgManager.getFromFile(urlKey);
					
					Message msg = handler.obtainMessage(SUCCESS_DOWM);
					Bundle bundle = msg.getData();
					bundle.putString(IMG_URL, urlKey);
					bundle.putParcelable(IMG, bmp);
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				isRun = false;
			}
		}
	};
	
	/**
	 * Created without a Looper argument, this handler runs on the thread that built the loader, so
	 * caching and callbacks happen there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == SUCCESS_DOWM) {
				Bundle bundle = msg.getData();
				String urlKey = bundle.getString(IMG_URL);
				Bitmap bmp = bundle.getParcelable(IMG);
				imgManager.putImgCache(urlKey, bmp);
				manager.callback(urlKey, bmp);
			}
		};
	};
	
}
