/*
 * Lists the current user's locally saved draft repair orders from Realm and lets them be deleted.
 * onCreate builds the view holder and then opens the default Realm instance, which the activity
 * keeps until onDestroy closes it. Each onResume queries the drafts whose userId matches the value
 * stored in preferences, sorts them by cacheId and hands them to the view holder. deleteCache
 * removes one draft and pushes the same query to the view holder again. Both queries run inside a
 * write transaction on this activity's Realm.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderLocalListViewHolder;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 保修工单-本地草稿箱列表页-Activity
 */
public class GuaranteeOrderLocalListActivity extends BaseSwipeBackActivity implements LocalListDelDataImpl {

    private GuaranteeOrderLocalListViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy. The results handed to the adapter belong to this
     * instance, so it has to stay open for as long as the list is shown.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderLocalListActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        //获取realm对象
        realm = Realm.getDefaultInstance();
    }

    private void initView(){
        viewHolder = new GuaranteeOrderLocalListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs again on every return to the screen, so drafts saved or changed elsewhere
        // appear when the user comes back.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //查找当前用户的所有缓存草稿数据
                RealmResults<GuaranteeCreateCacheObject> results = realm.where(GuaranteeCreateCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll().sort("cacheId");
                //设置给adapter,刷新列表
                viewHolder.setListAdapter(results);
            }
        });
    }

    //删除制定Id的缓存数据
    @Override
    public void deleteCache(final String cacheId) {
        // Deletion and the new query run in one synchronous transaction, so the adapter receives a
        // list that no longer holds the removed draft. Only the first row with the given cacheId
        // is deleted.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //查找并删除
                GuaranteeCreateCacheObject result = realm.where(GuaranteeCreateCacheObject.class).equalTo("cacheId", cacheId)
                        .findFirst();
                result.deleteFromRealm();

                //查找并刷新列表
                RealmResults<GuaranteeCreateCacheObject> results = realm.where(GuaranteeCreateCacheObject.class)
                        .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                        .findAll().sort("cacheId");
                viewHolder.setListAdapter(results);
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override public void didOnResume() {

    }
}
