/*
 * Loads a facility check view from a scanned code through two chained requests. onCreate reads
 * "qrCode", builds the view holder and calls initData, which asks PlanOrderBiz for the object
 * behind the code. action1 fills the view holder with the parsed CodeObjectDetailObject and only
 * then requests the facility check list, sending the code, the user id and ContentFlag. That list
 * reply reaches action0, which parses it into a CodeVisitorLetDetailObject.
 */
package com.pelrolio.palmtop.ui.activity.code;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtop.bean.model.CodeVisitorLetDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FacilitieBiz;
import com.pelrolio.palmtop.biz.PlanOrderBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.code.viewholder.CodeFacilitieCheckViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/code/CodeFacilitieCheckActivity")
public class CodeFacilitieCheckActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private String code = "";
    private CodeFacilitieCheckViewHolder viewHolder;
    /**
     * Sent as the content flag with the facility list request; nothing in this class changes it
     * from "false".
     */
    private String ContentFlag = "false";
    /**
     * Used by action1 for the list request; initData reads its own local copy of the same
     * preference.
     */
    private String UserId = PreferencesUtils.getFieldStringValue("userId");


    /**
     * Handles the object reply. The second request is sent only after a successful reply with
     * non-empty data, so a failure or empty data ends the chain here.
     */
    @Subscriber(tag = "eventTagsGetObjectByCode", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The indicator is hidden before the list request is sent and is not shown again for
            // it.
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if(!TextUtils.isEmpty(json)){
                    CodeObjectDetailObject object = JSON.parseObject(json,CodeObjectDetailObject.class);
                    viewHolder.setDetailObj(object);
                    FacilitieBiz.getFacilitieCheckListByCode(mActivity,code,UserId,ContentFlag);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /**
     * Handles the facility list reply: on success with non-empty data the JSON is parsed, and on
     * failure the server's message is toasted.
     */
    @Subscriber(tag = "eventTagsFacilitieCheckByCode", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if(!TextUtils.isEmpty(json)){
                    CodeVisitorLetDetailObject object = JSON.parseObject(json,CodeVisitorLetDetailObject.class);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CodeFacilitieCheckActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, in which case initData starts neither request.
        code = getIntent().getStringExtra("qrCode");
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new CodeFacilitieCheckViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // Read fresh at call time; it hides the UserId field inside this method.
        String UserId = PreferencesUtils.getFieldStringValue("userId");
        if (code != null && !TextUtils.isEmpty(code)) {
            LoadingUtils.showLoading(mActivity);
            PlanOrderBiz.getObjectByCode(mActivity, code, UserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void didOnResume() {

    }
}
