/*
 * Shows one comprehensive check order and lets the user record a result for each check content,
 * attach photos, save a draft or submit. initData first looks for a Realm draft keyed by user and
 * order; if there is none, it asks PmsBiz for the detail, and the reply arrives on the RxBus
 * subscriber action0. That subscriber flattens every check item's contents into the shared
 * contentlist that DetailComMidAdapter displays. Saving writes detailObject, the adapter rows and
 * the image paths to Realm. Finishing uploads any images first, which didCommit receives, then
 * commit sends the grouped results, and action1 clears the draft and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.CheckItemListObject;
import com.pelrolio.palmtoplib.bean.model.CheckOrderItem;
import com.pelrolio.palmtoplib.bean.model.ComprehensiveDetailObject;
import com.pelrolio.palmtoplib.bean.model.ComprenhensiveLocalObject;
import com.pelrolio.palmtoplib.bean.model.DailyCheckOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContent;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContentObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.qualityinspection.QualityDetailInsideActivity;
import com.pelrolio.palmtoplib.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class ComprehensiveDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Created in initData and reused for every row's result button; its picker and listener are
     * replaced on each button press.
     */
    private CheckPopupWindow checkPopupWindow;

    /**
     * Header fields, filled only by setData from the order detail.
     */
    private TextView comprehensive_tv1, comprehensive_tv2, comprehensive_tv3,
            comprehensive_tv4, comprehensive_tv5, comprehensive_tv6, comprehensive_tv7,
            comprehensive_tv8, comprehensive_tv9;

    private PercentLinearLayout pl_finished;
    private TextView tv_finished;
    private Realm realm;
    /**
     * Computed once when the activity is created, formatted as yyyy-MM-dd. It is stamped on every
     * row built in action0 and shown in comprehensive_tv7, so it stays the same for the life of
     * the screen.
     */
    private String CheckDate = CommonUtils.getTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
    private DetailComMidAdapter detailComMidAdapter;
    ComprehensiveDetailObject detailObject;
    private boolean flagSave = false;
    /**
     * Check-result options loaded from Realm and sorted by Code. Index 0 is the default result for
     * newly built rows, and picking the last index opens distribute-order creation.
     */
    List<DataDiscKey> list;
    /**
     * Check items of the order; commit walks this list to group the rows back under their items.
     */
    List<CheckItemListObject> checkItems;
    /**
     * Flat rows, one per check content, in the same order the adapter shows them; click handlers
     * index it by adapter position.
     */
    List<CheckContentData> contentlist;

    /**
     * User id from preferences, sent with the detail request and the submit call.
     */
    String useId;
    /**
     * Read from the intent extra "orderId"; used to find the draft, fetch the detail, fill the
     * submit param and delete the draft.
     */
    String orderId;


    /**
     * Launches through ActivityUtils without adding any extras.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ComprehensiveDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_detail);
        // initView must run before initData, because initData's draft path calls
        // detailComMidAdapter and setData on views that initView creates.
        initView();
        initData();
    }


    /**
     * Receives data from the inner page under this tag and hands it to the adapter's
     * updateItemData; null payloads are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "COMPRENHENSIVEDETAILINSIDE")
    public Action1 action2 = new Action1<QualityDetailInsideActivity.InsideData>() {
        @Override
        public void call(QualityDetailInsideActivity.InsideData data) {

            if (data != null) {
                Log.e("来自内页", "neiye");
                detailComMidAdapter.updateItemData(data);
            }
        }
    };

    /**
     * Handles the detail reply. The result string is compared to "true" ignoring case; on failure
     * the server message is toasted. The loading dialog is hidden in both branches.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckGetIntelligenceDailyCheckOrderDetailByUser")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            if (object.getResult().equalsIgnoreCase("true")) {
                //成功

                object.getData();

                // The data string is parsed into the order detail, which stays in detailObject for
                // saving, submitting and the distribute-order shortcut.
                detailObject = JSON.parseObject(object.getData(),
                        new TypeReference<ComprehensiveDetailObject>() {
                        });

                setData(detailObject);
                checkItems = detailObject.getCheckItemList();

                // One row per content of each item, item by item: items with 3 and 1 contents give
                // 4 rows, the first 3 carrying the first item's ID and name. Each row also copies
                // order-level fields so it can stand alone when cached or passed to the inner
                // page.
                for (int i = 0; i < checkItems.size(); i++) {
                    List<PmsCheckContentObject> items = checkItems.get(i).getPMSCheckContents();
                    for (int k = 0; k < items.size(); k++) {
                        CheckContentData data1 = new CheckContentData();
                        data1.setID(checkItems.get(i).getID());
                        data1.setName(checkItems.get(i).getName());
                        data1.setContent(items.get(k).getContent());
                        data1.setContentNo(items.get(k).getContentNo());
                        data1.setContentID(items.get(k).getContentID());
                        data1.setItemID(items.get(k).getItemID());
                        // New rows start with the first option by Code order, both as id and as
                        // display text.
                        data1.setCheckResult(list.get(0).getId());
                        data1.setCheckResultText(list.get(0).getName());
                        data1.setOrderName(detailObject.getName());
                        data1.setCheckDate(CheckDate);
                        data1.setPlanName(detailObject.getPlanName());
                        data1.setOrderId(detailObject.getID());
                        data1.setCategoryId(detailObject.getCategoryID());
                        data1.setCategoryName(detailObject.getCategoryName());
                        data1.setOwnerUnitId(detailObject.getOwnerUnitID());
                        data1.setOwnerUnitName(detailObject.getOwnerUnitName());
                        // Rows are appended to the empty list that initData created, so a second
                        // reply would add duplicates rather than replace them.
                        contentlist.add(data1);
                    }
                }

                // The same list instance goes to the adapter, so edits through
                // contentlist.get(position) reach what the adapter holds.
                detailComMidAdapter.setData(contentlist);

            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
            LoadingUtils.hidengLoading();
        }
    };

    /** 图片选择相关 */
    public static final int REQUEST_CODE_IMAGE = 101;
    /** 上传图片列表 */
    private RecyclerView imageListRecyclerView;
    /** 上传图片列表适配器 */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private NestedScrollView mScrollView;

    /**
     * Builds the title bar, the hidden photo strip, the header views, the scroll container and the
     * row list, and wires the row callbacks.
     */
    private void initView() {
        initTitleBar();

        //初始化图片列表
        imageListRecyclerView = (RecyclerView) findViewById(R.id.speciality_detail_uploadimage_list_recyclerview);
        //隐藏
        imageListRecyclerView.setVisibility(View.GONE);
        // A single-span horizontal grid lays the thumbnails out in one sideways-scrolling row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
        imageListRecyclerView.setLayoutManager(manager);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
        imageListRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        setView();

        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // The scroll view's height is set in code: the height value minus a fraction of the width,
        // minus the status bar height from getStatusBarHeight.
        mScrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mActivity, 1) - Util.getWidthRate(mActivity, 0.266f) - getStatusBarHeight()));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        detailComMidAdapter = new DetailComMidAdapter(mActivity);
        recyclerView.setAdapter(detailComMidAdapter);
        // Nested scrolling is turned off, so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);


        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A row tap opens the inner detail route through ARouter, passing that row as the
                // Serializable extra "obj".
                ARouter
                        .getInstance()
                        .build("/comprehensive/ComprehensiveDetailInsideActivity")
                        .withSerializable("obj", contentlist.get(position))
                        .navigation();

            }

            @Override
            public void onBtnClick(View view, final Button btn, final int position) {

                // The popup gets the options again and a fresh listener on every press, so a
                // selection always writes to the button and position that opened it.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // 确定
                        btn.setText(list.get(options1).getName());
                        // Both the shown text and the stored id follow the chosen option. Any
                        // fail-deal or fail-notice values on the row are cleared on every pick.
                        contentlist.get(position).setCheckResultText(list.get(options1).getName());
                        contentlist.get(position).setCheckResult(list.get(options1).getId());
                        contentlist.get(position).setFailDeal(null);
                        contentlist.get(position).setFailNotice(null);

                        // Only the last option, and only once the detail has loaded, starts a
                        // distribute order. With 3 options, options1 == 2 triggers it, carrying
                        // the order id, owner unit and category and tagging its origin as
                        // "ComprehensiveOrder".
                        if (options1 == list.size() - 1 && detailObject != null) {


                            OrderToDistributeObject object = new OrderToDistributeObject();
                            object.setOrderId(detailObject.getID());
                            object.setOwnerUnitId(detailObject.getOwnerUnitID());
                            object.setOwnerUnitName(detailObject.getOwnerUnitName());
                            object.setCategoryId(detailObject.getCategoryID());
                            object.setCategoryName(detailObject.getCategoryName());
                            object.setOrderFrom("ComprehensiveOrder");

                            ARouter
                                    .getInstance()
                                    .build("/distributeOrder/DistributeOrderCreateActivity")
                                    .withSerializable("OrderToDistributeObject", object)
                                    .navigation();

                        }

                    }
                });

            }
        });
    }


    /**
     * Looks up the platform dimension "status_bar_height" by name and returns its pixel size, or 0
     * when the identifier is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setView() {
        comprehensive_tv1 = (TextView) findViewById(R.id.comprehensive_tv1);
        comprehensive_tv2 = (TextView) findViewById(R.id.comprehensive_tv2);
        comprehensive_tv3 = (TextView) findViewById(R.id.comprehensive_tv3);
        comprehensive_tv4 = (TextView) findViewById(R.id.comprehensive_tv4);
        comprehensive_tv5 = (TextView) findViewById(R.id.comprehensive_tv5);
        comprehensive_tv6 = (TextView) findViewById(R.id.comprehensive_tv6);
        comprehensive_tv7 = (TextView) findViewById(R.id.comprehensive_tv7);
        comprehensive_tv8 = (TextView) findViewById(R.id.comprehensive_tv8);
        comprehensive_tv9 = (TextView) findViewById(R.id.comprehensive_tv9);

        PercentLinearLayout pl_save = (PercentLinearLayout) findViewById(R.id.pl_save);
        pl_finished = (PercentLinearLayout) findViewById(R.id.pl_finished);

        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        tv_finished = (TextView) findViewById(R.id.tv_finished);

        // Save and finish both go to this activity's onClick, which tells them apart by view id.
        pl_save.setOnClickListener(this);
        pl_finished.setOnClickListener(this);
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.comprehensive_title));
        // The left title button just closes the screen, leaving the draft as it was last saved.
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //添加上传图片按钮
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports how many more images it can take; 0 means the strip is full,
                // and the toast gives the limit as 10.
                int maxSize = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (maxSize == 0) {
                    YSToast.showToast(mActivity, "最多只能上传10张图片");
                } else {
                    // 选择图片
                    SImagePicker
                            .from(ComprehensiveDetailActivity.this)
                            .maxCount(maxSize)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    private void initData() {
        // This Realm instance is kept for draft saving and deletion and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        checkPopupWindow = new CheckPopupWindow(mActivity);
        contentlist = new ArrayList<>();

        DataDiscKey dataDiscKey = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
        // Without the CheckResult dictionary entry the method stops early: it shows a sync prompt,
        // loads no draft or detail, and leaves list unset.
        if (dataDiscKey == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        // Options are the children of the CheckResult entry sorted by Code, which fixes both the
        // default at index 0 and the last-option trigger.
        list = realm.where(DataDiscKey.class)
                .equalTo("ParentId", dataDiscKey.getId()).findAll().sort("Code");

        useId = PreferencesUtils.getFieldStringValue("userId");

        orderId = getIntent().getStringExtra("orderId");

        // A draft matches only when both the current user id and this order id agree.
        ComprenhensiveLocalObject localObject =
                realm.where(ComprenhensiveLocalObject.class).equalTo("userId",
                        PreferencesUtils.getFieldStringValue("userId"))
                        .equalTo("id", orderId)
                        .findFirst();
        if (localObject != null) {
            // The cached rows replace the empty list, and the adapter receives this new list, so
            // the click handlers stay in step with what is shown.
            contentlist = JSON.parseArray
                    (localObject.getCheckContentCaches(), CheckContentData.class);
            detailObject = localObject.getComObject();
            checkItems = detailObject.getCheckItemList();
            detailComMidAdapter.setData(contentlist);
            setData(detailObject);
            String imgList = localObject.getImgList();
            // The photo strip is restored only when a non-empty JSON array of paths was saved; an
            // empty array keeps it hidden.
            if (!TextUtils.isEmpty(imgList)) {
                List<String> datas = JSON.parseArray(imgList, String.class);
                if (imageListRecyclerViewAdapter != null) {
                    if (datas.size() > 0) {
                        imageListRecyclerView.setVisibility(View.VISIBLE);
                        imageListRecyclerViewAdapter.setDatas(datas);
                    } else {
                        imageListRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no draft, the detail is fetched, and the loading dialog stays up until action0
            // hides it.
            LoadingUtils.showLoading(mActivity);
            PmsBiz.getIntelligenceDailyCheckOrderDetailByUser(this, useId, orderId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open result popup first and only leaves the screen on a second press.
        if (checkPopupWindow != null && checkPopupWindow.isShowing()) {
            checkPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Realm is closed and nulled so it is released once, when the activity is destroyed.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Fills the header from the order. Field 6 shows the checker ID and field 7 shows the local
     * CheckDate rather than a server value.
     */
    private void setData(ComprehensiveDetailObject detailObject) {
        comprehensive_tv1.setText(detailObject.getCode());
        comprehensive_tv2.setText(detailObject.getCategoryName());
        comprehensive_tv3.setText(detailObject.getOwnerUnitName());
        comprehensive_tv4.setText(detailObject.getMethod());
        comprehensive_tv5.setText(detailObject.getPlanName());
        comprehensive_tv6.setText(detailObject.getCheckerID());
        comprehensive_tv7.setText(CheckDate);

        // The area comes from the first check item only, and it is left unset when the item list
        // is null or empty.
        if (detailObject.getCheckItemList() != null && detailObject.getCheckItemList().size() > 0) {
            comprehensive_tv8.setText(detailObject.getCheckItemList().get(0).getArea());
        }

        comprehensive_tv9.setText(detailObject.getPath());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pl_save) {
            // Save does nothing until a detail or draft has loaded; finish makes the same check
            // inside commitData.
            if (detailObject != null) {
                cacheData();
            }
        } else if (id == R.id.pl_finished) {
            commitData();
        }
    }

    // 缓存到本地
    private void cacheData() {
        // The image JSON is read before the transaction so the write block only copies ready
        // values.
        final String imagesJson = imageListRecyclerViewAdapter.getDatasJson();

        // Builds a new draft holding the user, order id, detail and the adapter's current rows.
        // copyToRealmOrUpdate replaces any stored object with the same primary key.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ComprenhensiveLocalObject localObject = new ComprenhensiveLocalObject();
                localObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                localObject.setId(detailObject.getID());
                localObject.setComObject(detailObject);
                localObject.setCheckContentCaches(detailComMidAdapter.getData());
                // Images are stored only when the JSON is non-empty.
                if (!TextUtils.isEmpty(imagesJson)) {
                    localObject.setImgList(imagesJson);
                }
                realm.copyToRealmOrUpdate(localObject);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // After saving, the list screen is told to refresh and this screen closes.
        RxBus.getInstance().post("Comprehensive", "ComprehensiveActivity.refresh.list");
        finish();
    }


    /**
     * With no images it submits at once with an empty attachment list. Otherwise it uploads the
     * images, and submission continues in didCommit after the upload reply.
     */
    private void commitData() {
        if (detailObject != null) {
            ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
            if (datas == null || datas.size() == 0) {
                // 没有附件
                commit(new ArrayList<AttachFile>());
            } else {
                // 上传图片
                LoadingUtils.showLoading(mActivity);
                SystemBiz.addAttachmentInfo(mActivity, datas, PreferencesUtils.getFieldStringValue("userId"));
            }
        }
    }

    /**
     * Handles the upload reply, comparing the result to "true" case-sensitively. Each returned
     * record's ID becomes one AttachFile guid, so 2 returned records give 2 attachments.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 didCommit = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject item) {
            // 提交数据
            LoadingUtils.hidengLoading();
            if (item.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                List<QualityListObject> aObject = JSON.parseArray(item.getData(), QualityListObject.class);
                if (aObject != null && aObject.size() > 0) {
                    for (int i = 0; i < aObject.size(); i++) {
                        AttachFile file = new AttachFile();
                        file.setFileGuid(aObject.get(i).getID());
                        attachFiles.add(file);
                    }
                }

                // Connectivity is checked after the upload; when offline, only a toast is shown
                // and nothing is submitted.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    commit(attachFiles);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };


    /**
     * Builds the submit param with one CheckOrderItem per check item. The loading dialog shown
     * here is hidden by action1.
     */
    private void commit(ArrayList<AttachFile> attachFiles) {
        LoadingUtils.showLoading(mActivity);

        DailyCheckOrderParam param = new DailyCheckOrderParam();
        param.setID(orderId);
        ArrayList<CheckOrderItem> items = new ArrayList<>();
        for (int i = 0; i < checkItems.size(); i++) {
            CheckOrderItem item = new CheckOrderItem();
            item.setID(checkItems.get(i).getID());
            ArrayList<PmsCheckContent> tempList = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            checkItems.get(i).getPMSCheckContents();

            // A row belongs to an item when its ID equals the item's ID, ignoring case; action0
            // copied the item ID into each row.
            for (int k = 0; k < contentlist.size(); k++) {
                if (contentlist.get(k).getID().equalsIgnoreCase(checkItems.get(i).getID())) {
                    PmsCheckContent content = new PmsCheckContent();
                    content.setCheckResult(contentlist.get(k).getCheckResult());
                    content.setContentID(contentlist.get(k).getContentID());
                    tempList.add(content);
                    // Non-empty check logs are joined with a trailing comma each, and the last
                    // comma is removed below: logs "a" and "b" become "a,b," and then "a,b".
                    if (!TextUtils.isEmpty(contentlist.get(k).getCheckLog()))
                        stringBuilder.append(contentlist.get(k).getCheckLog() + ",");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            item.setPMSCheckContents(tempList);
            item.setCheckItemLog(stringBuilder.toString());
            items.add(item);
        }

        param.setItems(items);
        param.setAttachFiles(attachFiles);
        // No distribute orders are sent from this screen; the list is always empty.
        param.setDistributeOrders(new ArrayList<>());
        PmsBiz.dailyCheckOrderDeal(mActivity, useId, "checkOrder", param);

    }

    /**
     * Handles the submit reply. On success it greys out and disables the finish control, deletes
     * the draft, tells the list to refresh and closes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckOrderDeal")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            //处理
            LoadingUtils.hidengLoading();
            if (object.getResult().equalsIgnoreCase("true")) {
                pl_finished.setBackgroundColor(Color.LTGRAY);
                tv_finished.setText("已完成");
                tv_finished.setEnabled(false);

                try {

                    // The draft is looked up by order id only. When none exists, findFirst yields
                    // null and the resulting exception is caught and printed, so closing still
                    // goes ahead.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(ComprenhensiveLocalObject.class).equalTo("id", orderId)
                                    .findFirst()
                                    .deleteFromRealm();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RxBus.getInstance().post("Comprehensive", "ComprehensiveActivity.refresh.list");

                finish();
            } else {
                YSToast.showToast(ComprehensiveDetailActivity.this, object.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and the selected paths are read from
        // "EXTRA_RESULT_SELECTION".
        if (resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            // 解析选中的图片
            if (imageListRecyclerViewAdapter != null) {
                // A non-empty selection shows the strip, hands the paths to the adapter and
                // scrolls to the bottom so the thumbnails are visible.
                if (list.size() > 0) {
                    imageListRecyclerView.setVisibility(View.VISIBLE);
                    imageListRecyclerViewAdapter.setDatas(list);
                    mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }
        }
    }

    /**
     * On this tag the photo strip is hidden and the adapter's images are cleared, so later saves
     * or submits carry no images.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "goneRecyclerViewImageList")
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(String s) {
            imageListRecyclerView.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }
    };
}
