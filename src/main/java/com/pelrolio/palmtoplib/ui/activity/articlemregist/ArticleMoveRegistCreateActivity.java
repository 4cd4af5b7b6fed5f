/*
 * Collects the fields for a new article-move order and submits it, optionally after uploading
 * images. Project, building and house choices come from a local Realm dictionary in a cascade.
 * Through IArticleMoveGreateImpl, getBuildings, getHouses and getOwnersByHouseId each serve the
 * next level, and the owner lookup goes to the server. With images, commitImg uploads the files
 * under ArticleMoveImgTag, and the upload reply passes the returned attachment ids to the view
 * holder's commitOrderWithImg. Server replies arrive through tagged @Subscriber fields on the main
 * thread. The Realm opened in onCreate is closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.articlemregist;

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
import com.pelrolio.palmtoplib.bean.model.ArticleMoveCreateParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.ArticleMoveBiz;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder.ArticleMoveRegistCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.articlemregist.viewholder.IArticleMoveGreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class ArticleMoveRegistCreateActivity extends BaseSwipeBackActivity implements IArticleMoveGreateImpl{
    /**
     * Serves both as the upload tag passed to SystemBiz and as the tag action3 subscribes to. The
     * two uses must stay equal for the upload reply to reach this screen.
     */
    public static final String ArticleMoveImgTag = "ArticleMoveImgTag";

	private ArticleMoveRegistCreateViewHolder viewHolder;
	/**
	 * Owned by this activity and valid only between onCreate and onDestroy. getBuildings reads
	 * through it, while getHouses does not.
	 */
	private Realm realm;
	
	public static void startActivity(Context context){
		ActivityUtils.startActivity(context, ArticleMoveRegistCreateActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Opened before the early return below, so the realm field is set whenever onDestroy
		// closes it.
		realm = Realm.getDefaultInstance();
		List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);
		// With no project dictionary the screen stays open but unfilled: neither projects nor the
		// default date are set.
		if (projects == null || projects.size() == 0) {
			YSToast.showToast(mActivity, "请先同步数据库字典!");
			return;
		}
		viewHolder.setProjects(projects);
		viewHolder.fillDate(new Date());
	}
	
	private void initView() {
        viewHolder = new ArticleMoveRegistCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
        
	}

	@Override
	protected void onDestroy() {
		realm.close();
		super.onDestroy();
	}

	@Override
	public void didOnResume() {
		
	}

	@Override
	public void getBuildings(String projectId) {
		 List<DataDiscKey> buildingList = CcpgRealmUtil.getBuildingList(realm, projectId);
         viewHolder.setBuildings(buildingList);
	}

	@Override
	public void getHouses(String btypeId) {
		// Unlike buildings, houses are looked up through the context rather than this screen's
		// Realm instance.
		List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(mActivity, btypeId);
		viewHolder.setHouses(houseList);
	}

	@Override
	public void getOwnersByHouseId(String houseId) {
		// The indicator is hidden by action0 when the owner reply arrives, whether it succeeds or
		// fails.
		LoadingUtils.showLoading(mActivity);
		String userId = PreferencesUtils.getFieldStringValue("userId");
		CustomerAskBiz.getOwnersByHouseId(mActivity, userId, houseId);
	}
	
	@Subscriber(tag = "eventTagsGetOwnersByHouseId", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject zniotResp) {
        	LoadingUtils.hidengLoading();
            // Unlike the other handlers here, this result check ignores case, so "TRUE" also
            // counts as success.
            if(zniotResp.getResult().equalsIgnoreCase("true")){
            	// When the data or its "Items" field is empty, nothing is updated, so any owner
            	// list already in the view stays.
            	if (!CommonTextUtils.isEmpty(zniotResp.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(zniotResp.getData()).getString("Items"))){
                    List<OwnerObject> tempList = JSON.parseArray(JSON.parseObject(zniotResp.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> ownerObjects = new ArrayList<DataDiscKey>();
                    for(OwnerObject object : tempList){
                        DataDiscKey projectsDto = new DataDiscKey();
                        projectsDto.setId(object.getOwnerId());
                        projectsDto.setName(object.getOwnerName());
                        // Each owner becomes a DataDiscKey with its id and name, and a description
                        // set to its first phone number or to an empty string when it has none.
                        // For example, an owner with phones [a, b] gets description a.
                        if(object.getOwnerPhones() != null && object.getOwnerPhones().size()>0){
                        	projectsDto.setDescription(object.getOwnerPhones().get(0));
                        } else {
                        	projectsDto.setDescription("");
                        }
                        ownerObjects.add(projectsDto);
                    }
                    viewHolder.setOwnerObjects(ownerObjects);
                }
            } else {
                YSToast.showToast(mActivity, zniotResp.getMessage());
            }
        }
    };

	@Override
	public void submit(ArticleMoveCreateParam param) {
		ArticleMoveBiz.ArticleMoveOrderCreate(mActivity, param);
	}
	
	@Subscriber(tag = "eventTagsArticleMoveOrderCreate", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {

        @Override
        public void call(ZnResponseObject zniotResp) {
        	LoadingUtils.hidengLoading();
            if(zniotResp.getResult().equals("true")){
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                finish();
            } else {
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };

    @Override
    public void commitImg(ArrayList<String> filePathList) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfoWithTag(mActivity, filePathList, PreferencesUtils.getFieldStringValue("userId"), ArticleMoveImgTag);
    }

    @Subscriber(tag = ArticleMoveImgTag, mode = ThreadMode.MAIN)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znniotResp) {
            // On success the loading indicator stays up for the submit, unless the network is gone.
            if(znniotResp.getResult().equals("true")){
                ArrayList<String> imgIds = new ArrayList<String>();
                List<QualityListObject> listObj = JSON.parseArray(znniotResp.getData(), QualityListObject.class);
                // A null or empty list of uploaded items still leads to commitOrderWithImg, called
                // with an empty id list.
                if(listObj != null && listObj.size() > 0) {
                    for (int i = 0; i < listObj.size(); i++) {
                        imgIds.add(listObj.get(i).getID());
                    }
                }
                if(CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.commitOrderWithImg(imgIds);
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

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK result is read as an image selection, whatever the request code. The
		// picked paths come under the "EXTRA_RESULT_SELECTION" key, and an empty selection changes
		// nothing.
		if (resultCode == RESULT_OK) {
			ArrayList<String> recentAddImages = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
			if (recentAddImages.size() > 0){
			    viewHolder.fillSubImageList(recentAddImages);
			}
		}
	}
}
