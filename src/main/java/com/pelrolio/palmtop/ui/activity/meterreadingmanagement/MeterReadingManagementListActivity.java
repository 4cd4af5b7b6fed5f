/*
 * Lists the current user's locally cached meter readings, read from Realm and sorted by cacheId,
 * and removes entries once they have been submitted elsewhere. The list is re-queried on every
 * resume, so readings cached by the create screen appear when the user returns. Deletion requests
 * arrive either from the view holder through IMeterorderLocalListImpl or as a DelMeterReadingCache
 * event carrying the cacheId. Both paths delete the row and rebuild the list inside one Realm
 * transaction.
 */
package com.pelrolio.palmtop.ui.activity.meterreadingmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.MeterCacheObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder.IMeterorderLocalListImpl;
import com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder.MeterReadingmanagementListViewHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

/**
 * 抄表管理
 */
@Route(path = "/mrmanagement/MeterReadingManagementListActivity")
public class MeterReadingManagementListActivity extends BaseSwipeBackActivity implements IMeterorderLocalListImpl{

    private MeterReadingmanagementListViewHolder viewHolder;

    /**
     * Open from onCreate to onDestroy. The result lists handed to the adapter are live Realm
     * results tied to this instance.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MeterReadingManagementListActivity.class);
    }

    @Override
    public void didOnResume() {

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
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Filters by the userId stored in preferences, so cached readings of other users
                // on the device are not shown.
                List<MeterCacheObject> meterCacheObjectList = realm.where(MeterCacheObject.class).
                        equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(meterCacheObjectList);
            }
        });

    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "DelMeterReadingCache")
    public Action1 refreshList = new Action1<String>() {

        @Override
        public void call(String cardId) {
            LogUtils.e("DelMeterReadingCache", cardId);
            delMeterReadingCache(cardId);
        }
    };


    @Override
    public void delMeterReadingCache(final String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The row is looked up by cacheId. Deleting it and re-reading the list in the same
                // transaction keeps the adapter in step with the stored data.
                MeterCacheObject meterCacheObject = realm.where(MeterCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                meterCacheObject.deleteFromRealm();

                List<MeterCacheObject> meterCacheObjectList = realm.where(MeterCacheObject.class).
                        equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(meterCacheObjectList);
            }
        });
    }
}
