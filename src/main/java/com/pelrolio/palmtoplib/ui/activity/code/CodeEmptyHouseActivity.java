/*
 * Shows a vacant-house inspection form for a scanned code. onCreate reads the "qrCode" extra,
 * builds the view holder and, for a non-empty code, requests the detail. action0 maps the "Empty"
 * entry of the reply data into the form. Submitting with images takes two steps: commitImg uploads
 * the picked paths under CodeEmptyHouseImgTag, and action3 collects the returned attachment IDs
 * and passes them to the view holder's commitOrderWithImg. The deal reply, handled by action2,
 * hides the loading dialog and finishes the activity on success.
 */
package com.pelrolio.palmtoplib.ui.activity.code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CodeEmptyHouseDealParam;
import com.pelrolio.palmtoplib.bean.model.CodeEmptyHouseDetailObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.EmptyHouseBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.code.viewholder.CodeEmptyHouseViewHolder;
import com.pelrolio.palmtoplib.ui.activity.code.viewholder.IEmptyHouseDealImpl;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 有码化作业 - 空置巡检
 */
public class CodeEmptyHouseActivity extends BaseSwipeBackActivity implements IEmptyHouseDealImpl {

    /**
     * Holds the scanned code from the intent, or null when no "qrCode" extra was supplied.
     */
    private String code = "";
    private CodeEmptyHouseViewHolder viewHolder;

    /**
     * Read from preferences once, at construction. Later changes to the stored userId do not reach
     * this instance.
     */
    private String UserId = PreferencesUtils.getFieldStringValue("userId");

    /**
     * Shared by commitImg and action3's subscriber annotation, so upload replies for this screen
     * arrive at action3.
     */
    public static final String CodeEmptyHouseImgTag = "CodeEmptyHouseImgTag";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CodeEmptyHouseActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("qrCode");
        // Order matters: action0 dereferences viewHolder, so it is created before any request goes
        // out.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new CodeEmptyHouseViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // A null or empty code means no request and no loading dialog, so the form is left blank
        // without a message.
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
    public void submit(CodeEmptyHouseDealParam params) {
        // No loading dialog is started here. The one from commitImg, if any, is closed by action2.
        EmptyHouseBiz.dealEmptyHouse(mActivity, params);
    }

    @Override
    public void commitImg(ArrayList<String> paths) {
        // The loading dialog stays up through the upload and the follow-up submit. action3 hides
        // it on upload failure or when offline, and action2 hides it after the submit reply.
        LoadingUtils.showLoading(mActivity);
        // The userId is re-read from preferences at upload time instead of reusing the UserId
        // field.
        SystemBiz.addAttachmentInfoWithTag(mActivity, paths, PreferencesUtils.getFieldStringValue("userId"), CodeEmptyHouseImgTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK return with the selection extra is treated
        // as an image pick.
        if (resultCode == RESULT_OK) {
            /**图片信息处理*/
            ArrayList<String> resultList = data.getStringArrayListExtra(
                    "EXTRA_RESULT_SELECTION");
            // Only a non-empty selection is forwarded to the view holder.
            if (resultList.size() > 0){
                viewHolder.fillSubImageList(resultList);
            }
        }
    }

    /**
     * Hides the dialog before checking the result. The detail is the string under "Empty": for
     * data {"Empty":{...}} the inner object becomes a CodeEmptyHouseDetailObject. An empty data
     * string or an empty "Empty" entry changes nothing and shows no toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetEmptyHouseDetailByCode")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject detailResponseObject) {
            LoadingUtils.hidengLoading();
            if (detailResponseObject.getResult().equals("true")) {
                String dataDetails = detailResponseObject.getData();
                if (!CommonTextUtils.isEmpty(dataDetails)){
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(detailResponseObject.getData()).getString("Empty"))){
                        CodeEmptyHouseDetailObject detailObj = JSON.parseObject(JSON.parseObject(detailResponseObject.getData()).getString("Empty"),CodeEmptyHouseDetailObject.class);
                        viewHolder.setDetailObj(detailObj);
                    }
                }
            } else {
                YSToast.showToast(mActivity,detailResponseObject.getMessage());
            }
        }
    };

    /**
     * Keeps the loading dialog on success, because the deal submit still has to finish. It hides
     * the dialog on upload failure or when offline.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = CodeEmptyHouseImgTag)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject imgResponseObject) {
            if (imgResponseObject.getResult().equals("true")) {
                ArrayList<String> alls = new ArrayList<>();
                // One ID per returned attachment, in server order. For example, three uploaded
                // photos give three IDs. A null or empty list still leads to a commit, with an
                // empty ID list.
                List<QualityListObject> objects =  JSON.parseArray(imgResponseObject.getData(), QualityListObject.class);
                if ((objects != null)
                        && (objects.size() > 0)) {
                    for (int i = 0;i < objects.size();i++){
                        alls.add(objects.get(i).getID());
                    }
                }
                // The network is checked after a successful upload, before committing, to avoid
                // sending the deal while offline.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.commitOrderWithImg(alls);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };

    /**
     * Success shows a toast and finishes. Failure keeps the form open for another attempt.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMDealEmptyHouseByCode")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject detailResponseObject) {
            LoadingUtils.hidengLoading();
            if (detailResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity,"提交成功");
                finish();
            } else {
                YSToast.showToast(mActivity,"提交失败");
            }
        }
    };
}
