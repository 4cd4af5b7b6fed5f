/*
 * Shows an editable intake question and saves changes to it. onCreate opens a Realm instance and
 * builds the view holder. initData then requests the question detail through one of two services,
 * chosen by the "from" extra. Replies arrive as RxBus events tagged by name, and each is handled
 * on the main thread by an Action1 field that fills the view holder. Saving has two steps:
 * commitImg uploads images first, then the upload handler gives the returned attachment IDs to the
 * view holder and asks it to commit the text fields. A successful remake reply closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CheckHouseRepairBiz;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeQuestionDetailCanEditViewHolder;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.QuestionRemakeImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IntakeQuestionDetailCanEditActivity extends BaseSwipeBackActivity implements QuestionRemakeImpl {
    private IntakeQuestionDetailCanEditViewHolder viewHolder;
    /**
     * Default Realm instance, opened in onCreate before any request is sent, so both detail
     * handlers can read the cached house types from it.
     */
    private Realm realm;
    /**
     * Entry mode taken from the "from" extra. It stays null when the extra is absent, and initData
     * treats that the same as "add".
     */
    private String from;

    /**
     * Starts this screen through ActivityUtils without supplying an "id" or "from" extra here.
     */
    public static void startActivity(Context pContext) {
        ActivityUtils.startActivity(pContext, IntakeQuestionDetailCanEditActivity.class);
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
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // from is set only when the extra exists, so a missing extra leaves it null instead of an
        // empty string.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            viewHolder.setFrom(from);
        }
        // This loading indicator is hidden by the detail handlers action1 and action8 when the
        // reply arrives.
        LoadingUtils.showLoading(mActivity);
        String id = getIntent().getStringExtra("id");
        // An empty from or "add" sends the body {"requestInfo":{"ID": id}} through IntakeBiz.
        // "refuseadd" uses CheckHouseRepairBiz with the tag that action8 subscribes to. Any other
        // value sends no request.
        if (CommonTextUtils.isEmpty(from) || from.equalsIgnoreCase("add")) {//添加问题
            JSONObject params = new JSONObject();
            JSONObject requestInfo = new JSONObject();
            requestInfo.put("ID", id);
            params.put("requestInfo", requestInfo);
            IntakeBiz.getQuestionDetail(mActivity, params);
        } else if (from.equalsIgnoreCase("refuseadd")) {
            CheckHouseRepairBiz.getQuestionDetailById(mActivity, id, "eventTagsCreatRepairOrderRefusadd");

        }
    }

    @Override
    public void getQuestionSiteList(String RoomTypeID) {//房间部位
        JSONObject params = new JSONObject();
        params.put("RoomTypeID", RoomTypeID);
        IntakeBiz.getQuestionSite(mActivity, params);
    }

    @Override
    public void getQuestionList(String RoomPartID) {//添加问题
        JSONObject params = new JSONObject();
        params.put("RoomPartID", RoomPartID);
        IntakeBiz.getQuestion(mActivity, params);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionDetail")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {
            LoadingUtils.hidengLoading();
            if (pZnResponseObject.getResult().equals("true")) {
                JSONObject json = JSONObject.parseObject(pZnResponseObject.getData());
                viewHolder.fillData(json);
                List<DataDiscKey> DDATA = CcpgRealmUtil.getHouseType(realm);
                if (DDATA != null && DDATA.size() > 0) {
                    viewHolder.fillhouseType(DDATA);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionSite")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {

            if (pZnResponseObject.getResult().equals("true")) {
                JSONObject json = JSONObject.parseObject(pZnResponseObject.getData());
                JSONArray arr = json.getJSONArray("Items");
                List<DataDiscKey> mList = new ArrayList<>();
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    DataDiscKey obj = new DataDiscKey();
                    obj.setId(o.getString("PartCode"));
                    obj.setID(o.getString("ID"));
                    obj.setName(o.getString("PartName"));
                    mList.add(obj);
                }
                viewHolder.fillQuestionSiteData(mList);

            } else {
                YSToast.showToast(mActivity, "网络请求失败");
            }


        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestion")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {
            LoadingUtils.hidengLoading();
            if (pZnResponseObject.getResult().equals("true")) {
                JSONObject json = JSONObject.parseObject(pZnResponseObject.getData());
                JSONArray arr = json.getJSONArray("Items");
                List<DataDiscKey> mList = new ArrayList<>();
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    DataDiscKey obj = new DataDiscKey();
                    obj.setCode(o.getString("ProblemCode"));
                    obj.setID(o.getString("ID"));
                    obj.setId(o.getString("RoomProblemTypeID"));
                    obj.setName(o.getString("ProblemName"));
                    // Every problem in the list starts with its description set to the string
                    // "false".
                    obj.setDescription("false");
                    mList.add(obj);
                }
                viewHolder.fillQuestionData(mList);

            } else {
                YSToast.showToast(mActivity, "网络请求失败");
            }

        }
    };

    /**
     * Attachment IDs returned by the image upload. commitImg clears this list before each upload,
     * so a retry does not keep IDs from an earlier attempt.
     */
    ArrayList<String> imgIdList = new ArrayList<>();

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {
            if (pZnResponseObject.getResult().equals("true")) {
                List<QualityListObject> objectQual = JSON.parseArray(pZnResponseObject.getData(), QualityListObject.class);
                if (objectQual != null && objectQual.size() > 0) {
                    for (int i = 0; i < objectQual.size(); i++) {
                        imgIdList.add(objectQual.get(i).getID());
                    }
                }
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    // Shows the loading indicator again so it stays visible while the text fields
                    // are committed.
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
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMQuestionRemakeDetail")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {
            LoadingUtils.hidengLoading();
            if (pZnResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "修改问题成功");
                mActivity.finish();
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCreatRepairOrderRefusadd")
    private Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject pZnResponseObject) {
            LoadingUtils.hidengLoading();
            if (pZnResponseObject.getResult().equals("true")) {
                String data = pZnResponseObject.getData();
                if (!CommonTextUtils.isEmpty(data)) {
                    viewHolder.fillData(JSONObject.parseObject(data));
                }
                List<DataDiscKey> DDATA = CcpgRealmUtil.getHouseType(realm);
                if (DDATA !=null && DDATA.size() >0){
                    viewHolder.fillhouseType(DDATA);
                }else {
                    YSToast.showToast(mActivity,mActivity.getString(R.string.sync_pls));
                }
            } else {
                YSToast.showToast(mActivity, pZnResponseObject.getMessage());
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (list.size() > 0) {
                viewHolder.fillImageList(list);
            }
        }
    }


    @Override
    public void commitImg(ArrayList<String> imgList) {
        LoadingUtils.showLoading(mActivity);
        imgIdList.clear();
        SystemBiz.addAttachmentInfo(mActivity, imgList, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void questionRemake(JSONObject jsonObject) {
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.questionRemakeDetail(mActivity, jsonObject);
    }

    @Override
    public void didOnResume() {

    }
}
