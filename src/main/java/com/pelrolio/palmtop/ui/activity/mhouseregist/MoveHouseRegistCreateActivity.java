/*
 * Builds the screen for creating a moving registration order. onCreate opens a Realm instance that
 * stays open until onDestroy closes it, and the project, building and house pickers read from it
 * through CcpgRealmUtil when the view holder calls getBuildings or getHouses. Owner lookup, image
 * upload and order creation go over the network through the biz classes and return on tagged RxBus
 * subscribers. With images, commitImg uploads them, action3 collects the returned attachment ids
 * and passes them to the view holder's commitOrderWithImg, and the result of submit arrives on
 * action2, which closes the screen on success.
 */
package com.pelrolio.palmtop.ui.activity.mhouseregist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.MoveHouseRegistCreateParam;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.MoveHouseRegistBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder.IMoveHouseGreateImpl;
import com.pelrolio.palmtop.ui.activity.mhouseregist.viewholder.MoveHouseRegistCreateViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 创建订单信息界面
 */
@Route(path = "/mhouseregist/MoveHouseRegistCreateActivity")
public class MoveHouseRegistCreateActivity extends BaseSwipeBackActivity implements IMoveHouseGreateImpl {

    //搬家登记创建页面视图层
    private MoveHouseRegistCreateViewHolder viewHolder;
    //DBHandler实例对象
    private Realm realm;
    /**
     * Serves as both the upload tag passed to SystemBiz and the subscriber tag on action3, so
     * upload responses reach action3.
     */
    public static final String MoveHouseImgTag = "MoveHouseImgTag";

    /**
     * 启动当前的Activity
     */
    public static void startActivity(Context context) {
        // Starts the screen with no extras.
        ActivityUtils.startActivity(context, MoveHouseRegistCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // The Realm is opened after initView but must be open before any picker callback reaches
        // getBuildings or getHouses, which read from it.
        realm=Realm.getDefaultInstance();
        List<DataDiscKey> orgList =CcpgRealmUtil.getProjectList(realm);
        // A null or empty project list leaves every picker unfilled and shows a toast asking the
        // user to sync the dictionary first.
        if (orgList!=null&&orgList.size()!=0){
            //搬家类型(Key-Value类型)
            List<DataDiscKey> typeList =new ArrayList<>();
            // Each move type uses its display text as its id, so the selected id equals the shown
            // label; there are exactly two options.
            DataDiscKey discKey1 =new DataDiscKey();
            DataDiscKey discKey2 =new DataDiscKey();
            discKey1.setId("搬入");
            discKey1.setName("搬入");
            discKey2.setId("搬出");
            discKey2.setName("搬出");
            typeList.add(discKey1);
            typeList.add(discKey2);

            viewHolder.setProjects(orgList);
            // The form is prefilled with the current date and time.
            viewHolder.fillDate(new Date());
            viewHolder.setMoveType(typeList);
        }else {
            YSToast.showToast(mActivity,"请先同步数据库字典!");
        }

    }

    //初始化界面
    private void initView() {
        //创建Viewholder
        viewHolder = new MoveHouseRegistCreateViewHolder(this, this);
        //创建Toolbar
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        //设置显示主视图层
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate before the activity is torn down.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void didOnResume() {
    }

    @Override
    public void getBuildings(String projectId) {
        // Reads run synchronously from the Realm on the calling thread, and the result goes
        // straight to the view holder.
        List<DataDiscKey> structList =CcpgRealmUtil.getBuildingList(realm,projectId);
        viewHolder.setBuildings(structList);
    }

    @Override
    public void getHouses(String projectId) {
        List<DataDiscKey> structList =CcpgRealmUtil.getHouseList(realm,projectId);
        viewHolder.setHouses(structList);
    }

    //通过HouseId获取到业主信息的列表
    @Override
    public void getOwnersByHouseId(String houseId) {
        LoadingUtils.showLoading(mActivity);
        // The current user id comes from preferences, and the owner list arrives on action0, which
        // hides the loading indicator.
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);//业主列表
    }

    @Override
    public void submit(MoveHouseRegistCreateParam createParam) {
        //网络处理
        MoveHouseRegistBiz.moveHouseRegistOrderCreate(mActivity,createParam);
    }

    @Override
    public void commitImg(ArrayList<String> images) {
        // The indicator stays up through the upload and is hidden by action3 on failure or by
        // action2 after the order result.
        LoadingUtils.showLoading(mActivity);
        //上传图片附件
        SystemBiz.addAttachmentInfoWithTag(mActivity,images, PreferencesUtils.getFieldStringValue("userId"),MoveHouseImgTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result is read as an image selection from
        // "EXTRA_RESULT_SELECTION".
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            // An empty selection leaves the current image list unchanged.
            if (pathList.size()>0){
                viewHolder.fillSubImageList(pathList);
            }
        }
    }

    // 创建搬家登记，回调
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMoveHouseOrderCreate")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Loading is hidden whatever the outcome; only success closes the screen, so the user
            // can retry after a failure.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                finish();
            } else {
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };

    //搬家登记图片上传回调
    @Subscriber(mode = ThreadMode.MAIN, tag = MoveHouseImgTag)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        // Loading is hidden here when the upload fails or the network is gone; on success it is
        // left visible for the order commit that follows.
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                ArrayList<String> AttachIds = new ArrayList<>();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                // A null or empty item list leaves AttachIds empty, and the order is still
                // committed, with no attachment ids.
                if (null != items && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        String guid = items.get(i).getID();
                        AttachIds.add(guid);
                    }
                }
                // Connectivity is checked again after the upload because the order commit is a
                // second network request.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    //提交带图片的工单
                    viewHolder.commitOrderWithImg(AttachIds);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    //通过HouseID获取Owner信息
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Compared here case-insensitively, unlike the case-sensitive check in action2.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // Owners are read from the "Items" field of the data JSON; missing or empty data
                // skips the update and leaves the owner list unchanged.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<OwnerObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerObject.class);
                    // 封装成 DataDiscKey
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OwnerObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getOwnerId());
                        discKey.setName(ownerObject.getOwnerName());
                        // Only the first phone number becomes the description; an owner with no
                        // phones gets an empty string, so the description is never null.
                        if (ownerObject.getOwnerPhones() != null && ownerObject.getOwnerPhones().size() > 0) {
                            discKey.setDescription(ownerObject.getOwnerPhones().get(0));
                        } else {
                            discKey.setDescription("");
                        }
                        datas.add(discKey);
                    }
                    viewHolder.setOwnerObjects(datas);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


}
