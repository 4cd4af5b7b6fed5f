/*
 * Shows one quality inspection order and lets the user record a result for each check content,
 * attach images, save a draft or submit. initData loads the result options from the Realm
 * dictionary, then either restores this user's cached draft for the order or asks the server for
 * the order detail. The server reply arrives on the RxBus tag handled by action0 and is expanded
 * into one CheckContentData per check content. Submitting first uploads any images through
 * SystemBiz; action3 turns that reply into attachments and calls commit, and action2 then deletes
 * the draft and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.qualityinspection;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.CheckItemListObject;
import com.pelrolio.palmtoplib.bean.model.CheckOrderItem;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailDeal;
import com.pelrolio.palmtoplib.bean.model.FailNotice;
import com.pelrolio.palmtoplib.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContent;
import com.pelrolio.palmtoplib.bean.model.PmsCheckContentObject;
import com.pelrolio.palmtoplib.bean.model.QualityCacheObject;
import com.pelrolio.palmtoplib.bean.model.QualityCheckOrderParam;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.QualityObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.DetailComMidAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class QualityDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private ArrayList<String> datasList;
    private RecyclerView imageListRecyclerView;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private View recyclerViewLine;
    /**
     * Header fields, filled from the order by fillHeaderInfo whether it came from the draft or
     * from the server.
     */
    private TextView quality_tv1,quality_tv2,quality_tv3,quality_tv4,quality_tv5,quality_tv6,quality_tv7,quality_tv8,quality_tv9;
    private DetailComMidAdapter detailComMidAdapter;
    private OptionsPopupWindow optionsPopupWindow;
    /**
     * One popup serves every row's result button; its select listener is replaced on each press,
     * so a selection applies to the row last tapped.
     */
    private CheckPopupWindow checkPopupWindow;
    /**
     * Opened at the start of initData and closed in onDestroy.
     */
    private Realm realm;
    /**
     * Check items of the order; commit regroups contentlist under these by item ID.
     */
    List<CheckItemListObject> checkItems;
    QualityObject qualityObject;
    /**
     * Result options, which are children of the "CheckResult" dictionary entry sorted by Code. The
     * first option is the default for new rows, and picking the last one opens failed-order
     * creation.
     */
    List<DataDiscKey> list;
    /**
     * Flat list with one entry per check content across all check items, each carrying its parent
     * item's ID and name.
     */
    List<CheckContentData> contentlist;
    /**
     * Request code passed to the image picker in initTitleBar.
     */
    public static final int REQUEST_CODE_IMAGE = 101;

    /**
     * Launches with no extras, so initData finds no "orderId" in the intent on this path.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, QualityDetailActivity.class);
    }

    /**
     * Row position whose result was last set to the final option, recorded before failed-order
     * creation is opened.
     */
    private int index = -1;
    private int position = 0;
    /**
     * Taken from the intent; it keys the draft lookup, the detail request, the submit parameter
     * and the draft deletion.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_detail);
        // initView must run first, because initData writes into the adapters and text views that
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        /* 头部 */
        initTitleBar();
        NestedScrollView scrollView = (NestedScrollView)findViewById(R.id.scrollView);
        quality_tv1 = (TextView) findViewById(R.id.quality_tv1);
        quality_tv2 = (TextView) findViewById(R.id.quality_tv2);
        quality_tv3 = (TextView) findViewById(R.id.quality_tv3);
        quality_tv4 = (TextView) findViewById(R.id.quality_tv4);
        quality_tv5 = (TextView) findViewById(R.id.quality_tv5);
        quality_tv6 = (TextView) findViewById(R.id.quality_tv6);
        quality_tv7 = (TextView) findViewById(R.id.quality_tv7);
        quality_tv8 = (TextView) findViewById(R.id.quality_tv8);
        quality_tv9 = (TextView) findViewById(R.id.quality_tv9);
        /* 中间 */
        RecyclerView com_recyclerView = (RecyclerView)findViewById(R.id.com_recyclerView);
        recyclerViewLine = findViewById(R.id.recyclerViewLine);
        detailComMidAdapter = new DetailComMidAdapter(mActivity);
        com_recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        com_recyclerView.setAdapter(detailComMidAdapter);
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        com_recyclerView.setNestedScrollingEnabled(false);
        /* 上传图片 */
        imageListRecyclerView = (RecyclerView) findViewById(R.id.quality_detail_uploadimage_list_recyclerview);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
        imageListRecyclerView.setLayoutManager(manager);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
        imageListRecyclerView.setAdapter(imageListRecyclerViewAdapter);

        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                // Removing the last image hides the strip and its divider line.
                if (imageListRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imageListRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        /* 底部 */
        LinearLayout.LayoutParams linearParams = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.getHeightRate(mActivity,1.0f)- Util.getWidthRate(mActivity,0.266f)- SystemUtil.getStatusBarHeight());
        // The scroll area gets a fixed height: the full-height rate less a 0.266 width-based rate
        // and the status bar height.
        scrollView.setLayoutParams(linearParams);
        PercentLinearLayout cacheLl = (PercentLinearLayout) findViewById(R.id.quality_bottom_cache);
        PercentLinearLayout createLl = (PercentLinearLayout) findViewById(R.id.quality_bottom_create);
        PercentLinearLayout dealLl = (PercentLinearLayout) findViewById(R.id.quality_bottom_deal);
        // All three bottom bars share the activity's onClick, which tells them apart by view id.
        cacheLl.setOnClickListener(this);
        createLl.setOnClickListener(this);
        dealLl.setOnClickListener(this);
        //设置监听
        detailComMidAdapter.setOnItemClickLitener(new DetailComMidAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the detail screen for the tapped row. Edits made there come back through
                // action1.
                ARouter.getInstance().build("/qualityInspection/QualityDetailInsideActivity")
                        .withSerializable("obj",contentlist.get(pos)
                        ).navigation();
            }
            //弹出复核结果
            @Override
            public void onBtnClick(View view, final Button btn, final int pos) {
                // Binds the current options each time. The listener below captures btn and pos, so
                // the choice is written to this row only.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        btn.setText(list.get(options1).getName());
                        // Stores both the display name and the option id, and drops any fail deal
                        // or notice left from an earlier choice.
                        contentlist.get(pos).setCheckResultText(list.get(options1).getName());
                        contentlist.get(pos).setCheckResult(list.get(options1).getId());
                        contentlist.get(pos).setFailDeal(null);
                        contentlist.get(pos).setFailNotice(null);
                        // Only the last option counts as failure. For example, with three options,
                        // options1 == 2 starts failed-order creation for this row.
                        if(options1==list.size()-1){
                            index =pos;
                            ARouter.getInstance().build("/failedOrder/FailedOrderCreateTypeActivity")
                                    .withString("From","Quality")
                                    .withSerializable("CheckContentData",contentlist.get(pos)).navigation();
                        }
                    }
                });
            }
        });
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.quality_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //相机
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reports how many more images fit. At zero the toast shows the limit
                // and the picker is not opened.
                int canInsertCount = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (canInsertCount == 0) {
                    YSToast.showToast(mActivity,"最多只能上传10张图片");
                    return ;
                }
                // The picker may return at most the remaining number of images; its selection
                // comes back through onActivityResult.
                SImagePicker
                        .from(QualityDetailActivity.this)
                        .maxCount(canInsertCount)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    private void initData() {
        realm = Realm.getDefaultInstance();
        checkPopupWindow = new CheckPopupWindow(mActivity);
        contentlist = new ArrayList<>();
        // Without the "CheckResult" parent, the method stops after the toast. orderId and
        // qualityObject then stay null, which makes cache, create and submit do nothing.
        DataDiscKey dataDiscKey = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
       if (dataDiscKey==null){
           YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
           return;
       }
        // Sorting by Code fixes the order that the first-is-default and last-is-failure rules
        // depend on.
        list = realm.where(DataDiscKey.class).equalTo("ParentId", dataDiscKey.getId()).findAll().sort("Code");
        orderId = getIntent().getStringExtra("orderId");
        // A draft is matched by both the current user id and the order id, so users do not see
        // each other's drafts.
        QualityCacheObject qualityCacheObject = realm.where(QualityCacheObject.class)
                .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                .equalTo("id", orderId)
                .findFirst();
        if (qualityCacheObject!=null){
            // The draft's contents replace the empty list built above. They are parsed from the
            // JSON string that cacheData stored.
            contentlist = JSON.parseArray(qualityCacheObject.getCheckContentCaches(), CheckContentData.class);
            qualityObject = qualityCacheObject.getQualityObject();
            checkItems = qualityObject.getCheckItemList();
            detailComMidAdapter.setData(contentlist);
            fillHeaderInfo(qualityObject);
            String imgList = qualityCacheObject.getImgList();
            // An image list is restored only when the draft saved one; otherwise the strip keeps
            // its layout default.
            if (!TextUtils.isEmpty(imgList)){
                List<String> beanList = JSON.parseArray(imgList, String.class);
                if (imageListRecyclerViewAdapter != null) {
                    if (beanList.size() > 0) {
                        imageListRecyclerView.setVisibility(View.VISIBLE);
                        recyclerViewLine.setVisibility(View.VISIBLE);
                        imageListRecyclerViewAdapter.setDatas(beanList);
                    } else {
                        imageListRecyclerView.setVisibility(View.GONE);
                        recyclerViewLine.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            // The loading indicator shown here is hidden in action0 once the detail reply arrives.
            LoadingUtils.showLoading(mActivity);
            PmsBiz.getQualityOrderDetail(mActivity, PreferencesUtils.getFieldStringValue("userId"), orderId);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityGetQualityOrderDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject result) {
            // Success is a case-insensitive match of the result string against "true"; any other
            // value shows the server message.
            if(result.getResult().equalsIgnoreCase("true")) {
                qualityObject = JSON.parseObject(result.getData(), QualityObject.class);
                fillHeaderInfo(qualityObject);
                checkItems= qualityObject.getCheckItemList();
                List<PmsCheckContentObject> contentlist2;
                // Flattens items into rows. For example, two items with three and two contents
                // give five rows, each tagged with its item's ID, which commit uses to regroup.
                for(int i=0;checkItems!=null && i<checkItems.size();i++){
                    contentlist2 =checkItems.get(i).getPMSCheckContents();
                    for(int j=0;j<contentlist2.size();j++) {
                        CheckContentData content = new CheckContentData();
                        content.setID(checkItems.get(i).getID());
                        content.setName(checkItems.get(i).getName());
                        content.setContent(contentlist2.get(j).getContent());
                        content.setContentNo(contentlist2.get(j).getContentNo());
                        content.setContentID(contentlist2.get(j).getContentID());
                        content.setItemID(contentlist2.get(j).getItemID());
                        // New rows start with the first option; this needs list to have been
                        // loaded in initData.
                        content.setCheckResult(list.get(0).getId());
                        content.setCheckResultText(list.get(0).getName());
                        content.setOrderName(qualityObject.getName());
                        content.setCheckDate(qualityObject.getCheckDate());
                        content.setPlanName(qualityObject.getPlanName());
                        content.setOrderId(qualityObject.getID());
                        content.setCategoryId(qualityObject.getCategoryID());
                        content.setCategoryName(qualityObject.getCategoryName());
                        content.setOwnerUnitId(qualityObject.getOwnerUnitID());
                        content.setOwnerUnitName(qualityObject.getOwnerUnitName());
                        // Appends to the list created in initData, so a repeated reply would add
                        // the rows a second time.
                        contentlist.add(content);
                    }
                }
                detailComMidAdapter.setData(contentlist);
            }else {
                YSToast.showToast(mActivity,result.getMessage());
            }
            // Runs on both success and failure, so the indicator from initData never stays on
            // screen.
            LoadingUtils.hidengLoading();
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "QUALITYCHECKWORKNOTESAVE")
    public Action1 action1 = new Action1<QualityDetailInsideActivity.InsideData>() {
        @Override
        public void call(QualityDetailInsideActivity.InsideData insideData) {
            if (insideData!=null){
                // Applies a result saved on the inside detail screen to the matching row in the
                // adapter.
                detailComMidAdapter.updateItemData(insideData);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // realm is assigned on the first line of initData, before any early return, so it is set
        // by the time this runs.
        realm.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen file paths under "EXTRA_RESULT_SELECTION". A cancelled
            // pick skips all of this and leaves the strip as it was.
            ArrayList<String> imagePathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageListRecyclerViewAdapter != null && imagePathList.size() > 0) {
                imageListRecyclerView.setVisibility(View.VISIBLE);
                recyclerViewLine.setVisibility(View.VISIBLE);
                // A non-empty pick shows the strip and divider and hands the paths to the adapter;
                // an empty one hides both.
                imageListRecyclerViewAdapter.setDatas(imagePathList);
            } else {
                imageListRecyclerView.setVisibility(View.GONE);
                recyclerViewLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //暂存
        if (id == R.id.quality_bottom_cache) {
            // Nothing is cached until an order has been loaded.
            if (qualityObject!=null)cacheData();
        //创建
        } else if (id == R.id.quality_bottom_create) {
            if (qualityObject!=null){
                // Passes the order's id, owner unit and category to distribute-order creation,
                // marked with the origin "QualityOrder".
                OrderToDistributeObject orderToDistributeObject = new OrderToDistributeObject();
                orderToDistributeObject.setOrderId(qualityObject.getID());
                orderToDistributeObject.setOwnerUnitId(qualityObject.getOwnerUnitID());
                orderToDistributeObject.setOwnerUnitName(qualityObject.getOwnerUnitName());
                orderToDistributeObject.setCategoryId(qualityObject.getCategoryID());
                orderToDistributeObject.setCategoryName(qualityObject.getCategoryName());
                orderToDistributeObject.setOrderFrom("QualityOrder");
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                        .withSerializable("OrderToDistributeObject",orderToDistributeObject).navigation();
            }
        //提交
        } else if (id == R.id.quality_bottom_deal) {
            commitData();
        }
    }
    private void cacheData(){
        // The image JSON is read outside the transaction and captured as final for use inside it.
        final String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                QualityCacheObject qualityCacheObject = new QualityCacheObject();
                qualityCacheObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
                qualityCacheObject.setId(qualityObject.getID());
                qualityCacheObject.setQualityObject(qualityObject);
                // The adapter's current rows are stored here, and initData later parses this field
                // back as a CheckContentData JSON array.
                qualityCacheObject.setCheckContentCaches(detailComMidAdapter.getData());
                if (!TextUtils.isEmpty(imagesJson)){
                    qualityCacheObject.setImgList(imagesJson);
                }
                // copyToRealmOrUpdate replaces any stored object with the same primary key, so
                // caching again overwrites the earlier draft instead of adding one.
                realm.copyToRealmOrUpdate(qualityCacheObject);
            }
        });
        YSToast.showToast(mActivity,mActivity.getString(R.string.cache_date_success));
        // Posts a refresh on the "Quality" tag before closing the screen.
        RxBus.getInstance().post("Quality","refreshList");
        finish();
    }
    private void commitData(){
        if (qualityObject!=null){
            // With images, the upload runs first and submission continues in action3. With none,
            // it commits at once with an empty attachment list.
            ArrayList<String> datas = imageListRecyclerViewAdapter.getDatas();
            if (datas!=null&&datas.size()!=0){
                LoadingUtils.showLoading(mActivity);
                SystemBiz.addAttachmentInfo(mActivity,datas,PreferencesUtils.getFieldStringValue("userId"));
            }else {
                commit(new ArrayList<AttachFile>());
            }
        }
    }
    private void fillHeaderInfo(QualityObject obj){
        quality_tv1.setText(obj.getCode());
        quality_tv2.setText(obj.getCategoryName());
        quality_tv3.setText(obj.getOwnerUnitName());
        quality_tv4.setText(obj.getMethod());
        quality_tv5.setText(obj.getPlanName());
        quality_tv6.setText(obj.getCheckerID());
        // Shows today's date, taken as the first ten characters of CommonUtils.getStringDate,
        // rather than a date from the order.
        quality_tv7.setText(CommonUtils.getStringDate().substring(0,10));
        if (obj.getCheckItemList()!=null &&obj.getCheckItemList().size()>0){
            // The area comes only from the first check item; an order with no check items shows an
            // empty area.
            quality_tv8.setText(obj.getCheckItemList().get(0).getArea());
        }else {
            quality_tv8.setText("");
        }
        quality_tv9.setText(obj.getPath());
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsQualityOrderDeal")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject result) {
            // Hides the indicator that commit showed, before the result is checked.
            LoadingUtils.hidengLoading();
            if(result.getResult().equalsIgnoreCase("true")) {
                YSToast.showToast(mActivity,"处理成功");
                // After a successful submit, the draft is looked up by order id alone and deleted.
                // It is queried again inside the transaction because the write must use that
                // transaction's Realm.
                final QualityCacheObject obj = realm.where(QualityCacheObject.class)
                        .equalTo("id", orderId)
                        .findFirst();
                if (obj!=null){
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            QualityCacheObject qualityCacheObject = realm.where(QualityCacheObject.class)
                                    .equalTo("id", orderId)
                                    .findFirst();
                            qualityCacheObject.deleteFromRealm();
                        }
                    });
                }
                // The list is refreshed and the screen closes only on success. On failure the
                // screen stays open with its data, so the user can submit again.
                RxBus.getInstance().post("Quality", "refreshList");
                finish();
            }else {
                YSToast.showToast(mActivity,result.getMessage());
            }
        }
    };
    private void commit(ArrayList<AttachFile> pic){
        QualityCheckOrderParam param = new QualityCheckOrderParam();
        param.setID(orderId);
        ArrayList<CheckOrderItem> items = new ArrayList<>();
        // Builds one CheckOrderItem per check item from the rows whose ID matches it,
        // case-insensitively, sending only each row's result and content id.
        for(int i=0;checkItems!=null && i<checkItems.size();i++){
            CheckOrderItem item = new CheckOrderItem();
            item.setID(checkItems.get(i).getID());
            ArrayList<PmsCheckContent> contentles = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            checkItems.get(i).getPMSCheckContents();
            for(int j=0;j<contentlist.size();j++){
                if(contentlist.get(j).getID().equalsIgnoreCase(checkItems.get(i).getID())) {
                    PmsCheckContent content = new PmsCheckContent();
                    content.setCheckResult(contentlist.get(j).getCheckResult());
                    content.setContentID(contentlist.get(j).getContentID());
                    contentles.add(content);
                    if (!TextUtils.isEmpty(contentlist.get(j).getCheckLog())){
                        // Non-empty row logs are joined with a trailing comma. For example, "a"
                        // and "b" build "a,b,", and the last comma is removed below to give "a,b".
                        sb.append(contentlist.get(j).getCheckLog()+",");
                    }
                }
            }
            if (sb.length()>0){
                sb.deleteCharAt(sb.length()-1);
            }
            item.setPMSCheckContents(contentles);
            item.setCheckItemLog(sb.toString());
            items.add(item);
        }
        param.setItems(items);
        param.setAttachFiles(pic);
        // Submits empty fail deal and fail notice lists, whatever the rows hold.
        param.setFailDeals(new ArrayList<FailDeal>());
        param.setFailNotices(new ArrayList<FailNotice>());
        LoadingUtils.showLoading(mActivity);
        // Submits with the action "checkOrder"; the reply is handled by action2.
        PmsBiz.qualityOrderDeal(mActivity, PreferencesUtils.getFieldStringValue("userId"),"checkOrder",param);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(final ZnResponseObject result) {
            // Hides the indicator that commitData showed for the upload.
            LoadingUtils.hidengLoading();
            if(result.getResult().equalsIgnoreCase("true")) {
                ArrayList<AttachFile> prefs= new ArrayList<>();
                // Each returned ID becomes one AttachFile file guid. An empty or unparsed reply
                // leads to a commit with no attachments.
                List<QualityListObject> ids = JSON.parseArray(result.getData(), QualityListObject.class);
                if (ids!=null && ids.size()>0){
                    for (int i = 0; i < ids.size(); i++) {
                         AttachFile id = new AttachFile();
                         id.setFileGuid(ids.get(i).getID());
                         prefs.add(id);
                    }
                }
                // The network is checked before submitting. If it is down, the uploaded images are
                // not submitted and the user must press submit again, which uploads them again.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    commit(prefs);
                }else {
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            }else {
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "goneRecyclerViewImageList")
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(final String n) {
            // When another component posts this tag, the image strip and divider are hidden and
            // the adapter's images are cleared, so a later save or submit sends none.
            imageListRecyclerView.setVisibility(View.GONE);
            recyclerViewLine.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }
    };
}
