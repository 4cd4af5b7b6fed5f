/*
 * Turns one contacts download reply into department and employee lists and saves them through
 * DBRXEmployeeTools. It returns true only when both lists are empty.
 */
package com.yuntongxun.plugin.rxcontacts.net.model;

import android.text.TextUtils;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.Encrypt;
import com.yuntongxun.plugin.common.common.utils.JsonUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.List;

public class BaseEnterpriseMode {
    private static final String TAG = "BaseEnterpriseMode";

    public boolean insertDepartmentNdEmployee(EnterpriseResponse enterpriseResponse) {
        List<RXDepartment> dept = null;
        List<RXEmployee> person = null;
        boolean isLast = false;
        // A null reply saves nothing and returns false.
        if (enterpriseResponse != null) {
            // With isZip "1", both lists arrive as base64 text of JSON arrays and are decoded
            // here. Any other value, including null, uses the ready-made lists in the reply.
            if ("1".equals(enterpriseResponse.getIsZip())) {
                String deptZip = Encrypt.base64Decoder(enterpriseResponse.getDeptZip()
                );
                dept = JsonUtil.parseJsonToList(deptZip, RXDepartment.class);

                String pList = Encrypt.base64Decoder(enterpriseResponse.getPersonZip());
                person = JsonUtil.parseJsonToList(pList, RXEmployee.class);
                LogUtil.e(TAG, "parseJsonToList----" + person.size());
                LogUtil.e(TAG, "pList----" + pList);
            } else {
                dept = enterpriseResponse.getDept();
                person = enterpriseResponse.getPerson();
            }

            // Both lists are dereferenced here, so they must be non-null. If either list has
            // entries, the result stays false.
            if (dept.isEmpty() && person.isEmpty()) {
                isLast = true;
            }


            // The flag passed to the DAO is true when no sync time is stored for this user under
            // "DOWNLOADENTERPRISE" plus the user id.
            String synctime = ECPreferences.getSharedPreferences().getString("DOWNLOADENTERPRISE" + AppMgr.getUserId(), "");
            LogUtil.e(TAG, "synctime==" + synctime);
            DBRXEmployeeTools.getInstance().insertDepartmentNdEmployee(TextUtils.isEmpty(synctime), dept, person);
        }
        return isLast;
    }
}
