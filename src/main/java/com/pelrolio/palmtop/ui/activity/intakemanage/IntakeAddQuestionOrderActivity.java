/*
 * Screen for creating a question order during intake house inspection. The
 * IntakeAddQuestionOrderViewHolder owns the layout and form and calls back into this activity
 * through QuestionOrderCreateImpl for lookups and requests. Project, building and house lists come
 * from the local Realm dictionary. getQuestionList and createOrder send requests through
 * IntakeBiz, and their replies arrive on the RxBus tags handled by action1 and action2. A
 * not-passed order supplied in the launch intent pre-fills the form.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.IntakeBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeAddQuestionOrderViewHolder;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.QuestionOrderCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

/**
 * 接管验房 新增问题单
 */
@Route(path = "/intakemanage/IntakeAddQuestionOrderActivity")
public class IntakeAddQuestionOrderActivity extends BaseSwipeBackActivity implements QuestionOrderCreateImpl{

    /**
     * Created in initView before any other member uses it; every callback below forwards its
     * results to it.
     */
    private IntakeAddQuestionOrderViewHolder viewHolder;
    private Realm realm;
    private JSONObject notPassObj; //未通过 问题单集合
    private String from;
    /**
     * Reads the Data object's Items array and Count and hands both to the view holder. A failed
     * result only hides the loading dialog.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                JSONObject obj = JSONObject.parseObject(responseObject.getData());
                JSONArray jsonArray = obj.getJSONArray("Items");
                String count = obj.getString("Count");
                viewHolder.setListData(count, jsonArray);
            }
        }
    };
    /**
     * On success the screen closes; on failure it stays open with the server message shown, so the
     * user can resubmit.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"提交成功");
                finish();//如果返回成功关闭界面

            }else{
                YSToast.showToast(mActivity,""+responseObject.getMessage());
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // initView must run first, because initData fills the view holder it creates.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new IntakeAddQuestionOrderViewHolder(IntakeAddQuestionOrderActivity.this,this);
        // The title bar is attached to the holder before its content view is set on the activity.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());

    }

    private void initData() {
        // The check is on notPassObj only. notPassId is read independently and may be null; an
        // empty notPassObj string skips the pre-fill.
        if(getIntent().hasExtra("notPassObj") ){
            String notPassId = getIntent().getStringExtra("notPassId");
            String notpass = getIntent().getStringExtra("notPassObj");
            if(!CommonTextUtils.isEmpty(notpass)){
                notPassObj = JSONObject.parseObject(notpass);
                viewHolder.setNotPassData(notPassId,notPassObj);
            }
        }
        List<DataDiscKey> projectList = CcpgRealmUtil.getProjectList(realm);
        // Only a null list is refused. An empty project list is still passed to fillOrgData, and
        // the time picker is set up only in this branch.
        if(projectList !=null){
            viewHolder.fillOrgData(projectList);
            viewHolder.setSelectTimePopWindow();
        }else{
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }
    /**
     * 获取楼栋信息
     * @param projectId
     */
    @Override
    public void getBuildList(String projectId) {
        // Called by the view holder once a project is chosen; the Realm query runs on the calling
        // thread.
        List<DataDiscKey> buildingList = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.fillBuildData(buildingList);
    }
    /**
     * 获取房屋信息
     * @param buildId
     */
    @Override
    public void getHouseList(String buildId){
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(realm,buildId);
        viewHolder.fillHouseData(houseList);
    }

    @Override
    public void getQuestionList(JSONObject object) {
        // The dialog shown here is hidden in action1.
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.getQuestionList(mActivity, object);
    }

    @Override
    public void createOrder(JSONObject object) {
        LoadingUtils.showLoading(mActivity);
        // The dialog shown here is hidden in action2.
        IntakeBiz.createOrder(mActivity, object);
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids closing a Realm that is absent or already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeAddQuestionOrderActivity.class);
    }

}
