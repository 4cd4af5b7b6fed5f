/*
 * Feedback submission body holding a request-info object and a list of attachments. The @JSONField
 * annotations make fastjson use the keys RequestInfo and AttachFiles.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.ArrayList;

/**
 * 意见反馈提交参数
 */
public class FeedBackParam {

    private FeedBackReqParam RequestInfo;
    /**
     * Null until set. In that case fastjson, by default, leaves the key out rather than writing an
     * empty array.
     */
    private ArrayList<AttachFile> AttachFiles;

    @JSONField(name = "RequestInfo")
    public FeedBackReqParam getRequestInfo() {
        return RequestInfo;
    }

    @JSONField(name = "RequestInfo")
    public void setRequestInfo(FeedBackReqParam requestInfo) {
        RequestInfo = requestInfo;
    }

    @JSONField(name = "AttachFiles")
    public ArrayList<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name = "AttachFiles")
    public void setAttachFiles(ArrayList<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }
}
