/*
 * Handles an empty-house record found by a scanned code and sends a processing result with photo
 * attachments. onCreate reads "qrCode", builds the view holder and calls initData, which requests
 * the detail through EmptyHouseBiz. action0 takes the nested "Empty" object from the reply to fill
 * the form. The upload started in commitImg replies under CodeEmptyHouseImgTag to action3, which
 * hands the collected attachment ids to the view holder's commitOrderWithImg. The
 * CodeEmptyHouseDealParam passed to submit is sent with dealEmptyHouse, and action2 takes that
 * reply. One loading indicator spans the upload and submit steps.
 */
package com.pelrolio.palmtop.ui.activity.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.CodeEmptyHouseDealParam;
import com.pelrolio.palmtop.bean.model.CodeEmptyHouseDetailObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.EmptyHouseBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.code.viewholder.CodeEmptyHouseViewHolder;
import com.pelrolio.palmtop.ui.activity.code.viewholder.IEmptyHouseDealImpl;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/code/CodeEmptyHouseActivity")
public class CodeEmptyHouseActivity extends BaseSwipeBackActivity implements IEmptyHouseDealImpl {

    private String code = "";
    private CodeEmptyHouseViewHolder viewHolder;
    private String UserId = PreferencesUtils.getFieldStringValue("userId");
    /**
     * Shared by the upload call in commitImg and by action3's subscription; changing one without
     * the other would route the upload reply elsewhere.
     */
    public static final String CodeEmptyHouseImgTag = "CodeEmptyHouseImgTag";

    /**
     * Handles the detail reply and hides the indicator that initData showed before the request.
     */
    @Subscriber(tag = "eventTagsCRMGetEmptyHouseDetailByCode", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // The reply data is parsed as a JSON object and its "Empty" field is read as a
                // string. A successful reply without that field leaves the form unfilled with no
                // message.
                if(!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Empty"))){
                    CodeEmptyHouseDetailObject object = JSON.parseObject(JSON.parseObject(responseObj.getData()).getString("Empty"),CodeEmptyHouseDetailObject.class);
                    viewHolder.setDetailObj(object);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(tag = CodeEmptyHouseImgTag , mode = ThreadMode.MAIN)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Each uploaded item's ID is added in the order received; for example, a three-item
            // reply yields three ids. A null or empty array gives an empty list and still
            // proceeds.
            ArrayList<String> AttachIds = new ArrayList<>();
            if (responseObj.getResult().equals("true")) {
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(),QualityListObject.class);
                if(items!=null&&items.size()>0){
                    for(int i = 0;i<items.size();i++){
                        String guid = items.get(i).getID();
                        AttachIds.add(guid);
                    }
                }
                // The network is checked before the submit step. Offline, the indicator is hidden
                // here because this branch sends nothing that would reply to action2.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.commitOrderWithImg(AttachIds);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                // A failed upload hides the indicator and stops: the handling result is not sent
                // from this branch.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };
    /**
     * Handles the processing reply: success toasts and closes the screen, while failure toasts and
     * keeps the form open.
     */
    @Subscriber(tag = "eventTagsCRMDealEmptyHouseByCode", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "提交失败");
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CodeEmptyHouseActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; initData checks for that.
        code = getIntent().getStringExtra("qrCode");
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new CodeEmptyHouseViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // Without a code no detail request is made and the indicator stays hidden.
        if (code != null && !TextUtils.isEmpty(code)) {
            LoadingUtils.showLoading(mActivity);
            EmptyHouseBiz.getEmptyHouseDetailByCode(mActivity, code, UserId);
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
    public void submit(CodeEmptyHouseDealParam createParam) {
        EmptyHouseBiz.dealEmptyHouse(mActivity, createParam);
    }

    @Override
    public void commitImg(ArrayList<String> images) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfoWithTag(mActivity, images, PreferencesUtils.getFieldStringValue("userId"), CodeEmptyHouseActivity.CodeEmptyHouseImgTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillSubImageList(pathList);
            }
        }
    }
}
