/*
 * Shows one item-move registration and lets the user approve its release, starting either from a
 * scanned code or from a known order id. With a code it first asks ArticleMoveBiz to confirm the
 * code, and the response handler takes the order id and status from the result before requesting
 * the details. Both paths therefore end in the detail handler, which fills the view holder.
 * Responses arrive as tagged events on the main thread, and each request shows the loading
 * indicator that its handler hides. The view holder calls back through confirm to request the
 * status change, and success closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist;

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
import com.pelrolio.palmtop.bean.model.ArticleMoveDetailObject;
import com.pelrolio.palmtop.bean.model.ORcodeObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.ArticleMoveBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.articlemregist.viewholder.ArticleMoveRegistDetailViewHolder;
import com.pelrolio.palmtop.ui.activity.visitorlet.viewholder.IVisitorLetImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

/*
 *搬物登记
 */
@Route(path = "/articlemregist/ArticleMoveRegistDetailActivity")
public class ArticleMoveRegistDetailActivity extends BaseSwipeBackActivity implements IVisitorLetImpl {
    private ArticleMoveRegistDetailViewHolder viewHolder;
    /**
     * True only when the screen was opened with a "qrcode" extra and no "orderId" extra, because
     * the "orderId" check runs second and resets it; the value is passed on to the view holder
     * with the details.
     */
    private boolean hasORcode;
    private String mOrCode;

    private String mOrderId;

    /**
     * Stays -1 unless the code-confirmation response supplies a status, so a screen opened by
     * order id always passes -1 to the view holder.
     */
    private int status = -1;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, ArticleMoveRegistDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("qrcode")) {
            hasORcode = true;
            mOrCode = getIntent().getStringExtra("qrcode");
            System.out.println("二维码是" + mOrCode);
        }
        if (getIntent().hasExtra("orderId")) {
            hasORcode = false;
            mOrderId = getIntent().getStringExtra("orderId");
        }
        initView();
        initData();
    }

    private void initView() {
        // The activity is passed twice, as context and as the IVisitorLetImpl listener whose
        // confirm and cancle the holder can call.
        viewHolder = new ArticleMoveRegistDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * If both extras were given, both requests start here, since mOrCode is kept even after
     * hasORcode is reset.
     */
    private void initData() {
        //二维码
        if (!TextUtils.isEmpty(mOrCode)) {
            LoadingUtils.showLoading(mActivity);
            ArticleMoveBiz.confirmCode(mActivity, mOrCode);
        }
        //得到搬物登记的详情信息
        if (!TextUtils.isEmpty(mOrderId)) {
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

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsArticleMoveGetDetailById")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    ArticleMoveDetailObject object = JSON.parseObject(json, ArticleMoveDetailObject.class);
                    viewHolder.setDetailObj(object, mOrderId, hasORcode,status);

                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /*
     *扫码
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsArticleMoveConfirmCode")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    ORcodeObject object = JSON.parseObject(json, ORcodeObject.class);
                    // The confirmed code yields the order id used from here on, so the detail
                    // response later hands this id, not an intent extra, to the view holder.
                    // Loading is shown again because the hide above closed it before this chained
                    // request.
                    mOrderId = object.getID();
                    status = object.getStatus();
                    LoadingUtils.showLoading(mActivity);
                    ArticleMoveBiz.getArticleMoveDetailById(mActivity, mOrderId);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());

            }
        }
    };

    /*
     * 放行结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsArticleMoveChangeStatus")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // On success the screen closes at once; on failure it stays open with the same order.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "放行成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "放行失败");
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
}
