/*
 * Shows the current user's locally cached distribute records from Realm and lets the user delete
 * them. The Realm instance opened in onCreate and closed in onDestroy is shared by onResume and
 * deleteCache. Both rebuild the list the same way: they query records whose userId matches the
 * stored preference value, sort them by cacheId and pass the result to the view holder's adapter.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DistributeCacheObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.DistributeOrderLocalListViewHolder;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.IDistributeorderLocalListImpl;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

@Route(path = "/distributeOrder/DistributeOrderLocalListActivity")
public class DistributeOrderLocalListActivity extends BaseSwipeBackActivity implements IDistributeorderLocalListImpl
{
    /**
     * Built in initView. It owns the content view and the list adapter that onResume and
     * deleteCache refill.
     */
    private DistributeOrderLocalListViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; every query on this screen runs on this
     * instance.
     */
    Realm realm;


    public static void startActivity(Context context)
    {
        ActivityUtils.startActivity(context, DistributeOrderLocalListActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
        // Opened after the content view is set; onResume, which follows onCreate, is the first
        // method here to query it.
        realm = Realm.getDefaultInstance();
    }

    private void initView()
    {
        viewHolder = new DistributeOrderLocalListViewHolder(this,this);
        View toolBarLy = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolBarLy);
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The query is rebuilt on every resume, so records changed while another screen was in
        // front appear on return.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) 
            {
                // Example: with a stored userId of "u1", only records whose userId is "u1" are
                // kept, in ascending cacheId order.
                List<DistributeCacheObject> distributeObjList =   realm.where(DistributeCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll()
                        .sort("cacheId");
                viewHolder.setListAdapter(distributeObjList);
            }
        });
    }


    @Override
    public void didOnResume()
    {

    }

    @Override
    public void deleteCache(final String cacheId)
    {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) 
            {
                // findFirst returns the first record with this cacheId, or null when none matches.
                DistributeCacheObject  distributeCacheObject = realm.where(DistributeCacheObject.class).equalTo("cacheId",cacheId).findFirst();
                distributeCacheObject.deleteFromRealm();

                // The query is re-run inside the same transaction, so the adapter receives the
                // list without the deleted record.
                List<DistributeCacheObject> distributeObjList =   realm.where(DistributeCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll()
                        .sort("cacheId");
                viewHolder.setListAdapter(distributeObjList);
            }
        });
    }
}
