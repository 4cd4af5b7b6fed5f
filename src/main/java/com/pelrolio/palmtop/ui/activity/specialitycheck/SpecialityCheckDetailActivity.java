/*
 * Shows one speciality-check work order, lets the user fill in its check items, attach photos,
 * cache the draft in Realm and submit it. On start, initData restores a Realm draft keyed by
 * orderId if there is one, or else requests the detail from the server and fills the screen when
 * the reply event arrives. Submitting takes one of two paths. Without photos it sends the check
 * data at once. With photos it uploads them first, and the upload-reply event sends the check data
 * with the returned attachment IDs. Server replies come back as tagged bus events handled by the
 * Action1 fields on the main thread.
 */
package com.pelrolio.palmtop.ui.activity.specialitycheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtop.bean.model.QualityCheckOrderParam;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItem;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailLoacllRealmObject;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailMidRecyclerViewAdapter;
import com.pelrolio.palmtop.ui.adapter.SpecialityDetailUploadImageListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.Util;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

// 专项检查工单详情
@Route(path = "/specialityCheck/SpecialityCheckDetailActivity")
public class SpecialityCheckDetailActivity extends BaseSwipeBackActivity {
    /**
     * Request code handed to the image picker; onActivityResult does not compare it, so any
     * RESULT_OK reply is read as a photo selection.
     */
    public static final int REQUEST_CODE_IMAGE = 101;

    private NestedScrollView scrollView;
    /**
     * btnCommit is greyed out and disabled once the server accepts the order; saveLocalCache
     * writes the current draft to Realm and closes the screen.
     */
    private PercentLinearLayout btnCommit, saveLocalCache;

    /**
     * Check date shown in the header: the day this activity was created, formatted as four-digit
     * year, two-digit month and two-digit day, not a date taken from the order.
     */
    private String CheckDate = CommonUtils.getTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
    /**
     * Realm instance for this screen, opened in onCreate before initData needs it and closed in
     * onDestroy; the cache handlers and initData all share it.
     */
    private Realm realm;

    private SpecialityDetailMidRecyclerViewAdapter midRecyclerViewAdapter;
    /**
     * Holds the local paths of the photos picked for this order; its data decides whether submit
     * uploads photos first.
     */
    private SpecialityDetailUploadImageListRecyclerViewAdapter imageListRecyclerViewAdapter;

    /**
     * Divider shown and hidden together with the photo strip.
     */
    private View recyclerViewLine;
    private RecyclerView imageListRecyclerView;

    /**
     * Opens the screen with no extras; initData reads the order from the "orderId" intent extra.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView and initData run, because initData queries the cache and the
        // dictionary through it.
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality_detail);
        // initView must run first, since initData fills the adapters and views it creates.
        initView();
        initData();
    }

    /**
     * Reads the system status_bar_height dimension by name and returns its pixel size, or 0 when
     * the platform has no such resource.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initView() {
        initTitleBar();
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        imageListRecyclerView = (RecyclerView) findViewById(R.id.speciality_detail_uploadimage_list_recyclerview);
        // The photo strip stays hidden until at least one image is picked or restored.
        imageListRecyclerView.setVisibility(View.GONE);
        // A horizontal grid with span 1 is a single row that scrolls sideways.
        GridLayoutManager gl = new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false);
        imageListRecyclerView.setLayoutManager(gl);
        imageListRecyclerViewAdapter = new SpecialityDetailUploadImageListRecyclerViewAdapter(mActivity);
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


        // Scroll height is the screen-height rate minus 0.266 of the width rate minus the status
        // bar. For example, height rate 1920, width rate 287 and a 63-pixel status bar give 1920 -
        // 287 - 63 = 1570 pixels.
        scrollView.setLayoutParams(new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT, Util.getHeightRate(mActivity, 1.0f) - Util.getWidthRate(mActivity, 0.266f) - getStatusBarHeight()));

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the outer NestedScrollView scrolls the list along with the
        // header.
        mRecyclerView.setNestedScrollingEnabled(false);
        midRecyclerViewAdapter = new SpecialityDetailMidRecyclerViewAdapter(mActivity);
        mRecyclerView.setAdapter(midRecyclerViewAdapter);


        btnCommit = (PercentLinearLayout) findViewById(R.id.speciality_detail_commit);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both adapters are built in initView; the guard only stops a click before they
                // exist.
                if (midRecyclerViewAdapter == null || imageListRecyclerViewAdapter == null) {
                    return;
                }
                ArrayList<String> paths = imageListRecyclerViewAdapter.getDatas();

                // With no photos the check data is sent directly; otherwise the photos are
                // uploaded first, and didCommit sends the data after the upload reply.
                if (paths == null || paths.size() == 0) {
                    // A null param means the adapter declined to build a submission, and nothing
                    // is sent.
                    QualityCheckOrderParam param = midRecyclerViewAdapter.componseCommitData();
                    if (param != null) {
                        // The server identifies the order by orderId, which comes from the intent.
                        param.setID(orderId);
                        if (CommonUtils.isNetworkConnected(mActivity)) {
                            LoadingUtils.showLoading(mActivity);
                            // The reply arrives as the "eventTagsInspectionOrderDeal" event
                            // handled by the action field.
                            PmsBiz.inspectionOrderDeal(mActivity, PreferencesUtils.getFieldStringValue("userId"), "checkOrder", param);
                        } else {
                            YSToast.showToast(mActivity, "请检查您的网络链接!");
                        }
                    }

                } else {
                    if (CommonUtils.isNetworkConnected(mActivity)) {
                        LoadingUtils.showLoading(mActivity);
                        // The upload reply arrives as "eventTagsAddAttachmentInfo" and is handled
                        // by didCommit, which then submits the check data.
                        SystemBiz.addAttachmentInfo(mActivity, paths, PreferencesUtils.getFieldStringValue("userId"));
                    } else {
                        YSToast.showToast(mActivity, "请检查您的网络链接!");
                    }
                }

            }
        });

        saveLocalCache = (PercentLinearLayout) findViewById(R.id.speciality_detail_save_local);
        saveLocalCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (midRecyclerViewAdapter == null) {
                    return;
                }
                // The draft row is keyed by orderId, so nothing can be cached without it.
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                final String listJson = midRecyclerViewAdapter.getDataJSON();
                final String imagesJson = imageListRecyclerViewAdapter.getDatasJson();
                // executeTransaction runs synchronously, so the row is written before the toast
                // and finish.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        SpecialityCheckDetailLoacllRealmObject so = new SpecialityCheckDetailLoacllRealmObject();
                        so.setId(orderId);
                        // Stores the raw header JSON, from the server reply or an earlier draft,
                        // so initData can rebuild the header offline.
                        so.setHeader(responseJSON);
                        so.setList(listJson);

                        // Photo paths are stored only when there are some.
                        if(!TextUtils.isEmpty(imagesJson)){
                            so.setImages(imagesJson);
                        }

                        // Inserts the draft, or replaces an earlier draft saved under the same id.
                        realm.copyToRealmOrUpdate(so);
                    }
                });
                YSToast.showToast(mActivity, "缓存成功!");
                finish();
            }
        });

        PercentLinearLayout createDis = (PercentLinearLayout) findViewById(R.id.speciality_detail_create_distribute);
        createDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // data is null until the header has been loaded from the cache or the server.
                if (data == null) {
                    return;
                }
                OrderToDistributeObject orderToDistributeObject = new OrderToDistributeObject();
                orderToDistributeObject.setOrderId(data.getID());
                orderToDistributeObject.setOwnerUnitId(data.getOwnerUnitID());
                orderToDistributeObject.setOwnerUnitName(data.getOwnerUnitName());
                orderToDistributeObject.setCategoryId(data.getCategoryID());
                orderToDistributeObject.setCategoryName(data.getCategoryName());
                // Marks the new distribution order as coming from a speciality check.
                orderToDistributeObject.setOrderFrom("SpecialOrder");
                ARouter.getInstance().build("/distributeOrder/DistributeOrderCreateActivity")
                       .withSerializable("OrderToDistributeObject",orderToDistributeObject)
                       .navigation();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the adapter's popup if it is showing, and only leaves the screen when
        // no popup is open.
        if (midRecyclerViewAdapter != null && midRecyclerViewAdapter.getPopupWindow() != null && midRecyclerViewAdapter.getPopupWindow().isShowing()) {
            midRecyclerViewAdapter.getPopupWindow().dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.speciality_title));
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
                // 调用相机上传照片
                int size = imageListRecyclerViewAdapter.getCanInsertDataSize();
                if (size == 0) {
                    YSToast.showToast(mActivity, "最多只能上传10张图片");
                    return;
                }

                // Opens the picker in a three-column grid with a camera tile, capped at the
                // remaining count; the chosen paths come back in onActivityResult.
                SImagePicker
                        .from(SpecialityCheckDetailActivity.this)
                        .maxCount(size)
                        .rowCount(3)
                        .pickMode(1)
                        .showCamera(true)
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    private void initData() {
        orderId = getIntent().getStringExtra("orderId");

        // Looks for a locally cached draft of this order before going to the network.
        SpecialityCheckDetailLoacllRealmObject sc = realm.where(SpecialityCheckDetailLoacllRealmObject.class).equalTo("id", orderId).findFirst();
        // The id is compared again, ignoring case, before the cached draft is used.
        if (sc != null && sc.getId().equalsIgnoreCase(orderId)) {
            data = JSON.parseObject(sc.getHeader(), new TypeReference<SpecialityCheckDetailObject>() {
            });
            fillHeaderInfo(data);
            responseJSON = sc.getHeader();

            // Check-result options come from the synced dictionary. Without its CheckResult entry,
            // the header is still shown but the check items and photos are not restored.
            DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
            if (checkResult == null) {
                YSToast.showToast(mActivity, "请先同步数据库字典!");
            } else {
                List<SpecialityCheckDetailListItemContents> list = JSON.parseArray(sc.getList(), SpecialityCheckDetailListItemContents.class);
                // The saved item contents are keyed by their position in the saved list. For
                // example, three saved entries get keys 0, 1 and 2.
                SparseArrayCompat<SpecialityCheckDetailListItemContents> maps = new SparseArrayCompat<>();
                for (int i = 0; i < list.size(); i++) {
                    maps.put(i, list.get(i));
                }

                if (midRecyclerViewAdapter != null) {
                    // Dictionary rows whose ParentId is the CheckResult entry's id are the
                    // selectable results.
                    RealmResults<DataDiscKey> checklist = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll();
                    midRecyclerViewAdapter.setDic(checklist);
                    // The check items come from the cached header, and the saved contents are
                    // passed beside them.
                    midRecyclerViewAdapter.setDatas(data.getCheckItemList(), maps);
                }

                if(!TextUtils.isEmpty(sc.getImages())){
                    List<String> imagePaths = JSON.parseArray(sc.getImages(), String.class);
                    if(imageListRecyclerViewAdapter!=null){
                        // An empty saved list keeps the strip and divider hidden.
                        if(imagePaths.size() > 0){
                            imageListRecyclerView.setVisibility(View.VISIBLE);
                            recyclerViewLine.setVisibility(View.VISIBLE);
                            imageListRecyclerViewAdapter.setDatas(imagePaths);
                        }else{
                            imageListRecyclerView.setVisibility(View.GONE);
                            recyclerViewLine.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } else {

            // With no cached draft and no network, no request is made and the header stays empty.
            if (CommonUtils.isNetworkConnected(mActivity)) {
                LoadingUtils.showLoading(mActivity);
                // The reply arrives as "eventTagsInspectionGetDetailById" and is handled by
                // action0.
                PmsBiz.getDetailById(mActivity, orderId, "eventTagsInspectionGetDetailById");
            }

        }
    }

    /**
     * Fills the screen from a fresh server reply; unlike the cache path, it has no saved item
     * contents to pass.
     */
    private void fillData(Context context, SpecialityCheckDetailObject data) {
        fillHeaderInfo(data);

        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            RealmResults<DataDiscKey> checklist = realm.where(DataDiscKey.class).equalTo("ParentId", checkResult.getId()).findAll();
            midRecyclerViewAdapter.setDic(checklist);
            // This overload takes the whole header object plus its check items instead of saved
            // contents.
            midRecyclerViewAdapter.setDatas(data, data.getCheckItemList());
        }
    }

    /**
     * Writes the header fields into their TextViews. The check date is the activity's own date,
     * not a value from the order.
     */
    private void fillHeaderInfo(SpecialityCheckDetailObject data) {
        setTextViewKV(R.id.speciality_detail_order_num, data.getCode() + "");
        setTextViewKV(R.id.speciality_detail_category, data.getCategoryName() + "");

        setTextViewKV(R.id.speciality_detail_project, data.getOwnerUnitName() + "");
        setTextViewKV(R.id.speciality_detail_check_method, data.getMethod() + "");

        setTextViewKV(R.id.speciality_detail_plan_name, data.getPlanName() + "");
        setTextViewKV(R.id.speciality_detail_checker, data.getCheckerID() + "");
        setTextViewKV(R.id.speciality_detail_check_date, CheckDate);

        // The area shown is taken from the first check item; with no items the field is blank.
        if (data.getCheckItemList() != null && data.getCheckItemList().size() > 0) {
            setTextViewKV(R.id.speciality_detail_check_area, "" + ((SpecialityCheckDetailListItem) data.getCheckItemList().get(0)).getArea());
        } else {
            setTextViewKV(R.id.speciality_detail_check_area, "");
        }

        setTextViewKV(R.id.speciality_detail_check_line, data.getPath() + "");
    }

    public String getProcessDateString(Calendar calendar) {
        int minute = calendar.get(Calendar.MINUTE);
        DecimalFormat df = new DecimalFormat("00");
        // Minutes are padded to two digits by the "00" format, while hour and second are not. For
        // example, hour 9, minute 5 and second 7 give 9:05:7.
        return calendar.get(Calendar.YEAR) + "/" + calendar.get(Calendar.MONTH) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + df.format(minute) + ":" + calendar.get(Calendar.SECOND);
    }

    /**
     * Assumes the id refers to a TextView in this layout.
     */
    private void setTextViewKV(@IdRes int id, String text) {
        TextView tv = (TextView) findViewById(id);
        tv.setText(text);
    }


    /**
     * Parsed order header, set from the cache in initData or from the server in action0; the
     * create-distribution button needs it.
     */
    private SpecialityCheckDetailObject data;

    //---------------事件--------------
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 didCommit = new Action1<ZnResponseObject>() {
        // Handles the photo-upload reply. On success it builds the check submission, attaches one
        // AttachFile per returned item ID and sends it, and on failure it shows a toast and
        // submits nothing.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (midRecyclerViewAdapter == null) {
                    return;
                }
                QualityCheckOrderParam param = midRecyclerViewAdapter.componseCommitData();
                if (param != null) {
                    param.setID(orderId);
                    // The reply data is a JSON array whose item IDs become the attachment file
                    // GUIDs.
                    List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                    ArrayList<AttachFile> attachFiles = new ArrayList<>();
                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            AttachFile attachFile = new AttachFile();
                            attachFile.setFileGuid(items.get(i).getID());
                            attachFiles.add(attachFile);
                        }
                    }
                    // An empty upload result still sends an empty attachment list.
                    param.setAttachFiles(attachFiles);
                    if (CommonUtils.isNetworkConnected(mActivity)) {
                        LoadingUtils.showLoading(mActivity);
                        PmsBiz.inspectionOrderDeal(mActivity, PreferencesUtils.getFieldStringValue("userId"), "checkOrder", param);
                    } else {
                        YSToast.showToast(mActivity, "请检查您的网络链接!");
                    }
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * Bus event that hides the photo strip and empties the adapter.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "goneRecyclerViewImageList")
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            imageListRecyclerView.setVisibility(View.GONE);
            imageListRecyclerViewAdapter.clearData();
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInspectionOrderDeal")
    public Action1 action = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Handles the submit reply. On success it locks the submit button, removes the local
            // draft and closes the screen; other results only hide the loading indicator.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Greying and disabling the button keeps the order from being submitted twice.
                btnCommit.setBackgroundColor(0xFFCCCCCC);
                TextView tv = (TextView) btnCommit.findViewById(R.id.speciality_detail_commit_text);
                tv.setText("已完成");
                btnCommit.setEnabled(false);

                // The draft is removed after a successful submit; exceptions from the delete are
                // caught and printed.
                try {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            SpecialityCheckDetailLoacllRealmObject object = realm.where(SpecialityCheckDetailLoacllRealmObject.class).equalTo("id", orderId).findFirst();
                            object.deleteFromRealm();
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
     * Raw header JSON kept so saving a draft can store it; it stays empty until a header has been
     * loaded.
     */
    private String responseJSON = "";

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsInspectionGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Handles the detail reply. On success it stores the raw JSON, parses it into data and
            // fills the screen; otherwise it shows the server message.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                responseJSON = responseObj.getData();
                data = JSON.parseObject(responseJSON, new TypeReference<SpecialityCheckDetailObject>() {
                });
                fillData(mActivity, data);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Receives a check item edited in the inside detail screen and passes it to the adapter to
     * update the matching entry.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "SPEICAILCHECKWORKNOTESAVE")
    public Action1 action1 = new Action1<SpecialityCheckDetailInsideActivity.InsideData>() {
        @Override
        public void call(SpecialityCheckDetailInsideActivity.InsideData contents) {
            if (contents != null) {
                midRecyclerViewAdapter.updateItemData(contents);
            }
        }
    };

    /**
     * Order id read from the intent in initData; it keys the Realm draft and is set on every
     * submission.
     */
    private String orderId;

    @Override
    protected void onDestroy() {
        // The Realm opened in onCreate is closed here; the handlers use realm, so they must not
        // run after this.
        super.onDestroy();
        realm.close();
        realm = null;
    }


    /**
     * Shows the photos returned by the picker; a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picker returns the selected paths under this extra key.
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageListRecyclerViewAdapter != null && pathList.size() > 0) {
                imageListRecyclerView.setVisibility(View.VISIBLE);
                recyclerViewLine.setVisibility(View.VISIBLE);
                imageListRecyclerViewAdapter.setDatas(pathList);
                // Scrolls to the bottom so the newly shown photo strip is visible.
                scrollView.fullScroll(View.FOCUS_DOWN);
            } else {
                imageListRecyclerView.setVisibility(View.GONE);
                recyclerViewLine.setVisibility(View.GONE);
            }
        }
    }

}
