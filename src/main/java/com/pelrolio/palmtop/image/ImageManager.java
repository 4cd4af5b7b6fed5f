/*
 * Turns an image key into a Bitmap in three ways: from a map of soft references, from a file under
 * a relative custom directory, or by downloading from Constant.IMG_URL into that file.
 * getFromCache chains getFromMap and getFromFile and stores whatever the file gave.
 * downloadFromNet saves the stream through writeToFile, then decodes it back from disk. Each file
 * path is checked by isInCacheDir before use.
 */
package com.pelrolio.palmtop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片资源管理类
 */
public class ImageManager {

	/**
	 * 图片缓存
	 */
	private Map<String, SoftReference<Bitmap>> imgCache = new HashMap<String,SoftReference<Bitmap>>(20);
	
	/**
	 * 构造函数
	 * @param context
	 */
	public ImageManager(Context context) {
		// The context must be the QEApp instance, otherwise this cast throws ClassCastException.
		QEApp app = (QEApp)context;
	}

	/**
	 * 判断给定key的图片资源在打他上是否已经存在
	 * @param key
	 * @return
	 */
	public boolean contains(String key) {
		// True once a key has been put, even if its soft reference has since been cleared, so
		// getFromMap may still return null for it.
		return imgCache.containsKey(key);
	}
	
	/**
	 * 缓存中查找图片资源
	 * @param key
	 * @return
	 */
	public Bitmap getFromCache(String key) {
		Bitmap img = null;
		img = getFromMap(key);
		if(img == null) {
			img = getFromFile(key);
			// Stored even when the file gave null, so contains then reports true for this key.
			imgCache.put(key,new SoftReference<Bitmap>(img));
		}
		return img;
	}

	/**
	 * 从本地文件中获取资源文件
	 * @param key
	 * @return
	 */
	public Bitmap getFromFile(String key) {
		Bitmap img = null;
		InputStream is = null;
		try {
			if (!isInCacheDir(key)) {
				return null;
			}
			is = FileUtil.readFile2Stream("com.pelrolio.palmtop/custom/" + key);
	        if(is != null) {
		        img = BitmapFactory.decodeStream(is);
		   		return img;
	        } else {
	        	return null;
	        }
	    } catch (Exception e) {
			// Failures are printed and null is returned; the finally block closes any stream that
			// was opened.
			e.printStackTrace();
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * 从图片缓存中查找资源
	 * @param key
	 * @return
	 */
	public Bitmap getFromMap(String key) {
		SoftReference<Bitmap> ref = null;
		synchronized (this) {
			ref = imgCache.get(key);
		}
		if (ref != null) {
			// Null when the garbage collector has already cleared the bitmap under memory
			// pressure.
			return ref.get();
		} else {
			return null;
		}
	}
	
	/**
	 * 从网络下载资源文件
	 * @param key
	 * @return
	 */
	public Bitmap downloadFromNet(String key) {
		Bitmap img = null;
		if(key == null || "".equals(key) || !isInCacheDir(key)) {
			return null;
		}
		
		HttpURLConnection imgt = null;
		InputStream reIs = null;
		try {
			URL url = new URL(Constant.IMG_URL + key);
			imgt =(HttpURLConnection)url.openConnection();
			InputStream is = null;
			is = imgt.getInputStream();
			// Decoding from the saved file rather than the network stream leaves a copy for
			// getFromFile; the bitmap is not put into imgCache here.
			String imgFlieName = writeToFile(key, is);
			reIs = FileUtil.readFile2Stream(imgFlieName);
			img = BitmapFactory.decodeStream(reIs);
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (null != reIs) {
				try {
					reIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != imgt) {
				imgt.disconnect();
			}
		}
		return img;
	}

	/**
	 * 资源文件写入到本地文件系统中
	 * @param key
	 * @param in
	 */
	private String writeToFile(String key, InputStream in) {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		byte[] buffer = new byte[1024];
		try {
			 bis = new BufferedInputStream(in);
			 if (!isInCacheDir(key)) {
				 return null;
			 }
//			 com.pelrolio.palmtop/custom/51.jpg
			 FileUtil.createDir("com.pelrolio.palmtop/custom/");
			 File file = FileUtil.createFile("com.pelrolio.palmtop/custom/" + key);
			 bos = new BufferedOutputStream(new FileOutputStream(file));
			 int len = 0;
			 while((len = bis.read(buffer)) != -1) {
				 bos.write(buffer, 0, len);
			 }
			 // This is the same path string getFromFile builds; any exception above returns null
			 // instead.
			 return "com.pelrolio.palmtop/custom/" + key;
		} catch(Exception e) {
			return null;
		} finally {
			try {
				if(in != null) {
					in.close();
				}
				if(bis!= null) {
				bis.close();
				}
				if(bos != null) {
					bos.flush();
					bos.close();
				}
			} catch(Exception e) {
			}
		}
	}

	/**
	 * 判断图片文件路径是否位于缓存目录内
	 * @param key
	 * @return
	 */
	private static boolean isInCacheDir(String key) {
		if (key == null) {
			return false;
		}
		try {
			// Both paths are canonicalized so ".." segments are resolved before comparing.
			// Example: "a.jpg" becomes base/a.jpg and passes; "../a.jpg" lands beside base and
			// fails; "" resolves to base itself, which lacks the trailing separator, so it fails
			// too.
			File base = new File("com.pelrolio.palmtop/custom/").getCanonicalFile();
			File target = new File(base, key).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 缓存中放入资源文件
	 * @param key
	 * @param img
	 */
	public void putImgCache(String key, Bitmap img) {
		imgCache.put(key,new SoftReference<Bitmap>(img));
	}
}
