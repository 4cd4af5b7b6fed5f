/*
 * Loads one article-move order by id and lets the user confirm it. onCreate installs the view
 * holder's layout, then, when an "orderId" extra is present, shows the loading overlay and asks
 * ArticleMoveBiz for the detail. The reply arrives on the RxBus tag
 * "eventTagsArticleMoveGetDetailById", and detailAction fills the view holder. The view holder
 * calls back through IArticleMoveConfirmImpl.confirm, which sends the confirmation.
 * orderConfirmAction handles that reply on "eventTagsArticleMoveOrderConfirm" and closes the
 * screen on success.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist;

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
import com.pelrolio.palmtop.bean.model.ArticleMoveConfirmParam;
import com.pelrolio.palmtop.bean.model.ArticleMoveDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.ArticleMoveBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.articlemregist.viewholder.ArticleMoveRegistConfirmViewHolder;
import com.pelrolio.palmtop.ui.activity.articlemregist.viewholder.IArticleMoveConfirmImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

/**
 * 物品放行确认
 **/


@Route(path = "/articlemregist/ArticleMoveRegistConfirmActivity")
public class ArticleMoveRegistConfirmActivity extends BaseSwipeBackActivity implements IArticleMoveConfirmImpl {

    private ArticleMoveRegistConfirmViewHolder viewHolder;

    /**
     * Packs the order id under the "orderId" key that onCreate looks for.
     */
    public static void startActivity(Context mContext, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(mContext, ArticleMoveRegistConfirmActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without the extra no request is made, and the view holder is never given detail data.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            ArticleMoveBiz.getArticleMoveDetailById(mActivity, orderId);
        }
    }

    private void initView() {
        viewHolder = new ArticleMoveRegistConfirmViewHolder(this, this);
        // The shared title bar is inflated without a parent and attached to the holder before the
        // holder's content view is installed as the activity layout.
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
    public void confirm(ArticleMoveConfirmParam createParam) {
        ArticleMoveBiz.articleMoveOrderConfirm(mActivity, createParam);
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsArticleMoveOrderConfirm")
    public Action1 orderConfirmAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Success means only the exact lowercase string "true"; anything else keeps the screen
            // open with a failure toast.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "工单确认成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "工单确认失败");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsArticleMoveGetDetailById")
    public Action1 detailAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // An empty data payload leaves the view unchanged; otherwise the JSON is mapped
                // onto ArticleMoveDetailObject and handed to the view holder.
                if (!CommonTextUtils.isEmpty(json)) {
                    ArticleMoveDetailObject object = JSON.parseObject(json, ArticleMoveDetailObject.class);
                    viewHolder.setDetailObj(object);
                }
            } else {
                // On failure the server's own message is shown, and the screen stays open.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

}
