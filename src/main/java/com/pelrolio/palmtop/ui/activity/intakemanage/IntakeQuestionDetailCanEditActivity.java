/*
 * Shows an existing intake question for editing, loads its detail from one of two server sources,
 * then uploads new photos and submits the changes. The "from" extra chooses the source: IntakeBiz
 * when it is absent or "add", and CheckHouseRepairBiz when it is "refuseadd". Either detail reply
 * fills the form, then the house types from the default Realm. Part and question lists are
 * requested as the user picks a house type and part. To save, commitImg uploads images and action7
 * gives the returned IDs to the view holder and asks it to commit; questionRemake sends the edit,
 * and its reply in action5 closes the activity on success.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtop.biz.IntakeBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeQuestionDetailCanEditViewHolder;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.QuestionRemakeImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/intakemanage/IntakeQuestionDetailCanEditActivity")
public class IntakeQuestionDetailCanEditActivity extends BaseSwipeBackActivity implements QuestionRemakeImpl {
    private IntakeQuestionDetailCanEditViewHolder viewHolder;
    /**
     * Cleared in commitImg before each upload and filled in action7, so it holds only the IDs from
     * the latest upload.
     */
    ArrayList<String> imgIdList = new ArrayList<>();
    /**
     * Value of the "from" extra, or null when it is absent; initData compares it
     * case-insensitively.
     */
    private String from;
    /**
     * Default Realm opened in onCreate; the detail handlers read house types from it.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeQuestionDetailCanEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new IntakeQuestionDetailCanEditViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this,
                R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            viewHolder.setFrom(from);
        }
        // Shown before either request. action1 and action8 hide it.
        LoadingUtils.showLoading(mActivity);
        String id = getIntent().getStringExtra("id");
        // A null, empty or "add" value (any case) loads through IntakeBiz with the ID wrapped as
        // {"requestInfo":{"ID":id}}, answered on action1; "refuseadd" goes to action8; any other
        // value sends no request.
        if (CommonTextUtils.isEmpty(from) || from.equalsIgnoreCase("add")) {
            JSONObject params = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("ID", id);
            params.put("requestInfo", obj);
            IntakeBiz.getQuestionDetail(mActivity, params);
        } else if (from.equalsIgnoreCase("refuseadd")) {
            // The tag passed here is the one action8 subscribes to, so the reply reaches that
            // handler and not action1.
            CheckHouseRepairBiz.getQuestionDetailById(mActivity, id, "eventTagsCreatRepairOrderRefusadd");
        }

    }

    /**
     * 获取问题详情
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                // The form is filled before house types are loaded; if Realm has none, the user is
                // asked to sync, but the loaded detail stays on screen.
                viewHolder.fillData(JSONObject.parseObject(response.getData()));
                List<DataDiscKey> houseTypeList = CcpgRealmUtil.getHouseType(realm);
                if (houseTypeList != null && houseTypeList.size() > 0) {
                    viewHolder.fillhouseType(houseTypeList);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        }
    };

    /**
     * Unlike the first detail load, this request shows no loading indicator; the reply arrives in
     * action2.
     */
    @Override
    public void getQuestionSiteList(String houseTypeId) {
        JSONObject object = new JSONObject();
        object.put("RoomTypeID", houseTypeId);
        IntakeBiz.getQuestionSite(mActivity, object);
    }

    @Override
    public void getQuestionList(String roomPartID) {
        JSONObject object = new JSONObject();
        object.put("RoomPartID", roomPartID);
        IntakeBiz.getQuestion(mActivity, object);
    }

    /**
     * 获取点位列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionSite")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // A successful reply maps PartCode to id, ID to ID and PartName to name; any other
            // result only shows a toast and leaves the current part list untouched.
            if (responseObject.getResult().equals("true")) {
                JSONArray jsonArray = JSONObject.parseObject(responseObject.getData()).getJSONArray("Items");
                List<DataDiscKey> questionSiteList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    DataDiscKey discKey = new DataDiscKey();
                    discKey.setId(obj.getString("PartCode"));
                    discKey.setID(obj.getString("ID"));
                    discKey.setName(obj.getString("PartName"));
                    questionSiteList.add(discKey);
                }
                viewHolder.fillQuestionSiteData(questionSiteList);
            } else {
                YSToast.showToast(mActivity, "网络请求失败");
            }
        }
    };

    /**
     * 获取问题列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestion")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Hides any indicator still showing, then maps each item: ProblemCode to code, ID to
            // ID, RoomProblemTypeID to id, and the string "false" to description.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                JSONArray jsonArray = JSONObject.parseObject(responseObject.getData()).getJSONArray("Items");
                List<DataDiscKey> questionList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    DataDiscKey discKey = new DataDiscKey();
                    discKey.setCode(obj.getString("ProblemCode"));
                    discKey.setID(obj.getString("ID"));
                    discKey.setId(obj.getString("RoomProblemTypeID"));
                    discKey.setName(obj.getString("ProblemName"));
                    discKey.setDescription("false");
                    questionList.add(discKey);
                }
                viewHolder.fillQuestionData(questionList);
            } else {
                YSToast.showToast(mActivity, "网络请求失败");
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code with RESULT_OK is read as picked image paths; an empty selection
        // changes nothing.
        if (resultCode == RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillImageList(pathList);
            }
        }
    }

    @Override
    public void commitImg(ArrayList<String> imageList) {
        // IDs from an earlier upload are dropped here, before the request, not in the reply.
        LoadingUtils.showLoading(mActivity);
        imgIdList.clear();
        SystemBiz.addAttachmentInfo(mActivity, imageList, PreferencesUtils.getFieldStringValue("userId"));
    }


    /**
     * 上传图片后回调,返回ID在提交时使用
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The indicator from commitImg is hidden here only when offline. Otherwise it is shown
            // again before commitStringInfo and hidden in action5.
            if (responseObj.getResult().equals("true")) {
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                // Appends to the list cleared in commitImg; a null or empty item list leaves it
                // empty, and the commit still goes ahead with no image IDs.
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        imgIdList.add(items.get(i).getID());
                    }
                }
                // The network is checked again after the upload, because the edit itself needs
                // another request.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.setImgList(imgIdList);
                    viewHolder.commitStringInfo();
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * Shows the indicator and sends the edited question; action5 hides it whatever the result.
     */
    @Override
    public void questionRemake(JSONObject object) {
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.questionRemakeDetail(mActivity, object);
    }


    /**
     * 问题整改提交结果返回
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMQuestionRemakeDetail")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Only a "true" result shows the success toast and finishes; otherwise the user stays
            // on the filled form with no message.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "修改问题成功");
                mActivity.finish();
            }
        }
    };


    /**
     * Answers the "refuseadd" detail request; unlike action1, it skips filling the form when the
     * data is empty and shows the server's message on failure.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreatRepairOrderRefusadd")
    private Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!CommonTextUtils.isEmpty(json)) {
                    viewHolder.fillData(JSONObject.parseObject(json));
                }
                // House types are loaded even when the detail data was empty, so the type picker
                // is still usable.
                List<DataDiscKey> houseTypeList = CcpgRealmUtil.getHouseType(realm);
                if (houseTypeList != null && houseTypeList.size() > 0) {
                    viewHolder.fillhouseType(houseTypeList);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    public void didOnResume() {

    }
}
