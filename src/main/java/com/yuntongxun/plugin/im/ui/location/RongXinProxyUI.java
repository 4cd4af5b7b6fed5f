/*
 * Hosts a map screen that either lets the user pick a location to send or shows a location
 * received in a message. onCreate reads the intent extras; non-zero latitude and longitude select
 * view mode, otherwise send mode. In send mode, a location fix, a map drag or a tapped search
 * result becomes the selected point, and a reverse-geocode request fills the nearby-POI list. The
 * send button returns the point and a saved map screenshot to the caller. A vertical drag on the
 * POI list animates the tips panel, the my-position button and the map between two top margins,
 * and the final margins are then applied to their layout params.
 */
package com.yuntongxun.plugin.im.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.themeutil.TopColoView;
import com.yuntongxun.plugin.common.common.themeutil.TopViewUtils;
import com.yuntongxun.plugin.common.common.utils.BitmapUtil;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.FileAccessor;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Activity that also receives location fixes; it is registered with the location manager in
 * startRequestLocationUpdates and unregistered in onDestroy.
 */
public class RongXinProxyUI extends MapActivity
        implements TencentLocationListener {

    public static final String TAG = "RongXin.RongXinProxyUI";


    /**
     * True from the start of a panel animation until the next touch-down or touch-up on the POI
     * list; while true, a move event scrolls the list back to its first row.
     */
    private boolean mMapAnimation = false;
    /**
     * Set each time location updates are requested and cleared by setLocationByPosition, so only
     * the first fix after a request recentres the map.
     */
    private boolean mStartRequestLocation = false;
    /**
     * False while a panel animation runs; POI-list touches are swallowed during that time so a new
     * animation cannot start on top of it.
     */
    private boolean mOnAnimationEnd = true;
    /**
     * Direction of the last panel animation (true means up); onAnimationEnd reads it to choose
     * mTopMin or mTopMax as the final margin.
     */
    private boolean mTryTranslate = false;

    private RongXinMapView mRongXinMapView;
    private RongXinPoint mRongXinPoint;
    private RongXinPickPoi mPickPoi;

    private RelativeLayout mInitProcessDialog;
    private LinearLayout mTopBarView;
    private SearchViewNotRealTimeHelper mSearchViewNotRealTimeHelper;
    private FrameLayout mMapFrameLayout;

    private RXLoadMoreListView mListView;
    private RongxinPoiAdapter mPoiAdapter;

    // 搜索界面
    private TextView mEmptyView;
    private RXLoadMoreListView mSearchListView;
    private RongxinPoiAdapter mSearchAdapter;
    private RelativeLayout mSearchProgress;

    private RelativeLayout mTipsRelativeLayout;
    private ImageButton mMyPosition; // 定位到我的位置按钮 控件
    private FrameLayout mControllerLayout;

    private TextView mLocationSend;

    /**
     * 根据经纬度获取到的当前位置或根据搜索列表选中的位置
     */
    private NearByLocation mNearByLocation;
    private RXPoiHeaderView mPoiHeaderView;

    /**
     * Top-margin limits of the tips panel: mTopMax leaves the map fully shown, mTopMin is the
     * collapsed position reached by an upward drag.
     */
    private int mTopMax;
    private int mTopMin;

    /**
     * Tips-panel margin recorded at the last markTopMargin or tryUpdateLayout call;
     * tryUpdateLayout measures the map offset against it.
     */
    private int markToTopValue;
    /**
     * -1000 lies outside any valid latitude or longitude, so it marks "no map centre known yet"
     * for onLocationChanged.
     */
    double mMapCenterX = -1000;
    double mMapCenterY = -1000;

    private TencentMap mTencentMap;


    private ImageButton iv_title_search_icon;
    private TextView title;
    private ImageView title_back;
    private boolean isOwner;



    /**
     * True when the screen only displays a received location; searching, the send button and the
     * POI list stay hidden.
     */
    boolean mViewMode = false;

    private TencentLocationManager locationManager;

    private TencentLocationRequest locationRequest;

    /**
     * User-position marker and accuracy circle, created on the first applied fix and moved on
     * later ones.
     */
    private Marker mLocation;

    private Circle accuracy;

    /**
     * Message id whose stored map snapshot is refreshed after the camera stops moving in view
     * mode; null skips the snapshot.
     */
    private String mLocationMsgId ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status bar is only requested on API 19 and above.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TopViewUtils.setTranslucentStatus(this, true);
        }
        TopViewUtils.StatusBarLightMode(this, TopViewUtils.getStatusBarMode(this));
        setContentView(R.layout.rx_poi_map_ui);

        locationManager = TencentLocationManager.getInstance(this);

        locationRequest = TencentLocationRequest.create();
        TopColoView mStatusBarView = (TopColoView) findViewById(R.id.status_bar);
        if (CustomserviceManger.getInstance().isOwner()) {
            mStatusBarView.setBackgroundResource(R.color.white);
        }

        // Missing extras fall back to null and 0.0, which selects send mode below.
        String mLocaction = getIntent().getStringExtra("com.yuntongxun.rongxin.location_addr");
        double m_lat = getIntent().getDoubleExtra("com.yuntongxun.rongxin.location_lat", 0.0D);
        double m_lng = getIntent().getDoubleExtra("com.yuntongxun.rongxin.location_lng", 0.0D);
        mLocationMsgId = getIntent().getStringExtra("com.yuntongxun.rongxin.location_msgId");

        initMapView();
        // Both coordinates must be non-zero to enter view mode, so a point with exactly 0 on
        // either axis opens send mode. initMapView must run first because this branch uses the
        // views and map it sets up.
        if (m_lat != 0  && m_lng != 0) {
            // 是查看位置操作
            mPoiHeaderView.setVisibility(View.VISIBLE);
            mViewMode = true;
            LatLng point = new LatLng(m_lat,m_lng);
            // 移到当前位置
            mTencentMap.setZoom(16);

            // The callbacks only log; the snapshot work is done by the camera-change listener once
            // the map settles.
            mTencentMap.animateTo(point, 1000, new CancelableCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish() {
                    LogUtil.d(TAG, "onAnimateToFinish");

                }
            });


            mTencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    LogUtil.d(TAG,"onCameraChange");
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    LogUtil.d(TAG,"onCameraChangeFinish");
                    // Every finished camera move takes a new screenshot and, 500 ms later on the
                    // UI thread, stores it for the message, so the saved thumbnail reflects the
                    // final framing.
                    if (mLocationMsgId != null) {
                        mTencentMap.getScreenShot(new TencentMap.OnScreenShotListener() {
                            @Override
                            public void onMapScreenShot(final Bitmap bitmap) {
                                ECHandlerHelper.postDelayedRunnOnUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        DBECMessageTools.getInstance().updateLocationMapShot(mLocationMsgId,bitmap);
                                    }
                                } ,500);
                            }
                        });
                    }
                }
            });

            // The map frame and my-position button are resized from the window height, because
            // view mode hides the POI list that normally sits under the map.
            int mWinHeight = getWindowManager().getDefaultDisplay()
                    .getHeight();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapFrameLayout
                    .getLayoutParams();

            params.height = mWinHeight - BackwardSupportUtil.px2dip(this, 180.00357f);

            mMapFrameLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams myPositionParams = (RelativeLayout.LayoutParams) mMyPosition
                    .getLayoutParams();

            myPositionParams.topMargin = mWinHeight - BackwardSupportUtil.px2dip(this, 245.70418f);

            mMyPosition.setLayoutParams(myPositionParams);


            // 隐藏所有控件
            mSearchListView.setVisibility(View.GONE);
            mSearchProgress.setVisibility(View.GONE);
            mLocationSend.setVisibility(View.GONE);

            mListView.setVisibility(View.GONE);
            mInitProcessDialog.setVisibility(View.GONE);

            View fingView = findViewById(R.id.title_search_icon);
            fingView.setVisibility(View.GONE);

            // The header shows the received address. Setting mStartLocationFirstFalse makes
            // onLocationChanged ignore fixes, so the user's own position cannot move the map away
            // from the shown point.
            mPoiHeaderView.setLocation(m_lat, m_lng, mLocaction);
            // 屏蔽定位成功后走的方法body
            mStartLocationFirstFalse=true;
        }else {
            // 是发送位置操作
            mPoiHeaderView.setVisibility(View.GONE);
        }

        // Location updates are requested in both modes; in view mode they are ignored until the
        // my-position button clears the flag.
        startRequestLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this listener so the location manager stops calling back after the activity
        // is gone.
        locationManager.removeUpdates(this);
    }

    /**
     * Finds and configures every view, sets listeners, creates the map marker helpers and computes
     * the panel margin limits. Any change to its order has to keep the views that a call uses
     * already assigned before that call.
     */
    private void initMapView() {

        isOwner = CustomserviceManger.getInstance().isOwner();
        mTipsRelativeLayout = (RelativeLayout) findViewById(R.id.poi_ly);
        mMyPosition = (ImageButton) findViewById(R.id.locate_to_my_position);
        // Re-enables fix handling and requests a new fix; the next applied fix recentres the map
        // and reloads the POIs, and the pinned marker from a list pick is removed.
        mMyPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取当前地理位置
                // 获取搜索当前位置
                mStartLocationFirstFalse = false;
                startRequestLocationUpdates();
                if (mRongXinPoint != null) {
                    mRongXinPoint.remove();
                }
            }
        });

        mMapFrameLayout = (FrameLayout) findViewById(R.id.map_content);
        // 初始化地图
        // gets TencentMap from the MapView
        mRongXinMapView = (RongXinMapView) findViewById(R.id.g_mapView);
        mTencentMap = mRongXinMapView.getMap();

        // A drag on the map ends on ACTION_UP, where the new map centre becomes the selected
        // point. Returning false lets the map still handle the gesture.
        mRongXinMapView.setMapViewOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 在此判断是否为移动地图*
                LogUtil.d(TAG,"onMapViewOnTouch event " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 移动地图
                    startLocationPoiPick();
                    // These overwrite the centre values set in startLocationPoiPick with the
                    // TencentMap centre in degrees before the POI request is sent.
                    mMapCenterX = mTencentMap.getMapCenter().getLatitude();
                    mMapCenterY = mTencentMap.getMapCenter().getLongitude();

                    // The address label is a placeholder string until the reverse-geocode result
                    // replaces it.
                    startRequestPoiMessage((float)mMapCenterX, (float)mMapCenterY, getString(R.string.location_selected));
                    mInitProcessDialog.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        title = (TextView) findViewById(R.id.title);
        title_back = (ImageView) findViewById(R.id.title_back);
        iv_title_search_icon = (ImageButton) findViewById(R.id.title_search_icon);
          /*
         * * head view--可隐藏 *
		 */
        mPoiHeaderView = (RXPoiHeaderView) findViewById(R.id.poi_header);
        /*
         * *--搜索视图*
		 */
        mSearchViewNotRealTimeHelper = (SearchViewNotRealTimeHelper) findViewById(R.id.search_view_helper);
        // Search text and hint colours follow the owner theme: dark font on the white bar for the
        // owner, white otherwise.
        mSearchViewNotRealTimeHelper.setSearchHintColor(isOwner ? getResources().getColor(R.color.cc_font_color): getResources().getColor(R.color.white));
        mSearchViewNotRealTimeHelper.setSearchColor(isOwner ? getResources().getColor(R.color.cc_font_color): getResources().getColor(R.color.white));

        mSearchViewNotRealTimeHelper.setSearchBtnText(getString(R.string.search));
        mSearchViewNotRealTimeHelper.setSearchHint(getString(R.string.location_search_hint));

        mSearchViewNotRealTimeHelper
                .setCallBack(new SearchViewNotRealTimeHelper.OnSearchViewActionListener() {
                    @Override
                    public void onHomeActionClick() {
                        switchTopBarViewToSearchView(true);

                    }

                    @Override
                    public boolean onSearchViewChange(String content) {
                        return false;
                    }

                    @Override
                    public void onSearchClear() {

                    }

                    // A new search clears old results, starts at page 1 and allows the search
                    // region to auto-extend; later pages come from onLoadMore without that flag.
                    @Override
                    public void onSearchAction(String content) {
                        if (mSearchAdapter != null) {
                            mSearchAdapter.clean();
                        }
                        doSuggestion(content, 1, true);
                    }
                });

        this.findViewById(R.id.title_btn_home).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }

                });

		/* header bar */
        mTopBarView = (LinearLayout) findViewById(R.id.header_bar);


        // Disabled until a reverse-geocode request succeeds, so nothing can be sent before a point
        // and its address exist.
        mLocationSend = (TextView) findViewById(R.id.action_option_button);
        mLocationSend.setEnabled(false);
        mLocationSend.setText(R.string.chatting_send);
        mLocationSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no selected point the activity finishes with RESULT_CANCELED. Otherwise the
                // result is delivered only from the screenshot callback.
                if (mNearByLocation != null) {

					// 生成地图截图
                    mTencentMap.getScreenShot(new TencentMap.OnScreenShotListener() {
                        @Override
                        public void onMapScreenShot(final Bitmap bitmap) {
                            // File name is the MD5 of a timestamped string, so each send writes a
                            // new file.
                            String nowName = "mapShot_"
                                    + System.currentTimeMillis();
                            nowName = DemoUtils.md5(nowName);

                            final String mapShotPath = FileAccessor.IMESSAGE_IMAGE + "/"
                                    + nowName;

                            BitmapUtil.saveBitmapToLocalSDCard(bitmap, mapShotPath);

                            Intent data = new Intent();

                            // Result extras use the same keys that onCreate reads, plus the
                            // screenshot path.
                            data.putExtra("com.yuntongxun.rongxin.location_addr", mNearByLocation.address);
                            data.putExtra("com.yuntongxun.rongxin.location_lat",
                                    mNearByLocation.location.lat);
                            data.putExtra("com.yuntongxun.rongxin.location_lng",
                                    mNearByLocation.location.lng);
                            data.putExtra("com.yuntongxun.rongxin.location_shot_map",
                                    mapShotPath);

                            setResult(Activity.RESULT_OK, data);
                            finish();
                        }
                    });
                }else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        });

        // Must follow the lookups of mTopBarView, mLocationSend, title, title_back and
        // iv_title_search_icon, which it restyles.
        updateTopViewUI();
		/* is initialize dialog */
        mInitProcessDialog = (RelativeLayout) findViewById(R.id.load);

		/* default listview--附近 */
        mListView = (RXLoadMoreListView) findViewById(R.id.poi_list);
        mListView.hideFooterViewLoading();
        // Detects the vertical direction of a drag on the POI list and, when the gesture ends
        // through an action other than DOWN, UP or MOVE, animates the panel up or down.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            // Raw Y of the touch-down and the drag direction: 0 undecided, 1 upward, -1 otherwise.
            private float mRawY;
            private short smart = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming events during an animation keeps the list from starting another drag.
                if (!mOnAnimationEnd) {
                    return true;
                }

                int action = event.getAction();
                switch (action) {
                    // Each gesture starts undecided, and returning false lets the list scroll
                    // normally.
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.d(TAG,"newpoi action down " + event.getRawY());
                        mRawY = event.getRawY();
                        mMapAnimation = false;
                        smart = 0;
                        return false;
                    case MotionEvent.ACTION_UP:
                        break;
                    // This block only runs while smart is 0, because the early return already
                    // blocked events during an animation. The first move that reaches it therefore
                    // fixes the direction for the rest of the gesture.
                    case MotionEvent.ACTION_MOVE:
                        if (!mOnAnimationEnd || smart == 0) {
                            LogUtil.d(TAG,"newpoi action move " + event.getRawY());
                            if (mMapAnimation) {
                                LogUtil.d(TAG,"newpoi blocked");
                                mListView.setSelection(0);
                            }

                            // Positive when the finger has moved up, since screen Y grows
                            // downward.
                            float distance = mRawY - event.getRawY();
                            LogUtil.d(TAG,"distance " + distance);
                            if (Math.abs(distance) < BackwardSupportUtil.px2dip(RongXinProxyUI.this, 20)) {
                                smart = 0;
                            }
                            // With smart at 0, each clause holds through its smart test, so this
                            // always sets -1. markTopMargin is still called and refreshes
                            // markToTopValue.
                            if ((markTopMargin() > mTopMin || smart != 1)
                                    && (mListView.getScroll2Top() || smart != -1 || markTopMargin() >= mTopMax)
                                    && (smart != -1 || markTopMargin() < mTopMax)) {
                                LogUtil.d(TAG,"  INI INI   INI INI   INI INI   INI INI   INI INI ");
                                smart = -1;
                            }

                            // An upward move overrides the -1 just set. For example, a start at
                            // raw Y 800 and a move to 760 gives distance 40 and smart 1.
                            if (distance > 0) {
                                // 向上
                                smart = 1;
                            }
                        }
                        break;
                    // Other actions, such as ACTION_CANCEL, finish the gesture by animating up
                    // when the drag went up and down otherwise.
                    default:
                        LogUtil.d(TAG,"smart " + smart);
                        LogUtil.d(TAG,"newpoi start play isUP " + smart);
                        mTryTranslate = smart == 1;
                        doRongXinMapUpOrDown(mTryTranslate);
                        return false;
                }
                LogUtil.d(TAG,"newpoi action up ");
                // A plain touch-up only clears the flag; it does not animate.
                mMapAnimation = false;
                return false;
            }
        });

        // Tapping a nearby POI recentres the map on it, marks it as the selection and pins a
        // marker.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                NearByLocation item = (NearByLocation) mPoiAdapter.getItem(position);

                // GeoPoint takes micro-degrees, so latitude 39.9 becomes 39900000.
                mRongXinMapView.getMapController().animateTo(
                        new GeoPoint((int) (item.location.lat * 1E6),
                                (int) (item.location.lng * 1E6)));
                // The previous pin is removed before the new one is added, so one pin remains at a
                // time.
                if (mRongXinPoint.mInitPoint) {
                    // 移除所有标记
                    mRongXinPoint.remove();
                }

                mPoiAdapter.setSelectPosition(position);
                mNearByLocation = item;
                mRongXinPoint.mInitPoint = true;
                mRongXinPoint.mRongXinMapView.addView(mRongXinPoint,
                        item.location.lat, item.location.lng);
            }
        });
        // Default list of nearby POIs; startRequestPoiMessage and requestGeocoder refill it.
        mPoiAdapter = new RongxinPoiAdapter(this);
        mListView.setAdapter(mPoiAdapter);
        // Specifies the listview implements on scroll
        mListView.initOnScrollListener();

        // Opens the search bar and the search result list.
        iv_title_search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTopBarViewToSearchView(false);

            }
        });
		/*
		 * * search mode--搜索listview--可隐藏 *
		 */
        mSearchListView = (RXLoadMoreListView) findViewById(R.id.search_list);
        // Specifies the listview implements on scroll
        mSearchListView.initOnScrollListener();
        // search listview header view--可隐藏
        mEmptyView = (TextView) findViewById(R.id.search_empty);
        // listview footer progress --可隐藏
        mSearchProgress = (RelativeLayout) findViewById(R.id.search_prg);
        // search add load more listener
        mSearchListView
                .setOnLoadMoreListener(new RXLoadMoreListView.OnLoadMoreListener() {

                    @Override
                    public void onLoadMore() {
                        // Page 1 is used until the first search creates the adapter; afterwards
                        // the adapter supplies the next page index.
                        int willPage = 1;
                        if (mSearchAdapter != null) {
                            willPage = mSearchAdapter.getWillPageIndex();
                        }
                        doSuggestion(mSearchViewNotRealTimeHelper.getSearchContent(),
                                willPage);
                    }

                });

        // Search Position Event
        mSearchListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // A chosen result closes search mode, moves the map and becomes the
                        // selected point, which reloads the nearby POIs around it.
                        NearByLocation result = (NearByLocation) mSearchAdapter
                                .getItem(position);
                        if (result != null) {
                            switchTopBarViewToSearchView(true);
                            mRongXinMapView.getMapController().animateTo(
                                    new GeoPoint((int) (result.location.lat * 1E6),
                                            (int) (result.location.lng * 1E6)));
                            startRequestPoiMessage((float) result.location.lat, (float) result.location.lng, result.address);
                        }
                    }
                });
        mControllerLayout = (FrameLayout) findViewById(R.id.control_id);
        // Marker view drawn on the map for a POI picked from the list.
        mRongXinPoint = new RongXinPoint(this, mRongXinMapView);
        // Centre pin over the map, animated when the map is dragged.
        mPickPoi = new RongXinPickPoi(this);
        mPickPoi.setLocationArrow(R.drawable.location_on);
        mControllerLayout.addView(mPickPoi);
        // Panel limits in layout units; for example, a value of 280 against 150 gives a 130-unit
        // drag range.
        mTopMax = BackwardSupportUtil.px2dip(this, 280);
        mTopMin = BackwardSupportUtil.px2dip(this, 150);

    }

    /**
     * Owner theme uses a white bar with dark text and owner icons; otherwise the bar takes the
     * themed colour with a white send label.
     */
    private void updateTopViewUI() {
        if (isOwner) {
            mTopBarView.setBackgroundResource(R.color.white);
            mLocationSend.setTextColor(getResources().getColor(R.color.cc_font_color));
            title.setTextColor(getResources().getColor(R.color.cc_font_color));
            title_back.setImageResource(R.drawable.cc_atitle_bar_back);
            iv_title_search_icon.setImageResource(R.drawable.cc_search_input_box_icon);
        }else {
            mTopBarView.setBackgroundResource(R.color.cc_desk_bule);
            mLocationSend.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Replays the pin's drop animation and passes it the current map centre in degrees, converted
     * from the map view's micro-degree values.
     */
    public void startLocationPoiPick() {
        mPickPoi.clearAnimation();
        mPickPoi.startAnimation(mPickPoi.mPointTranslate);
        mMapCenterX = mRongXinMapView.getMapCenterX() / 1E6;
        mMapCenterY = mRongXinMapView.getMapCenterY() / 1E6;
        mPickPoi.setNewMapCenter(mMapCenterX, mMapCenterY);
    }

    /**
     * true returns to the normal title bar; false shows the search bar and its result list, except
     * in view mode. Empty and progress views are reset in both cases.
     */
    private void switchTopBarViewToSearchView(boolean backToTop) {
        mTopBarView.setVisibility(backToTop ? View.VISIBLE : View.GONE);
        mSearchViewNotRealTimeHelper
                .setVisibility(backToTop ? View.GONE : View.VISIBLE);
        mSearchListView.setVisibility(mViewMode ? View.GONE : backToTop ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mSearchProgress.setVisibility(View.GONE);
    }

    /**
     * Removes the pinned list marker if one exists.
     */
    public void initData() {
        if (mRongXinPoint != null) {
            mRongXinPoint.remove();
        }
    }

    /**
     * Search mode is defined by the search bar being visible.
     */
    public boolean inSearchMode() {
        return mSearchViewNotRealTimeHelper.getVisibility() == View.VISIBLE;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes search mode first and finishes the activity only from the normal bar; other
        // keys go to the default handling.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (inSearchMode()) {
                switchTopBarViewToSearchView(true);
            } else {
                goBack();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;

    }

    /**
     * Finishes without setting a result.
     */
    private void goBack() {
        finish();
    }


    /**
     * Registers this activity for fixes and marks the next fix to be applied. The returned code is
     * only logged: 0 is success, 1 to 3 are setup failures.
     */
    private void startRequestLocationUpdates() {

        mStartRequestLocation = true;

        int error = locationManager.requestLocationUpdates(locationRequest, this);
        switch (error) {
            case 0:
                LogUtil.e("location","成功注册监听器");
                break;
            case 1:
                LogUtil.e("location","设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                LogUtil.e("location","manifest 中配置的 key 不正确");
                break;
            case 3:
                LogUtil.e("location","自动加载libtencentloc.so失败");
                break;
            default:
                break;
        }
    }
    
    /**
     * When true, fixes are ignored; view mode sets it and the my-position button clears it.
     */
    private boolean mStartLocationFirstFalse = false;

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        LogUtil.d(TAG, "Location i== " + error +"---"+ reason);
        // Only successful fixes are used, and only while fixes are not being ignored.
        if (error == TencentLocation.ERROR_OK && !mStartLocationFirstFalse) {

            // The first fix after a request is applied because mStartRequestLocation is still
            // true. After that, setLocationByPosition clears the flag and the centre is no longer
            // -1000, so later fixes only log.
            if (mMapCenterX == -1000 || mMapCenterY == -1000 || mStartRequestLocation) {
                mMapCenterX = location.getLatitude();
                mMapCenterY = location.getLongitude();

                setLocationByPosition(location);
            }

            LogUtil.d(TAG, "Location " + location.getAddress());
        }
    }

    /**
     * Moves the position marker and accuracy circle to the fix, centres the map at zoom 16 and
     * reloads the nearby POIs for the fix.
     */
    private void setLocationByPosition(TencentLocation location) {

        LogUtil.d(TAG, "first get location");
        LatLng geo = new LatLng(location.getLatitude(), location.getLongitude());

        // The marker and circle are created on the first call only; later calls just move them.
        if (mLocation == null) {

            mLocation = mTencentMap.addMarker(new MarkerOptions().
                    position(geo)
                    .icon(BitmapDescriptorFactory.fromResource(R.raw.navigation)).anchor(0.5f, 0.5f));
        }

        // The circle is added hidden, but its centre and radius still follow each fix.
        if (accuracy == null) {

            accuracy = mTencentMap.addCircle(new CircleOptions()
                    .center(geo).visible(false)
                    .radius(location.getAccuracy()).fillColor(0x440000ff)
                    .strokeWidth(0));
        }

        mLocation.setPosition(geo);
        accuracy.setCenter(geo);
        accuracy.setRadius(location.getAccuracy());

        mTencentMap.animateTo(geo);
        mTencentMap.setZoom(16);
        // The address reported with the fix is shown until the reverse-geocode result replaces it.
        startRequestPoiMessage((float)location.getLatitude(), (float)location.getLongitude(), location.getAddress());

        // Clearing the flag makes later periodic fixes leave the map where the user moved it.
        mStartRequestLocation = false;
    }

    /**
     * y is the latitude and x the longitude. Builds the selected point, makes it both
     * mNearByLocation and the list's current entry, then starts reverse geocoding for it.
     */
    private void startRequestPoiMessage(float y,float x,String address) {
        NearByLocation selectNear = new NearByLocation();
        selectNear.choice = true;
        selectNear.address = address;
        selectNear.location = new Location(y,x);
        mPoiAdapter.clean();
        // The list is cleared first so stale POIs are not shown while the request is pending.
        mPoiAdapter.setCurLocation(mNearByLocation = selectNear);
        requestGeocoder(y, x);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        LogUtil.d(TAG, " S " + s + " , i " + i + ", s1 " + s1);
    }



    /**
     * Reverse-geocodes the point with POIs included. The callbacks update the selected address,
     * the POI list, the loading view and the send button.
     */
    protected void requestGeocoder(final float latitude, final float longitude) {

        Location location = new Location(latitude,longitude);

        TencentSearch tencentSearch = new TencentSearch(this);
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam().location(location).get_poi(true);

        tencentSearch.geo2address(geo2AddressParam,new HttpResponseListener() {

            @Override
            public void onSuccess(int i, Header[] headers, BaseObject baseObject) {

                // The loading view is hidden whether or not a result came back.
                mInitProcessDialog.setVisibility(View.GONE);
                // In view mode a result changes nothing, so the send button and list stay
                // untouched.
                if (baseObject != null && !mViewMode) {
                    // The send button is enabled 1000 ms after a result arrives, with its themed
                    // text colour.
                    mLocationSend.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLocationSend.setEnabled(true);
                            if (isOwner) {
                                mLocationSend.setTextColor(getResources().getColor(R.color.cc_font_color));
                            }else {
                                mLocationSend.setTextColor(getResources().getColor(R.color.white));
                            }

                        }
                    } ,1000);

                    Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;

                    // The recommended formatted address replaces the placeholder on the selected
                    // point.
                    if (obj.result != null && obj.result.formatted_addresses != null) {
                        LogUtil.e(TAG,
                                "arg0 " + obj.result.formatted_addresses.recommend);
                        mNearByLocation.address = obj.result.formatted_addresses.recommend;
                    }



                    // The list is rebuilt with the selected point first, then one entry per
                    // returned POI; an empty POI set leaves just the selected point.
                    mPoiAdapter.clean();
                    // 设置当前选中位置
                    mPoiAdapter.setCurLocation(mNearByLocation);
                    // Creates a new set of NearBy objects from the
                    // ReverseGeoCodeResult
                    // object and loads them into the adapter
                    List<NearByLocation> nearBys = new ArrayList<NearByLocation>();
                    if (obj.result != null && obj.result.pois != null) {
                        for (Geo2AddressResultObject.ReverseAddressResult.Poi poi : obj.result.pois) {
                            NearByLocation nearBy = new NearByLocation();
                            nearBy.title = poi.title;
                            nearBy.address = poi.address;
                            nearBy.location = poi.location;
                            nearBys.add(nearBy);
                        }
                    }
                    mPoiAdapter.setNearBys(nearBys);

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Failure only hides the loading view and logs; the send button keeps its previous
                // state.
                mInitProcessDialog.setVisibility(View.GONE);
                LogUtil.e(TAG, s);

            }
        });

    }



    /**
     * Load-more searches without region auto-extension.
     */
    protected void doSuggestion(final String key, final int pageIndex) {
        doSuggestion(key,pageIndex,false);
    }


    /**
     * Runs a keyword POI search for one page of 20 results in a fixed region, ordered as the
     * search service supports, and shows the results or the empty view.
     */
    protected void doSuggestion(final String key,final int pageIndex,boolean isAuto) {
        // A blank or whitespace-only keyword sends no request.
        if (key.trim().length() == 0) {
            return;
        }
        // The footer progress shows only for a first page outside view mode.
        if (pageIndex == 1 && !mViewMode) {
            mSearchProgress.setVisibility(View.VISIBLE);
        }
        mEmptyView.setVisibility(View.GONE);

        SearchParam.Region region = new SearchParam.Region().poi("北京").autoExtend(isAuto);

        TencentSearch tencentSearch = new TencentSearch(this);
        SearchParam query = new SearchParam().keyword(key).page_index(pageIndex).orderby(true).page_size(20).boundary(region);

        tencentSearch.search(query,new HttpResponseListener() {
            @Override
            public void onSuccess(int i, Header[] headers, BaseObject baseObject) {
                mSearchProgress.setVisibility(View.GONE);
                SearchResultObject sresult = (SearchResultObject) baseObject;
                // No data, a null result or an empty list all show the empty view.
                if (sresult == null || sresult.data == null || sresult.data.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    List<NearByLocation> list = new ArrayList<NearByLocation>();
                    for (SearchResultObject.SearchResultData suggestions : sresult.data) {
                        NearByLocation nearBy = new NearByLocation();
                        nearBy.title = suggestions.title;
                        nearBy.address = suggestions.address;
                        nearBy.location = suggestions.location;
                        list.add(nearBy);
                    }
                    // The search adapter is created on the first non-empty result and reused after
                    // that.
                    if (mSearchAdapter == null) {
                        mSearchAdapter = new RongxinPoiAdapter(RongXinProxyUI.this);
                        mSearchListView.setAdapter(mSearchAdapter);
                    }
                    mSearchAdapter.setNearBys(list);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

                // Failure hides the progress and shows the empty view on the UI thread.
                ECHandlerHelper.postRunnOnUI(new Runnable() {
                    @Override
                    public void run() {
                        mSearchProgress
                                .setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }


    /**
     * Translate animation that moves its views vertically from 0 to y and, once create has been
     * called, keeps them at the end position until cleared.
     */
    public static class ViewTranslateAnimation extends TranslateAnimation {

        private List<View> views = new ArrayList<View>();

        public ViewTranslateAnimation(float y) {
            super(0.0F, 0.0F, 0.0F,
                    y);
        }

        /**
         * Views are collected and all animated by start; returns this so calls can be chained.
         */
        public final ViewTranslateAnimation setView(View view) {
            views.add(view);
            return this;
        }

        /**
         * Fill-after keeps the translated position visible after the animation ends, until
         * onAnimationEnd clears it and applies real margins.
         */
        public final ViewTranslateAnimation create() {
            this.setFillEnabled(true);
            this.setFillAfter(true);
            return this;
        }

        /**
         * The same animation instance is started on each registered view, so they move in step.
         */
        @Override
        public void start() {
            for (View v : views) {
                v.startAnimation(this);
            }

        }

    }

    /**
     * Returns the tips panel's current top margin and also stores it in markToTopValue, which
     * tryUpdateLayout uses as its baseline.
     */
    public final int markTopMargin() {

        ViewGroup.MarginLayoutParams mrp = (ViewGroup.MarginLayoutParams) mTipsRelativeLayout
                .getLayoutParams();
        markToTopValue = mrp.topMargin;
        LogUtil.d(TAG,"markTopMargin " + markToTopValue);
        return mrp.topMargin;
    }

    /**
     * Slides the panel and the my-position button to the collapsed or expanded margin, and slides
     * the map by half that distance. Once it ends, tryUpdateLayout makes the positions real.
     */
    public void doRongXinMapUpOrDown(boolean isUp) {

        // Blocks list touches until the animation ends.
        mOnAnimationEnd = false;
        // Loads the layout animation

        ViewTranslateAnimation tipsAnim = null;
        ViewTranslateAnimation screenAnim = null;
        if (isUp) {
            // 往上
            tipsAnim = new ViewTranslateAnimation(-(markTopMargin() - mTopMin));
            // Up moves the panel from its current margin to mTopMin. From margin 280 with mTopMin
            // 150 the panel moves -130 and the map -65.
            screenAnim = new ViewTranslateAnimation(-(markTopMargin() - mTopMin) / 2);
        } else {
            // Down moves the panel to mTopMax. From 150 with mTopMax 280 the panel moves 130 and
            // the map 65.
            tipsAnim = new ViewTranslateAnimation(mTopMax - markTopMargin());
            screenAnim = new ViewTranslateAnimation((mTopMax - markTopMargin()) / 2);
        }
        tipsAnim.setDuration(200);
        tipsAnim = tipsAnim.create();
        tipsAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                LogUtil.d(TAG,"newpoi start animation " + System.currentTimeMillis());
                mOnAnimationEnd = false;
                mMapAnimation = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                mOnAnimationEnd = true;

                mTipsRelativeLayout.clearAnimation();
                mMyPosition.clearAnimation();
                mMapFrameLayout.clearAnimation();
                mListView.clearFocus();
                // Clearing the fill-after animations before updating the params stops the
                // translated offset from being added to the new margins.
                tryUpdateLayout(mTryTranslate ? mTopMin : mTopMax);
            }
        });
        tipsAnim.setView(mTipsRelativeLayout).setView(mMyPosition).start();

        screenAnim.setDuration(200);
        // The map animation has no listener; the panel animation's end handler also resets the
        // map.
        screenAnim.create().setView(mMapFrameLayout).start();
    }

    /**
     * Applies a panel top margin to the panel, the my-position button and the map frame, then
     * stores it as the new baseline in markToTopValue.
     */
    public void tryUpdateLayout(int topMargin) {

        LogUtil.d(TAG,"topMargin " + topMargin);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTipsRelativeLayout
                .getLayoutParams();
        params.topMargin = topMargin;

        int tipLen = (BackwardSupportUtil.px2dip(this, 65));
        RelativeLayout.LayoutParams myPositionParams = (RelativeLayout.LayoutParams) mMyPosition
                .getLayoutParams();
        // The button sits above the panel by a fixed offset.
        myPositionParams.topMargin = topMargin - tipLen;
        LogUtil.d(TAG,"topMargin " + (topMargin - tipLen));
        // Half the change from the recorded margin, matching the map's half-distance animation;
        // from 280 to 150 this is -65.
        int topToRawMargin = (topMargin - markToTopValue) / 2;
        RelativeLayout.LayoutParams mapParams = (RelativeLayout.LayoutParams) mMapFrameLayout
                .getLayoutParams();
        // At the two limits the map margin is set directly rather than accumulated, so repeated
        // drags cannot drift it.
        if (topMargin == mTopMin) {
            mapParams.topMargin = (BackwardSupportUtil.px2dip(this, -65));
        } else if (topMargin == mTopMax) {
            mapParams.topMargin = 0;
        } else {
            mapParams.topMargin = (mapParams.topMargin + topToRawMargin);
        }

        LogUtil.d(TAG,"topMargin " + mapParams.topMargin);
        mMapFrameLayout.requestLayout();

        // Stored after the map update because that update needs the previous value.
        markToTopValue = topMargin;

        mTipsRelativeLayout.requestLayout();
        mMyPosition.requestLayout();
    }

}
