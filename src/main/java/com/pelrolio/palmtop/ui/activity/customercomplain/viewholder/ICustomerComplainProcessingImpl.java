/*
 * Declares the callbacks a complaint-processing screen calls to upload photos, load the sub types
 * for an id, and submit processing.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain.viewholder;

import com.pelrolio.palmtop.bean.model.ProcessComplaintOrderParam;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public interface ICustomerComplainProcessingImpl extends IBaseViewImpl {
    void commitImg(ArrayList<String> photoObjects);

    void getSubTypes(String id);

    void submit(ProcessComplaintOrderParam processComplaintOrderParam);
}
