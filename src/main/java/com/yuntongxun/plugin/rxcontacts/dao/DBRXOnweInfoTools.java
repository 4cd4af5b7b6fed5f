/*
 * Keeps owner records in the RXOwnerInfo greenDAO table through a lazily created singleton built
 * on DaoHelper. Each write first finds the stored row with queryOwnerInfoByAccountOrMTel, which
 * matches the given value against either Mobilenum or Account. It then changes only selected
 * fields on that row, except that insertOwner inserts the whole record when no row is found.
 */
package com.yuntongxun.plugin.rxcontacts.dao;

import com.yuntongxun.plugin.greendao3.helper.DaoHelper;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;

public class DBRXOnweInfoTools extends DaoHelper<RXOwnerInfo>{
    private static DBRXOnweInfoTools mInstance;

    private DBRXOnweInfoTools() {}

    public static DBRXOnweInfoTools getInstance() {
        if (mInstance == null) {
            synchronized (DBRXOnweInfoTools.class) {
                mInstance = new DBRXOnweInfoTools();
            }
        }
        return mInstance;
    }
    @Override
    protected AbstractDao initDao() {
        return DaoMasterHelper.getInstance().getDao(RXOwnerInfo.class);
    }

    @Override
    protected void resetDao() {
        mInstance = null;
    }

    /**
     * Inserts rx when no row matches its account. Otherwise only ownerflag and queueType are
     * copied onto the stored row, and its other fields stay as stored.
     */
    public void insertOwner(RXOwnerInfo rx){
        RXOwnerInfo owner = getInstance().queryOwnerInfoByAccountOrMTel(rx.getAccount());
        if(owner ==null){
            getInstance().insert(rx,true);
        }else{
            owner.setOwnerflag(rx.getOwnerflag());
            owner.setQueueType(rx.getQueueType());
            getInstance().update(owner);
        }
    }

    /**
     * Returns the first row whose Mobilenum or Account equals the value; a null input, no match or
     * a query error all give null.
     */
    public RXOwnerInfo queryOwnerInfoByAccountOrMTel(String phoneNum){
        try {
            if(phoneNum != null){
                WhereCondition condWhere = RXOwnerInfoDao.Properties.Mobilenum.eq(phoneNum);
                WhereCondition condWhereAccount = RXOwnerInfoDao.Properties.Account.eq(phoneNum);
                List<RXOwnerInfo> owners = getInstance().queryOr(condWhere, condWhereAccount);
                if(owners != null ){
                    if(owners.size() >0){
                        return owners.get(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Along with the new flag, OsUnityAccount is reset to an empty string. Nothing happens when
     * sender matches no row.
     */
    public void updateOwnerflagByAccount(String Ownerflag,String sender){
        RXOwnerInfo owner = getInstance().queryOwnerInfoByAccountOrMTel(sender);
        if(owner != null){
            owner.setOwnerflag(Ownerflag);
            owner.setOsUnityAccount("");
            getInstance().update(owner);
        }
    }

    /**
     * Copies Addr, Photourl, labels and Brithday onto the stored row, writing the labels as the
     * JSON array text of getLabelIds. A null argument or an unmatched account leaves the table
     * untouched.
     */
    public void updateByRXOwnerInfo(RXOwnerInfo rxOwnerInfo){
        if(rxOwnerInfo != null){
            RXOwnerInfo ownerinfo = getInstance().queryOwnerInfoByAccountOrMTel(rxOwnerInfo.getAccount());
            if(ownerinfo == null){
                return;
            }
            ownerinfo.setAddr(rxOwnerInfo.getAddr());
            ownerinfo.setPhotourl(rxOwnerInfo.getPhotourl());
            ownerinfo.setLabelIdStrs(new JSONArray(rxOwnerInfo.getLabelIds()).toString());
            ownerinfo.setBrithday(rxOwnerInfo.getBrithday());
            getInstance().update(ownerinfo);
        }
    }
}
