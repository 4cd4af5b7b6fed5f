/*
 * Application subclass that, on creation, publishes itself as a static instance, initialises the
 * universal image loader with a default configuration, creates the activity list and makes the
 * storage folders. It also holds the push account info and a house info holder, and tracks
 * activities so that finishAll can close them together. getInstance and the activity methods work
 * only after onCreate has run.
 */
package com.pelrolio.palmtop.util;

import android.app.Activity;

import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelrolio.palmtop.activity.model.PushAccountInfo;
import com.pelrolio.palmtop.activity.vacanthousing.HouseInfoHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用全局类
 *
 */
public class BaseApplication extends FrontiaApplication {
	/**
	 * Null until onCreate assigns it.
	 */
	private static BaseApplication instance;
	private List activities;
	private PushAccountInfo accountInfo;
	private HouseInfoHolder houseInfo;
	//获取唯一的BaseApplication实例  
	public static BaseApplication getInstance() {
		return instance;
	}

	private void initActivities(){
		activities = new ArrayList();
	}
	private void createStorageDirs() {
		File rootDirFile = new File(StoragePaths.rootDir);
		if (!rootDirFile.exists()) {
			rootDirFile.mkdirs();
		}
		// .nomedia is made as a directory, and rootDir is joined without a separator, so the
		// folder lands inside the root folder only when rootDir ends with one.
		File noMediaDirFile = new File(StoragePaths.rootDir + ".nomedia");
		noMediaDirFile.mkdirs();
		File cacheDirFile = new File(StoragePaths.cacheDir);
		if (!cacheDirFile.exists()) {
			cacheDirFile.mkdirs();
		}
		File imageDirFile = new File(StoragePaths.imageDir);
		if (!imageDirFile.exists()) {
			imageDirFile.mkdirs();
		}
		File tempDirFile = new File(StoragePaths.tempDir);
		if (!tempDirFile.exists()) {
			tempDirFile.mkdirs();
		}
	}

	public void addActivity(Activity activity){
		activities.add(activity);
	}
	public void setAccountInfo(PushAccountInfo accountInfo) {
		this.accountInfo = accountInfo;
	}
	
	public void setHouseInfo(HouseInfoHolder houseInfo) {
		this.houseInfo = houseInfo;
	}

	/**
	 * Calls finish on every tracked activity but leaves them in the list; entries leave the list
	 * only through removeActivity.
	 */
	public void finishAll(){
		Iterator it=activities.iterator();
		while(it.hasNext()){
			Activity activity=(Activity) it.next();
			activity.finish();
		}
	}

	public void removeActivity(Activity activity){
		if(activity!=null){
			activities.remove(activity);
		}
	}
	public PushAccountInfo getAccountInfo(){
		return accountInfo;
	}
	public HouseInfoHolder getHouseInfo(){
		return houseInfo;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).build();
		ImageLoader.getInstance().init(config);
		initActivities();
		createStorageDirs();
	}



}
