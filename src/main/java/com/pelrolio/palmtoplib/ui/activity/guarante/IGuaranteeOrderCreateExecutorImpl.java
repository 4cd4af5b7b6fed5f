/*
 * Actions for a screen that creates a maintenance record: three lookups that each take one string,
 * photo upload, submission of a CreateMaintenanceRecordParam and local caching of a
 * GuaranteeCreateCacheObject.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import com.pelrolio.palmtoplib.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface IGuaranteeOrderCreateExecutorImpl extends IBaseViewImpl {
    void didgetUsers(String myStr);
    void getGuaranteeUnitCharge(String myStr);
    void getBuildUnitCharge(String myStr);
    void commitImg(ArrayList<String> photos);
    void commitData(CreateMaintenanceRecordParam param);
    void cacheLocal(GuaranteeCreateCacheObject cache);
}
