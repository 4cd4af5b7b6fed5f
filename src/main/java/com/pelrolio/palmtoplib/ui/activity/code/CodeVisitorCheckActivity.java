/*
 * Looks up a visitor application by a scanned code and shows its details. onCreate reads the code
 * from the "qrCode" intent extra, builds the view and, when the code is non-empty, shows loading
 * and sends a single request. The action0 field is a bus subscriber matched by tag that receives
 * the response on the main thread. It hides the loading indicator, fills the view holder on a
 * success that carries data, and shows the server message on a failure.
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
import com.pelrolio.palmtoplib.bean.model.CodeVisitorLetDetailObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.VisitorLetBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.code.viewholder.CodeVisitorCheckViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 *    页面简述：扫码访客申请查阅
 *    逻辑处理：1.通过code 查询访客申请
 */
public class CodeVisitorCheckActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CodeVisitorCheckViewHolder viewHolder;
    /**
     * Read from preferences at construction and sent with the lookup request.
     */
    String UserId = PreferencesUtils.getFieldStringValue("userId");
    /**
     * Overwritten in onCreate by the "qrCode" extra, which may be null.
     */
    private String code = "";

    public static void startActivity(Context context ){
        ActivityUtils.startActivity(context, CodeVisitorCheckActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData runs, because initData decides from this value whether to send a
        // request.
        code = getIntent().getStringExtra("qrCode");
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new CodeVisitorCheckViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }
    private void initData() {
        // A null or empty code means no loading indicator and no request.
        if (code != null && !TextUtils.isEmpty(code)){
            LoadingUtils.showLoading(mActivity);
            VisitorLetBiz.visitorCheckByCode(mActivity, code, UserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * Only a result equal to "true" counts as success. A success with an empty data string leaves
     * the view unchanged and shows no message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsVisitorCheckByCode")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                String data = znResponseObject.getData();
                if (!CommonTextUtils.isEmpty(data)){
                    // Parsed with fastjson into the detail bean that the view holder displays.
                    CodeVisitorLetDetailObject detailObject = JSON.parseObject(data, CodeVisitorLetDetailObject.class);

                    viewHolder.setDetailObj(detailObject);
                }
            }else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };
}
