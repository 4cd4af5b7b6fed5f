/*
 * Lists the question drafts cached in Realm for the signed-in user, and deletes drafts when the
 * view holder calls back through QuestionLocalDelImpl. One Realm instance is opened in onCreate,
 * used by onResume and deleteCache, and closed in onDestroy, so both methods depend on that
 * window. Each reload filters QuestionAddCacheObject rows by the userId kept in preferences and
 * sorts them by cacheId before handing them to the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionLocalListViewHolder;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.QuestionLocalDelImpl;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 描述：查验隐患问题_暂存列表
 */
public class CheckVerifyQuestionLocalListActivity extends BaseSwipeBackActivity implements QuestionLocalDelImpl {


    /**
     * Owned by this activity and shared by the reload path and the delete path; closed only in
     * onDestroy.
     */
    Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionLocalListActivity.class);
    }

    private CheckVerifyQuestionLocalListViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
    }

    private void initView() {
        viewHolder = new CheckVerifyQuestionLocalListViewHolder(this, this);
        View view = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(view);
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is queried again on every resume, so drafts saved or changed on another screen
        // appear when the user comes back here.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<QuestionAddCacheObject> cacheList = realm.where(QuestionAddCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(cacheList);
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
    public void deleteCache(final String cacheId) {
        // The delete and the follow-up query run in one transaction, so the list passed back to
        // the view holder no longer contains the removed draft. The delete matches on cacheId
        // alone, while the rebuilt list is again limited to the current userId.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                QuestionAddCacheObject cache = realm.where(QuestionAddCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                cache.deleteFromRealm();
                RealmResults<QuestionAddCacheObject> cacheList = realm.where(QuestionAddCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(cacheList);
            }
        });
    }
}
