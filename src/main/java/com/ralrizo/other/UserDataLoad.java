/*
 * Fetches the steward and organisation directory from the server for a given version and writes it
 * to the default Realm. requestData sends the request through BizImRequest.requestSteward. A
 * non-empty data payload is parsed into BnVersionLocal on a new thread, which either replaces both
 * tables through fullSteward or applies per-record changes through addSteward. addSteward routes
 * each record to verifyStewardDb or verifyOrg. The caller's NbizCallBack, if given, hears ok after
 * a successful write, or fail on an empty payload, a request error or an exception.
 */
package com.ralrizo.other;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.ralrizo.bean.BnOrgUpdata;
import com.ralrizo.bean.BnStewardUpdata;
import com.ralrizo.bean.BnVersionLocal;
import com.ralrizo.biz.BizImRequest;
import com.ralrizo.biz.NbizCallBack;
import com.ralrizo.utils.Nutils;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.pelrolio.palmtop.db.db_dao.BaseRealmDao;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtoplib.bean.jsdb.NOrgs;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;

import io.realm.Realm;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class UserDataLoad {
    public static final String userdataloadRx = "userdataloadRx";
    public void requestData(final Context context, String version, final NbizCallBack nbizCallBack){
        BizImRequest.requestSteward(context,version, new BeanCallBack<ResponseBean>() {
            @Override
            public void onResponse(final ResponseBean responseBean) {
                // Empty data reports fail here, and the next check skips the background work, so
                // nothing is written.
                if (nbizCallBack!=null&&TextUtils.isEmpty(responseBean.getData())){
                    nbizCallBack.fail();
                }
                if(!TextUtils.isEmpty(responseBean.getData())) {
                    // Parsing and Realm writes run on a separate thread. The Realm instance is
                    // opened inside it because a Realm instance belongs to the thread that opened
                    // it.
                    new Thread() {
                        @Override
                        public void run() {
                            Realm realm = null;
                            try{
                                BnVersionLocal mversionLocal = JSON.parseObject(responseBean.getData(), BnVersionLocal.class);
                                if(mversionLocal==null)return;
                                realm = Realm.getDefaultInstance();
                                BaseRealmDao dao = new BaseRealmDao(realm);
                                // A syncType of "0" means full replacement; any other value,
                                // including null, takes the incremental path.
                                if(mversionLocal.getSyncType()!=null&& mversionLocal.getSyncType().equals("0")){
                                    fullSteward(context,dao, mversionLocal.getPersonlist(), mversionLocal.getOrList(),mversionLocal.getTopNode());
                                }else {
                                    Nutils.diviShow("testdata=========",mversionLocal.toString(),100);
                                    addSteward(dao, mversionLocal.getPersonlist(), mversionLocal.getOrList());
                                }
                                // The server's version number is stored only after the write
                                // returns, so a write that throws does not advance it.
                                if(!TextUtils.isEmpty(mversionLocal.getVersionNum()))
                                    Nutils.setFirstStart(context,mversionLocal.getVersionNum());
                                if (nbizCallBack!=null){
                                    nbizCallBack.ok("");
                                }
                            }catch (Exception e){
                                // Any parse or write failure skips both the version update and the
                                // ok callback, and reports fail instead.
                                e.printStackTrace();
                                if (nbizCallBack!=null){
                                    nbizCallBack.fail();
                                }
                                T.show(context, "服务器数据错误,请退出重新登陆", Toast.LENGTH_SHORT);
                            }finally {
                                if(realm!=null){
                                    realm.close();
                                }
                            }
                        }
                    }.start();
                }
            }
            @Override
            public void onError(Request request, Response response, Exception e) {
                // Request failures report fail after the base callback's own handling; no data is
                // touched.
                super.onError(request, response, e);
                if(nbizCallBack!=null){
                    nbizCallBack.fail();
                }
            }
        });

    }

    /**
     * Applies incremental changes, first every person record and then every org record, in list
     * order. A record that throws is printed and skipped so the rest still apply. Null or empty
     * lists are skipped.
     */
    private void addSteward(BaseRealmDao dao, String personListJson, String orgListJson) {
        List<BnStewardUpdata> stewardUpdateList = JSON.parseArray(personListJson, BnStewardUpdata.class);
        if(stewardUpdateList!=null&&stewardUpdateList.size()>0){
            for (BnStewardUpdata stewardUpdata:stewardUpdateList){
                try{
                    verifyStewardDb(stewardUpdata, dao);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        List<BnOrgUpdata> orgUpdateList = JSON.parseArray(orgListJson, BnOrgUpdata.class);
        if(orgUpdateList!=null&&orgUpdateList.size()>0){
            for (BnOrgUpdata orgUpdata:orgUpdateList){
                try {
                    verifyOrg(orgUpdata,dao);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses the steward list before clearing its table, then inserts it. NOrgs is cleared before
     * its list is parsed and inserted. Each delete runs even when the parsed list is null or
     * empty, so an empty payload empties that table. topNode is then saved in preferences under a
     * fixed key.
     */
    private void fullSteward(Context context,BaseRealmDao dao, String personListJson, String orgListJson, String toopNode) {
        List<NStewards> nStewards = JSON.parseArray(personListJson, NStewards.class);
        dao.deleteAll(NStewards.class);
        if(nStewards!=null&&nStewards.size()>0)dao.inserts(nStewards);
        dao.deleteAll(NOrgs.class);
        List<NOrgs> nOrgs = JSON.parseArray(orgListJson, NOrgs.class);
        if(nOrgs!=null&&nOrgs.size()>0)dao.inserts(nOrgs);
        PreferencesUtil.setFieldStringValue(context,"GetFullDoseAndIncrementtopNode21",toopNode);
    }

    /**
     * Maps syncOper: "edit" upserts, "add" inserts, and "move" deletes the steward whose imId
     * matches. An empty value or any other value does nothing.
     */
    private void verifyStewardDb(BnStewardUpdata stewardUpdata, BaseRealmDao dao){
        String oper=stewardUpdata.getSyncOper();
        if(TextUtils.isEmpty(oper))return;
        switch (oper){
            case "edit":
                dao.insertOrUpdate(stewardUpdata.toBnSteward());
                break;
            case "add":
                dao.insert(stewardUpdata.toBnSteward());
                break;
            case "move":
                dao.deleteByString(NStewards.class,"imId",stewardUpdata.getImId());
                break;
        }
    }

    /**
     * Same mapping for organisations, with "move" deleting the row whose orgId matches.
     */
    private void verifyOrg(BnOrgUpdata orgUpdata, BaseRealmDao dao){
        String oper=orgUpdata.getSyncOper();
        if(TextUtils.isEmpty(oper))return;
        switch (oper){
            case "edit":
                dao.insertOrUpdate(orgUpdata.toBnorg());
                break;
            case "add":
                dao.insert(orgUpdata.toBnorg());
                break;
            case "move":
                dao.deleteByString(NOrgs.class,"orgId",orgUpdata.getOrgId());
                break;
        }
    }
}
