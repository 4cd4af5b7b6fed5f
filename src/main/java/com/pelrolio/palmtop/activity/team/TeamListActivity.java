/*
 * Shows the user's teams as an expandable list of groups, with a popup menu for adding or creating
 * a team, a search button, and a floating header row that follows the group at the top of the list
 * while scrolling. Group titles and their team lists are kept in two parallel lists shared with
 * the adapter, so every reload clears them and then notifies the adapter. A registered broadcast
 * receiver either reloads everything or removes one team by id from the lists, the local team
 * database and the application-wide team list. The scroll listener measures the top group row into
 * a field that getHeight later reads.
 */
package com.pelrolio.palmtop.activity.team;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.SearchActivity;
import com.pelrolio.palmtop.activity.friend.FriendSelectActivity;
import com.pelrolio.palmtop.adapter.TeamExpandableAdapter;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.model.TeamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click handler for its own buttons and the popup menu items, and as the dismiss
 * handler that resets the menu toggle.
 */
public class TeamListActivity extends BaseActivity implements OnClickListener,OnDismissListener{
	private QEApp appcxt;
	private ExpandableListView teamList;
	private PopupWindow pWindow;
	
	/**
	 * groupData holds one title per group and childData holds that group's teams at the same
	 * index. The adapter gets both lists by reference, so they are cleared and refilled in place
	 * rather than replaced.
	 */
	private List<String> groupData = new ArrayList<String>();
	private List<List<TeamInfo>> childData = new ArrayList<List<TeamInfo>>();
	private TeamExpandableAdapter adapter;
	
	private View menu;
	private View goBack;
	/**
	 * Tracks whether the popup menu is open; set when it is shown and reset in onDismiss.
	 */
	private boolean isShow;
	
	
	/**
	 * Used as a set of expanded group positions, each mapped to itself; its size is copied into
	 * count_expand.
	 */
	private Map<Integer, Integer> ids = new HashMap<Integer, Integer>();
	private int the_group_expand_position = -1;// 当前展开的组的位置
	/**
	 * Starts at 2 before any expand or collapse event; the scroll listener updates the header text
	 * only while this is above zero.
	 */
	private int count_expand = 2;// 当前展开的组数
	private LinearLayout view_flotage = null;
	private TextView group_content = null;
	private TextView memberSize;
	/**
	 * Height of the group row last found at the top of the list; it stays zero until the scroll
	 * listener measures one.
	 */
	private int indicatorGroupHeight;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_main);
		appcxt = (QEApp)getApplication();
		initView();
		initdata();
		// The receiver registered here is unregistered in onDestroy, and the two must stay paired
		// because unregisterReceiver throws for a receiver that was never registered.
		bindService();
	}
	
	//register broadcast receiver
	private void bindService() {
		// The receiver reloads on the success action and treats any other received action as a
		// removal by teamId.
		IntentFilter intentFilter = new IntentFilter();  
        intentFilter.addAction("com.pelrolio.palmtop.`DELETE_TEAM_ACTION"); 
        intentFilter.addAction("com.pelrolio.palmtop.REQUEST_TEAM_SUCCESS_ACTION"); 
        intentFilter.addAction("com.pelrolio.palmtop.TEAM_DISMISS_ACTION");
        this.registerReceiver(mBroadcastReceiver, intentFilter);  
	}
	
	
	
	public void initView() {
		adapter = new TeamExpandableAdapter(this, groupData, childData);
		teamList = (ExpandableListView)findViewById(R.id.teamList);
		teamList.setAdapter(adapter);
		teamList.setGroupIndicator(null);
		ImageButton search = (ImageButton)findViewById(R.id.searchBtn);
		TextView topTitle = (TextView)findViewById(R.id.topTitle);
		topTitle.setText(R.string.teams);
		search.setOnClickListener(this);
		goBack = findViewById(R.id.goBack);
		goBack.setOnClickListener(this);
		//弹出框的实现及各个按钮的实现
		menu = getLayoutInflater().inflate(R.layout.team_menu_box,
				null);
		View menuBtn = findViewById(R.id.menuBtn);
		View menu_createTeam = menu.findViewById(R.id.menu_createTeam);
		View menu_addTeam = menu.findViewById(R.id.menu_addTeam);
		View menu_scan = menu.findViewById(R.id.menu_scan);
		menuBtn.setOnClickListener(this);
		menu_createTeam.setOnClickListener(this);
		menu_addTeam.setOnClickListener(this);
		menu_scan.setOnClickListener(this);
		// Expands every group that is present at the time the view is built.
		if(!groupData.isEmpty()){
			for(int i=0;i<groupData.size();i++){
				 teamList.expandGroup(i);
			}
		}
		teamList.setOnGroupExpandListener(new OnGroupExpandListener() {
	   		 public void onGroupExpand(int groupPosition){//展开时记录该组并定位到该组
	   			 the_group_expand_position = groupPosition;
	   			 ids.put(groupPosition, groupPosition);
	   			 count_expand = ids.size(); 
	   			 // setSelectedGroup scrolls the list so the touched group sits at the top.
	   			 teamList.setSelectedGroup(groupPosition);  	
	   		 }
	   	 });
		teamList.setOnGroupCollapseListener(new OnGroupCollapseListener() {
	   		 public void onGroupCollapse(int groupPosition) {//收缩时移除该组记录
	   			 // Map.remove takes an Object, so the int is boxed and removed as a key, not as an
	   			 // index.
	   			 ids.remove(groupPosition);
	   			 teamList.setSelectedGroup(groupPosition); 
	   			 count_expand = ids.size(); 	
	   		 }
	   	 });
		// 实例化浮动view
		view_flotage = (LinearLayout) findViewById(R.id.topGroup);
		// The empty listener makes the floating header clickable, so taps on it are consumed
		// instead of reaching the list row beneath.
		view_flotage.setOnClickListener(new OnClickListener() {// 浮动层事件
		
			public void onClick(View arg0) {
	
			}
		});
	   	 group_content = (TextView) this.findViewById(R.id.content_001);
	   	 memberSize = (TextView)this.findViewById(R.id.memberSize);
	   	 ImageView tubiao = (ImageView)this.findViewById(R.id.tubiao);
	   	 tubiao.setBackgroundResource(R.drawable.group3);
	   	 teamList.setOnScrollListener(new myOnScroll());
	}
	/**
	 * Gives the y position where the floating header's bottom should sit. For example, with a 60
	 * px header, if the row under y=60 belongs to another group and its top is at 40, this returns
	 * 40; otherwise it returns 60.
	 */
	private int getHeight() {
		 int groupPos = indicatorGroupHeight;
		 int pos = teamList.pointToPosition(0, groupPos);
		 if (pos != AdapterView.INVALID_POSITION) {
			 int node = ExpandableListView.getPackedPositionGroup(this.teamList
			 .getExpandableListPosition(pos));
			 if (node != the_group_expand_position) {
				 View groupView = teamList.getChildAt(pos
		 - teamList.getFirstVisiblePosition());
				 int disHeight = groupView.getTop();
				 groupPos = disHeight;
			 }
		 }
		return groupPos;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBack:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.menuBtn:
			// outsideTouchable plus focusable let a tap outside close the popup, which calls
			// onDismiss and clears isShow.
			pWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			pWindow.setBackgroundDrawable(new ColorDrawable(getResources()
					.getColor(R.color.ui_bg)));
			pWindow.setOutsideTouchable(true);
			pWindow.setFocusable(true);
			pWindow.setOnDismissListener(this);
			if (pWindow != null) {
				if (isShow == false) {
					System.out.println("打开了");
					// Drops the menu just below the button, offset 5 px down.
					pWindow.showAsDropDown(v, 0, 5);
					isShow = true;
				} else {
					pWindow.dismiss();
				}
			}
			break;
		case R.id.menu_addTeam:
			Intent addTeam = new Intent();
			addTeam.setClass(TeamListActivity.this, AddTeamActivity.class);
			startActivityForResult(addTeam, 0);
			pWindow.dismiss();
			break;
		case R.id.menu_createTeam:
			Intent createTeam = new Intent();
			createTeam.setClass(TeamListActivity.this, FriendSelectActivity.class);
			startActivityForResult(createTeam, 2);
			pWindow.dismiss();
			break;
		case R.id.menu_scan:
			pWindow.dismiss();
			break;
		case R.id.searchBtn:
			Intent search = new Intent();
			search.setClass(TeamListActivity.this, SearchActivity.class);
			startActivityForResult(search, 0);
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is shared by add-team and search: an OK result is passed on to the caller
		// and closes this screen, while a cancel reloads the list. Code 2, selecting friends for a
		// new team, reloads on success.
		if(requestCode == 0 && resultCode == RESULT_OK ){
			setResult(RESULT_OK,data);
	    	finish();
		}else if(requestCode == 2 && resultCode == RESULT_OK ){
			refreshList();
		} else if (requestCode == 0 && resultCode == RESULT_CANCELED){
			refreshList();
		}
	}
	public void onDismiss() {
		isShow = false;
	}
	private void initdata() {
	}
	
	/**
	 * Clears the shared lists in place, lets initdata refill them, then tells the adapter to
	 * redraw.
	 */
	void refreshList(){
		groupData.clear();
		childData.clear();
		initdata();
		adapter.notifyDataSetChanged();
	}
	
	 private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {  
	        @Override  
	        public void onReceive(Context context, Intent intent) { 
	        	if(intent == null || context == null) {
	        		return;
	        	}
	        	if("com.pelrolio.palmtop.REQUEST_TEAM_SUCCESS_ACTION".equals(intent.getAction())){
	        		groupData.clear();
	        		childData.clear();
	        		initdata();
					adapter.notifyDataSetChanged();
	        	}else{
            		// getLongExtra yields -1 when no teamId is present. The boxed Long must be
            		// compared with -1L, because a plain -1 would box to Integer and equals would
            		// never match.
            		Long teamId = intent.getLongExtra("teamId", -1);
            		if(teamId.equals(-1L))
            			return;
            		// Every group is scanned. The first matching team in a group is removed,
            		// deleted from TeamDB and the adapter is notified; break leaves only the inner
            		// loop, so later groups are still searched.
            		for(int i = 0; i<childData.size(); i++){
            			List<TeamInfo> temp = childData.get(i);
            			for(int j=0;j<temp.size();j++){
            				TeamInfo team = temp.get(j);
            				if(teamId.equals(team.getImTeamId())){
            					temp.remove(j);
            					TeamDB teamdb = new TeamDB(appcxt);
		    					teamdb.open();
		    					teamdb.delTeamInfo(team);
		    					teamdb.close();
            					adapter.notifyDataSetChanged();
            					break;
            				}
            			}
            		}
            		
           		 // Also drops matching entries from the application-wide team list so other
           		 // screens no longer see the team.
           		 List<TeamInfo> teams = appcxt.getTeams();
           		 for(int i=0;i<teams.size();i++){
           			 TeamInfo team = teams.get(i);
           			 if(teamId.equals(team.getImTeamId())){
           				appcxt.getTeams().remove(i);
           			 }
           		 }
        		}
             }
	        
	 };
	 
	 @Override
	 public void onBackPressed() {
		 // Back reports RESULT_OK, the same as the goBack button.
		 setResult(RESULT_OK);
		 super.onBackPressed();
	 }
	 /**
	     * 浮动层滑动事件
	     */
	    class myOnScroll implements OnScrollListener {
	  
	   		 /**
	   		  * On each scroll event, finds the row at the top edge, labels the floating header
	   		  * with that group's title and member count, and shifts the header by the gap
	   		  * getHeight reports.
	   		  */
	   		 public void onScroll(AbsListView v, int firstVisibleItem,
	   				 int visibleItemCount, int totalItemCount) {
	  		 // 得到屏幕上显示出的第一个item的位置，隐藏浮动层
	  		if (firstVisibleItem == 0) {
	  			 // At the very first row the group's own header is visible, so the floating copy
	  			 // is hidden.
	  			 view_flotage.setVisibility(View.GONE);
	  		}
	  		// 获取屏幕最顶端对应的item的位置
	  		 int position = v.pointToPosition(0, 0);
	  		 // pointToPosition returns -1 (INVALID_POSITION) when no row lies at the top edge.
	  		 if (position != -1) {
	  			// 由屏幕最上点获取当前item的位置（long类型）
	  			 long ppp = teamList.getExpandableListPosition(position);
	  			 // 获取ItemId，当Item是子Item是返回其子Item位置，否则返回-1
	  			 int pppp = ExpandableListView.getPackedPositionChild(ppp);
	            //获取GroupId，当Item是GroupItem时返回其位置，否则返回-1
	  			 int ppppp = ExpandableListView.getPackedPositionGroup(ppp);
	  			//说明顶端位置是组item，获取高度
	  			 if(pppp == -1) {
	  				// The top row is a group row, so its height is stored as the header height
	  				// used in the margin calculation.
	  				View view = teamList.getChildAt(position - teamList
	  						.getFirstVisiblePosition());
	  				indicatorGroupHeight = view.getHeight();
	  			 }
	  			 // Until a group row has been measured, no positioning is possible.
	  			 if(indicatorGroupHeight == 0) {//证明要再次获取高度
	  				 return;
	  			 }
	  			 // Labels the header with the top group's title and its number of teams.
	  			 if (count_expand > 0) {
	  				 the_group_expand_position = ppppp;
	  				 if (groupData.size() > 0)
	  					 group_content.setText(groupData.get(the_group_expand_position)
	  							 .toString());
	  				if(childData.size() > 0){
	  					memberSize.setText(String.valueOf(childData.get(the_group_expand_position).size()));
	  				}
	  				 if (the_group_expand_position == ppppp
	  						 && teamList
	  								 .isGroupExpanded(ppppp) && position != 0) {
	  					 view_flotage.setVisibility(View.GONE);
	  				 } else {
	  					 view_flotage.setVisibility(View.GONE);
	  				 }
	  			 }
	  			 if (count_expand == 0) {
	  				 view_flotage.setVisibility(View.GONE);
	  			 }
	  		 }
	  		 // No group has been recorded yet, so there is nothing to position.
	  		 if (the_group_expand_position == -1) {
	  			 return;
	  		 }
	  		 int i = getHeight();
	  		// 设置浮动层的参数
	  		 ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view_flotage
	  				 .getLayoutParams();
	  		 // Negative margin pushes the header up by the overlap. In the example above, -(60 -
	  		 // 40) = -20 px; when getHeight returns 60, the margin is 0.
	  		 lp.topMargin = -(indicatorGroupHeight - i);
	  		 view_flotage.setLayoutParams(lp);
	   		 }
	  	 	/**
	  	 	 * Scroll state changes are ignored; all positioning happens in onScroll.
	  	 	 */
	  	 	public void onScrollStateChanged(AbsListView v, int state) {
	   	 }
	    }
	    
	    
}
