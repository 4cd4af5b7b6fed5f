/*
 * Shows the QuestionAddCacheObject records stored in Realm for the user id held in preferences,
 * and deletes them on request. A Realm instance is opened in onCreate, kept in the realm field,
 * and closed in onDestroy, so every query runs between those two calls. Each onResume reads the
 * matching records sorted by cacheId and hands them to the view holder. deleteCache removes one
 * record and pushes the refreshed list the same way.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionLocalListViewHolder;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.QuestionLocalDelImpl;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

@Route(path = "/checkverify/CheckVerifyQuestionLocalListActivity")
public class CheckVerifyQuestionLocalListActivity extends BaseSwipeBackActivity implements QuestionLocalDelImpl {


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionLocalListActivity.class);
    }

    private CheckVerifyQuestionLocalListViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initView and before the first onResume, which is where it is first
        // queried; the close in onDestroy balances this call.
        realm = Realm.getDefaultInstance();
        initView();
    }

    private void initView() {
        // The activity passes itself as both constructor arguments; it implements
        // QuestionLocalDelImpl, which declares deleteCache.
        this.viewHolder = new CheckVerifyQuestionLocalListViewHolder(this, this);
        this.viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(this.viewHolder.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // executeTransaction runs the block synchronously, so the adapter is updated before
        // onResume returns. Re-reading on every resume picks up records added or removed while
        // this screen was not in front.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only records whose userId equals the stored "userId" preference are kept, in
                // ascending cacheId order. For example, records for two users yield only the
                // current user's rows.
                List<QuestionAddCacheObject> data = realm.where(QuestionAddCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(data);
            }
        });
    }

    Realm realm;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; the field must not be queried after this point.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void deleteCache(final String cacheId) {
        // Deletion and the re-query share one transaction, so the list handed to the view holder
        // already lacks the removed record.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(QuestionAddCacheObject.class).equalTo("cacheId", cacheId).findFirst().deleteFromRealm();
                // This uses the same user filter and sort as onResume, so the list looks the same
                // after a delete as after a resume.
                List<QuestionAddCacheObject> data = realm.where(QuestionAddCacheObject.class).equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).findAll().sort("cacheId");
                viewHolder.setListAdapter(data);
            }
        });
    }
}
