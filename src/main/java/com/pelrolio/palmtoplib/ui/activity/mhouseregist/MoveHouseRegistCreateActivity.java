/*
 * Creates a move-in/move-out registration order. onCreate opens a Realm and fills the form with
 * projects from the local dictionary, today's date and the two move types. If no projects are
 * stored, it asks the user to sync the dictionary and fills nothing. The view holder then calls
 * back to load buildings and houses from local storage, owners of a house from the server, and to
 * upload photos or submit the order. Server replies arrive as main-thread RxBus events, each
 * matched by tag to one handler field. Realm is opened in onCreate and closed in onDestroy, so the
 * building lookup works only between them.
 */
package com.pelrolio.palmtoplib.ui.activity.mhouseregist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MoveHouseRegistCreateParam;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder.IMoveHouseGreateImpl;
import com.pelrolio.palmtoplib.ui.activity.mhouseregist.viewholder.MoveHouseRegistCreateViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class MoveHouseRegistCreateActivity extends BaseSwipeBackActivity implements IMoveHouseGreateImpl {
    /**
     * 工单创建结果事件
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseOrderCreate")
    public Action1 orderCreateAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // Case-sensitive match on "true", unlike ownersAction, which uses equalsIgnoreCase.
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                finish();
            } else {
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };
    /**
     * 图片上传结果
     */
    public static final String MoveHouseImgTag = "MoveHouseImgTag";
    /**
     * commitImg sends the same constant as its tag, so upload replies requested from this screen
     * are delivered to this handler.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = MoveHouseImgTag)
    public Action1 imgTagAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            if (object.getResult().equals("true")) {
                ArrayList<String> attachmentIds = new ArrayList<String>();
                // Collects the ID of each uploaded item in order; if the data holds none, an empty
                // id list is still committed.
                List<QualityListObject> qualityList = JSON.parseArray(object.getData(), QualityListObject.class);
                if (qualityList != null && qualityList.size() > 0) {
                    for (int i = 0; i < qualityList.size(); i++) {
                        attachmentIds.add(qualityList.get(i).getID());
                    }
                }
                // On this path the loader stays up; it is hidden here only for the no-network and
                // upload-failure cases.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.commitOrderWithImg(attachmentIds);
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
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 ownersAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // Any casing of "true" counts as success here.
            if (object.getResult().equalsIgnoreCase("true")) {
                // If data or its Items field is empty, no owners are set, and since the loader is
                // already hidden, the user sees no message.
                if (!CommonTextUtils.isEmpty(object.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(object.getData()).getString("Items"))) {
                    List<OwnerObject> objectList = JSON.parseArray(JSON.parseObject(object.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> dataDiscKeyList = new ArrayList<>();
                    for (OwnerObject o : objectList) {
                        DataDiscKey d = new DataDiscKey();
                        d.setId(o.getOwnerId());
                        d.setName(o.getOwnerName());
                        // Only the first phone is kept as the description, e.g. phones [p1, p2]
                        // give p1; an owner with no phones gets an empty string.
                        if (o.getOwnerPhones() != null && o.getOwnerPhones().size() > 0) {
                            d.setDescription(o.getOwnerPhones().get(0));
                        } else {
                            d.setDescription("");
                        }
                        dataDiscKeyList.add(d);
                    }
                    viewHolder.setOwnerObjects(dataDiscKeyList);
                }
            } else {
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };

    private MoveHouseRegistCreateViewHolder viewHolder;
    /**
     * Used by getBuildings; getHouses reads through mActivity instead of this instance.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MoveHouseRegistCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Opened before the project check, so even after the early return below there is an
        // instance for onDestroy to close.
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);
        // The early return leaves the project, date and move-type pickers unfilled, so the form
        // cannot proceed.
        if (projects == null || projects.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        List<DataDiscKey> moveTypeList = new ArrayList<>();
        DataDiscKey moveIn = new DataDiscKey();
        DataDiscKey moveOut = new DataDiscKey();
        // Id and name are the same display text, so the chosen move type is sent as that text.
        moveIn.setId("搬入");
        moveIn.setName("搬入");
        moveOut.setId("搬出");
        moveOut.setName("搬出");
        moveTypeList.add(moveIn);
        moveTypeList.add(moveOut);
        viewHolder.setProjects(projects);
        viewHolder.fillDate(new Date());
        viewHolder.setMoveType(moveTypeList);
    }

    private void initView() {
        viewHolder = new MoveHouseRegistCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; Realm-backed lookups are not valid after this point.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getBuildings(String projectId) {
        // Synchronous local read; the result goes straight to the view holder with no loader.
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(buildings);
    }

    @Override
    public void getHouses(String buildingId) {
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(mActivity, buildingId);
        viewHolder.setHouses(houses);
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
        LoadingUtils.showLoading(mActivity);
        // The request carries the user id stored in preferences; ownersAction handles the reply.
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void submit(MoveHouseRegistCreateParam param) {
        // Unlike the other requests, this shows no loader itself.
        MoveHouseRegistBiz.moveHouseRegistOrderCreate(mActivity, param);
    }

    @Override
    public void commitImg(ArrayList<String> photoList) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfoWithTag(mActivity, photoList, PreferencesUtils.getFieldStringValue("userId"), MoveHouseImgTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is treated as a photo pick when the result is OK; an empty selection
        // leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (photos.size() > 0) {
                viewHolder.fillSubImageList(photos);
            }
        }
    }
}
