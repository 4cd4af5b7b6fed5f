/*
 * Drafts list: shows the current user's locally saved maintenance-order drafts from Realm, sorted
 * by cacheId, and lets the view holder delete one. The list is queried again on every onResume, so
 * a draft saved or submitted from the create screen appears or disappears when this screen returns
 * to the front. deleteCache removes a draft and rebuilds the list within the same transaction. The
 * Realm opened in onCreate backs the live results handed to the view holder and is closed in
 * onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderLocalListViewHolder;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

/**
 * @描述 维保单列表草稿箱:关键词:MAINTAIN encoding:utf-8
 */
@Route(path = "/guarantee/GuaranteeOrderLocalListActivity")
public class GuaranteeOrderLocalListActivity extends BaseSwipeBackActivity implements LocalListDelDataImpl {
    private GuaranteeOrderLocalListViewHolder viewHolder;
    private Realm realm;
    /**
     * activity跳转
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderLocalListActivity.class);
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Opened after initView but before onResume, which is its first use.
        realm = Realm.getDefaultInstance();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderLocalListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Filtered by the userId stored in preferences, so drafts saved under other users
                // on the device are not listed.
                List<GuaranteeCreateCacheObject> data = realm.where(GuaranteeCreateCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(data);
            }
        });
    }

    @Override
    public void deleteCache(String cacheId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The list is queried again in the same transaction, so the adapter receives
                // results without the deleted row.
                GuaranteeCreateCacheObject guaranteeCreateCacheObject = realm.where(GuaranteeCreateCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                guaranteeCreateCacheObject.deleteFromRealm();
                List<GuaranteeCreateCacheObject> data = realm.where(GuaranteeCreateCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(data);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The results passed to setListAdapter depend on this Realm and can no longer be read once
        // it closes.
        realm.close();
    }
}
