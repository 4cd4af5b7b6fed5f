/*
 * Shows one comprehensive inspection order, lets the user set a result for each check content,
 * attach photos, save a local draft or submit the order. Data comes either from a Realm draft
 * keyed by user id and order id or from a server request whose reply arrives in action0; both
 * paths fill detailObject, checkItems and contentlist, the shared state every later step reads.
 * Results are chosen in a popup whose options are the dictionary entries under "CheckResult", held
 * in list. Saving writes the order, the adapter rows and the image paths to Realm and closes the
 * page. Finishing uploads any images first, then didCommit calls commit, which groups rows back
 * under their check items and submits; action1 then deletes the draft and closes.
 */
package com.pelrolio.palmtop.ui.activity.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.CheckItemListObject;
import com.pelrolio.palmtop.bean.model.CheckOrderItem;
import com.pelrolio.palmtop.bean.model.ComprehensiveDetailObject;
import com.pelrolio.palmtop.bean.model.ComprenhensiveLocalObject;
import com.pelrolio.palmtop.bean.model.DailyCheckOrderParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtop.bean.model.PmsCheckContent;
import com.pelrolio.palmtop.bean.model.PmsCheckContentObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.qualityinspection.QualityDetailInsideActivity;
import com.pelrolio.palmtop.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * @ desc 综合检查详情页
 */
@Route(path = "/comprehensive/ComprehensiveDetailActivity")
public class ComprehensiveDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * Header fields filled by setData; comprehensive_tv7 shows CheckDate, not a value taken from
     * the order.
     */
    private TextView comprehensive_tv1, comprehensive_tv2, comprehensive_tv3, comprehensive_tv4, comprehensive_tv5, comprehensive_tv6, comprehensive_tv7, comprehensive_tv8, comprehensive_tv9;
    /**
     * Today's date as yyyy-MM-dd, fixed when the activity instance is created; it is stamped on
     * every row built from a server reply and shown in the header.
     */
    private String CheckDate = CommonUtils.getTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
    private boolean flagSave = false;
    private NestedScrollView mScrollView;
    /**
     * 图片选择器界面代码
     */
    public static final int REQUEST_CODE_IMAGE = 101;

    /**
     * Horizontal photo strip; its adapter holds the picked paths, reports the free slots and
     * serializes the paths to JSON for the draft.
     */
    private RecyclerView imageListRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private TextView tv_save, tv_finished;
    private PercentLinearLayout pl_save, pl_finished;
    /**
     * Opened in initData and closed in onDestroy; cacheData and the submit-success handler write
     * through it.
     */
    private Realm realm;
    /**
     * Result options: dictionary entries whose ParentId is the id of the "CheckResult" entry,
     * sorted by Code. Index 0 is the default for new rows and the last index opens the
     * distribute-order screen.
     */
    List<DataDiscKey> list;
    /**
     * One row per check content across all check items; adapter positions index straight into it,
     * so it must hold rows in the same order the adapter shows.
     */
    List<CheckContentData> contentlist;
    /**
     * Stays null until a draft or server reply is loaded; the save and finish clicks return early
     * while it is null.
     */
    ComprehensiveDetailObject detailObject;
    /**
     * Current user id from preferences, sent with the detail request and with the submission.
     */
    String useId;
    List<CheckItemListObject> checkItems;
    /**
     * Order id from the "orderId" extra; used as the draft lookup key, the request id, the
     * submitted ID and the key for draft deletion.
     */
    String orderId;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ComprehensiveDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData hands rows to detailComMidAdapter
        // and calls setData on header views that initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_detail);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar();
        imageListRecyclerView = (RecyclerView) this.findViewById(R.id.speciality_detail_uploadimage_list_recyclerview);
        // The strip starts hidden and is shown only once there are paths to display, from the
        // draft or the picker.
        imageListRecyclerView.setVisibility(View.GONE);
        GridLayoutManager gl = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
        imageListRecyclerView.setLayoutManager(gl);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
        imageListRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        // Header views are bound here so that setData, called from initData or action0, finds
        // them.
        setView();
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // Gives the scroll view a fixed pixel height: the Util.getHeightRate value for 1.0 less
        // the Util.getWidthRate value for 0.266, less the status bar height.
        mScrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(
                PercentLinearLayout.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mActivity, 1.0f) - Util.getWidthRate(mActivity, 0.266f) - getStatusBarHeight()));

        RecyclerView mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        detailComMidAdapter = new DetailComMidAdapter(mActivity);
        mRecyclerView.setAdapter(detailComMidAdapter);
        // With nested scrolling off, the rows list moves with the outer NestedScrollView instead
        // of scrolling by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped row as the serializable extra "obj"; position indexes
                // contentlist.
                ARouter.getInstance().build("/comprehensive/ComprehensiveDetailInsideActivity")
                        .withSerializable("obj", contentlist.get(position)).navigation();
            }

            @Override
            public void onBtnClick(View view, final Button btn, final int position) {
                // One popup is shared by all rows; its listener is replaced on every button tap,
                // so a selection is written to the row whose button opened it.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes list: the option name is shown on the button and stored
                        // as the row's result text, and the option id as its result code.
                        btn.setText(list.get(options1).getName());
                        contentlist.get(position).setCheckResultText(list.get(options1).getName());
                        contentlist.get(position).setCheckResult(list.get(options1).getId());
                        // Any earlier fail deal and fail notice are cleared whenever the result
                        // changes, so they never outlive the choice they belonged to.
                        contentlist.get(position).setFailDeal(null);
                        contentlist.get(position).setFailNotice(null);
                        // Picking the last option (highest Code) also opens distribute-order
                        // creation, prefilled with the order id, owner unit, category and origin
                        // "ComprehensiveOrder"; with three options that is options1 == 2. The
                        // row's result is set first either way.
                        if (options1 == list.size() - 1 && detailObject != null) {
                            OrderToDistributeObject orderToDistributeObject = new OrderToDistributeObject();
                            orderToDistributeObject.setOrderId(detailObject.getID());
                            orderToDistributeObject.setOwnerUnitId(detailObject.getOwnerUnitID());
                            orderToDistributeObject.setOwnerUnitName(detailObject.getOwnerUnitName());
                            orderToDistributeObject.setCategoryId(detailObject.getCategoryID());
                            orderToDistributeObject.setCategoryName(detailObject.getCategoryName());
                            orderToDistributeObject.setOrderFrom("ComprehensiveOrder");
                            ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                                    .withSerializable("OrderToDistributeObject", orderToDistributeObject).navigation();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the platform dimen "status_bar_height" in pixels; returns 0 when the resource is not
     * found.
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
        pl_save = (PercentLinearLayout) findViewById(R.id.pl_save);
        pl_finished = (PercentLinearLayout) findViewById(R.id.pl_finished);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_finished = (TextView) findViewById(R.id.tv_finished);
        pl_save.setOnClickListener(this);
        pl_finished.setOnClickListener(this);
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.comprehensive_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComprehensiveDetailActivity.this.finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        // The camera icon opens the image picker, limited to the slots the strip still has free.
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                // Zero free slots means the strip is full; the toast states a ten-image limit.
                if (size == 0) {
                    YSToast.showToast(mActivity, "最多只能上传10张图片");
                    return;
                }
                // maxCount(size) keeps the picker from exceeding the free slots; the chosen paths
                // come back in onActivityResult.
                SImagePicker.from(ComprehensiveDetailActivity.this)
                        .maxCount(size)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    private void initData() {
        realm = Realm.getDefaultInstance();
        // The popup and an empty contentlist are created before the dictionary check, so both
        // exist even when initData returns early.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        contentlist = new ArrayList<>();

        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
        // Without synced dictionary data the method stops here: no draft is read and no request is
        // sent, so detailObject stays null and the save and finish clicks do nothing.
        if (checkResult == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }

        // Sorting by Code fixes option order, which the default (index 0) and the distribute
        // trigger (last index) depend on.
        list = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll().sort("Code");

        useId = PreferencesUtils.getFieldStringValue("userId");
        orderId = getIntent().getStringExtra("orderId");
        //先判断本地是否有缓存
        ComprenhensiveLocalObject cacheObject = realm.where(ComprenhensiveLocalObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).equalTo("id", orderId).findFirst();
        if (cacheObject != null) {
            // Restoring rows from the draft keeps the user's earlier choices, instead of
            // rebuilding them with default results as action0 does.
            contentlist = JSON.parseArray(cacheObject.getCheckContentCaches(), CheckContentData.class);
            detailObject = cacheObject.getComObject();
            checkItems = detailObject.getCheckItemList();
            detailComMidAdapter.setData(contentlist);
            setData(detailObject);


            // The draft's image list is a JSON array of paths; an empty array keeps the strip
            // hidden.
            String imagelist = cacheObject.getImgList();
            if (!TextUtils.isEmpty(imagelist)) {
                List<String> imagePaths = JSON.parseArray(imagelist, String.class);
                if (imageListRecyclerViewAdapter != null) {
                    if (imagePaths.size() > 0) {
                        imageListRecyclerView.setVisibility(View.VISIBLE);
                        imageListRecyclerViewAdapter.setDatas(imagePaths);
                    } else {
                        imageListRecyclerView.setVisibility(View.GONE);
                    }
                }
            }


        } else {
            // No draft: show loading and request the order; the reply lands in action0, which
            // hides the loading.
            LoadingUtils.showLoading(mActivity);
            PmsBiz.getIntelligenceDailyCheckOrderDetailByUser(this, useId, orderId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open result popup first and leaves the page only on a second press.
        if (checkPopupWindow != null && checkPopupWindow.isShowing()) {
            checkPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed here because initData opened it; set to null afterwards.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    private DetailComMidAdapter detailComMidAdapter;
    private String StrDataJson = "";

    /**
     * 工单详情返回结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckGetIntelligenceDailyCheckOrderDetailByUser")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            // The reply's result string is compared case-insensitively with "true".
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                StrDataJson = znResponseObject.getData();

                detailObject = JSON.parseObject(znResponseObject.getData(), new TypeReference<ComprehensiveDetailObject>() {
                });
                setData(detailObject);
                checkItems = detailObject.getCheckItemList();
                // Flattens items into rows: each content of each item becomes a row carrying the
                // item's ID and Name, the content fields, order-level fields, the default result
                // list.get(0) and CheckDate. Two items with 3 and 2 contents give 5 rows, the
                // first three sharing the first item's ID.
                for (int i = 0; i < checkItems.size(); i++) {
                    List<PmsCheckContentObject> checkContents = checkItems.get(i).getPMSCheckContents();
                    for (int j = 0; j < checkContents.size(); j++) {
                        CheckContentData checkContentData = new CheckContentData();
                        // The row keeps its parent item's ID; commit uses this ID to group rows
                        // back under their check items.
                        checkContentData.setID(checkItems.get(i).getID());
                        checkContentData.setName(checkItems.get(i).getName());
                        checkContentData.setContent(checkContents.get(j).getContent());
                        checkContentData.setContentNo(checkContents.get(j).getContentNo());
                        checkContentData.setContentID(checkContents.get(j).getContentID());
                        checkContentData.setItemID(checkContents.get(j).getItemID());
                        checkContentData.setCheckResult(list.get(0).getId());
                        checkContentData.setCheckResultText(list.get(0).getName());
                        checkContentData.setOrderName(detailObject.getName());
                        checkContentData.setCheckDate(CheckDate);
                        checkContentData.setPlanName(detailObject.getPlanName());
                        checkContentData.setOrderId(detailObject.getID());
                        checkContentData.setCategoryId(detailObject.getCategoryID());
                        checkContentData.setCategoryName(detailObject.getCategoryName());
                        checkContentData.setOwnerUnitId(detailObject.getOwnerUnitID());
                        checkContentData.setOwnerUnitName(detailObject.getOwnerUnitName());
                        // Rows are appended to the list created empty in initData.
                        contentlist.add(checkContentData);
                    }
                }
                detailComMidAdapter.setData(contentlist);
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
            // Loading is hidden on both success and failure.
            LoadingUtils.hidengLoading();
        }
    };

    private CheckPopupWindow checkPopupWindow;

    private void setData(ComprehensiveDetailObject detailObject) {
        comprehensive_tv1.setText(detailObject.getCode());
        comprehensive_tv2.setText(detailObject.getCategoryName());
        comprehensive_tv3.setText(detailObject.getOwnerUnitName());
        comprehensive_tv4.setText(detailObject.getMethod());
        comprehensive_tv5.setText(detailObject.getPlanName());
        // The checker id is shown as is, and the area is taken from the first check item only.
        comprehensive_tv6.setText(detailObject.getCheckerID());
        comprehensive_tv7.setText(CheckDate);
        if (detailObject.getCheckItemList() != null && detailObject.getCheckItemList().size() > 0) {
            comprehensive_tv8.setText(detailObject.getCheckItemList().get(0).getArea());
        }
        comprehensive_tv9.setText(detailObject.getPath());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pl_save:
                // Saving is ignored until an order has been loaded.
                if (detailObject == null) {
                    return;
                }
                cacheData();
                break;
            case R.id.pl_finished:
                commitData();
                break;
        }
    }


    private void cacheData() {
        // Image JSON is read before the transaction; it is stored only when non-empty.
        final String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ComprenhensiveLocalObject comCacheObject = new ComprenhensiveLocalObject();
                comCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                comCacheObject.setId(detailObject.getID());
                comCacheObject.setComObject(detailObject);
                // Rows are taken from the adapter, so edits made through the popup or the inner
                // page are included.
                comCacheObject.setCheckContentCaches(detailComMidAdapter.getData());
                if (!TextUtils.isEmpty(imagesJson)) {
                    comCacheObject.setImgList(imagesJson);
                }
                // copyToRealmOrUpdate replaces a stored object with the same primary key, so
                // saving again overwrites the earlier draft.
                realm.copyToRealmOrUpdate(comCacheObject);

            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // Posts the refresh event with "Comprehensive" and "ComprehensiveActivity.refresh.list" so
        // the list page can reload, then closes this page.
        RxBus.getInstance().post("Comprehensive", "ComprehensiveActivity.refresh.list");
        finish();
    }

    private void commitData() {
        if (detailObject == null) {
            return;
        }
        ArrayList<String> paths = imageListRecyclerViewAdapter.getDatas();
        // With no images the order is submitted at once with an empty attachment list; otherwise
        // the images are uploaded first and didCommit continues to commit.
        if (paths == null || paths.size() == 0) {
            commit(new ArrayList<AttachFile>());
            return;
        }
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, paths, PreferencesUtils.getFieldStringValue("userId"));

    }

    /**
     * Builds the submission: for each check item it collects the rows whose ID matches
     * case-insensitively, sending each row's result and content id and joining the non-empty check
     * logs with commas.
     */
    private void commit(ArrayList<AttachFile> eventAttachFiles) {
        LoadingUtils.showLoading(mActivity);
        DailyCheckOrderParam checkOrderParam = new DailyCheckOrderParam();
        checkOrderParam.setID(orderId);
        ArrayList<CheckOrderItem> items = new ArrayList<>();
        for (int i = 0; i < checkItems.size(); i++) {
            CheckOrderItem checkOrderItem = new CheckOrderItem();
            checkOrderItem.setID(checkItems.get(i).getID());
            ArrayList<PmsCheckContent> pmsCheckContents = new ArrayList<>();
            StringBuilder checkItemLog = new StringBuilder();
            checkItems.get(i).getPMSCheckContents();
            for (int j = 0; j < contentlist.size(); j++) {
                if (contentlist.get(j).getID().equalsIgnoreCase(checkItems.get(i).getID())) {
                    PmsCheckContent pmsCheckContent = new PmsCheckContent();
                    pmsCheckContent.setCheckResult(contentlist.get(j).getCheckResult());
                    pmsCheckContent.setContentID(contentlist.get(j).getContentID());
                    pmsCheckContents.add(pmsCheckContent);
                    if (!TextUtils.isEmpty(contentlist.get(j).getCheckLog())) {
                        checkItemLog.append(contentlist.get(j).getCheckLog()
                                + ",");
                    }
                }
            }
            // Drops the trailing comma: logs "a", "" and "b" build "a,b," and become "a,b"; with
            // no logs the string stays empty.
            if (checkItemLog.length() > 0) {
                checkItemLog.deleteCharAt(checkItemLog.length() - 1);
            }
            checkOrderItem.setPMSCheckContents(pmsCheckContents);
            checkOrderItem.setCheckItemLog(checkItemLog.toString());
            items.add(checkOrderItem);
        }

        checkOrderParam.setItems(items);
        checkOrderParam.setAttachFiles(eventAttachFiles);
        // Sent with an empty distribute-order list.
        checkOrderParam.setDistributeOrders(new ArrayList<>());

        // Submits with the action "checkOrder"; the reply lands in action1.
        PmsBiz.dailyCheckOrderDeal(mActivity, useId, "checkOrder", checkOrderParam);
    }

    /**
     * 工单提交结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDailyCheckOrderDeal")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject responseObj) {
            // Hides the loading shown by commit.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Marks the page finished: grey background, "已完成" text and a disabled label.
                pl_finished.setBackgroundColor(Color.LTGRAY);
                tv_finished.setText("已完成");
                tv_finished.setEnabled(false);
                // The draft is deleted by order id alone; any exception from the transaction is
                // printed, and the refresh and finish below still run.
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            ComprenhensiveLocalObject spLocalObject = realm.where(ComprenhensiveLocalObject.class).equalTo("id", orderId).findFirst();
                            spLocalObject.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RxBus.getInstance().post("Comprehensive", "ComprehensiveActivity.refresh.list");
                finish();
            } else {
                YSToast.showToast(ComprehensiveDetailActivity.this, responseObj.getMessage());
            }
        }
    };

    /**
     * 图片上传
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 didCommit = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                // The upload reply is parsed as a list whose IDs become attachment file guids; a
                // null or empty list gives no attachments, and submission still goes ahead.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }
                // Submission needs a network connection; when offline only a toast is shown, and a
                // later tap on finish uploads the images again.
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
     * Delivered on the main thread, so the adapter update runs on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "COMPRENHENSIVEDETAILINSIDE")
    public Action1 action2 = new Action1<QualityDetailInsideActivity.InsideData>() {
        @Override
        public void call(QualityDetailInsideActivity.InsideData contents) {
            // A null payload is ignored; otherwise the inner page's data goes to the adapter.
            if (contents != null) {
                Log.e("来自内页", "neiye");
                detailComMidAdapter.updateItemData(contents);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled; the request code is not checked. Selected paths
        // arrive under "EXTRA_RESULT_SELECTION".
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageListRecyclerViewAdapter != null && pathList.size() > 0) {
                imageListRecyclerView.setVisibility(View.VISIBLE);
                imageListRecyclerViewAdapter.setDatas(pathList);
                // Scrolls to the bottom so the newly shown photo strip is visible.
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    /**
     * 图片item删除
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "goneRecyclerViewImageList")
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            // Any event on this tag hides the strip and clears all its paths.
            imageListRecyclerView.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }
    };
}
