/*
 * Shows an article-move order reached either by a scanned code or by an order id, and lets the
 * user release it. With a code, the server first checks the code and its reply supplies the order
 * id and status, after which the detail is fetched. With an order id, the detail is fetched
 * directly. The detail reply hands the parsed order, the id, the code flag and the status to the
 * view holder. That holder gets this activity as its IVisitorLetImpl for confirm and cancle. Each
 * tagged @Subscriber handler runs on the main thread and hides the loading indicator first.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveDetailObject;
import com.pelrolio.palmtoplib.bean.model.ORcodeObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ArticleMoveBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder.ArticleMoveRegistDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

public class ArticleMoveRegistDetailActivity extends BaseSwipeBackActivity implements IVisitorLetImpl{
    private ArticleMoveRegistDetailViewHolder viewHolder;
    /**
     * True when the screen was opened with a "qrcode" extra. The "orderId" extra is checked second
     * and resets it to false when both are present.
     */
    private boolean hasORcode;
    private String mOrCode;
    private String mOrderId;
    /**
     * Stays -1 on the order-id path, because only the code-check reply in action1 sets a real
     * status.
     */
    private int status = -1;
	
	/**
	 * Passes no extras bundle. initData only sends a request when the intent has a "qrcode" or
	 * "orderId" extra.
	 */
	public static void startActivity(Context context){
		ActivityUtils.startActivity(context, ArticleMoveRegistDetailActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if(getIntent().hasExtra("qrcode")){
            hasORcode = true;
            mOrCode = getIntent().getStringExtra("qrcode");
            System.out.println("二维码是" + mOrCode);
        }
        if(getIntent().hasExtra("orderId")){
            hasORcode = false;
            mOrderId = getIntent().getStringExtra("orderId");
        }
        initView();
        initData();
	}

	private void initView() {
        viewHolder = new ArticleMoveRegistDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
	}

    private void initData() {
        // When both extras were given, both the code check and the detail request are sent.
        if (!TextUtils.isEmpty(mOrCode)) {
            LoadingUtils.showLoading(mActivity);
            ArticleMoveBiz.confirmCode(mActivity, mOrCode);
        }
        if (!TextUtils.isEmpty(mOrderId)){
            LoadingUtils.showLoading(mActivity);
            ArticleMoveBiz.getArticleMoveDetailById(mActivity, mOrderId);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void didOnResume() {
	}

    @Subscriber(tag = "eventTagsArticleMoveGetDetailById", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject zniotResp) {
            LoadingUtils.hidengLoading();
            if(zniotResp.getResult().equals("true")){
                String data = zniotResp.getData();
                if(!CommonTextUtils.isEmpty(data)) {
                    ArticleMoveDetailObject detailObj = JSON.parseObject(data, ArticleMoveDetailObject.class);
                    viewHolder.setDetailObj(detailObj, mOrderId, hasORcode, status);
                }
            } else {
                YSToast.showToast(mActivity, zniotResp.getMessage());
            }
        }
    };
    /**
     * Chains into the detail request. The loading indicator is shown again right after being
     * hidden, and mOrderId and status are set before the detail reply reads them.
     */
    @Subscriber(tag = "eventTagsArticleMoveConfirmCode", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject zniotResp) {
            LoadingUtils.hidengLoading();
            if(zniotResp.getResult().equals("true")){
                String data = zniotResp.getData();
                // On success with empty data no detail request follows, and the loading indicator
                // stays hidden.
                if(!CommonTextUtils.isEmpty(data)) {
                    ORcodeObject obj = JSON.parseObject(data, ORcodeObject.class);
                    mOrderId = obj.getID();
                    status = obj.getStatus();
                    LoadingUtils.showLoading(mActivity);
                    ArticleMoveBiz.getArticleMoveDetailById(mActivity, mOrderId);
                }
            } else {
                YSToast.showToast(mActivity, zniotResp.getMessage());
            }
        }
    };

    @Override
    public void confirm(String orderId) {
        LoadingUtils.showLoading(mActivity);
        ArticleMoveBiz.changeStatus(mActivity, orderId);
    }

    @Override
    public void cancle() {
        finish();
    }

    /**
     * A result of exactly "true" shows a release-success toast and closes the screen. Anything
     * else keeps the screen open with a fixed failure toast.
     */
    @Subscriber(tag = "eventTagsArticleMoveChangeStatus", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject zniotResp) {
            LoadingUtils.hidengLoading();
            if(zniotResp.getResult().equals("true")){
                YSToast.showToast(mActivity, "放行成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "放行失败");
            }
        }
    };
}
