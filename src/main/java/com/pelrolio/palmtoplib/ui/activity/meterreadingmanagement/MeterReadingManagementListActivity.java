/*
 * Lists the current user's cached meter reading drafts from Realm, sorted by cacheId, and deletes
 * them. onResume runs the query again, so drafts saved on the create screen appear when the user
 * comes back. A draft is deleted either through the view holder callback or through a
 * "DelMeterReadingCache" RxBus event that carries its cacheId. Each deletion queries the list
 * again and hands it to the adapter within the same transaction.
 */
package com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MeterCacheObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder.IMeterorderLocalListImpl;
import com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder.MeterReadingmanagementListViewHolder;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.functions.Action1;

public class MeterReadingManagementListActivity extends BaseSwipeBackActivity implements IMeterorderLocalListImpl {

    private MeterReadingmanagementListViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; the results given to the adapter come from this
     * instance.
     */
    private Realm realm;

    public static void startActivity(Context activity) {
        ActivityUtils.startActivity(activity, MeterReadingManagementListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
    }

    private void initView() {
        viewHolder = new MeterReadingmanagementListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query is filtered by the stored "userId", so drafts saved by other users on the same
        // device are not listed.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<MeterCacheObject> cacheList = realm.where(MeterCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll().sort("cacheId");
                viewHolder.setListAdapter(cacheList);
            }
        });
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onDestroy() {
        // All Realm results held by the view holder come from this instance.
        realm.close();
        super.onDestroy();
    }

    /**
     * The create screen posts a draft's cacheId under this tag after a successful commit, and it
     * is delivered here on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DelMeterReadingCache")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String cacheId) {
            LogUtils.e("DelMeterReadingCache", cacheId);
            delMeterReadingCache(cacheId);
        }
    };

    @Override
    public void delMeterReadingCache(String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // After the delete, the filtered, sorted query runs again so the adapter no longer
                // shows the removed draft.
                MeterCacheObject cacheObject = realm.where(MeterCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                cacheObject.deleteFromRealm();
                RealmResults<MeterCacheObject> cacheList = realm.where(MeterCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll().sort("cacheId");
                viewHolder.setListAdapter(cacheList);
            }
        });
    }
}
