/*
 * Screen that re-downloads three groups of offline data and shows each group's progress in its own
 * row: the data dictionary, the fault library, and the authorized projects with their building and
 * house data. Taps start requests through SettingBiz, and the results come back as tagged bus
 * events handled by the annotated Action1 fields. Those handlers replace the matching Realm table
 * and report the sync back. The authorized-projects row is a chain: the projects handler requests
 * building infos, the building handler requests the house database file, and the house file
 * handler passes the file data on for download. One Realm instance is opened in initView and
 * shared by every handler until onDestroy closes it.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AuthorizedProjectObject;
import com.pelrolio.palmtoplib.bean.model.BuildingInfoObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FaultLibObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;

/**
 * Each status TextView doubles as the retry button for its row, and the separate "all" view fires
 * all three chains at once.
 */
public class SyncAllActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Dictionary row; its bar jumps straight to 100 on success and is never set to an in-between
     * value.
     */
    ProgressBar discProgress;
    TextView discStatusTV;
    ProgressBar projectProgress;
    TextView projectStatusTV;
    /**
     * Bar and text of the authorized-projects row, which is driven by house download progress
     * events rather than by the first response in its chain.
     */
    ProgressBar errorProgress;
    TextView errorStatusTV;
    /**
     * Main-thread Realm used by every handler's write transaction; valid from initView until
     * onDestroy.
     */
    private Realm realm;
    private Dialog mDownloadDialog;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SyncAllActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_all);

        initView();
    }

    private void initView() {
        initTitleBar();
        discProgress = (ProgressBar) findViewById(R.id.syncAll_discProgress);
        discStatusTV = (TextView) findViewById(R.id.syncAll_discStatusTV);
        projectProgress = (ProgressBar) findViewById(R.id.syncAll_projectProgress);
        projectStatusTV = (TextView) findViewById(R.id.syncAll_projectStatusTV);
        errorProgress = (ProgressBar) findViewById(R.id.syncAll_errorProgress);
        errorStatusTV = (TextView) findViewById(R.id.syncAll_errorStatusTV);
        TextView allTV = (TextView) findViewById(R.id.syncAll_allTV);

        discStatusTV.setOnClickListener(this);
        projectStatusTV.setOnClickListener(this);
        errorStatusTV.setOnClickListener(this);
        allTV.setOnClickListener(this);

        // Opened after the listeners are attached, but any tap reaches a handler only after a
        // response arrives, by which time this is already set.
        realm = Realm.getDefaultInstance();

    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.mTitle.setText(getString(R.string.title_syncAll));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.syncAll_discStatusTV) {
            discStatusTV.setText(getString(R.string.syncAll_ing));
            SettingBiz.syncDataDictionary(mActivity);
        } else if (id == R.id.syncAll_projectStatusTV) {
            projectStatusTV.setText(getString(R.string.syncAll_ing));
            SettingBiz.getFualtLib(mActivity);
        } else if (id == R.id.syncAll_errorStatusTV) {
            // Unlike the other two rows, the status text is not changed here; it changes only on
            // failure or when download progress events arrive.
            SettingBiz.getAuthorizedProjects(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        } else if (id == R.id.syncAll_allTV) {
            syncAll();
        }
    }

    /**
     * Runs the same three requests as the three row taps, in the order 1, 2, 3.
     */
    private void syncAll() {
        // onCompleted and onError do nothing, so a request that throws inside onNext propagates
        // out of subscribe rather than being handled here.
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if ("1".equals(s))
                    SettingBiz.syncDataDictionary(mActivity);
                if ("2".equals(s))
                    SettingBiz.getFualtLib(mActivity);
                if ("3".equals(s))
                    SettingBiz.getAuthorizedProjects(mActivity, PreferencesUtils.getFieldStringValue("userId"));
            }
        };

        // No scheduler is applied, so call() runs synchronously on the clicking thread: the status
        // texts are set and the three requests are started back to back. The code does not wait
        // for any response before starting the next request.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(rx.Subscriber<? super String> subscriber) {
                discStatusTV.setText(getString(R.string.syncAll_ing));
                subscriber.onNext("1");
                projectStatusTV.setText(getString(R.string.syncAll_ing));
                subscriber.onNext("2");
                errorStatusTV.setText(getString(R.string.syncAll_ing));
                subscriber.onNext("3");
                subscriber.onCompleted();
            }
        }).subscribe(observer);
    }


    /**
     * Handles the data dictionary response; per the annotation it runs on the main thread for
     * events posted under this tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSyncDataDictionary")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {
                discStatusTV.setText(getString(R.string.syncAll_end));
                final String jsonString = response.getData();
                // Delete and recreate run inside one transaction, so if createAllFromJson throws,
                // Realm cancels the transaction and the old rows stay in place instead of leaving
                // an empty table.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(DataDiscKey.class);
                        realm.createAllFromJson(DataDiscKey.class, jsonString);
                    }
                });
                discProgress.setProgress(100);
                // Reports the finished sync with code "1"; its reply is handled by action8.
                SettingBiz.addAppSycnData(mActivity, CommonUtils.getDeviceId(mActivity),
                        "1", PreferencesUtils.getFieldStringValue("userId"));
            } else {
                discStatusTV.setText(getString(R.string.syncAll_fail));
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_data_fail));
            }
        }
    };

    /**
     * Handles the fault library response by replacing every stored fault row, then reports the
     * sync with code "3".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetFualtLib")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {
                final String jsonString = response.getData();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(FaultLibObject.class);
                        realm.createAllFromJson(FaultLibObject.class, jsonString);
                    }
                });
                // Unlike action0, the status text changes only after the write has succeeded.
                projectStatusTV.setText(getString(R.string.syncAll_end));
                projectProgress.setProgress(100);
                SettingBiz.addAppSycnData(mActivity, CommonUtils.getDeviceId(mActivity),
                        "3", PreferencesUtils.getFieldStringValue("userId"));
            } else {
                projectStatusTV.setText(getString(R.string.syncAll_fail));
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_data_fail));
            }
        }
    };

    /**
     * On success forwards the response data to getHouseInfoDb to be saved as "houseinfo.zip". No
     * status row is updated here, and failure only shows a toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHouseInfoFile")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {

                SettingBiz.getHouseInfoDb(mActivity, response.getData(), "houseinfo.zip");

            } else {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_data_fail));
            }

        }
    };

    /**
     * Last step of the projects chain: passes the response data to getHouseInfoDb to be saved as
     * "House.db".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetHouseInfoDBFile")
    public Action1 action15 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {

                SettingBiz.getHouseInfoDb(mActivity, response.getData(), "House.db");

            } else {
                errorStatusTV.setText(getString(R.string.syncAll_fail));
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_data_fail));
            }
        }
    };

    /**
     * Middle step of the projects chain, reached from action7.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetBuildingInfos")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {
                // Response data is an object wrapping the records in an "Items" array. Only that
                // array is re-serialized and imported, because createAllFromJson expects a JSON
                // array of rows.
                JSONObject jsonObject = JSON.parseObject(response.getData());
                final String jsonString = jsonObject.getJSONArray("Items").toJSONString();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(BuildingInfoObject.class);
                        realm.createAllFromJson(BuildingInfoObject.class, jsonString);
                    }
                });
                // Asks for the house database file only after the buildings are stored; its
                // response is handled by action15.
                SettingBiz.getHouseInfoDBFile(mActivity, PreferencesUtils.getFieldStringValue("userId"));
            } else {
                errorStatusTV.setText(getString(R.string.syncAll_fail));
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_data_fail));
            }
        }
    };


    /**
     * First step of the projects chain, started by the row tap or by syncAll with the stored
     * userId.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAuthorizedProjects")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if (response.getResult().equalsIgnoreCase("true")) {
                JSONObject jsonObject = JSON.parseObject(response.getData());
                final String jsonString = jsonObject.getJSONArray("Items").toJSONString();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(AuthorizedProjectObject.class);
                        realm.createAllFromJson(AuthorizedProjectObject.class, jsonString);
                    }
                });
                // Continues the chain; the building response arrives at action6.
                SettingBiz.getBuildingInfos(mActivity, PreferencesUtils.getFieldStringValue("userId"));
            } else {
                errorStatusTV.setText(getString(R.string.syncAll_fail));
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_data_fail));
            }
        }
    };

    /**
     * Reply to any addAppSycnData call; only hides the loading indicator, whatever the result.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAppSycnData")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
           LoadingUtils.hidengLoading();
        }
    };

    /**
     * Receives a house database path; an empty or null path is ignored, and a non-empty one is
     * logged and reported as a sync with code "2".
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGeHouseDbPath")
    public Action1 action11 = new Action1<String>() {
        @Override
        public void call(String response) {
            if (!CommonTextUtils.isEmpty(response)) {
                LogUtils.e("EVENTTAGS_GeHouseDbPath", response);
                SettingBiz.addAppSycnData(mActivity, CommonUtils.getDeviceId(mActivity),
                        "2", PreferencesUtils.getFieldStringValue("userId"));
            }
        }
    };

    /**
     * Updates the projects row from download progress events; the "progress" value is a fraction
     * from 0 to 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsHousedownloadProgress")
    public Action1 action16 = new Action1<JSONObject>() {
        @Override
        public void call(JSONObject response) {
            if (response != null) {
                // Converts the fraction to a percentage by truncating; for example, 0.376 becomes
                // 37, shown as "37%" and set on the bar.
                int progress = (int) (response.getFloatValue("progress") * 100);
                errorStatusTV.setText(progress + "%");
                errorProgress.setProgress(progress);
                // At exactly 1 the bar reads 100 and the percentage text is replaced by the
                // finished text.
                if (response.getFloat("progress") == 1) {
                    errorStatusTV.setText(getString(R.string.syncAll_end));
                }
            }
        }
    };


    /**
     * Closes the Realm opened in initView; the null check covers the case where initView never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null)
            realm.close();
    }

    /**
     * Builds and shows a modal dialog around the softupdate_progress layout; the instance is kept
     * in mDownloadDialog.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("正在更新房屋信息");
        final LayoutInflater inflater = LayoutInflater.from(mActivity);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        builder.setView(v);
        // Cancel dismisses the dialog, cancels HTTP requests tagged "eventTagsGeHouseDbRequestTag"
        // through OkHttpUtils, and hides the loading indicator.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OkHttpUtils.getInstance().cancelTag("eventTagsGeHouseDbRequestTag");
                LoadingUtils.hidengLoading();
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();

    }
}
