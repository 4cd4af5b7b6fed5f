/*
 * Runs the screen for creating a repair order. onCreate reads dictionary lists such as projects,
 * repair types, sources, areas and evaluations from a Realm instance and hands them to the view
 * holder. The view holder calls back through the interface methods to load buildings, houses and
 * owners as the user picks. Owner lookup, order creation and attachment upload go through biz
 * calls, and their results come back as RxBus events on the main thread, each handled by the
 * annotated Action1 field with the matching tag. When images are attached, commitImg uploads them
 * first, and the upload handler passes the returned attachment IDs to commitOrderWithImg.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.CreateRepairOrderParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.ICustomerRepairCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 报修单创建界面
 */

public class CustomerRepairCreateActivity extends BaseSwipeBackActivity implements ICustomerRepairCreateImpl {

    /**
     * Created in initView. It stays null when onCreate returns early because no projects are
     * stored.
     */
    private CustomerRepairCreateViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy. onCreate and getBuildings both query through
     * this instance for the activity's lifetime.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened before the project check, so onDestroy still has an instance to close even when
        // onCreate returns early.
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);
        // An empty project list means the dictionaries have not been synced yet. The user gets a
        // toast, and the method returns before initView, so no content view is set and viewHolder
        // stays null.
        if (null == projects || projects.size() == 0) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        initView();
        viewHolder.setProjects(projects);

        List<DataDiscKey> repairTypes = CcpgRealmUtil.getRepairTypes(realm);
        viewHolder.setRepairTypes(repairTypes);

        List<DataDiscKey> sources = CcpgRealmUtil.getSourceList(realm);
        viewHolder.setSources(sources);

        List<DataDiscKey> repairAreas = CcpgRealmUtil.getRepairAreas(realm);
        viewHolder.setRepairArea(repairAreas);

        List<DataDiscKey> repairEvs = CcpgRealmUtil.getEvaluationList(realm);
        viewHolder.setRepairEv(repairEvs);

        // Night-service choices are built here rather than read from Realm. They carry only names,
        // with no ID or code.
        List<DataDiscKey> nights = new ArrayList<>();
        DataDiscKey k1 = new DataDiscKey();
        k1.setName(getString(R.string.disc_yes));
        DataDiscKey k2 = new DataDiscKey();
        k2.setName(getString(R.string.disc_no));
        // "No" is added before "yes", so it is the first entry in the list.
        nights.add(k2);
        nights.add(k1);
        viewHolder.setNightService(nights);

        viewHolder.setRepairTime();
        viewHolder.setReceptor();
    }

    private void initView() {
        viewHolder = new CustomerRepairCreateViewHolder(this, this);
        // The toolbar is attached to the holder before its content view becomes the activity's
        // content.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any RESULT_OK result is read as a picked-file list under "EXTRA_RESULT_SELECTION",
        // because the request code is not checked. An empty list leaves the images unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> fileList = intent.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (fileList.size() > 0) {
                viewHolder.fillSubImageList(fileList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projectId) {
        // Buildings are filtered by the selected project's ID, using the same Realm as onCreate.
        List<DataDiscKey> keys = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(keys);
    }

    @Override
    public void getHouses(String buildId) {
        List<DataDiscKey> keys = CcpgRealmUtil.getHouseList(mActivity, buildId);
        viewHolder.setHouses(keys);
    }

    @Override
    public void getOwnersByHouseId(String projectId, String houseId) {
        // Owners are requested by the stored user ID and the house ID. The response arrives in
        // action0 under "eventTagsGetOwnersByHouseId".
        String uid = PreferencesUtils.getFieldStringValue("userId");
        CustomerAskBiz.getOwnersByHouseId(mActivity, uid, houseId);
    }

    @Override
    public void submit(CreateRepairOrderParam createRepairOrderParam) {
        // The loading indicator shown here is hidden by action2 once the create result arrives.
        LoadingUtils.showLoading(this);
        CustomerRepairBiz.createRepairOrder(mActivity, createRepairOrderParam);
    }

    /**
     * 提交附件列表
     *
     * @param imagePaths
     */
    @Override
    public void commitImg(ArrayList<String> imagePaths) {
        LoadingUtils.showLoading(this);
        String userId = PreferencesUtils.getFieldStringValue("userId");
        // The upload result arrives in action3 under "eventTagsAddAttachmentInfo", which continues
        // with the order submit on success.
        SystemBiz.addAttachmentInfo(mActivity, imagePaths, userId);
    }

    @Subscriber(tag = "eventTagsGetOwnersByHouseId", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            if (responseObject.getResult().equals("true")) {
                // The list is built only when the data and its "Items" field are both non-empty.
                // Otherwise the owner choices stay as they were and no message is shown.
                if (!CommonTextUtils.isEmpty(responseObject.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObject.getData()).getString("Items"))) {
                    List<OwnerObject> ownerObjects = JSON.parseArray(
                            JSON.parseObject(responseObject.getData()).getString("Items"), OwnerObject.class);

                    List<DataDiscKey> keys = new ArrayList<>();
                    for (OwnerObject ownerObject : ownerObjects) {
                        DataDiscKey dataDiscKey = new DataDiscKey();
                        dataDiscKey.setId(ownerObject.getOwnerId());
                        dataDiscKey.setName(ownerObject.getOwnerName());
                        if (ownerObject.getOwnerPhones() != null && ownerObject.getOwnerPhones().size() > 0) {
                            // The owner's first phone number becomes the key's code. Owners with
                            // no phones get a key with no code.
                            dataDiscKey.setCode(ownerObject.getOwnerPhones().get(0));
                        }
                        keys.add(dataDiscKey);
                    }
                    viewHolder.setOwnerObjects(keys);
                }
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(tag = "eventTagsCreateRepairOrder", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // The indicator is hidden before either outcome. On success the screen finishes; on
            // failure the server message is shown and the form stays open.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, R.string.order_create_success);
                finish();
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(tag = "eventTagsAddAttachmentInfo", mode = ThreadMode.MAIN)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {

            if (responseObject.getResult().equals("true")) {
                ArrayList<String> ids = new ArrayList<>();
                // The loading indicator is left on in this branch, because the order submit
                // follows. A null or empty list still reaches commitOrderWithImg, with an empty ID
                // list. IDs keep the order the server returned them in.
                List<QualityListObject> qualityListObject = JSON.parseArray(responseObject.getData(), QualityListObject.class);
                if (qualityListObject != null && qualityListObject.size() > 0) {
                    for (int i = 0; i < qualityListObject.size(); i++) {
                        ids.add(qualityListObject.get(i).getID());
                    }
                }
                viewHolder.commitOrderWithImg(ids);
            } else {
                // Only the failure branch hides the indicator, since no submit follows.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

}
