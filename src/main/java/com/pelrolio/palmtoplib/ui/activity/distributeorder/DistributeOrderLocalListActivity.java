/*
 * Lists the signed-in user's cached distribute records from the default Realm and lets a row be
 * deleted. onCreate builds the view holder first and then opens Realm, which stays open until
 * onDestroy. onResume queries the records whose userId equals the stored userId preference, sorts
 * them by cacheId, and hands the results to the view holder. When the view holder calls
 * deleteCache, the record is removed and the same query is rerun in that transaction, so the list
 * is rebuilt at once instead of waiting for the next resume.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DistributeCacheObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.DistributeOrderLocalListViewHolder;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.IDistributeorderLocalListImpl;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

public class DistributeOrderLocalListActivity extends BaseSwipeBackActivity implements IDistributeorderLocalListImpl {

    private DistributeOrderLocalListViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderLocalListActivity.class);
    }

    /**
     * Opened in onCreate and closed in onDestroy; the results handed to the adapter come from this
     * instance, so they can only be read while it is open.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        realm = Realm.getDefaultInstance();


    }

    private void initView() {
        viewHolder = new DistributeOrderLocalListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so records that other
        // screens add or remove show up when the user comes back.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Matches the userId preference exactly, so records cached for other users on the
                // same device are not listed; the sort on cacheId is ascending.
                RealmResults<DistributeCacheObject> distributeCacheObjects = realm.where(DistributeCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(distributeCacheObjects);
            }
        });
        
    }

    @Override
    public void deleteCache(final String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DistributeCacheObject distributeCacheObjects = realm.where(DistributeCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                distributeCacheObjects.deleteFromRealm();


                //刷新


                RealmResults<DistributeCacheObject> distributeCacheObjectsl = realm.where(DistributeCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(distributeCacheObjectsl);
            }
        });
        
    }
}
