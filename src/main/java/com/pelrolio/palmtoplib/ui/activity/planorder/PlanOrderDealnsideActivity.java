/*
 * Lets the user fill in and submit the handling of a plan work order passed in the "obj" extra,
 * save a local draft of it, or transfer it. initData loads the risk grade options through
 * CcpgRealmUtil and shows the order. If the current user has a PlanCacheObject for this order, it
 * then applies that saved draft. Submitting takes two stages: commitImg uploads the picked image
 * paths through SystemBiz, and action0 turns the returned records into AttachFile ids and, when
 * the network is up, hands them to the view holder's planOrderDeal. action2 handles the deal reply
 * by deleting the draft, posting a list refresh and closing. cacheObj saves a draft in Realm and
 * closes; transfer and shift-user lookups follow the same request and subscriber pattern.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeOrders;
import com.pelrolio.palmtoplib.bean.model.PlanCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderInfo;
import com.pelrolio.palmtoplib.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtoplib.bean.model.PlanShiftUserObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.IPlanOrderDealImpl;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.PlanOrderDetailInsideViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 处理工单
 */
public class PlanOrderDealnsideActivity extends BaseSwipeBackActivity implements IPlanOrderDealImpl {
    private PlanOrderDetailInsideViewHolder viewHolder;
    /**
     * The order from the "obj" extra; its ID is the key for the draft lookups in initData and
     * deleteCache.
     */
    private PlanorderDetailObject pdo;
    private ArrayList<DistributeOrders> distributeOrders;
    private PlanOrderDealParam planOrderDealParam;
    private PlanOrderInfo orderInfo;
    private Realm realm;
    private String curObjectId;
    private int position = 0;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,
                PlanOrderDealnsideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initData, which queries it; onDestroy closes it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }


    private void initData() {
        List<DataDiscKey> list = CcpgRealmUtil.getRiskGradeList(realm);
        // initData expects the "obj" extra to be present, because pdo.getID() is called next
        // without a null check.
        pdo = (PlanorderDetailObject) getIntent().getSerializableExtra("obj");
        PlanCacheObject object = realm.where(PlanCacheObject.class).equalTo("userId", PreferencesUtils.
                getFieldStringValue("userId")).equalTo("id", pdo.getID()).findFirst();
        // The order and the risk grade list are filled first, and the cached draft is applied last
        // on top of them.
        viewHolder.notifyDataChange(pdo);
        viewHolder.fillRiskGradeData(list);
        if (object != null) {
            viewHolder.fillCacheData(object);
        }
    }


    private void initView() {
        viewHolder = new PlanOrderDetailInsideViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }


    /**
     * 提交工单图片
     */
    @Override
    public void commitImg(ArrayList<String> stringArrayList) {
        // Hidden at the start of action0; action0 then shows loading again if it goes on to submit
        // the deal.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, stringArrayList, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * 提交图片返回
     */
    @SuppressWarnings("rawtypes")
    @Subscriber(tag = "eventTagsAddAttachmentInfo", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseBase) {
            LoadingUtils.hidengLoading();
            if (responseBase.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                // Only each returned record's ID is kept, as the file guid of a new AttachFile.
                // For example, three uploaded images give three AttachFiles in the same order; a
                // null or empty list gives none, and the deal still continues.
                List<QualityListObject> objectList = JSON.parseArray(responseBase.getData(),QualityListObject.class);
                if (objectList != null && objectList.size() >0) {
                    for (int i = 0; i < objectList.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(objectList.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }
                // The network is checked only before the deal step, not before the upload; without
                // a connection the images are uploaded but the order is not submitted.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.planOrderDeal(attachFiles);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                // When the upload fails the deal is not submitted, and any draft stays as it was.
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * 提交工单,处理工单
     */
    @Override
    public void planOrderDeal(PlanOrderDealParam param) {
        // action2 hides this when the deal reply arrives.
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderDeal(mActivity, param);
    }


    /**
     * 保存缓存返回
     */
    @Override
    public void cacheObj(final PlanCacheObject planCacheObject) {
        // copyToRealmOrUpdate writes a new draft or replaces a stored record with the same primary
        // key. The transaction finishes before the toast and finish below run.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(planCacheObject);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // Tells list screens subscribed to "PlanOrder" to reload so they can reflect the saved
        // draft.
        RxBus.getInstance().post("PlanOrder", "refreshPlanList");
        finish();
    }

    /**
     * 提交工单返回
     */
    @SuppressWarnings("rawtypes")
    @Subscriber(tag = "eventTagsPlanOrderDeal", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseBase) {
            LoadingUtils.hidengLoading();
            if (responseBase.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));
                // The draft is removed only after the server accepts the deal, so a rejected
                // submit keeps it for a later try.
                deleteCache();
                RxBus.getInstance().post("PlanOrder", "refreshPlanList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseBase.getMessage());
            }
        }
    };

    private void deleteCache() {
        // This first lookup only checks that a draft exists. Inside the transaction the same query
        // runs again on the transaction's Realm before deleting.
        PlanCacheObject object = realm.where(PlanCacheObject.class).equalTo("userId", PreferencesUtils.
                getFieldStringValue("userId")).equalTo("id", pdo.getID()).findFirst();
        if (object != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(PlanCacheObject.class).equalTo("userId", PreferencesUtils.
                            getFieldStringValue("userId")).equalTo("id", pdo.getID()).findFirst().deleteFromRealm();
                }
            });
        }
    }

    @Override
    public void didOnResume() {

    }

    /**
     * 转工单
     */
    @Override
    public void planOrderShiftPMOrder(PlanOrderShiftParam shiftParam) {
        // action4 hides this when the transfer reply arrives.
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderShiftPMOrder(mActivity, shiftParam);
    }

    /**
     * 转工单返回
     */
    @SuppressWarnings("rawtypes")
    @Subscriber(tag = "eventTagsPlanOrderShiftPMOrder", mode = ThreadMode.MAIN)
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseBase) {
            LoadingUtils.hidengLoading();
            if (responseBase.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));
                // On success the list screens are refreshed and this screen closes, but the local
                // draft is left in place.
                RxBus.getInstance().post("PlanOrder", "refreshPlanList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseBase.getMessage());
            }
        }
    };

    /**
     * 获取转入工单的相关人员信息
     */
    @Override
    public void planOrderGetShiftUsers(PlanGetShiftUsersParam param) {
        // action3 hides this when the user list arrives.
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderGetShiftUsers(mActivity, param);
    }

    /**
     * 获取转入工单的相关人员信息返回
     */
    @SuppressWarnings("rawtypes")
    @Subscriber(tag = "eventTagsPlanOrderGetShiftUsers", mode = ThreadMode.MAIN)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseBase) {
            LoadingUtils.hidengLoading();
            if (responseBase.getResult().equals("true")) {
                String dataString = responseBase.getData();
                if (!TextUtils.isEmpty(dataString)) {
                    // Each user becomes a DataDiscKey with ID as id and NickName as name, in the
                    // same order, for the view holder's shift-user choices.
                    List<PlanShiftUserObject> list = JSON.parseArray(dataString, PlanShiftUserObject.class);
                    List<DataDiscKey> shiftUserKeys = new ArrayList<>();
                    for (PlanShiftUserObject planShiftUserObject : list) {
                        DataDiscKey key = new DataDiscKey();
                        key.setId(planShiftUserObject.getID());
                        key.setName(planShiftUserObject.getNickName());
                        shiftUserKeys.add(key);
                    }
                    viewHolder.fillShiftUserData(shiftUserKeys);
                }
            } else {
                YSToast.showToast(mActivity, responseBase.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and requestCode is not checked, so any successful result is
        // read as an image selection from "EXTRA_RESULT_SELECTION". An empty selection is ignored.
        if (resultCode == RESULT_OK) {
            ArrayList<String> stringArrayList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (stringArrayList.size() > 0) {
                viewHolder.fillImageList(stringArrayList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        realm.close();
    }
}
