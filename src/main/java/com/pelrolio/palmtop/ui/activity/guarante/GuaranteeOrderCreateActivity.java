/*
 * Screen for creating a maintenance order; a view holder drives it through the executor methods
 * this activity implements, and server replies come back on RxBus tags to the action fields.
 * Opening the screen loads the project list and, from intent extras, an optional Realm draft or
 * restart data. didgetUsers, given a project id, starts a chain in which each successful reply
 * fills one list and some steps ask for the next, ending in action5, which then lays the draft or
 * restart values over the filled lists. Submitting uploads images first, turns the returned IDs
 * into attachments and then sends the record; success deletes the draft and closes the screen,
 * while cacheLocal stores the form as a draft instead. The Realm instance opened in onCreate is
 * shared by these steps and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GetUsersParam;
import com.pelrolio.palmtop.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtop.bean.model.GuaranteeCreateChargeUser;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.UserIdObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderCreateViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @描述 维保单创建:关键词:MAINTAIN_ZN encoding:utf-8
 */
@Route(path = "/guarantee/GuaranteeOrderCreateActivity")
public class GuaranteeOrderCreateActivity extends BaseSwipeBackActivity implements IGuaranteeOrderCreateExecutorImpl {
    // 影像
    ArrayList<AttachFile> attachFiles = new ArrayList<>();
    /**
     * Builds and fills the form; every server reply handled below is routed into it.
     */
    private GuaranteeOrderCreateViewHolder viewHolder;
    /**
     * Raw JSON of an order being restarted, from the intent; when set it supplies the pre-check
     * list in didgetUsers and the field values in action5.
     */
    private String restartDetailJson;
    /**
     * JSON array of image paths that goes with restartDetailJson; it is only read when
     * restartDetailJson is non-empty.
     */
    private String imagesJson;
    /**
     * Project id from the last didgetUsers call, reused by the unit requests made in action1 and
     * action3.
     */
    private String orgId;
    private List<DataDiscKey> officeList;
    /**
     * Opened in onCreate and closed in onDestroy; draft reads, inserts and deletes all go through
     * it, so it must not be used after onDestroy.
     */
    private Realm realm;
    /**
     * Managed Realm draft found by cacheId, or null when the screen was not opened with a cacheId
     * or no draft matches it.
     */
    private GuaranteeCreateCacheObject cacheObject;
    /**
     * Id of the draft this screen was opened from; when non-empty, a successful submit also
     * deletes that draft.
     */
    public String cacheId;

    /**
     * activity跳转
     */
    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, GuaranteeOrderCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initDatas because both the draft lookup and the project list query it.
        realm = Realm.getDefaultInstance();
        // The view holder must exist before initDatas, which fills it.
        initView();
        initDatas();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * Reads the three optional extras independently, so a draft and restart data can both be
     * present; findFirst yields null when no draft has the given cacheId.
     */
    private void initDatas() {
        // 草稿箱过来的数据
        if (getIntent().hasExtra("cacheId")) {
            // 本地缓存id
            cacheId = getIntent().getStringExtra("cacheId");
            // 从数据库获取数据
            cacheObject = realm.where(GuaranteeCreateCacheObject.class).equalTo("cacheId", cacheId).findFirst();
        }
        // 重启过来的数据
        if (getIntent().hasExtra("restartDetailJson")) {
            // 这个是需要重启的数据
            restartDetailJson = getIntent().getStringExtra("restartDetailJson");
        }
        if (getIntent().hasExtra("imagesJson")) {
            // 重启数据的影像
            imagesJson = getIntent().getStringExtra("imagesJson");
        }
        // 获取项目
        officeList = CcpgRealmUtil.getOffice(realm);
        // 填充项目
        viewHolder.fillOrgData(officeList);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; managed objects such as cacheObject cannot be read after
        // this.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void didOnResume() {
    }

    /**
     * Stores the chosen project id for the unit requests that follow and starts two lines of work
     * at once: the responsible users, answered in action1, and the pre-check list, taken from
     * restartDetailJson or fetched from the server and answered in action9.
     */
    @Override
    public void didgetUsers(String orgId) {
        // LOGIC_ZN:请求整个页面的数据
        this.orgId = orgId;
        // The loader shown here is hidden by whichever of action1 or action9 runs first.
        LoadingUtils.showLoading(mActivity);
        GetUsersParam getUsersParam = new GetUsersParam();
        getUsersParam.setOwnerUnitID(orgId);
        getUsersParam.setMajorCategoryId("");
        UserIdObject userIdObject = new UserIdObject();
        userIdObject.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        getUsersParam.setRequestInfo(userIdObject);
        // 获取保修单责任人
        MaintenanceRecordBiz.getUsers(mActivity, getUsersParam);
        // get维护保养
        if (!TextUtils.isEmpty(restartDetailJson)) {
            // A restarted order carries its own PMSPreChecks array, so no pre-check request is
            // made; the array is turned back into text so the view holder receives both the raw
            // JSON and the parsed PreCheck list.
            JSONArray pmsPreChecksArray = JSONObject.parseObject(restartDetailJson).getJSONArray("PMSPreChecks");
            String json = pmsPreChecksArray.toString();
            List<PreCheck> preCheckList = JSONArray.parseArray(json, PreCheck.class);
            viewHolder.fillQuestionListData(json, preCheckList);
            // 影像
            if (!CommonTextUtils.isEmpty(imagesJson)) {
                // imagesJson is a JSON array of path strings; for example an array of two paths
                // puts two images in the list.
                List<String> imagePaths = JSON.parseArray(imagesJson, String.class);
                viewHolder.fillImageList(imagePaths);
            }
        } else {
            MaintenanceRecordBiz.getPreCheck(mActivity, orgId);
        }
    }

    /**
     * 选择维保人责任人，获取保修单责任单位责任人
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetUsers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // 隐藏等待菊花
            LoadingUtils.hidengLoading();
            // Only on success: requests the maintenance units for the same project with type "0"
            // before parsing, then fills the responsible-person list; a failure just hides the
            // loader without a message.
            if (responseObj.getResult().equals("true")) {
                MaintenanceRecordBiz.getMaintenanceUnit(mActivity, "0", orgId);
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    List<GuaranteeCreateChargeUser> guaranteeCreateChargeUserList = JSON.parseArray(json, GuaranteeCreateChargeUser.class);
                    // 填充数据
                    viewHolder.fillChargePerson(guaranteeCreateChargeUserList);
                }
            }
        }
    };
    /**
     * 选择责任单位，获取维保人责任单位
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetMaintenanceUnitGuaranteeUnit")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                String strJson = responseObject.getData();
                // JSONArray.parseArray yields null for empty text, hence the null check; an empty
                // array also leaves the list as it was.
                JSONArray jsonArray = JSONArray.parseArray(strJson);
                if (jsonArray != null && jsonArray.size() > 0) {
                    viewHolder.fillGuaranteeUnit(jsonArray);
                }
            }
        }
    };

    /**
     * 填充维保单位获取维保负责人
     */
    @Override
    public void getGuaranteeUnitCharge(String unitId) {
        // Asks for the people of the chosen maintenance unit with type "0"; getBuildUnitCharge
        // makes the same call with "1" for the construction unit.
        MaintenanceRecordBiz.getUnitUser(mActivity, "0", unitId);
    }

    /**
     * 获取维保负责人.(维保负责人,责任单位负责人,维保单位,责任负责人)
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetUnitUserGuaranteeUnit")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                // isClick is static, so it is shared by every instance and reset to false in
                // finish; while it is false, each successful reply here also requests the type "1"
                // units, the construction units that action4 fills.
                if (!isClick) {
                    MaintenanceRecordBiz.getMaintenanceUnit(mActivity, "1", orgId);
                }
                String strJson = responseObject.getData();
                JSONArray jsonArray = JSONArray.parseArray(strJson);
                if (jsonArray != null && jsonArray.size() > 0) {
                    viewHolder.fillGuaranteeUnitCharge(jsonArray);
                }
            } else {
                YSToast.showToast(GuaranteeOrderCreateActivity.this, responseObject.getMessage());
            }
        }
    };
    /**
     * 填充建设单位
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetMaintenanceUnitBuild")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                String strJson = responseObject.getData();
                JSONArray jsonArray = JSONArray.parseArray(strJson);
                if (jsonArray != null && jsonArray.size() > 0) {
                    viewHolder.fillBuildUnit(jsonArray);
                }
            }
        }
    };


    /**
     * 填充建设单位获取建设单位负责人
     */
    @Override
    public void getBuildUnitCharge(String unitId) {
        MaintenanceRecordBiz.getUnitUser(mActivity, "1", unitId);
    }

    /**
     * 获取建设单位负责人
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetUnitUserBuildUnit")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                LoadingUtils.hidengLoading();
                String strJson = responseObject.getData();
                JSONArray jsonArray = JSONArray.parseArray(strJson);
                if (jsonArray != null && jsonArray.size() > 0) {
                    viewHolder.fillBuilUnitCharge(jsonArray);
                }
                // 本地缓存数据
                if (cacheObject != null) {
                    viewHolder.fillCacheData(cacheObject);
                }
                // 重启数据
                if (!TextUtils.isEmpty(restartDetailJson)) {
                    viewHolder.fillRestartGuaranteeOrder(JSONObject.parseObject(restartDetailJson));
                }
            } else {
                YSToast.showToast(GuaranteeOrderCreateActivity.this, responseObject.getMessage());
            }
        }
    };

    /**
     * 数据请求完毕,把数据提交到服务器
     */
    @Override
    public void commitData(CreateMaintenanceRecordParam createMaintenanceRecordParam) {
        // Shows the loader that action6 hides.
        LoadingUtils.showLoading(this);
        MaintenanceRecordBiz.createMaintenanceRecord(mActivity, createMaintenanceRecordParam);
    }

    /**
     * 提交成功,删除缓存数据
     */
    public void deleteCache() {
        // Runs in a Realm transaction and finds the draft again by cacheId through the
        // transaction's Realm; action6 calls it only when cacheId is non-empty.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GuaranteeCreateCacheObject gcco = realm.where(GuaranteeCreateCacheObject.class)
                        .equalTo("cacheId", cacheId).findFirst();
                gcco.deleteFromRealm();
            }
        });
    }

    /**
     * 提交成功,关闭页面
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordCreateMaintenanceRecord")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                // On success the draft, if any, is removed before finish, so it no longer appears
                // in the drafts list.
                YSToast.showToast(mActivity, "新增维保单成功！");
                if (!CommonTextUtils.isEmpty(cacheId)) {
                    deleteCache();
                }
                finish();
            } else {
                YSToast.showToast(GuaranteeOrderCreateActivity.this, responseObject.getMessage());
            }
        }
    };
    /*
    影像插件
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning RESULT_OK is read as an image pick, since requestCode is not
        // checked; the paths come in the EXTRA_RESULT_SELECTION list and an empty pick changes
        // nothing.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillImageList(pathList);
            }
        }
    }

    @Override
    public void commitImg(ArrayList<String> imageList) {
        // The loader stays up through action7 and is hidden there only on an upload error or a
        // missing connection.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, imageList, PreferencesUtils.getFieldStringValue("userId"));
    }

    /*
    提交影像信息后
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Success hands the combined attachment list to the view holder, which then submits
            // the form text; failure stops the submit with a toast.
            if (responseObj.getResult().equals("true")) {
                // Each returned item's ID becomes one AttachFile appended to a copy of attachFiles
                // (the files of action8) for this submit only. For example, 3 uploaded images add
                // 3 GUIDs; a resubmit uploads them again and does not send the earlier ones too.
                ArrayList<AttachFile> files = new ArrayList<>(attachFiles);
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        files.add(attachFile);
                    }
                }
                // Checked after the upload so the form text is not sent without a connection; on
                // the connected path the loader stays up.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.setAttachFileData(files);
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
    /*
    提交维护保养
     */
    public static Boolean isClick = false; // 防止第二次进入再次获取建设单位数据

    /**
     * Receives an Intent rather than a server reply, carrying pre-check data under "pres" and
     * attachments under "attachFile", both as JSON array text.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGuaranteeQuestion")
    public Action1 action8 = new Action1<Intent>() {
        @Override
        public void call(Intent intent) {
            LoadingUtils.hidengLoading();
            String presStr = intent.getStringExtra("pres");
            JSONArray preArray = JSONArray.parseArray(presStr);
            // 提交附件文件GUID
            String attachFileStr = intent.getStringExtra("attachFile");
            JSONArray jsonArray = JSONArray.parseArray(attachFileStr);
            // For example, an attachFile array with 2 objects leaves 2 AttachFile entries, in place
            // of those of an earlier pick, before the question data is set.
            attachFiles.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                AttachFile attachFile = new AttachFile();
                // Only the ID field of each attachment object is kept, as its file GUID.
                attachFile.setFileGuid(jsonArray.getJSONObject(i).getString("ID"));
                attachFiles.add(attachFile);
            }
            viewHolder.setPreQuestionData(preArray);
        }
    };
    /**
     * Reply to the server pre-check request from didgetUsers; empty data is reported with a toast
     * and leaves the list unfilled.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetPreCheck")
    public Action1 action9 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    List<PreCheck> preCheckList = JSONArray.parseArray(json,PreCheck.class);
                    viewHolder.fillQuestionListData(json,preCheckList);
                } else {
                    YSToast.showToast(mActivity, "请求数据为空");
                }
            } else {
                YSToast.showToast(GuaranteeOrderCreateActivity.this, responseObj.getMessage());
            }
        }
    };

    /**
     * 关闭页面时重置点击状态
     */
    @Override
    public void finish() {
        // isClick is cleared after super.finish, so the next opening of this screen starts with it
        // false; action6 and cacheLocal both close the screen through here.
        super.finish();
        isClick = false;
    }

    /**
     * 离线数据缓存到本地
     */
    @Override
    public void cacheLocal(GuaranteeCreateCacheObject cacheObject) {
        // 存放到本地数据库
        realm.beginTransaction();
        // Written in a manual transaction, then the screen closes through finish; insert returns
        // no managed copy, so the passed cacheObject stays unmanaged.
        realm.insert(cacheObject);
        realm.commitTransaction();
        finish();
    }
}
