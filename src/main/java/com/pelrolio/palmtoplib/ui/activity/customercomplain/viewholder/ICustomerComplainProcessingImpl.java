/*
 * Operations added to IBaseViewImpl for processing a complaint: loading subtypes for a main type,
 * uploading images, and submitting.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder;

import com.pelrolio.palmtoplib.bean.model.ProcessComplaintOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerComplainProcessingImpl extends IBaseViewImpl {
    void getSubTypes(String mainId);

    void commitImg(ArrayList<String> files);

    void submit(ProcessComplaintOrderParam param);
}
