/*
 * Screen for creating a question order. The screen's view holder builds the form and calls back
 * through the QuestionOrderCreateImpl methods implemented here. Organisation, building and house
 * lists are read from local data through CcpgRealmUtil, and the question-list and create-order
 * requests go through IntakeBiz. Their replies arrive on the main thread in the tagged subscribers
 * action1 and action2, which hide the loading dialog. action1 passes the count and items to the
 * view holder, and action2 closes the screen on success. When started with a "notPassObj" extra,
 * the form is first filled from that JSON.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeAddQuestionOrderViewHolder;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.QuestionOrderCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

public class IntakeAddQuestionOrderActivity extends BaseSwipeBackActivity implements QuestionOrderCreateImpl {
    private IntakeAddQuestionOrderViewHolder viewHolder;

    private Realm realm;
    private String from;
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            // Only a successful reply reaches the view holder. On failure the dialog is hidden and
            // nothing else happens.
            LoadingUtils.hidengLoading();
            if (o.getResult().equals("true")) {
                JSONObject json = JSONObject.parseObject(o.getData());
                JSONArray itemList = json.getJSONArray("Items");
                // Count and the "Items" array come from the same data object and are passed
                // together, so the view holder gets both at once.
                String Count = json.getString("Count");
                viewHolder.setListData(Count, itemList);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            // On success a toast is shown and the screen finishes. Otherwise the server message is
            // shown and the form stays open for another try.
            if (o.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");
                finish();
            } else {
                YSToast.showToast(mActivity, o.getMessage() + "");
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeAddQuestionOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm is opened before initView and initData because the lookups that fill the form read
        // from it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new IntakeAddQuestionOrderViewHolder(this, this);
        // The title bar is attached to the view holder before its content view becomes the
        // activity layout.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {

        // Presence is checked only for "notPassObj". "notPassId" is read alongside it, and nothing
        // is filled in when the object string is empty.
        if (getIntent().hasExtra("notPassObj")) {
            String notPassId2 = getIntent().getStringExtra("notPassId");
            String notPassObj = getIntent().getStringExtra("notPassObj");
            JSONObject obj = null;
            if (!CommonTextUtils.isEmpty(notPassObj)) {
                obj = JSONObject.parseObject(notPassObj);
                viewHolder.setNotPassData(notPassId2, obj);
            }
        }

        List<DataDiscKey> orgList = CcpgRealmUtil.getProjectList(realm);
        // A null organisation list shows a sync prompt, and the time picker popup is then left
        // unset.
        if (orgList != null) {
            viewHolder.fillOrgData(orgList);
            viewHolder.setSelectTimePopWindow();
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }


    /**
     * 获取楼栋信息
     */
    @Override
    public void getBuildList(String orgId) {
        // Called back by the view holder after an organisation is chosen, and the building list
        // goes straight back to it.
        List<DataDiscKey> buildList = CcpgRealmUtil.getBuildingList(realm, orgId);
        viewHolder.fillBuildData(buildList);
    }

    @Override
    public void getHouseList(String buildId) {
        // The house lookup takes the activity rather than the Realm instance that the other
        // lookups use.
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(mActivity, buildId);
        viewHolder.fillHouseData(houseList);
    }

    @Override
    public void getQuestionList(JSONObject paramJson) {
        // The loading dialog shown here is hidden in action1 when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.getQuestionList(mActivity, paramJson);
    }


    @Override
    public void createOrder(JSONObject paramJson) {
        // The loading dialog shown here is hidden in action2.
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.createOrder(mActivity, paramJson);
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm only if it was opened and is still open.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
