/*
 * Shows the detail of one inspection history record. startActivity stores the record id under the
 * "id" extra, and onCreate builds the view holder with its title bar before initData reads that
 * extra back. initData then sends {"requestInfo":{"ID":id}} through IntakeBiz while showing
 * loading. The reply reaches action5, annotated as a main-thread subscriber on
 * eventTagsCRMGetIntakeHistoryDetailList, which hides loading and on a "true" result passes the
 * parsed data to the holder.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeHistoryDetailViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

/*
 * 验房历史明细
 */
public class IntakeHistoryDetailActivity extends BaseSwipeBackActivity{
    private IntakeHistoryDetailViewHolder viewHolder;

    /**
     * The id is the only extra, and initData reads it back under the same "id" key.
     */
    public static void startActivity(Context context, String id){
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityUtils.startActivity(context,IntakeHistoryDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        //view
        viewHolder = new IntakeHistoryDetailViewHolder(this);
        View titlebar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(titlebar);
        setContentView(viewHolder.getContentView());
    }

    private void initData(){
        String ID = getIntent().getStringExtra("id");
        LoadingUtils.showLoading(mActivity);
        JSONObject params = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // The key here is "ID", unlike the "OrderId" used by the order detail screen.
        jsonObject.put("ID",ID);
        params.put("requestInfo",jsonObject);
        IntakeBiz.getIntakeHistoryDetailList(this,params);
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCRMGetIntakeHistoryDetailList")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject baseObject) {
            LoadingUtils.hidengLoading();
            // Any other result only hides the loading, and nothing is shown to the user.
            if(baseObject.getResult().equals("true")){
                JSONObject jsonObject = JSONObject.parseObject(baseObject.getData());
                viewHolder.fillData(jsonObject);
            }
        }
    };
}
