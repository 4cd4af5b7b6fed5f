/*
 * Runs as an IntentService that, once per stored flag, fills in a pinyin form of every NStewards
 * name. Each incoming intent calls holdData on the service's worker thread. holdData checks the
 * isPinYouHua preference and, if it is not yet set, schedules an asynchronous Realm transaction
 * that sets the flag and converts all names.
 */
package com.ralrizo.robot.ui;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.PinyinUtils;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public class NServer extends IntentService {
    private static   String tag = NServer.class.getName();
    /**
     * Counts handled intents starting from 100, for logging only.
     */
    int handleCount=100;

    public NServer() {
        super("NServer");
    }
    public NServer(String name) {
        super(name);
        Mlog.logshow(tag+"startNserver");
    }
    /**
     * Starts the service with an explicit intent; repeated calls queue further intents, and each
     * one runs holdData.
     */
    public static void startNserver(Activity activity){
        activity.startService(new Intent(activity,NServer.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        handleCount++;
        Mlog.logshow(tag+"onHandleIntent"+handleCount);
        holdData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Mlog.logshow(tag+"onDestroy");
    }
    public void holdData2(){

    }

    public void holdData(){

        try {
            if (!PreferencesUtils.getFieldBooleanValue(RobotActivity.isPinYouHua)){
                // executeTransactionAsync returns at once. The completion log after the try
                // therefore runs before the conversion finishes, and the catch only covers the
                // flag check and the scheduling.
                Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Mlog.logshow(tag+"holdData开始处理");
                    long timeStart=System.currentTimeMillis();
                    // The flag is set before the conversion loop, so intents that check it after
                    // this point skip the work.
                    PreferencesUtils.setFieldBooleanValue(RobotActivity.isPinYouHua,true);
                    BaseRealmDao baseRealmDao= new BaseRealmDao(Realm.getDefaultInstance());
                    List<NStewards> all = baseRealmDao.findAll(NStewards.class);
                    Mlog.logshow("nameall"+all.size());
                    // One output format is built and reused for every name.
                    HanyuPinyinOutputFormat hanyuPinyinOutputFormat = PinyinUtils.getHanyuFormat();
                    for (int i = 0; i <all.size(); i++) {
                        NStewards nStewards = all.get(i);
                        nStewards.setPinyin(PinyinUtils.getPingYin(nStewards.getName(), hanyuPinyinOutputFormat));
                    }
                        long timeEnd=System.currentTimeMillis();
                    Mlog.logshow(tag+"holdData12处理完成"+(timeEnd-timeStart));
            }
        });
            }
        }catch (Exception e){
            e.printStackTrace();
            Mlog.logshow(tag+"holdData错误");
            Mlog.logshow(tag+"holdData错误");
        }
        Mlog.logshow(tag+"holdData处理完成");
    }
}
