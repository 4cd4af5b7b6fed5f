/*
 * Lists the failed orders that the logged-in user has cached locally in Realm, sorted by cacheId,
 * and lets entries be deleted. onCreate builds the view and opens the default Realm, which
 * onDestroy closes. onResume reloads the list every time the screen comes back into view. A
 * deletion reaches deleteFailCache either from the view holder through the
 * IFailedorderLocalListImpl interface or from the "DelFailCache" RxBus event. Each deletion
 * removes the record, queries the list again and binds it, all in one transaction.
 */
package com.pelrolio.palmtop.ui.activity.failedorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.FailedOrderLocalListViewHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.IFailedorderLocalListImpl;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

@Route(path = "/failedOrder/FailedOrderLocalListActivity")
public class FailedOrderLocalListActivity extends BaseSwipeBackActivity implements IFailedorderLocalListImpl {

    private FailedOrderLocalListViewHolder viewHolder;
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,
                FailedOrderLocalListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // The Realm is opened after initView and before onResume, which is the first place it is
        // used.
        realm =  Realm.getDefaultInstance();
    }

    private void initView() {

        viewHolder = new FailedOrderLocalListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Filtering by the userId stored in preferences limits the list to the current
                // user's cache. The query runs inside a write transaction.
                List<FailedOrderCacheObject> listData = realm.where(FailedOrderCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll()
                        .sort("cacheId");

                viewHolder.setListAdapter(listData);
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

    @Override
    public void deleteFailCache(final String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Matches by cacheId and takes only the first hit, so one call removes one record
                // even if the id repeats.
                FailedOrderCacheObject data = realm.where(FailedOrderCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                data.deleteFromRealm();

                // Repeats the query from onResume so the adapter shows the list without the
                // deleted row.
                List<FailedOrderCacheObject> listData = realm.where(FailedOrderCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll()
                        .sort("cacheId");

                viewHolder.setListAdapter(listData);
            }
        });
    }

    //删除缓存
    @Subscriber(mode = ThreadMode.MAIN, tag = "DelFailCache")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String id) {
            // Logs the id, then delegates. The handler runs on the main thread, which is the
            // thread that opened the Realm in onCreate.
            LogUtils.e("DelFailCache", id);
            deleteFailCache(id);
        }
    };
}
