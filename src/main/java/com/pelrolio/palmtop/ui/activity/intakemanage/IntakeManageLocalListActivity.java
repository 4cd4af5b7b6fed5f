/*
 * Lists the current user's locally cached InspectionQuestCacheObject records and removes one when
 * the view holder asks. onResume queries the cache for the userId in preferences, sorted by
 * cacheId, and hands the results to IntakeManageLocalListViewHolder. deleteCache removes one
 * record by cacheId and re-runs the same query. Both use the Realm instance opened in onCreate and
 * closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.LocalListDelDataImpl;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeManageLocalListViewHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

/**
 * @Title: IntakeManageLocalListActivity
 * @Package com.pelrolio.palmtop.ui.activity.intakemanage
 * @Description: 入住审核本地缓存列表
 */
@Route(path = "/intakemanage/IntakeManageLocalListActivity")
public class IntakeManageLocalListActivity extends BaseSwipeBackActivity implements LocalListDelDataImpl {

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, IntakeManageLocalListActivity.class);
    }

    private IntakeManageLocalListViewHolder viewHolder;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Opened after initView; onResume, the first user of it, runs only after onCreate returns.
        realm = Realm.getDefaultInstance();
    }

    private void initView(){
        viewHolder = new IntakeManageLocalListViewHolder(this, this);
        // The toolbar is attached before setContentView reads the holder's content view.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置列表Adapter
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<InspectionQuestCacheObject> data = realm.where(InspectionQuestCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(data);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Empty on purpose here; the list is refreshed directly in onResume.
     */
    @Override
    public void didOnResume() {

    }

    @Override
    public void deleteCache(final String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // 删除当前实体
                InspectionQuestCacheObject cacheObject = realm.where(InspectionQuestCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                // Deleted in the same transaction as the re-query, so the refreshed list no longer
                // holds it.
                cacheObject.deleteFromRealm();
                // 重新获取全部数据
                List<InspectionQuestCacheObject> data = realm.where(InspectionQuestCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(data);
            }
        });
    }
}
