/*
 * Shows a plan work order so it can be handled, and lets the user transfer it to another person.
 * On creation it reads the "orderId" and "from" extras and opens a Realm. It then loads the
 * dictionary entries under the "CheckResult" parent, sorted by Code, as the option list for the
 * view holder. If the current user has a cached PlanCacheObject for this order, the view is filled
 * from that cache; otherwise the detail is requested through PlanOrderBiz and arrives on the RxBus
 * subscriber tagged "eventTagsPlanOrderGetDtoByIdNew". Transfer and shift-user requests work the
 * same way: the view holder calls an interface method here, which shows loading and sends the
 * request, and the matching subscriber hides loading and updates the view or shows the server
 * message.
 */
package com.pelrolio.palmtoplib.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.PlanCacheObject;
import com.pelrolio.palmtoplib.bean.model.PlanGetShiftUsersParam;
import com.pelrolio.palmtoplib.bean.model.PlanOrderShiftParam;
import com.pelrolio.palmtoplib.bean.model.PlanShiftUserObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PlanOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.IPlanOrderShiftImpl;
import com.pelrolio.palmtoplib.ui.activity.planorder.viewholder.PlanOrderDetailViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 计划工单处理界面
 */
public class PlanOrderDealActivity extends BaseSwipeBackActivity implements IPlanOrderShiftImpl

{
    /**
     * Builds the layout and calls back into this activity through IPlanOrderShiftImpl for transfer
     * and shift-user requests.
     */
    private PlanOrderDetailViewHolder viewHolder;
    /**
     * Starts as an empty string, so the cache query still gets a non-null id when the "orderId"
     * extra is absent.
     */
    private String order_id = "";
    /**
     * Read without a hasExtra check, so it may be null; it is only passed on to the view holder.
     */
    private String from;
    /**
     * Opened in onCreate and closed in onDestroy; the query results kept in list come from this
     * instance.
     */
    private Realm realm;
    /**
     * Child entries of the "CheckResult" dictionary key, sorted by Code; stays null when that
     * parent entry is missing, yet action0 still hands it to fillDealerData.
     */
    private List<DataDiscKey> list;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,
                PlanOrderDealActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any data work, so viewHolder exists before the fill and notify calls below.
        initView();
        realm = Realm.getDefaultInstance();
        if (getIntent().hasExtra("orderId")) {
            order_id = getIntent().getStringExtra("orderId");
        }
        from = getIntent().getStringExtra("from");
        // When the parent key is missing the user is asked to sync, and nothing loads at all:
        // there is no cache lookup and no network request.
        DataDiscKey keyPid = realm.where(DataDiscKey.class).equalTo("Code", "CheckResult").findFirst();
        if (keyPid == null) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            list = realm.where(DataDiscKey.class).equalTo("ParentId", keyPid.getId()).findAll().sort("Code");
            // A cache entry is matched on both the logged-in user's id and the order id, so a
            // draft belongs to one user and one order.
            PlanCacheObject object = realm.where(PlanCacheObject.class).equalTo("userId", PreferencesUtils.
                    getFieldStringValue("userId")).equalTo("id", order_id).findFirst();
            if (object != null) {
                viewHolder.fillcacheData(object, list, from);
                viewHolder.fillDealerData(list);
            } else {
                // Hidden again at the start of action0 when the reply arrives.
                LoadingUtils.showLoading(mActivity);
                PlanOrderBiz.getDtoByIdNew(this, PreferencesUtils.getFieldStringValue("userId"),
                        order_id);
            }
        }
    }

    private void initView() {
        viewHolder = new PlanOrderDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {
    }

    /**
     * 获取计划工单详情返回
     */
    @SuppressWarnings("rawtypes")
    @Subscriber(tag = "eventTagsPlanOrderGetDtoByIdNew", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseBase) {
            LoadingUtils.hidengLoading();
            // Success means a result of "true" in any letter case; if the data string is empty the
            // loading is hidden and the view is left unchanged.
            if (responseBase.getResult().equalsIgnoreCase("true")) {
                String dataString = responseBase.getData();
                if (!TextUtils.isEmpty(dataString)) {
                    PlanorderDetailObject pmo = JSON.parseObject(dataString, PlanorderDetailObject.class);
                    //填充处理人
                    viewHolder.fillDealerData(list);
                    // Uses the same list and from values as the cache path in onCreate, so both
                    // sources fill the view the same way.
                    viewHolder.notifyDataChange(pmo, list, from);
                }
            } else {
                YSToast.showToast(mActivity, responseBase.getMessage() + "");
            }
        }
    };

    /**
     * 转工单
     */
    @Override
    public void planOrderShiftPMOrder(PlanOrderShiftParam param) {
        // action4 hides this when the transfer reply arrives.
        LoadingUtils.showLoading(mActivity);
        PlanOrderBiz.planOrderShiftPMOrder(mActivity, param);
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
                // Posts "refreshPlanList" under the "PlanOrder" tag so that list screens
                // subscribed to it can reload, and then closes this screen.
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
                    // Each returned user becomes a DataDiscKey with ID as id and NickName as name,
                    // in the same order, so that the view holder receives the same key type as the
                    // dictionary lists. For example, two users give two keys.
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
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; the RealmResults held in list can no longer be used
        // after this.
        realm.close();
    }
}
