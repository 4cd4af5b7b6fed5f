/*
 * Lists the violation drafts cached locally for the logged-in user and lets the user delete them.
 * A Realm instance lives from onCreate to onDestroy. onResume re-runs the query each time the
 * screen comes forward, so drafts saved or submitted on the create screen show up on return.
 * Drafts are matched on the "userId" preference and sorted by cacheId in ascending order. Deletion
 * is requested by the view holder through LocalListImpl.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder.LocalListImpl;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder.ViolationRectificationLocalListViewHolder;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 违章整改离线缓存列表界面
 */

public class ViolationRectificationLocalListActivity extends BaseSwipeBackActivity implements LocalListImpl {

    private ViolationRectificationLocalListViewHolder viewHolder;

    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ViolationRectificationLocalListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new ViolationRectificationLocalListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The results are live Realm results tied to this instance, so the adapter's data is valid
        // only until onDestroy closes the Realm.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<ViolationCreateCacheObject> objects = realm.where(ViolationCreateCacheObject.class).equalTo
                        ("userId", PreferencesUtils.getFieldStringValue
                                ("userId")).findAll().sort("cacheId");


                viewHolder.setListAdapter(objects);
            }
        });
    }

    @Override
    public void deleteCache(final String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ViolationCreateCacheObject cacheObject = realm.where(ViolationCreateCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                cacheObject.deleteFromRealm();

                RealmResults<ViolationCreateCacheObject> objects = realm.where(ViolationCreateCacheObject.class).equalTo
                        ("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");

                viewHolder.setListAdapter(objects);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the Realm invalidates the results held by the list adapter.
        realm.close();
    }
}
