/*
 * Lets the user pick a city from the cities stored in Realm, through a scrolling list with a
 * hot-city grid in its header, a letter index bar, and a search box that filters as the user
 * types. onCreate opens the Realm instance that initData reads from and saveCity writes to, and
 * onDestroy closes it. initView must run before initData, because initData fills cityObjects and
 * hands it to adapters that initView creates. Picking a city from either list replaces the stored
 * LocalCityObject and finishes with RESULT_OK.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.AllCityAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.HotCityAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.LocalCityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.views.IndexBar;
import com.pelrolio.palmtoplib.utils.Pinyin4jUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CityActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    RecyclerView allCityRecycleView;
    TextView emptyView;
    AllCityAdapter allCityAdapter;
    /**
     * Every city read from Realm, in query order; index lookups, hot-city matching and filtering
     * all read it, and the list shows it whenever the search text is empty.
     */
    ArrayList<CityObject> cityObjects;
    /**
     * Opened in onCreate and closed in onDestroy; initData and saveCity need it open.
     */
    private Realm realm;
    TextView indexTV;
    IndexBar indexBar;
    PercentLinearLayout topLL;
    HotCityAdapter hotCityAdapter;
    /**
     * Built by getHotCity in the order of the hot_city array; hot-grid click positions index
     * straight into it, so it must match what hotCityAdapter holds.
     */
    ArrayList<CityObject> hotcityObjects;
    EditText searchEdit;

    /**
     * Started for a result: the caller gets RESULT_OK with no Intent extras and reads the chosen
     * city back from the stored LocalCityObject.
     */
    public static void startActivity(Activity mActivity, int requestCode) {
        ActivityUtils.startActivityForResult(mActivity, CityActivity.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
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
        // The header holds topLL and the hot-city grid and is given to allCityAdapter, so it
        // scrolls with the full list and can be hidden during a search.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_city_header, null, false);

        indexBar = (IndexBar) findViewById(R.id.city_indexBar);
        indexTV = (TextView) findViewById(R.id.city_indexTV);
        indexBar.setOnLetterLeftListener(new IndexBar.OnLetterLeftListener() {
            @Override
            public void onLetterClick(String letter, float y, int position) {
                // A position of -1 hides the letter overlay; any other position scrolls to the
                // first city with that code, if there is one, and shows the overlay.
                if (position == -1) {
                    indexTV.setVisibility(View.GONE);
                } else {
                    int loc = getCPositionByCode(letter);
                    // getCPositionByCode returns -1 when no city has the letter's code; the list
                    // then stays put but the overlay still shows the letter.
                    if (loc != -1) {
                        allCityRecycleView.smoothScrollToPosition(loc);
                    }
                    showOverlayView(letter, y, position);
                }
            }
        });
        topLL = (PercentLinearLayout) headerView.findViewById(R.id.city_topLL);
        RecyclerView hotCityRecyclerView = (RecyclerView) headerView.findViewById(R.id.city_hotCityRecyclerView);
        searchEdit = (EditText) findViewById(R.id.city_searchEdit);
        TextView searchBtn = (TextView) findViewById(R.id.city_searchBtn);
        searchBtn.setOnClickListener(this);

        //所有城市
        allCityRecycleView = (RecyclerView) findViewById(R.id.city_allCityRecyclerView);
        emptyView = (TextView) findViewById(R.id.city_allCityRecyclerViewEmptyView);
        cityObjects = new ArrayList<>();
        allCityAdapter = new AllCityAdapter(this);
        allCityAdapter.addheaderview(headerView);
        allCityRecycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        allCityRecycleView.setAdapter(allCityAdapter);
        allCityRecycleView.setItemAnimator(new DefaultItemAnimator());

        hotCityAdapter = new HotCityAdapter(this);
        // Hot cities are laid out four per row.
        hotCityRecyclerView.setLayoutManager(new GridLayoutManager(hotCityRecyclerView.getContext(), 4));
        hotCityRecyclerView.setAdapter(hotCityAdapter);
        hotCityRecyclerView.setItemAnimator(new DefaultItemAnimator());


        allCityAdapter.setOnItemClickLitener(new AllCityAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CityObject cityObject) {
                // The city is saved before finishing, so the caller can read it as soon as the
                // result arrives.
                saveCity(cityObject);
                setResult(RESULT_OK);
                finish();
            }
        });
        hotCityAdapter.setOnItemClickLitener(new HotCityAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes hotcityObjects, the same list given to hotCityAdapter in
                // getHotCity.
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
            public void afterTextChanged(final Editable s) {
                // Every edit reruns the filter, which is why the search button has no action.
                filterData(s.toString());
            }
        });
    }

    /**
     * 显示新的index级别View
     *
     * @param str
     * @param y
     */
    private void showOverlayView(String str, float y, int position) {
        if (indexTV != null) {
            if (!indexTV.isShown()) {
                indexTV.setVisibility(View.VISIBLE);
            }
            // Centres the overlay on the touch point: with y = 300 and a height of 60 the
            // overlay's top goes to 270; the height is halved with integer division.
            indexTV.setY(y - indexTV.getHeight() / 2);
            indexTV.setText(str);
        }

    }

    /**
     * 根据city.code转换position
     *
     * @param code
     * @return
     */
    private int getCPositionByCode(String code) {
        // Linear scan returning the index of the first city whose code matches the letter,
        // ignoring case, so letter "b" matches code "B"; returns -1 when none match.
        for (int i = 0; i < cityObjects.size(); i++) {
            if (cityObjects.get(i).getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }

    private void saveCity(CityObject cityObject) {
        // All stored LocalCityObject rows are deleted before one is created in the same
        // transaction, so after the commit exactly one choice is stored.
        realm.beginTransaction();
        realm.delete(LocalCityObject.class);
        LocalCityObject localCityObject = realm.createObject(LocalCityObject.class);
        // Fields are copied one by one into a LocalCityObject rather than storing the CityObject
        // itself.
        localCityObject.setCode(cityObject.getCode());
        localCityObject.setCount(cityObject.getCount());
        localCityObject.setId(cityObject.getId());
        localCityObject.setName(cityObject.getName());
        realm.commitTransaction();

    }

    private void initData() {
        // The query results are copied into cityObjects one by one; the transaction writes nothing
        // to Realm.
        final RealmResults<CityObject> data = realm.where(CityObject.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0, size = data.size(); i < size; i++) {
                    cityObjects.add(data.get(i));
                }
                allCityAdapter.setData(cityObjects);
                // Runs after cityObjects is filled, because hot cities are matched against it.
                getHotCity();
            }
        });
    }

    private void getHotCity() {
        hotcityObjects = new ArrayList<>();
        String[] hot = getResources().getStringArray(R.array.hot_city);
        // Outer loop over the hot names keeps the array's order; a name with no matching city is
        // skipped, and a name shared by several cities adds each of them.
        for (String s : hot) {
            for (CityObject cityObject : cityObjects) {
                if (s.equals(cityObject.getName())) {
                    hotcityObjects.add(cityObject);
                }
            }
        }
        hotCityAdapter.setData(hotcityObjects);
    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(this);
        holder.titleRL.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.mLeftImg.setBackgroundResource(R.drawable.titlebar_left_selector_community);
        holder.mStatusBar.setVisibility(View.GONE);
        holder.mTitle.setText(getString(R.string.city_title));
        holder.mTitle.setTextColor(Color.BLACK);
        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The search runs as the text changes, so the button does nothing.
    }

    private void filterData(final String filterStr) {

        // An empty query restores the full list, shows the hot-city header, and leaves search mode
        // and the empty view.
        if (CommonTextUtils.isEmpty(filterStr)) {
            allCityAdapter.setData(cityObjects);
            topLL.setVisibility(View.VISIBLE);
            allCityAdapter.setSearch(false);
            allCityRecycleView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            // The filter runs in an Observable subscribed and observed on the Android main thread,
            // so both the matching and the UI update happen on the UI thread.
            Observable.create(new Observable.OnSubscribe<ArrayList<CityObject>>() {
                @Override
                public void call(Subscriber<? super ArrayList<CityObject>> subscriber) {
                    ArrayList<CityObject> fitlerDateList = new ArrayList<CityObject>();
                    for (CityObject cityObject : cityObjects) {
                        String name = cityObject.getName();
                        // A city matches if its full pinyin contains the query, ignoring case, or
                        // its name contains the query as typed, or its pinyin initials contain the
                        // query, ignoring case; if a name's full pinyin were "beijing" and its
                        // initials "bj", then "BJ" would match by initials.
                        if (Pinyin4jUtil.str2PinyinFirst(name, "full").toLowerCase().contains(filterStr.toString().toLowerCase()) ||
                                name.contains(filterStr) ||
                                Pinyin4jUtil.str2PinyinFirst(name, "headChar").toLowerCase().contains(filterStr.toString().toLowerCase())) {
                            fitlerDateList.add(cityObject);
                        }
                    }
                    // The whole filtered list is emitted once, followed by completion.
                    subscriber.onNext(fitlerDateList);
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
                        public void onNext(ArrayList<CityObject> cities) {
                            // Any search result hides the hot-city header and puts the adapter in
                            // search mode; an empty result swaps the list for the empty view.
                            topLL.setVisibility(View.GONE);
                            allCityAdapter.setData(cities);
                            allCityAdapter.setSearch(true);
                            if (cities.size() > 0) {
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
