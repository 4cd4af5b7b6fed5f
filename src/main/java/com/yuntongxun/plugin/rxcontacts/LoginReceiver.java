/*
 * Listens for a broadcast that asks for the enterprise contact directory, downloads it using a
 * per-user sync time kept in shared preferences, and writes it to the local database off the main
 * thread. onReceive checks the intent, downLoadEnterprise sends the request with the saved sync
 * time, and on a success status insertDepartmentNdEmployee runs the insert on an IO thread. Back
 * on the main thread it saves the response's sync time and broadcasts success. A non-success
 * status, a network error or an insert error each sends a failure broadcast carrying errorCode and
 * errorMsg. The mode field is created once, before the first insert, and reused by later downloads
 * on the same receiver instance.
 */
package com.yuntongxun.plugin.rxcontacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.rxcontacts.net.EnterpriseRequestUtils;
import com.yuntongxun.plugin.rxcontacts.net.EnterpriseSimpleCallBack;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseMode;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseResponse;
import com.yuntongxun.plugin.rxcontacts.net.model.base.Response;
import com.yuntongxun.plugin.rxcontacts.net.model.base.ResponseHead;

import retrofit2.Call;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginReceiver extends BroadcastReceiver {
    private static final String TAG = "LoginReceiver";
    /**
     * Must be set before insertDepartmentNdEmployee runs, because the map step dereferences it;
     * the success callback creates it just before that call.
     */
    private EnterpriseMode mode ;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are dropped here, so the equals call below never sees a null
        // action.
        if (intent == null || TextUtil.isEmpty(intent.getAction())) {
            return;
        }
        if (intent.getAction().equals("com.yuntongxun.action.intent.downloadenterprise")) {
            String account = intent.getStringExtra("account");
            String clientPwd = intent.getStringExtra("clientPwd");
            String baseurl = intent.getStringExtra("baseurl");
            // Both credentials are required, but baseurl is passed on even when it is empty or
            // missing.
            if (TextUtil.isEmpty(account) || TextUtil.isEmpty(clientPwd)) {
                return;
            }
            downLoadEnterprise(account, clientPwd, baseurl);

        }
    }

    /**
     * 下载 通讯录
     */
    private void downLoadEnterprise(String account, String clientPwd, String baseurl) {
        // The key is per user: user id "u1" gives "DOWNLOADENTERPRISEu1". The empty default is
        // used when no sync time has been saved for that user yet.
        String synctime = ECPreferences.getSharedPreferences().getString("DOWNLOADENTERPRISE" + AppMgr.getUserId(), "");
        LogUtil.e(TAG, "start download new enterprise  time is " + synctime);
        EnterpriseRequestUtils.downloadEnterprise(account, clientPwd, synctime, baseurl, new EnterpriseSimpleCallBack<EnterpriseResponse>() {

            @Override
            public void onGetResult(ResponseHead head, EnterpriseResponse enterprise) {
                LogUtil.e(TAG, "下载企业通讯录--" + head.getStatusCode() + " " + head.getStatusMsg());
                // Any status other than SUCCESS_CODE becomes a failure broadcast with the server's
                // own code and message, and no insert happens.
                if (!ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                    Intent intent = new Intent("com.yuntongxun.action.intent.downloadenterprise.failure"); // 通知失败
                    intent.putExtra("errorCode", head.getStatusCode());
                    intent.putExtra("errorMsg", head.getStatusMsg());
                    RongXinApplicationContext.sendBroadcast(intent);
                } else {
                    if (mode == null) {
                        mode = new EnterpriseMode();
                    }
                    insertDepartmentNdEmployee(enterprise); // 插入数据库
                }
            }

            @Override
            public void onFailure(Call<Response<EnterpriseResponse>> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.e(TAG, "下载企业失败" + t.getMessage());
                Intent intent = new Intent("com.yuntongxun.action.intent.downloadenterprise.failure");
                // A transport failure has no server status, so it reports "-1", the same code an
                // insert failure uses.
                intent.putExtra("errorCode", "-1");
                intent.putExtra("errorMsg", t.getMessage());
                RongXinApplicationContext.sendBroadcast(intent);
            }
        });
    }

    public void insertDepartmentNdEmployee(final EnterpriseResponse enterprise) {
        // subscribeOn(io) runs the database insert in map on a background thread, and
        // observeOn(mainThread) delivers both callbacks on the main thread.
        Single.just(enterprise).map(new Func1<EnterpriseResponse, Boolean>() {
            @Override
            public Boolean call(EnterpriseResponse response) {
                return mode.insertDepartmentNdEmployee(response);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isNoChange) {
                // 不管有没有插入成功 都要更新 synctime
                if (!isNoChange) {
                }
                // commit writes synchronously. An exception here is only printed, and the success
                // broadcast below is still sent.
                try {
                    ECPreferences.getSharedPreferences().edit().putString("DOWNLOADENTERPRISE" + AppMgr.getUserId(), enterprise.getSynctime()).commit();
                    LogUtil.d(TAG, "update  synctime " + enterprise.getSynctime() + "---name----" + Thread.currentThread().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.e(TAG, "insertDepartmentNdEmployee insert to sqlite success!");
                RongXinApplicationContext.sendBroadcast("com.yuntongxun.action.intent.downloadenterprise.success");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The sync time is not updated on this path, so the next download sends the
                // previous sync time again.
                LogUtil.e(TAG, "insertDepartmentNdEmployee insert to sqlite failed " + throwable.getMessage());
                Intent intent = new Intent("com.yuntongxun.action.intent.downloadenterprise.failure");
                intent.putExtra("errorCode", "-1");
                intent.putExtra("errorMsg", throwable.getMessage());
                RongXinApplicationContext.sendBroadcast(intent);
            }
        });
    }
}
