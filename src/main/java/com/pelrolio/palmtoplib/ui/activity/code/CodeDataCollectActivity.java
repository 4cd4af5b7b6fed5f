/*
 * Shows a data-collection form for a scanned code. onCreate reads the "qrCode" extra and builds
 * the view holder. If the code is present, it shows a loading dialog and asks DataCollectBiz for
 * the record. The reply comes back on the bus tag consumed by action0, is parsed into a
 * CodeDataCollectObject and handed to the view holder. When the view holder calls back submit(),
 * the parameters are posted, and action2 toasts the outcome and closes the screen on success.
 */
package com.pelrolio.palmtoplib.ui.activity.code;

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
import com.pelrolio.palmtoplib.bean.model.CodeDataCollectObject;
import com.pelrolio.palmtoplib.bean.model.CodeDataCollectParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DataCollectBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.code.viewholder.CodeDataCollectViewHolder;
import com.pelrolio.palmtoplib.ui.activity.code.viewholder.IDataCollectImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

/**
 * 有码化作业 - 数据采集
 */
public class CodeDataCollectActivity extends BaseSwipeBackActivity implements IDataCollectImpl {

    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent, so it can
     * hold "", null or a real code.
     */
    private String code = "";
    private CodeDataCollectViewHolder viewHolder;

    /**
     * Read once when the activity object is constructed, before onCreate, so a later change to the
     * stored userId is not seen by this instance.
     */
    String UserId = PreferencesUtils.getFieldStringValue("userId");

    /**
     * No qrCode value is passed here, so initData only fetches if the caller's intent carries one
     * some other way.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CodeDataCollectActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("qrCode");
        // initView must run first because the reply handled by action0 writes into viewHolder,
        // which would still be null otherwise.
        initView();
        initData();
    }

    private void initView() {
        // The activity is passed both as the context and as the IDataCollectImpl callback that
        // receives submit().
        viewHolder = new CodeDataCollectViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // With a null or empty code, neither the request nor the loading dialog is started, so the
        // form stays blank with no message.
        if (code != null && !TextUtils.isEmpty(code)) {
            LoadingUtils.showLoading(mActivity);
            DataCollectBiz.DataCollectByCode(mActivity, code, UserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void submit(CodeDataCollectParam param) {
        // No loading dialog is shown here, but action2 still calls hidengLoading when the reply
        // arrives.
        DataCollectBiz.commitDataCollectByCode(mActivity, param);
    }

    @Override
    public void didOnResume() {

    }

    /**
     * Every reply hides the dialog first. The result is compared with the string "true". A success
     * with empty data leaves the form unchanged and shows no toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDataCollectByCode")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject detailResponseObject) {
            LoadingUtils.hidengLoading();
            if (detailResponseObject.getResult().equals("true")) {
                String dataDetails = detailResponseObject.getData();
                if (!CommonTextUtils.isEmpty(dataDetails)){
                    CodeDataCollectObject detailObj = JSON.parseObject(dataDetails,CodeDataCollectObject.class);
                    viewHolder.setDetailObj(detailObj);
                }
            } else {
                YSToast.showToast(mActivity,detailResponseObject.getMessage());
            }
        }
    };

    /**
     * On success the screen closes after the toast. On failure it stays open with the entered
     * data, so the user can submit again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitDataCollectByCode")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject detailResponseObject) {
            LoadingUtils.hidengLoading();
            if (detailResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity,"保存成功");
                finish();
            } else {
                YSToast.showToast(mActivity,"保存失败");
            }
        }
    };
}
