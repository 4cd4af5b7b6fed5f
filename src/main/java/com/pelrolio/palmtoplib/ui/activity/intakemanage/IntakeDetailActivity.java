/*
 * Shows the detail of one inspection order and submits changes to it. onCreate builds the view
 * holder and title bar first, because initData then passes the "from" and "id" extras to that
 * holder. When an id is present, initData also sends {"requestInfo":{"OrderId":id}} through
 * IntakeBiz while showing loading. The holder calls back into commitData through IntakeDetailImpl.
 * Replies reach two fields annotated as main-thread RxBus subscribers, which hide loading and, on
 * a "true" result, either fill the holder or toast, post a list refresh and close the screen. The
 * Realm opened in initData lives until onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeDetailImpl;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeDetailViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import rx.functions.Action1;

/*
 * 验房单明细
 */
public class IntakeDetailActivity extends BaseSwipeBackActivity implements IntakeDetailImpl {
    //viewHolder
    private IntakeDetailViewHolder viewHolder;
    /**
     * Opened in initData and handed to the view holder each time details arrive; closed in
     * onDestroy, so it must outlive every fillData call.
     */
    private Realm realm;

    /**
     * Starts with no extras, so initData sets no "from" and requests nothing.
     */
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,IntakeDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since initData calls setFrom and setArguments on the holder it
        // creates.
        initView();
        initData();
    }

    private void initView() {
        //view
        viewHolder = new IntakeDetailViewHolder(this,this);
        View titlebar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(titlebar);
        setContentView(viewHolder.getContentView());
    }

    private void initData(){
        realm = Realm.getDefaultInstance();
        if(getIntent().hasExtra("from")){
            String from = getIntent().getStringExtra("from");
            viewHolder.setFrom(from);
        }
        // Without an "id" extra nothing is requested and loading is never shown.
        if(getIntent().hasExtra("id")){
            String id = getIntent().getStringExtra("id");
            viewHolder.setArguments(id);
            // The body is nested, e.g. id "A1" gives {"requestInfo":{"OrderId":"A1"}}.
            JSONObject params = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrderId",id);
            params.put("requestInfo",jsonObject);
            LoadingUtils.showLoading(mActivity);
            IntakeBiz.getIntakeDetail(mActivity,params);
        }
    }


    /**
     * Called by the view holder through IntakeDetailImpl; commitDataAction hides the loading shown
     * here.
     */
    @Override
    public void commitData(JSONObject params) {
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.commitData(mActivity,params);
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCRMGetIntakeDetail")
    private Action1 getDetailAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject baseObject) {
            LoadingUtils.hidengLoading();
            // Loading is hidden on every reply, but a result other than "true" leaves the view
            // unchanged and shows no message.
            if(baseObject.getResult().equals("true")){
                JSONObject object = JSONObject.parseObject(baseObject.getData());
                viewHolder.fillData(object,realm);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCRMCommitData")
    private Action1 commitDataAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject baseObject) {
            LoadingUtils.hidengLoading();
            if(baseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"操作成功！");
                // Tells the list screen, under the "intakemanage.refresh.list" tag, to reload
                // before this screen closes.
                RxBus.getInstance().post("IntakeManage","intakemanage.refresh.list");
                mActivity.finish();
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers destruction before initData assigned realm.
        if(realm!= null){
            realm.close();
        }
    }
}
