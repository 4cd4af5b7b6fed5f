/*
 * Keeps a list of waiting callbacks for each image URL, and passes that URL's bitmap to every
 * non-null callback in its list when the image arrives.
 */
package com.pelrolio.palmtop.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackManager {
	
	private ConcurrentHashMap<String, List<ImageLoaderCallback>> maps = new ConcurrentHashMap<String, List<ImageLoaderCallback>>();
	
	public void put(String url, ImageLoaderCallback callback) {
		if(!maps.containsKey(url)) {
			maps.put(url, new ArrayList<ImageLoaderCallback>());
		}
		maps.get(url).add(callback);
	}
	
	public void callback(String url, Bitmap bmp) {
		List<ImageLoaderCallback> list = maps.get(url);
		// A URL with no registered callbacks is ignored.
		if(list == null)
			return;
		for(ImageLoaderCallback lc : list) {
			if(lc != null) {
				lc.refresh(url, bmp);
			}
		}
	}
	
}
