/*
 * Screen where the current user handles a plan order: attach photos and submit it, save a local
 * draft, or hand the order over. The order arrives as the Serializable "obj" extra. Its ID,
 * together with the user id, keys a PlanCacheObject draft in Realm, which is restored on open,
 * overwritten by cacheObj and removed after a successful submit. Submitting takes two steps:
 * commitImg uploads the chosen image paths, then action0 turns the returned ids into AttachFile
 * entries and asks the view holder to send the deal, whose reply is handled in action2. Replies
 * arrive on RxBus subscriber fields by tag on the main thread.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeOrders;
import com.pelrolio.palmtop.bean.model.PlanCacheObject;
import com.pelrolio.palmtop.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtop.bean.model.PlanOrderDealParam;
import com.pelrolio.palmtop.bean.model.PlanOrderInfo;
import com.pelrolio.palmtop.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtop.bean.model.PlanShiftUserObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.IPlanOrderDealImpl;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.PlanOrderDetailInsideViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 处理工单
 */
@Route(path = "/planOrder/PlanOrderDealnsideActivity")
public class PlanOrderDealnsideActivity extends BaseSwipeBackActivity implements IPlanOrderDealImpl {
    /**
     * Opened in onCreate before initData queries it, and closed in onDestroy; cacheObj and
     * deleteCache also write through it.
     */
    private Realm realm;
    private List<DataDiscKey> riskGradeList;
    private int position = 0;

    private PlanOrderDetailInsideViewHolder viewHolder;
    private PlanOrderInfo orderInfo;
    /**
     * The order from the intent; it must be present, because initData and deleteCache read its ID.
     */
    private PlanorderDetailObject pdo;
    private String curObjectId;
    private PlanOrderDealParam planOrderDealParam;
    private ArrayList<DistributeOrders> distributeOrders;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderDealnsideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be open before initData reads the risk grades and the draft cache.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initData() {

        riskGradeList = CcpgRealmUtil.getRiskGradeList(realm);
        pdo = (PlanorderDetailObject) getIntent().getSerializableExtra("obj");

        PlanCacheObject cacheObject = realm.where(PlanCacheObject.class).
                equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).
                equalTo("id", pdo.getID()).
                findFirst();

        // The order and the risk grades go to the view holder first; a cached draft is passed
        // last, and only when one exists.
        viewHolder.notifyDataChange(pdo);
        viewHolder.fillRiskGradeData(riskGradeList);
        if (cacheObject != null) {
            viewHolder.fillCacheData(cacheObject);
        }

    }

    private void initView() {
        viewHolder = new PlanOrderDetailInsideViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * 提交图片
     */
    @Override
    public void commitImg(ArrayList<String> list) {
        // Uploads the image paths with the user id; the reply in action0 carries the ids that the
        // deal request attaches.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, list, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                // Each returned item's ID becomes the fileGuid of one AttachFile; a null or empty
                // list leaves attachFiles empty, and the deal is still submitted.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }
                // When offline, the deal is not sent and the user is asked to check the
                // connection; the loading dialog was already hidden above.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.planOrderDeal(attachFiles);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                // A failed upload blocks submitting, and no deal request is made.
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };


    /**
     * ●工单处理
     * 接口：PlanOrderDeal
     */
    @Override
    public void planOrderDeal(PlanOrderDealParam param) {
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderDeal(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderDeal")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));
                // The draft is removed before finishing so a later visit does not restore values
                // already submitted; this needs realm, which stays open until onDestroy.
                deleteCache();
                RxBus.getInstance().post("PlanOrder", "refreshPlanList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * ●员工列表-移交
     * 接口：GetShiftUsers
     */
    @Override
    public void planOrderGetShiftUsers(PlanGetShiftUsersParam param) {
        LoadingUtils.showLoading(mActivity);
        // The view holder supplies the full parameters; action3 fills its handover user list from
        // the reply.
        PlanOrderBiz.planOrderGetShiftUsers(mActivity, param);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderGetShiftUsers")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                List<PlanShiftUserObject> authObjects = JSON.parseArray(json, PlanShiftUserObject.class);
                List<DataDiscKey> discKeys = new ArrayList<>();
                // ID becomes the id and NickName the name of each selectable user.
                for (PlanShiftUserObject obj : authObjects) {
                    DataDiscKey discKey = new DataDiscKey();
                    discKey.setId(obj.getID());
                    discKey.setName(obj.getNickName());
                    discKeys.add(discKey);
                }
                viewHolder.fillShiftUserData(discKeys);
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * ●工单移交
     * 接口：ShiftPMOrder
     */
    @Override
    public void planOrderShiftPMOrder(PlanOrderShiftParam shiftParam) {
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderShiftPMOrder(mActivity, shiftParam);

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPlanOrderShiftPMOrder")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // On success the plan list is asked to refresh and the screen closes; unlike a deal
            // submission, a handover keeps the local draft.
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.deal_success));
                RxBus.getInstance().post("PlanOrder", "refreshPlanList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    public void cacheObj(PlanCacheObject planCacheObject) {
        // copyToRealmOrUpdate inserts the draft or replaces the object with the same primary key,
        // inside a write transaction as Realm requires.
        realm.executeTransaction(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(planCacheObject);
                    }
                }
        );
        // Saving a draft also closes the screen and asks the plan list to refresh.
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        RxBus.getInstance().post("PlanOrder", "refreshPlanList");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is taken as an image pick, whatever the requestCode; the paths come from
        // the "EXTRA_RESULT_SELECTION" extra, and an empty selection is ignored.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillImageList(pathList);
            }
        }
    }

    /**
     * The lookup outside the transaction only decides whether a write is needed. The object is
     * then fetched again through the transaction's realm and deleted there, because Realm allows
     * deletion only inside a write transaction.
     */
    private void deleteCache() {
        final PlanCacheObject object = realm.where(PlanCacheObject.class).
                equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).
                equalTo("id", pdo.getID()).
                findFirst();
        if (object != null) {
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            PlanCacheObject cacheObject = realm.where(PlanCacheObject.class).
                                    equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).
                                    equalTo("id", pdo.getID()).
                                    findFirst();
                            cacheObject.deleteFromRealm();
                        }
                    }
            );
        }
    }

}
