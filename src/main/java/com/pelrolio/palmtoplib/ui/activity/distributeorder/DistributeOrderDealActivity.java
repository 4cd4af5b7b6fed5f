/*
 * Shows the history of one dispatch order. When the Intent carries an orderId, it opens Realm,
 * shows loading and requests the order detail. action0 then parses the reply and passes it,
 * together with the Realm instance, to the view holder. Without an orderId nothing is requested
 * and realm stays null, which is why onDestroy checks it before closing.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DistributeorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DistributeOrderBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.DistributeOrderHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class DistributeOrderDealActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private DistributeOrderHistoryViewHolder viewHolder;
    private Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if(getIntent().hasExtra("orderId")){
            String orderId = getIntent().getStringExtra("orderId");
            realm = Realm.getDefaultInstance();
            LoadingUtils.showLoading(mActivity);
            // This tag matches action0's subscriber, so the detail reply comes back to this
            // activity.
            DistributeOrderBiz.getDetailById(mActivity , orderId ,"eventTagsDistributeOrderGetDetailById");
        }
    }

    private void initView(){
        viewHolder = new DistributeOrderHistoryViewHolder(this,this);
        View mToolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(mToolbar);
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(realm != null){
            realm.close();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            // Failure shows the server message. Success with empty data just hides loading and
            // leaves the view unfilled, with no message.
            if (result.getResult().equals("true")) {
                String data = result.getData();
                if(!CommonTextUtils.isEmpty(data)){
                    DistributeorderDetailObject obj = JSON.parseObject(data , DistributeorderDetailObject.class);
                    // The holder gets the live Realm owned by this activity, which stays open only
                    // until onDestroy closes it.
                    viewHolder.setDetailObj(obj ,realm);
                }
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

	
	
}
