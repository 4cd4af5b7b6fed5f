/*
 * Lets the user add, rename and delete friend groups, starting from a group list passed in the
 * launching intent and shown through GroupsAdapter. Each confirmed edit runs on a new thread that
 * sends an HTTP GET to the server, reads one result byte, and on success updates the local
 * FriendGroupDB table. The thread then posts a Message to resultHandler, which updates the
 * in-memory group list, moves affected friends in the app's friend list and FriendDB, and
 * refreshes the adapter. When the activity finishes it sends a local broadcast carrying the edited
 * group list.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.Constant;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.GroupsAdapter;
import com.pelrolio.palmtop.db.FriendDB;
import com.pelrolio.palmtop.db.FriendGroupDB;
import com.pelrolio.palmtop.model.FriendGroup;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.EncrypAES;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.widget.dialog.CustomDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends BaseActivity{
	private QEApp app;
	/**
	 * Replaced in onCreate by the list from the intent; the adapter is built over that same list,
	 * so changing it and calling notifyDataSetChanged refreshes the rows.
	 */
	private List<FriendGroup> groups=new ArrayList<FriendGroup>();
	private GroupsAdapter adapter;
	
	/**
	 * Operation codes, carried to resultHandler in Message.arg2.
	 */
	private final static int TYPE_ADD=1;
	private final static int TYPE_UPDATE=2;
	private final static int TYPE_DEL=3;
	
	/**
	 * Result codes carried in Message.arg1; the HTTP helpers return 1 only when the server's first
	 * response byte is 1.
	 */
	private final static int SUCCESS=1;
	private final static int FAILED=0;

	/**
	 * Created while the activity is constructed, so handleMessage runs on that thread's Looper and
	 * the list and adapter are changed there rather than on the worker thread.
	 */
	Handler resultHandler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			int result=msg.arg1;
			int type=msg.arg2;
			// A failed add or rename shows str85 and a failed delete shows str86; neither changes
			// the list.
			if(result==FAILED && (type==TYPE_ADD || type==TYPE_UPDATE)){
				T.showLong(GroupsActivity.this, getString(R.string.str85));
				return;
			}else if(result==FAILED && type==TYPE_DEL){
				T.showLong(GroupsActivity.this, getString(R.string.str86));
				return;
			}
			
			Bundle data=msg.getData();
			
			// The Bundle keys match the ones written in CRUDGroupRunnable.run.
			if(type==TYPE_ADD){
				FriendGroup newFriendGroup=(FriendGroup)data.getSerializable("newGroup");
				groups.add(newFriendGroup);
			}else if(type==TYPE_UPDATE){
				FriendGroup oldFriendGroup=(FriendGroup)data.getSerializable("oldGroup");
				FriendGroup newFriendGroup=(FriendGroup)data.getSerializable("newGroup");
				
				List<FriendInfo> friendInfos=app.getFriendInfos();
				//更新好友表中属于组的人的信息
				FriendDB friendDB=new FriendDB();
				// Every friend whose group name equals the old name takes the new one, e.g.
				// friends in "Work" end up in "Office" after a rename; the whole list is then
				// saved with createFriends and stored back in the app.
				for (int i = 0; i < friendInfos.size(); i++) {
					if(friendInfos.get(i).getFriendGroupName().equals(oldFriendGroup.getFriendGroupName())){
						friendInfos.get(i).setFriendGroupName(newFriendGroup.getFriendGroupName());
					}
				}
				friendDB.createFriends(friendInfos);
				app.setFriendInfos(friendInfos);
				//更新组表数据
				for (int i = 0; i < groups.size(); i++) {
					if(oldFriendGroup.getFriendGroupName().equals(groups.get(i).getFriendGroupName())){
						groups.get(i).setFriendGroupName(newFriendGroup.getFriendGroupName());
						break;
					}
				}
				
			}else if(type==TYPE_DEL){
				FriendGroup oldFriendGroup=(FriendGroup)data.getSerializable("oldGroup");
				//更新好友表中属于组的人的信息
				List<FriendInfo> friendInfos=app.getFriendInfos();
				FriendDB friendDB=new FriendDB();
				// Members of the deleted group are moved to the fixed group name 我的好友 before the
				// whole friend list is saved.
				for (int i = 0; i < friendInfos.size(); i++) {
					if(friendInfos.get(i).getFriendGroupName().equals(oldFriendGroup.getFriendGroupName())){
						friendInfos.get(i).setFriendGroupName("我的好友");
					}
				}
				friendDB.createFriends(friendInfos);
				app.setFriendInfos(friendInfos);
				// List.remove(Object) matches by equals, so the entry is removed only if it equals
				// the group from the Bundle.
				groups.remove(oldFriendGroup);
			}
			adapter.notifyDataSetChanged();
		};
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_list);
		
		app=(QEApp)getApplication();
		
		// The cast is unchecked; the list must be set before the adapter below is built over it.
		groups=(List<FriendGroup>)getIntent().getSerializableExtra("groups");
		
		ListView listView=(ListView)findViewById(R.id.groupList);
		adapter=new GroupsAdapter(this, groups);
		listView.setAdapter(adapter);
		TextView textView =(TextView)this.findViewById(R.id.overing);

		// Leaving goes through the overridden finish, which broadcasts the groups first.
		textView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

	}
	
	
	/**
	 * Broadcasts the current groups under the GROUPSACTIVITY_ACTION action so local receivers get
	 * the edited list.
	 */
	private void overing(){
		QEApp appContext=(QEApp)getApplication();
		Intent intent=new Intent("com.pelrolio.palmtop.GROUPSACTIVITY_ACTION");
		Bundle bundle=new Bundle();
		bundle.putSerializable("groups", (Serializable)groups);
		intent.putExtras(bundle);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
	}
	
	
	//删除组操作
	public void onClickDel(View view){
		// The delete button's tag holds its row's group; the request starts at once, with no
		// confirmation.
		final FriendGroup oldGroup=(FriendGroup)view.getTag();
		
		new Thread(new CRUDGroupRunnable(TYPE_DEL,oldGroup,null)).start();
	}
	
	public void itemOnClick(View view){
		// The group is read from the tag of the row's delete button; the default group named
		// my_friend cannot be renamed.
		FriendGroup oldGroup=(FriendGroup)view.findViewById(R.id.group_del).getTag();
		
		if(oldGroup.getFriendGroupName().equals(getString(R.string.my_friend))){
			T.showLong(this,getString(R.string.friends_group));
			return;
		}
		
		final LayoutInflater inflater=LayoutInflater.from(this);
		View view2=inflater.inflate(R.layout.custom_alert_edit_0, null);
		
		Display display=getWindowManager().getDefaultDisplay();
		// The dialog width is 80% of the display width, e.g. 1080 px gives 864.
		CustomDialog customDialog=new CustomDialog(this, (int)(display.getWidth()*0.8), view2);
		customDialog.setTitle(getString(R.string.str83));
		customDialog.setEditValue(oldGroup.getFriendGroupName());
		
		// Arguments 0 or 1 select cancel or confirm, and 2 marks a rename of oldGroup.
		customDialog.setNegativeButton(getString(R.string.cancel), new IsCancelOrSubmitListener(customDialog, view2,0,2,oldGroup));
		customDialog.setPositiveButton(getString(R.string.sure), new IsCancelOrSubmitListener(customDialog, view2,1,2,oldGroup));
		customDialog.addTextChangedListener(19);
	}
	
	
	/**
	 * Opens the same edit dialog, empty, in create mode (1) with no old group.
	 */
	public void addGroup(View view){
		final LayoutInflater inflater=LayoutInflater.from(GroupsActivity.this);
		View view2=inflater.inflate(R.layout.custom_alert_edit_0, null);
		
		Display display=getWindowManager().getDefaultDisplay();
		CustomDialog customDialog=new CustomDialog(GroupsActivity.this, (int)(display.getWidth()*0.8), view2);
		customDialog.setTitle(getString(R.string.addGroup));
		customDialog.setEditValue("");
		
		customDialog.setNegativeButton(getString(R.string.cancel), new IsCancelOrSubmitListener(customDialog, view2,0,1,null));
		customDialog.setPositiveButton(getString(R.string.sure), new IsCancelOrSubmitListener(customDialog, view2,1,1,null));
		
		customDialog.addTextChangedListener(19);
	};
	
	
	/**
	 * One instance per dialog button; type picks cancel or confirm and createOrUpdate picks add or
	 * rename.
	 */
	class IsCancelOrSubmitListener implements View.OnClickListener{
		private CustomDialog dialog;
		private View view;
		//0取消;1确定
		private int type;
		//1新增组;2修改组
		private int createOrUpdate;
		
		private FriendGroup oldGroup;
		public IsCancelOrSubmitListener(CustomDialog dialog,View view,int type,int createOrUpdate,FriendGroup oldGroup){
			this.dialog=dialog;
			this.view=view;
			this.type=type;
			this.createOrUpdate=createOrUpdate;
			this.oldGroup=oldGroup;
		}
		@Override
		public void onClick(View v) {
			// Only the confirm button acts; cancel falls through to the dismiss below.
			if(type==1){
				switch (createOrUpdate) {
				case 1:
					String groupName=((EditText)view.findViewById(R.id.edit_value)).getText().toString().trim();
					// Blank or whitespace-only input falls back to the default name str84.
					if(groupName==null || "".equals(groupName))
						groupName=getString(R.string.str84);
					
					FriendGroup newGroup=new FriendGroup();
					newGroup.setFriendGroupName(groupName);
					
					new Thread(new CRUDGroupRunnable(TYPE_ADD,null,newGroup)).start();
					break;
				case 2:
					groupName=((EditText)view.findViewById(R.id.edit_value)).getText().toString().trim();
					if(groupName==null || "".equals(groupName))
						groupName=getString(R.string.str84);
					
					// An unchanged name just closes the dialog and sends no request.
					if(groupName.equals(oldGroup.getFriendGroupName())){
						dialog.dismiss();
						return;
					}
					
					// A copy keeps the old group's id, imId, level and member count, so only the
					// name changes.
					FriendGroup group=new FriendGroup();
					group.setId(oldGroup.getId());
					group.setImId(oldGroup.getImId());
					group.setLevel(oldGroup.getLevel());
					group.setMemberSize(oldGroup.getMemberSize());
					group.setFriendGroupName(groupName);
					
					new Thread(new CRUDGroupRunnable(TYPE_UPDATE,oldGroup,group)).start();
					break;
				default:
					break;
				}
				
			}
			// The dialog closes as soon as the worker starts; the result comes back later through
			// resultHandler.
			dialog.dismiss();
		}
	}
	
	
	/**
	 * Runs one server operation off the main thread, then posts the result, the type and both
	 * groups to resultHandler, even when the operation failed.
	 */
	class CRUDGroupRunnable implements Runnable{
		//1新增组;2修改组；3删除
		private int type;
		
		private FriendGroup oldGroup;
		private FriendGroup newGroup;
		
		public CRUDGroupRunnable(int type,FriendGroup oldGroup,FriendGroup newGroup){
			this.type=type;
			this.oldGroup=oldGroup;
			this.newGroup=newGroup;
		}
		@Override
		public void run() {
			// Stays 0 (FAILED) for an unknown type.
			int re=0;
			switch (type) {
			case TYPE_ADD:
				re=addGroup(newGroup);
				break;
			case TYPE_UPDATE:
				re=updateGroup(oldGroup,newGroup);
				break;
			case TYPE_DEL:
				re=delGroup(oldGroup);
				break;
			default:
				break;
			}
			
			Message msg=resultHandler.obtainMessage();
			msg.arg1=re;
			msg.arg2=this.type;
			
			Bundle data=new Bundle();
			data.putSerializable("oldGroup", oldGroup);
			data.putSerializable("newGroup", newGroup);
			msg.setData(data);
			
			resultHandler.sendMessage(msg);
			
		}
		
	}
	
	
	/**
	 * Sends the broadcast before the activity ends, so every finish() call passes the edited list
	 * on.
	 */
	@Override
	public void finish() {
		overing();
		super.finish();
	}
	
	
	/**
	 * Returns 1 only when the server answers 1 and the group has been saved locally; a null group
	 * returns 0 without any request.
	 */
	private int addGroup(FriendGroup group){
		if(group==null)
			return 0;
		String path = Constant.SERVER_URL;

		Long imId = ((QEApp)getApplication()).getCurrentUser().getImId();
		int result=0;
		HttpURLConnection connection=null;
		InputStream input=null;
		try {
			// The time in seconds is sent as aestime and also passed to EncrypAES to encrypt the
			// user's imId, which is sent as aes.
			long changeTimeInfo = System.currentTimeMillis()/1000;
			String changeTime=String.valueOf(changeTimeInfo);
			String enStr=new EncrypAES(changeTime).encrytor(imId.toString());
			// The name is URL-encoded twice, e.g. a space becomes "+" and then "%2B".
			path += "friendGroup!addFriendGroupAndroid.action?imid="+imId
					+"&groupName="+URLEncoder.encode(URLEncoder.encode(group.getFriendGroupName()))
					+"&aestime="+changeTimeInfo
					+"&aes="+enStr;
			URL url = new URL(path);
			connection=(HttpURLConnection)url.openConnection();
			
			input=connection.getInputStream();
			// Only the first byte is read; read gives 0 to 255 or -1 at end of stream, and any
			// exception leaves result at 0.
			result=input.read();
		} catch (Exception e) {
			Log.i("Http:addGroup","网络访问出错!"+e);
		}finally{
			try {
				if(input!=null)
					input.close();
				if(connection!=null)
					connection.disconnect();
			} catch (IOException e) {
				Log.i("Http:addGroup","网络访问出错!"+e);
			}
		}
		
		// Before the local insert, the new group gets level 1 and the current user's imId.
		if(result==1){
			group.setLevel(1L);
			group.setImId(imId);
			FriendGroupDB friendGroupDB=new FriendGroupDB(this);
			friendGroupDB.open();
			friendGroupDB.createFriendGroup(group);
			friendGroupDB.close();
			return 1;
		}
		return 0;
	}
	
	
	/**
	 * Needs both groups; the server gets the new name as groupName and the old name as
	 * oldGroupName, both encoded twice.
	 */
	private int updateGroup(FriendGroup oldGroup,FriendGroup newGroup){
		if(oldGroup==null || newGroup==null)
			return 0;
		
		String path = Constant.SERVER_URL;

		Long imId = ((QEApp)getApplication()).getCurrentUser().getImId();
		int result=0;
		HttpURLConnection connection=null;
		InputStream input=null;
		try {
			// Builds the same time-based token as addGroup.
			long changeTimeInfo = System.currentTimeMillis()/1000;
			String changeTime=String.valueOf(changeTimeInfo);
			String enStr=new EncrypAES(changeTime).encrytor(imId.toString());
			path += "friendGroup!updateGroupNameAndroid.action?imid="+imId
					+"&groupName="+URLEncoder.encode(URLEncoder.encode(newGroup.getFriendGroupName()))
					+"&oldGroupName="+URLEncoder.encode(URLEncoder.encode(oldGroup.getFriendGroupName()))
					+"&aestime="+changeTimeInfo
					+"&aes="+enStr;
			URL url = new URL(path);
			connection=(HttpURLConnection)url.openConnection();
			connection.setRequestProperty("contentType", "UTF-8");
			input=connection.getInputStream();
			// As in addGroup, only a first byte of 1 counts as success.
			result=input.read();
			
		} catch (Exception e) {
			Log.i("Http:addGroup","网络访问出错!"+e);
		}finally{
			try {
				if(input!=null)
					input.close();
				if(connection!=null)
					connection.disconnect();
			} catch (IOException e) {
				Log.i("Http:addGroup","网络访问出错!"+e);
			}
		}
		
		// The local row is renamed only after the server confirms.
		if(result==1){
			FriendGroupDB friendGroupDB=new FriendGroupDB(this);
			friendGroupDB.open();
			friendGroupDB.updateFriendGroup(oldGroup, newGroup);
			friendGroupDB.close();
			
			return 1;
		}
		return 0;
	}
	
	
	/**
	 * Deletes by group name on the server, then removes the local row only when the first byte is
	 * 1.
	 */
	private int delGroup(FriendGroup group){
		if(group==null)
			return 0;
		String path = Constant.SERVER_URL;

		Long imId = ((QEApp)getApplication()).getCurrentUser().getImId();
		int result=0;
		HttpURLConnection connection=null;
		InputStream input=null;
		try {
			// Builds the same time-based token as addGroup.
			long changeTimeInfo = System.currentTimeMillis()/1000;
			String changeTime=String.valueOf(changeTimeInfo);
			String enStr=new EncrypAES(changeTime).encrytor(imId.toString());
			path += "friendGroup!removeGroupAndroid.action?imid="+imId
					+"&groupName="+URLEncoder.encode(URLEncoder.encode(group.getFriendGroupName()))
					+"&aestime="+changeTimeInfo
					+"&aes="+enStr;
			URL url = new URL(path);
			connection=(HttpURLConnection)url.openConnection();
			
			input=connection.getInputStream();
			result=input.read();
		} catch (Exception e) {
			Log.i("Http:addGroup","网络访问出错!"+e);
		}finally{
			try {
				if(input!=null)
					input.close();
				if(connection!=null)
					connection.disconnect();
			} catch (IOException e) {
				Log.i("Http:addGroup","网络访问出错!"+e);
			}
		}
		
		// A failed or unreachable request leaves the local table unchanged and returns 0.
		if(result==1){
			FriendGroupDB friendGroupDB=new FriendGroupDB(this);
			friendGroupDB.open();
			friendGroupDB.delFriendGroup(group);
			friendGroupDB.close();
			return 1;
		}
		return 0;
	}
}
