/*
 * Loads a data-collection record picked out by a scanned code and lets the user save it. onCreate
 * reads the "qrCode" extra and builds the view holder. initData then shows the loading indicator
 * and asks DataCollectBiz for the record with the stored user id. The reply reaches action0
 * through its subscriber tag; action0 hides the indicator and hands the parsed
 * CodeDataCollectObject to the view holder. The view holder calls back submit, and the save reply
 * reaches action2, which closes the screen on success.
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeDataCollectObject;
import com.pelrolio.palmtop.bean.model.CodeDataCollectParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DataCollectBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.code.viewholder.CodeDataCollectViewHolder;
import com.pelrolio.palmtop.ui.activity.code.viewholder.IDataCollectImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

@Route(path = "/code/CodeDataCollectActivity")
public class CodeDataCollectActivity extends BaseSwipeBackActivity implements IDataCollectImpl {

    private String code = "";
    private CodeDataCollectViewHolder viewHolder;
    /**
     * Read from preferences once, when the activity instance is built, and sent with the lookup
     * request in initData.
     */
    String UserId = PreferencesUtils.getFieldStringValue("userId");

    /**
     * Handles the lookup reply and hides the indicator that initData showed. The result is
     * compared with the exact string "true", so any other value goes to the error toast with the
     * server's message.
     */
    @Subscriber(tag = "eventTagsDataCollectByCode", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // A successful reply with empty data leaves the form unfilled and shows no
                // message.
                if(!CommonTextUtils.isEmpty(json)){
                    CodeDataCollectObject object = JSON.parseObject(json,CodeDataCollectObject.class);
                    // viewHolder is assigned in initView, which runs before initData sends the
                    // request, so it already exists here.
                    viewHolder.setDetailObj(object);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /**
     * Handles the save reply: success shows a toast and finishes the activity, while failure shows
     * a fixed toast and keeps the screen open with its entered data.
     */
    @Subscriber(tag = "eventTagsCommitDataCollectByCode", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "保存成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "保存失败");
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CodeDataCollectActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; initData checks for that before any request is made.
        code = getIntent().getStringExtra("qrCode");
        // initView must run first so the view holder exists before any reply can be delivered to
        // action0.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new CodeDataCollectViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // With a null or empty code nothing is requested and no indicator is shown, so the form
        // stays empty.
        if (code != null && !TextUtils.isEmpty(code)) {
            LoadingUtils.showLoading(mActivity);
            DataCollectBiz.DataCollectByCode(mActivity, code,UserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void submit(CodeDataCollectParam createParam) {
        DataCollectBiz.commitDataCollectByCode(mActivity, createParam);
    }
}
