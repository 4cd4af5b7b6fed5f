/*
 * Makes a team avatar from at most two member heads, taken from the supplied users or else loaded
 * from the database by the given team info. Head paths marked "custom/" are read from a stored
 * file or downloaded from the image server, and the rest are bundled assets. The loaded bitmaps
 * are merged, stored as "T" plus the team's IM id as a PNG, and shown in the view once the task
 * finishes. A default team image fills the view while the work runs.
 */
package com.pelrolio.palmtop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.db.TeamMemberDB;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.CombineBitmapUtil;
import com.pelrolio.palmtop.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownImageTask extends AsyncTask<String, Integer, Bitmap> {

	private Context ctx;
	private ImageView view;
	private TeamInfo tInfo;
	private List<User> users;
	
	public DownImageTask(Context ctx, ImageView view, TeamInfo tInfo) {
		super();
		this.ctx = ctx;
		this.tInfo = tInfo;
		this.view =view;
	}
	
	public DownImageTask(Context ctx, ImageView view,TeamInfo tInfo, List<User> users) {
		super();
		this.ctx = ctx;
		this.tInfo = tInfo;
		this.view =view;
		this.users = users;
	}


	/**
	 * @param arg 暂无用
	 */
	@Override
	protected Bitmap doInBackground(String... arg) {
		String[] userIcon = null;
		// The database is consulted only when no users were passed in or the list is empty.
		if(users!= null && !users.isEmpty()) {
			// Only two heads are used: 5 users give an array of 2, while 1 user gives an array of
			// 1.
			userIcon = new String[users.size() > 2? 2 : users.size()];
			for(int i=0;i< userIcon.length;i++) {
				userIcon[i] = users.get(i).getEmpHead();
			}
		} else{
			final TeamMemberDB teamMemberDB = new TeamMemberDB(ctx);
			teamMemberDB.open();
			List<User> list =teamMemberDB.fetchByImTeamId(tInfo,0);
			// Database results are capped at two in the same way.
			if(list!= null &&list.size() > 0) {
				userIcon = new String[list.size() > 2? 2 : list.size()];
				for(int i=0;i< (list.size() > 2? 2 : list.size());i++) {
					userIcon[i] = list.get(i).getEmpHead();
				}
			}
			teamMemberDB.close();
		}
		// Without any member there is nothing to draw, so null is returned and the default team
		// image remains.
		if(userIcon == null){
			return null;
		}
		//存放头像图片的数组
		Bitmap bitmaps[] = new Bitmap[userIcon.length];
		
		//读取用户头像进来
		InputStream is = null;
		ByteArrayOutputStream byteOut = null;
		for(int i=0;i<userIcon.length;i++){
			String path = userIcon[i];
			// Dropping "custom/" turns "custom/b.png" into "b.png", which names both the local
			// file and the end of the download URL.
			if(path != null && path.contains("custom/")){
				path = path.replace("custom/", "");
				//尝试从文件中读取bitmap
				Bitmap bitmap = getFromFile(path);
				// A previously saved copy is used without touching the network.
				if(bitmap != null){
					bitmaps[i] = bitmap;
					continue;
				}
				
				try {
					URL url = new URL(Constant.IMG_URL+path);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setReadTimeout(10000);
					int responseCode = connection.getResponseCode();
					// Only status 200 is decoded, and other statuses use the bundled default head.
					if(responseCode == 200){
						is = connection.getInputStream();
						
						byteOut = new ByteArrayOutputStream();
						byte[] buffer = new byte[1024];
						int len = -1;
						// The response is collected fully before decoding, since decodeByteArray
						// works on a complete byte array.
						while((len = is.read(buffer)) != -1){
							byteOut.write(buffer, 0, len);
						}
						byte[] result = byteOut.toByteArray();
						// If the data is not a decodable image, this is null and the slot stays
						// empty.
						Bitmap bit = BitmapFactory.decodeByteArray(result, 0, result.length);
						//此用户头像数据
						bitmaps[i] = bit;
					} else {
						//错误，中断,统一使用默认头像
						bitmaps[i] = FileUtil.getImageFromAssetsFile(ctx.getResources(),"heads/user_head.jpg");
					}
				} catch (Exception e) {
					//下载失败时该头像留空
				} finally{
				 try {
					byteOut.close();
					is.close();
				} catch (Exception e) {
					 e.printStackTrace();
				}
				}
			} else {
				//系统默认图像
				bitmaps[i] = FileUtil.getImageFromAssetsFile(ctx.getResources(),"heads/"+path);
			}
		}
		
		//组合图片
		Bitmap bipmapconbine =  CombineBitmapUtil.getCustomBitmp(userIcon.length, bitmaps);
		// 保存组合后的头像到本地
		writeToFile("T"+tInfo.getImTeamId(), bipmapconbine);
		return bipmapconbine;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// On the UI thread before the background work, the view gets the default team image.
		Bitmap bitmap = FileUtil.getImageFromAssetsFile(ctx.getResources(),"heads/teamhead.png"); 
		if(view != null)
			view.setImageBitmap(bitmap);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		// When there is no result, the default image set earlier stays visible.
		if(view != null && result != null) {
			view.setImageBitmap(result);
		}
	}
	
	/**
	 * Looks in the custom folder that writeToFile writes to, and yields null if no stream is
	 * opened, the stream does not decode or anything throws.
	 */
	public static Bitmap getFromFile(String imgName) {
		InputStream inputStream =  null;
		try {
			inputStream = FileUtil.readFile2Stream("com.pelrolio.palmtop/custom/" + imgName);
			if(inputStream != null){
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				return bitmap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * 保存头像
	 * @param imgPicName  保存的文件名(不加扩展名)
	 * @param bm 要保存的图片
	 * @return 保存的路径(不含扩展名)，失败时为null
	 */
	private static String writeToFile(String imgPicName, Bitmap bm){
		
		BufferedOutputStream bos = null;
		File file = null; 
			try {
				FileUtil.createDir("com.pelrolio.palmtop/custom/");
				file = FileUtil.createFile("com.pelrolio.palmtop/custom/"+imgPicName+".png");
				bos = new BufferedOutputStream(new FileOutputStream(file));
				// Quality is ignored for PNG because the format is lossless.
				bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
				return "com.pelrolio.palmtop/custom/"+imgPicName;
			} catch (Exception e) {
				//保存失败时返回null
			} finally {
				try {
					// Flushing and closing are guarded separately, so the stream is still closed
					// when the flush throws.
					if (bos != null) bos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (bos != null) bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
	}

}
