/*
 * Shows one move-house order, reached either with a "qrcode" extra or an "orderId" extra. With a
 * code, the activity first sends confirmCode; that reply supplies the order id and status, and
 * only then is the detail fetched. With an order id, the detail is fetched directly. Replies come
 * back on RxBus subscribers, matched by tag and run on the main thread, and they hand the parsed
 * detail to the view holder. The holder's confirm action sends changeStatus, whose reply shows a
 * toast and closes the screen on success.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MoveHouseDetailObject;
import com.pelrolio.palmtop.bean.model.ORcodeObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder.MoveHouseRegistDetailViewHolder;
import com.pelrolio.palmtop.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

@Route(path = "/mhouseregist/MoveHouseRegistDetailActivity")
public class MoveHouseRegistDetailActivity extends BaseSwipeBackActivity
        implements IVisitorLetImpl {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,MoveHouseRegistDetailActivity.class);
    }

    private MoveHouseRegistDetailViewHolder viewHolder;
    private String mOrderId="";
    private String mOrCode="";
    /**
     * True only when the screen opened through a scanned code; it is passed to the view holder
     * with every detail reply.
     */
    private boolean hasORcode;
    /**
     * Stays -1 when opened by order id, because only the confirmCode reply assigns it.
     */
    private int status=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orderId check runs second, so if both extras are present hasORcode ends up false,
        // and initData sends both requests.
        if(getIntent().hasExtra("qrcode")){
            hasORcode=true;
            mOrCode=getIntent().getStringExtra("qrcode");
        }
        if(getIntent().hasExtra("orderId")){
            hasORcode=false;
            mOrderId=getIntent().getStringExtra("orderId");
        }
        // The view holder must exist before initData starts any request, because every reply
        // subscriber writes into it.
        initView();
        initData();
    }

    private void initData() {
        if(!TextUtils.isEmpty(mOrCode)){
            LoadingUtils.showLoading(mActivity);
            MoveHouseRegistBiz.confirmCode(mActivity,mOrCode);
        }

        if(!TextUtils.isEmpty(mOrderId)){
            LoadingUtils.showLoading(mActivity);
            MoveHouseRegistBiz.getMoveHouseDetailById(mActivity,mOrderId);
        }
    }

    private void initView() {
        // The activity is passed as the IVisitorLetImpl listener, so the holder's buttons call
        // confirm and cancle below.
        viewHolder = new MoveHouseRegistDetailViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    @Override
    public void didOnResume() {

    }


    @Override
    public void confirm(String orderId) {
        // Uses the id handed back by the view holder, not mOrderId; the result arrives in
        // changeStatusSubscriber.
        MoveHouseRegistBiz.changeStatus(mActivity,orderId);
    }

    @Override
    public void cancle() {
        finish();
    }

    /**
     * Receives the getMoveHouseDetailById reply; the result field is compared to the literal
     * string "true". If the data is empty, the view is left unchanged and no message is shown.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMoveHouseGetDetailById")
    public Action1 getDetailSubscriber = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")){
                String json=responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)){
                    MoveHouseDetailObject object= JSON.parseObject(json,MoveHouseDetailObject.class);
                    viewHolder.setDetailObj(object,mOrderId,hasORcode,status);
                }
            }else {
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };


    /**
     * Receives the confirmCode reply and chains into the detail request. It stores the id and
     * status first so that the detail reply can pass them to the view holder. Loading is shown
     * again because this handler hid it first.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMoveHouseConfirmCode")
    public Action1 confirmCodeSubscriber=new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")){
                String json=responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)){
                    ORcodeObject object=JSON.parseObject(json,ORcodeObject.class);
                    mOrderId=object.getID();
                    status=object.getStatus();
                    LoadingUtils.showLoading(mActivity);
                    MoveHouseRegistBiz.getMoveHouseDetailById(mActivity,mOrderId);
                }
            }else {
               YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };


    /**
     * Receives the changeStatus reply; only success closes the screen, while a failure leaves it
     * open so the user can retry.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMoveHouseChangeStatus")
    public Action1 changeStatusSubscriber=new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"放行成功");
                finish();
            }else {
                YSToast.showToast(mActivity,"放行失败");
            }
        }
    };
}
