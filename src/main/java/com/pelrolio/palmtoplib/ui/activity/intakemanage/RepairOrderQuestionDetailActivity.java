/*
 * Shows one repair-order question, fetched from the server by the questionId extra each time the
 * screen is created. initData shows a loading indicator and requests the detail under the
 * eventTagsGetQuestionDetailOrder tag. detailListener receives that reply on the main thread and
 * hides the indicator. On success it parses the JSON into a RepairOrderQuestionDetailObject for
 * the view holder to display. Nothing is cached locally, so every visit needs the network.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RepairOrderQuestionDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.RepairOrderQuestionDetailViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class RepairOrderQuestionDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, RepairOrderQuestionDetailActivity.class);
    }

    private RepairOrderQuestionDetailViewHolder viewHolder;

    /**
     * Stays empty when the intent has no questionId extra; initData still sends the request, using
     * the empty id.
     */
    private String mQuestionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("questionId")) {
            mQuestionId = getIntent().getStringExtra("questionId");
        }
        // The view holder must exist before initData runs, because detailListener fills it as soon
        // as the reply arrives.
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
        // The third argument is the RxBus tag, and it must match detailListener's Subscriber tag;
        // otherwise the reply is never handled and the indicator is never hidden.
        CheckHouseRepairBiz.getQuestionDetailById(mActivity,mQuestionId,"eventTagsGetQuestionDetailOrder");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetQuestionDetailOrder")
    private Action1 detailListener = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            LoadingUtils.hidengLoading();
            // A successful reply with empty data leaves the view unfilled and shows no message; a
            // failed result shows the server's message.
            if(o.getResult().equals("true")) {
                String data = o.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    RepairOrderQuestionDetailObject object = JSON.parseObject(data,
                            RepairOrderQuestionDetailObject.class);
                    viewHolder.fillData(object);
                }
            } else {
                YSToast.showToast(mActivity, o.getMessage());

            }
        }
    };



}
