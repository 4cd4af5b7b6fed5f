/*
 * Lists the current user's locally cached violation drafts and lets the user delete them. The list
 * is queried from Realm on every onResume, so it is up to date whenever the user comes back from
 * another screen. Deletion, requested by the view holder through LocalListImpl, removes the draft
 * by cacheId and re-queries the list in the same transaction. The Realm instance lives from
 * onCreate to onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.violationrectification.viewholder.LocalListImpl;
import com.pelrolio.palmtop.ui.activity.violationrectification.viewholder.ViolationRectificationLocalListViewHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

@Route(path = "/violationrectification/ViolationRectificationLocalListActivity")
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
        // Opened after initView but still before onResume, which Android always calls after
        // onCreate, so the first query has an open instance.
        realm = Realm.getDefaultInstance();
    }

    private void initView() {
        viewHolder = new ViolationRectificationLocalListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only drafts whose userId matches the stored "userId" preference are shown,
                // ordered by cacheId; the adapter receives the live Realm results rather than
                // copies.
                List<ViolationCreateCacheObject> cacheObjectRealmResults = realm.where(ViolationCreateCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(cacheObjectRealmResults);
            }
        });

    }

    @Override
    public void deleteCache(final String cacheId) {
        // Deleting and re-querying share one transaction, so the adapter is handed a fresh list
        // that no longer contains the removed draft.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ViolationCreateCacheObject cacheObject = realm.where(ViolationCreateCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                cacheObject.deleteFromRealm();
                List<ViolationCreateCacheObject> cacheObjectRealmResults = realm.where(ViolationCreateCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(cacheObjectRealmResults);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {

    }
}
