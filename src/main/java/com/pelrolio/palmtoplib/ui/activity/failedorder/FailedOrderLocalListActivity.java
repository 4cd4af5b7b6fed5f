/*
 * Lists the failed orders cached locally in Realm for the current user, sorted by cacheId.
 * onCreate builds the view and opens a Realm that stays open until onDestroy. onResume queries the
 * list again and binds it to the holder on every return to the screen. A removal can arrive on the
 * bus under the tag "DelFailCache" or through the deleteFailCache interface method. Both paths
 * delete the record and rebind the list inside one transaction.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderLocalListViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.IFailedorderLocalListImpl;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.functions.Action1;

public class FailedOrderLocalListActivity extends BaseSwipeBackActivity implements IFailedorderLocalListImpl {

    private FailedOrderLocalListViewHolder viewHolder;

    private Realm realm;

    /**
     * Each event carries the cacheId of the record to remove. MAIN mode keeps the call on the UI
     * thread, which is the thread that opened the Realm instance and so the only thread allowed to
     * use it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "DelFailCache")
    public Action1 refreshList = new Action1<String>() {

        @Override
        public void call(String cacheId) {
            LogUtils.e("DelFailCache", cacheId);
            deleteFailCache(cacheId);
        }
    };

    public static void startActivity(Context mActivity) {
        ActivityUtils.startActivity(mActivity, FailedOrderLocalListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built before the Realm is opened; this works because no data is bound until
        // onResume.
        initView();
        realm = Realm.getDefaultInstance();

    }

    private void initView() {
        viewHolder = new FailedOrderLocalListViewHolder(this,this);
        View viewTitle = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(viewTitle);
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, so records added or removed while other screens were in
        // front are picked up. It filters by the userId stored in preferences and sorts by
        // cacheId.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<FailedOrderCacheObject> dataList = realm.where(FailedOrderCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll().sort("cacheId");
                // The holder receives live RealmResults tied to this Realm, so the Realm must stay
                // open while the list shows them.
                viewHolder.setListAdapter(dataList);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void deleteFailCache(final String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                FailedOrderCacheObject dataObject = realm.where(FailedOrderCacheObject.class)
                        .equalTo("cacheId", cacheId)
                        .findFirst();
                dataObject.deleteFromRealm();

                // The query runs again inside the same transaction, so the list handed to the
                // holder no longer contains the deleted record.
                RealmResults<FailedOrderCacheObject> dataList = realm.where(FailedOrderCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll().sort("cacheId");

                viewHolder.setListAdapter(dataList);
            }
        });
    }
}
