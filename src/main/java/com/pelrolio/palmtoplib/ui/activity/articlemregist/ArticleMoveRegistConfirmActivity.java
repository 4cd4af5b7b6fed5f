/*
 * Loads one article-move order by the id passed in the launch extras and sends the user's
 * confirmation back to the server. onCreate builds the view holder first and then requests the
 * detail. The detail reply fills the holder, which is given this activity as its
 * IArticleMoveConfirmImpl so it can call confirm. Both server replies arrive as ZnResponseObject
 * through @Subscriber fields matched by event tag on the main thread, and each hides the loading
 * indicator before acting.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveConfirmParam;
import com.pelrolio.palmtoplib.bean.model.ArticleMoveDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ArticleMoveBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder.ArticleMoveRegistConfirmViewHolder;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder.IArticleMoveConfirmImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

public class ArticleMoveRegistConfirmActivity extends BaseSwipeBackActivity implements IArticleMoveConfirmImpl{
    private ArticleMoveRegistConfirmViewHolder viewHolder;

    /**
     * Stores the id under the "orderId" key, the same key onCreate checks; without that extra the
     * screen opens empty and no detail request is sent.
     */
    public static void startActivity(Context context, String orderId){
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(context, ArticleMoveRegistConfirmActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder must exist before the request goes out, because the detail reply writes
        // straight into it.
        initView();
        // 获取详情
        if(getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            ArticleMoveBiz.getArticleMoveDetailById(mActivity, orderId);
        }
    }

    private void initView() {
        viewHolder = new ArticleMoveRegistConfirmViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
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
    public void confirm(ArticleMoveConfirmParam param) {
        // No loading indicator is shown here, yet action2 hides one when the confirm reply arrives
        // under its event tag.
        ArticleMoveBiz.articleMoveOrderConfirm(mActivity, param);
    }

    /**
     * Handles the confirm reply. A result of exactly "true" (case-sensitive) shows a success toast
     * and closes the screen. Any other value keeps the screen open with a fixed failure toast
     * rather than the server's message.
     */
    @Subscriber(tag = "eventTagsArticleMoveOrderConfirm", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject zniotResp) {
            LoadingUtils.hidengLoading();
            if(zniotResp.getResult().equals("true")){
                YSToast.showToast(mActivity, "工单确认成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "工单确认失败");
            }
        }
    };
    @Subscriber(tag = "eventTagsArticleMoveGetDetailById", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject zniotResp) {
            LoadingUtils.hidengLoading();
            if(zniotResp.getResult().equals("true")){
                String data = zniotResp.getData();
                // On success with an empty data payload the view is left unchanged. On failure the
                // server's own message is shown instead.
                if(!CommonTextUtils.isEmpty(data)) {
                    ArticleMoveDetailObject detailObj = JSON.parseObject(data, ArticleMoveDetailObject.class);
                    viewHolder.setDetailObj(detailObj);
                }
            } else {
                YSToast.showToast(mActivity, zniotResp.getMessage());
            }
        }
    };
}
