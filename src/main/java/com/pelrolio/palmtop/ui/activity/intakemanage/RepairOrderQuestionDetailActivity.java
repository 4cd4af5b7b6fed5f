/*
 * Shows the detail of one repair-order question, picked by the "questionId" intent extra. onCreate
 * builds the view holder first, then shows a loading indicator and asks CheckHouseRepairBiz for
 * the detail under the tag "eventTagsGetQuestionDetailOrder". The reply arrives later through the
 * RxBus subscriber field with that same tag. It hides the loading indicator and either fills the
 * view holder from the JSON or shows the server message as a toast.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.RepairOrderQuestionDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.RepairOrderQuestionDetailViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/intakemanage/RepairOrderQuestionDetailActivity")
public class RepairOrderQuestionDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private RepairOrderQuestionDetailViewHolder viewHolder;

    /**
     * Stays empty when the launching intent has no "questionId" extra, and the request is then
     * sent with an empty id.
     */
    private String mQuestionId = "";


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, RepairOrderQuestionDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getIntent().hasExtra("questionId")){
            mQuestionId = this.getIntent().getStringExtra("questionId");
        }
        // The view must exist before the request goes out, because the reply handler writes into
        // viewHolder.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new RepairOrderQuestionDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        LoadingUtils.showLoading(mActivity);
        // The third argument is the bus tag; it must match the @Subscriber tag on
        // questionDetailAction or the reply is never handled.
        CheckHouseRepairBiz.getQuestionDetailById(mActivity, mQuestionId,"eventTagsGetQuestionDetailOrder");
    }

    @Override
    public void didOnResume() {

    }

    // Receives the question detail response posted on the bus under the request tag
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetQuestionDetailOrder")
    private Action1 questionDetailAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Success is signalled by the literal string "true"; any other result shows the
            // returned message instead of data.
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // An empty payload on success leaves the view as it was.
                if (!CommonTextUtils.isEmpty(json)) {
                    RepairOrderQuestionDetailObject object = JSON.parseObject(json, RepairOrderQuestionDetailObject.class);
                    viewHolder.fillData(object);

                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
