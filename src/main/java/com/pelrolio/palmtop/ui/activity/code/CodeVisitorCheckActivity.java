/*
 * Handles a scanned visitor code. It reads the "qrCode" extra, shows the loading and asks
 * VisitorLetBiz to check that code for the current user. The reply comes back on the main thread
 * through the RxBus subscriber tagged "eventTagsVisitorCheckByCode". It either fills the view
 * holder with the visitor detail or shows the server message as a toast.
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
import com.pelrolio.palmtop.bean.model.CodeVisitorLetDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.VisitorLetBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.code.viewholder.CodeVisitorCheckViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/code/CodeVisitorCheckActivity")
public class CodeVisitorCheckActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CodeVisitorCheckViewHolder viewHolder;

    //用户id
    String  UserId = PreferencesUtils.getFieldStringValue("userId");
    //接收到传过来的码
    private String code = "";



    /**
     * 启动
     * @param mContext
     */
    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, CodeVisitorCheckActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the extra is absent; initData checks for that before any request.
        code=getIntent().getStringExtra("qrCode");
        initView();
        initData();
    }


    @Override
    public void didOnResume() {

    }

    /**
     * 初始化布局
     */
    private void initView() {
        viewHolder = new CodeVisitorCheckViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // A null or empty code sends nothing and shows no loading, so the view holder keeps its
        // initial state.
        if(code!=null&&!TextUtils.isEmpty(code)){
            LoadingUtils.showLoading(mActivity);
            VisitorLetBiz.visitorCheckByCode(mActivity,code,UserId);
        }


    }

    /**
     * Runs on the main thread when a reply with this tag is posted. The subscriber tag has to
     * match the tag used when the visitor check reply is posted, or this handler never runs.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsVisitorCheckByCode")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The loading is closed first so it goes away on every outcome, including a successful
            // reply with no data.
            LoadingUtils.hidengLoading();
            // Only the exact string "true" counts as success; anything else shows the reply's
            // message.
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                // Empty data on success shows nothing and gives no toast.
                if (!CommonTextUtils.isEmpty(json)) {
                    CodeVisitorLetDetailObject object = JSON.parseObject(json, CodeVisitorLetDetailObject.class);
                    viewHolder.setDetailObj(object);

                    }

            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
