/*
 * Lists the inspection cache records saved in the local Realm for the current user, sorted by
 * cacheId, and lets the view holder delete one through deleteCache. The query runs again on every
 * onResume, so the list is refreshed whenever the screen comes back. Realm is opened in onCreate
 * after the view is built; it is used only in onResume and deleteCache, and closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.LocalListDelDataImpl;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeManageLocalListViewHolder;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

public class IntakeManageLocalListActivity extends BaseSwipeBackActivity implements LocalListDelDataImpl {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeManageLocalListActivity.class);
    }

    private Realm realm;
    private IntakeManageLocalListViewHolder viewHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
    }

    private void initView() {
        // The activity is passed for both constructor arguments, and it is itself the
        // LocalListDelDataImpl.
        viewHolder = new IntakeManageLocalListViewHolder(this, this);
        View header = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(header);
        setContentView(viewHolder.getContentView());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Filters by the stored user id and sorts by cacheId in ascending order, reloading the
        // holder's list each time.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //复杂查询语句查询数据
                RealmResults<InspectionQuestCacheObject> result = realm.where(InspectionQuestCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(result);
            }
        });
    }

    @Override
    public void deleteCache(final String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //复杂查询语句查询数据
                InspectionQuestCacheObject result = realm.where(InspectionQuestCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                result.deleteFromRealm();
                // Queries the list again inside the same transaction, so the holder shows the list
                // without the deleted row.
                RealmResults<InspectionQuestCacheObject> results = realm.where(InspectionQuestCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(results);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

}
