/*
 * Shows one inspection order's details and submits an action on it. onCreate builds the view
 * holder, then initData opens a Realm, forwards the "from" and "id" extras to the view holder and,
 * when an id is present, shows a loading indicator and requests the details. The reply arrives on
 * RxBus tag eventTagsCRMGetIntakeDetail and, when its result is "true", is parsed and handed to
 * the view holder together with the Realm. commitData sends a commit request; its reply on
 * eventTagsCRMCommitData shows a toast, asks the list to refresh and closes the page. The Realm is
 * closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.IntakeBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeDetailImpl;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeDetailViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import io.realm.Realm;

import rx.functions.Action1;

/**
 * 验房详情页
 */
@Route(path = "/intakemanage/IntakeDetailActivity")
public class IntakeDetailActivity extends BaseSwipeBackActivity implements IntakeDetailImpl {

    /**
     * Starts the page with no extras, so initData finds neither "from" nor "id" and sends no
     * detail request.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeDetailActivity.class);
    }

    /**
     * Opened in initData before any request, so it is set by the time the detail reply passes it
     * to fillData.
     */
    private Realm realm;
    private IntakeDetailViewHolder viewHolder;
    /**
     * Stays "" unless the launching intent carries a "from" extra.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetIntakeDetail")
    private Action1 detailSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Hides the indicator shown in initData on every reply; the view is filled only when
            // the result is "true".
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                viewHolder.fillData(JSONObject.parseObject(response.getData()), realm);
            }
        }
    };

    private void initView() {
        // The activity is passed both as the context and as the IntakeDetailImpl whose commitData
        // sends the commit request.
        viewHolder = new IntakeDetailViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        realm = Realm.getDefaultInstance();
        //获取传递的from并交给viewHolder
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            viewHolder.setFrom(from);
        }
        //获取传递的订单id
        if (getIntent().hasExtra("id")) {
            String id = getIntent().getStringExtra("id");
            viewHolder.setArguments(id);
            JSONObject params = new JSONObject();
            JSONObject obj = new JSONObject();
            // An id of "A1" gives the body {"requestInfo":{"OrderId":"A1"}}.
            obj.put("OrderId",id);//订单id
            params.put("requestInfo",obj);
            LoadingUtils.showLoading(mActivity);
            IntakeBiz.getIntakeDetail(mActivity,params);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    //操作流程成功的监听
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitData")
    private Action1 commitSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity,"操作成功！");
                // Posts under tag "intakemanage.refresh.list" so a list subscribed to it can
                // reload before this page finishes.
                RxBus.getInstance().post("IntakeManage","intakemanage.refresh.list");
                mActivity.finish();
            }
        }
    };

    /**
     * 提交数据
     * @param object
     */
    @Override
    public void commitData(JSONObject object) {
        // Hidden again by commitSubscriber when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.commitData(mActivity,object);
    }

    @Override
    public void didOnResume() {

    }
}
