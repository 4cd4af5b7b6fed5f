/*
 * Lets the user pick a city from the CityObject records stored in the default Realm. The cities
 * appear in one list with a letter index bar, plus a header grid of hot cities. onCreate opens the
 * Realm, initView wires the views and listeners, then initData copies the stored cities into
 * cityObjects and builds hotcityObjects from the hot_city string array. Typing in the search box
 * filters cityObjects by name, full pinyin or pinyin initials, and clearing the box restores the
 * full list. Choosing a city in either list replaces the stored LocalCityObject with it, sets
 * RESULT_OK and finishes, and onDestroy closes the Realm.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.AllCityAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.HotCityAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.CityObject;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.LocalCityObject;
import com.pelrolio.palmtop.ui.activity.ownerquery.views.IndexBar;
import com.pelrolio.palmtop.utils.Pinyin4jUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 选择城市
 */
public class CityActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	/**
	 * Floating letter shown beside the index bar while it is touched; showOverlayView moves it and
	 * sets its text.
	 */
	TextView indexTV;
	IndexBar indexBar;

	EditText searchEdit;
	TextView searchBtn;
	RecyclerView allCityRecycleView;
	TextView emptyView;

	RecyclerView hotCityRecycleView;
	PercentLinearLayout topLL;


	/**
	 * Full, unfiltered city list in Realm order; letter lookups and search filtering both read it,
	 * while the adapter may hold a filtered list instead.
	 */
	ArrayList<CityObject> cityObjects;

	AllCityAdapter allCityAdapter;
	HotCityAdapter hotCityAdapter;

	/**
	 * Hot cities in the order of the hot_city array; positions from the hot grid's click listener
	 * index straight into this list.
	 */
	ArrayList<CityObject> hotcityObjects;

	/**
	 * The caller only learns through RESULT_OK that a city was chosen; the city itself is not put
	 * in an intent but saved as the Realm LocalCityObject.
	 */
	public static void startActivity(Activity activity, int requestCode) {
		ActivityUtils.startActivityForResult(activity, CityActivity.class, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);

		// Opened before initView and initData because initData queries it and both click handlers
		// write to it through saveCity.
		realm = Realm.getDefaultInstance();

		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		realm.close();
	}

	private void initView() {
		initTitleBar();

		// Inflated without a parent and added as the all-city adapter's header, so the hot-city
		// grid scrolls with the full list.
		View view_header = LayoutInflater.from(mActivity).inflate(R.layout.layout_city_header, null, false);

		indexBar = (IndexBar) findViewById(R.id.city_indexBar);
		indexTV = (TextView) findViewById(R.id.city_indexTV);
		indexBar.setOnLetterLeftListener(new IndexBar.OnLetterLeftListener() {
			@Override
			public void onLetterClick(String letter, float y, int index) {
				// An index of -1 hides the overlay letter; any other index scrolls to the first
				// city whose code matches the letter and moves the overlay to y.
				if (index == -1) {
					indexTV.setVisibility(View.GONE);
				} else {
					int p = getCPositionByCode(letter);
					// When no city has that code, p stays -1 and the list does not scroll, but the
					// overlay still shows the letter.
					if (p != -1)
						allCityRecycleView.smoothScrollToPosition(p);
					showOverlayView(letter, y, index);
				}
			}
		});


		topLL = (PercentLinearLayout) view_header.findViewById(R.id.city_topLL);
		hotCityRecycleView = (RecyclerView) view_header.findViewById(R.id.city_hotCityRecyclerView);

		searchEdit = (EditText) findViewById(R.id.city_searchEdit);

		searchBtn = (TextView) findViewById(R.id.city_searchBtn);
		searchBtn.setOnClickListener(this);

		allCityRecycleView = (RecyclerView) findViewById(R.id.city_allCityRecyclerView);
		emptyView = (TextView) findViewById(R.id.city_allCityRecyclerViewEmptyView);

		cityObjects = new ArrayList<>();
		allCityAdapter = new AllCityAdapter(this);
		allCityAdapter.addheaderview(view_header);

		allCityRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
		allCityRecycleView.setAdapter(allCityAdapter);
		allCityRecycleView.setItemAnimator(new DefaultItemAnimator());

		hotCityAdapter = new HotCityAdapter(this);
		hotCityRecycleView.setLayoutManager(new GridLayoutManager(hotCityRecycleView.getContext(), 4));
		hotCityRecycleView.setAdapter(hotCityAdapter);
		hotCityRecycleView.setItemAnimator(new DefaultItemAnimator());

		allCityAdapter.setOnItemClickLitener(new AllCityAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(CityObject cityObject) {
				saveCity(cityObject);
				setResult(RESULT_OK);
				finish();
			}
		});
		hotCityAdapter.setOnItemClickLitener(new HotCityAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				CityObject cityObject = hotcityObjects.get(position);
				saveCity(cityObject);
				setResult(RESULT_OK);
				finish();
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				filterData(s.toString());

			}
		});
	}

	private void showOverlayView(String letter, float y, int touchPos) {
		if (null != indexTV) {
			if (!indexTV.isShown()) {
				indexTV.setVisibility(View.VISIBLE);
			}

			// Centers the overlay on the touch point; for example y = 300 with a view height of 80
			// puts its top at 260.
			indexTV.setY(y - indexTV.getHeight() / 2);
			indexTV.setText(letter);
		}
	}

	/**
	 * Linear scan that returns the index of the first city whose code equals the letter ignoring
	 * case (so "b" matches "B"), or -1 if none does.
	 */
	private int getCPositionByCode(String code) {
		int position = -1;
		for (int i = 0; i < cityObjects.size(); i++) {
			CityObject cObj = cityObjects.get(i);
			if (cObj.getCode().equalsIgnoreCase(code)) {
				position = i;
				break;
			}
		}


		return position;
	}

	/**
	 * Deletes every LocalCityObject before creating one in the same transaction, so at most one
	 * saved city remains, carrying the chosen city's code, count, id and name.
	 */
	private void saveCity(CityObject cityObject) {
		realm.beginTransaction();
		realm.delete(LocalCityObject.class);
		LocalCityObject localCityObject = realm.createObject(LocalCityObject.class);
		localCityObject.setCode(cityObject.getCode());
		localCityObject.setCount(cityObject.getCount());
		localCityObject.setId(cityObject.getId());
		localCityObject.setName(cityObject.getName());
		realm.commitTransaction();
	}

	private Realm realm;

	private void initData() {
		// The results hold live Realm objects; executeTransaction runs the block on this thread,
		// which copies their references into cityObjects, fills the adapter and then builds the
		// hot list from them.
		final RealmResults<CityObject> data = realm.where(CityObject.class).findAll();
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				int length = data.size();
				for (int i = 0; i < length; i++) {
					cityObjects.add(data.get(i));
				}
				allCityAdapter.setData(cityObjects);
				getHotCity();
			}
		});

	}

	/**
	 * Matches each hot_city name against every city by exact name equality. Order follows the
	 * array, a name with no match adds nothing, and a name shared by several cities adds each of
	 * them.
	 */
	private void getHotCity() {
		hotcityObjects = new ArrayList<>();
		String[] hotCitys = getResources().getStringArray(R.array.hot_city);
		for (String hotCity : hotCitys) {
			for (CityObject cityObj : cityObjects) {
				if (hotCity.equals(cityObj.getName())) {
					hotcityObjects.add(cityObj);
				}
			}
		}
		hotCityAdapter.setData(hotcityObjects);
	}

	private void initTitleBar() {
		TitleBarHolder mTitleBar = new TitleBarHolder(this);
		mTitleBar.titleRL.setBackgroundColor(Color.parseColor("#ffffff"));
		mTitleBar.mLeftImg.setBackgroundResource(R.drawable.titlebar_left_selector_community);
		mTitleBar.mStatusBar.setVisibility(View.GONE);
		mTitleBar.mTitle.setText(getString(R.string.city_title));
		mTitleBar.mTitle.setTextColor(Color.parseColor("#000000"));
		mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	/**
	 * Empty text restores the full list, shows the header and turns search mode off. Otherwise the
	 * matches replace the adapter data, the header is hidden, and the empty view replaces the list
	 * when nothing matches.
	 */
	private void filterData(final String filterStr) {
		if (CommonTextUtils.isEmpty(filterStr)) {
			allCityAdapter.setData(cityObjects);
			topLL.setVisibility(View.VISIBLE);
			allCityAdapter.setSearch(false);
			allCityRecycleView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			// Both subscribeOn and observeOn use the main-thread scheduler, so the filtering and
			// the view updates both run on the UI thread after each text change.
			rx.Observable.create(new rx.Observable.OnSubscribe<ArrayList<CityObject>>() {
				@Override
				public void call(Subscriber<? super ArrayList<CityObject>> subscriber) {
					ArrayList<CityObject> filterList = new ArrayList<>();
					for (CityObject sortModel : cityObjects) { //校对名称对应的拼音 或者名称本身
						String name = sortModel.getName();
						// A city matches if the lower-cased query appears in its lower-cased full
						// pinyin or pinyin initials, or appears case-sensitively in the name
						// itself.
						if (Pinyin4jUtil.str2PinyinFirst(name, "full").toLowerCase().
								contains(filterStr.toString().toLowerCase())
								|| name.contains(filterStr)
								|| (Pinyin4jUtil.str2PinyinFirst(name, "headChar").toLowerCase().
								contains(filterStr.toString().toLowerCase()))) {//拼音缩写、拼音全拼、名字三种方式匹配
							filterList.add(sortModel);
						}
					}
					// Emits exactly one list, possibly empty, and then completes; onNext below
					// does all the view switching.
					subscriber.onNext(filterList);
					subscriber.onCompleted();
				}
			}).subscribeOn(AndroidSchedulers.mainThread()).
					observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<ArrayList<CityObject>>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {

						}

						@Override
						public void onNext(ArrayList<CityObject> filterList) {

							topLL.setVisibility(View.GONE);
							allCityAdapter.setData(filterList);
							allCityAdapter.setSearch(true);
							if (filterList.size() > 0) {
								allCityRecycleView.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.GONE);
							} else {
								allCityRecycleView.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
							}

						}
					});
		}
	}

}
