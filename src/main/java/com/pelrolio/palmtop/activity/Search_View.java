/*
 * Provides the search screen as a view: it inflates the search layout, keeps past queries in
 * RecordDB and lists them filtered by the typed text. Submitting a query, by the button or the
 * keyboard action, stores it if it is new, shows a progress dialog and hands the text to the
 * owning SearchActivity. Results come back through onGotSearchesData, which fills the user, group
 * and message lists. The search button's enabled state works as a busy flag between a submission
 * and that callback. The view must be created with a SearchActivity as its context.
 */
package com.pelrolio.palmtop.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.SearchListAdapter;
import com.pelrolio.palmtop.component.FocusTouchListener;
import com.pelrolio.palmtop.db.RecordDB;
import com.pelrolio.palmtop.db.RecordItem;
import com.pelrolio.palmtop.model.Search;
import com.pelrolio.palmtop.utils.T;

import java.util.ArrayList;
import java.util.List;

public class Search_View extends LinearLayout implements SearchActivity.OnGetSearchesDate {

	private Context context;
	private EditText et_search;
	private TextView tv_clear;
	private Search_Listview listView;
	private ListView mDataList;
	private ListView mDataList2;
	private ListView mDataList3;
	private LinearLayout mHavemore, mHavemore2, mHavemore3;
	private ScrollView mScrollView;
	private Button iv_search;
	private LinearLayout mHintContext;
	private RecordDB mRecordDB;
	private RecordItem mRecordItem;
	private List<String> mDatas;
	private SearchActivity mSearchActivity;
	/**
	 * Last submitted query, trimmed; the "more" rows pass it on so the full-result screen searches
	 * the same text.
	 */
	private String mSearchData;
	private TextView mUsers_tv, mMessage_tv, mGroup_tv;
	private View mUsers_tv_view, mMessage_tv_view, mGroup_tv_view;
	private ImageView mBack_iv;
	/**
	 * Created anew on each submission and dismissed in onGotSearchesData, so that callback relies
	 * on a submission having happened first.
	 */
	private ProgressDialog mDialog;
	public Search_View(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public Search_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Search_View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * initView must run before anything else here, because every listener refers to inflated
	 * views. queryData("") already works because the mAdapter field initializer runs before the
	 * constructor body. The cast below throws ClassCastException for any context that is not a
	 * SearchActivity.
	 */
	private void init() {
		mRecordDB = new RecordDB(context);
		// 初始化view
		initView();
		initListener();
		mSearchActivity = ((SearchActivity) context);
		// 设置查询到数据的回调
		mSearchActivity.setOnGetSearchesDate(this);
		// 查询所有数据
		queryData("");
		tv_clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				deleteData();
				queryData("");
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The submit listener is installed only once the text is non-empty, and it stays
				// installed even if the field is emptied later.
				if (s.length() != 0) {
					iv_search.setText(context.getString(R.string.query2));
					iv_search.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Disabled so repeated taps cannot start a second search;
							// onGotSearchesData enables it again.
							iv_search.setEnabled(false);
							mSearchData = et_search.getText().toString()
									.trim();
							// Checking first keeps duplicate entries out of the history.
							boolean hasData = hasData(mSearchData);
							// 不存在此数据
							if (!hasData) {
								insertData(mSearchData);
								// 查询所有数据
								queryData("");
							}
							mDialog = new ProgressDialog(context);
							mDialog.setMessage(context.getString(R.string.is_search));
							mDialog.setIndeterminate(false);
							mDialog.setCancelable(true);
							mDialog.setOnCancelListener(null);
							mDialog.show();
							searchDataAndShowSearchData(mSearchData);
							mHintContext.setVisibility(View.GONE);
						}
					});

				}
				// Runs on every edit, including when the field is emptied, so an empty string
				// lists the whole history again.
				String tempName = et_search.getText().toString();
				// 根据名称模糊查询数据
				queryData(tempName);
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Returning true consumes the action while a search is still running, so the
				// keyboard cannot resubmit.
				if (!iv_search.isEnabled()) {
					return true;
				}
				iv_search.setEnabled(false);
				mSearchData = et_search.getText().toString().trim();
				boolean hasData = hasData(mSearchData);
				// 不存在此数据
				if (!hasData) {
					insertData(mSearchData);
					// 查询所有数据
					queryData("");
				}
				mDialog = new ProgressDialog(context);
				mDialog.setMessage(context.getString(R.string.is_search));
				mDialog.setIndeterminate(false);
				mDialog.setCancelable(true);
				mDialog.setOnCancelListener(null);
				mDialog.show();
				searchDataAndShowSearchData(mSearchData);
				mHintContext.setVisibility(View.GONE);
				// Returning false leaves the editor free to carry out its default handling of the
				// action.
				return false;
			}
		});
		// 监听是否获取焦点，获取了就提示常用搜索记录，失去焦点则隐藏软键盘
		et_search.requestFocus();
		et_search.setOnFocusChangeListener(new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Gaining focus brings back the history hints and hides every result list, header and
			// "more" row. Losing focus only hides the keyboard.
			if (hasFocus) {
				mHintContext.setVisibility(View.VISIBLE);
				mScrollView.setVisibility(View.GONE);
				mHavemore.setVisibility(View.GONE);
				mHavemore2.setVisibility(View.GONE);
				mHavemore3.setVisibility(View.GONE);
				mUsers_tv.setVisibility(View.GONE);
				mGroup_tv.setVisibility(View.GONE);
				mMessage_tv.setVisibility(View.GONE);
				mUsers_tv_view.setVisibility(View.GONE);
				mGroup_tv_view.setVisibility(View.GONE);
				mMessage_tv_view.setVisibility(View.GONE);
			} else {
				((InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	});

	// 给搜索按钮添加拟物化效果
	findViewById(R.id.gotoMain).setOnTouchListener(new FocusTouchListener());
	// 给返回按钮添加拟物化效果
	mBack_iv.setOnTouchListener(new FocusTouchListener());
	// 给常用搜索和历史数据添加点击事件
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// setText triggers afterTextChanged, which filters the history by this text and
			// installs the submit listener.
			String tv_content = ((TextView) view
					.findViewById(R.id.search_record_tv)).getText()
					.toString();
			et_search.setText(tv_content);
			et_search.setSelection(tv_content.length());
		}
		});
	}

	private void initListener() {
		// Each "more" row opens the full list for one category: type 1 here pairs with the users
		// list, 2 with groups, 3 with messages.
		mHavemore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						ShowAllSearchDataActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("searchData", mSearchData);
				bundle.putString("mMore_search_name",
						context.getString(R.string.str113));
				bundle.putString("mSearch_name",
						context.getString(R.string.menu_friends));
				bundle.putInt("type", 1);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		mHavemore2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						ShowAllSearchDataActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("searchData", mSearchData);
				bundle.putString("mMore_search_name",
						context.getString(R.string.str114));
				bundle.putString("mSearch_name",
						context.getString(R.string.teams));
				bundle.putInt("type", 2);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		mHavemore3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,
						ShowAllSearchDataActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("searchData", mSearchData);
				bundle.putString("mMore_search_name",
						context.getString(R.string.str115));
				bundle.putString("mSearch_name", context.getString(R.string.menu_msg));
				bundle.putInt("type", 3);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		// The view cannot close itself, so it finishes the hosting activity.
		mBack_iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mSearchActivity.finish();
			}
		});
	}

	/**
	 * 查找数据并且显示在页面上
	 */
	private void searchDataAndShowSearchData(String name) {
		mSearchActivity.searchUserData(name);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		// 根据布局文件填充当前View
		View view = LayoutInflater.from(context).inflate(R.layout.search_layout,
				this);
		et_search = (EditText) view.findViewById(R.id.search_input);// 搜索框
		tv_clear = (TextView) view.findViewById(R.id.tv_clear);// 清除数据
		TextView tip = (TextView) view.findViewById(R.id.tv_tip);// 提示
		listView = (Search_Listview) view.findViewById(R.id.listView);// 常见搜索
		mDataList = (ListView) view.findViewById(R.id.listView1);// 用户搜索展示view
		mDataList2 = (ListView) view.findViewById(R.id.listView2);// 群组搜索展示view
		mDataList3 = (ListView) view.findViewById(R.id.listView3);// 聊天记录搜索展示view
		mScrollView = (ScrollView) view.findViewById(R.id.search_scrollview);
		iv_search = (Button) view.findViewById(R.id.gotoMain);// 搜索按钮
		mHintContext = (LinearLayout) view.findViewById(R.id.hintContext);
		mHavemore = (LinearLayout) view.findViewById(R.id.havemore_tv1);// 检索出三条用户数据，显示“查更多”按钮
		mHavemore2 = (LinearLayout) view.findViewById(R.id.havemore_tv2);// 检索出三条群组数据，显示“查更多”按钮
		mHavemore3 = (LinearLayout) view.findViewById(R.id.havemore_tv3);// 检索出三条聊天记录数据，显示“查更多”按钮
		mUsers_tv = (TextView) findViewById(R.id.users_tv);
		mGroup_tv = (TextView) findViewById(R.id.group_tv);
		mMessage_tv = (TextView) findViewById(R.id.message_tv);
		mUsers_tv_view = findViewById(R.id.users_tv_view);
		mGroup_tv_view = findViewById(R.id.group_tv_view);
		mMessage_tv_view = findViewById(R.id.message_tv_view);
		mBack_iv = (ImageView) findViewById(R.id.back_iv);

	}

	/**
	 * 插入数据
	 */
	private void insertData(String name) {
		// Each helper opens the database, does one operation and closes it again, so no connection
		// stays open between calls.
		mRecordDB.open();
		mRecordDB.createRecord(name);
		mRecordDB.close();
	}

	/**
	 * 查询数据
	 */
	private void queryData(String tempName) {
		mRecordDB.open();
		// A fresh list on each call stops earlier results from piling up. The adapter reads mDatas
		// and mRecordItem directly, so both must be set before notifyDataSetChanged.
		mDatas = new ArrayList<String>();
		mRecordItem = mRecordDB.fetchAll(tempName);
		mDatas.addAll(mRecordItem.getDatas());
		mRecordDB.close();
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * listview的适配器
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			if (mDatas != null) {
				return mDatas.size();
			}
			return 0;

		}

		@Override
		public Object getItem(int position) {
			if (mDatas != null) {
				return mDatas.get(position);
			}
			return null;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.search_text, null);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Rows show the list in reverse order. For example, with 4 entries, position 0 shows
			// index 3 and position 3 shows index 0.
			if (mRecordItem != null) {
				if (mRecordItem.getCount() < 10) {
					vh.mTextView.setText(mDatas.get(mDatas.size() - 1
							- position));
				} else {
					// When the record count is 10 or more, positions 0 to 9 map to indices 9 down
					// to 0, so only the first ten entries are shown, reversed.
					vh.mTextView.setText(mDatas.get(9 - position));
				}
			}
			return convertView;
		}
	};

	/**
	 * 数据库中是否有存储此数据(判断的标准是只要数据存在,则不存)
	 */
	private boolean hasData(String name) {
		mRecordDB.open();
		boolean ifExist = mRecordDB.ifExist(name);
		mRecordDB.close();
		return ifExist;
	}

	/**
	 * 删除所有数据
	 */
	private void deleteData() {
		mRecordDB.open();
		mRecordDB.deleteAll();
		mRecordDB.close();
	}

	/**
	 * Caches the row's TextView on the recycled view, so getView does not look it up again.
	 */
	private class ViewHolder {
		TextView mTextView;

		public ViewHolder(View view) {
			mTextView = (TextView) view.findViewById(R.id.search_record_tv);
		}
	}

	@Override
	public void onGotSearchesData(List<Search> users, List<Search> groups,
			List<Search> messages) {
		// With nothing found in any category, the results area stays hidden and a toast is shown.
		// The button is enabled again so the user can retry.
		if (users.isEmpty() && groups.isEmpty() && messages.isEmpty()) {
			mScrollView.setVisibility(GONE);
			T.showShort(context,context.getString(R.string.str116));
			iv_search.setEnabled(true);
			mDialog.dismiss();
			return;
		}
		mDialog.dismiss();
		mScrollView.setVisibility(VISIBLE);
		// 展示用户检索的三条数据
		SearchListAdapter userSearchListAdapter = new SearchListAdapter(
				context, users, false);
		mDataList.setAdapter(userSearchListAdapter);
		// The "more" row appears once a category has 3 or more results. A category header appears
		// only when that category is non-empty.
		if (users.size() >= 3) {
			mHavemore.setVisibility(VISIBLE);
		}
		if (users.size() != 0) {
			mUsers_tv.setVisibility(View.VISIBLE);
		}
		// 展示群组检索的三条数据
		SearchListAdapter groupSearchListAdapter = new SearchListAdapter(
				context, groups, false);
		mDataList2.setAdapter(groupSearchListAdapter);
		if (groups.size() >= 3) {
			mHavemore2.setVisibility(VISIBLE);
		}
		if (groups.size() != 0) {
			mGroup_tv.setVisibility(View.VISIBLE);
		}
		// 展示消息检索的三条数据
		SearchListAdapter messageSearchListAdapter = new SearchListAdapter(
				context, messages, false);
		mDataList3.setAdapter(messageSearchListAdapter);
		if (messages.size() >= 3) {
			mHavemore3.setVisibility(VISIBLE);
		}
		if (messages.size() != 0) {
			mMessage_tv.setVisibility(View.VISIBLE);
		}
		// Enabled only after every list is filled, which ends the busy state set at submission.
		iv_search.setEnabled(true);
		
	}

}
