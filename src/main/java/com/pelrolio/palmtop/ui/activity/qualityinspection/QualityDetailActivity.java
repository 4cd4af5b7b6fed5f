/*
 * Shows one quality inspection order, lets the user set a result for each check content, attach
 * photos, and either cache the work in Realm or submit it. On create it loads the check result
 * options from Realm, then restores a cached copy for the current user and orderId or requests the
 * order from the server, whose reply arrives on an RxBus subscriber that flattens the check items
 * into contentlist. Submitting goes through commitData: photos are uploaded first, the upload
 * reply calls commit, and commit builds the request from checkItems and contentlist. The deal
 * reply deletes the cache, posts a list refresh and closes the screen. The result option list must
 * be loaded before a server reply is flattened, since its first entry becomes each row's default
 * result.
 */
package com.pelrolio.palmtop.ui.activity.qualityinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.pickerview.OptionsPopupWindow;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.imnjh.imagepicker.util.SystemUtil;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.CheckItemListObject;
import com.pelrolio.palmtop.bean.model.CheckOrderItem;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FailDeal;
import com.pelrolio.palmtop.bean.model.FailNotice;
import com.pelrolio.palmtop.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtop.bean.model.PmsCheckContent;
import com.pelrolio.palmtop.bean.model.PmsCheckContentObject;
import com.pelrolio.palmtop.bean.model.QualityCacheObject;
import com.pelrolio.palmtop.bean.model.QualityCheckOrderParam;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.QualityObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Registered with ARouter under this path so other screens can open it by route; initData reads
 * the order to show from the "orderId" string extra.
 */
@Route(path = "/qualityInspection/QualityDetailActivity")
public class QualityDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * The order's check items, taken from the server reply or the cached QualityObject; commit
     * walks them to regroup the flat rows of contentlist per item.
     */
    List<CheckItemListObject> checkItems;
    /**
     * Null until the order is loaded from the server or the cache; the cache, create and deal
     * actions do nothing while it is null.
     */
    QualityObject qualityObject;

    /**
     * Opened in initData and closed in onDestroy; used for the result dictionary, reading the
     * cached order and writing or deleting it.
     */
    private Realm realm;

    /**
     * 界面滚动组件
     */
    private NestedScrollView scrollView;

    private ArrayList<String> datasList;
    /**
     * activity请求码-图片
     */
    public static final int REQUEST_CODE_IMAGE = 101;

    /**
     * 图片列表RecyclerView适配器
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    /**
     * 图片列表RecyclerView
     */
    private RecyclerView imageListRecyclerView;

    /**
     * 图片列表RecyclerView线条
     */
    private View recyclerViewLine;
    /**
     * 头部信息
     */
    private TextView quality_tv1;
    private TextView quality_tv2;
    private TextView quality_tv3;
    private TextView quality_tv4;
    private TextView quality_tv5;
    private TextView quality_tv6;
    private TextView quality_tv7;
    private TextView quality_tv8;
    private TextView quality_tv9;

    private RecyclerView mRecyclerView;
    private DetailComMidAdapter detailComMidAdapter;
    /**
     * Popup that lists the result options in list when a row's result button is tapped.
     */
    private CheckPopupWindow checkPopupWindow;
    private OptionsPopupWindow optionsPopupWindow;

    /**
     * Result options: the children of the "CheckResult" dictionary entry, sorted by Code. The
     * first entry is the default for new rows, and picking the last entry starts the failure
     * handling flow.
     */
    List<DataDiscKey> list;
    /**
     * One CheckContentData per check content across all items, in a single flat list; adapter
     * clicks index into it by position, and commit regroups it by item ID.
     */
    List<CheckContentData> contentlist;

    /**
     * Read from the intent in initData; used as the cache key, the detail request key, the ID sent
     * in commit and the key deleted after a successful deal.
     */
    private String orderId;

    /**
     * Position of the row last set to the final result option before opening the failure flow; -1
     * until that happens.
     */
    private int index = -1;
    private int position = 0;
    private ArrayList<FailDeal> failDeals;
    private ArrayList<FailNotice> failNotices;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityDetailActivity.class);
    }

    /**
     * initView must run before initData, because initData hands data to the adapters and header
     * views that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_detail);

        initView();

        initData();

    }

    /**
     * Handles the order detail reply. For each check item and each of its contents it builds one
     * row that copies the item's ID and name, the content fields, the default result and
     * order-level fields. For example, two items with 3 and 2 contents give 5 rows, the first
     * three sharing one item ID. Loading is hidden on both success and failure.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityGetQualityOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            if (responseObj.getResult().equalsIgnoreCase("true")) {

                qualityObject = JSON.parseObject(responseObj.getData(), QualityObject.class);

                fillHeaderInfo(qualityObject);

                checkItems = qualityObject.getCheckItemList();

                for (int i = 0; checkItems != null && i < checkItems.size(); i++) {

                    List<PmsCheckContentObject> checkContents = checkItems.get(i).getPMSCheckContents();

                    for (int j = 0; j < checkContents.size(); j++) {

                        CheckContentData checkContentData = new CheckContentData();
                        checkContentData.setID(checkItems.get(i).getID());
                        checkContentData.setName(checkItems.get(i).getName());

                        checkContentData.setContent(checkContents.get(j).getContent());
                        checkContentData.setContentNo(checkContents.get(j).getContentNo());
                        checkContentData.setContentID(checkContents.get(j).getContentID());
                        checkContentData.setItemID(checkContents.get(j).getItemID());
                        // Takes the first option of list as the default result, so list must
                        // already be loaded by initData when this reply arrives.
                        checkContentData.setCheckResult(list.get(0).getId());
                        checkContentData.setCheckResultText(list.get(0).getName());

                        checkContentData.setOrderName(qualityObject.getName());
                        checkContentData.setCheckDate(qualityObject.getCheckDate());
                        checkContentData.setPlanName(qualityObject.getPlanName());
                        checkContentData.setOrderId(qualityObject.getID());

                        checkContentData.setCategoryId(qualityObject.getCategoryID());
                        checkContentData.setCategoryName(qualityObject.getCategoryName());
                        checkContentData.setOwnerUnitId(qualityObject.getOwnerUnitID());
                        checkContentData.setOwnerUnitName(qualityObject.getOwnerUnitName());

                        // Rows are appended to the list created in initData; the server path only
                        // runs when no cache was found, so the list starts empty here.
                        contentlist.add(checkContentData);

                    }
                }

                detailComMidAdapter.setData(contentlist);
            } else {

                YSToast.showToast(mActivity, responseObj.getMessage());
            }

            LoadingUtils.hidengLoading();

        }
    };

    /**
     * Receives a row edited in QualityDetailInsideActivity under this tag and lets the adapter
     * merge it into its data; a null payload is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "QUALITYCHECKWORKNOTESAVE")
    public Action1 action1 = new Action1<QualityDetailInsideActivity.InsideData>() {
        @Override
        public void call(QualityDetailInsideActivity.InsideData contents) {
            if (contents != null) {
                detailComMidAdapter.updateItemData(contents);
            }
        }
    };

    /**
     * Handles the submission reply. On success it deletes the cached copy of this order, asks the
     * list screen to refresh and closes; on failure it only shows the server message, so the user
     * can try again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityOrderDeal")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            LoadingUtils.hidengLoading();

            if (responseObj.getResult().equalsIgnoreCase("true")) {

                YSToast.showToast(mActivity, "处理成功");

                //删除缓存记录
                final QualityCacheObject object = realm.where(QualityCacheObject.class)
                        .equalTo("id", orderId)
                        .findFirst();
                if (object != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            QualityCacheObject object = realm.where(QualityCacheObject.class)
                                    .equalTo("id", orderId)
                                    .findFirst();
                            object.deleteFromRealm();
                        }
                    });
                }

                // Posts "refreshList" under the "Quality" tag so the list screen reloads after
                // this order is handled.
                RxBus.getInstance().post("Quality", "refreshList");

                finish();

            } else {

                YSToast.showToast(mActivity, responseObj.getMessage());
            }

        }
    };

    /**
     * Handles the photo upload reply. Each returned record's ID becomes the GUID of one
     * AttachFile, and the files are then submitted through commit if the network is connected. If
     * the upload failed, nothing is submitted.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();

                // An empty or missing array leaves attachFiles empty, so the order is still
                // submitted without attachments.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);

                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }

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

    //隐藏图片显示列表
    @Subscriber(mode = ThreadMode.MAIN, tag = "goneRecyclerViewImageList")
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            imageListRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }
    };

    /**
     * 初始化View
     */
    private void initView() {

        initTitleBar();

        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        quality_tv1 = (TextView) findViewById(R.id.quality_tv1);
        quality_tv2 = (TextView) findViewById(R.id.quality_tv2);
        quality_tv3 = (TextView) findViewById(R.id.quality_tv3);
        quality_tv4 = (TextView) findViewById(R.id.quality_tv4);
        quality_tv5 = (TextView) findViewById(R.id.quality_tv5);
        quality_tv6 = (TextView) findViewById(R.id.quality_tv6);
        quality_tv7 = (TextView) findViewById(R.id.quality_tv7);
        quality_tv8 = (TextView) findViewById(R.id.quality_tv8);
        quality_tv9 = (TextView) findViewById(R.id.quality_tv9);

        mRecyclerView = (RecyclerView) findViewById(R.id.com_recyclerView);
        recyclerViewLine = findViewById(R.id.recyclerViewLine);
        detailComMidAdapter = new DetailComMidAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(detailComMidAdapter);
        // Turns off the list's own nested scrolling so it moves with the surrounding
        // NestedScrollView instead of scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        //Grid样式图片列表
        imageListRecyclerView = (RecyclerView) findViewById(R.id.quality_detail_uploadimage_list_recyclerview);
        // 设置布局管理器
        GridLayoutManager gl = new GridLayoutManager(mActivity,1,GridLayoutManager.HORIZONTAL,false);
        imageListRecyclerView.setLayoutManager(gl);
        // 设置adapter
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
        imageListRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        // When the user deletes the last photo, the strip and its divider are hidden so no empty
        // row remains.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {

            @Override
            public void whenLastImgDelete() {
                if(imageListRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imageListRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // The scroll area's height is the screen height rate minus a band proportional to 0.266 of
        // the width and minus the status bar height, so the content area fills the rest of the
        // screen.
        scrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mActivity, 1f) - Util.getWidthRate(mActivity, 0.266f) - SystemUtil.getStatusBarHeight()));

        //底部按钮
        PercentLinearLayout quality_bottom_cache = (PercentLinearLayout) findViewById(R.id.quality_bottom_cache);
        PercentLinearLayout quality_bottom_create = (PercentLinearLayout) findViewById(R.id.quality_bottom_create);
        PercentLinearLayout quality_bottom_deal = (PercentLinearLayout) findViewById(R.id.quality_bottom_deal);

        quality_bottom_cache.setOnClickListener(this);
        quality_bottom_create.setOnClickListener(this);
        quality_bottom_deal.setOnClickListener(this);

        // A row tap opens the inside screen with that row's data; edits return through the action1
        // subscriber.
        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                ARouter.getInstance().build("/qualityInspection/QualityDetailInsideActivity")
                        .withSerializable("obj", contentlist.get(position)).navigation();
            }

            @Override
            public void onBtnClick(View view, final Button btn, final int position) {
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The listener is replaced on every tap, so it always captures the button and
                // position of the row tapped last.
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {

                        btn.setText(list.get(options1).getName());
                        contentlist.get(position).setCheckResultText(list.get(options1).getName());
                        contentlist.get(position).setCheckResult(list.get(options1).getId());
                        contentlist.get(position).setFailDeal(null);
                        contentlist.get(position).setFailNotice(null);

                        // 选中最后一项（不合格）时跳转创建处理措施
                        if (options1 == list.size() - 1) {

                            index = position;

                            ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity")
                                    .withString("From", "Quality")
                                    .withSerializable("CheckContentData", contentlist.get(position)).navigation();
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化自定义titlebar
     */
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);

        mTitleBar.mTitle.setText(getString(R.string.quality_title));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);

        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Asks the image adapter how many more photos it can take; the toast treats 0 as
                // the ten-photo limit being reached.
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();

                if (size == 0) {
                    YSToast.showToast(mActivity, "最多只能上传10张图片");
                } else {
                    // The picker may return at most the remaining count, shows three per row and
                    // offers the camera; its selection comes back in onActivityResult.
                    SImagePicker.from(QualityDetailActivity.this)
                            .maxCount(size)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }

            }
        });
    }

    /**
     * Opens Realm and loads the result options, then fills the screen from the cache or from the
     * server. If the "CheckResult" dictionary entry is missing, it only asks the user to sync:
     * orderId is not read, list stays null and no order is loaded.
     */
    private void initData() {

        realm = Realm.getDefaultInstance();

        checkPopupWindow = new CheckPopupWindow(mActivity);
        contentlist = new ArrayList<>();
        DataDiscKey checkResult = realm.where(DataDiscKey.class)
                .equalTo("Code", "CheckResult")
                .findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            // Options are the dictionary entries whose ParentId is the CheckResult entry, ordered
            // by Code, so the first and last positions depend on the code values.
            list = realm.where(DataDiscKey.class)
                    .equalTo("ParentId", checkResult.getId())
                    .findAll()
                    .sort("Code");

            orderId = getIntent().getStringExtra("orderId");

            // A cached copy counts only if it matches both the logged-in user and this order ID.
            QualityCacheObject qualityCacheObject = realm.where(QualityCacheObject.class)
                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                    .equalTo("id", orderId)
                    .findFirst();

            if (qualityCacheObject != null) {

                // Replaces the empty list with the saved rows, so results, logs and failure data
                // are restored as they were cached.
                contentlist = JSON.parseArray(qualityCacheObject.getCheckContentCaches(), CheckContentData.class);
                qualityObject = qualityCacheObject.getQualityObject();
                checkItems = qualityObject.getCheckItemList();
                detailComMidAdapter.setData(contentlist);
                fillHeaderInfo(qualityObject);

                // The saved paths are a JSON array of strings; an empty string leaves the photo
                // strip as laid out.
                String imagelist = qualityCacheObject.getImgList();

                if (!TextUtils.isEmpty(imagelist)) {
                    List<String> imagePaths = JSON.parseArray(imagelist, String.class);
                    if (imageListRecyclerViewAdapter != null) {
                        if (imagePaths.size() > 0) {
                            imageListRecyclerView.setVisibility(View.VISIBLE);
                            recyclerViewLine.setVisibility(View.VISIBLE);
                            imageListRecyclerViewAdapter.setDatas(imagePaths);
                        } else {
                            imageListRecyclerView.setVisibility(View.GONE);
                            recyclerViewLine.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                // No cache: show loading and request the order; the reply is handled by action0.
                LoadingUtils.showLoading(mActivity);
                PmsBiz.getQualityOrderDetail(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId);
            }

        }

    }


    /**
     * Closes the Realm instance opened in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        realm.close();
    }

    /**
     * Checks only resultCode, so any successful result is read as a picker selection. The selected
     * paths are handed to the image adapter; an empty selection hides the strip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            //当前被选中的图片地址
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageListRecyclerViewAdapter != null && pathList.size() > 0) {
                imageListRecyclerView.setVisibility(View.VISIBLE);
                recyclerViewLine.setVisibility(View.VISIBLE);
                imageListRecyclerViewAdapter.setDatas(pathList);
            } else {
                imageListRecyclerView.setVisibility(View.GONE);
                recyclerViewLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches the three bottom buttons: cache the work, create a distribution order, or submit
     * the inspection.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quality_bottom_cache:

                if (qualityObject != null) {
                    cacheData();
                }
                break;
            case R.id.quality_bottom_create:

                // Copies the order's ID, owner unit and category into a distribution request
                // marked "QualityOrder" and opens the distribution creation screen with it.
                if (qualityObject != null) {

                    OrderToDistributeObject orderToDistributeObject = new OrderToDistributeObject();
                    orderToDistributeObject.setOrderId(qualityObject.getID());
                    orderToDistributeObject.setOwnerUnitId(qualityObject.getOwnerUnitID());
                    orderToDistributeObject.setOwnerUnitName(qualityObject.getOwnerUnitName());
                    orderToDistributeObject.setCategoryId(qualityObject.getCategoryID());
                    orderToDistributeObject.setCategoryName(qualityObject.getCategoryName());
                    orderToDistributeObject.setOrderFrom("QualityOrder");

                    ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                            .withSerializable("OrderToDistributeObject", orderToDistributeObject).navigation();
                }
                break;
            case R.id.quality_bottom_deal:
                // commitData checks by itself that the order is loaded.
                commitData();
                break;
        }
    }

    /**
     * 缓存数据
     */
    private void cacheData() {

        //获取图片数据
        final String imagesJson = imageListRecyclerViewAdapter.getDatasJson();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                QualityCacheObject qualityCacheObject = new QualityCacheObject();
                qualityCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                qualityCacheObject.setId(qualityObject.getID());
                qualityCacheObject.setQualityObject(qualityObject);
                // Stores the adapter's rows in the form initData later reads back with
                // JSON.parseArray.
                qualityCacheObject.setCheckContentCaches(detailComMidAdapter.getData());
                // With no photos the image list is left unset, so initData will not show the strip
                // on restore.
                if (!TextUtils.isEmpty(imagesJson)) {
                    qualityCacheObject.setImgList(imagesJson);
                }

                // copyToRealmOrUpdate lets a second cache of the same order overwrite the first
                // instead of adding a duplicate.
                realm.copyToRealmOrUpdate(qualityCacheObject);
            }
        });

        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));

        RxBus.getInstance().post("Quality", "refreshList");

        finish();

    }

    /**
     * With no photos it submits at once with an empty attachment list. Otherwise it shows loading
     * and uploads the photos first, and the upload reply in action3 calls commit with the returned
     * file IDs.
     */
    private void commitData() {

        if (qualityObject != null) {

            ArrayList<String> paths = imageListRecyclerViewAdapter.getDatas();

            if (paths == null || paths.size() == 0) {
                commit(new ArrayList<AttachFile>());
            } else {
                LoadingUtils.showLoading(mActivity);
                SystemBiz.addAttachmentInfo(mActivity, paths, PreferencesUtils.getFieldStringValue("userId"));
            }

        }

    }

    /**
     * 填充头部基本信息
     */
    private void fillHeaderInfo(QualityObject qualityObject) {
        quality_tv1.setText(qualityObject.getCode());
        quality_tv2.setText(qualityObject.getCategoryName());
        quality_tv3.setText(qualityObject.getOwnerUnitName());
        quality_tv4.setText(qualityObject.getMethod());
        quality_tv5.setText(qualityObject.getPlanName());

        quality_tv6.setText(qualityObject.getCheckerID());
        // Keeps the first ten characters of the current date string; a shorter string would throw
        // here.
        quality_tv7.setText(CommonUtils.getStringDate().substring(0, 10));

        if (qualityObject.getCheckItemList() != null && qualityObject.getCheckItemList().size() > 0) {
            quality_tv8.setText(qualityObject.getCheckItemList().get(0).getArea());
        } else {
            quality_tv8.setText("");
        }

        quality_tv9.setText(qualityObject.getPath());
    }

    /**
     * Builds the submission: one entry per check item holding its rows' results and content IDs
     * plus their check logs joined by commas. Failure deals and notices are sent as empty lists,
     * then the request is posted as "checkOrder" and the reply is handled by action2.
     */
    private void commit(ArrayList<AttachFile> fileList) {

        QualityCheckOrderParam qualityCheckOrderParam = new QualityCheckOrderParam();

        qualityCheckOrderParam.setID(orderId);

        ArrayList<CheckOrderItem> items = new ArrayList<>();

        for (int i = 0; checkItems != null && i < checkItems.size(); i++) {
            CheckOrderItem checkOrderItem = new CheckOrderItem();

            checkOrderItem.setID(checkItems.get(i).getID());

            ArrayList<PmsCheckContent> pmsCheckContents = new ArrayList<>();
            StringBuilder checkItemLog = new StringBuilder();

            List<PmsCheckContentObject> checkContents = checkItems.get(i).getPMSCheckContents();

            for (int j = 0; j < contentlist.size(); j++) {

                // Rows are matched to their item by the item ID that action0 copied into each row,
                // compared without case, so the grouping does not depend on row order.
                if (contentlist.get(j).getID().equalsIgnoreCase(checkItems.get(i).getID())) {
                    PmsCheckContent pmsCheckContent = new PmsCheckContent();

                    pmsCheckContent.setCheckResult(contentlist.get(j).getCheckResult());
                    pmsCheckContent.setContentID(contentlist.get(j).getContentID());

                    pmsCheckContents.add(pmsCheckContent);

                    // Empty logs are skipped, so logs "a", "" and "b" build "a,b,", and the
                    // trailing comma is removed below to give "a,b".
                    if (!TextUtils.isEmpty(contentlist.get(j).getCheckLog())) {
                        checkItemLog.append(contentlist.get(j).getCheckLog() + ",");
                    }
                }
            }

            // Removes only the single trailing comma, and only when at least one log was added.
            if (checkItemLog.length() > 0) {
                checkItemLog.deleteCharAt(checkItemLog.length() - 1);
            }

            checkOrderItem.setPMSCheckContents(pmsCheckContents);
            checkOrderItem.setCheckItemLog(checkItemLog.toString());

            items.add(checkOrderItem);

        }

        qualityCheckOrderParam.setItems(items);
        qualityCheckOrderParam.setAttachFiles(fileList);
        qualityCheckOrderParam.setFailDeals(new ArrayList<FailDeal>());
        qualityCheckOrderParam.setFailNotices(new ArrayList<FailNotice>());
        LoadingUtils.showLoading(mActivity);
        PmsBiz.qualityOrderDeal(mActivity, PreferencesUtils.getFieldStringValue("userId"), "checkOrder", qualityCheckOrderParam);


    }

}
