/*
 * Searches users by the text in the input field, lists the hits page by page, and returns the
 * picked row to the calling screen. Each search starts a new background thread that asks the
 * server through EnterpriseVoiceActivity.findEnterpriseVoices and posts the page to a main-thread
 * Handler. That Handler fills userList, the same list the adapter reads. pageIndex and more carry
 * paging state between a fresh search (flag 0) and each scroll-to-bottom load (flag 1).
 * MessageService is bound in onCreate and unbound in onDestroy, and its object is held in
 * messageService while connected.
 */
package com.pelrolio.palmtop.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.FocusTouchListener;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.EnterpriseVoice;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.model.UserDO;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户查找
 */
public class UserSearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText condition;
	private QEApp app;
	private UserListAdapter adapter;
	private List<UserDO> userList = new ArrayList<UserDO>();
	private Bitmap bitmap;
	/**
	 * Starts at 1 and is incremented each time a request is sent, so it holds the page the next
	 * load-more request will ask for.
	 */
	private int pageIndex = 1; // 下一页页码
	/**
	 * Set false when a page comes back null or empty and set true again by a fresh search; while
	 * false, a scroll only shows a toast and loads nothing.
	 */
	private boolean more = true;
	private View clickedUser;
	private MessageService messageService;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_friend);
		app = (QEApp) getApplication();
		// Both initData and the submit button read this user; with no current user neither starts
		// a search.
		user = app.getCurrentUser();
		View goBack = findViewById(R.id.goBack);
		condition = (EditText) findViewById(R.id.search_input);
		Button submitBtn = (Button) findViewById(R.id.submit);
		ListView userListView = (ListView) findViewById(R.id.userList);
		// The adapter holds the same list object as userList, so the rows change by editing
		// userList and then calling notifyDataSetChanged.
		adapter = new UserListAdapter(this, userList);
		userListView.setAdapter(adapter);
		goBack.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		submitBtn.setOnTouchListener(new FocusTouchListener());
		initData();
		userListView.setOnScrollListener(onListener);
		userListView.setOnTouchListener(new FocusTouchListener());
		Intent intent = new Intent(UserSearchActivity.this,
				MessageService.class);
		condition.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 隐藏软键盘
				if (!hasFocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});
		// 绑定Service，连接后获取MessageService对象
		bindService(intent, conn, BIND_AUTO_CREATE);
	}

	// 获取messageService对象
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Cleared when the connection drops, so messageService is null until the service
			// connects again.
			messageService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			messageService = ((MessageService.MessageServiceBinder) service)
					.getMessageService();
		}

	};

	private void initData() {
		// The search on open also needs an IM id, because searchSubmit copies it into the request;
		// it uses whatever text the field holds at that moment.
		if (user != null && user.getImId() != null) {
			searchSubmit(0);
		}
	}

	/**
	 * Created during construction on the main thread, so the list and adapter are changed here and
	 * never on the search thread.
	 */
	Handler handler = new Handler() {

		@SuppressWarnings({ "unchecked" })
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			// The key "users" must match the one SearchRunnable writes.
			Serializable serializable = data.getSerializable("users");
			List<UserDO> users = (List<UserDO>) serializable;
			// A null or empty page turns paging off until a new search and keeps the rows already shown.
			if (users == null || users.isEmpty()) {
				T.showShort(UserSearchActivity.this,
						getString(R.string.str71));
				more = false;
			} else {
				// A non-empty first page replaces the rows; later pages are added to them.
				if (msg.arg1 == 1) {
					userList.clear();
				}
				userList.addAll(users);
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Copies the condition and page into an EnterpriseVoice query, blocks on the server call, and
	 * sends the result with the page number in arg1.
	 */
	class SearchRunnable implements Runnable {
		private UserDO userBO;

		public SearchRunnable(UserDO userBO) {
			this.userBO = userBO;
		}

		@Override
		public void run() {
			EnterpriseVoice ev = new EnterpriseVoice();
			ev.setCondition(userBO.getCondition());
			ev.setPageIndex(userBO.getPageIndex());
			Message msg = handler.obtainMessage();
			// An arg1 of 1 makes the handler replace the rows instead of appending to them.
			msg.arg1 = userBO.getPageIndex();
			Bundle bundle = new Bundle();
			bundle.putSerializable("users", (Serializable) EnterpriseVoiceActivity.findEnterpriseVoices(
					user, ev, "empInfo!findUserAndroid.action", UserDO.class));
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Builds the request from the current input text and pageIndex, then starts one thread per
	 * call. For example, a fresh search asks for page 1 and leaves pageIndex at 2, and the next
	 * scroll load asks for page 2 and leaves 3.
	 */
	private synchronized void searchSubmit(final int flag) {
		String param = condition.getText().toString();
		UserDO userBO = new UserDO();
		userBO.setImId(user.getImId());
		switch (flag) {
		case 0:
			// Empties the rows at once, so old hits are not shown while the new first page is on
			// its way.
			userList.clear();
			adapter.notifyDataSetChanged();
			more = true;
			pageIndex = 1;
			userBO.setPageIndex(pageIndex);
			userBO.setCondition(param);
			break;
		case 1:
			userBO.setPageIndex(pageIndex);
			userBO.setCondition(param);
			break;
		default:
			break;
		}
		// Incremented when the request is sent, not when its reply arrives.
		pageIndex++;
		new Thread(new SearchRunnable(userBO)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBack:
			this.finish();
			break;
		case R.id.submit:
			// Submit does nothing when there is no current user, since searchSubmit reads that
			// user's IM id.
			if (user != null) {
				searchSubmit(0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Row views come from log_search_friend_item and are reused through a HolderView kept in the
	 * view tag, so the findViewById lookups run only on inflate.
	 */
	class UserListAdapter extends BaseAdapter {
		private Context ctx;
		private List<UserDO> users;

		public UserListAdapter(Context ctx, List<UserDO> users) {
			super();
			this.ctx = ctx;
			this.users = users;
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				LayoutInflater mLayoutInflater = LayoutInflater.from(ctx);
				convertView = mLayoutInflater.inflate(
						R.layout.log_search_friend_item, null);
				holder = new HolderView();
				holder.head = (ImageView) convertView
						.findViewById(R.id.child_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.child_text);
				holder.desc = (TextView) convertView
						.findViewById(R.id.child_text2);
				holder.add = (Button) convertView.findViewById(R.id.add);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			final UserDO user = (UserDO) getItem(position);
			String empHead = user.getEmpHead();
			// A head containing "custom/" is loaded by ShowImageLoader with that text removed; any
			// other value, null included, is read from assets under "heads/". For example,
			// "custom/a.png" loads "a.png", and "b.png" reads "heads/b.png".
			if (empHead != null && empHead.contains("custom/")) {
				empHead = empHead.replace("custom/", "");
				ShowImageLoader showImageLoader=new ShowImageLoader(app);
				showImageLoader.showImg(holder.head,empHead);
			} else {
				bitmap = FileUtil.getImageFromAssetsFile(app.getResources(),
						"heads/" + empHead);
				holder.head.setImageBitmap(bitmap);
			}
			holder.title.setText(user.getEmpName());
			holder.add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    Intent it = new Intent();
                    // A new User is built from the row instead of passing the UserDO itself.
                    User user1 = new User();
                    user1.setEmpName(user.getEmpName());
                    user1.setEmpNo(user.getEmpNo());
                    user1.setEmpHead(user.getEmpHead());
                    it.putExtra("user",user1);
                    // Only the name, number and head of the picked row go back to the caller.
                    setResult(RESULT_OK,it);
                    finish();

				}
			});
			// Shows the number followed by the department in parentheses, for example
			// "1002(Sales)".
			String description = user.getEmpNo() + "(" + user.getEmpDept() + ")";
			holder.desc.setText(description);
			return convertView;
		}

		class HolderView {
			ImageView head;
			TextView title;
			TextView desc;
			Button add;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With request code 1 and RESULT_OK, this applies the returned "optionGroup" to the user
		// tagged on clickedUser, sends that user through messageService, hides the view and marks
		// the matching row as a friend.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String optionGroup = data.getStringExtra("optionGroup");
				UserDO userBO = (UserDO) clickedUser.getTag();
				userBO.setGroupName(optionGroup);
				// 添加好友申请（给好友发送消息）
				try {
					messageService.sendMessage(userBO, 259);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				clickedUser.setVisibility(View.GONE);
				// Stops at the first row whose IM id matches, so any later duplicate keeps its old
				// flag.
				for (int i = 0; i < userList.size(); i++) {
					if (userList.get(i).getImId() == userBO.getImId()) {
						userList.get(i).setIsFriend(1);
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
		}

	}

	AbsListView.OnScrollListener onListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (!more) {
				T.showShort(UserSearchActivity.this,
						getString(R.string.str71));
				// 没有数据了，不需要上拉加载
				return;
			}
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// Loads more only when scrolling stops with the last row visible; with 20 rows, a
				// last visible position of 19 asks for the next page.
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					searchSubmit(1);
				}
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	@Override
	protected void onDestroy() {
		// Releases the connection made in onCreate before super.onDestroy, and then recycles the
		// last bitmap decoded from assets, if there is one.
		unbindService(conn);
		super.onDestroy();
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

}
