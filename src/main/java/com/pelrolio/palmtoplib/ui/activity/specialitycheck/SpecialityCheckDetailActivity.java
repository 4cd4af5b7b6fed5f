/*
 * Shows one speciality-check order, lets the user fill in its check items and attach photos, then
 * saves the work to a local Realm cache or submits it. initData fills the screen from a cached
 * Realm row for the intent's orderId. If there is no cached row, it asks the server for the
 * detail, and the reply arrives in action0, which calls fillData. Submitting with photos takes two
 * steps: the commit button uploads the images first, and didCommit then sends the order together
 * with the returned attachment IDs. The deal result comes back in action, which closes the screen.
 * The handlers share orderId, data, responseJSON and the Realm instance, which is opened in
 * onCreate and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.specialitycheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtoplib.bean.model.QualityCheckOrderParam;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailLoacllRealmObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailMidRecyclerViewAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class SpecialityCheckDetailActivity extends BaseSwipeBackActivity {
    private SpecialityDetailMidRecyclerViewAdapter midRecyclerViewAdapter;
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;
    private String orderId;
    private Realm realm;
    private RecyclerView imageListRecyclerView;
    private View recyclerViewLine;
    public static final int REQUEST_CODE_IMAGE = 101;
    private PercentLinearLayout btnCommit;
    /**
     * Formatted once, when the activity instance is created, as yyyy-MM-dd. It fills the
     * check-date header field whether the header comes from the cache or the server.
     */
    private String CheckDate = CommonUtils.getTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
    private NestedScrollView scrollView;

    /**
     * Second step of a submit that has photos. It runs when the attachment upload answers. Only a
     * result of "true" goes on to build the order parameters from the check-item adapter and send
     * them with the uploaded file IDs. Any other result stops here with a toast.
     */
    @Subscriber(tag = "eventTagsAddAttachmentInfo", mode = ThreadMode.MAIN)
    public Action1 didCommit = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseData) {
            LoadingUtils.hidengLoading();
            if (responseData.getResult().equals("true")) {
                if (midRecyclerViewAdapter != null) {
                    QualityCheckOrderParam subData = midRecyclerViewAdapter.componseCommitData();
                    if (subData != null) {
                        subData.setID(orderId);
                        // Each returned record's ID becomes the file GUID of one AttachFile, kept
                        // in the same order. For example, two uploaded photos that return IDs A
                        // and B give two AttachFiles, A then B. An empty array still submits, with
                        // no attachments.
                        List<QualityListObject> modelDatas = JSON.parseArray(responseData.getData(), QualityListObject.class);
                        ArrayList<AttachFile> attachFiles = new ArrayList<>();
                        if (modelDatas.size() > 0) {
                            for (int i = 0; i < modelDatas.size(); i++) {
                                AttachFile model = new AttachFile();
                                model.setFileGuid(modelDatas.get(i).getID());
                                attachFiles.add(model);
                            }
                        }
                        subData.setAttachFiles(attachFiles);
                        if (CommonUtils.isNetworkConnected(mActivity)) {
                            LoadingUtils.showLoading(mActivity);
                            // Sends the same "checkOrder" action for the user ID stored in
                            // preferences as the no-photo path in the commit button. The reply is
                            // handled by the action subscriber.
                            PmsBiz.inspectionOrderDeal(mActivity, PreferencesUtils.getFieldStringValue("userId"), "checkOrder", subData);
                        } else {
                            YSToast.showToast(mActivity, "请检查您的网络链接!");
                        }
                    }
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };
    /**
     * Hides the horizontal photo strip and empties its adapter when the
     * "goneRecyclerViewImageList" event arrives.
     */
    @Subscriber(tag = "goneRecyclerViewImageList", mode = ThreadMode.MAIN)
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(String s) {
            imageListRecyclerView.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }
    };
    /**
     * Parsed order header. It stays null until the cache or the server fills it, and the
     * create-distribute button does nothing while it is null.
     */
    private SpecialityCheckDetailObject data;
    /**
     * Handles the order-deal reply. Only a "true" result acts: the commit button is greyed out,
     * relabelled and disabled, the cached draft for this order is removed, and the activity
     * finishes. On any other result, only the loading indicator is hidden.
     */
    @Subscriber(tag = "eventTagsInspectionOrderDeal", mode = ThreadMode.MAIN)
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                btnCommit.setBackgroundColor(0xffcccccc);
                TextView tv = (TextView) btnCommit.findViewById(R.id.speciality_detail_commit_text);
                tv.setText("已完成");
                btnCommit.setEnabled(false);
                // When there is no cached row, findFirst returns null, so deleteFromRealm throws.
                // The catch lets the success toast and finish still happen.
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            SpecialityCheckDetailLoacllRealmObject soldier = realm
                                    .where(SpecialityCheckDetailLoacllRealmObject.class)
                                    .equalTo("id", orderId)
                                    .findFirst();
                            soldier.deleteFromRealm();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                finish();
            }
        }
    };
    /**
     * Raw header JSON, kept so that save-local can store it unchanged. It is empty until the
     * server reply arrives or a cached header is read.
     */
    private String responseJSON = "";
    /**
     * Receives the detail requested in initData under the same tag. It keeps the raw JSON for
     * later caching, parses it into data and renders it through fillData.
     */
    @Subscriber(tag = "eventTagsInspectionGetDetailById", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                responseJSON = response.getData();
                data = JSON.parseObject(responseJSON, new TypeReference<SpecialityCheckDetailObject>() {
                });
                fillData(mActivity, data);
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };
    /**
     * Takes the edits saved in SpecialityCheckDetailInsideActivity and hands them to the
     * check-item adapter, so the matching row shows the new values.
     */
    @Subscriber(tag = "SPEICAILCHECKWORKNOTESAVE", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<SpecialityCheckDetailInsideActivity.InsideData>() {
        @Override
        public void call(SpecialityCheckDetailInsideActivity.InsideData insideData) {
            if (insideData != null) {
                midRecyclerViewAdapter.updateItemData(insideData);
            }
        }
    };

    /**
     * Starts the screen through ActivityUtils without putting any extras, while initData reads
     * orderId from the "orderId" extra.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView and initData because initData queries the cache right away.
        // onDestroy closes it.
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality_detail);
        initView();
        initData();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. It returns 0 when the resource
     * is not found, so the scroll-view height in initView is then not reduced for the status bar.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Wires up every view and button. It must run before initData, which fills the adapters
     * created here.
     */
    private void initView() {
        initTitleBar();
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        imageListRecyclerView = (RecyclerView) findViewById(R.id.speciality_detail_uploadimage_list_recyclerview);
        imageListRecyclerView.setVisibility(View.GONE);
        // A span count of 1 with horizontal orientation lays the photos out as a single scrolling
        // row. The row stays hidden until there are photos.
        GridLayoutManager imageListGridLayoutManager = new GridLayoutManager(mActivity, 1);
        imageListGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        imageListGridLayoutManager.setReverseLayout(false);
        imageListRecyclerView.setLayoutManager(imageListGridLayoutManager);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
        // When the user deletes the last photo, both the strip and its divider line are hidden.
        imageListRecyclerViewAdapter.setListener(new SpecialityDetailUploadImageListRecyclerViewAdapter.UploadImageListRecyclerViewAdapterListener() {
            @Override
            public void whenLastImgDelete() {
                if (imageListRecyclerView != null && recyclerViewLine != null) {
                    recyclerViewLine.setVisibility(View.GONE);
                    imageListRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        imageListRecyclerView.setAdapter(imageListRecyclerViewAdapter);
        recyclerViewLine = findViewById(R.id.recyclerViewLine);
        // Scroll-view height is the full height rate, minus a width-based rate of 0.266, minus the
        // status bar. For example, if the rates come to 1920 and 287 and the status bar is 72, the
        // view gets 1561.
        int heightRate = Util.getHeightRate(mActivity, 1f) - Util.getWidthRate(mActivity, 0.266f) - getStatusBarHeight();
        scrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightRate));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling makes the check-item list move with the outer
        // NestedScrollView instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        midRecyclerViewAdapter = new SpecialityDetailMidRecyclerViewAdapter(mActivity);
        recyclerView.setAdapter(midRecyclerViewAdapter);
        btnCommit = (PercentLinearLayout) findViewById(R.id.speciality_detail_commit);
        // With no photos, the order is submitted at once. With photos, only the upload starts
        // here, and didCommit finishes the submit when the upload answers. If composing the
        // parameters gives null, nothing is sent.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (midRecyclerViewAdapter != null && imageListRecyclerViewAdapter != null) {
                    ArrayList<String> imageList = imageListRecyclerViewAdapter.getDatas();
                    if (imageList == null || imageList.size() == 0) {
                        QualityCheckOrderParam subData = midRecyclerViewAdapter.componseCommitData();
                        if (subData != null) {
                            subData.setID(orderId);
                            if (CommonUtils.isNetworkConnected(mActivity)) {
                                LoadingUtils.showLoading(mActivity);
                                PmsBiz.inspectionOrderDeal(mActivity, PreferencesUtils.getFieldStringValue("userId"), "checkOrder", subData);
                            } else {
                                YSToast.showToast(mActivity, "请检查您的网络链接!");
                            }
                        }
                    } else if (CommonUtils.isNetworkConnected(mActivity)) {
                        LoadingUtils.showLoading(mActivity);
                        SystemBiz.addAttachmentInfo(mActivity, imageList, PreferencesUtils.getFieldStringValue("userId"));
                    } else {
                        YSToast.showToast(mActivity, "请检查您的网络链接!");
                    }

                }
            }
        });

        // Saves a local draft only when orderId is non-empty. The draft holds the header JSON, the
        // check-item JSON and, if there are any, the photo paths. Afterwards the activity
        // finishes.
        PercentLinearLayout btnSaveLocal = (PercentLinearLayout) findViewById(R.id.speciality_detail_save_local);
        btnSaveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (midRecyclerViewAdapter != null && !TextUtils.isEmpty(orderId)) {
                    final String listJson = midRecyclerViewAdapter.getDataJSON();
                    final String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            SpecialityCheckDetailLoacllRealmObject realmObject = new SpecialityCheckDetailLoacllRealmObject();
                            realmObject.setId(orderId);
                            realmObject.setHeader(responseJSON);
                            realmObject.setList(listJson);
                            if (!TextUtils.isEmpty(imagesJson)) {
                                realmObject.setImages(imagesJson);
                            }
                            // copyToRealmOrUpdate needs a primary key, so saving again for the
                            // same order overwrites the earlier draft instead of adding a second
                            // row.
                            realm.copyToRealmOrUpdate(realmObject);
                        }
                    });
                    YSToast.showToast(mActivity, "缓存成功!");
                    finish();
                }

            }
        });
        // Opens the distribute-order creation screen through ARouter. It passes the loaded order's
        // ID, owner unit and category as a Serializable extra and marks the source as
        // "SpecialOrder".
        PercentLinearLayout btnCreateDistribute = (PercentLinearLayout) findViewById(R.id.speciality_detail_create_distribute);
        btnCreateDistribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the detail has loaded.
                if (SpecialityCheckDetailActivity.this.data == null) {
                    return;
                }
                // This local variable shadows the data field, which is why the field is reached
                // through the activity's qualified this.
                OrderToDistributeObject data = new OrderToDistributeObject();
                data.setOrderId(SpecialityCheckDetailActivity.this.data.getID());
                data.setOwnerUnitId(SpecialityCheckDetailActivity.this.data.getOwnerUnitID());
                data.setOwnerUnitName(SpecialityCheckDetailActivity.this.data.getOwnerUnitName());
                data.setCategoryId(SpecialityCheckDetailActivity.this.data.getCategoryID());
                data.setCategoryName(SpecialityCheckDetailActivity.this.data.getCategoryName());
                data.setOrderFrom("SpecialOrder");
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                        .withSerializable("OrderToDistributeObject", data)
                        .navigation();
            }
        });
    }

    /**
     * If the check-item adapter's popup is showing, the first back press only dismisses it, and a
     * later press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (midRecyclerViewAdapter != null && midRecyclerViewAdapter.getPopupWindow() != null && midRecyclerViewAdapter.getPopupWindow().isShowing()) {
            midRecyclerViewAdapter.getPopupWindow().dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The left title area closes the screen. The right camera icon opens the image picker.
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.speciality_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_camera);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's maximum is the number of slots the adapter can still take. For
                // example, three photos already attached under a limit of ten lets seven more be
                // picked. Zero shows the limit toast and does not open the picker.
                int selectImageCount = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (selectImageCount == 0) {
                    YSToast.showToast(mActivity, "最多只能上传10张图片");
                } else {
                    SImagePicker
                            .from(SpecialityCheckDetailActivity.this)
                            .maxCount(selectImageCount)
                            .rowCount(3)
                            .pickMode(1)
                            .showCamera(true)
                            .forResult(REQUEST_CODE_IMAGE);
                }
            }
        });
    }

    /**
     * Fills the screen from the Realm draft for orderId when one exists. Otherwise it requests the
     * detail from the server, and action0 receives the reply.
     */
    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        SpecialityCheckDetailLoacllRealmObject cacheData = realm
                .where(SpecialityCheckDetailLoacllRealmObject.class)
                .equalTo("id", orderId)
                .findFirst();

        if (cacheData != null
                && cacheData.getId().equalsIgnoreCase(orderId)) {
            data = JSON.parseObject(cacheData.getHeader(), new TypeReference<SpecialityCheckDetailObject>() {
            });
            fillHeaderInfo(data);
            responseJSON = cacheData.getHeader();
            final DataDiscKey parent = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
            // Without the CheckResult dictionary entry, the method returns after the header is
            // shown, and the cached check items and photos are not restored.
            if (parent == null) {
                YSToast.showToast(mActivity, "请先同步数据库字典!");
                return;
            }
            List<SpecialityCheckDetailListItemContents> itemInnerContents = JSON.parseArray(cacheData.getList(), SpecialityCheckDetailListItemContents.class);
            //整合cacheData到sparseArray
            SparseArrayCompat<SpecialityCheckDetailListItemContents> innerContentList = new SparseArrayCompat<>();
            // The cached entries are keyed by their position in the list. For example, three
            // entries become keys 0, 1 and 2, matching the check items at those positions.
            for (int j = 0; j < itemInnerContents.size(); j++) {
                innerContentList.put(j, itemInnerContents.get(j));
            }
            if (midRecyclerViewAdapter != null) {
                // The result options are the dictionary entries whose ParentId is the CheckResult
                // entry's ID.
                RealmResults<DataDiscKey> dics = realm.where(DataDiscKey.class).equalTo("ParentId", parent.getId()).findAll();
                midRecyclerViewAdapter.setDic(dics);
                midRecyclerViewAdapter.setDatas(data.getCheckItemList(), innerContentList);
            }
            if (!TextUtils.isEmpty(cacheData.getImages())) {
                List<String> datas = JSON.parseArray(cacheData.getImages(), String.class);
                if (imageListRecyclerViewAdapter != null) {
                    if (datas.size() > 0) {
                        imageListRecyclerView.setVisibility(View.VISIBLE);
                        recyclerViewLine.setVisibility(View.VISIBLE);
                        imageListRecyclerViewAdapter.setDatas(datas);
                    } else {
                        imageListRecyclerView.setVisibility(View.GONE);
                        recyclerViewLine.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // When offline with no draft, nothing is requested and no message is shown, so the
            // screen stays empty.
            if (CommonUtils.isNetworkConnected(mActivity)) {
                LoadingUtils.showLoading(mActivity);
                PmsBiz.getDetailById(mActivity, orderId, "eventTagsInspectionGetDetailById");
            }
        }
    }

    /**
     * Server path of rendering. Unlike the cache path, it passes the whole detail object to the
     * adapter and no saved per-item contents. It also stops after the header when the CheckResult
     * dictionary entry is missing.
     */
    private void fillData(Context context, SpecialityCheckDetailObject data) {
        fillHeaderInfo(data);
        DataDiscKey parent = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
        if (parent == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        RealmResults<DataDiscKey> dics = realm.where(DataDiscKey.class).equalTo("ParentId", parent.getId()).findAll();
        midRecyclerViewAdapter.setDic(dics);
        midRecyclerViewAdapter.setDatas(data, data.getCheckItemList());

    }

    /**
     * Prefixing each field with "" turns a null value into the text "null" instead of throwing.
     */
    private void fillHeaderInfo(SpecialityCheckDetailObject data) {

        setTextViewKV(R.id.speciality_detail_order_num, "" + data.getCode());
        setTextViewKV(R.id.speciality_detail_category, "" + data.getCategoryName());
        setTextViewKV(R.id.speciality_detail_project, "" + data.getOwnerUnitName());
        setTextViewKV(R.id.speciality_detail_check_method, "" + data.getMethod());
        setTextViewKV(R.id.speciality_detail_plan_name, "" + data.getPlanName());
        setTextViewKV(R.id.speciality_detail_checker, "" + data.getCheckerID());
        setTextViewKV(R.id.speciality_detail_check_date, this.CheckDate);

        // The check area is taken from the first check item only. It is blank when the list is
        // null or empty.
        if (data.getCheckItemList() != null && data.getCheckItemList().size() > 0) {

            setTextViewKV(R.id.speciality_detail_check_area, "" + data.getCheckItemList().get(0).getArea());
        } else {
            setTextViewKV(R.id.speciality_detail_check_area, "");
        }
        setTextViewKV(R.id.speciality_detail_check_line, "" + data.getPath());
    }

    /**
     * Builds year/month/day hour:minute:second, and only the minute is padded to two digits.
     * Calendar months start at zero, so 14:05:07 on the 3rd of March comes out as ".../2/3
     * 14:05:7".
     */
    public String getProcessDateString(Calendar cal) {
        int minute = cal.get(Calendar.MINUTE);
        DecimalFormat format = new DecimalFormat("00");
        String timeResult = cal.get(Calendar.YEAR) + "/" + cal.get(Calendar.MONTH)
                + "/" + cal.get(Calendar.DATE)
                + " " + cal.get(Calendar.HOUR_OF_DAY) + ":"
                + format.format(minute) + ":"
                + cal.get(Calendar.SECOND);
        return timeResult;
    }

    /**
     * Looks up the view by ID and sets its text. The ID must point to a TextView in the current
     * layout.
     */
    private void setTextViewKV(int id, String data) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here pairs with the getDefaultInstance call in onCreate.
        realm.close();
        realm = null;
    }

    /**
     * Handles only RESULT_OK and does not check the request code. A non-empty selection shows the
     * photo strip, passes the paths to the adapter and scrolls to the bottom. An empty selection
     * hides the strip and its divider.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageListRecyclerViewAdapter != null && images.size() > 0) {
                imageListRecyclerView.setVisibility(View.VISIBLE);
                recyclerViewLine.setVisibility(View.VISIBLE);
                imageListRecyclerViewAdapter.setDatas(images);
                scrollView.fullScroll(View.FOCUS_DOWN);
            } else {
                imageListRecyclerView.setVisibility(View.GONE);
                recyclerViewLine.setVisibility(View.GONE);
            }
        }
    }
}
